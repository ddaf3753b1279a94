/*
 * Builds and sends social shares through the Umeng ShareAction API. Static helpers such as shareWx
 * wrap the context in a new ShareWrap and call a private method that only picks the platform.
 * runShare then turns a ShareDomains and a type code into a UMWeb page with a title, description
 * and thumbnail, while runShareImg sends a plain image instead. Each instance holds the Activity
 * it shares from and a listener that shows a toast for start, success, failure and cancel.
 */
package lib.comm.umengs;

import android.app.Activity;
import android.content.Context;

import com.library.util.piano.Tools;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import lib.comm.umengs.bean.ShareDomains;

/**
 * 友盟分享
 */
public class ShareWrap {

    /**
     * Type codes read by runShare's switch: CLASS, GOODS, CONSULT, VIDEO and XIN_YUAN copy the
     * title and desc from ShareDomains, while COMMON and APPS use fixed text.
     */
    public static final int CLASS = 1;
    public static final int GOODS = 2;
    public static final int CONSULT = 3;
    public static final int VIDEO = 4;
    public static final int COMMON = 5;
    public static final int APPS = 6;

    public static void main() {//使用示例
        ShareDomains m = new ShareDomains();
        shareQQ(null, m, XIN_YUAN);
    }

    public static final int XIN_YUAN = 10;

    public Activity mContext;

    /**
     * The cast needs an Activity; any other non-null Context throws ClassCastException here,
     * before a share is built.
     */
    public static ShareWrap with(Context con) {
        return new ShareWrap((Activity) con);
    }

    /**
     * Each static helper shows a label through Tools.show and then delegates to a new instance
     * bound to con.
     */
    public static void shareQQ(Context con, ShareDomains m, int otherType) {
        Tools.show("qq分享");
        with(con).shareQQ(m, otherType);
    }

    public static void shareWx(Context con, ShareDomains m, int otherType) {
        Tools.show("微信分享");
        with(con).shareWx(m, otherType);
    }

    public static void shareWb(Context con, ShareDomains m, int otherType) {
        Tools.show("微博分享");
        with(con).shareWb(m, otherType);
    }

    public static void shareWxCircle(Context con, ShareDomains m, int otherType) {
        Tools.show("朋友圈分享");
        with(con).shareWxCircle(m, otherType);
    }

    public static void shareQQzone(Context con, ShareDomains m, int otherType) {
        Tools.show("qq空间分享");
        with(con).shareQQzone(m, otherType);
    }

    //--------------------object------------------------
    public ShareWrap(Activity context) {
        mContext = context;
    }

    private void shareWxCircle(ShareDomains m, int x) {
        runShare(m, x, SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    private void shareWx(ShareDomains m, int x) {
        runShare(m, x, SHARE_MEDIA.WEIXIN);
    }

    private void shareWb(ShareDomains m, int x) {
        runShare(m, x, SHARE_MEDIA.SINA);
    }

    /**
     * A null m is replaced by an empty ShareDomains, so the fields read below come from its
     * defaults.
     */
    public void runShare(ShareDomains m, int x, SHARE_MEDIA media) {
        if (null == m) {
            m = new ShareDomains();
        }
        // showType 非 0 时覆盖传入的分享类型
        x = m.showType == 0 ? x : m.showType;
        UMWeb web = new UMWeb(m.url);
        // For example, showType 0 with x set to COMMON keeps COMMON and its fixed text, while
        // showType 2 forces GOODS and copies m.title and m.desc. A code that matches no case, such
        // as 7, leaves the title and description unset.
        switch (x) {
            case CLASS:
                web.setTitle(m.title);
                web.setDescription(m.desc);
                break;
            case GOODS:
                web.setTitle(m.title);
                web.setDescription(m.desc);
                break;
            case CONSULT:
                web.setTitle(m.title);
                web.setDescription(m.desc);
                break;
            case VIDEO:
                web.setTitle(m.title);
                web.setDescription(m.desc);
                break;
            case COMMON:
                web.setTitle("你的爱豆，TA正在帮你实现心愿");
                web.setDescription("不要错过这个机会，大胆说出你的心愿吧~");
                break;
            case XIN_YUAN:
                web.setTitle(m.title);
                web.setDescription(m.desc);
                break;

            case APPS:
                web.setTitle("超准预测 快来上车");
                // m.from is joined as a string, so a null from shows up as the text "null".
                web.setDescription(m.from + "邀请你一起去星愿吧，让明星实现你的心愿，免费领取t-ara币（对应的明星币），购买独家明星商品，邀请码：wrjrj23r3,点击链接加入：www.baidu");

                break;

        }

        // With no picture, the thumbnail falls back to a bundled drawable; otherwise m.pic is
        // passed to UMImage as given.
        if (Tools.isEmpty(m.pic)) {
            web.setThumb(new UMImage(mContext, R.drawable.ic_back));
        } else {
            web.setThumb(new UMImage(mContext, m.pic));
        }

        // The outcome arrives later through shareListener, not as a return value.
        new ShareAction(mContext)
                .setPlatform(media)
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Runs the QQ share first; only when x is 30000 is a second, text-only ShareAction also sent.
     */
    private void shareQQ(ShareDomains m, int x) {
        runShare(m, x, SHARE_MEDIA.QQ);
        if (x == 30000) {
            new ShareAction(mContext)
                    .withText("hello")
                    .withMedia((UMImage) null)
                    .setCallback(shareListener)
                    .share();
        }
    }

    /**
     * Same pattern as shareQQ, but for QZONE, with the extra text share only when x is 35555.
     */
    private void shareQQzone(ShareDomains m, int x) {
        runShare(m, x, SHARE_MEDIA.QZONE);
        if (x == 35555) {
            new ShareAction(mContext)
                    .withText("hello")
                    .withMedia((UMImage) null)
                    .setCallback(shareListener)
                    .share();
        }
    }

    //--------------------------------------
    public static void shareWeibo(Context con, ShareDomains x, int otherType) {
        with(con).shareWeibo(x, otherType);
    }

    /**
     * Targets SINA, the same platform as shareWb.
     */
    private void shareWeibo(ShareDomains m, int x) {
        runShare(m, x, SHARE_MEDIA.SINA);
    }
    //--------------------------------------

    public static void shareWxImg(Context con, String imgUrl) {
        with(con).shareWxImg(imgUrl);
    }

    public static void shareWxCircleImg(Context con, String imgUrl) {
        with(con).shareWxCircleImg(imgUrl);
    }

    private void shareWxImg(String imgUrl) {
        runShareImg(imgUrl, SHARE_MEDIA.WEIXIN);
    }

    private void shareWxCircleImg(String imgUrl) {
        runShareImg(imgUrl, SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    public void runShareImg(String imgUrl, SHARE_MEDIA media) {
        UMWeb web = new UMWeb("https://www.baidu.com");
        web.setTitle("");
        web.setDescription("");
        web.setThumb(new UMImage(mContext, R.drawable.ic_back));
        //图片
        UMImage image = new UMImage(mContext, imgUrl);


        // The ShareAction gets the UMImage made from imgUrl as its media, so that image is what
        // reaches the platform.
        new ShareAction(mContext)
                .setPlatform(media)
                .withMedia(image)
                .setCallback(shareListener)
                .share();
    }


    /**
     * Each callback only shows a toast and passes nothing back to the caller.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Tools.showToast("正在跳转");
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Tools.showToast("分享成功");
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Tools.showToast("分享失败了");
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Tools.showToast("分享已取消");
        }
    };

}
