/*
 * Removes WebView cookies, either all of them or only those sent to one address, and flushes the
 * change to persistent storage.
 */
package com.jd.android.open.devlivery.login.util;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

/**
 * WebView 的 cookie 清理
 */
public class CookieUtils {

    /**
     * 清除全部 cookie
     */
    public static void clearCookies(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }

    /**
     * 清除某个地址下的 cookie：逐个置为过期
     */
    public static void clearCookies(Context context, String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        String cookies = cookieManager.getCookie(url);
        if (TextUtils.isEmpty(cookies)) {
            return;
        }
        // getCookie yields "name=value; name2=value2", so each piece's name is taken from before
        // "=" and trimmed of its leading space. The name is then rewritten with an empty value and
        // a 1970 expiry: "sid=abc; lang=en" yields "sid=; Expires=..." and "lang=; Expires=...".
        for (String cookie : cookies.split(";")) {
            String name = cookie.split("=")[0].trim();
            cookieManager.setCookie(url, name + "=; Expires=Thu, 01 Jan 1970 00:00:00 GMT");
        }
        cookieManager.flush();
    }
}
