/*
 * Measures and clears on-disk cache files. The directory used by most methods comes from
 * obatainDefCacheDir, which resolves to Glide's disk-cache path and creates it if missing. Size
 * results are computed on a pool thread through ThreadPoolProxy and, when a Handler is given,
 * posted back to that handler's thread to reach the callback. Deletion walks the tree recursively
 * and removes files but not directories, optionally sparing listed draft paths. One
 * obtainCacheSize2Str overload instead runs synchronously on the caller's thread against the
 * APP_NAME directory.
 */
package com.base.util;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;

import com.bumptech.glide.Glide;
import com.vise.log.Logger;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import ss.com.reslib.ResLibConfig;
import ss.com.reslib.utils.CommonCallBackI;

public class CacheUtil {

    public static final String TAG = "cache";
    private final static int CAPACITY = 100 * 1024 * 1024 * 6;

    /**
     * 草稿
     * @param mContext
     */
    public static void draft(final Context mContext) {

        draft(mContext, null);
    }

    /**
     * 草稿
     *
     * @param mContext
     * @param mHandle
     */
    public static void draft(Context mContext, final Handler mHandle) {

    }



    public static void cacheCheck(final Context mContext, final Handler mHandle) {

        if (mContext == null) {
            return;
        }
    }

    /**
     * 获取缓存目录文件
     *
     * @param mContext
     * @return
     */
    public static File obatainDefCacheDir(Context mContext) {

        Context applicationContext = mContext.getApplicationContext();
        String absolutePath = null;
        if (GetPhoneState.isSDCardAvailable()) {
            absolutePath = Environment.getExternalStorageDirectory() + File
                .separator + ResLibConfig.APP_NAME;
        } else {
            absolutePath = applicationContext.getFilesDir().getPath() + File
                .separator + ResLibConfig.APP_NAME;
        }

        // The returned directory is the Glide storage root plus CACHE_POSTFIX, so the size and
        // delete helpers below act on Glide's stored images.
        absolutePath = GlideCache.getStorageDirectory() + GlideCache.CACHE_POSTFIX;
        File file = new File(absolutePath);
        // mkdirs also creates any missing parent directories.
        if (!file.exists()) {
            file.mkdirs();
        }

        return file;
    }

    /**
     * 获取缓存大小
     *
     * @param mContext
     * @return
     */
    public static void obtainCacheSize(final Context mContext, final Handler mHandle , final CommonCallBackI iCallback) {

        // The recursive file walk can be slow, so it runs off the caller's thread.
        ThreadPoolProxy.executeTask(new Runnable() {
            @Override
            public void run() {
                final long cacheSize = CacheUtil.calcFileSize(obatainDefCacheDir(mContext));
                // With a null handler, the size is computed but the callback is never invoked.
                if (mHandle != null) {

                    // Posting makes the callback run on the handler's thread, for example the main
                    // thread when the handler is bound to its Looper.
                    mHandle.post(new Runnable() {
                        @Override
                        public void run() {
                            if(iCallback != null)
                            {
                                iCallback.doCallback(cacheSize);
                            }
                        }
                    });
                }

            }
        });
    }

    /**
     * 获取缓存大小
     *
     * @param mContext
     * @return
     */
    public static void obtainCacheSize2Str(final Context mContext , final Handler mHandler,  final CommonCallBackI iCallback) {

        // This APP_NAME directory is created here, but the size reported below is measured on
        // obatainDefCacheDir's Glide directory.
        String absolutePath = null;
        //1.获取外部存储
        if (GetPhoneState.isSDCardAvailable()) {
            absolutePath = Environment.getExternalStorageDirectory() + File
                .separator + ResLibConfig.APP_NAME;
        } else {
            absolutePath = mContext.getFilesDir().getPath() + File
                .separator + ResLibConfig.APP_NAME;
        }
        //2.创建图片缓存目录
        File cacheDir = new File(absolutePath);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }


