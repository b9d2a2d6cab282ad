package com.garledex.app.fragment;

import android.widget.TextView;

import com.garledex.app.R;
import com.garledex.app.home.HomeTestBase;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.wz.viphrm.frame.widget.dialog.TwoBtnDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/**
 * The money fragment (no page of the app adds it; here it is put on the main screen): the withdraw
 * pre-check and the balance payment of unpaid service fees it leads to.
 */
public class MoneyFragmentTest extends HomeTestBase {

    @Test
    public void withdrawPreCheckPaysTheServiceFeesFromTheBalance() {
        JsonObject user = readyUser("13800005301");
        JsonObject account = null;
        synchronized (server.state()) {
            for (JsonElement item : server.state().list("payAccounts")) {
                if (item.getAsJsonObject().has("userId") && item.getAsJsonObject().get("userId").getAsLong() == user.get("id").getAsLong()) {
                    account = item.getAsJsonObject();
                }
            }
            account.addProperty("balance", "100.00");
            JsonObject fee = new JsonObject();
            fee.addProperty("orderCode", "F5301");
            fee.addProperty("amount", "9.90");
            JsonArray fees = new JsonArray();
            fees.add(fee);
            user.add("serviceFees", fees);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MoneyFragment money = new MoneyFragment();
        main.getSupportFragmentManager().beginTransaction().add(R.id.index_main, money).commitNow();
        waitFor(() -> money.isCreate);

        tap(money.getView().findViewById(R.id.bt_pickMoney));
        TwoBtnDialog dialog = (TwoBtnDialog) waitDialog(TwoBtnDialog.class);
        assertEquals("您有1笔未结清的会员保障服务费，将从余额中扣除¥9.90", ((TextView) dialog.findViewById(R.id.text_title)).getText().toString());
        dialog.findViewById(R.id.text_btn_right).performClick();

        JsonObject wallet = account;
        waitFor(() -> {
            synchronized (server.state()) {
                return user.getAsJsonArray("serviceFees").size() == 0 && "90.10".equals(wallet.get("balance").getAsString());
            }
        });
        TextView balance = money.getView().findViewById(R.id.tv_money);
        waitFor(() -> balance.getText().toString().startsWith("90.1"));
    }
}
