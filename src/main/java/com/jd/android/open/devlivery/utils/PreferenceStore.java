/*
 * Reads and writes delivery settings in two private SharedPreferences files, each opened on first
 * use and cached in a static field. Site id, courier id, develop mode and pre-online flags live in
 * the business file, and the delivery id lives in the cache file. Setters write synchronously with
 * commit. Getters fall back to 0, false or an empty string when a key was never written.
 */
package com.jd.android.open.devlivery.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

    private static SharedPreferences businessPreferences;

    public static SharedPreferences getBusinessPreferences(Context context) {
        // Only the first Context passed here opens the file; later calls return the cached
        // instance whatever context they pass.
        if (businessPreferences == null) {
            businessPreferences = context.getSharedPreferences("jd_delivery_sp_business", Context.MODE_PRIVATE);
        }
        return businessPreferences;
    }

    public static void setSiteId(Context context, int siteId) {
        // commit finishes the write before returning; its boolean success result is ignored.
        getBusinessPreferences(context).edit().putInt("siteId", siteId).commit();
    }

    public static void setDeliveryId(Context context, String deliveryId) {
        getCachePreferences(context).edit().putString("weizhi_deliveryId", deliveryId).commit();
    }

    public static void setDevelopMode(Context context, boolean developMode) {
        getBusinessPreferences(context).edit().putBoolean("develop_mode", developMode).commit();
    }

    private static SharedPreferences cachePreferences;

    public static SharedPreferences getCachePreferences(Context context) {
        if (cachePreferences == null) {
            cachePreferences = context.getSharedPreferences("jd_delivery_sp_cache", Context.MODE_PRIVATE);
        }
        return cachePreferences;
    }

    public static void setCourierId(Context context, int courierId) {
        getBusinessPreferences(context).edit().putInt("courierId", courierId).commit();
    }

    public static void setPreOnline(Context context, boolean preOnline) {
        getBusinessPreferences(context).edit().putBoolean("pre_online", preOnline).commit();
    }

    public static boolean isDevelopMode(Context context) {
        return getBusinessPreferences(context).getBoolean("develop_mode", false);
    }

    public static boolean isPreOnline(Context context) {
        return getBusinessPreferences(context).getBoolean("pre_online", false);
    }

    /**
     * Returns a boxed int that is never null, because a missing key reads as 0.
     */
    public static Integer getSiteId(Context context) {
        return getBusinessPreferences(context).getInt("siteId", 0);
    }

    public static Integer getCourierId(Context context) {
        return getBusinessPreferences(context).getInt("courierId", 0);
    }

    public static String getDeliveryId(Context context) {
        return getCachePreferences(context).getString("weizhi_deliveryId", "");
    }
}
