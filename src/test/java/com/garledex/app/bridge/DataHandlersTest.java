/*
 * Tests bridge handlers that carry data, each answered through the callback id of the page's last
 * call. h5_noti_local notices change the logged-in UserInfo and its cached copy, and send
 * EventTransfer events. http_request answers with what a route on the test server returned. The
 * photo handlers answer once the activity gets the picture selector's result. upload_image sends a
 * file to object storage, reached through a proxy that points at the test server. Each test logs
 * in, if it needs to, before open(), so the page starts as that user.
 */
package com.garledex.app.bridge;

import android.app.Activity;
import android.content.Intent;

import com.garledex.app.app.WZApplication;
import com.luck.picture.lib.entity.LocalMedia;
import com.wz.viphrm.frame.base.bean.UserInfo;
import com.wz.viphrm.frame.storage.db.DBCache;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Handlers that carry data: notices from the page to the app, HTTP requests for the page, photos
 * and their upload.
 */
public class DataHandlersTest extends BridgeTestBase {
    /**
     * Static so that it survives across test instances: the echo routes are added at most once
     * while this class is loaded.
     */
    private static boolean echoServed;

    @Test
    public void pageNoticesUpdateTheUserCounts() {
        loginAs("13900000102");
        open();

        // The notice's data is itself a JSON string inside the message, so its quotes are escaped
        // twice. waiteSign is sent as the string "3" and receivingVoucherWaiteSign as the number
        // 2, and both are accepted.
        call("h5_noti_local", "{\"type\":\"contract\",\"code\":\"9000\",\"data\":\"{\\\"waiteSign\\\":\\\"3\\\"}\"}");
        call("h5_noti_local", "{\"type\":\"receivingVoucher\",\"code\":\"9000\",\"data\":\"{\\\"receivingVoucherWaiteSign\\\":2}\"}");
        call("h5_noti_local", "{\"type\":\"isPayMembershipFee\",\"code\":\"5000\",\"data\":\"{}\"}");//not a success: ignored

        UserInfo info = WZApplication.getInstance().getLoginUserInfo();
        assertEquals(3, info.contractNum);//contracts to sign
        assertEquals(2, info.receiptNum);//vouchers to sign, kept apart from the contracts
        assertEquals(1, info.isSigning);
        assertEquals(0, info.isInsure);
        // Reads the stored JSON to check that the new count was saved, not only held in memory.
        assertTrue(DBCache.getInstance(RuntimeEnvironment.getApplication()).getCache("userInfo").contains("\"receiptNum\":2"));
        assertTrue(eventKeys().contains("update_info"));

        //both notices also refetch the user from the server, which tells the app again
        waitFor(() -> java.util.Collections.frequency(eventKeys(), "update_info") == 3);
    }

    @Test
    public void pageNoticesAreHandedOnAsEvents() {
        loginAs("13900000103");
        open();

        // Expects selectbank to become the select_bankCard event and salaryOperateSuccess to
        // become upadate_moeny.
        call("h5_noti_local", "{\"type\":\"selectbank\",\"code\":\"9000\",\"data\":\"{\\\"bankName\\\":\\\"招商银行\\\"}\"}");
        call("h5_noti_local", "{\"type\":\"salaryOperateSuccess\",\"code\":\"9000\",\"data\":\"{}\"}");

        assertTrue(eventKeys().toString(), eventKeys().contains("select_bankCard"));
        assertTrue(eventKeys().toString(), eventKeys().contains("upadate_moeny"));
    }

