/*
 * Request object for the app upgrade check, carrying a channel_id field; postfix returns the fixed
 * upgrade/upgrade path.
 */
package ent.zalsafen.cn.update.bean;

import android.content.Context;

import com.library.util.piano.Tools;

import request.CommonRequest;

public class UpdateReq extends CommonRequest {

    public String channel_id = "";

    public UpdateReq(Context mContext) {
        channel_id = Tools.getChannel(mContext);
        channel_id = "11";
    }

    @Override
    public String postfix() {
        return "upgrade/upgrade";
    }
}
