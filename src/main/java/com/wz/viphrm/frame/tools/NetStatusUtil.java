/*
 * Reports whether a network is connected and sorts the active connection into the NET_ codes. Both
 * public checks go through getActiveInfo, which yields null for a null Context or a missing
 * ConnectivityManager, so these cases read as no network. Wi-Fi details come separately from the
 * WifiManager.
 */
package com.wz.viphrm.frame.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

/**
 * 网络状态工具
 */
public class NetStatusUtil {
    /**
     * getNetWorkStatus 的返回值
     */
    public static final int NET_UNKNOWN = 0;
    public static final int NET_WIFI = 1;
    public static final int NET_2G = 2;
    public static final int NET_3G = 3;
    public static final int NET_4G = 4;
    public static final int NET_NONE = 5;

    /**
     * 当前是否有可用（已连接）的网络
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * 网络类型：0 未知，1 wifi，2 2g，3 3g，4 4g，5 无网络
     */
    public static int getNetWorkStatus(Context context) {
        NetworkInfo info = getActiveInfo(context);
        // Checked first, so an absent or disconnected network returns 5 before its type is looked
        // at.
        if (info == null || !info.isConnected()) {
            return NET_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NET_WIFI;
        }
        // Any other connection type, such as Ethernet or Bluetooth, counts as unknown.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NET_UNKNOWN;
        }
        // Mobile subtypes map to generations: EDGE gives 2, HSPAP gives 3, LTE gives 4; subtypes
        // not listed, including newer ones, fall through to 0.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NET_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NET_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NET_4G;
            default:
                return NET_UNKNOWN;
        }
    }

    /**
     * 当前连接的 wifi 信息（SSID、BSSID）
     */
    public static WifiInfo getConnectWifiSSID(Context context) {
        // The Wi-Fi service is taken from the application context, so an Activity or any other
        // Context can be passed in.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getConnectionInfo();
    }

    private static NetworkInfo getActiveInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which the callers treat as
        // no connection.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
