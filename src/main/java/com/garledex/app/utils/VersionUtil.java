/*
 * Reads app and device version details: the installed version name, the Android SDK level and the
 * package name, with the string results falling back to empty text instead of null.
 */
package com.garledex.app.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;

public class VersionUtil {
    public static String getAppVersionName(Context context) {
        String versionName = "";
        // If the lookup fails, the failure is logged and the name stays empty; a null or empty
        // versionName also returns empty text.
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
            int versionCode = packageInfo.versionCode;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Logger.e("VersionInfoException");
        }
        return versionName;
    }

    public static int getAndroidOS() {
        return Build.VERSION.SDK_INT;
    }

    public static String getAppID(Context context) {
        String appID = "";
        appID = context.getApplicationContext().getPackageName();
        // A null or empty package name comes back as empty text.
        appID= TextUtils.isEmpty(appID)?"":appID;
        return appID;
    }
}
