/*
 * Tests the platform rewards page. The test seeds rewards straight into the server's "rewards"
 * list, in this month and in the month before. It then reads the first fragment's list and total
 * for this month. Finally it picks the previous month in the date dialog's wheel and checks that
 * the list, total and date label switch to that month.
 */
package com.garledex.app.money;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garledex.app.R;
import com.garledex.app.mission.MissionTestBase;
import com.garledex.app.money.activity.RewardActivity;
import com.google.gson.JsonObject;
import com.wz.viphrm.frame.widget.pickview.lib.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;

/** Platform rewards of a month, by status tab. */
public class RewardActivityTest extends MissionTestBase {

    /**
     * Adds one reward for the user under the server lock, with the next server id and createTime
     * at minute precision in "yyyy-MM-dd HH:mm".
     */
    private static void reward(JsonObject user, String amount, int status, Calendar when) {
        synchronized (server.state()) {
            JsonObject reward = new JsonObject();
            reward.addProperty("id", server.state().nextId());
            reward.addProperty("userId", user.get("id").getAsLong());
            reward.addProperty("title", "接单奖励");
            reward.addProperty("amount", amount);
            reward.addProperty("status", status);
            reward.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(when.getTime()));
            server.state().list("rewards").add(reward);
        }
    }

    @Test
    public void rewardsOfThisMonthAndOfAPickedMonth() {
        JsonObject user = newUser(true);
        Calendar now = Calendar.getInstance();
        Calendar before = Calendar.getInstance();
        before.add(Calendar.MONTH, -1);
        // Statuses 40 and 20 both fall in this month, and the first tab lists both: 10.00 + 5.00 =
        // 15.00.
        reward(user, "10.00", 40, now);
        reward(user, "5.00", 20, now);
        // This reward is dated one month back, so it appears only after the picker moves to that
        // month.
        reward(user, "8.00", 40, before);
        RewardActivity page = open(RewardActivity.class);
        // The page's first fragment is the tab that shows rewards of every status.
        Fragment all = page.getSupportFragmentManager().getFragments().get(0);
        View view = all.getView();
        ListView list = view.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("收入 15.00", ((TextView) view.findViewById(R.id.tv_total)).getText().toString());

        calm();
        view.findViewById(R.id.rl_cal).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        WheelView month = picker.findViewById(com.wz.viphrm.frame.R.id.month);
        // Moves the month wheel back by one item to match the month of the third reward.
        month.setCurrentItem(month.getCurrentItem() - 1);
        picker.findViewById(com.wz.viphrm.frame.R.id.btnSubmit).performClick();
        // Only the 8.00 reward belongs to the picked month.
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("收入 8.00", ((TextView) view.findViewById(R.id.tv_total)).getText().toString());
        // The date label uses the "yyyy年MM月" format of the picked month.
        assertEquals(new SimpleDateFormat("yyyy年MM月").format(before.getTime()), ((TextView) view.findViewById(R.id.tv_date)).getText().toString());
    }
}