    @Test
    public void httpRequestAnswersWithTheResponse() throws Exception {
        if (!echoServed) {//a service the page would call
            echoServed = true;
            // GET echoes the token header and the name query parameter, so its reply shows the
            // header was sent and the data went into the query. POST echoes the name from the JSON
            // body.
            server.route("GET", "h5test/echo", r -> r.header("token") + " " + r.query("name"));
            server.route("POST", "h5test/echo", r -> r.body().get("name").getAsString());
        }
        open();

        call("http_request", "{\"method\":0,\"url\":\"" + server.baseUrl() + "h5test/echo\",\"data\":{\"name\":\"李四\"},\"header\":{\"token\":\"t-1\"}}");
        waitFor(() -> answered());
        // method 0 was answered by the GET route. The route's text arrives in the data field of
        // the JSON answer.
        assertEquals("t-1 李四", new JSONObject(answer()).getString("data"));

        call("http_request", "{\"method\":1,\"url\":\"" + server.baseUrl() + "h5test/echo\",\"data\":{\"name\":\"张三\"},\"header\":{}}");
        waitFor(() -> answered());
        assertEquals("张三", new JSONObject(answer()).getString("data"));

        // Port 1 on loopback has no listener, so the request fails and the whole answer is an
        // empty string with no data field.
        call("http_request", "{\"method\":0,\"url\":\"http://127.0.0.1:1/nothing\",\"header\":{}}");
        waitFor(() -> answered());
        assertEquals("", answer());//no connection
    }

    @Test
    public void cameraPhotoAnswersItsPath() throws Exception {
        open();
        call("photo_camera", null);

        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        // Both photo handlers start the selector with this same request code.
        assertEquals(188, camera.requestCode);
        // receiveResult goes to the activity's onActivityResult, and that answers the page's
        // pending camera call.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, picked("/sdcard/hasorder/1.jpg"));

        assertEquals("/sdcard/hasorder/1.jpg", answerJson().getString("path"));
    }

    @Test
    public void imagePickerAnswersThePaths() throws Exception {
        open();
        call("image_picker", "{\"count\":2}");

        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(188, gallery.requestCode);
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, picked("/sdcard/a.jpg", "/sdcard/b.jpg"));

        // org.json escapes "/" as "\/" when it writes a string, hence the escaped paths.
        assertEquals("[\"\\/sdcard\\/a.jpg\",\"\\/sdcard\\/b.jpg\"]", answerJson().getJSONArray("paths").toString());
    }

    @Test
    public void uploadImageAnswersTheStoredUrls() throws Exception {
        // A four-byte file, so the length of the stored object identifies it on the server.
        java.io.File photo = java.io.File.createTempFile("photo", ".jpg");
        java.nio.file.Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        // These are the standard JVM proxy properties for plain HTTP. The endpoint below uses
        // http, so clients that honour these properties send the upload through the test server.
        System.setProperty("http.proxyHost", "127.0.0.1");//foreign hosts (OSS) reach the stand-in server
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        System.setProperty("oss.endpoint", "http://oss-cn-hangzhou.aliyuncs.com");
        try {
            loginAs("13900000104");
            // getOss starts fetching the key in the background. The test polls the "osskey" cache
            // entry until it is filled.
            WZApplication.getInstance().getOss();//the app's STS key for OSS, as after login
            waitFor(() -> !android.text.TextUtils.isEmpty(DBCache.getInstance(RuntimeEnvironment.getApplication()).getCache("osskey")));
            open();
            call("upload_image", "{\"path\":[\"" + photo.getAbsolutePath() + "\"],\"isShowProgressTips\":true}");
            // With isShowProgressTips true, the loading dialog is already showing when call
            // returns.
            assertTrue(activity.mLoadingDialog.isShowing());
            waitFor(() -> answered());
        } finally {
            // Cleared in finally so later tests in the same JVM do not use the proxy or this
            // endpoint.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            System.clearProperty("oss.endpoint");
        }

        String url = answerJson().getJSONArray("url").getString(0);
        assertTrue(url, url.startsWith("http"));
        // Drops everything from "?" onward, then looks the object up by that address. Its 4 bytes
        // must match the file.
        assertEquals(4, server.object(url.split("\\?")[0]).length);
        assertTrue(!activity.mLoadingDialog.isShowing());
    }

    /** What the picture selector hands back. */
    private static Intent picked(String... paths) {
        ArrayList<LocalMedia> media = new ArrayList<>();
        for (String path : paths) {
            media.add(new LocalMedia(path));
        }
        // Each path becomes a LocalMedia in the list, under the extra key the picture selector
        // library returns its result in.
        return new Intent().putExtra("com.luck.picture.lib.result", media);
    }
}
