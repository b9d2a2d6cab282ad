/*
 * Tests the pay centre page with a seeded wallet. Paying by bank card asks for the pay password on
 * a dialog keypad and then opens a check page for the SMS code. The centre can also start JD pay
 * for a result. Before each test a user is logged in, the user info is reloaded and the page is
 * opened with price, content and source extras. The tests then check payOrders entries on the
 * server by bizId or order id.
 */
package com.garledex.app.pay;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garledex.app.R;
import com.garledex.app.pay.bean.Intent_CardCode;
import com.garledex.app.pay.dialog.CardListDialog;
import com.garledex.app.pay.dialog.SecurityPasswordDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jdpaysdk.author.JDPayStandInActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pay centre: the user's cards, paying by card (pay password, then SMS code) and through JD
 * pay, whose stand-in answers cancelled.
 */
public class PayCenterActivityTest extends WalletTestBase {

    /**
     * Seeded wallet phone whose default card ends in 3445.
     */
    private static final String PHONE = "13900000101";
    private PayCenterActivity activity;

    @Before
    public void openPayCentre() {
        loginWithWallet(PHONE);
        reloadUserInfo();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayCenterActivity.class)
                .putExtra("price", "9.90").putExtra("content", "会员保障服务费").putExtra("source", "20");
        activity = Robolectric.buildActivity(PayCenterActivity.class, intent).setup().get();
        // The page is ready once the default card's label reads "工商银行  (3445)", with two spaces.
        waitFor(() -> "工商银行  (3445)".equals(bankText()));
    }

    private String bankText() {
        return ((TextView) activity.findViewById(R.id.text_bank_msg)).getText().toString();
    }

    /**
     * Returns the first payOrders entry whose given field equals the value, or null when none
     * does.
     */
    private static JsonObject order(String key, String value) {
        synchronized (server.state()) {
            for (JsonElement e : server.state().list("payOrders")) {
                if (value.equals(e.getAsJsonObject().get(key).getAsString())) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** Bank card chosen, "确认支付", the password typed on the dialog's keypad. */
    private void payByCardWith(String password) {
        // The bank-card row must be chosen first; without it the pay button starts JD pay, as
        // jdPayAnswersUnpaid shows.
        click(activity.findViewById(R.id.layout_click_bank));
        click(activity.findViewById(R.id.btn_pay));
        typeOnKeypad(dialog(SecurityPasswordDialog.class), password);
        // Lets the keypad's last post and the password request run.
        later();
    }

    @Test
    public void choosesAnotherCard() {
        click(activity.findViewById(R.id.view_choicecard));
        CardListDialog cards = dialog(CardListDialog.class);
        ListView list = cards.findViewById(R.id.list_card);
        // two cards and the "add card" footer
        waitFor(() -> list.getAdapter().getCount() == 3);
        View second = list.getAdapter().getView(1, null, list);
        // In the dialog's row the label has one space before the tail and one after it, unlike the
        // page label.
        assertEquals("建设银行 (4567) ", ((TextView) second.findViewById(R.id.text_bank)).getText().toString());
        second.performClick();
        later();
        // The confirm button is enabled once a card row has been chosen.
        assertTrue(cards.findViewById(R.id.btn_sure).isEnabled());

        click(cards.findViewById(R.id.btn_sure));
        assertEquals("建设银行  (4567)", bankText());
        // Confirming copies the card into the page's label, with two spaces, and closes the
        // dialog.
        assertFalse(cards.isShowing());
    }

    /**
     * Set by confirmByCard for the test that called it, so the test can look its order up
     * afterwards.
     */
    private String bizId;

    /** Password, then the SMS code typed on the check page and confirmed. */
    private CheckPhoneActivity confirmByCard() {
        payByCardWith("123456");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        Intent_CardCode card = next.getParcelableExtra("pay_card_code");
        // The order already exists, unpaid, before the SMS code is entered.
        assertEquals("unpaid", order("bizId", card.bizId).get("status").getAsString());

        CheckPhoneActivity check = Robolectric.buildActivity(CheckPhoneActivity.class, next).setup().get();
        ((EditText) check.findViewById(R.id.edit_code)).setText(server.state().lastSmsCode(PHONE, 10));
        click(check.findViewById(R.id.btn_pay));
        bizId = card.bizId;
        return check;
    }

    @Test
    public void paysByCardWithPasswordAndSmsCode() {
        // The flag lets card payments succeed on the server, and the finally block resets it so
        // later tests see the default again.
        server.state().cardPaymentsPay = true;
        try {
            CheckPhoneActivity check = confirmByCard();
            waitFor(() -> "paid".equals(order("bizId", bizId).get("status").getAsString()));
            waitFor(check::isFinishing);
            assertEquals("支付成功", toast());
        } finally {
            server.state().cardPaymentsPay = false;
        }
    }

    /** Billing's stand-in: every check passes, the payment does not. */
    @Test
    public void cardPaymentAnswersUnpaid() {
        confirmByCard();
        waitFor(() -> "支付未完成".equals(toast()));
        assertEquals("unpaid", order("bizId", bizId).get("status").getAsString());
    }

    @Test
    public void refusesAWrongPayPassword() {
        // A wrong password must create no order and open no page.
        int orders = server.state().list("payOrders").size();
        payByCardWith("111111");
        waitFor(() -> "支付密码错误".equals(toast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(orders, server.state().list("payOrders").size());
    }

    @Test
    public void jdPayAnswersUnpaid() {
        click(activity.findViewById(R.id.btn_pay));
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // JD pay is started for a result, so the captured intent is also the one answered below.
        ShadowActivity.IntentForResult jdPay = shadowOf(activity).getNextStartedActivityForResult();

        JDPayStandInActivity jd = Robolectric.buildActivity(JDPayStandInActivity.class, jdPay.intent).setup().get();
        assertTrue(jd.isFinishing());
        shadowOf(activity).receiveResult(jdPay.intent, shadowOf(jd).getResultCode(), shadowOf(jd).getResultIntent());
        assertEquals("支付已取消", toast());
        assertEquals("unpaid", order("orderid", jdPay.intent.getStringExtra("orderId")).get("status").getAsString());
        // A cancelled JD pay leaves the centre open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void payPagesOpenedWithoutTheirParametersClose() {
        // Built without an intent, so neither page receives its extras.
        PayCenterActivity bare = Robolectric.buildActivity(PayCenterActivity.class).setup().get();
        assertEquals("传递的参数错误", toast());
        assertTrue(bare.isFinishing());

        CheckPhoneActivity check = Robolectric.buildActivity(CheckPhoneActivity.class).setup().get();
        assertEquals("支付参数传递异常", toast());
        assertTrue(check.isFinishing());
    }
}
