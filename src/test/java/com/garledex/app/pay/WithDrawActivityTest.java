/*
 * Tests the withdraw page against the seeded wallet. Before each test the page is opened after
 * login and a user info reload. The setup waits for the balance label and checks it against the
 * server wallet's balance and the card tail. The tests then type amounts: one within the balance
 * is posted with the pay password, a third decimal is trimmed, and more than the balance is
 * refused.
 */
package com.garledex.app.pay;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.garledex.app.R;
import com.garledex.app.pay.dialog.SecurityPasswordDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Withdrawing from the balance to the salary card.
 */
public class WithDrawActivityTest extends WalletTestBase {

    private static final String PHONE = "13900000101";
    private WithDrawActivity activity;
    /**
     * The server's balance string as read at setup, compared against after each test.
     */
    private String balance;

    @Before
    public void openWithdraw() {
        loginWithWallet(PHONE);
        reloadUserInfo();
        activity = Robolectric.buildActivity(WithDrawActivity.class).setup().get();
        TextView balanceText = activity.findViewById(R.id.text_balance);
        // The label gets its prefix only once the balance has loaded.
        waitFor(() -> balanceText.getText().toString().startsWith("可提金额："));
        balance = wallet(PHONE).get("balance").getAsString();
        assertEquals("可提金额：" + balance, balanceText.getText().toString());
        assertEquals("尾号3445的借记卡", ((TextView) activity.findViewById(R.id.text_code_bank)).getText().toString());
    }

    @Test
    public void withdrawsWithinTheBalance() {
        ((EditText) activity.findViewById(R.id.text_money)).setText("100.5");
        // An amount within the balance enables posting at once.
        assertTrue(activity.findViewById(R.id.btn_post).isEnabled());
        click(activity.findViewById(R.id.btn_post));
        typeOnKeypad(dialog(SecurityPasswordDialog.class), "123456");
        // Lets the password request and the page's short delays run.
        later();

        waitFor(activity::isFinishing);
        // BigDecimal.equals also compares scale, so with a balance of "500.00" the expected value
        // is 399.50, and the stored balance must carry the same two decimals.
        assertEquals(new BigDecimal(balance).subtract(new BigDecimal("100.5")), new BigDecimal(wallet(PHONE).get("balance").getAsString()));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // After the withdrawal the page opens the salary list web page.
        assertEquals("https://cdn.payroll.example/salarylist", next.getStringExtra("url"));
    }

    @Test
    public void aThirdDecimalIsCutOffAndTheWholeBalanceStaysPostable() {
        // With balance "88.5", whole is "88.50", and typing "88.509" must leave "88.50" in the
        // field.
        String whole = new BigDecimal(balance).setScale(2).toPlainString();
        EditText money = activity.findViewById(R.id.text_money);
        money.setText(whole + "9");
        assertEquals(whole, money.getText().toString());
        // The trimmed whole balance equals the limit and still counts as postable.
        assertTrue(activity.findViewById(R.id.btn_post).isEnabled());
    }

    @Test
    public void refusesMoreThanTheBalance() {
        ((EditText) activity.findViewById(R.id.text_money)).setText("99999");
        TextView err = activity.findViewById(R.id.text_errmsg);
        assertEquals("输入金额已大于可用余额", err.getText().toString());
        assertFalse(activity.findViewById(R.id.btn_post).isEnabled());
        // A refused amount leaves the server balance untouched.
        assertEquals(balance, wallet(PHONE).get("balance").getAsString());
    }
}
