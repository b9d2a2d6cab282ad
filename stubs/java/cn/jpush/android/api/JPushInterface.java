package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for the JPush SDK (cn.jpush.android.api.JPushInterface): no push cloud is reached.
 * init gives the device a registration id (kept in the app's preferences) and announces it with the
 * REGISTRATION broadcast, as JPush does. stopPush/resumePush switch delivery off/on (kept too).
 * The deliver... methods at the end play the push cloud's part: they reach the app's receivers as
 * the broadcasts JPush sends (action below, category = the app package), and are dropped while
 * push is stopped or before init.
 */
public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";

    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_STOPPED = "push_stopped";

    private static boolean sDebug = false;

    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }

    /**
     * Registers the device once (a new id is made and broadcast only when none is kept yet).
     */
    public static void init(Context context) {
        SharedPreferences prefs = prefs(context);
        if (TextUtils.isEmpty(prefs.getString(KEY_REGISTRATION_ID, ""))) {
            String id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString(KEY_REGISTRATION_ID, id).commit();
            Intent intent = intent(context, ACTION_REGISTRATION_ID);
            intent.putExtra(EXTRA_REGISTRATION_ID, id);
            context.sendBroadcast(intent);
        }
        if (sDebug) {
            Log.d(TAG, "init, registration id " + getRegistrationID(context));
        }
    }

    /**
     * The SDK's own crash report needs the cloud; nothing is installed.
     */
    public static void initCrashHandler(Context context) {
    }

    /**
     * "" until init has run.
     */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString(KEY_REGISTRATION_ID, "");
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, true).commit();
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, false).commit();
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean(KEY_STOPPED, false);
    }

    /**
     * Open statistics go to the cloud; only logged here.
     */
    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
        if (sDebug) {
            Log.d(TAG, "notification opened " + msgId + " from " + whichPushSDK);
        }
    }

    // ---- the push cloud's part (stand-in only) ----

    /**
     * A custom message: MESSAGE_RECEIVED with EXTRA_MESSAGE and EXTRA_EXTRA (JSON).
     *
     * @return false when dropped (push stopped or not registered)
     */
    public static boolean deliverMessage(Context context, String message, String extras) {
        Intent intent = intent(context, ACTION_MESSAGE_RECEIVED);
        intent.putExtra(EXTRA_MESSAGE, message);
        intent.putExtra(EXTRA_EXTRA, extras);
        return deliver(context, intent);
    }

    /**
     * A shown notification: NOTIFICATION_RECEIVED with title, alert and EXTRA_EXTRA (JSON).
     */
    public static boolean deliverNotification(Context context, String title, String alert, String extras) {
        return deliver(context, notificationIntent(context, ACTION_NOTIFICATION_RECEIVED, title, alert, extras));
    }

    /**
     * The user tapped a notification: NOTIFICATION_OPENED with the same extras.
     */
    public static boolean deliverNotificationOpened(Context context, String title, String alert, String extras) {
        return deliver(context, notificationIntent(context, ACTION_NOTIFICATION_OPENED, title, alert, extras));
    }

    private static Intent notificationIntent(Context context, String action, String title, String alert, String extras) {
        Intent intent = intent(context, action);
        intent.putExtra(EXTRA_NOTIFICATION_TITLE, title);
        intent.putExtra(EXTRA_ALERT, alert);
        intent.putExtra(EXTRA_EXTRA, extras);
        intent.putExtra(EXTRA_MSG_ID, UUID.randomUUID().toString());
        return intent;
    }

    private static boolean deliver(Context context, Intent intent) {
        if (isPushStopped(context) || TextUtils.isEmpty(getRegistrationID(context))) {
            return false;
        }
        context.sendBroadcast(intent);
        return true;
    }

    private static Intent intent(Context context, String action) {
        Intent intent = new Intent(action);
        intent.addCategory(context.getPackageName());
        intent.setPackage(context.getPackageName());
        return intent;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
