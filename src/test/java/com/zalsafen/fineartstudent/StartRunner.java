package com.zalsafen.fineartstudent;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Duration;

import backend.Backend;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start (not a test; left out of the default run): starts the backend stand-in, launches the manifest's
 * launcher activity under Robolectric, follows the screens the app opens (through the guide as a first-time
 * user) and writes a PNG and the on-screen texts of each screen to <build dir>/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartRunner {
    private File out;
    private Application app;

    @Test
    public void start() throws Exception {
        // Two levels above the folder holding robolectric.properties; start/ is created there.
        out = new File(new File(StartRunner.class.getResource("/robolectric.properties").toURI()).getParentFile().getParentFile(), "start");
        out.mkdirs();
        Backend backend = Backend.start();
        try {
            app = RuntimeEnvironment.getApplication();
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString(MyApp.KEY_API_HOST, backend.url()).commit();
            Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // At most 5 screens; ends early when a screen starts none of the app's activities.
            for (int screens = 0; next != null && screens < 5; screens++) {
                Activity a = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                String name = a.getClass().getSimpleName();
                run(300);
                save(a, name);
                ViewPager guide = a.findViewById(R.id.viewPager);
                // A pager with next_btn marks the guide. Page 0 is already saved as name, each
                // later page as name-page, then next is pressed.
                if (guide != null && a.findViewById(R.id.next_btn) != null) {
                    for (int page = 1; page < guide.getAdapter().getCount(); page++) {
                        guide.setCurrentItem(page, false);
                        run(300);
                        save(a, name + "-" + page);
                    }
                    a.findViewById(R.id.next_btn).performClick();
                }
                // Up to 4 s for the app to open another screen; if none opens, the settled screen
                // overwrites the first files of the same name.
                if (!run(4000)) save(a, name); // a screen that stays is saved again once settled
                next = shadowOf(app).getNextStartedActivity();
            }
        } finally {
            backend.stop();
        }
    }

    /**
     * Lets the app run for up to ms (main looper and its delayed messages, HTTP answers from their threads);
     * true as soon as the app has started another of its activities (system screens, e.g. permission requests, are not followed).
     */
    private boolean run(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(50);
            // idleFor moves the looper clock by the same 50 ms so delayed messages fire on time,
            // while the sleep lets HTTP threads answer.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(app).peekNextStartedActivity();
            // An intent with no component, such as a system screen, is consumed and logged so it
            // cannot stand before the app's own next activity.
            if (next != null && next.getComponent() == null) {
                System.out.println("start: not followed: " + shadowOf(app).getNextStartedActivity());
            } else if (next != null) {
                return true;
            }
        }
        return false;
    }

    private void save(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        // The decor view must already be laid out; a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(out, name + ".png"));
             PrintWriter txt = new PrintWriter(new File(out, name + ".txt"), "UTF-8")) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            texts(root, txt);
        }
        System.out.println("start: " + name + " -> " + new File(out, name + ".png"));
    }

    private static void texts(View v, PrintWriter txt) {
        // Hidden or off-screen views and their children are skipped; texts are written
        // depth-first, in child order.
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) txt.println(((TextView) v).getText());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), txt);
        }
    }
}
