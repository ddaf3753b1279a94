package cn.zalsafen.common.permission;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Asks for permissions and reports once for the whole set: ok when all are granted, refuse when one
 * is denied but may be asked again, goSettings when one is denied for good.
 */
public class PermissionCompat {
    /**
     * Only handed to the callbacks; it is not the code of the system request itself.
     */
    public static final int REQUEST_CODE = 0x99;

    @SuppressLint("CheckResult")
    public static void tryReqs(Activity activity, final PerCompatCallbackAdpt cb, String... permissions) {
        // toList() waits for the result of every permission, so the callback runs once for the
        // whole set. With no permissions the list is empty and ok is called.
        new RxPermissions(activity).requestEach(permissions).toList().subscribe(list -> {
            boolean granted = true, rationale = false;
            for (Permission p : list) {
                granted &= p.granted;
                // Rationale counts only for denied permissions.
                rationale |= !p.granted && p.shouldShowRequestPermissionRationale;
            }
            if (cb == null) return;
            // If one denial can be asked again, the result is refuse, even when another permission
            // is denied for good.
            if (granted) cb.ok(REQUEST_CODE);
            else if (rationale) cb.refuse(REQUEST_CODE);
            else cb.goSettings(REQUEST_CODE);
        }, Throwable::printStackTrace);
    }

    /**
     * Every method is empty, so override only the outcomes you need.
     */
    public static class PerCompatCallbackAdpt {
        public void ok(int requestCode) {
        }

        public void refuse(int requestCode) {
        }

        public void goSettings(int requestCode) {
        }
    }
}
