/*
 * Runs each courier job end to end through the delivery module's own screens against the test
 * server, and checks both what the screens show and what the server's waybill records hold
 * afterwards. Most tests start from signedIn, which stores a token in LoginStore, and openModule,
 * which returns the list screen once its first tab has rows. No screen is launched automatically:
 * each started Intent is taken from the activity's shadow and built into the next activity by
 * hand, so every hop in a flow is asserted. The server's jdOrders list is shared state and is read
 * or changed only while holding the server.state() lock, the same lock order() takes.
 */
package com.jd.android.open.devlivery;

import com.jd.android.open.devlivery.ui.LoadingDialogHelper;
import org.robolectric.android.controller.ActivityController;
import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garledex.app.user.v.LogoutActivity;
import com.google.gson.JsonElement;
import com.jd.android.open.devlivery.activity.JDDeliveryAgainDetailActivity;
import com.jd.android.open.devlivery.activity.JDDeliveryCannotActivity;
import com.jd.android.open.devlivery.activity.JDDeliveryConfirmPackageActivity;
import com.jd.android.open.devlivery.activity.JDDeliveryScanActivity;
import com.jd.android.open.devlivery.activity.JDMainActivity;
import com.jd.android.open.devlivery.bean.JDCrowdOrderDTO;
import com.jd.android.open.devlivery.login.JDAuthActivity;
import com.jd.android.open.devlivery.login.util.LoginStore;
import com.jd.android.open.devlivery.utils.PreferenceStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The delivery module's jobs, each through its own screens against the stand-in server.
 */
public class JDDeliveryJobsTest extends JdTestBase {

    @Test
    public void signInOpensTheOrderList() throws Exception {
        // Without a stored login, opening the module has to go through the sign-in screen first
        // instead of straight to the list.
        LoginStore.clear(RuntimeEnvironment.getApplication());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        JDDeliveryManager.openJDDelivery(host, PARTNER_ID);
        Intent toAuth = shadowOf(host).getNextStartedActivity();
        assertEquals(JDAuthActivity.class.getName(), toAuth.getComponent().getClassName());
        JDAuthActivity auth = Robolectric.buildActivity(JDAuthActivity.class, toAuth).setup().get();

        WebView webView = auth.findViewById(R.id.wv_auth);
        // Acts as the browser: it fetches the page the web view was told to load, posts the form
        // with the hidden fields and returns the redirect's Location without following it.
        String redirect = submitSignInPage(shadowOf(webView).getLastLoadedUrl(), USERNAME, PASSWORD);
        // The client must claim the redirect by returning true, so that the module handles the
        // authorization code itself instead of letting the web view load the redirect page.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, redirect));

        // Exchanging the code for tokens finishes off the main thread, so the test waits until the
        // next screen has been started.
        waitFor(() -> shadowOf(auth).peekNextStartedActivity() != null);
        assertEquals(JDMainActivity.class.getName(), shadowOf(auth).getNextStartedActivity().getComponent().getClassName());
        assertTrue(auth.isFinishing());
        assertTrue(LoginStore.isLogin(auth));
        // The courier and site ids are expected to be stored right after sign-in, so later
        // requests can use them without another lookup.
        assertEquals(2001, (int) PreferenceStore.getCourierId(auth));
        assertEquals(301, (int) PreferenceStore.getSiteId(auth));
    }

    @Test
    public void ordersShowByTab() throws Exception {
        signedIn();
        // Changing the server's records under its lock keeps them from being read half-written by
        // a request thread.
        synchronized (server.state()) {
            for (JsonElement item : server.state().list("jdOrders")) {
                // The quotes and non-ASCII text check that the address reaches the list unchanged
                // after the JSON round trip.
                item.getAsJsonObject().addProperty("receiveAddress", "中关村大街27号 \"东门\"");
            }
        }
        JDMainActivity main = openModule();
        // 配送中: the first page of the courier's delivering waybills and the intercept banner
        assertEquals(10, list(main, 0).getAdapter().getCount());
        assertEquals("中关村大街27号 \"东门\"", ((JDCrowdOrderDTO) list(main, 0).getAdapter().getItem(0)).getReceiveAddress());
        // The interception banner comes from a separate answer, so it is waited for instead of
        // checked at once.
        waitFor(() -> main.tipTextView.getVisibility() == View.VISIBLE);
        assertTrue(main.tipTextView.getText().toString().contains("1单被拦截"));

        ((TabLayout) main.findViewById(R.id.jddelivery_list_tab)).getTabAt(3).select();
        // The fourth tab fills only after it is selected, so the test waits for a non-empty
        // adapter before it reads the first row.
        waitFor(() -> list(main, 3).getAdapter() != null && list(main, 3).getAdapter().getCount() > 0);
        JDCrowdOrderDTO refused = (JDCrowdOrderDTO) list(main, 3).getAdapter().getItem(0);
        // The row is checked against the server's record by waybill code, which must hold status
        // 90.
        assertEquals(90, order(refused.getWaybillCode()).get("statusId").getAsInt());
        // the loading overlay is hidden once the lists have come
        assertFalse(LoadingDialogHelper.getInstance().isShow());
    }

