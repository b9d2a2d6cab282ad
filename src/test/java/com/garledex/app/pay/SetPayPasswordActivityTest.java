/*
 * Tests the pay password page in three modes chosen by the "type" extra: 1 sets the password after
 * an SMS check, 3 changes it after the old one, and 2 recovers it after a card check. A shared
 * helper opens the page and waits for its first step. Other helpers pass the SMS step and enter
 * the new password twice on the page keyboard. Each test then reads the server wallet's stored
 * password.
 */
package com.garledex.app.pay;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garledex.app.R;
import com.garledex.app.app.WZApplication;
import com.garledex.app.pay.fragment.WritePayPwdFragment;
import com.google.gson.JsonObject;
import com.wz.viphrm.frame.base.bean.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pay password: set with an SMS code, changed after the old one, recovered through a card.
 */
public class SetPayPasswordActivityTest extends WalletTestBase {

    private static SetPayPasswordActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPayPasswordActivity.class).putExtra("type", type);
        // Opens the page with only the type extra.
        return open(intent);
    }

    private static SetPayPasswordActivity open(Intent intent) {
        SetPayPasswordActivity activity = Robolectric.buildActivity(SetPayPasswordActivity.class, intent).setup().get();
        // Depending on the type, the page first shows either the SMS step's code button or the
        // password keyboard, so readiness is whichever appears.
        waitFor(() -> activity.findViewById(R.id.btn_get_code) != null || activity.findViewById(R.id.custom_key_board) != null);
        return activity;
    }

    /** The SMS step: ask for the code, type what the phone got, verify. */
    private static void passSmsStep(Activity activity, String phone, int smsType) {
        click(activity.findViewById(R.id.btn_get_code));
        // Waits until the server has sent a code of this SMS type to the phone.
        waitFor(() -> server.state().lastSmsCode(phone, smsType) != null);
        ((EditText) activity.findViewById(R.id.edit_code)).setText(server.state().lastSmsCode(phone, smsType));
        click(activity.findViewById(R.id.btn_verification));
        // The keyboard appears only after the code is verified.
        waitFor(() -> activity.findViewById(R.id.custom_key_board) != null);
    }

    /**
     * The two entries of the new password on the page's keyboard, then "完成"; the page then
     * reloads the user info from the server.
     */
    private static void writeNewPassword(Activity activity, String password) {
        // Lets the page's short delays run before the first key press.
        later();
        pressKeys(activity.findViewById(R.id.custom_key_board), password);
        // After the first six digits, the prompt asks for the same password again.
        assertEquals("请再次输入密码", ((TextView) activity.findViewById(R.id.tv_input_password)).getText().toString());
        pressKeys(activity.findViewById(R.id.custom_key_board), password);
        UserInfo before = WZApplication.getInstance().getLoginUserInfo();
        click(activity.findViewById(R.id.btn_post));
        // The page replaces the user info object after the post, so waiting for a new object waits
        // for the reload.
        waitFor(() -> WZApplication.getInstance().getLoginUserInfo() != before);
        assertEquals(1, WZApplication.getInstance().getLoginUserInfo().isSettingPayPwd);
    }

    @Test
    public void setsThePayPassword() {
        JsonObject user = loginAs("13900001001");
        // Type 1 starts with the SMS step, using SMS type 7.
        SetPayPasswordActivity activity = open(1);

        passSmsStep(activity, "13900001001", 7);
        writeNewPassword(activity, "135790");
        assertEquals("135790", payPassword("13900001001"));
        // The server's user record is also marked as having a pay password.
        assertEquals(1, user.get("isSettingPayPwd").getAsInt());
        later();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void changesThePayPasswordAfterTheOldOne() {
        loginWithWallet("13900000102");
        // Type 3 shows the keyboard for the old password first.
        SetPayPasswordActivity activity = open(3);

        pressKeys(activity.findViewById(R.id.custom_key_board), "654321");
        click(activity.findViewById(R.id.btn_post));
        // The new-password step is a WritePayPwdFragment added to the page.
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof WritePayPwdFragment));
        later();
        // The new step starts from the six-digit prompt rather than the old-password one.
        assertEquals("请输入6位支付密码", ((TextView) activity.findViewById(R.id.tv_input_password)).getText().toString());
        writeNewPassword(activity, "246802");
        assertEquals("246802", payPassword("13900000102"));
    }

    @Test
    public void refusesAWrongOldPassword() {
        loginWithWallet("13900000102");
        String before = payPassword("13900000102");
        SetPayPasswordActivity activity = open(3);

        pressKeys(activity.findViewById(R.id.custom_key_board), "000000");
        click(activity.findViewById(R.id.btn_post));
        waitFor(() -> "支付密码错误".equals(toast()));
        // After the refusal the page stays on the old-password prompt.
        assertEquals("请输入原6位支付密码", ((TextView) activity.findViewById(R.id.tv_input_password)).getText().toString());
        assertEquals(before, payPassword("13900000102"));
    }

    @Test
    public void recoversThePayPasswordThroughACard() {
        JsonObject user = loginWithWallet("13900000103");
        // Name and ID number are added to the server record, so the card check below can match
        // what is typed.
        synchronized (server.state()) {
            user.addProperty("realName", "李明");
            user.addProperty("identityNumber", "110101199001011234");
        }
        // Reloads the user info so the app sees the name and ID number added to the server record.
        reloadUserInfo();

        ForgetPayPwdBankActivity banks = Robolectric.buildActivity(ForgetPayPwdBankActivity.class).setup().get();
        ListView list = banks.findViewById(R.id.list_card);
        // The seeded wallet of this phone has one card.
        waitFor(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        click(row.findViewById(R.id.layout_card));

        // Tapping the card row opens the card check page with its own intent.
        Intent cardPage = shadowOf(banks).getNextStartedActivity();
        ForgetPayPwdActivity verify = Robolectric.buildActivity(ForgetPayPwdActivity.class, cardPage).setup().get();
        ((EditText) verify.findViewById(R.id.edit_cardcode)).setText("6216610100008888777");
        ((EditText) verify.findViewById(R.id.edit_name)).setText("李明");
        ((EditText) verify.findViewById(R.id.edit_certificatesnum)).setText("110101199001011234");
        ((EditText) verify.findViewById(R.id.edit_phonenum)).setText("13900000103");
        click(verify.findViewById(R.id.btn_next));
        waitFor(() -> shadowOf(verify).peekNextStartedActivity() != null);
        Intent setPage = shadowOf(verify).getNextStartedActivity();
        // A passed card check opens the password page with type 2.
        assertEquals(2, setPage.getIntExtra("type", 0));

        SetPayPasswordActivity activity = open(setPage);
        // Recovery uses SMS type 8.
        passSmsStep(activity, "13900000103", 8);
        writeNewPassword(activity, "778899");
        assertEquals("778899", payPassword("13900000103"));
    }
}