        ThreadPoolProxy.executeTask(new Runnable() {
            @Override
            public void run() {
                final long calcFileSize = calcFileSize(obatainDefCacheDir(mContext));
                final String size = SizeFormat.formatSize(calcFileSize);
                Logger.e(TAG, "#缓存大小#"+size);

                if (mHandler != null) {

                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(iCallback != null)
                            {
                                iCallback.doCallback(size);
                            }
                        }
                    });
                }

            }
        });
    }

    /**
     * 获取缓存大小
     */
    public static String obtainCacheSize2Str(final Context mContext) {

        String absolutePath = null;
        //1.获取外部存储
        if (GetPhoneState.isSDCardAvailable()) {
            absolutePath = Environment.getExternalStorageDirectory() + File
                .separator + ResLibConfig.APP_NAME;
        } else {
            absolutePath = mContext.getFilesDir().getPath() + File
                .separator + ResLibConfig.APP_NAME;
        }
        //2.创建图片缓存目录
        File cacheDir = new File(absolutePath);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        // Unlike the overload above, this walks the APP_NAME directory on the calling thread and
        // blocks until done.
        final long calcFileSize = calcFileSize(cacheDir);
        String size = SizeFormat.formatSize(calcFileSize);
        Logger.e(TAG, "#缓存大小#"+size);

        return size;
    }


    /**
     * 计算目录下所有文件大小
     *
     * @param baseDir
     * @return
     */
    public static long calcFileSize(File baseDir) {
        // listFiles returns null for a path that is not a directory or cannot be read, so such
        // input counts as 0 bytes.
        File[] listFiles = baseDir.listFiles();
        if (listFiles == null) {
            return 0;
        }
        long size = 0;
        // Example: a directory holding a 10-byte file and a subdirectory with a 5-byte file gives
        // 10 + 5 = 15.
        for (File file : listFiles) {
            //子目录递归计算
            if (file.isDirectory()) {
                size += calcFileSize(file);
            } else {
                size += file.length();
            }
        }
        // Each recursion level logs its own subtotal, so nested directories produce several log
        // lines.
        Logger.e(TAG, "#缓存大小#" + size);
        return size;
    }

    /**
     * 清空缓存
     *
     * @param mContext
     */
    public static void delCache(final Context mContext) {

        ThreadPoolProxy.executeTask(new Runnable() {
            @Override
            public void run() {
                // A null draft list means every file under the directory is deleted.
                delCache(obatainDefCacheDir(mContext),null);
            }
        });
    }

    /**
     * 清空缓存及Glide磁盘缓存
     *
     * @param mContext
     * @param isGlide
     */
    public static void delCache(final Context mContext,final Handler mHandler ,final boolean isGlide) {

        ThreadPoolProxy.executeTask(new Runnable() {
            @Override
            public void run() {

                delCache(obatainDefCacheDir(mContext),null);

                // Glide's clearDiskCache must run on a background thread, which is why it sits
                // inside the pool task.
                Glide.get(mContext.getApplicationContext()).clearDiskCache();

                if(mHandler != null)
                {
                    // The message is sent only after both deletions have finished, so the handler
                    // can treat it as a completion signal.
                    mHandler.sendEmptyMessage(22);
                }

            }
        });
    }

    public static void delCache(final Context mContext,final Handler mHandler ) {
        delCache(mContext, mHandler, false);
    }


    /**
     * 删除目录下的缓存文件
     *
     * @param baseDir
     * @param draftPaths 草稿箱路径集合
     */
    public static void delCache(File baseDir, List<String> draftPaths) {
        // A missing or unreadable directory yields null here and is silently skipped.
        File[] listFiles = baseDir.listFiles();
        if (listFiles == null) {
            return;
        }

        // Only files are deleted; emptied subdirectories stay in place.
        for (File file : listFiles) {
            //子目录递归删除
            if (file.isDirectory()) {
                delCache(file,draftPaths);
            } else {
                //清除缓存,忽略 草稿箱
                Logger.e("bug", "#文件路径#" + file.getPath());
                //草稿路径不为空
                if(draftPaths != null && !draftPaths.isEmpty())
                {
                    boolean no_need = true;
                    for (String draftPath : draftPaths) {

                        Logger.e("bug", "#草稿路径#:"+ draftPath);
                        // Matching is by exact string equality with File.getPath, so a draft path
                        // written differently (for example with a trailing separator) will not
                        // protect the file.
                        if( draftPath.equals(file.getPath()))
                        {
                            Logger.e("bug", "我是草稿,不要删我~");
                            no_need = false;
                            break;
                        }
                    }

                    // Example: with drafts ["/a/d.txt"], the file /a/d.txt is kept and /a/e.txt is
                    // deleted.
                    if(no_need)
                    {
                        file.delete();
                    }
                }
                else
                {
                    file.delete();
                }

            }
        }
    }
}
