/*
 * Tests the auto-take switch on AutoGrabActivity. Each test seeds a logged-in user's real-name,
 * contract and auto-take flags in the server state, opens the page, and drives the switch through
 * its description popup or two-button dialog. openPage must run first, because it sets the
 * activity field that every other helper reads. Assertions then read back the same user object, so
 * they see what the server changed and not only what the screen shows. Each test logs in with its
 * own phone number.
 */
package com.garledex.app.autograb;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;


import com.garledex.app.AppTestBase;
import com.garledex.app.R;
import com.garledex.app.autograb.activity.AutoGrabActivity;
import com.google.gson.JsonObject;
import com.wz.viphrm.frame.widget.dialog.TwoBtnDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Automatic task taking: turning it on (or being sent to real name / signing first) and off.
 */
public class AutoGrabActivityTest extends AppTestBase {

    /**
     * Set only by openPage, so agreeToTurnOn, confirmDialog and the assertions need openPage to
     * have run.
     */
    private AutoGrabActivity activity;

    /** A user with this real-name state and contract state, on the auto-take page. */
    private JsonObject openPage(String phone, int identityStatus, int isSigning, int autoGetTask) {
        JsonObject user = loginAs(phone);
        // The flags are written while holding the lock on server.state(), so they never interleave
        // with other code that holds that lock.
        synchronized (server.state()) {
            user.addProperty("identityStatus", identityStatus);
            user.addProperty("isSigning", isSigning);
            user.addProperty("autoGetTask", autoGetTask);
        }
        // setup() takes the activity through create, start and resume. The switch and the detail
        // arrive later from the server, so the next lines poll instead of asserting at once.
        activity = Robolectric.buildActivity(AutoGrabActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.img_autograb) != null);
        // the detail has come once the scene rows are there
        LinearLayout rows = activity.findViewById(R.id.layout_grabview);
        waitFor(() -> rows.getChildCount() > 0);
        return user;
    }

    /** Taps the switch (off), waits for the description popup and agrees. */
    private void agreeToTurnOn() {
        // Advances the main looper's clock by one second so any delayed tasks already queued run
        // before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.img_autograb).performClick();
        waitFor(() -> latestPopup() != null && latestPopup().isShowing());
        View popup = latestPopup().getContentView();
        LinearLayout tips = popup.findViewById(R.id.layout_tips);
        // The popup must list exactly three tips; any other count fails here.
        assertEquals(3, tips.getChildCount());
        popup.findViewById(R.id.btn_agree).performClick();
    }

    /**
     * Returns null until a popup has been shown, which is why callers check for null before
     * isShowing.
     */
    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the right ("确认") button of the newest two-button dialog. */
    private static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails instead of tapping when the newest dialog is of another type or is already
        // dismissed.
        assertTrue(dialog instanceof TwoBtnDialog && dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dialog.findViewById(R.id.text_btn_right).performClick();
    }

    @Test
    public void turnsOnWhenRealNameAndContractAreDone() {
        // identityStatus 3 and isSigning 1 are the values this test uses for real name done and
        // contract signed. Auto-take starts off.
        JsonObject user = openPage("13900002001", 3, 1, 0);
        assertEquals(View.GONE, activity.findViewById(R.id.layout_grabdetail).getVisibility());

        agreeToTurnOn();
        waitFor(() -> activity.findViewById(R.id.layout_grabdetail).getVisibility() == View.VISIBLE);
        // Checked on the server's user object, which proves the turn-on request reached the
        // server.
        assertEquals(1, user.get("autoGetTask").getAsInt());
        assertFalse(latestPopup().isShowing());
    }

    @Test
    public void turnsOffAfterConfirmation() {
        JsonObject user = openPage("13900002002", 3, 1, 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_grabdetail).getVisibility());

        // Turning off uses no popup: the tap opens a confirmation dialog straight away.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.img_autograb).performClick();
        confirmDialog();
        waitFor(() -> activity.findViewById(R.id.layout_grabdetail).getVisibility() == View.GONE);
        assertEquals(0, user.get("autoGetTask").getAsInt());
    }

    @Test
    public void sendsToRealNameFirst() {
        // identityStatus 0 means real name is not done. Agreeing then opens a dialog instead of
        // turning the switch on, and confirming it starts a web page.
        JsonObject user = openPage("13900002003", 0, 1, 0);
        agreeToTurnOn();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TwoBtnDialog);
        confirmDialog();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://cdn.authcenter.example/realname", next.getStringExtra("url"));
        // The switch stays off on the server as well as on screen.
        assertEquals(0, user.get("autoGetTask").getAsInt());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_grabdetail).getVisibility());
    }

    @Test
    public void sendsToSigningWithTheServersPage() {
        JsonObject user = openPage("13900002004", 3, 0, 0);
        agreeToTurnOn();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TwoBtnDialog);
        confirmDialog();

        Intent next = shadowOf(activity).getNextStartedActivity();
        // The URL carries the server's own user id, so it must have come back from the server for
        // this user.
        assertEquals("https://cdn.payroll.example/contractsign?userId=" + user.get("id").getAsLong(),
                next.getStringExtra("url"));
        assertEquals(0, user.get("autoGetTask").getAsInt());
    }
}
