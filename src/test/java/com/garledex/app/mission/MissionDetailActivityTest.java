/*
 * Exercises MissionDetailActivity, opened through detail with a task id and a task_state of 0 (not
 * taken), 1 (going) or 2 (paid, as used here), on tasks and logs seeded into the server state by
 * MissionTestBase. Each test taps the page's views and waits until the log status or a view's
 * visibility changes. It then checks the log status, the shown buttons and texts, and the Intent
 * or dialog the page opened. A registered observer records the events sent through EventTransfer,
 * and finally removes it. The last test builds ImageActivity on its own to check its page counter.
 */
package com.garledex.app.mission;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garledex.app.R;
import com.garledex.app.home.widget.RedDialog;
import com.garledex.app.mine.widget.SubmitDialog;
import com.garledex.app.mission.activity.ImageActivity;
import com.garledex.app.mission.activity.MissionDetailActivity;
import com.garledex.app.mission.widget.MapSelectDialog;
import com.garledex.app.money.activity.MoneyDetailListActivity;
import com.google.gson.JsonObject;
import com.wz.viphrm.frame.transfer.EventTransfer;
import com.wz.viphrm.frame.transfer.IObserver;
import com.wz.viphrm.frame.transfer.TransferEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The task detail page: load, take, confirm, cancel, navigate, income and pictures. */
public class MissionDetailActivityTest extends MissionTestBase {

    /**
     * Every open also passes task_from 2 and if_fake 0; the helper returns only once tv_name has
     * text, so the detail data has been shown.
     */
    private static MissionDetailActivity detail(long taskId, long state) {
        MissionDetailActivity page = open(MissionDetailActivity.class, "task_id", taskId, "task_state", state, "task_from", 2L, "if_fake", 0L);
        waitFor(() -> text(page, R.id.tv_name).length() > 0);
        return page;
    }

