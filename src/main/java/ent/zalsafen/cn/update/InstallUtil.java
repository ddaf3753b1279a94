package ent.zalsafen.cn.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.FileProvider;

import com.library.host.HostHelper;

import java.io.File;

/**
 * Opens the system installer for a downloaded APK. From API 24 the file is shared through
 * UpFileProvider (authority packageName + ".fileprovider"); from API 26 the user must allow this
 * app to install packages, otherwise that settings screen opens instead.
 */
public class InstallUtil {

    public static void installApk(File apk, Context context) {
        // Before API 26 no such permission exists, and the installer opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !context.getPackageManager().canRequestPackageInstalls()) {
            // The package: uri opens the setting for this app only; the installer is not started,
            // so the caller has to call again once it is allowed.
            Intent settings = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + context.getPackageName()));
            // NEW_TASK lets a non-Activity context start the screen.
            settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(settings);
            return;
        }
        context.startActivity(getFileIntent(context, apk));
    }

    public static Intent getFileIntent(File apk) {
        // Uses the application context for callers that have none of their own.
        return getFileIntent(HostHelper.getInstance().getAppContext(), apk);
    }

    private static Intent getFileIntent(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed when context is not an Activity, as with the application context above.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must equal the provider's declared authority, or getUriForFile throws
            // IllegalArgumentException.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            // Without the grant the installer cannot read the content uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // Plain file uri; from API 24 it would throw FileUriExposedException.
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }
}
