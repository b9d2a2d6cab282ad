package com.jd.android.open.devlivery.config;

import android.content.Context;

import com.jd.android.open.devlivery.login.util.LoginStore;
import com.jd.android.open.devlivery.utils.PreferenceStore;

import java.util.HashMap;

public class ApiConfig {
    /**
     * Develop mode is checked before pre-online, so it takes priority when both flags are set.
     */
    public static String getBaseUrl(Context context) {
        // 设置了 jd.server.url 时，网关和授权都指向该服务（如本机的替身服务）
        if (System.getProperty("jd.server.url") != null) {
            return System.getProperty("jd.server.url");
        } else if (PreferenceStore.isDevelopMode(context)) {
            return "http://test-proxy.api.example/";
        } else if (PreferenceStore.isPreOnline(context)) {
            return "http://uat-proxy.api.example/";
        } else {
            return "https://proxy.api.example/";
        }
    }

    /**
     * 授权服务地址
     */
    public static String getAuthUrl() {
        if (System.getProperty("jd.server.url") != null) {
            return System.getProperty("jd.server.url") + "jauth/";
        }
        return "https://jauth.jd.com/";
    }

    public static String getHost(Context context) {
        if (PreferenceStore.isDevelopMode(context)) {
            return "test.gateway.example";
        } else if (PreferenceStore.isPreOnline(context)) {
            return "pre.gateway.example";
        } else {
            return "online.gateway.example";
        }
    }

    private static volatile HashMap<String, String> headerCache = null;

    /**
     * The LOP-DN and appid entries are built once under the lock. LOP-DN keeps the host of the
     * first call, even if the environment flags change later. openid and accessToken are added
     * on every call to a fresh copy of that map, and each caller gets its own copy.
     */
    public static HashMap<String, String> getCommonHeaders(Context context) {
        if (headerCache == null) {
            synchronized (ApiConfig.class) {
                if (headerCache == null) {
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("LOP-DN", getHost(context));
                    headers.put("appid", "YOUR_APP_ID");
                    headerCache = headers;
                }
            }
        }
        HashMap<String, String> result = new HashMap<>(headerCache);
        result.put("openid", LoginStore.getOpenId(context));
        result.put("accessToken", LoginStore.getAccessToken(context));
        return result;
    }

    /**
     * 单运单详情查询
     */
    public static class OrderPaths {
        /**
         * Response handlers match this path against the request URL with endsWith or contains.
         */
        public static String deliveryOrderPath = "delivery/getDeliveryOrderByWaybillCode";

    }

}
