/*
 * Builds and shows an Android Dialog from a layout resource, configured by flags set through
 * chained calls before show. getInstance hands out either one shared static object, whose flags
 * and listener persist between uses, or a fresh one. show picks the window style, inflates the
 * layout, shows the dialog unless the activity is finishing, sets size, gravity and cancel rules,
 * then lets the DealListener bind views. For the shared object, a lifecycle callback clears the
 * dialog, view and listener when the showing activity is destroyed.
 */
package cn.zalsafen.common.widget;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.base.R;

import ss.com.reslib.ResLibConfig;

/**
 * Y is the subclass type, so each chained setter casts this to Y and subclasses keep their own
 * methods in the chain.
 */
public class BaseBottomDialogII<Y extends BaseBottomDialogII> {
    private DealListener listener;
    public Dialog dialog;
    public View rootView;

    /**
     * 默认要显示动画
     */
    public boolean hasAnim=true;
    //默认布局位于底部
    public boolean isBottom=true;
    //是否不可点击 不可取消
    public boolean noCancle=false;
    public boolean soft=false;

    private boolean isAdjust=false;

    /**
     * Because this object is reused, flags set by one caller, such as noCancle, still apply to the
     * next show unless reset.
     */
    private static BaseBottomDialogII instance = new BaseBottomDialogII();

    public static BaseBottomDialogII getInstance() {
        return getInstance(false);
    }

    public static BaseBottomDialogII getInstance(boolean isNew) {
        if (isNew){
            return new BaseBottomDialogII();
        }
        return instance;
    }

    public BaseBottomDialogII() {
    }

    public Y asBottom(boolean isBottom) {
        this.isBottom = isBottom;
        return (Y) this;
    }

    public Y show(Context context, @LayoutRes int layoutId) {
        if (hasAnim) {
            dialog=new Dialog(context, R.style.MyDialogStyleBottom2);
        }else {
            dialog=new Dialog(context, R.style.MyDialogStyleBottomAlpha);
        }
        rootView = View.inflate(context, layoutId, null);
        dialog.setContentView(rootView);
        // Only the shared object registers the cleanup; context must be an Activity here and in
        // the check below, or the cast throws.
        if (this == instance) {
            releaseOnDestroy((Activity) context, dialog, listener);
        }
        // When the activity is finishing the dialog is not shown, but the window setup below still
        // runs on it.
        if (!((Activity)context).isFinishing()){
            dialog.show();
        }
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        if (isBottom) {
            window.setGravity(Gravity.BOTTOM);
        }else{
            window.setGravity(Gravity.CENTER);
        }

        dialog.setCanceledOnTouchOutside(true);
        if (noCancle) {
            //加上这行代码,点击外部就取消不了
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        if (listener!=null) {
            listener.onDeal(rootView,dialog);
        }
        // Narrows the width to screen width minus the px90 dimension on both sides; with a 1080 px
        // screen and that dimension at 100 px, the window is 880 px wide.
        if(isAdjust){
            window.setLayout(getScreenPx(context).width()-ResLibConfig.px(context, R.dimen.px90)*2,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return (Y) this;
    }

    private void releaseOnDestroy(final Activity activity, final Dialog shown, final DealListener dealt) {
        activity.getApplication().registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) {}
            @Override public void onActivityStarted(Activity a) {}
            @Override public void onActivityResumed(Activity a) {}
            @Override public void onActivityPaused(Activity a) {}
            @Override public void onActivityStopped(Activity a) {}
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
            // Ignores other activities, removes itself, and clears fields only if they still hold
            // what this show set, so a later show's dialog or listener is kept.
            @Override public void onActivityDestroyed(Activity a) {
                if (a != activity) {
                    return;
                }
                a.getApplication().unregisterActivityLifecycleCallbacks(this);
                if (dialog == shown) {
                    dialog = null;
                    rootView = null;
                }
                if (listener == dealt) {
                    listener = null;
                }
            }
        });
    }

    public Y setHasAnim(Boolean b) {
        this.hasAnim = b;
        return (Y) this;
    }

    public Y setListener(DealListener l) {
        this.listener = l;
        return (Y) this;
    }

    public Y asSoft(boolean soft) {
        this.soft = soft;
        return (Y) this;
    }

    public Y setDissmissListener(OnDissmissListener listener) {
        // Must follow show, since dialog is null before it; at dismiss time the callback receives
        // whatever the dialog field holds then, which may be null after activity cleanup.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener!=null) {
                    listener.dissmiss(BaseBottomDialogII.this.dialog);
                }
            }
        });
        return (Y) this;
    }

    public interface OnDissmissListener{
        public void dissmiss(Dialog dia);
    }

    public interface DealListener{
        public void onDeal(View rootView,Dialog dia);
    }

    public Y asNoCancel(boolean isNO) {
        this.noCancle=isNO;
        return (Y) this;
    }

    public Y asAdjust(boolean b) {
        this.isAdjust=b;
        return (Y) this;
    }

    public Rect getScreenPx(Context context){
        Rect rect=new Rect(0,0,context.getResources().getDisplayMetrics().widthPixels,
                context.getResources().getDisplayMetrics()
                        .heightPixels);
        return rect;
    }

    /**
     * Converts using display density; 16 dp at density 3 gives 48 px.
     */
    public float dp2px(Context context,float dp){
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp,context.getResources().getDisplayMetrics());
    }
}
