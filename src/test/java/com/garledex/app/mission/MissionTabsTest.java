/*
 * Tests MissionItemFragment inside MissionTestBase.Host. show builds the host and adds a fragment
 * from newInstance with the given type, and each test waits for the fragment's ListView to fill
 * from logs seeded with addLog. Type 1 lists going tasks and opens their detail with the log id.
 * Type 2 lists finished tasks, which a row of status tabs narrows, and the chosen tab must still
 * apply after a pull-to-refresh.
 */
package com.garledex.app.mission;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.garledex.app.R;
import com.garledex.app.home.bean.HomeResponse;
import com.garledex.app.mission.activity.MissionDetailActivity;
import com.garledex.app.mission.fragment.MissionItemFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** The mission tab's lists: going tasks, and finished ones by status tab. */
public class MissionTabsTest extends MissionTestBase {

    private static ListView list(MissionItemFragment fragment) {
        // getView is non-null only after show has committed the fragment.
        return fragment.getView().findViewById(R.id.list);
    }

    private static MissionItemFragment show(int missionType) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        MissionItemFragment fragment = MissionItemFragment.newInstance(missionType, 1, 0, 0);
        host.show(fragment);
        return fragment;
    }

    @Test
    public void goingTasksOpenTheirDetail() {
        JsonObject user = newUser(true);
        JsonObject log = addLog(user, 2002, 200);
        MissionItemFragment fragment = show(1);
        // One going log (status 200) gives exactly one row.
        waitFor(() -> list(fragment).getAdapter().getCount() == 1);

        list(fragment).getAdapter().getView(0, null, list(fragment)).performClick();
        Intent detail = nextPage();
        assertEquals(MissionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2002L, detail.getLongExtra("task_id", 0));
        // Besides the task id, the detail Intent carries the id of the log that addLog created.
        assertEquals(log.get("id").getAsLong(), detail.getLongExtra("tasklog_id", 0));
        assertEquals(1L, detail.getLongExtra("task_state", 0));
    }

    @Test
    public void finishedTasksFilterByStatusTabAndKeepItOnRefresh() {
        JsonObject user = newUser(true);
        // Logs with status 250 and 300 make two finished rows before any tab is chosen.
        addLog(user, 2011, 250);
        addLog(user, 2012, 300);
        MissionItemFragment fragment = show(2);
        waitFor(() -> list(fragment).getAdapter().getCount() == 2);

        RecyclerView tabs = fragment.getView().findViewById(R.id.recyclerView);
        // Waits until the tab list has bound a holder for its third tab.
        waitFor(() -> tabs.findViewHolderForAdapterPosition(2) != null);
        tabs.findViewHolderForAdapterPosition(2).itemView.performClick();   // 已确认
        waitFor(() -> list(fragment).getAdapter().getCount() == 1);

        // A third status-300 log is added after filtering; the refresh must show two matching rows
        // rather than three unfiltered ones.
        addLog(user, 2013, 300);
        pull(fragment.getView().findViewById(R.id.refreshLayout), true);
        waitFor(() -> list(fragment).getAdapter().getCount() == 2);
        // The new row comes second and carries the chosen tab's description.
        assertEquals("已确认", ((HomeResponse.TaskListBean) list(fragment).getAdapter().getItem(1)).taskStatusDescription);
    }
}
