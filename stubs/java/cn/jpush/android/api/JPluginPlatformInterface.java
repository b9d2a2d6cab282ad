package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the JPush SDK (cn.jpush.android.api.JPluginPlatformInterface): the bridge to a
 * phone maker's push service. No maker service exists here, so the lifecycle calls have nothing
 * to connect.
 */
public class JPluginPlatformInterface {

    public JPluginPlatformInterface(Context context) {
    }

    public void onStart(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
