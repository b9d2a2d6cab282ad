/*
 * Checks and requests single runtime permissions and opens this app's page in system settings. The
 * check methods return PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
 */
package com.jd.android.open.devlivery.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 运行时权限工具
 */
public class PermissionUtils {

    public static int checkCameraPermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
    }

    public static int checkCallPermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE);
    }

    public static void requestPermission(Activity activity, String permission, int requestCode) {
        // The answer arrives later in the activity's onRequestPermissionsResult with this
        // requestCode.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    /**
     * 打开本应用的设置页，由用户手动开启权限
     */
    public static void openPermissionSettings(Activity activity) {
        // Uri.fromParts builds "package:" plus this app's package name, which selects its own
        // details page in settings.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
