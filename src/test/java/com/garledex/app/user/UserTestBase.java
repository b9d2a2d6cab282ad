package com.garledex.app.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.garledex.app.AppTestBase;
import com.garledex.app.R;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Screen helpers of the account and mine tests: typing, clicking, waiting for pages and codes. */
public abstract class UserTestBase extends AppTestBase {

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Clicks as a finger does, after the app's 600 ms double-click guard has passed; toasts shown
     * before are forgotten.
     */
    protected static void click(View view) {
        try {
            Thread.sleep(650);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        ShadowToast.reset();
        view.performClick();
        waitFor(() -> true);
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** The next started page of this class (others started before it are passed over). */
    protected static Intent waitStarted(Class<?> page) {
        final Intent[] found = {null};
        waitFor(() -> {
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(page.getName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    protected static void clearStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop
        }
    }

    protected static void waitToast(String text) {
        waitFor(() -> text.equals(toastText()));
    }

    /** The text of the latest toast, also when it shows the app's own toast view. */
    protected static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast.getView() != null && toast.getView().findViewById(R.id.tv_msg) != null) {
            return ((TextView) toast.getView().findViewById(R.id.tv_msg)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** The code the stand-in's SMS gateway sent to this phone for this type. */
    protected static String waitCode(String phone, int type) {
        waitFor(() -> server.state().lastSmsCode(phone, type) != null);
        return server.state().lastSmsCode(phone, type);
    }

    protected static String field(JsonObject user, String key) {
        synchronized (server.state()) {
            return user.has(key) ? user.get(key).getAsString() : "";
        }
    }
}
