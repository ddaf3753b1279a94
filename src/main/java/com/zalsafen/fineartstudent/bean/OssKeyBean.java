/*
 * Carries the four OSS values an upload needs: access key id, key secret, bucket and endpoint.
 * Each is a plain string with its own getter and setter.
 */
package com.zalsafen.fineartstudent.bean;

/**
 * OSS keys and place of an upload.
 */
public class OssKeyBean extends BaseBean {
    private String OSS_ACCESS_KEYID;
    private String OSS_ACCESS_KEY_SECRET;
    private String OSS_BUCKET;
    private String OSS_ENDPOINT;

    public String getOSS_ACCESS_KEYID() {
        return OSS_ACCESS_KEYID;
    }

    public void setOSS_ACCESS_KEYID(String OSS_ACCESS_KEYID) {
        this.OSS_ACCESS_KEYID = OSS_ACCESS_KEYID;
    }

    public String getOSS_ACCESS_KEY_SECRET() {
        return OSS_ACCESS_KEY_SECRET;
    }

    public void setOSS_ACCESS_KEY_SECRET(String OSS_ACCESS_KEY_SECRET) {
        this.OSS_ACCESS_KEY_SECRET = OSS_ACCESS_KEY_SECRET;
    }

    public String getOSS_BUCKET() {
        return OSS_BUCKET;
    }

    public void setOSS_BUCKET(String OSS_BUCKET) {
        this.OSS_BUCKET = OSS_BUCKET;
    }

    public String getOSS_ENDPOINT() {
        return OSS_ENDPOINT;
    }

    public void setOSS_ENDPOINT(String OSS_ENDPOINT) {
        this.OSS_ENDPOINT = OSS_ENDPOINT;
    }
}
