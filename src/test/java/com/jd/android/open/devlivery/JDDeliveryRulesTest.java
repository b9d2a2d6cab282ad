/*
 * Checks three rules the delivery jobs depend on: a sign-in redirect whose state was changed is
 * refused, an intercepted waybill can only be refused, and a camera-scanned batch leaves its
 * intercepted waybill with the server unchanged. The scan test drives the camera by hand: it fires
 * the preview surface's callbacks, fixes the preview size and pushes one NV21 frame that frame()
 * builds from a QR code. Each result is checked on screen and in the server's record through
 * order().
 */
package com.jd.android.open.devlivery;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jd.android.open.devlivery.activity.JDDeliveryConfirmPackageActivity;
import com.jd.android.open.devlivery.activity.JDDeliveryScanActivity;
import com.jd.android.open.devlivery.activity.JDDeliveringDetailActivity;
import com.jd.android.open.devlivery.activity.JDMainActivity;
import com.jd.android.open.devlivery.bean.JDCrowdOrderDTO;
import com.jd.android.open.devlivery.login.JDAuthActivity;
import com.jd.android.open.devlivery.login.util.LoginStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Rules the delivery jobs rest on: the sign-in redirect's state, intercepted waybills, and a
 * camera-scanned batch whose intercepted waybill is not handed over.
 */
public class JDDeliveryRulesTest extends JdTestBase {

    @Test
    public void signInRedirectWithOtherStateIsRefused() throws Exception {
        LoginStore.clear(RuntimeEnvironment.getApplication());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        JDDeliveryManager.openJDDelivery(host, PARTNER_ID);
        JDAuthActivity auth = Robolectric.buildActivity(JDAuthActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        WebView webView = auth.findViewById(R.id.wv_auth);
        String redirect = submitSignInPage(shadowOf(webView).getLastLoadedUrl(), USERNAME, PASSWORD);

        // Only the state parameter is replaced, so the code in the redirect is still valid; the
        // refusal has to come from the state not matching the one the module sent.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, redirect.replaceAll("state=[^&]*", "state=forged"));
        waitFor(() -> true);
        assertEquals("授权失败，请重试", ShadowToast.getTextOfLatestToast());
        // A refused redirect starts no screen and stores no login.
        assertNull(shadowOf(auth).getNextStartedActivity());
        assertFalse(LoginStore.isLogin(auth));
    }

    @Test
    public void interceptedWaybillCanOnlyBeRefused() throws Exception {
        signedIn();
        JDMainActivity main = openModule();
        android.widget.ListView list = list(main, 0);
        int position = 0;
        // Walks from the top to the first row whose flag is not 1, which is an intercepted
        // waybill.
        while (((JDCrowdOrderDTO) list.getAdapter().getItem(position)).getWaybillFlag() == 1) {
            position++;
        }
        android.view.View row = list.getAdapter().getView(position, null, list);
        // An intercepted row offers the reject button and hides the receive button.
        assertEquals(android.view.View.VISIBLE, row.findViewById(R.id.jddelivery_task_list_reject_btn).getVisibility());
        assertEquals(android.view.View.GONE, row.findViewById(R.id.jddelivery_task_list_receive_btn).getVisibility());

        list.performItemClick(row, position, position);
        Intent toDetail = shadowOf(main).getNextStartedActivity();
        JDDeliveringDetailActivity detail = Robolectric.buildActivity(JDDeliveringDetailActivity.class, toDetail).setup().get();
        // The warning dialog opens after the detail screen loads its data, so the test waits until
        // it is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("该运单已被拦截，请勿配送", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.jddelivery_dialog_received_content_tv)).getText().toString());
        // On the detail screen only reject remains available for this waybill.
        assertEquals(android.view.View.GONE, detail.findViewById(R.id.delivery_btn).getVisibility());
        assertEquals(android.view.View.VISIBLE, detail.findViewById(R.id.reject_btn).getVisibility());
    }

    @Test
    public void scannedBatchLeavesInterceptedWaybillOut() throws Exception {
        signedIn();
        JDMainActivity main = openModule();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.jddelivery_activity_jdlist_scan_btn).performClick();
        JDDeliveryScanActivity scan = Robolectric.buildActivity(JDDeliveryScanActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        // the preview surface comes up and the camera shows a batch label
        SurfaceView preview = scan.findViewById(R.id.preview_view);
        SurfaceHolder holder = preview.getHolder();
        // Each callback registered on the preview surface is fired by hand, so the scan screen
        // opens the camera and starts its preview.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The camera is read from the manager's private field, because the test needs the object
        // itself to set its size and push frames.
        Camera camera = ReflectionHelpers.getField(scan.getCameraManager(), "camera");
        Camera.Parameters parameters = camera.getParameters();
        // The preview size must equal the frame's 240 by 240 pixels, so the decoder reads the byte
        // array with the right width and height.
        parameters.setPreviewSize(240, 240);
        camera.setParameters(parameters);
        shadowOf(camera).invokePreviewCallback(frame("PC2024052002", 240));

        waitFor(() -> shadowOf(scan).peekNextStartedActivity() != null);
        JDDeliveryConfirmPackageActivity confirm = Robolectric.buildActivity(JDDeliveryConfirmPackageActivity.class,
                shadowOf(scan).getNextStartedActivity()).setup().get();
        // The scanned batch shows its two waybills before the pickup is confirmed.
        assertEquals(2, ((LinearLayout) confirm.findViewById(R.id.jddelivery_activity_confirm_package_waybillCodeList_ll)).getChildCount());

        confirm.findViewById(R.id.jddelivery_activity_confirm_package_confirm_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.jddelivery_dialog_confirm_btn).performClick();
        // After the pickup, a dialog lists the waybills that were not taken; the test waits for
        // its data layout to appear.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.jddelivery_dialog_cancel_package_data_ll) != null);
        Dialog notTaken = ShadowDialog.getLatestDialog();
        LinearLayout rows = notTaken.findViewById(R.id.jddelivery_dialog_cancel_package_data_ll);
        // Only the intercepted waybill is listed as not taken: 18 moved to status 60 and 19 stayed
        // at 50.
        assertEquals(1, rows.getChildCount());
        assertEquals("JDV1000000019", ((TextView) rows.getChildAt(0).findViewById(R.id.jddelivery_cancel_package_tv)).getText().toString());
        assertEquals(60, order("JDV1000000018").get("statusId").getAsInt());
        assertEquals(50, order("JDV1000000019").get("statusId").getAsInt());

        // Closing the not-taken dialog finishes the confirm screen with OK.
        notTaken.findViewById(R.id.jddelivery_dialog_cancel_package_confirm_btn).performClick();
        assertTrue(confirm.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
    }

    /** One NV21 camera frame (luminance plane, then neutral colour) showing a QR code of text. */
    private static byte[] frame(String text, int size) throws Exception {
        // Encodes the text as a size by size QR module grid.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        // NV21 needs size² luminance bytes plus half as many chroma bytes; for 240 that is 57600 +
        // 28800 = 86400.
        byte[] data = new byte[size * size * 3 / 2];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // A set module becomes dark luminance 0 and every other pixel white 255, so the
                // code reads as black on white.
                data[y * size + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        for (int i = size * size; i < data.length; i++) {
            // A chroma value of 128 means no colour, which leaves a grey image that only has
            // luminance.
            data[i] = (byte) 128;
        }
        return data;
    }
}
