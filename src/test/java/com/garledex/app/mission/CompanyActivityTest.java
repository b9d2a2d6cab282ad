/*
 * Tests the company page: it is opened with a company id through MissionTestBase.open, each test
 * waits until its task list fills, and then acts on the rows. The rows and row helpers unwrap the
 * list's header adapter and have the MissionAdapter build a row view directly, so taps go through
 * the adapter's own listeners. The take tests check both the page and the user's task log in the
 * server state. A successful take removes the row and opens the detail page as going. A refused
 * take, a missing requirement or an unpaid fee leaves the row and writes no log.
 */
package com.garledex.app.mission;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garledex.app.R;
import com.garledex.app.home.widget.MissionRequireDialog;
import com.garledex.app.mission.activity.CompanyActivity;
import com.garledex.app.mission.activity.MissionDetailActivity;
import com.garledex.app.mission.adapter.MissionAdapter;
import com.garledex.app.home.bean.HomeResponse;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.wz.viphrm.frame.widget.dialog.TwoBtnDialog;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The company page: head and open tasks, opening a task, and taking one through the checks. */
public class CompanyActivityTest extends MissionTestBase {

    /**
     * The list has a header, so getAdapter returns a HeaderViewListAdapter; positions given to the
     * unwrapped MissionAdapter skip the header.
     */
    private static MissionAdapter rows(CompanyActivity page) {
        ListView list = page.findViewById(R.id.mlist);
        return (MissionAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static View row(CompanyActivity page, int position) {
        // With no convert view, each call builds a new row bound to that position's data and
        // listeners.
        return rows(page).getView(position, null, (ListView) page.findViewById(R.id.mlist));
    }

    @Test
    public void showsTheCompanyAndOpensATask() {
        // A ready user has all five check flags set to 1, so the take checks pass.
        newUser(true);
        // The extras alternate key and value, and Long values go in as long extras.
        CompanyActivity page = open(CompanyActivity.class, "company_id", 301L, "company_pos", 0L);
        waitFor(() -> rows(page).getCount() > 0);

        assertEquals("顺达物流", ((TextView) page.findViewById(R.id.tv_company_name)).getText().toString());
        // The count label is the row count followed by 个任务; three rows give "3个任务".
        assertEquals(rows(page).getCount() + "个任务", ((TextView) page.findViewById(R.id.mission_num)).getText().toString());
        // Tapping the row body, not its take button, opens the detail with task_state 0, the
        // not-taken state.
        row(page, 0).performClick();
        Intent detail = nextPage();
        assertEquals(MissionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(0L, detail.getLongExtra("task_state", -1));
        assertTrue(detail.getLongExtra("task_id", 0) > 0);
    }

    @Test
    public void takesATaskThroughTheChecks() {
        JsonObject user = newUser(true);
        CompanyActivity page = open(CompanyActivity.class, "company_id", 302L, "company_pos", 0L);
        waitFor(() -> rows(page).getCount() > 0);
        int before = rows(page).getCount();
        // The task id is saved first because a successful take removes the row.
        long taskId = ((HomeResponse.TaskListBean) rows(page).getItem(0)).taskID;

        row(page, 0).findViewById(R.id.bt_take).performClick();
        // Status 200 is the going status that addLog also uses, and the list shrinks by exactly
        // one row.
        waitFor(() -> status(user, taskId) == 200 && rows(page).getCount() == before - 1);
        Intent detail = nextPage();
        assertEquals(MissionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(taskId, detail.getLongExtra("task_id", 0));
        // After a take the detail opens with task_state 1, not the 0 used when only viewing.
        assertEquals(1L, detail.getLongExtra("task_state", -1));
    }

    @Test
    public void aTakeTheServerRefusesKeepsTheRow() {
        newUser(true);
        CompanyActivity page = open(CompanyActivity.class, "company_id", 302L, "company_pos", 0L);
        waitFor(() -> rows(page).getCount() > 0);
        int before = rows(page).getCount();
        // findById returns the record the server answers from, so a quota of 0 makes it refuse the
        // take.
        JsonObject task = server.state().findById("tasks", ((HomeResponse.TaskListBean) rows(page).getItem(0)).taskID);
        // Edits hold the state's lock, as every MissionTestBase helper does.
        synchronized (server.state()) {
            task.addProperty("quota", 0);
        }
        try {
            row(page, 0).findViewById(R.id.bt_take).performClick();
            waitFor(() -> "任务名额已满".equals(toastText()));
            assertEquals(before, rows(page).getCount());
        } finally {
            synchronized (server.state()) {
                task.remove("quota");
            }
        }
    }

    @Test
    public void lackingRequirementsOrUnpaidFeesStopTheTake() {
        // An unready user has all five flags set to 0, so the first tap stops at the requirement
        // dialog.
        JsonObject user = newUser(false);
        CompanyActivity page = open(CompanyActivity.class, "company_id", 301L, "company_pos", 0L);
        waitFor(() -> rows(page).getCount() > 0);
        long taskId = ((HomeResponse.TaskListBean) rows(page).getItem(0)).taskID;

        row(page, 0).findViewById(R.id.bt_take).performClick();
        waitFor(() -> dialog(MissionRequireDialog.class) != null);
        assertNull(log(user, taskId));

        // An unpaid fee is added to the same unready user; the next tap then shows a two-button
        // dialog instead, and still no log is written.
        synchronized (server.state()) {
            JsonArray fees = new JsonArray();
            JsonObject fee = new JsonObject();
            // nextId keeps each order code distinct.
            fee.addProperty("orderCode", "F" + server.state().nextId());
            fee.addProperty("amount", "9.90");
            fees.add(fee);
            user.add("serviceFees", fees);
        }
        dialog(MissionRequireDialog.class).dismiss();
        row(page, 0).findViewById(R.id.bt_take).performClick();
        waitFor(() -> dialog(TwoBtnDialog.class) != null);
        assertNull(log(user, taskId));
    }
}
