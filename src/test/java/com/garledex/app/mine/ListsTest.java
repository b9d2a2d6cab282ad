/*
 * Tests for the message list, the order-condition list, the insurance records and the bottom
 * action sheet. They seed server.state() under its lock and build each activity with Robolectric.
 * Paging is driven by feeding raw touch events to the refresh layout. Rows are read by asking
 * adapters for detached views. Each test then waits for the adapter count, a started page, a toast
 * or a changed server record.
 */
package com.garledex.app.mine;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.garledex.app.R;
import com.garledex.app.autograb.activity.AutoGrabActivity;
import com.garledex.app.bridge.WebViewActivity;
import com.garledex.app.mine.activity.MessageListActivity;
import com.garledex.app.mine.activity.MissionRequireActivity;
import com.garledex.app.mine.activity.MyInsuraceListActivity;
import com.garledex.app.mine.bean.SheetBean;
import com.garledex.app.mine.widget.SheetViewManager;
import com.garledex.app.user.UserTestBase;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Messages, order conditions, insurance records and the action sheet. */
public class ListsTest extends UserTestBase {

    /** A finger pull on the refresh layout: down (dy > 0) refreshes, up (dy < 0) loads more. */
    private static void pull(View layout, float dy) {
        // Four events a few milliseconds apart: down at y 0, two moves to dy and up at dy. A large
        // negative dy drags up and a large positive one drags down.
        layout.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        layout.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 0, dy, 0));
        layout.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 0, dy, 0));
        layout.onTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 0, dy, 0));
    }

    private static View row(ListView list, int position) {
        // A new row from the adapter, not the one on screen, so it shows the data as it is now.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void messagesArePagedAndATapMarksOneReadAndFollowsItsLink() {
        JsonObject user = loginAs("13800000801");
        List<JsonObject> messages = new ArrayList<>();
        synchronized (server.state()) {
            // There are 22 messages, each one minute older than the one before. Only the first is
            // unread, and only it has a link.
            for (int i = 0; i < 22; i++) {
                JsonObject message = new JsonObject();
                message.addProperty("messageId", 7000 + i);
                message.addProperty("userId", user.get("id").getAsLong());
                message.addProperty("messageTitle", "消息" + i);
                message.addProperty("messageContent", "内容" + i);
                message.addProperty("createDate", 1718000000000L - i * 60000L);
                message.addProperty("status", i == 0 ? 0 : 1);
                JsonObject extras = new JsonObject();
                extras.addProperty("androidUrl", i == 0 ? "order://main/myinsurancelist" : "");
                JsonObject extraData = new JsonObject();
                extraData.addProperty("typeCode", "001");
                extraData.add("extras", extras);
                message.add("extraData", extraData);
                server.state().list("messages").add(message);
                messages.add(message);
            }
        }
        MessageListActivity page = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        ListView list = page.findViewById(R.id.mlist);
        // The first page holds 20 of the 22 messages.
        waitFor(() -> list.getAdapter().getCount() == 20);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_red_point).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.iv_red_point).getVisibility());

        // The list is scrolled to its last row so that an upward pull reaches the end and loads
        // more.
        list.setSelection(19);
        waitFor(() -> !list.canScrollVertically(1));
        pull(page.findViewById(R.id.refreshLayout), -2000);
        // Loading more adds the two remaining messages.
        waitFor(() -> list.getAdapter().getCount() == 22);

        // Clicks the first row through the list's item-click path, after this class's short guard
        // wait.
        tap(() -> list.performItemClick(row(list, 0), 0, 0));
        waitStarted(MyInsuraceListActivity.class);
        // Polled until the server's record of the first message changes from unread (0) to read
        // (1).
        waitFor(() -> messages.get(0).get("status").getAsInt() == 1);
        // the row, drawn again, stays read
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.iv_red_point).getVisibility());

        list.setSelection(0);
        waitFor(() -> !list.canScrollVertically(-1));
        // A downward pull at the top reloads from the first page, so the count returns to 20.
        pull(page.findViewById(R.id.refreshLayout), 2000);
        waitFor(() -> list.getAdapter().getCount() == 20);
    }

    @Test
    public void orderConditionsComeFromTheUsersRecord() {
        loginAs("13800000802");
        MissionRequireActivity page = Robolectric.buildActivity(MissionRequireActivity.class).setup().get();
        ListView list = page.findViewById(R.id.mlist);
        // This user has done no step, so the server answers with two condition groups.
        waitFor(() -> list.getAdapter().getCount() == 2);
        View basics = row(list, 0);
        assertEquals("基础要求", ((android.widget.TextView) basics.findViewById(R.id.tv_company_name)).getText().toString());
        android.view.ViewGroup children = basics.findViewById(R.id.list);
        assertEquals(3, children.getChildCount());
        android.widget.Button realName = children.getChildAt(0).findViewById(R.id.bt_state);
        assertEquals("去认证", realName.getText().toString());

        // The third basic condition can only be taken after real-name authentication, so a toast
        // asks for it first.
        click(children.getChildAt(2).findViewById(R.id.bt_state));
        waitToast("请先进行实名认证");
        android.view.ViewGroup guarantees = row(list, 1).findViewById(R.id.list);
        // The second row's second condition opens the insurance record list.
        click(guarantees.getChildAt(1).findViewById(R.id.bt_state));
        waitStarted(MyInsuraceListActivity.class);
        click(page, R.id.head_text_right);
        waitStarted(AutoGrabActivity.class);
    }

    @Test
    public void insuranceRecordsListAndOpenTheClaimPage() {
        loginAs("13900000001");
        MyInsuraceListActivity page = Robolectric.buildActivity(MyInsuraceListActivity.class).setup().get();
        ListView list = page.findViewById(R.id.mlist);
        waitFor(() -> list.getAdapter().getCount() == 2);
        View first = row(list, 0);
        assertEquals("骑手意外险（月）", ((android.widget.TextView) first.findViewById(R.id.tv_name)).getText().toString());
        click(first.findViewById(R.id.bt_apply));
        // The claim button opens the web page with the record's order code in its URL.
        assertEquals("https://cdn.app.example/settlement?orderCode=BX20240601001", waitStarted(WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void actionSheetAnswersTheTappedRowOrCancel() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> answers = new ArrayList<>();
        SheetViewManager.SheetViewListener listener = new SheetViewManager.SheetViewListener() {
            @Override
            public void listener(String title, int pos) {
                answers.add(title + pos);
            }

            @Override
            public void dismiss() {
                answers.add("cancel");
            }
        };
        SheetBean bean = new SheetBean();
        bean.setItemList(Arrays.asList("拍照", "相册"));
        SheetViewManager.createFragment(activity, bean, listener);
        // The condition is already true, so this is only the wait helper's single pass before the
        // fragment is looked up.
        waitFor(() -> true);
        RecyclerView rows = ((android.support.v4.app.DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("shootingDialogFragment")).getDialog().findViewById(R.id.recyclerview);
        // Measured and laid out by hand so the RecyclerView creates its child rows before one is
        // clicked.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        // Child 1 is the second item, so the listener gets its title followed by position 1.
        rows.getChildAt(1).performClick();
        waitFor(() -> true);

        SheetViewManager.createFragment(activity, bean, listener);
        waitFor(() -> true);
        ((android.support.v4.app.DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("shootingDialogFragment")).getDialog().findViewById(R.id.tv_cancel).performClick();
        // One answer per sheet: the tapped row's title and position, then "cancel" from the second
        // sheet's cancel button.
        assertEquals(Arrays.asList("相册1", "cancel"), answers);
    }

    /**
     * Sleeps 650 ms before running the action, then makes one pass of waitFor so work posted by
     * the click can run.
     */
    private static void tap(Runnable action) {
        try {
            Thread.sleep(650);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        action.run();
        waitFor(() -> true);
    }
}