    /**
     * Takes any root view; the page overload passes its decor view.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(MissionDetailActivity page, int id) {
        return text(page.getWindow().getDecorView(), id);
    }

    /**
     * Only VISIBLE counts, so both INVISIBLE and GONE read as hidden.
     */
    private static boolean shown(MissionDetailActivity page, int id) {
        return page.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void showsAnOpenTaskAndOpensItsPictures() {
        newUser(true);
        MissionDetailActivity page = detail(2001, 0);

        assertEquals("包裹分拣", text(page, R.id.tv_name));
        assertEquals("150.00", text(page, R.id.tv_price));
        // An open task shows the take button and hides the confirm button.
        assertTrue(shown(page, R.id.bt_take_job) && !shown(page, R.id.bt_ok));
        RecyclerView grid = page.findViewById(R.id.grid_recycler);
        assertEquals(2, grid.getAdapter().getItemCount());
        // The adapter is driven by hand: a holder of view type 0 is created and bound to position
        // 1, the second picture.
        RecyclerView.ViewHolder holder = grid.getAdapter().createViewHolder(grid, 0);
        grid.getAdapter().bindViewHolder(holder, 1);
        holder.itemView.findViewById(R.id.iv_image).performClick();
        Intent pictures = nextPage();
        assertEquals(ImageActivity.class.getName(), pictures.getComponent().getClassName());
        assertEquals(2, pictures.getStringArrayListExtra(ImageActivity.DATA_URL).size());
        // The viewer receives both URLs and starts at the tapped index, 1.
        assertEquals(1, pictures.getIntExtra(ImageActivity.CURRENT_POSITION, 0));
    }

    @Test
    public void takingItTellsTheListsAndShowsItGoing() {
        JsonObject user = newUser(true);
        List<String> events = new ArrayList<>();
        // The observer records each event as key=value, so a key deletemission with value 2001
        // gives "deletemission=2001".
        IObserver observer = observer(events);
        EventTransfer.getInstance().register(observer);
        try {
            MissionDetailActivity page = detail(2001, 0);
            click(page.findViewById(R.id.bt_take_job));
            // Waits until both the server log (status 200) and the page (confirm button shown)
            // reflect the take.
            waitFor(() -> status(user, 2001) == 200 && shown(page, R.id.bt_ok));

            // a reward task: the reward dialog, and the lists are told
            assertTrue(dialog(RedDialog.class) != null);
            assertTrue(events.contains("deletemission=2001"));
            assertTrue(events.contains("update_going=0"));
            // After the take the state label reads 进行中.
            assertEquals("进行中", text(page, R.id.task_state));
        } finally {
            // The observer is removed in finally so it records no events from later tests.
            EventTransfer.getInstance().remove(observer);
        }
    }

    @Test
    public void confirmsAGoingTaskFinished() {
        JsonObject user = newUser(true);
        // A going log with status 200 is seeded to match task_state 1.
        addLog(user, 2003, 200);
        MissionDetailActivity page = detail(2003, 1);
        assertTrue(shown(page, R.id.bt_ok));

        click(page.findViewById(R.id.bt_ok));
        waitFor(() -> "需求方待确认".equals(text(page, R.id.task_state)));
        // Confirming moves the log from 200 to 250 and changes the label.
        assertEquals(250, status(user, 2003));
        // After confirming, the state line shows and the bottom buttons are hidden.
        assertTrue(shown(page, R.id.state_line) && !shown(page, R.id.rl_bottom));
    }

    @Test
    public void cancelsAGoingTaskWithAReason() {
        JsonObject user = newUser(true);
        addLog(user, 2005, 200);
        MissionDetailActivity page = detail(2005, 1);

        // click idles the main looper, so the SubmitDialog is already showing on the next line.
        click(page.findViewById(R.id.bt_cancel));
        SubmitDialog dialog = dialog(SubmitDialog.class);
        ((EditText) dialog.findViewById(R.id.et_text)).setText("临时有事");
        // calm waits out the 600 ms double-tap guard; without it the OK tap straight after the
        // cancel tap would be ignored.
        calm();
        dialog.findViewById(R.id.ok).performClick();
        waitFor(() -> shown(page, R.id.rl_cancel_reason));
        // Cancelling with a reason sets the log to 500 and shows the typed reason on the page.
        assertEquals(500, status(user, 2005));
        assertEquals("临时有事", text(page, R.id.cancel_reason));
        assertTrue(!dialog.isShowing() && !shown(page, R.id.rl_bottom));
    }

    @Test
    public void navigatesWithAnInstalledMapApp() {
        newUser(true);
        MissionDetailActivity page = detail(2001, 0);
        click(page.findViewById(R.id.location));
        // With neither map app installed, the tap only shows a toast.
        assertEquals("未安装百度地图或高德地图", toastText());

        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        // Only the Baidu package is installed, so the dialog should offer Baidu alone.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(baidu);
        waitFor(() -> true);
        click(page.findViewById(R.id.location));
        MapSelectDialog dialog = dialog(MapSelectDialog.class);
        assertTrue(dialog.findViewById(R.id.baidu).getVisibility() == View.VISIBLE
                && dialog.findViewById(R.id.gaode).getVisibility() == View.GONE);
        calm();
        dialog.findViewById(R.id.baidu).performClick();
        Intent map = nextPage();
        assertEquals("com.baidu.BaiduMap", map.getPackage());
        // The map Intent goes to the Baidu package and its direction link starts with the task's
        // coordinates.
        assertTrue(map.getDataString().startsWith("baidumap://map/direction?destination=latlng:31.2035,121.5907"));
    }

    @Test
    public void showsTheIncomeOfAPaidTask() {
        JsonObject user = newUser(true);
        // paidBill adds a status-450 log for task 2007, linked to a bill paid today, and returns
        // the bill id.
        long billId = paidBill(user, 301, "顺达物流", 2007);
        MissionDetailActivity page = detail(2007, 2);
        waitFor(() -> shown(page, R.id.payInfoView));

        assertEquals("150.00", text(page, R.id.payMoney));
        // paid: the progress line is blue up to 已支付
        assertEquals(Color.parseColor("#0082FF"), ((ColorDrawable) page.findViewById(R.id.line4_left).getBackground()).getColor());
        // The income detail link opens the bill list with the id that paidBill returned.
        click(page.findViewById(R.id.payDetail));
        Intent bill = nextPage();
        assertEquals(MoneyDetailListActivity.class.getName(), bill.getComponent().getClassName());
        assertEquals(billId, bill.getLongExtra("billid", 0));
    }

    @Test
    public void picturePagesCountInTheHead() {
        // ImageActivity is built directly from an Intent with two URLs and a start position.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class);
        intent.putStringArrayListExtra(ImageActivity.DATA_URL, new ArrayList<>(Arrays.asList("http://cdn.app.example/a.jpg", "http://cdn.app.example/b.jpg")));
        intent.putExtra(ImageActivity.CURRENT_POSITION, 1);
        ImageActivity page = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();

        // The counter is one-based: position 1 of 2 shows "2/2".
        assertEquals("2/2", page.getHeadView().getCenterText().getText().toString());
        ((android.support.v4.view.ViewPager) page.findViewById(R.id.pager)).setCurrentItem(0);
        // Paging back to position 0 updates the counter to "1/2", so it follows page changes.
        assertEquals("1/2", page.getHeadView().getCenterText().getText().toString());
    }

    /**
     * The observer only appends events to the list; its id is fixed and setUniqueId, onAdd and
     * onRemove do nothing.
     */
    private static IObserver observer(List<String> events) {
        return new IObserver() {
            @Override
            public void onEventTransfer(TransferEvent event) {
                events.add(event.eventKey + "=" + event.eventValue);
            }

            @Override
            public void setUniqueId(String uniqueId) {
            }

            @Override
            public String getUniqueId() {
                return "missionmoney-test";
            }

            @Override
            public void onAdd() {
            }

            @Override
            public void onRemove() {
            }
        };
    }
}
