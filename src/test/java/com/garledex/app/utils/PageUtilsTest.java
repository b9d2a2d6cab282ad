/*
 * Tests PageUtils' page opening. A route path is looked up in a table to find the activity class,
 * and each map value becomes an extra of its own type. Null values and unknown paths add or open
 * nothing. Starts from an Application context get FLAG_ACTIVITY_NEW_TASK, while starts from an
 * Activity do not. Variants start a page for a result or finish the caller after starting.
 */
package com.garledex.app.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.garledex.app.AppTestBase;
import com.garledex.app.router.RouterBean;
import com.garledex.app.router.RouterTools;
import com.garledex.app.start.InitActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** PageUtils: route table lookup, one extra per map value in its own type, NEW_TASK outside an Activity. */
public class PageUtilsTest extends AppTestBase {

    @Test
    public void opensTheRoutedClassWithTypedExtras() {
        // InitActivity serves only as an Activity context to start pages from.
        Activity activity = Robolectric.buildActivity(InitActivity.class).setup().get();
        // The query part id=7 lands in the bean's param map.
        RouterBean bean = RouterTools.toPageBean("order://main/messagelist?id=7");
        HashMap<String, Object> params = new HashMap<>();
        params.put("title", "t");
        params.put("billid", 12L);
        params.put("type", 2);
        params.put("router_bean", bean);
        // A null value must not become an extra.
        params.put("none", null);
        PageUtils.go2Page(activity, "main/relatedmission_list", params);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.garledex.app.money.activity.RelatedMissionActivity", intent.getComponent().getClassName());
        assertEquals("t", intent.getStringExtra("title"));
        assertEquals(12L, intent.getLongExtra("billid", 0));
        assertEquals(2, intent.getIntExtra("type", 0));
        RouterBean passed = intent.getParcelableExtra("router_bean");
        assertEquals("main/messagelist", passed.path);
        assertEquals("7", passed.param.get("id"));
        assertFalse(intent.hasExtra("none"));
        // Started from an Activity, so no new task flag is added.
        assertEquals(0, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void unknownPathOpensNothing() {
        Activity activity = Robolectric.buildActivity(InitActivity.class).setup().get();
        // A path missing from the table starts nothing and does not throw.
        PageUtils.go2Page(activity, "main/nowhere");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void applicationAndReceiverContextsGetANewTask() {
        Application app = RuntimeEnvironment.getApplication();
        HashMap<String, String> params = new HashMap<>();
        params.put("title", "会话已过期");
        // An Application context has no task of its own, so the logout page must be started with
        // FLAG_ACTIVITY_NEW_TASK.
        PageUtils.showLogout(app, params);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.garledex.app.user.v.LogoutActivity", intent.getComponent().getClassName());
        assertEquals("会话已过期", intent.getStringExtra("title"));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void forResultAndForFinish() {
        Activity activity = Robolectric.buildActivity(InitActivity.class).setup().get();
        // A request code of 1000 makes this a start for a result.
        PageUtils.go2Page(activity, "main/web_webpage", new HashMap<String, String>(), 1000);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1000, started.requestCode);
        assertEquals("com.garledex.app.bridge.WebViewActivity", started.intent.getComponent().getClassName());

        // The page is started and then the calling activity finishes.
        PageUtils.go2PageForFinish(activity, "main/login");
        assertEquals("com.garledex.app.user.v.LoginActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
