/*
 * Tests push handling by sending the broadcasts that the push cloud sends to the app's package.
 * Each broadcast carries a JSON extra with a typeCode and nested extras. The tests check the page
 * started from the application, the unread flag and local broadcasts to the delivery module. They
 * also check that the vendor tap page routes through the start page and finishes itself.
 */
package com.garledex.app.receiver;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.garledex.app.AppTestBase;
import com.garledex.app.app.message.MessageNumHelper;
import com.garledex.app.router.RouterBean;
import com.garledex.app.router.RouterTools;
import com.garledex.app.start.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages as JPush broadcasts them to the running app, and the vendor-channel tap page. */
public class PushTest extends AppTestBase {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The push cloud's part: the broadcast JPush sends the app's package for this action. */
    private static void push(String action, String extras) {
        // The category and package are both the app's package, so only this app's receivers get
        // the broadcast.
        Intent intent = new Intent(action).addCategory(app().getPackageName()).setPackage(app().getPackageName());
        intent.putExtra("cn.jpush.android.EXTRA", extras);
        app().sendBroadcast(intent);
        // Runs the main looper so the receivers handle the broadcast before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextPage() {
        // Pages started from a receiver are recorded on the application, not on an activity.
        return shadowOf(app()).getNextStartedActivity();
    }

    @Test
    public void forcedLogoutMessageOpensTheLogoutPage() {
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "{\"typeCode\":\"002\",\"extras\":{\"title\":\"\"}}");
        // Without a login, the forced-logout message opens nothing.
        assertNull(nextPage());

        loginAs("13800000201");
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "{\"typeCode\":\"002\",\"extras\":{\"title\":\"账号已在其他设备登录\"}}");
        Intent logout = nextPage();
        assertEquals("com.garledex.app.user.v.LogoutActivity", logout.getComponent().getClassName());
        assertEquals("账号已在其他设备登录", logout.getStringExtra("title"));
        // A page started outside an activity needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue((logout.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void systemMessageSetsTheUnreadFlag() {
        // Clears the flag first, so the assert below can only pass through the push.
        MessageNumHelper.getInstance().setHasMsg(false);
        loginAs("13800000202");
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "{\"typeCode\":\"003\",\"extras\":{}}");
        assertTrue(MessageNumHelper.getInstance().hasMsg());
    }

    @Test
    public void deliveryMessageAndNotificationReachTheDeliveryModule() {
        final List<String> got = new ArrayList<>();
        // Listens on the local broadcast action that the delivery module receives.
        LocalBroadcastManager.getInstance(app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent.getStringExtra("msg"));
            }
        }, new IntentFilter("com.jd.android.open.devlivery.JD_DEVLIVERY_INTERCEPT"));
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "{\"typeCode\":\"004\",\"extras\":{\"operation\":\"001\"}}");
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "{\"typeCode\":\"004\",\"extras\":{\"operation\":\"001\"}}");
        // Three pushes go out, a message and two notifications with operations 001 and 002, and
        // the asserts below expect two deliveries.
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "{\"typeCode\":\"004\",\"extras\":{\"operation\":\"002\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, got.size());
        assertEquals("{\"msgType\":1}", got.get(0));
    }

    @Test
    public void openedNotificationRoutesThroughTheStartPage() {
        String extras = "{\"typeCode\":\"001\",\"extras\":{\"androidUrl\":\"order://main/messagelist?tab=2\"}}";
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", extras);
        Intent start = nextPage();
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        // When no one is logged in, the start page opens with no route attached.
        assertFalse(start.hasExtra("router_bean"));

        loginAs("13800000203");
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", extras);
        start = nextPage();
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        RouterBean bean = start.getParcelableExtra("router_bean");
        assertEquals(RouterTools.TYPE_NATIVEPAGE, bean.pathType);
        // The url's host and path become "main/messagelist", and its query gives tab "2".
        assertEquals("main/messagelist", bean.path);
        assertEquals("2", bean.param.get("tab"));
    }

    @Test
    public void vendorTapRoutesAndFinishes() {
        loginAs("13800000204");
        // The vendor tap carries JMessageExtra JSON whose n_extras hold the same payload as a
        // JPush broadcast.
        Intent tap = new Intent(app(), JPushClickActivity.class).putExtra("JMessageExtra",
                "{\"msg_id\":\"88\",\"rom_type\":2,\"n_extras\":{\"typeCode\":\"001\",\"extras\":{\"androidUrl\":\"https://h5.app.example/a\"}}}");
        JPushClickActivity activity = Robolectric.buildActivity(JPushClickActivity.class, tap).setup().get();
        // The tap page finishes in setup, right after handing the route on.
        assertTrue(activity.isFinishing());
        Intent start = nextPage();
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        RouterBean bean = start.getParcelableExtra("router_bean");
        assertEquals(RouterTools.TYPE_WEBPAGE, bean.pathType);
        // An https androidUrl gives a web page route with the url as its parameter.
        assertEquals("https://h5.app.example/a", bean.param.get("url"));
    }
}
