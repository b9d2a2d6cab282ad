/*
 * Tests the task list page for type and state extras. Taking an open task posts to the server,
 * removes its row and opens the task's detail. An empty list shows a placeholder, and tapping it
 * reloads the list. The tests wait on server state and adapter counts, because the page loads
 * asynchronously.
 */
package com.garledex.app.money;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.garledex.app.R;
import com.garledex.app.home.bean.HomeResponse;
import com.garledex.app.mission.MissionTestBase;
import com.garledex.app.mission.activity.MissionDetailActivity;
import com.garledex.app.money.activity.ProcessingMissionActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The going / open task lists of today or this month. */
public class ProcessingMissionActivityTest extends MissionTestBase {

    /**
     * Looks the list up on every call, so lambdas passed to waitFor read the current adapter.
     */
    private static ListView rows(ProcessingMissionActivity page) {
        return page.findViewById(R.id.mlist);
    }

    @Test
    public void takesAnOpenTaskOfToday() {
        JsonObject user = newUser(true);
        // Type "5" with state "1" is the open-tasks list, which needs seeded open tasks before it
        // shows any rows.
        ProcessingMissionActivity page = open(ProcessingMissionActivity.class, "moeny_date_type", "5", "moeny_date_state", "1");
        waitFor(() -> rows(page).getAdapter().getCount() > 0);
        int before = rows(page).getAdapter().getCount();
        int plain = 0;   // a task without a take reward: this list opens only their detail
        // Skips rows whose taskActivityType is 1 until the first other row; with rows of types 1,
        // 1, 0 the index ends at 2.
        while (((HomeResponse.TaskListBean) rows(page).getAdapter().getItem(plain)).taskActivityType == 1) {
            plain++;
        }
        long taskId = ((HomeResponse.TaskListBean) rows(page).getAdapter().getItem(plain)).taskID;

        rows(page).getAdapter().getView(plain, null, rows(page)).findViewById(R.id.bt_take).performClick();
        // Both conditions must hold: the server records status 200 for the user's task, and the
        // list drops that row, one fewer than before.
        waitFor(() -> status(user, taskId) == 200 && rows(page).getAdapter().getCount() == before - 1);
        Intent detail = nextPage();
        assertEquals(MissionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1L, detail.getLongExtra("task_state", 0));
        // task_from 3 marks a detail opened from this list, with task_state 1.
        assertEquals(3L, detail.getLongExtra("task_from", 0));
    }

    @Test
    public void anEmptyListReloadsItselfOnTap() {
        JsonObject user = newUser(true);
        // Type "3" with state "1" starts with no rows for a new user, so the placeholder shows.
        ProcessingMissionActivity page = open(ProcessingMissionActivity.class, "moeny_date_type", "3", "moeny_date_state", "1");
        View place = page.findViewById(R.id.placeview);
        waitFor(() -> place.getVisibility() == View.VISIBLE);

        // The new log exists only on the server until the placeholder tap reloads the list.
        addLog(user, 2002, 200);
        calm();
        // The tap target is the placeholder's inner layout from the frame library, not the
        // placeholder view itself.
        place.findViewById(com.wz.viphrm.frame.R.id.layout_place).performClick();
        waitFor(() -> rows(page).getAdapter().getCount() == 1);
        assertEquals(2002L, ((HomeResponse.TaskListBean) rows(page).getAdapter().getItem(0)).taskID);
    }
}
