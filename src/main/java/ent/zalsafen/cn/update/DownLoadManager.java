/*
 * Downloads one file per task over HTTP with resume support and reports each stage through a
 * DownLoadStatusCallback. A singleton manager stores the latest bean and queues a DownLoadTask on
 * its single-thread executor; the task appends to the bean's temp file from its current length
 * using a Range request, requires a 206 reply, and renames the temp file to the final path once
 * the written size equals appSize. A static flag makes a task return at once while another is
 * running, and destory sets the bean's status to CANCEL, which the read loop checks. The static
 * downLoad overloads attach a callback that mirrors each stage into a notification and installs
 * the finished file.
 */
package ent.zalsafen.cn.update;

import android.content.Context;
import android.text.TextUtils;

import com.vise.log.Logger;

import ent.zalsafen.cn.update.bean.DownLoadBean;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 分区加载文件
 */
public class DownLoadManager {
    /**
     * Static, so shared by every manager instance; set at the start of a task's run and cleared on
     * each outcome it reports, and by destory.
     */
    private static boolean ISDOWNLOADING = false;
    private String TAG = getClass().getSimpleName();
    /**
     * Latest bean passed to downLoad; destory and cancelNotify act on it, while each queued task
     * keeps its own reference.
     */
    private DownLoadBean bean;
    private ExecutorService THREAD_POOL;
    private NotificationUtil mNotificationUtil;

    private DownLoadManager() {
    }

    /**
     * Each call replaces the NotificationUtil, so destory and cancelNotify use whichever one was
     * set last.
     */
    public DownLoadManager init(NotificationUtil notificationUtil) {
        this.mNotificationUtil = notificationUtil;
        return this;
    }

    // 通过静态内部类持有单例对象
    public static DownLoadManager getInstance() {
        // The holder creates an instance eagerly, but destory sets it to null, so this recreates
        // one, with a fresh executor, on the next call.
        synchronized (DownLoadManagerHolder.class) {
            if (DownLoadManagerHolder.INSTANCE == null) {
                DownLoadManagerHolder.INSTANCE = new DownLoadManager();
            }
        }
        return DownLoadManagerHolder.INSTANCE;
    }

    /**
     * 获取当前要下载的对象
     * 
     * @param bean
     * @param callBack
     */
    public void downLoad(DownLoadBean bean, DownLoadStatusCallback<DownLoadBean> callBack) {
        this.bean = bean;
        if (THREAD_POOL == null) {
            // 单容量的线程池
            THREAD_POOL = Executors.newSingleThreadExecutor();
        }
        // 校验任务是否存在
        if (!THREAD_POOL.isShutdown() && !THREAD_POOL.isTerminated()) {
            Logger.e(TAG, "has task...........");
        } else {
            Logger.e(TAG, "exec task...........");
        }
        // The executor state check above only logs; a task is queued whenever a bean is given.
        if (this.bean != null) {
            DownLoadTask task = new DownLoadTask(this.bean, callBack);
            // Tasks on one executor run one after another; the static flag additionally stops a
            // task from a newer manager's executor while an older one is still downloading.
            THREAD_POOL.execute(task);
        }
    }

    /**
     * Marking the bean CANCEL makes a running read loop stop at its next chunk and report
     * onCancel; the notification is removed only for unfinished downloads. Clearing INSTANCE makes
     * the next getInstance build a new manager.
     */
    public void destory() {
        ISDOWNLOADING = false;
        if (DownLoadManagerHolder.INSTANCE != null) {
            if (bean != null) {
                bean.status = "CANCEL";
                // 取消通知
                if (mNotificationUtil != null && !bean.done) {
                    cancelNotify();
                }
            }
            DownLoadManagerHolder.INSTANCE = null;
        }
    }

    public void cancelNotify() {
        if (bean != null && mNotificationUtil != null) {
            // The bean id must be a decimal integer string, since it is parsed into the
            // notification id.
            mNotificationUtil.cancelNotification(Integer.parseInt(bean.getId()));
        }
    }

    public class DownLoadTask implements Runnable {
        private DownLoadBean bean;
        private File mStoreFile;
        private HttpURLConnection connection;
        private DownLoadStatusCallback<DownLoadBean> mCallBack;
        private RandomAccessFile raf;

        public DownLoadTask(DownLoadBean bean, DownLoadStatusCallback<DownLoadBean> callBack) {
            super();
            this.bean = bean;
            this.mCallBack = callBack;
            mStoreFile = new File(bean.getPath());
        }

