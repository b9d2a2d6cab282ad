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
 * REGISTRATION broadcast, as JPush does (category = the app package). stopPush/resumePush switch
 * delivery off/on (kept too, under "push_stopped" in the "jpush_stand_in" preferences).
 */
public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";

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

    /**
     * Open statistics go to the cloud; only logged here.
     */
    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
        if (sDebug) {
            Log.d(TAG, "notification opened " + msgId + " from " + whichPushSDK);
        }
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
