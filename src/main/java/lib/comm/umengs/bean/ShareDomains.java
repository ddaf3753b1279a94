package lib.comm.umengs.bean;

/**
 * 分享内容: link, title, description, picture, inviter name; showType overrides the share type when not 0.
 */
public class ShareDomains {
    public String url;
    public String title;
    public String desc;
    public String pic;
    public String from;
    /**
     * 0, which is also the default, keeps the share type the caller chose.
     */
    public int showType;
}
