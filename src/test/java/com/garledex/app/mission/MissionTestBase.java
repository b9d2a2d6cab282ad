package com.garledex.app.mission;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.garledex.app.AppTestBase;
import com.garledex.app.R;
import com.garledex.app.app.base.AppBaseActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the task and income tests: users whose server record passes the take checks, task
 * logs and bills put straight into the stand-in server's state, and a pull gesture for the
 * refresh layouts.
 */
public abstract class MissionTestBase extends AppTestBase {
    /** A new user, logged in; ready users pass every check of projectTask/checkOrderTask. */
    protected static JsonObject newUser(boolean ready) {
        JsonObject user = loginAs("137" + String.format("%08d", server.state().nextId()));
        synchronized (server.state()) {
            for (String flag : new String[]{"isRealNameAuth", "isSigning", "isDeposit", "isInsure", "isBindCard"}) {
                user.addProperty(flag, ready ? 1 : 0);
            }
        }
        return user;
    }

    /** A log of the user on the task with this status, as taking it through the app leaves one. */
    protected static JsonObject addLog(JsonObject user, long taskId, int status) {
        synchronized (server.state()) {
            JsonObject log = new JsonObject();
            log.addProperty("id", server.state().nextId());
            log.addProperty("userId", user.get("id").getAsLong());
            log.addProperty("taskId", taskId);
            log.addProperty("status", status);
            server.state().list("taskLogs").add(log);
            return log;
        }
    }

    /** Paid logs of these tasks on one bill paid today; returns the bill id. */
    protected static long paidBill(JsonObject user, long companyId, String companyName, long... taskIds) {
        synchronized (server.state()) {
            JsonObject bill = new JsonObject();
            bill.addProperty("id", server.state().nextId());
            bill.addProperty("userId", user.get("id").getAsLong());
            bill.addProperty("companyID", companyId);
            bill.addProperty("companyName", companyName);
            bill.addProperty("salaryPayTime", today("yyyyMMdd"));
            server.state().list("bills").add(bill);
            for (long taskId : taskIds) {
                JsonObject log = addLog(user, taskId, 450);
                log.addProperty("billId", bill.get("id").getAsLong());
                log.addProperty("salaryPayTime", today("yyyyMMdd"));
            }
            return bill.get("id").getAsLong();
        }
    }

    protected static JsonObject log(JsonObject user, long taskId) {
        synchronized (server.state()) {
            JsonObject found = null;
            for (JsonElement e : server.state().list("taskLogs")) {
                JsonObject log = e.getAsJsonObject();
                if (log.has("userId") && log.get("userId").getAsLong() == user.get("id").getAsLong()
                        && log.get("taskId").getAsLong() == taskId) {
                    found = log;
                }
            }
            return found;
        }
    }

    protected static int status(JsonObject user, long taskId) {
        synchronized (server.state()) {
            JsonObject log = log(user, taskId);
            return log == null ? 0 : log.get("status").getAsInt();
        }
    }

    protected static String today(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    protected static <T extends Activity> T open(Class<T> cls, Object... extras) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < extras.length; i += 2) {
            map.put((String) extras[i], extras[i + 1]);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (Map.Entry<String, Object> e : map.entrySet()) {
            if (e.getValue() instanceof Long) {
                intent.putExtra(e.getKey(), (long) (Long) e.getValue());
            } else {
                intent.putExtra(e.getKey(), (String) e.getValue());
            }
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The next page the app opened, or null. */
    protected static Intent nextPage() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Drags the refresh layout down (refresh) or up (load more) past its trigger distance. */
    protected static void pull(View layout, boolean down) {
        long t = SystemClock.uptimeMillis();
        float y = layout.getHeight() > 0 ? layout.getHeight() / 2f : 200;
        float d = down ? 600 : -600;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, y + d / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, y + d, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, y + d, 0));
    }

    /** The showing dialog of this class, or null. */
    protected static <T extends Dialog> T dialog(Class<T> cls) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (cls.isInstance(d) && d.isShowing()) {
                return cls.cast(d);
            }
        }
        return null;
    }

    /** A tap, then the main looper runs (as after a real tap). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest toast, also when it shows the app's own toast view. */
    protected static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast.getView() != null && toast.getView().findViewById(R.id.tv_msg) != null) {
            return ((TextView) toast.getView().findViewById(R.id.tv_msg)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lets ButtonUtils' 600 ms double-tap guard pass. */
    protected static void calm() {
        try {
            Thread.sleep(650);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** A bare page of the app's base class that shows one fragment, as the tab pages do. */
    public static class Host extends AppBaseActivity {
        @Override
        public int getContentViewResId() {
            return R.layout.activity_view_image;
        }

        @Override
        public void initViews() {
        }

        @Override
        public void setActions() {
        }

        @Override
        public void recovery() {
        }

        public void show(Fragment fragment) {
            fragment.setUserVisibleHint(true);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        }
    }
}
