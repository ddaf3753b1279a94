package com.zalsafen.shop;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalsafen.fineartstudent.BackendTest;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the shop screen tests. */
public abstract class ShopTest extends BackendTest {

    /** A click on a view guarded by ClickUtil (1 s between clicks). */
    static void guardedClick(View v) {
        // Moving the clock 2 s past the last click clears the 1 s guard, so the click is not
        // dropped.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        v.performClick();
    }

    /** The spec dialog just opened, its attribute rows laid out (each row picks its first tag). */
    static Dialog specDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView groups = d.findViewById(R.id.recyclerView_dialog);
        // Asking for each row binds it, which selects its first tag. A dialog without an adapter
        // is returned as it is.
        for (int i = 0; groups.getAdapter() != null && i < groups.getAdapter().getItemCount(); i++) row(groups, i);
        return d;
    }

    static void toast(String expected) {
        // Toasts often follow an asynchronous response, so this polls rather than reading once.
        await(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Confirms the latest CommonTipDialog after checking its message. */
    static void confirmTip(String message) {
        // Idling first runs any posted work that shows the dialog before it is read.
        shadowOf(getMainLooper()).idle();
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        org.junit.Assert.assertEquals(message, text(d, R.id.message_tv));
        d.findViewById(R.id.right_btn).performClick();
    }
}
