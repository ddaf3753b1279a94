/*
 * Holds the fields of one WeChat payment request, or the Alipay order string in aliJson.
 */
package sellelix.cn.pay;

/**
 * 支付参数: the WeChat fields, or aliJson (the Alipay order string).
 */
public class PayParams {
    /**
     * The fields are public, and each getter below simply returns its field.
     */
    public String appid;
    public String partnerid;
    public String prepayid;
    /**
     * Holds the WeChat "package" value.
     */
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;
    /**
     * Has no getter and is read directly from the field.
     */
    public String aliJson;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
