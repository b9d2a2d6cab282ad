/*
 * Robolectric tests drive the home tab of MainActivity against the shared server state. Each test
 * seeds JSON records (users, followed companies, messages, fees), starts the screen through
 * startHome, and taps or drags views. It then reads the outcome from started-activity intents,
 * shown dialogs, toasts or changed server records. Server records are changed under the lock of
 * server.state(), as the base class's set, follows and readyUser helpers also do.
 */
package com.garledex.app.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garledex.app.R;
import com.garledex.app.app.message.MessageNumHelper;
import com.garledex.app.bridge.WebViewActivity;
import com.garledex.app.fragment.MainActivity;
import com.garledex.app.fragment.MissionFragment;
import com.garledex.app.fragment.dialog.VersionUpdateDialog;
import com.garledex.app.home.scan.ScanActivity;
import com.garledex.app.home.scan.ShowScanResultActivity;
import com.garledex.app.home.widget.HomeRequireDialog;
import com.garledex.app.home.widget.MissionRequireDialog;
import com.garledex.app.home.widget.banner.BannerView;
import com.garledex.app.mine.activity.MessageListActivity;
import com.garledex.app.mission.activity.CompanyActivity;
import com.garledex.app.pay.PayCenterActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jd.android.open.devlivery.login.JDAuthActivity;
import com.wz.viphrm.frame.widget.dialog.TwoBtnDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: its data, following a company, opening a company, the JD entry and the scan. */
public class HomeFragmentTest extends HomeTestBase {

    /** The follow row's item at this position, once laid out. */
    private static View company(MainActivity main, int position) {
        // findViewHolderForAdapterPosition gives null until that position has been laid out, so
        // the lookup is polled before the holder is read again.
        RecyclerView list = (RecyclerView) find(main, R.id.grid_recycler);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns 0 instead of waiting when the position has no holder yet, so it can sit inside a
     * waitFor condition. Otherwise it returns the resource id the watch icon's background drawable
     * was created from, which the tests compare with the mipmap ids.
     */
    private static int followIcon(MainActivity main, int position) {
        RecyclerView.ViewHolder holder = ((RecyclerView) find(main, R.id.grid_recycler)).findViewHolderForAdapterPosition(position);
        return holder == null ? 0 : shadowOf(holder.itemView.findViewById(R.id.iv_watchState).getBackground()).getCreatedFromResId();
    }

    /** Drags the refresh layout down far enough and lets go. */
    private static void pullToRefresh(View layout) {
        // The two arrays are read pairwise by index and must stay the same length. The finger goes
        // down at y 0, moves to 400, then to 401, and lifts at 401.
        float[] ys = {0, 400, 401, 401};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            // The arguments are down time 0, event time 0, the action, x 10, the y of this step
            // and no meta state. The event goes straight to the layout's onTouchEvent and is
            // recycled once handled.
            MotionEvent event = MotionEvent.obtain(0, 0, actions[i], 10, ys[i], 0);
            layout.onTouchEvent(event);
            event.recycle();
        }
    }

