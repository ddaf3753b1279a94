/*
 * Glide configuration module. When ResLibConfig.HAS_PERMISSION is set, it moves the disk cache to
 * a 600 MiB LRU cache under getStorageDirectory plus CACHE_POSTFIX, and it routes URL image loads
 * through OkHttp. The static paths are shared with CacheUtil, which builds its cache directory
 * from the same pieces.
 */
package com.base.util;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.vise.log.Logger;

import java.io.InputStream;

import ss.com.reslib.ResLibConfig;

public class GlideCache extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);

        //app data目录
        APP_ROOT_PATH = context.getCacheDir().getPath();
        // APP_ROOT_PATH was just set to the app cache dir, so getStorageDirectory now has a
        // fallback. Without permission, Glide keeps its default disk cache.
        if (ResLibConfig.HAS_PERMISSION) {
            // 100 * 1024 * 1024 * 6 = 629,145,600 bytes, which fits in an int.
            builder.setDiskCache(new DiskLruCacheFactory(getStorageDirectory() + CACHE_POSTFIX, 100 * 1024 * 1024 * 6));
            Logger.e("glide","有权限");
        } else {
            Logger.e("glide","没有权限");
        }
    }

    /**
     * Read once at class initialization, not on each call.
     */
    public static String SD_ROOT_PATH = Environment.getExternalStorageDirectory().getPath();
    public static String APP_ROOT_PATH = null;
    public static String CACHE_POSTFIX = "/GlideDisk";


    /**
     * 获取存储根目录
     */
    public static String getStorageDirectory() {
        // Returns null while storage is unmounted and applyOptions has not yet set APP_ROOT_PATH.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED) ? SD_ROOT_PATH : APP_ROOT_PATH;
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory());
    }
}
