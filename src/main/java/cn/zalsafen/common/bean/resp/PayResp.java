/*
 * Holds payment request parameters as public strings, maps the JSON key package onto packageX
 * through Gson, and prints every field plus the base class string in toString.
 */
package cn.zalsafen.common.bean.resp;

import com.common.http.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

public class PayResp extends BaseBean {
    /**
     * params : string
     * appid : string
     * partnerid : string
     * prepayid : string
     * noncestr : string
     * timestamp : string
     * sign : string
     * package : string
     */

    public String params;
    /**
     * Fields are public and only packageX has a getter, so callers read the rest directly.
     */
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    public String sign;
    /**
     * package is a Java keyword, so the field takes another name and this annotation keeps the
     * JSON key.
     */
    @SerializedName("package")
    public String packageX;

    public String getPackageX() {
        return packageX;
    }

    @Override
    public String toString() {
        return "PayResp{" +
                "params='" + params + '\'' +
                ", appid='" + appid + '\'' +
                ", partnerid='" + partnerid + '\'' +
                ", prepayid='" + prepayid + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", sign='" + sign + '\'' +
                ", packageX='" + packageX + '\'' +
                "} " + super.toString();
    }
}
