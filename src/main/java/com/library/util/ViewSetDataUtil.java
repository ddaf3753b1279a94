/*
 * Fills views with data: a null TextView is skipped and null text shows as empty, while image urls
 * go to ImageLoader.
 */
package com.library.util;

import android.widget.ImageView;
import android.widget.TextView;

import com.library.util.glide.ImageLoader;

public class ViewSetDataUtil {

    public static void setTextViewData(TextView tv, String text) {
        if (tv != null) tv.setText(text == null ? "" : text);
    }

    public static void setImageViewData(ImageView iv, String url) {
        ImageLoader.loadImage(iv, url);
    }
}
