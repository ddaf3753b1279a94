package com.zalsafen.fineartstudent;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.library.common.Constants;
import com.library.common.LocalSaveServ;
import com.library.util.res.ClickUtil;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the screen tests: a fresh backend stand-in per test, the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    /**
     * Static so stopBackend sees every controller that start() made; it is emptied after each
     * test.
     */
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();
    protected Backend backend;
    protected Application app;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        app = RuntimeEnvironment.getApplication();
        // commit, not apply, so the host is stored before the first screen requests.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(MyApp.KEY_API_HOST, backend.url()).commit();
        // ClickUtil's last-click time is static and outlives a test, while the clock starts again with each.
        Field f = ClickUtil.class.getDeclaredField("sLastClickTime");
        f.setAccessible(true);
        // Zeroed so the first click of a test is not dropped as a repeat.
        f.setLong(null, 0);
    }

    @After
    public void stopBackend() {
        backend.stop();
        // Static payment and account switches; reset so one test's payment does not carry into the
        // next.
        PayTask.setPaid(false);
        WXAPIFactory.setPaid(false);
        WXAPIFactory.setAccount(WXAPIFactory.ACCOUNT);
        Constants.temporaryToken = null; // a WeChat sign-up's token, static
        // Destroyed, so the screens of this test take no more events (EventBus) in the next ones.
        for (ActivityController<?> c : STARTED) {
            try {
                // A controller that fails mid-teardown throws; it is ignored so the rest are still
                // destroyed.
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
        STARTED.clear();
    }

    /** Signs in seeded user 1 (phone bound, profile complete). */
    protected void signIn() {
        LocalSaveServ.saveToken(app, "token-user-1");
        LocalSaveServ.saveBindPhoneStatus(app, true);
        LocalSaveServ.saveInfoWhole(app, true);
    }

    /** Runs the main looper's due messages until done holds, for up to 10 s. */
    protected static void await(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(getMainLooper()).idle();
        }
        assertTrue("condition not reached", done.getAsBoolean());
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // Without an intent, an explicit one for cls is built.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent == null ? new Intent(RuntimeEnvironment.getApplication(), cls) : intent);
        STARTED.add(c);
        return c.setup().get();
    }

    /** Waits for the next activity the app starts. */
    protected Intent awaitStarted() {
        Intent[] next = new Intent[1];
        // The assignment inside the condition keeps the first intent found, since
        // getNextStartedActivity removes it from the queue.
        await(() -> next[0] != null || (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The text of the TextView id in a screen: an Activity, Dialog or View. */
    protected static String text(Object screen, int id) {
        // Anything that is not a View or a Dialog is cast to Activity, so another type throws
        // ClassCastException.
        View v = screen instanceof View ? ((View) screen).findViewById(id)
                : screen instanceof Dialog ? ((Dialog) screen).findViewById(id) : ((Activity) screen).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The row view at an adapter position, after laying the list out. */
    protected static View row(RecyclerView rv, int pos) {
        // Width exactly 1080, height up to 20000, so rows within that height are laid out; past it
        // findViewByPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.getLayoutManager().findViewByPosition(pos);
    }

    /** The newest row of the backend's orders. */
    protected JsonObject lastOrder() {
        // Last element of the orders table; throws if the table is empty.
        return backend.table("orders").get(backend.table("orders").size() - 1).getAsJsonObject();
    }

    /** The activity the app started next, asserted to be of the given class. */
    protected Intent nextStarted(Class<?> cls) {
        // Consumes the intent, so the next call sees the one after it.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity started", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }
}