    @Test
    public void homeShowsBannersCompaniesWithFollowStateAndUnreadCount() {
        JsonObject user = readyUser("13800005101");
        JsonArray followed = new JsonArray();
        // The message has status 0, so it counts as unread and should switch the message helper's
        // flag on.
        synchronized (server.state()) {
            followed.add(301);
            user.add("followCompanies", followed);
            JsonObject message = new JsonObject();
            message.addProperty("messageId", server.state().nextId());
            message.addProperty("userId", user.get("id").getAsLong());
            message.addProperty("messageTitle", "接单提醒");
            message.addProperty("status", 0);
            server.state().list("messages").add(message);
        }
        // The helper is a singleton shared across tests, so its flag is reset here. Without the
        // reset, the wait below could pass on a value left by an earlier test.
        MessageNumHelper.getInstance().setHasMsg(false);
        MainActivity main = startHome();

        // Three companies are expected in the follow row; position 0 is company 301 and position 1
        // is company 302.
        assertEquals(3, ((RecyclerView) find(main, R.id.grid_recycler)).getAdapter().getItemCount());
        assertEquals("顺达物流", ((TextView) company(main, 0).findViewById(R.id.tv_text)).getText().toString());
        // Only 301 is in followCompanies at this point, so only position 0 shows the followed
        // icon.
        assertEquals(R.mipmap.already_watch, followIcon(main, 0));
        assertEquals(R.mipmap.add_watch, followIcon(main, 1));
        BannerView banner = (BannerView) find(main, R.id.ad_view);
        // The banner's first child is taken to be its ViewPager of pages.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        assertEquals(3, pages.getAdapter().getCount());
        waitFor(() -> MessageNumHelper.getInstance().hasMsg());
        home(main).onHeadRightClick();
        waitStarted(MessageListActivity.class);

        // pull to refresh reads the follow state again
        synchronized (server.state()) {
            // followed is the same array already stored on the user, so adding to it changes the
            // server's record directly.
            followed.add(302);
        }
        pullToRefresh(find(main, R.id.refreshLayout));
        // Polled because the refresh answer arrives later; position 1 is company 302.
        waitFor(() -> followIcon(main, 1) == R.mipmap.already_watch);

        // a banner of type 001 opens its link and is counted for the user
        pages.getChildAt(0).performClick();
        assertEquals("https://h5.example/activity/newcomer", waitStarted(WebViewActivity.class).getStringExtra("url"));
        // Passes once the server holds a behaviorStatistics record with this user's id and the
        // banner's source name.
        waitFor(() -> {
            synchronized (server.state()) {
                for (JsonElement item : server.state().list("behaviorStatistics")) {
                    JsonObject record = item.getAsJsonObject();
                    if (record.get("userId").getAsLong() == user.get("id").getAsLong()
                            && "新人福利".equals(record.get("source").getAsString())) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Test
    public void followIconFollowsTheCompanyOrAsksForTheMissingSteps() {
        JsonObject user = readyUser("13800005102");
        MainActivity main = startHome();
        // no company followed yet: the start page is 发现
        assertEquals(1, ((ViewPager) find(main, R.id.viewpager)).getCurrentItem());
        // Position 1 is company 302, which this ready user does not follow yet.
        tap(company(main, 1).findViewById(R.id.iv_watchState));
        waitFor(() -> follows(user, 302));
        waitFor(() -> "关注成功".equals(toastText()));

        // a user without real name and with a contract to sign is asked for both instead
        JsonObject newcomer = loginAs("13800005103");
        set(newcomer, "contractNum", 1);
        MainActivity other = startHome();
        // the update offers of both main pages are closed first: dialogs show one at a time
        boolean closed;
        // Repeats until a pass closes nothing, since idling the main looper after a dismiss can
        // bring up the next queued update dialog.
        do {
            closed = false;
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                if (shown instanceof VersionUpdateDialog && shown.isShowing()) {
                    shown.dismiss();
                    closed = true;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        } while (closed);
        tap(company(other, 1).findViewById(R.id.iv_watchState));
        HomeRequireDialog dialog = (HomeRequireDialog) waitDialog(HomeRequireDialog.class);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rl_auth).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rl_sign).getVisibility());
        // The dialog takes the place of the follow request, so no follow is recorded.
        assertTrue(!follows(newcomer, 302));
        // its one contract opens at its sign page
        tap(dialog.findViewById(R.id.bt_sign));
        assertEquals("劳务合作协议", waitStarted(WebViewActivity.class).getStringExtra("title"));
    }

    @Test
    public void companyOpensAfterTheFeeAndRequirementChecks() {
        JsonObject user = readyUser("13800005104");
        MainActivity main = startHome();
        // A tap on the row body, not the watch icon, opens the company page with company 301's id.
        tap(company(main, 0).findViewById(R.id.ll_item));
        assertEquals(301L, waitStarted(CompanyActivity.class).getLongExtra("company_id", 0));

        // an unpaid service fee is to be paid first
        synchronized (server.state()) {
            // The fee is added after the first open, so only the second tap meets the unpaid fee.
            JsonObject fee = new JsonObject();
            fee.addProperty("orderCode", "F5104");
            fee.addProperty("amount", "9.90");
            JsonArray fees = new JsonArray();
            fees.add(fee);
            user.add("serviceFees", fees);
        }
        tap(company(main, 0).findViewById(R.id.ll_item));
        TwoBtnDialog fees = (TwoBtnDialog) waitDialog(TwoBtnDialog.class);
        // The title states the number of unpaid fees; one is seeded, so it reads as one fee.
        assertTrue(((TextView) fees.findViewById(R.id.text_title)).getText().toString().contains("1笔会员保障服务费"));
        // The right button goes to payment, with the fee's amount passed on as the price.
        tap(fees.findViewById(R.id.text_btn_right));
        assertEquals("9.90", waitStarted(PayCenterActivity.class).getStringExtra("price"));
    }

    @Test
    public void jdCompanyOpensJdDeliveryOnceEveryStepIsDone() {
        // readyUser sets every step flag to 1, so clearing isDeposit leaves the deposit step as
        // the only one missing.
        JsonObject user = readyUser("13800005105");
        set(user, "isDeposit", 0);
        MainActivity main = startHome();
        tap(company(main, 2).findViewById(R.id.ll_item));
        MissionRequireDialog dialog = (MissionRequireDialog) waitDialog(MissionRequireDialog.class);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rl_pay).getVisibility());
        // Real-name authentication is done, so its row stays hidden while the pay row shows.
        assertEquals(View.GONE, dialog.findViewById(R.id.rl_auth).getVisibility());
        // the insurance step's link names the tapped company
        tap(dialog.findViewById(R.id.bt_pay_member));
        // The encoded company name must be followed by another parameter, since the check needs an
        // & on both sides.
        assertTrue(waitStarted(WebViewActivity.class).getStringExtra("url").contains("&companyName=" + Uri.encode("城南仓储") + "&"));
        dialog.dismiss();

        set(user, "isDeposit", 1);
        tap(company(main, 2).findViewById(R.id.ll_item));
        waitStarted(JDAuthActivity.class);
    }

    @Test
    public void scanResultOpensTheResultPageOrTheLink() {
        loginAs("13800005106");
        MainActivity main = startHome();
        home(main).onHeadLeftClick();
        // The left header button starts the scanner for a result; receiveResult then hands back a
        // SCAN_RESULT extra as if a code had been read.
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "GX-2024-0001"));
        Intent result = waitStarted(ShowScanResultActivity.class);
        // The started intent is only recorded, so the result page is built from it by hand to
        // check what it shows.
        ShowScanResultActivity page = Robolectric.buildActivity(ShowScanResultActivity.class, result).setup().get();
        assertEquals("GX-2024-0001", ((TextView) page.findViewById(R.id.tv_scan_result)).getText().toString());

        // the 任务 tab's scan (no result handling before) opens a scanned link
        main.findViewById(R.id.radio_mission).performClick();
        // One-element array so the lambda below can store the fragment it finds.
        MissionFragment[] missions = new MissionFragment[1];
        waitFor(() -> {
            for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                // isCreate is checked so that onHeadLeftClick runs only on a fragment whose view
                // has been set up.
                if (fragment instanceof MissionFragment && ((MissionFragment) fragment).isCreate) {
                    missions[0] = (MissionFragment) fragment;
                }
            }
            return missions[0] != null;
        });
        missions[0].onHeadLeftClick();
        scan = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "https://h5.example/sign?id=7"));
        assertEquals("https://h5.example/sign?id=7", waitStarted(WebViewActivity.class).getStringExtra("url"));
    }
}
