/*
 * Describes one file download: the source url, the final and temporary file paths built from a
 * directory and an app name, the sizes, and the status fields. As a CommonRequest, its postfix
 * returns the download url, and because it is Serializable it can be stored or passed as one
 * object.
 */
package ent.zalsafen.cn.update.bean;

import android.text.TextUtils;

import com.vise.log.Logger;

import java.io.Serializable;

import request.CommonRequest;

/**
 * 下载类
 *
 */
@SuppressWarnings({ "serial", "unused" })
public class DownLoadBean extends CommonRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id, appName, url, path, tempPath;
    public String status, error;
    public int appSize, currentSize;
    public boolean done = false;

    // A null or empty id is replaced by "0" and stored, so later reads also get "0".
    public String getId() {
        if (TextUtils.isEmpty(id))
            id = "0";
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getCurrentSize() {
        return currentSize;
    }

    public synchronized void setCurrentSize(int currentSize) {
        this.currentSize = currentSize;
    }

    public DownLoadBean() {
        super();
    }

    public DownLoadBean(String id, String appName, String url, int appSize, int currentSize, String dirPath) {
        super();
        this.id = id;
        this.appName = appName;
        this.url = url;
        this.appSize = appSize;
        this.currentSize = currentSize;
        // dirPath is joined as is, so it needs its trailing separator. For example, dirPath "/d/"
        // with appName "a.apk" gives path "/d/a.apk" and tempPath "/d/a.tmp". A null appName
        // throws on replace.
        this.path = dirPath + appName;
        this.tempPath = dirPath + appName.replace(".apk", "") + ".tmp";
    }

    public String getPath() {
        return this.path;
    }

    public String getTempPath() {
        return this.tempPath;
    }


    @Override
    public String postfix() {
        Logger.e("down", "下载路径:" + url);
        // The string concatenation turns a null url into the text "null" instead of throwing.
        return "" + url;
    }
}
