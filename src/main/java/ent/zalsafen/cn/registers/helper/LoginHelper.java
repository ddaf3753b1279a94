/*
 * Decides whether the user may go on as a logged-in user, and otherwise opens the first missing
 * step. That is the login screen when no login is saved, phone binding when the bound flag is
 * unset, and the profile form when the info-complete flag is unset.
 */
package ent.zalsafen.cn.registers.helper;

import android.content.Context;
import android.os.Bundle;

import com.library.common.LocalSaveServ;
import com.library.common.LocalSaveServHelper;
import com.library.util.piano.JumperHelper;

import ent.zalsafen.cn.registers.BindPhoneActivity;
import ent.zalsafen.cn.registers.FillinPersonInfoActivity;
import ent.zalsafen.cn.registers.LoginsActivity;

public class LoginHelper {

    private static LoginHelper loginHelper = new LoginHelper();

    public static LoginHelper getInstance() {
        return loginHelper;
    }

    private LoginHelper() {

    }

    /**
     * 判断是否登录
     */
    public boolean judgeLogin(Context ctx) {
        if (LocalSaveServHelper.isLogin(ctx)) {
            if (!LocalSaveServ.getBindPhoneStatus(ctx)) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("key_boolean", true);
                JumperHelper.launchActivity(ctx, BindPhoneActivity.class, bundle);
                return false;
            }
            if (!LocalSaveServ.getInfoWhole(ctx)) {
                JumperHelper.launchActivity(ctx, FillinPersonInfoActivity.class);
                return false;
            }

        } else {
            JumperHelper.launchActivity(ctx, LoginsActivity.class);
            return false;
        }
        return true;
    }

}
