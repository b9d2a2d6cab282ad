/*
 * Tests for the mine tab and the pages it opens: user center, avatar upload, nickname, settings,
 * about, account security and pay-password choice. Each test logs in through UserTestBase, builds
 * the page with Robolectric and clicks its rows. It then checks started intents, toasts, the
 * server's user record and the logged-in user held by WZApplication. The avatar test routes HTTP
 * through the test server's port for the length of the upload only.
 */
package com.garledex.app.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.garledex.app.R;
import com.garledex.app.app.WZApplication;
import com.garledex.app.bridge.RealNameWebViewActivity;
import com.garledex.app.fragment.MainActivity;
import com.garledex.app.mine.activity.AboutActivity;
import com.garledex.app.mine.activity.BindPhoneActivity;
import com.garledex.app.mine.activity.ChangePaswordActivity;
import com.garledex.app.mine.activity.MissionRequireActivity;
import com.garledex.app.mine.activity.NumberAndSecurityActivity;
import com.garledex.app.mine.activity.SelectPwdActivity;
import com.garledex.app.mine.activity.SetNameActivity;
import com.garledex.app.mine.activity.SettingActivity;
import com.garledex.app.mine.activity.UserCenterActivity;
import com.garledex.app.pay.SetPayPasswordActivity;
import com.garledex.app.user.UserTestBase;
import com.garledex.app.user.v.LoginActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.wz.viphrm.frame.storage.db.DBCache;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab and its pages: profile, avatar, nickname, settings, security. */
public class MineTest extends UserTestBase {

    @Test
    public void mineTabOpensTheUserCenterAndTheOrderConditions() {
        loginAs("13800000601");
        // The main screen is built without startHome, then switched to the mine tab before its
        // rows are clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.radio_mine);
        click(main, R.id.layout_photo);
        waitStarted(UserCenterActivity.class);
        click(main, R.id.ll_require);
        waitStarted(MissionRequireActivity.class);
    }