    @Test
    public void markReceived() throws Exception {
        signedIn();
        JDMainActivity main = openModule();
        ListView list = list(main, 0);
        // Only a row whose waybill flag is 1 shows the receive button; intercepted rows do not.
        int position = firstNormalRow(list);
        String code = ((JDCrowdOrderDTO) list.getAdapter().getItem(position)).getWaybillCode();

        // row() builds a new view from the adapter for that position, and a click on its button
        // starts the same flow as a click on the row on screen.
        row(list, position).findViewById(R.id.jddelivery_task_list_receive_btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog has to name the waybill code being delivered.
        assertTrue(((TextView) confirm.findViewById(R.id.jddelivery_dialog_received_content_tv)).getText().toString().contains(code));
        confirm.findViewById(R.id.jddelivery_dialog_received_confirm_btn).performClick();

        // The server's status change to 80 is the proof that the confirmation was sent.
        waitFor(() -> order(code).get("statusId").getAsInt() == 80);
        // the list reloads without the delivered waybill
        waitFor(() -> list.getAdapter().getCount() > 0 && !codes(list).contains(code));
    }

    @Test
    public void reportUndeliverableWithReasonAndResendTime() throws Exception {
        signedIn();
        JDMainActivity main = openModule();
        ListView list = list(main, 0);
        int position = firstNormalRow(list);
        String code = ((JDCrowdOrderDTO) list.getAdapter().getItem(position)).getWaybillCode();

        row(list, position).findViewById(R.id.jddelivery_task_list_cannot_btn).performClick();
        // The resend choice opens the undeliverable screen, and the type 100 it receives is the
        // status the server later records.
        ShadowDialog.getLatestDialog().findViewById(R.id.jddelivery_dialog_cannot_resend_ll).performClick();
        Intent toCannot = shadowOf(main).getNextStartedActivity();
        assertEquals(100, toCannot.getIntExtra("mType", 0));
        JDDeliveryCannotActivity cannot = Robolectric.buildActivity(JDDeliveryCannotActivity.class, toCannot).setup().get();

        // the reason: the list the server offers for a failed delivery
        TextView reasonField = cannot.findViewById(R.id.jddelivery_activity_cannot_reason_tv);
        // Reasons load in the background, so a dialog opened too early has an empty list. In that
        // case it is closed and false is returned, and waitFor tries again. Once reasons exist,
        // the first one is picked and confirmed.
        waitFor(() -> {
            reasonField.performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ListView reasons = dialog.findViewById(R.id.dialog_choose_reason_reasonList_rev);
            if (reasons.getAdapter().getCount() == 0) {
                dialog.findViewById(R.id.dialog_choose_reason_delete_iv).performClick();
                return false;
            }
            reasons.performItemClick(null, 0, 0);
            dialog.findViewById(R.id.dialog_choose_reason_confirm_btn).performClick();
            return true;
        });
        // The first reason the server offers must end up in the reason field.
        assertEquals("客户不在家", reasonField.getText().toString());

        // no resend time yet: asked for it, nothing sent
        cannot.findViewById(R.id.jddelivery_activity_cannot_confirm_btn).performClick();
        assertEquals("请选择再投时间", ShadowToast.getTextOfLatestToast());

        cannot.findViewById(R.id.jddelivery_activity_cannot_resendTime_tv).performClick();
        Dialog times = ShadowDialog.getLatestDialog();
        ((ListView) times.findViewById(R.id.dialog_change_time_time_rev)).performItemClick(null, 0, 0);
        times.findViewById(R.id.dialog_change_time_confirm_btn).performClick();
        String shown = ((TextView) cannot.findViewById(R.id.jddelivery_activity_cannot_resendTime_tv)).getText().toString();
        // The shown time is a date followed by a whole hour with one or two digits, as in "9:00"
        // or "14:00".
        assertTrue(shown, shown.matches("\\d{4}-\\d{2}-\\d{2} \\d{1,2}:00"));

        // Toggling the switch leads the server to record redeliveryType 1 for this waybill.
        cannot.findViewById(R.id.jddelivery_activity_cannot_switch_cb).performClick();
        cannot.findViewById(R.id.jddelivery_activity_cannot_confirm_btn).performClick();
        waitFor(() -> shadowOf(cannot).peekNextStartedActivity() != null);
        Intent toDetail = shadowOf(cannot).getNextStartedActivity();
        assertEquals(JDDeliveryAgainDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        // The server keeps the time with seconds added, so a shown "…14:00" is stored as
        // "…14:00:00".
        assertEquals(shown + ":00", order(code).get("orderRedeliverTime").getAsString());
        assertEquals(100, order(code).get("statusId").getAsInt());
        assertEquals("客户不在家", order(code).get("reason").getAsString());
        assertEquals(1, order(code).get("redeliveryType").getAsInt());

        // turning the device rebuilds the result page without reopening the list; closing it does
        ActivityController<JDDeliveryAgainDetailActivity> again = Robolectric.buildActivity(JDDeliveryAgainDetailActivity.class, toDetail).setup();
        // recreate stands for turning the device; the rebuilt result page must not start the list
        // screen again.
        again.recreate();
        assertNull(shadowOf(again.get()).getNextStartedActivity());
        again.get().finish();
        // The list screen is only started once the finished page is torn down, so the lifecycle
        // has to run through to destroy before the check.
        again.pause().stop().destroy();
        assertEquals(JDMainActivity.class.getName(), shadowOf(again.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void typeBatchCodeAndConfirmPickup() throws Exception {
        signedIn();
        JDMainActivity main = openModule();
        // Granting camera permission up front lets the scan screen start without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.jddelivery_activity_jdlist_scan_btn).performClick();
        Intent toScan = shadowOf(main).getNextStartedActivity();
        JDDeliveryScanActivity scan = Robolectric.buildActivity(JDDeliveryScanActivity.class, toScan).setup().get();

        // Switches the scan screen to typed entry, so no camera frame is needed to give a batch
        // code.
        scan.findViewById(R.id.goto_input).performClick();
        ((EditText) scan.findViewById(R.id.input_packageNum)).setText("PC2024052001");
        scan.findViewById(R.id.goto_confirm).performClick();
        waitFor(() -> shadowOf(scan).peekNextStartedActivity() != null);
        Intent toConfirm = shadowOf(scan).getNextStartedActivity();
        JDDeliveryConfirmPackageActivity confirm = Robolectric.buildActivity(JDDeliveryConfirmPackageActivity.class, toConfirm).setup().get();
        assertEquals("PC2024052001", ((TextView) confirm.findViewById(R.id.jddelivery_activity_confirm_package_batchCode_tv)).getText().toString());
        // The batch holds two waybills, and each gets one row on the confirm screen.
        assertEquals(2, ((LinearLayout) confirm.findViewById(R.id.jddelivery_activity_confirm_package_waybillCodeList_ll)).getChildCount());

        confirm.findViewById(R.id.jddelivery_activity_confirm_package_confirm_btn).performClick();
        // Confirming on the screen opens a second confirmation dialog, and only its confirm button
        // sends the pickup.
        ShadowDialog.getLatestDialog().findViewById(R.id.jddelivery_dialog_confirm_btn).performClick();
        waitFor(confirm::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
        assertEquals("取件成功", ShadowToast.getTextOfLatestToast());
        // Both waybills of the batch changed on the server: one moved to status 60, and the other
        // was assigned to courier 2001.
        assertEquals(60, order("JDV1000000016").get("statusId").getAsInt());
        assertEquals(2001, order("JDV1000000017").get("courierId").getAsInt());

        // The confirm screen's OK result is fed back to the scan screen, which then also finishes
        // with OK, so the result reaches the screen that started the scan.
        shadowOf(scan).receiveResult(toConfirm, Activity.RESULT_OK, new Intent());
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
    }

    @Test
    public void logoutClosesTheModule() throws Exception {
        signedIn();
        JDMainActivity main = openModule();
        // Building the logout screen with a title is enough to close the open list screen and
        // clear the stored login.
        Robolectric.buildActivity(LogoutActivity.class, new Intent().putExtra("title", "登录已失效")).setup();
        assertTrue(main.isFinishing());
        assertFalse(LoginStore.isLogin(RuntimeEnvironment.getApplication()));
    }

    /**
     * Scans rows in order and returns the first whose flag is 1. If there is none it throws an
     * AssertionError, so the test fails with a clear message instead of a bad index.
     */
    private static int firstNormalRow(ListView list) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((JDCrowdOrderDTO) list.getAdapter().getItem(i)).getWaybillFlag() == 1) {
                return i;
            }
        }
        throw new AssertionError("no deliverable waybill");
    }

    private static View row(ListView list, int position) {
        // A null convertView makes the adapter inflate and bind a new row view for that position.
        return list.getAdapter().getView(position, null, list);
    }

    private static java.util.List<String> codes(ListView list) {
        java.util.List<String> codes = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // The instanceof check skips any item that is not a waybill, so the cast cannot fail.
            if (item instanceof JDCrowdOrderDTO) {
                codes.add(((JDCrowdOrderDTO) item).getWaybillCode());
            }
        }
        return codes;
    }
}
