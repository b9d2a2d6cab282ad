/*
 * Tests the day income page: it shows today's going and waiting task counts and the income, and
 * tapping a count opens the matching task list. The test seeds one task log and one paid bill,
 * opens the page with date type "0", and waits for the first count. It then builds the opened list
 * page from the captured intent and checks that its row count matches the number shown on the day
 * page.
 */
package com.garledex.app.money;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.garledex.app.R;
import com.garledex.app.mission.MissionTestBase;
import com.garledex.app.money.activity.DateMoneyActivity;
import com.garledex.app.money.activity.ProcessingMissionActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Today's counts and income, and the list each count opens. */
public class DateMoneyActivityTest extends MissionTestBase {

    @Test
    public void todaysCountsOpenTheirLists() {
        JsonObject user = newUser(true);
        addLog(user, 2010, 200);
        paidBill(user, 301, "顺达物流", 2007);
        // The extra key is spelled "moeny" as the page reads it.
        DateMoneyActivity page = open(DateMoneyActivity.class, "moeny_date_type", "0");
        TextView going = page.findViewById(R.id.tv_today_money);
        TextView waiting = page.findViewById(R.id.tv_month_moeny);
        // An empty count text means the page has not loaded yet.
        waitFor(() -> going.getText().length() > 0);

        // The one going task is the log added above with status 200.
        assertEquals("1", going.getText().toString());
        assertEquals("+150.00", ((TextView) page.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("今日待接单", ((TextView) page.findViewById(R.id.today_todo)).getText().toString());

        calm();
        click(page.findViewById(R.id.ll_month));
        Intent list = nextPage();
        assertEquals(ProcessingMissionActivity.class.getName(), list.getComponent().getClassName());
        // The waiting-tasks count opens the list with date type "5" and state "1", the same extras
        // the open-task test in the next file uses.
        assertEquals("5", list.getStringExtra("moeny_date_type"));
        assertEquals("1", list.getStringExtra("moeny_date_state"));
        ProcessingMissionActivity open = Robolectric.buildActivity(ProcessingMissionActivity.class, list).setup().get();
        ListView rows = open.findViewById(R.id.mlist);
        waitFor(() -> rows.getAdapter().getCount() > 0);
        // The count on the day page must equal the rows the list loads.
        assertEquals(waiting.getText().toString(), String.valueOf(rows.getAdapter().getCount()));
        // The list's hint ends with the same count, written as "待接单:  N单" with two spaces.
        assertTrue(((TextView) open.findViewById(R.id.tv_hint)).getText().toString().endsWith("待接单:  " + rows.getAdapter().getCount() + "单"));
    }
}
