/*
 * Robolectric tests of the main screen, run against the fake backend that BackendTest provides.
 * They check that the bottom tabs drive the view pager, that the login gate sends a signed-out or
 * incomplete user elsewhere, the double-back exit, and the update dialog built from the backend's
 * releases table. open() fills the three fields that tap() and assertOn() rely on, so each test
 * calls it before using them.
 */
package com.zalsafen.fineartstudent.ui.main;

import android.Manifest;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.library.common.LocalSaveServ;
import com.zalsafen.fineartstudent.BackendTest;
import com.zalsafen.fineartstudent.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import ent.zalsafen.cn.registers.FillinPersonInfoActivity;
import ent.zalsafen.cn.registers.LoginsActivity;
import ss.com.reslib.ResLibConfig;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * These are set only by open(), and tap() and assertOn() dereference them.
 */
public class MainJobsTest extends BackendTest {
    private MainActivity main;
    private ViewPager pager;
    private ViewGroup tabs;

    private void open() {
        main = start(MainActivity.class, null);
        pager = main.findViewById(R.id.main_vp);
        tabs = main.findViewById(R.id.main_bottom_navigation_bar);
    }

    /**
     * Idling the main looper runs the page change or activity start that the click posted, so the
     * assertions see its result.
     */
    private void tap(int tab) {
        tabs.getChildAt(tab).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Exactly one child of the bar may be selected, and it must be the one at the pager's index; a
     * second selected tab fails the loop.
     */
    private void assertOn(int tab) {
        assertEquals(tab, pager.getCurrentItem());
        for (int i = 0; i < tabs.getChildCount(); i++) assertEquals(i == tab, tabs.getChildAt(i).isSelected());
    }

    /**
     * Only a showing dialog that contains the version-number view counts, so other dialogs are
     * skipped; the result is null when none matches.
     */
    private static Dialog updateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tv_vnnumber) != null) return d;
        }
        return null;
    }

    @Test
    public void tabsSwitchPagerWhenSignedIn() {
        signIn();
        open();
        assertOn(0);
        tap(1);
        assertOn(1);
        tap(2);
        assertOn(2);
        tap(0);
        assertOn(0);
    }

    @Test
    public void loginGateOpensLoginOrProfileAndKeepsTab() {
        // Signed out, both the tab tap and a direct pager change start the login screen, and the
        // pager falls back to 0.
        open();
        tap(2);
        nextStarted(LoginsActivity.class);
        assertOn(0);
        pager.setCurrentItem(1);
        shadowOf(getMainLooper()).idle();
        nextStarted(LoginsActivity.class);
        assertOn(0);
        signIn();
        // The user is signed in but the saved info is marked incomplete, so the gate now opens the
        // fill-in screen instead of login.
        LocalSaveServ.saveInfoWhole(app, false);
        tap(1);
        nextStarted(FillinPersonInfoActivity.class);
        assertOn(0);
    }

    @Test
    public void backTwiceWithinASecondLeaves() throws InterruptedException {
        open();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(main.getString(R.string.toast_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // 1100 ms is past the one-second window, so the next press starts a new window instead of
        // exiting.
        Thread.sleep(1100); // the app reads the real clock (System.currentTimeMillis)
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse("a press after the window only restarts it", main.isFinishing());
        // This press lands well inside a second of the previous one, so the activity finishes.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void updateCheckShowsNewerRelease() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // This guard keeps the test meaningful: the seeded release 2 must be newer than the
        // installed version code.
        assertTrue("seed release 2 is newer than the installed version", ResLibConfig.getVersionCode(app) < 2);
        open();
        await(() -> updateDialog() != null);
        Dialog d = updateDialog();
        assertEquals("版本2更新", ((TextView) d.findViewById(R.id.tv_vnnumber)).getText().toString());
        assertEquals("修复已知问题", ((TextView) d.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void updateCheckShowsNothingWithoutRelease() {
        while (backend.table("releases").size() > 0) backend.table("releases").remove(0);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        open();
        // The test waits for a log line under tag http that begins with that prefix, so the
        // missing dialog is checked only after that line is logged.
        await(() -> ShadowLog.getLogsForTag("http").stream().anyMatch(l -> l.msg.startsWith("17001")));
        assertNull(updateDialog());
    }
}
