/*
 * Shared helpers for the main-screen and home-tab tests, built on AppTestBase's server, loginAs
 * and waitFor. They seed users in server.state() under its lock, start MainActivity and wait for
 * the home data, and find the home fragment and its views. They also read what the app did:
 * started activities, the latest dialog and the latest toast. The dialog queue is cleared before
 * each test, and tap sleeps past the click guard before each click.
 */
package com.garledex.app.home;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.garledex.app.AppTestBase;
import com.garledex.app.app.dialogManager.DialogWindowManager;
import com.garledex.app.fragment.HomeFragment;
import com.garledex.app.fragment.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the main screen's and home tab's tests. */
public abstract class HomeTestBase extends AppTestBase {

    /** The dialog queue is one for the process; dialogs of an earlier test's pages are dropped. */
    @Before
    public void clearDialogQueue() {
        DialogWindowManager.getInstance().getPopupQueue().clear();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Waits until an activity of this class was started, skipping the others; returns its intent. */
    protected static Intent waitStarted(Class<?> page) {
        // One-element array so the lambda can hand the matching intent out.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Each poll takes intents off the application's started-activity queue. Non-matching
            // ones are consumed and lost, so a later waitStarted for them cannot see them.
            for (Intent intent; (intent = shadowOf(app()).getNextStartedActivity()) != null; ) {
                // Intents without a component, such as implicit ones, are skipped, not matched.
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(page.getName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** A logged-in user who has done every step the task checks ask for, with a salary card. */
    protected static JsonObject readyUser(String phone) {
        JsonObject user = loginAs(phone);
        synchronized (server.state()) {
            // All six step flags are set to 1; tests switch single steps off again with set.
            for (String key : new String[]{"isRealNameAuth", "isSigning", "isDeposit", "isInsure", "isBindCard", "autoGetTask"}) {
                user.addProperty(key, 1);
            }
            user.addProperty("identityStatus", 3);
            user.addProperty("realName", "张三");
            JsonObject card = new JsonObject();
            // The card number is this prefix plus the phone without its first three characters; an
            // 11-digit phone adds 8 digits, giving 16. A phone shorter than three characters would
            // throw.
            card.addProperty("bankCardNo", "62220202" + phone.substring(3));
            card.addProperty("bankName", "工商银行");
            card.addProperty("isSalaryCard", 1);
            JsonArray cards = new JsonArray();
            cards.add(card);
            JsonObject account = new JsonObject();
            account.addProperty("userId", user.get("id").getAsLong());
            account.addProperty("phone", phone);
            account.addProperty("balance", "0.00");
            account.add("cards", cards);
            // The pay account is linked to the user only through userId and is added to the
            // server's payAccounts list.
            server.state().list("payAccounts").add(account);
        }
        return user;
    }

    protected static void set(JsonObject user, String key, int value) {
        synchronized (server.state()) {
            user.addProperty(key, value);
        }
    }

    protected static boolean follows(JsonObject user, long companyId) {
        synchronized (server.state()) {
            // A user with no followCompanies list counts as following nothing.
            if (!user.has("followCompanies")) {
                return false;
            }
            for (JsonElement id : user.getAsJsonArray("followCompanies")) {
                if (id.getAsLong() == companyId) {
                    return true;
                }
            }
            return false;
        }
    }

    /** The main screen on the home tab, after the home data has arrived. */
    protected static MainActivity startHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Ready once HomeFragment exists, its view is created and the follow row's adapter has at
        // least one item, which is taken as the home data having arrived.
        waitFor(() -> home(main) != null && home(main).isCreate
                && ((android.support.v7.widget.RecyclerView) home(main).getView().findViewById(com.garledex.app.R.id.grid_recycler))
                .getAdapter().getItemCount() > 0);
        return main;
    }

    /**
     * Returns the first HomeFragment of the activity, or null before it is attached.
     */
    protected static HomeFragment home(MainActivity main) {
        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                return (HomeFragment) fragment;
            }
        }
        return null;
    }

    /** A click past the app's double-click guard (one shared clock of one second). */
    protected static void tap(View view) {
        try {
            // Sleeps 1050 ms, just past the one-second guard.
            Thread.sleep(1050);
        } catch (InterruptedException e) {
            // On interrupt the flag is restored and the click still happens, possibly inside the
            // guard window.
            Thread.currentThread().interrupt();
        }
        view.performClick();
    }

    protected static Dialog waitDialog(Class<? extends Dialog> type) {
        // Only the latest dialog is checked, so an older one of this type that is still showing
        // does not count.
        waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The text of the latest toast, also when it shows the app's own toast view. */
    protected static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // A toast with a custom view holding tv_msg shows its text there; any other toast falls
        // back to Robolectric's recorded toast text.
        if (toast != null && toast.getView() != null && toast.getView().findViewById(com.garledex.app.R.id.tv_msg) != null) {
            return ((TextView) toast.getView().findViewById(com.garledex.app.R.id.tv_msg)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    protected static View find(MainActivity main, int id) {
        // Requires the home fragment's view to exist, so it is used after startHome.
        return home(main).getView().findViewById(id);
    }
}
