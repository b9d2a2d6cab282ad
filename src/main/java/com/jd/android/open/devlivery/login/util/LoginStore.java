/*
 * Keeps the access token, open id and refresh token in a private SharedPreferences file.
 * saveLoginBean writes all three, each getter reads one, and clear empties the file.
 */
package com.jd.android.open.devlivery.login.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jd.android.open.devlivery.login.bean.JDLoginBean;

/**
 * 登录令牌的存储，文件 jd_delivery_sp_login
 */
public class LoginStore {

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("jd_delivery_sp_login", Context.MODE_PRIVATE);
    }

    public static void saveLoginBean(Context context, JDLoginBean loginBean) {
        // loginBean must not be null. A null token removes its key, so the matching getter falls
        // back to "". commit writes synchronously, and its result is ignored.
        getPreferences(context).edit()
                .putString("access_token", loginBean.getAccess_token())
                .putString("openid", loginBean.getOpenid())
                .putString("refresh_token", loginBean.getRefresh_token())
                .commit();
    }

    /**
     * 有访问令牌即视为已登录
     */
    public static boolean isLogin(Context context) {
        return !TextUtils.isEmpty(getAccessToken(context));
    }

    public static String getAccessToken(Context context) {
        // A missing key reads as "", never null.
        return getPreferences(context).getString("access_token", "");
    }

    public static String getOpenId(Context context) {
        return getPreferences(context).getString("openid", "");
    }

    public static String getRefreshToken(Context context) {
        return getPreferences(context).getString("refresh_token", "");
    }

    public static void clear(Context context) {
        // Removes every key in this file, so isLogin returns false afterwards.
        getPreferences(context).edit().clear().commit();
    }
}
