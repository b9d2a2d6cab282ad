package com.garledex.app.pay;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.garledex.app.AppTestBase;
import com.garledex.app.R;
import com.garledex.app.app.WZApplication;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.wz.viphrm.frame.base.bean.UserInfo;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the wallet tests share: the server's wallet of a phone, the keypads, the toast text.
 */
abstract class WalletTestBase extends AppTestBase {

    private static final int[] KEYPAD = {R.id.layout_0, R.id.layout_1, R.id.layout_2, R.id.layout_3, R.id.layout_4,
            R.id.layout_5, R.id.layout_6, R.id.layout_7, R.id.layout_8, R.id.layout_9};

    /** Logs in as this phone, its server record marking the seeded wallet's password and cards. */
    static JsonObject loginWithWallet(String phone) {
        JsonObject user = loginAs(phone);
        JsonObject wallet = wallet(phone);
        synchronized (server.state()) {
            user.addProperty("isSettingPayPwd", payPassword(phone).isEmpty() ? 0 : 1);
            user.addProperty("cardNum", wallet == null ? 0 : wallet.getAsJsonArray("cards").size());
        }
        return user;
    }

    /** The app loads the user info from the server, as after login. */
    static void reloadUserInfo() {
        UserInfo before = WZApplication.getInstance().getLoginUserInfo();
        WZApplication.getInstance().getUserInfoForHttp();
        waitFor(() -> WZApplication.getInstance().getLoginUserInfo() != before);
    }

    /** The stand-in server's pay password of this phone ("" when its wallet has none yet). */
    static String payPassword(String phone) {
        JsonObject wallet = wallet(phone);
        return wallet == null || !wallet.has("payPassword") ? "" : wallet.get("payPassword").getAsString();
    }

    /** The stand-in server's wallet entry of this phone. */
    static JsonObject wallet(String phone) {
        synchronized (server.state()) {
            for (JsonElement e : server.state().list("payAccounts")) {
                if (e.getAsJsonObject().get("phone").getAsString().equals(phone)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** Lets the app's short delays (button debounce, 80-150 ms posts) pass. */
    static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The newest shown dialog of this type, or null. */
    static <T extends Dialog> T dialog(Class<T> type) {
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog dialog = ShadowDialog.getShownDialogs().get(i);
            if (type.isInstance(dialog)) {
                return type.cast(dialog);
            }
        }
        return null;
    }

    /** A tap on a ButterKnife-bound view: those take one click per main-loop turn. */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** Types digits on the pay-password dialog's keypad (its keys take one click per main-loop turn). */
    static void typeOnKeypad(Dialog dialog, String digits) {
        for (char c : digits.toCharArray()) {
            shadowOf(Looper.getMainLooper()).idle();
            dialog.findViewById(KEYPAD[c - '0']).performClick();
        }
    }

    /** Presses keys of the page's CustomerKeyboard by their labels. */
    static void pressKeys(View keyboard, String digits) {
        for (char c : digits.toCharArray()) {
            key((ViewGroup) keyboard, String.valueOf(c)).performClick();
        }
    }

    private static View key(ViewGroup group, String label) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && label.contentEquals(((TextView) child).getText())) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = key((ViewGroup) child, label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Text of the newest toast (ToastTools shows it in its own view). */
    static String toast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View view = ShadowToast.getLatestToast().getView();
        TextView text = view == null ? null : view.findViewById(R.id.tv_msg);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }
}
