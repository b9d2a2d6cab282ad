/*
 * Checks the rules beneath the account pages. The login button needs a phone, a code and the
 * checked agreement box; passwords are refused by toast before any account exists; and SMS codes
 * fail when they are wrong, expired or reused. The UserTestBase helpers type into fields, click
 * after the double-click guard, and poll for toasts and for the latest SMS code the server
 * recorded. Expiry is tested by moving the server's clock through state().now.
 */
package com.garledex.app.user;

import android.widget.Button;
import android.widget.CheckBox;

import com.garledex.app.R;
import com.garledex.app.fragment.MainActivity;
import com.garledex.app.user.v.LoginActivity;
import com.garledex.app.user.v.RegisterActivity;
import com.garledex.stubserver.State;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the account jobs rest on: button enabling, password rules, SMS codes. */
public class AccountRulesTest extends UserTestBase {

    @Test
    public void loginButtonWaitsForPhoneCodeAndAgreement() {
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Button login = page.findViewById(R.id.btn_login);
        CheckBox agree = page.findViewById(R.id.cb_agreement);

        // Phone and code are filled, but the agreement box is still unchecked.
        type(page, R.id.edit_phone, "13800000501");
        type(page, R.id.edit_code, "123456");
        assertFalse(login.isEnabled());
        agree.setChecked(true);
        assertTrue(login.isEnabled());
        // Clearing the code disables the button again, so the state is re-checked on each text
        // change.
        type(page, R.id.edit_code, "");
        assertFalse(login.isEnabled());
    }

    @Test
    public void registerRefusesShortLongAndChinesePasswords() {
        RegisterActivity page = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(page, R.id.edit_phone, "13800000502");
        type(page, R.id.edit_code, "123456");
        ((CheckBox) page.findViewById(R.id.cb_agreement)).setChecked(true);

        // Seven characters, one below the minimum of 8.
        type(page, R.id.edit_password, "abc1234");
        click(page, R.id.btn_register);
        waitToast("密码必须含有8-20位字母或者数字");
        // Twenty-one characters (10 letters plus 11 digits), one above the maximum of 20.
        type(page, R.id.edit_password, "abcdefghij01234567890");
        click(page, R.id.btn_register);
        waitToast("密码必须含有8-20位字母或者数字");
        // The length is within 8 to 20, so only the rule against Chinese characters can fail.
        type(page, R.id.edit_password, "密码abc12345");
        click(page, R.id.btn_register);
        waitToast("密码不能含有中文字符");
        // None of the three refusals created an account for this phone.
        assertNull(server.state().userByPhone("13800000502"));
    }

    @Test
    public void aCodeMustBeRightInTimeAndWorksOnce() {
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) page.findViewById(R.id.cb_agreement)).setChecked(true);
        type(page, R.id.edit_phone, "13800000503");
        click(page, R.id.btn_get_code);
        // Type 2 is the login code type here; registration uses 1 and password reset uses 3.
        String code = waitCode("13800000503", 2);

        // Picks a six-digit code that is sure to differ from the one sent.
        type(page, R.id.edit_code, code.equals("000000") ? "000001" : "000000");
        click(page, R.id.btn_login);
        waitToast("验证码错误或已过期");

        // Moves the server's clock one second past the code's lifetime. The finally block sets it
        // back to -1 even if an assertion fails.
        server.state().now = System.currentTimeMillis() + State.SMS_TTL_MILLIS + 1000;
        try {
            type(page, R.id.edit_code, code);
            click(page, R.id.btn_login);
            waitToast("验证码错误或已过期");
        } finally {
            server.state().now = -1;
        }

        // After expiry a fresh code is needed, and it logs in at once.
        click(page, R.id.btn_get_code);
        code = waitCode("13800000503", 2);
        type(page, R.id.edit_code, code);
        click(page, R.id.btn_login);
        waitStarted(MainActivity.class);

        // A new login page reuses the code that already logged in once, and the server refuses it.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) again.findViewById(R.id.cb_agreement)).setChecked(true);
        type(again, R.id.edit_phone, "13800000503");
        type(again, R.id.edit_code, code);
        click(again, R.id.btn_login);
        waitToast("验证码错误或已过期");
    }
}
