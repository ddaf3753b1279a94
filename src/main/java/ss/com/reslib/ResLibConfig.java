package ss.com.reslib;

import android.content.Context;
import android.support.annotation.DimenRes;
import android.util.TypedValue;

import com.library.host.HostHelper;
import com.library.util.piano.Tools;

/**
 * App-wide settings of the resource library and small unit helpers.
 */
public class ResLibConfig {
    /** Folder name used for the app's files on storage. */
    public static String APP_NAME = "fineartstudent";
    /** Address of the user agreement page, a setting (blank page until set). */
    public static String CLAUSE_HTML = "about:blank";
    /** Set once storage permission is granted. */
    public static boolean HAS_PERMISSION = false;
    /** WeChat app id of the payment in progress, set by the pay screens. */
    public static String WXPAY_APP_ID;

    public static int px(Context context, @DimenRes int dimenId) {
        // Rounded to whole pixels, and never 0 for a nonzero dimension.
        return context.getResources().getDimensionPixelSize(dimenId);
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 1 dp at density 1.5 gives 1.5 +
        // 0.5, so 2.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int getVersionCode(Context context) {
        return Tools.getVersionCode(context);
    }

    public static boolean isDebug() {
        return HostHelper.getInstance().isDebug();
    }
}
