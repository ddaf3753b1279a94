package ent.zalsafen.cn.update;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.FrameLayout;

import com.library.util.FileUtil;
import com.zalsafen.fineartstudent.BackendTest;
import com.zalsafen.fineartstudent.ui.main.MainActivity;
import com.zalsafen.fineartstudent.ui.my.activity.SetActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The update offered by the update check (settings and main screen): its dialog, the resumable download and the install. */
public class UpdateJobsTest extends BackendTest {
    private static final String APK = "apk/student-1.1.0.apk";
    private byte[] apk;
    private File file, tmp;

    @Before
    public void serveTheApk() throws Exception {
        // Each test has its own data dir, while FileProvider caches its roots statically.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        apk = backend.files.get(APK);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        String dir = FileUtil.getDownloadDir(app);
        file = new File(dir + "美术学生.apk");
        tmp = new File(dir + "美术学生.tmp");
        file.delete();
        tmp.delete();
    }

    /** The download notification, or null. */
    private Notification notification() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    /** The download notification's view as shown. */
    private View shown() {
        return notification().contentView.apply(app, new FrameLayout(app));
    }

    /** Opens the settings screen, waits for its version check and taps "check update": the update dialog. */
    private Dialog offered() {
        SetActivity s = start(SetActivity.class, null);
        await(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        s.findViewById(R.id.cml_check).performClick();
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_updates) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("版本2更新 修复已知问题", text(d, R.id.tv_vnnumber) + " " + text(d, R.id.tv_content));
        return d;
    }

    @Test
    public void updateDownloadsAndInstalls() throws Exception {
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        Dialog offer = offered();
        assertEquals(View.VISIBLE, offer.findViewById(R.id.tv_cancel_updates).getVisibility());
        offer.findViewById(R.id.tv_updates).performClick();
        Intent install = awaitStarted();
        assertEquals(Intent.ACTION_VIEW + " application/vnd.android.package-archive", install.getAction() + " " + install.getType());
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        assertFalse(tmp.exists());
        assertEquals(FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", file), install.getData());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals("美术学生.apk下载成功 点击安装", text(progress, R.id.download_file_tv) + " " + text(progress, R.id.download_speed_tv));
        progress.findViewById(R.id.download_speed_tv).performClick();
        assertEquals(install.getData(), shadowOf(app).getNextStartedActivity().getData());
    }

    /** A forced update can't be closed; the download resumes from the .tmp left behind; installs need the user's leave. */
    @Test
    public void forcedUpdateResumesThePartialFileAndAsksToAllowInstalls() throws Exception {
        backend.find("releases", "id", "1").addProperty("force_update", "1");
        Files.write(tmp.toPath(), new byte[1000]);
        Dialog offer = offered();
        assertEquals(View.GONE, offer.findViewById(R.id.iv_close).getVisibility());
        assertEquals(View.GONE, offer.findViewById(R.id.tv_cancel_updates).getVisibility());
        offer.findViewById(R.id.tv_updates).performClick();
        Intent settings = awaitStarted();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES + " package:" + app.getPackageName(), settings.getAction() + " " + settings.getData());
        byte[] resumed = apk.clone();
        Arrays.fill(resumed, 0, 1000, (byte) 0);
        assertArrayEquals(resumed, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void failedDownloadOffersRetry() throws Exception {
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        backend.files.remove(APK);
        offered().findViewById(R.id.tv_updates).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        await(() -> text(progress, R.id.download_file_tv).startsWith("下载失败"));
        assertEquals("重新下载", text(progress, R.id.download_speed_tv));
        backend.files.put(APK, apk);
        progress.findViewById(R.id.download_speed_tv).performClick();
        assertEquals(Intent.ACTION_VIEW, awaitStarted().getAction());
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
    }

    /** Without storage leave the main screen takes the update: a notification download, retried from it after a failure, then the install. */
    @Test
    public void withoutStorageLeaveTheMainScreenDownloadsInTheNotification() throws Exception {
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        start(MainActivity.class, null);
        await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.tv_updates) != null));
        Dialog offer = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.tv_updates) != null).findFirst().get();
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        backend.files.remove(APK);
        offer.findViewById(R.id.tv_updates).performClick();
        await(() -> notification() != null && "下载失败".equals(text(shown(), R.id.download_file_tv)));
        backend.files.put(APK, apk);
        shown().findViewById(R.id.download_speed_tv).performClick();
        Intent install = awaitStarted();
        assertEquals(FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", file), install.getData());
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        View shown = shown();
        assertEquals("下载成功 点击安装", text(shown, R.id.download_file_tv) + " " + text(shown, R.id.download_speed_tv));
        assertEquals(install.getData(), shadowOf(notification().contentIntent).getSavedIntent().getData());
    }
}
