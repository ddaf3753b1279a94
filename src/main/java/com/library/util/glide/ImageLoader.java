/*
 * Loads images into ImageViews through Glide, mostly by building a RequestOptions with a
 * placeholder, an error image and a shape transform and then calling load(url).into(view). Short
 * overloads fill in defaults and forward to a few full setters, so defaultImg is the fallback for
 * any missing placeholder or error id. The circle, blur and several setImage paths bind requests
 * to the application context rather than to the view's context. The full setImage and
 * setImageRoundImage variants attach a listener that prints each success or failure and returns
 * false, so Glide still updates the view.
 */
package com.library.util.glide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.library.R;
import com.library.host.HostHelper;

import ss.com.reslib.helper.AdjustHelper;

public class ImageLoader {

    private static final String TAG = "ImageLoader";


    /**
     * Resource shown as the placeholder and, in the setImage family, as the error image whenever
     * the caller passes 0 or null.
     */
    private static int defaultImg = R.drawable.img_placeholder_icon ;


    public static void onlyLoadImage(ImageView iv, String url) {
        if (iv == null)
            return;
        // No options at all: no placeholder, error image or transform, and the request uses the
        // view's context.
        Glide.with(iv.getContext()).load(url).into(iv);
    }

    public static void loadImage0(ImageView iv, String url) {
        // Uses defaultImg as the placeholder with no rounding; unlike loadImage it has no
        // centerCrop.
        loadImage0(iv, url, defaultImg, 0);
    }

    public static void loadImage(ImageView iv, String url) {
        loadImage(iv, url, defaultImg, 0);
    }

    public static void loadImage(ImageView iv, String url, int errorResId) {
        loadImage(iv, url, errorResId, 0);
    }


    /**
     * RequestOptions calls here discard their return value, which the CheckResult lint would flag;
     * errorResId is used only as the placeholder, not as an error image, and only when positive.
     */
    @SuppressLint("CheckResult")
    public static void loadImage0(ImageView iv, String url, int errorResId, int round) {
        if (iv == null)
            return;
        RequestOptions options = new RequestOptions();
        if (errorResId > 0)
            options.placeholder(errorResId);
        // round is a pixel radius handed to GlideRoundTransform; 0 or below leaves the image
        // unshaped.
        if (round > 0)
            options.transform(new GlideRoundTransform(iv.getContext(), round));
        Glide.with(iv.getContext()).load(url).apply(options).into(iv);
    }

    @SuppressLint("CheckResult")
    public static void loadImage1(ImageView iv, String url, int errorResId, int round) {
      Glide.with(iv.getContext()).load(url).into(iv);
    }

    @SuppressLint("CheckResult")
    public static void loadImage(ImageView iv, String url, int errorResId, int round) {
        if (iv == null)
            return;
        // Same as loadImage0 except that the options start from centerCrop.
        RequestOptions options = new RequestOptions().centerCrop();
        if (errorResId > 0)
            options.placeholder(errorResId);
        if (round > 0)
            options.transform(new GlideRoundTransform(iv.getContext(), round));
        Glide.with(iv.getContext()).load(url).apply(options).into(iv);
    }

    /**
     * 加载圆角图片
     *
     * @param iv
     * @param url
     */
    public static void loadRoundImage(ImageView iv, String url) {
        loadRoundImage(iv, url, defaultImg);
    }

    /**
     * 加载圆角图片
     *
     * @param iv
     * @param url
     * @param errdrawable
     */
    public static void loadRoundImage(ImageView iv, String url, int errdrawable) {
        if (iv == null)
            return;
        // The corner radius comes from the glide_round_angle dimension, converted to whole pixels
        // for the current screen, and errdrawable becomes the placeholder.
        loadImage(iv, url, errdrawable, iv.getContext().getResources().getDimensionPixelSize(R.dimen.glide_round_angle));
    }


    public static void loadRoundImage1(ImageView iv, String url) {
        loadRoundImage1(iv, url, defaultImg);
    }

    public static void loadRoundImage1(ImageView iv, String url, int errdrawable) {
        if (iv == null)
            return;
        loadImage1(iv, url, errdrawable, iv.getContext().getResources().getDimensionPixelSize(R.dimen.glide_round_angle));
    }

