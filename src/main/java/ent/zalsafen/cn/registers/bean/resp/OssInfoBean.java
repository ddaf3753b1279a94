/*
 * Holds STS credentials together with the upload target. All fields are read-only strings set by
 * deserialization.
 */
package ent.zalsafen.cn.registers.bean.resp;

import com.common.http.bean.BaseBean;

/**
 * STS credentials and target of an OSS upload (system/storage).
 */
public class OssInfoBean extends BaseBean {
    /**
     * The first three fields form the temporary credential: key id, key secret and security token.
     */
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    /**
     * host and bucketName name where the upload goes, and filePath is a path string from the
     * server.
     */
    private String host;
    private String bucketName;
    private String filePath;

    public String getAccessKeyId() { return accessKeyId; }
    public String getAccessKeySecret() { return accessKeySecret; }
    public String getSecurityToken() { return securityToken; }
    public String getHost() { return host; }
    public String getBucketName() { return bucketName; }
    public String getFilePath() { return filePath; }
}
