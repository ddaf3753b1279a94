/*
 * Checks that the splash screen waits between 500 and 700 ms and then opens either the guide or
 * the main screen, depending on the setting_first_launcher preference. It also checks that the
 * guide's next button works only on the last of its three pages and that this click clears the
 * preference.
 */
package com.zalsafen.fineartstudent.ui.splash;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.library.util.PreferencesUtils;
import com.zalsafen.fineartstudent.BackendTest;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.ui.main.MainActivity;

import org.junit.Test;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashJobsTest extends BackendTest {

    private SplashActivity waitSplash() {
        SplashActivity splash = start(SplashActivity.class, null);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        // Nothing may start within the first 500 ms; after 200 ms more the splash must be
        // finishing.
        assertNull("left before its delay", shadowOf(app).peekNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(splash.isFinishing());
        return splash;
    }

    @Test
    public void firstLaunchShowsGuide() {
        waitSplash();
        nextStarted(GuideActivity.class);
    }

    @Test
    public void guideLastPageButtonOpensMain() {
        GuideActivity guide = start(GuideActivity.class, null);
        ViewPager pager = guide.findViewById(R.id.viewPager);
        View next = guide.findViewById(R.id.next_btn);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2, false);
        shadowOf(getMainLooper()).idle();
        assertTrue(next.isEnabled());
        assertEquals(1f, next.getAlpha(), 0f);
        assertEquals(255, ((ImageView) next).getImageAlpha());
        next.performClick();
        // The click stores false, so later launches skip the guide.
        assertFalse(PreferencesUtils.getInstance().getBoolean("setting_first_launcher", true));
        nextStarted(MainActivity.class);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void guideButtonIsInertBeforeLastPage() {
        GuideActivity guide = start(GuideActivity.class, null);
        ViewPager pager = guide.findViewById(R.id.viewPager);
        View next = guide.findViewById(R.id.next_btn);
        // On pages 0 and 1 the button is disabled, so a click starts nothing. The preference keeps
        // reading true, its default when unset.
        for (int page = 0; page < 2; page++) {
            pager.setCurrentItem(page, false);
            shadowOf(getMainLooper()).idle();
            next.performClick();
            assertFalse(next.isEnabled());
            assertNull(shadowOf(app).getNextStartedActivity());
        }
        assertTrue(PreferencesUtils.getInstance().getBoolean("setting_first_launcher", true));
    }

    @Test
    public void laterLaunchGoesStraightToMain() {
        // With the preference false, the splash opens the main screen directly.
        PreferencesUtils.getInstance().putBoolean("setting_first_launcher", false);
        waitSplash();
        nextStarted(MainActivity.class);
    }
}