    @Test
    public void userCenterShowsTheProfileAndTakesANewAvatarFromTheGallery() throws Exception {
        JsonObject user = loginAs("13800000602");
        UserCenterActivity page = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        // Polled until the profile has loaded and shows the text for an unset nickname.
        waitFor(() -> "未设置昵称".equals(text(page, R.id.text_nickName)));
        assertEquals("未认证", text(page, R.id.tv_auth_state));
        assertEquals("未绑卡", text(page, R.id.tv_card_no));
        assertEquals("未设置", text(page, R.id.tv_set));

        click(page, R.id.layout_photo);
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.gallery));
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        // The gallery choice starts the picture picker with request code 188.
        assertEquals(188, pick.requestCode);

        // the stand-in picker asks the system's gallery, which hands back a file
        File photo = File.createTempFile("avatar", ".jpg");
        // Three bytes, so the uploaded object's length can be checked below.
        Files.write(photo.toPath(), new byte[]{7, 7, 7});
        Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick.intent).setup().get();
        ShadowActivity.IntentForResult gallery = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        shadowOf(picker).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The picker finishes once the gallery result arrives, leaving its own result for the user
        // center.
        assertTrue(picker.isFinishing());

        // These system properties send HTTP through the test server's port and set the storage
        // endpoint. They are cleared in finally so later tests do not inherit them.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        System.setProperty("oss.endpoint", "http://oss-cn-hangzhou.aliyuncs.com");
        try {
            // The picker's result code and intent are passed to the user center as the answer to
            // its request.
            shadowOf(page).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            waitToast("头像上传成功");
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            System.clearProperty("oss.endpoint");
        }
        String url = field(user, "picture");
        // The stored object, looked up by the URL without its query string, must hold the three
        // written bytes.
        assertEquals(3, server.object(url.split("\\?")[0]).length);
        // The logged-in user's picture is set to the same URL as the server's record.
        assertEquals(url, WZApplication.getInstance().getLoginUserInfo().picture);
    }

    @Test
    public void userCenterRowsOpenTheirPages() {
        loginAs("13800000603");
        UserCenterActivity page = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        click(page, R.id.layout_nickName);
        waitStarted(SetNameActivity.class);
        click(page, R.id.layout_change_password);
        waitStarted(ChangePaswordActivity.class);
        click(page, R.id.layout_bind);
        waitStarted(BindPhoneActivity.class);
        click(page, R.id.layout_set_paypassword);
        // The pay-password row opens the set page with type 1.
        assertEquals(1, waitStarted(SetPayPasswordActivity.class).getIntExtra("type", 0));
        click(page, R.id.layout_auth);
        assertEquals("https://cdn.authcenter.example/realnamehome", waitStarted(RealNameWebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void nicknameIsSavedWithoutSpacesAndMustHaveTwoToTwentyCharacters() {
        JsonObject user = loginAs("13800000604");
        SetNameActivity page = Robolectric.buildActivity(SetNameActivity.class).setup().get();
        TextView name = page.findViewById(R.id.text_nickName);
        // One character is below the two-character minimum, so saving is refused with a toast.
        name.setText("王");
        click(page, R.id.head_text_right);
        waitToast("请输入2-20个字母或者汉字");

        name.setText("");
        ((android.widget.EditText) name).getText().append("小").append(" ").append("王");
        assertEquals("小王", name.getText().toString());
        click(page, R.id.head_text_right);
        waitToast("保存成功");
        assertEquals("小王", field(user, "nickName"));
        assertEquals("小王", WZApplication.getInstance().getLoginUserInfo().nickName);
        assertTrue(page.isFinishing());
    }

    @Test
    public void settingsShowAndClearTheCacheSwitchPushAndLogOut() throws Exception {
        loginAs("13800000605");
        String token = WZApplication.getInstance().getLoginToken();
        // A 3 MiB file in the cache directory makes the shown cache size come out in megabytes.
        Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "big.bin").toPath(), new byte[3 * 1024 * 1024]);
        SettingActivity page = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(text(page, R.id.tv_memory).endsWith("M"));
        assertEquals("版本号  1.3.2.520", text(page, R.id.version_text));

        click(page, R.id.layout_clear);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.text_btn_right));
        // After confirming, the cache size reads zero kilobytes.
        assertEquals("0K", text(page, R.id.tv_memory));

        click(page, R.id.layout_message_setting);
        // Each click toggles the message_push cache value between "0" and "1", and the
        // push-stopped preference follows it.
        assertEquals("0", DBCache.getInstance(page).getCache("message_push"));
        assertTrue(pushStopped(page));
        click(page, R.id.layout_message_setting);
        assertEquals("1", DBCache.getInstance(page).getCache("message_push"));
        assertFalse(pushStopped(page));

        click(page, R.id.layout_about);
        waitStarted(AboutActivity.class);
        click(page, R.id.layout_user_num);
        waitStarted(NumberAndSecurityActivity.class);

        click(page, R.id.btn_loginOut);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.text_btn_right));
        waitStarted(LoginActivity.class);
        // Logging out removes the token on the server and empties the local login token.
        waitFor(() -> server.state().userByToken(token) == null);
        assertEquals("", WZApplication.getInstance().getLoginToken());
    }

    @Test
    public void aboutShowsTheVersion() {
        AboutActivity page = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("工薪记 1.3.2.520", text(page, R.id.versionName));
    }

    @Test
    public void accountAndSecurityShowsTheFreshStateAndOpensItsPages() {
        JsonObject user = loginAs("13800000606");
        synchronized (server.state()) {
            // A pay account with a pay password makes the pay-password row show the set state.
            com.google.gson.JsonObject wallet = new JsonObject();
            wallet.addProperty("userId", user.get("id").getAsLong());
            wallet.addProperty("phone", "13800000606");
            wallet.addProperty("payPassword", "112233");
            wallet.add("cards", new com.google.gson.JsonArray());
            server.state().list("payAccounts").add(wallet);
        }
        NumberAndSecurityActivity page = Robolectric.buildActivity(NumberAndSecurityActivity.class).setup().get();
        waitFor(() -> "已设置".equals(text(page, R.id.tv_set)));
        // The phone is shown with its first three and last four digits and the middle four masked.
        assertEquals("138****0606", text(page, R.id.user_phone_text));

        click(page, R.id.layout_photo);
        waitStarted(BindPhoneActivity.class);
        click(page, R.id.layout_reset_user_password);
        waitStarted(ChangePaswordActivity.class);
        // the pay password set after login: its row acts on the state it shows
        click(page, R.id.layout_reset_pay_password);
        waitStarted(SelectPwdActivity.class);
        click(page, R.id.zhuxiao_zhaohao);
        waitToast("如需注销账户，请联系客服。");
    }

    /** The push switch as the JPush stand-in keeps it. */
    private static boolean pushStopped(Context context) {
        // Reads the push_stopped flag from the jpush_stand_in preferences, false when it was never
        // written.
        return context.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE).getBoolean("push_stopped", false);
    }

    @Test
    public void payPasswordChoiceOpensChangeOrForget() {
        loginAs("13800000607");
        SelectPwdActivity page = Robolectric.buildActivity(SelectPwdActivity.class).setup().get();
        click(page, R.id.change);
        // Change opens the set page with type 3 and forget opens it with type 2.
        assertEquals(3, waitStarted(SetPayPasswordActivity.class).getIntExtra("type", 0));
        click(page, R.id.forget);
        assertEquals(2, waitStarted(SetPayPasswordActivity.class).getIntExtra("type", 0));
    }
}
