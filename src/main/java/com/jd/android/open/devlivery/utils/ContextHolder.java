/*
 * Holds the application context statically. getContext returns null until setContext runs, and
 * passing null to setContext throws.
 */
package com.jd.android.open.devlivery.utils;

import android.content.Context;

/**
 * 保存应用的 Context，供请求参数读取存储的站点和人员ID
 */
public class ContextHolder {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        ContextHolder.context = context.getApplicationContext();
    }
}
