package com.garledex.app;

import android.os.Looper;

import com.garledex.app.app.WZApplication;
import com.garledex.stubserver.StubServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.wz.viphrm.frame.base.bean.UserInfo;
import com.wz.viphrm.frame.storage.db.DBCache;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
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
