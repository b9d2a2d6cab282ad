/*
 * Drives the phone-rebinding and password-change pages through their views: each test logs in its
 * own number, builds the activity with Robolectric, types into fields, clicks buttons and waits
 * for the toast the page shows. The rebinding test runs both steps on one BindPhoneChangeActivity,
 * first with a code for the old number and then with a code for the new one. It checks that the
 * change reaches the user record, the app-wide login info and the masked number on the page that
 * opened it. The password test triggers each rejection in turn before the success.
 */
package com.garledex.app.mine;

import android.widget.Button;

import com.garledex.app.R;
import com.garledex.app.app.WZApplication;
import com.garledex.app.mine.activity.BindPhoneActivity;
import com.garledex.app.mine.activity.BindPhoneChangeActivity;
import com.garledex.app.mine.activity.ChangePaswordActivity;
import com.garledex.app.user.UserTestBase;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Changing the bound phone (two codes) and the login password. */
public class PhoneAndPasswordTest extends UserTestBase {

    @Test
    public void phoneIsChangedAfterTheOldAndTheNewNumbersCodes() {
        JsonObject user = loginAs("13800000701");
        BindPhoneActivity bound = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        // The middle four digits are masked: 13800000701 shows as 138****0701.
        assertEquals("138****0701", text(bound, R.id.text_content));
        click(bound, R.id.bt_change);
        // Robolectric does not launch started activities, so only the start is checked and the
        // next line builds its own instance.
        waitStarted(BindPhoneChangeActivity.class);

        BindPhoneChangeActivity page = Robolectric.buildActivity(BindPhoneChangeActivity.class).setup().get();
        Button done = page.findViewById(R.id.bt_change);
        click(page, R.id.btn_get_code);
        // Step one needs only the old number's code; once it is typed the button is enabled with
        // no new number entered.
        type(page, R.id.edit_code, waitCode("13800000701", 9));
        assertTrue(done.isEnabled());
        click(page, R.id.bt_change);
        waitToast("验证通过");

        // step two: the button waits for a code and a valid new number
        assertFalse(done.isEnabled());
        type(page, R.id.edit_phone, "13800000702");
        click(page, R.id.btn_get_code);
        // The new number gets its own code; the old number's code is not reused.
        String code = waitCode("13800000702", 9);
        type(page, R.id.edit_code, code);
        assertTrue(done.isEnabled());
        // Seven digits disable the button even with a code present, so the button is rechecked on
        // every edit.
        type(page, R.id.edit_phone, "1380000");
        assertFalse(done.isEnabled());
        type(page, R.id.edit_phone, "13800000702");
        click(page, R.id.bt_change);

        waitToast("换绑手机号成功");
        // The first page is still alive and must refresh its masked text without being rebuilt.
        assertEquals("13800000702", field(user, "phone"));
        assertEquals("13800000702", WZApplication.getInstance().getLoginUserInfo().mobile);
        assertEquals("138****0702", text(bound, R.id.text_content));
    }

    @Test
    public void loginPasswordChangesOnlyWithMatchingLongNewPasswords() {
        JsonObject user = loginAs("13800000703");
        ChangePaswordActivity page = Robolectric.buildActivity(ChangePaswordActivity.class).setup().get();
        assertEquals("您正在为138****0703 修改密码", text(page, R.id.text_info));

        // Both new passwords have eight characters, so only the mismatch can fail here.
        type(page, R.id.edit_old_password, "abc12345");
        type(page, R.id.edit_password, "newpass1");
        type(page, R.id.edit_password_again, "newpass2");
        click(page, R.id.bt_change);
        waitToast("两次输入的密码不一致，请重新输入");
        // The passwords match but have six characters, which fails the eight-character minimum.
        type(page, R.id.edit_password, "short1");
        type(page, R.id.edit_password_again, "short1");
        click(page, R.id.bt_change);
        waitToast("新密码长度必须不小于8位！");
        // Now only the old password is wrong; the nine-character new passwords pass both earlier
        // checks.
        type(page, R.id.edit_old_password, "wrongold1");
        type(page, R.id.edit_password, "newpass12");
        type(page, R.id.edit_password_again, "newpass12");
        click(page, R.id.bt_change);
        waitToast("原密码错误");

        // The fields keep their text between rounds, so correcting the old password alone takes
        // the success path.
        type(page, R.id.edit_old_password, "abc12345");
        click(page, R.id.bt_change);
        waitToast("密码修改成功");
        assertEquals("newpass12", field(user, "password"));
        assertTrue(page.isFinishing());
    }
}
