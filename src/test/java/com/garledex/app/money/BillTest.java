/*
 * Tests a bill's detail page and its related-task list against the test server. Each test creates
 * a logged-in user and a paid bill over given task ids through the inherited helpers, then opens
 * the page with the bill's id. It waits for the list to load and checks the shown sums, then taps
 * through to the pages that are opened next and reads their intent extras.
 */
package com.garledex.app.money;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garledex.app.R;
import com.garledex.app.home.bean.HomeResponse;
import com.garledex.app.mission.MissionTestBase;
import com.garledex.app.mission.activity.MissionDetailActivity;
import com.garledex.app.money.activity.MoneyDetailListActivity;
import com.garledex.app.money.activity.RelatedMissionActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A bill's detail (salaries, supplements, tax) and the tasks it pays. */
public class BillTest extends MissionTestBase {

    @Test
    public void billDetailShowsItsSumsAndLinks() {
        JsonObject user = newUser(true);
        // The trailing ids are the bill's tasks, which the page later counts as two related tasks.
        long billId = paidBill(user, 302, "优鲜超市", 2008, 2004);
        // The edit holds the lock on the shared server state so it cannot interleave with other
        // access that locks on the same object.
        synchronized (server.state()) {
            JsonObject fee = new JsonObject();
            fee.addProperty("title", "加班补贴");
            fee.addProperty("fee", 60);
            JsonArray remarks = new JsonArray();
            remarks.add("加班3小时");
            fee.add("remarkList", remarks);
            JsonArray fees = new JsonArray();
            fees.add(fee);
            // The supplement goes on task 2004's log, which is what raises the gross sum from 1040
            // to 1100 in the comment below.
            log(user, 2004).add("supplementFeeList", fees);
        }
        MoneyDetailListActivity page = open(MoneyDetailListActivity.class, "billid", billId);
        ListView list = page.findViewById(R.id.mlist);
        // The list carries header or footer views, so its rows are counted on the wrapped adapter;
        // the single row there marks the detail as loaded.
        waitFor(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 1);

        // salaries 900 + 140, plus 60 supplement = 1100 gross; tax (1100 - 800) * 20% = 60
        assertEquals("1040.00", ((TextView) page.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("1040.00", ((TextView) page.findViewById(R.id.tv_price)).getText().toString());
        // Tax is shown as a negative amount, the 60 from the gross-sum comment above.
        assertEquals("-60.00", ((TextView) page.findViewById(R.id.tv_tax)).getText().toString());
        assertEquals("2个关联任务>", ((TextView) page.findViewById(R.id.tv_mission_nums)).getText().toString());

        click(page.findViewById(R.id.detail));
        Intent tax = nextPage();
        // The tax detail is a web page whose url ends with the bill's id as the billID query
        // value.
        assertTrue(tax.getStringExtra("url").endsWith("taxesfeedetail?billID=" + billId));
        click(page.findViewById(R.id.tv_mission_nums));
        Intent related = nextPage();
        assertEquals(RelatedMissionActivity.class.getName(), related.getComponent().getClassName());
        assertEquals(billId, related.getLongExtra("billid", 0));
    }

    @Test
    public void relatedTasksAreTheBillsTasks() {
        JsonObject user = newUser(true);
        long billId = paidBill(user, 303, "城南仓储", 2011, 2012);
        RelatedMissionActivity page = open(RelatedMissionActivity.class, "billid", billId);
        ListView list = page.findViewById(R.id.mlist);
        waitFor(() -> list.getAdapter().getCount() == 2);

        // The first related task of a paid bill reads "已支付".
        assertEquals("已支付", ((HomeResponse.TaskListBean) list.getAdapter().getItem(0)).taskStatusDescription);
        list.getAdapter().getView(1, null, list).performClick();
        Intent detail = nextPage();
        assertEquals(MissionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2012L, detail.getLongExtra("task_id", 0));
        // The detail opens with task_state 2 for a task of a paid bill.
        assertEquals(2L, detail.getLongExtra("task_state", 0));
    }
}
