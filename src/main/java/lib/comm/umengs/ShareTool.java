/*
 * Shows the share dialog and maps its two choices, WeChat chat and WeChat moments, onto ShareWrap
 * calls. One overload shares a web page built from ShareDomains, and the other shares a single
 * image by url.
 */
package lib.comm.umengs;

import android.app.Activity;

import cn.zalsafen.common.widget.DialogUtils;

import lib.comm.umengs.bean.ShareDomains;

/**
 * 弹出分享对话框并分享到微信或朋友圈
 *
 */
public class ShareTool {

    /**
     * Uses the COMMON type, so the fixed title and description apply unless domain.showType is
     * non-zero.
     */
    public static void runShare(Activity act, ShareDomains domain) {
        DialogUtils.showShareDiglog(act, new DialogUtils.OnShareItemClickListeren() {
            @Override
            public void onClickWeChat() {
                ShareWrap.shareWx(act, domain, ShareWrap.COMMON);
            }

            @Override
            public void onClickWeFriend() {
                ShareWrap.shareWxCircle(act, domain, ShareWrap.COMMON);
            }
        });
    }

    public static void runShare(Activity act, String imgUrl) {
        DialogUtils.showShareDiglog(act, new DialogUtils.OnShareItemClickListeren() {
            @Override
            public void onClickWeChat() {
                ShareWrap.shareWxImg(act, imgUrl);
            }

            @Override
            public void onClickWeFriend() {
                ShareWrap.shareWxCircleImg(act, imgUrl);
            }
        });
    }
}