        @Override
        public void run() {
            // A task started while the flag is set returns without any callback.
            if (ISDOWNLOADING) {
                Logger.e("bug", "下载中....");
                return;
            } else {
                Logger.e("bug", "下载开始run..................");
                ISDOWNLOADING = true;
            }
            // 通知下载开始
            if (null != mCallBack) {
                mCallBack.onStart(bean);
            } else {
                // Without a callback the task clears the flag and downloads nothing.
                ISDOWNLOADING = false;
                return;
            }
            File tempFile = new File(this.bean.getTempPath());
            // A missing temp file is created empty so the download starts at byte 0; a creation
            // failure is only printed.
            if (!tempFile.exists()) {
                this.bean.currentSize = 0;
                try {
                    tempFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Logger.e("bug", "#临时文件不存在#");
            } else {
                Logger.e("bug", "#临时文件存在#" + tempFile.length());
            }
            // 已下载的临时文件长度作为续传起点
            long downLoadLength = tempFile.length();
            // The temp file's length is the resume point, and onPrepare below already sees it in
            // currentSize.
            this.bean.currentSize = (int) downLoadLength;
            mCallBack.onPrepare(bean);

            try {
                URL url = new URL(bean.url);
                Logger.e("bug", "#下载地址是#" + bean.url);
                connection = (HttpURLConnection) url.openConnection();
                // Keep-alive is turned off per request and, through the http.keepAlive property,
                // process-wide; identity encoding keeps the counted bytes equal to the file size
                // rather than a compressed body.
                connection.setRequestProperty("connection", "close");
                connection.setRequestProperty("Accept-Encoding", "identity");
                connection.setRequestProperty("Keep-Alive", "" + false);
                System.setProperty("http.keepAlive", "" + false);
                connection.setConnectTimeout(30000);
                // 1,000,000,000 ms is about 11.6 days, so reads effectively never time out.
                connection.setReadTimeout(1000000000);
                connection.setRequestMethod("GET");
                // For example, a temp file of 5,242,880 bytes requests bytes=5242880- so the
                // server sends only the rest.
                connection.setRequestProperty("Range", "bytes=" + downLoadLength + "-");
                // 根据响应获取文件大小
                int responseCode = connection.getResponseCode();
                int contentLength = connection.getContentLength();
                // 获取真实下载长度范围
                String mContentRange = connection.getHeaderField("Content-Range");
                if (!TextUtils.isEmpty(mContentRange)) {
                    // For a header such as bytes 5242880-12582911/12582912 the text after the last
                    // slash, 12582912, is the full file size; it is stored only when appSize is
                    // still 0, so a preset size wins.
                    String endStr = mContentRange.substring(mContentRange.lastIndexOf("/") + 1);
                    int fileTotalSize = Integer.parseInt(endStr);
                    if (bean != null && bean.appSize == 0) {
                        bean.appSize = fileTotalSize;
                    }
                }
                Logger.e("bug", "mContentRange##=" + mContentRange + "##\n##=" + bean.appSize + "##\ncontentLength##=" + contentLength + "##" + responseCode);
                // Only a 206 reply is accepted, so a server that ignores Range and answers 200 is
                // reported as an error, even for a download starting at 0.
                if (responseCode == HttpURLConnection.HTTP_PARTIAL) {// 部分内容请求成功
                                                                     // 206
                    raf = new RandomAccessFile(tempFile, "rw");
                    // 设置文件写入位置
                    long completeSize = downLoadLength;
                    // Seeking to the existing length appends new bytes after the data kept from
                    // earlier runs.
                    raf.seek(downLoadLength);
                    InputStream is = connection.getInputStream();
                    BufferedInputStream bis = new BufferedInputStream(is);
                    byte[] buffer = new byte[1024 * 1024];
                    int length;
                    while ((length = bis.read(buffer)) != -1) {
                        // Cancel is checked before writing each chunk; the chunk just read is
                        // dropped and the temp file is kept, so a later run resumes from it.
                        if ("CANCEL".equals(bean.status)) {
                            ISDOWNLOADING = false;
                            mCallBack.onCancel(bean);
                            return;
                        }
                        raf.write(buffer, 0, length);
                        completeSize += length;
                        // Updating the bean as well lets callbacks that read bean.currentSize
                        // later see the newest count.
                        bean.setCurrentSize((int) completeSize);
                        Logger.e("bug", "       length=" + length);
                        Logger.e("bug", "   threadname=" + Thread.currentThread().getName());
                        Logger.e("bug", "  currentSize=" + bean.currentSize);
                        Logger.e("bug", "compeleteSize=" + completeSize);
                        mCallBack.onProgress(bean, (int) completeSize);
                    }
                    // 标记当前线程暂停或完成。
                    if (this.bean.appSize == this.bean.currentSize) {
                        if (tempFile.canRead() && tempFile.length() > 0) {
                            // 成功后的重命名
                            if (tempFile.renameTo(mStoreFile)) {
                                ISDOWNLOADING = false;
                                bean.done = true;
                                mCallBack.onFinished(bean);
                            } else {
                                bean.error = "renameTo failed";
                                ISDOWNLOADING = false;
                                mCallBack.onError(bean);
                                // Deleting after a failed rename makes the next attempt start from
                                // byte 0.
                                tempFile.delete();
                            }
                        } else {
                            // 文件状态异常
                            ISDOWNLOADING = false;
                            bean.error = "file status" + tempFile.canRead() + " or length=" + tempFile.length();
                            mCallBack.onError(bean);
                        }
                    } else {
                        // 其他情况都当成暂停处理
                        ISDOWNLOADING = false;
                        // Any other count, such as a stream ending at 8 of 12 MB, ends here as
                        // onStop with the temp file kept for a later resume.
                        mCallBack.onStop(bean);
                    }
                } else {
                    ISDOWNLOADING = false;
                    bean.error = "unSupport this download.";
                    mCallBack.onError(bean);
                }
            } catch (IOException e) {
                ISDOWNLOADING = false;
                bean.error = e.getMessage() + "";
                mCallBack.onError(bean);
                // An I/O error also discards the temp file, so a retry downloads from the
                // beginning instead of resuming.
                tempFile.delete();
                e.printStackTrace();
            } finally {
                // Runs on every exit, including the cancel return, so an opened connection and
                // file are closed.
                try {
                    if (connection != null) {
                        connection.disconnect();
                    }
                    if (raf != null) {
                        raf.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Created eagerly; destory sets it to null and getInstance fills it again.
     */
    private static final class DownLoadManagerHolder {
        private static volatile DownLoadManager INSTANCE = new DownLoadManager();
    }

    /**
     * 回调发射下载逻辑
     * 
     * @param bean
     * @param mNotificationUtil
     */
    public static void downLoad(final Context mContext, final DownLoadBean bean, final NotificationUtil mNotificationUtil) {
        // These callbacks run on the download thread; the adapter turns start, error, progress,
        // finish and cancel into notification updates and installs the file on finish.
        downLoad(mContext, bean, mNotificationUtil, new DownLoadStatusCallbackAdapter<DownLoadBean>() {
            private long sleep;

            @Override
            public void onStart(DownLoadBean bean) {
                super.onStart(bean);
                mNotificationUtil.showNotification(bean);
            }

            @Override
            public void onPrepare(DownLoadBean bean) {
                super.onPrepare(bean);
                sleep = System.currentTimeMillis();
            }

            @Override
            public void onError(DownLoadBean bean) {
                super.onError(bean);
                mNotificationUtil.downFailed(bean);
                Logger.e("bug", "onError" + bean);
            }

            @Override
            public void onFinished(DownLoadBean bean) {
                super.onFinished(bean);
                Logger.e("bug", "onFinished");
                int appSize = (int) bean.appSize;
                String tip = SizeFormatUtil.formatSize(appSize) + "/" + SizeFormatUtil.formatSize(appSize);
                mNotificationUtil.downFinished(bean, tip);
                InstallUtil.installApk(new File(bean.path), mContext);
            }

            @Override
            public void onProgress(DownLoadBean bean, int currentSize) {
                int compeleteSize = bean.currentSize;
                if (currentSize > compeleteSize) {
                    compeleteSize = currentSize;
                }
                int appSize = bean.appSize;
                // For example, 6,291,456 of 12,582,912 bytes gives 50 percent.
                int percent = (int) ((compeleteSize * 100.0f) / (appSize * 1.0f));
                String tip = SizeFormatUtil.formatSize(compeleteSize) + "/" + SizeFormatUtil.formatSize(appSize);
                Logger.e("bug", "##下载进度##" + percent);
                long current = System.currentTimeMillis();
                // 限制通知刷新频率
                if ((current - sleep) > 300) {
                    // Refreshing at most once per 300 ms, counted from onPrepare, keeps
                    // notification updates sparse; progress in between is not shown.
                    sleep = current;
                    mNotificationUtil.updataNotification(bean.id, percent, tip);
                }
                super.onProgress(bean, currentSize);
            }

            @Override
            public void onStop(DownLoadBean bean) {
                super.onStop(bean);
                Logger.e("bug", "onStop");
            }

            @Override
            public void onCancel(DownLoadBean bean) {
                super.onCancel(bean);
                Logger.e("bug", "onCancel");
                mNotificationUtil.cancelNotification(Integer.parseInt(bean.getId()));
            }
        });
    }

    /**
     * 获取当前要下载的对象
     * 
     * @param bean
     * @param mNotificationUtil
     * @param callBack
     */
    public static void downLoad(Context context, DownLoadBean bean, final NotificationUtil mNotificationUtil, DownLoadStatusCallback<DownLoadBean> callBack) {
        // init runs first so the manager holds this NotificationUtil for destory and cancelNotify.
        getInstance().init(mNotificationUtil).downLoad(bean, callBack);
    }

}
