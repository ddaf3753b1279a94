/*
 * Launches activities either explicitly by class or, when the class is null, through an implicit
 * intent with action ComponentParams.KEY and the given type as its MIME type. Every launchActivity
 * overload runs through the singleton, which first asks the Passport installed by init and drops
 * the launch when that returns true. jump performs the launch with no such check. Bundles are
 * attached as extras, and an Application context gets FLAG_ACTIVITY_NEW_TASK.
 */
package com.library.util.piano;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.library.common.Keys;

public class JumperHelper implements Keys {

    /**
     * Null until init is called, and while it is null nothing is intercepted; init returns the
     * singleton so calls can be chained.
     */
    public Passport mPassport ;

    public JumperHelper init(Passport passport ){
        this.mPassport = passport ;
        return this ;
    }

    private JumperHelper() {}

    /**
     * Holder class: INSTANCE is created the first time getInstance runs, and class initialization
     * makes that thread-safe.
     */
    private static class JumperHelperHolder {
        private static final JumperHelper INSTANCE = new JumperHelper();
    }


    public static JumperHelper getInstance() {
        return JumperHelperHolder.INSTANCE;
    }

    /** 无传递参数 跳转 */
    public static void launchActivity(final Context context, final Class<?> cls) {
        launchActivity(context, cls ,null);
    }

  /** 配合bean  跳转*/
    public static void launchActivity(final Context context, final Class<?> cls, final Bundle bundle ) {
        JumperHelper.getInstance().launchActivity(context , cls , bundle , "");
    }

    /** 配合bean  跳转*/
    public void launchActivity(final Context context, final Class<?> cls, final Bundle bundle , final String type  ) {
        if (mPassport != null) {
            if(mPassport.intercept(cls , type)) {
                return ;
            }
        }
        jump(context , cls , bundle  , type );
    }

    /** 跳转*/
    public void jump(final Context context, final Class<?> cls) {
        jump( context , cls , null , "" );
    }

    /** 跳转*/
    public void jump(final Context context, final Class<?> cls, final Bundle bundle , String type ) {
        final Intent intent ;
        if(cls == null ){
             intent = new Intent(ComponentParams.KEY);
            // The type becomes the intent's MIME type, which the system matches against activities
            // that declare the KEY action.
            intent.setType(type);
        }else{
             intent = new Intent(context, cls);
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if(context == null){
            Tools.showToast("mContext is null~");
            return ;
        }
        // Only an Application context gets FLAG_ACTIVITY_NEW_TASK; any other context is used as it
        // is.
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        //单点登录
        if(bundle != null){
            bundle.getBoolean("key_single_login",false );
        }
        context.startActivity(intent);
    }
    public static void jump(final Context context, final Intent intent) {
        if (intent != null) {
        	context.startActivity(intent);
        }
    }

    /** 跳转，requestCode 不参与跳转 */
    public static void launchActivity(final Context context, final Class<?> cls, final int requestCode) {
        final Bundle bundle = new Bundle();
        launchActivity(context, cls, bundle );
    }





    // 非class type

/** 通过指定type 跳页 。
 * <br>放入一个bundle 时候用,bean 可以传自定义的CatalogConfig
 * */
    public static void launchActivity(Context mContext, Bundle bundle , String type) {
        // A null class routes jump to the implicit-intent path keyed by type.
        JumperHelper.getInstance().launchActivity(mContext , null , bundle , type );
    }

    /**
     * 通过指定type 跳页.
     * @param type type
     */
    public static void launchActivity(Context mContext, String type) {
        JumperHelper.getInstance().launchActivity(mContext , null , null , type );
    }




}
