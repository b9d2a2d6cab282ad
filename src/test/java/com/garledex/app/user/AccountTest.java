/*
 * Walks the account flows end to end against the test server: SMS and password login, the login
 * page's links, registration, password reset, logout, session expiry and real-name authentication.
 * Each test acts through UserTestBase's typing, click and wait helpers. It then checks which page
 * was started, the user WZApplication now holds, the server's user records and the userInfo string
 * cached for later launches.
 */
package com.garledex.app.user;

import android.content.Intent;
import android.widget.CheckBox;

import com.garledex.app.R;
import com.garledex.app.app.WZApplication;
import com.garledex.app.bridge.WebViewActivity;
import com.garledex.app.fragment.MainActivity;
import com.garledex.app.mine.activity.UserCenterActivity;
import com.garledex.app.user.v.AccountLoginActivity;
import com.garledex.app.user.v.AuthenticationActivity;
import com.garledex.app.user.v.ForgetPasswordActivity;
import com.garledex.app.user.v.LoginActivity;
import com.garledex.app.user.v.LogoutActivity;
import com.garledex.app.user.v.RegisterActivity;
import com.google.gson.JsonObject;
import com.wz.viphrm.frame.storage.db.DBCache;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs: from the login page to the main page, and out again. */
public class AccountTest extends UserTestBase {

    /**
     * The raw userInfo string the app cached, read straight from DBCache.
     */
    private static String cachedUser() {
        return DBCache.getInstance(RuntimeEnvironment.getApplication()).getCache("userInfo");
    }

    @Test
    public void smsCodeLoginOfANewPhoneOpensTheMainPage() {
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(page, R.id.edit_phone, "13800000401");
        click(page, R.id.btn_get_code);
        // Requesting a code turns the button into a 60-second countdown label at once.
        assertEquals("60秒重试", text(page, R.id.btn_get_code));
        type(page, R.id.edit_code, waitCode("13800000401", 2));
        ((CheckBox) page.findViewById(R.id.cb_agreement)).setChecked(true);
        click(page, R.id.btn_login);

        waitStarted(MainActivity.class);
        JsonObject user = server.state().userByPhone("13800000401");
        assertNotNull(user);
        assertEquals(user.get("id").getAsString(), WZApplication.getInstance().getLoginUserId());
        // The cached user carries the token, so a later launch can restore the login.
        assertTrue(cachedUser().contains(WZApplication.getInstance().getLoginToken()));
    }

    @Test
    public void passwordLoginTakesTheRightPasswordOnly() {
        AccountLoginActivity page = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        // The forget link opens the reset page; waitStarted pops that intent so it cannot be
        // mistaken for a later page.
        click(page, R.id.text_forget);
        waitStarted(ForgetPasswordActivity.class);

        // This phone belongs to an account the server already holds, and the correct login below
        // yields user id 2.
        type(page, R.id.edit_phone, "13900000002");
        type(page, R.id.edit_password, "wrong123");
        click(page, R.id.btn_login);
        waitToast("手机号或密码错误");

        type(page, R.id.edit_password, "pass5678");
        click(page, R.id.btn_login);
        waitStarted(MainActivity.class);
        assertEquals("2", WZApplication.getInstance().getLoginUserId());
    }

    @Test
    public void loginPageLinksToRegisterPasswordLoginAndTheAgreements() {
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each waitStarted consumes its intent while the login page stays open, so every link is
        // checked from a clean queue.
        click(page, R.id.text_register);
        waitStarted(RegisterActivity.class);
        click(page, R.id.layout_login_pwd);
        waitStarted(AccountLoginActivity.class);
        click(page, R.id.layout_agreement);
        assertEquals("https://cdn.company.example/registerdetail", waitStarted(WebViewActivity.class).getStringExtra("url"));
        click(page, R.id.text_privacy);
        assertEquals("https://cdn.company.example/privacyagreement", waitStarted(WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void registerMakesAnAccountAndLogsIn() {
        RegisterActivity page = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(page, R.id.edit_phone, "13800000402");
        click(page, R.id.btn_get_code);
        // Registration codes are type 1.
        type(page, R.id.edit_code, waitCode("13800000402", 1));
        type(page, R.id.edit_password, "newpass88");
        ((CheckBox) page.findViewById(R.id.cb_agreement)).setChecked(true);
        click(page, R.id.btn_register);

        waitStarted(MainActivity.class);
        JsonObject user = server.state().userByPhone("13800000402");
        // field reads the key while locking the server state and yields an empty string when the
        // key is absent.
        assertEquals("newpass88", field(user, "password"));
        assertEquals(user.get("id").getAsString(), WZApplication.getInstance().getLoginUserId());
    }

    @Test
    public void forgottenPasswordIsResetWithACode() {
        JsonObject user = loginAs("13800000403");
        ForgetPasswordActivity page = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(page, R.id.edit_phone, "13800000403");
        click(page, R.id.btn_get_code);
        // Reset codes are type 3.
        type(page, R.id.edit_code, waitCode("13800000403", 3));
        type(page, R.id.edit_password, "reset2024");
        click(page, R.id.btn_reset);

        // The reset page finishes itself on success.
        waitFor(page::isFinishing);
        assertEquals("reset2024", field(user, "password"));
    }

    @Test
    public void logoutPageShowsTheReasonClearsTheLoginAndLeadsToLogin() {
        loginAs("13800000404");
        // The title extra is the reason shown on the logout page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LogoutActivity.class).putExtra("title", "账号在其他设备登录");
        LogoutActivity page = Robolectric.buildActivity(LogoutActivity.class, intent).setup().get();

        assertEquals("账号在其他设备登录", text(page, R.id.text_alert));
        // Opening the logout page alone empties the login token.
        assertEquals("", WZApplication.getInstance().getLoginToken());
        click(page, R.id.pop_reward_go);
        waitStarted(LoginActivity.class);
        assertTrue(page.isFinishing());
    }

    @Test
    public void anExpiredLoginOnAnyPageOpensTheLogoutPageWithTheServersMessage() throws InterruptedException {
        loginAs("13800000405");
        // The server forgets the token, so the next authorised request it sees is answered as
        // expired.
        server.state().dropToken(WZApplication.getInstance().getLoginToken());
        Robolectric.buildActivity(UserCenterActivity.class).setup();

        Intent logout = waitStarted(LogoutActivity.class);
        // The title comes from the server's expiry message.
        assertEquals("登录已失效，请重新登录", logout.getStringExtra("title"));

        // the main screen's many requests all answer 401 while that page is open: no second page
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits until no request is in flight, then gives callbacks posted after the last
        // responses time to run before draining.
        waitFor(() -> server.activeRequests() == 0);
        Thread.sleep(300);
        waitFor(() -> true);
        Intent next;
        // Drains every started intent; none of them may be a second logout page.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertNotEquals(LogoutActivity.class.getName(), next.getComponent() == null ? null : next.getComponent().getClassName());
        }
    }

    @Test
    public void authenticationOpensTheRealNamePageOfTheUsersState() {
        loginAs("13800000406");
        AuthenticationActivity page = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();

        // Opening the page sends the user straight to the real-name web page chosen for their
        // state, and the page finishes.
        Intent web = waitStarted(WebViewActivity.class);
        assertEquals("https://cdn.authcenter.example/realname", web.getStringExtra("url"));
        assertTrue(page.isFinishing());
    }
}
