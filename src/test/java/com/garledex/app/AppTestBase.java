package com.garledex.app;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.garledex.app.app.dialogManager.DialogWindowManager;
import com.garledex.app.app.WZApplication;
import com.garledex.app.utils.PageUtils;
import com.garledex.stubserver.StubServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.wz.viphrm.frame.base.bean.UserInfo;
import com.wz.viphrm.frame.storage.db.DBCache;
import com.wz.viphrm.frame.storage.sp.helper.SpHelper;
import com.wz.viphrm.frame.tools.ButtonUtils;
import com.wz.viphrm.frame.transfer.EventTransfer;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: one stand-in server for the sandbox, the app pointed at it through the
 * server.url setting, and a way to be logged in as a user of that server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        if (server == null) {
            server = StubServer.start(0);
        }
        System.setProperty("server.url", server.baseUrl());
    }

    /** A tap of the last test must not count as a double tap in this one. */
    @Before
    public void allowTaps() throws ReflectiveOperationException {
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        setStatic(ButtonUtils.class, "lastClickTime", 0L);
    }

    /**
     * Answers still on their way reach this test's pages, not the next test's; the pages' windows,
     * event observers, the preferences helper (which keeps its first context for the process) and an
     * open logout page go with this test's app.
     */
    @After
    public void finishTest() throws ReflectiveOperationException, InterruptedException {
        long end = System.currentTimeMillis() + 3000;
        long quietSince = 0;
        while (System.currentTimeMillis() < end && (quietSince == 0 || System.currentTimeMillis() - quietSince < 150)) {
            shadowOf(Looper.getMainLooper()).idle();
            quietSince = server.activeRequests() > 0 ? 0 : (quietSince == 0 ? System.currentTimeMillis() : quietSince);
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The pages' windows go too: a countdown timer still ticking must not lay out an old page
        // while the next test's app starts.
        for (Activity activity : new ArrayList<>(WZApplication.getInstance().getActivityList())) {
            View decor = activity.getWindow().peekDecorView();
            if (decor != null && decor.isAttachedToWindow()) {
                activity.getWindowManager().removeViewImmediate(decor);
            }
        }
        EventTransfer.getInstance().clear();
        setStatic(SpHelper.class, "mSpHelper", null);
        setStatic(PageUtils.class, "sLogoutShowing", false);
        setStatic(DialogWindowManager.class, "dialogWindowManager", null);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** The user with this phone on the server (made with password "abc12345" if new), logged in. */
    protected static JsonObject loginAs(String phone) {
        JsonObject user;
        String token;
        synchronized (server.state()) {
            user = server.state().userByPhone(phone);
            if (user == null) {
                user = new JsonObject();
                user.addProperty("id", server.state().nextId());
                user.addProperty("phone", phone);
                user.addProperty("password", "abc12345");
                server.state().list("users").add(user);
            }
            token = server.state().issueToken(user);
        }
        UserInfo info = new UserInfo();
        info.userId = user.get("id").getAsString();
        info.userToken = token;
        info.mobile = phone;
        DBCache.getInstance(RuntimeEnvironment.getApplication()).addCache("userInfo", new Gson().toJson(info));
        ((WZApplication) RuntimeEnvironment.getApplication()).reSetUserInfo(info);
        return user;
    }

    /** Runs the main looper until the condition holds; fails after 10 seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
