/*
 * Tests for the task list pages inside the home tab. Each page is found among HomeFragment's child
 * fragments by its "watchstate" argument. A row of the page's ListView is built from its adapter
 * and its take button clicked. Each test then checks the dialog that appears and that the list
 * loses that task's row.
 */
package com.garledex.app.home;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garledex.app.R;
import com.garledex.app.fragment.MainActivity;
import com.garledex.app.home.bean.HomeResponse;
import com.garledex.app.home.fragment.HomeItemFragment;
import com.garledex.app.home.widget.MissionGoneDialog;
import com.garledex.app.home.widget.RedDialog;
import com.garledex.app.mission.activity.MissionDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** The home tab's task pages: taking a task with its dialogs. */
public class HomeItemFragmentTest extends HomeTestBase {

    /**
     * Returns null while no page with this watch state exists, so callers call it after startHome.
     */
    private static HomeItemFragment page(MainActivity main, int watchState) {
        for (Fragment fragment : home(main).getChildFragmentManager().getFragments()) {
            // Assumes every HomeItemFragment was given arguments; a fragment without them would
            // throw here.
            if (fragment instanceof HomeItemFragment && fragment.getArguments().getInt("watchstate") == watchState) {
                return (HomeItemFragment) fragment;
            }
        }
        return null;
    }

    private static ListView list(HomeItemFragment page) {
        return (ListView) page.getView().findViewById(R.id.list);
    }

    /** Taps the take button of the row of this task. */
    private static void take(HomeItemFragment page, long taskId) throws InterruptedException {
        ListAdapter adapter = list(page).getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((HomeResponse.TaskListBean) adapter.getItem(i)).taskID == taskId) {
                // A new, detached row is built from the adapter, so its button's listener can be
                // clicked without laying the list out.
                View row = adapter.getView(i, null, list(page));
                // Waits just over the app's one-second double-click guard, as tap in the base
                // class does.
                Thread.sleep(1050);
                row.findViewById(R.id.bt_take).performClick();
                return;
            }
        }
        // Fails the test with the task id when no row holds it.
        throw new AssertionError("no task " + taskId);
    }

    @Test
    public void takingARewardTaskShowsTheRewardAndOpensTheTask() throws InterruptedException {
        JsonObject user = readyUser("13800005201");
        synchronized (server.state()) {
            JsonArray followed = new JsonArray();
            followed.add(301);
            user.add("followCompanies", followed);
        }
        MainActivity main = startHome();
        // Watch state 0 is the page of followed companies' tasks, filled here because company 301
        // is followed.
        HomeItemFragment real = page(main, 0);
        waitFor(() -> real.isCreate && list(real).getAdapter().getCount() > 0);
        int rows = list(real).getAdapter().getCount();

        take(real, 2001);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RedDialog && ShadowDialog.getLatestDialog().isShowing());
        RedDialog red = (RedDialog) ShadowDialog.getLatestDialog();
        assertEquals("获得5.00元的平台奖励", ((TextView) red.findViewById(R.id.text_two)).getText().toString());
        // The taken task is removed from the page's rows, so the count drops by exactly one.
        assertEquals(rows - 1, list(real).getAdapter().getCount());
        Thread.sleep(700);
        red.findViewById(R.id.iv_ok).performClick();
        assertEquals(2001L, waitStarted(MissionDetailActivity.class).getLongExtra("task_id", 0));
    }

    @Test
    public void aFakeTaskIsGoneWhenTaken() throws InterruptedException {
        readyUser("13800005202");
        MainActivity main = startHome();
        // Watch state 1 is the discover page, which lists tasks without any follow.
        HomeItemFragment discover = page(main, 1);
        waitFor(() -> discover.isCreate && list(discover).getAdapter().getCount() > 0);

        int rows = list(discover).getAdapter().getCount();

        take(discover, 2014);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MissionGoneDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.text_btn).performClick();
        // Polled because the row is removed only after the dialog's button has been clicked.
        waitFor(() -> list(discover).getAdapter().getCount() == rows - 1);
    }
}