    public static void loadCircle(String url, ImageView imageView) {
        // Circle variant (CircleCrop)
        if (imageView == null)
            return;
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop());
        // Uses the application context from HostHelper, so the request follows the application's
        // lifecycle instead of being paused or cleared with the view's activity.
        Glide.with(HostHelper.getInstance().getAppContext()).load(url).apply(options).into(imageView);
    }

    public static void loadBlur(String url, ImageView imageView, Context mContext) {
        // Blur
        if (imageView == null)
            return;
        // BlurTransformation is built from the caller's context, while the request itself still
        // runs on the application context.
        RequestOptions options = RequestOptions.bitmapTransform(new BlurTransformation(mContext));
        Glide.with(HostHelper.getInstance().getAppContext()).load(url).apply(options).into(imageView);
    }

    public static void setImage(Context context, final ImageView imageView, Object url) {
        // Zero ids reach the int setImage, which then uses defaultImg for both the placeholder and
        // the error image, with no circle crop.
        setImage(context, imageView, url, 0, 0);
    }

    public static void setImage(Context context, ImageView imageView,
                                Object url, int onFailResId, int placeResIdimg) {
        setImage(context, imageView, url, onFailResId, placeResIdimg, false);
    }

    /**
     * 加载圆形和没有圆角的图片
     * @param context
     * @param imageView
     * @param url
     * @param defaltResImage
     * @param isRoundCorner
     */
    public static void setImage(Context context, ImageView imageView,
                                Object url, int defaltResImage, boolean isRoundCorner) {
        int placeholder_img = 0;
        int failResId = defaltResImage;
        // For a round image the caller's id becomes the error image, and placeholder 0 later falls
        // back to defaultImg; otherwise defaltResImage is ignored and both are defaultImg.
        // Example: setImage(c, v, u, R.drawable.x, true) shows defaultImg while loading and
        // R.drawable.x on failure, cropped to a circle.
        if (isRoundCorner) {
            placeholder_img = 0;
        } else {
            failResId = defaultImg;
            placeholder_img = defaultImg;
        }
        setImage(context, imageView, url, failResId, placeholder_img, isRoundCorner);
    }

    /**
     * 加载圆角和没有圆角的大图片
     * @param context
     * @param imageView
     * @param url
     * @param defaltResImage
     * @param isRoundCorner
     */
    public static void setImageRound(Context context, ImageView imageView,
                                     Object url, int defaltResImage, boolean isRoundCorner) {
        int placeholder_img = 0;
        int failResId = defaltResImage;
        if (isRoundCorner) {
            placeholder_img = 0;
        } else {
            failResId = defaultImg;
            placeholder_img = defaultImg;
        }
        // Same choice of ids as the setImage above, but the load goes through setImageRoundImage,
        // so true means rounded corners of radius 10 rather than a circle.
        setImageRoundImage(context, imageView, url, failResId, placeholder_img, isRoundCorner);
    }

    public static void setDefImage(Context context, ImageView imageView, Object url, AdjustHelper.Specification spec) {
        // Two nulls select the Drawable overload of setImage, which falls back to defaultImg for
        // both the placeholder and the error image.
        setImage(context, imageView, url , null , null , false );
    }

    /**
     * 普通的图片 加载方法
     * @param context
     * @param imageView
     * @param url
     * @param onFailResId
     * @param onloadingResId
     * @param isRoundCorner
     */
    public static void setImage(Context context, ImageView imageView,
                              Object url, Drawable onFailResId, Drawable onloadingResId, boolean isRoundCorner) {

        RequestOptions options = new RequestOptions();
        if (isRoundCorner) {
            // bitmapTransform returns a new options object, so it must come before placeholder and
            // error are set, or those settings would be lost.
            options = RequestOptions.bitmapTransform(new CircleCrop());
        }
        if (onloadingResId != null) {    //placeholder()在load()从指定位置加载图片时生效
            options.placeholder(onloadingResId);
        } else {
            options.placeholder(defaultImg);
        }
        if (onFailResId != null) {
            options.error(onFailResId);
        } else {
            options.error(defaultImg);
        }

        // The request is bound to the application context, so it is not cancelled when the hosting
        // activity stops.
        RequestManager manager =    Glide.with(context.getApplicationContext());
        // A null url still replaces any earlier request on the view and shows the error image.
        if (url != null) {
                   // The listener only logs to standard output; model is the url and target wraps
                   // imageView.
                   manager
                   .load(url)
                   .listener(new RequestListener<Drawable>() {
                       @Override
                       public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                           System.out.println("====加载图片失败=====");
                           System.out.println(e);
                           System.out.println(model);
                           System.out.println(target);
                           System.out.println(isFirstResource);
                           // Returning false leaves Glide to place the error image or the loaded
                           // resource in the target as usual.
                           return false;
                       }
                       @Override
                       public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                           System.out.println("====加载图片成功=====");
                           System.out.println(resource);
                           System.out.println(model);
                           System.out.println(target);
                           System.out.println(isFirstResource);
                           return false;
                       }
                   }) .apply(options)
                   .into(imageView);
   } else {
       manager.load(url).apply(options).into(imageView);
   }

    }

    /**
     * 加载大图片
     * @param context
     * @param imageView
     * @param url
     * @param onFailResId
     * @param onloadingResId
     * @param isRoundCorner
     */
    public static void setImageRoundImage(Context context, ImageView imageView,
                                   Object url, int onFailResId, int onloadingResId, boolean isRoundCorner) {
        // Options are built first. A null context then returns before any request is made, and a
        // null url shows onFailResId directly if it is non-zero.
        if (imageView == null)
            return;
        try {

            RequestOptions options = new RequestOptions();
            if (isRoundCorner) {
                // RoundedCorners(10) rounds the corners by 10 pixels and is the only bitmap
                // transform applied.
                options = RequestOptions.bitmapTransform(new RoundedCorners(10) );
            }
            // A zero id means the value was not given, so the placeholder and the error image fall
            // back to defaultImg.
            if (onloadingResId != 0) {
                options.placeholder(onloadingResId);
            } else {
                options.placeholder(defaultImg);
            }
            if (onFailResId != 0) {
                options.error(onFailResId);
            } else {
                options.error(defaultImg);
            }
        	if(context == null) {
        		return;
            }

            RequestManager manager =    Glide.with(context.getApplicationContext());

			if (url != null) {
				           manager
                           .load(url)
                           .listener(new RequestListener<Drawable>() {
                               @Override
                               public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                   System.out.println("====加载图片失败=====");
                                   System.out.println(e);
                                   System.out.println(model);
                                   System.out.println(target);
                                   System.out.println(isFirstResource);
                                   return false;
                               }
                               @Override
                               public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                   System.out.println("====加载图片成功=====");
                                   System.out.println(resource);
                                   System.out.println(model);
                                   System.out.println(target);
                                   System.out.println(isFirstResource);
                                   return false;
                               }
                           }) .apply(options)
                           .into(imageView);
			} else if(onFailResId != 0) {
	        		// Setting the resource directly skips Glide, so no placeholder or listener is
	        		// involved.
	        		imageView.setImageResource(onFailResId);
	        		return;
			}


		} catch (Exception e) {
			// Any exception while building or starting the request is printed and swallowed, so
			// callers never see a failure.
			e.printStackTrace();
		}
	}

    /**
     * 普通的图片 加载方法
     * @param context
     * @param imageView
     * @param url
     * @param onFailResId
     * @param onloadingResId
     * @param isRoundCorner
     */
    public static void setImage(Context context, ImageView imageView,
                                Object url, int onFailResId, int onloadingResId, boolean isRoundCorner) {
        if (imageView == null)
            return;
        try {

            RequestOptions options = new RequestOptions();
            if (isRoundCorner) {
                // Same flow as setImageRoundImage, except that true applies CircleCrop instead of
                // corner rounding.
                options = RequestOptions.bitmapTransform(new CircleCrop());
            }
            if (onloadingResId != 0) {
                options.placeholder(onloadingResId);
            } else {
                options.placeholder(defaultImg);
            }
            if (onFailResId != 0) {
                options.error(onFailResId);
            } else {
                options.error(defaultImg);
            }
        	if(context == null) {
        		return;
            }

            RequestManager manager =    Glide.with(context.getApplicationContext());

			if (url != null) {
				           manager
                           .load(url)
                           .listener(new RequestListener<Drawable>() {
                               @Override
                               public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                   System.out.println("====加载图片失败=====");
                                   System.out.println(e);
                                   System.out.println(model);
                                   System.out.println(target);
                                   System.out.println(isFirstResource);
                                   return false;
                               }
                               @Override
                               public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                   System.out.println("====加载图片成功=====");
                                   System.out.println(resource);
                                   System.out.println(model);
                                   System.out.println(target);
                                   System.out.println(isFirstResource);
                                   return false;
                               }
                           }) .apply(options)
                           .into(imageView);
			} else if(onFailResId != 0) {
	        		// A null url with a failure id shows that id at once; with id 0 the view is
	        		// left unchanged and no Glide request is made.
	        		imageView.setImageResource(onFailResId);
	        		return;
			}


		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
    /**
     * 加载图片，加载中与加载失败显示的图片相同
     * @param context
     * @param imageView
     * @param url
     * @param dimg
     */
	public static void setImage(Context context, ImageView imageView,
			Object url, int dimg) {
		// Goes through the five-argument setImage with isRoundCorner false, so dimg serves as both
		// the error image and the placeholder; a dimg of 0 makes both defaultImg.
		setImage(context, imageView, url, dimg, dimg);
	}

}
