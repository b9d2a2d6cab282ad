/*
 * Lazily created holder that starts the JPush SDK: init() turns its debug mode off, initializes it
 * with the given context and installs its crash handler, in that order.
 */
package com.garledex.app.app.init;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

public class JPushInitHelper {

    private static JPushInitHelper mInit;

    private JPushInitHelper() {

    }

    public static JPushInitHelper getInstance() {
        if (mInit == null) {
            mInit = new JPushInitHelper();
        }
        return mInit;
    }

    public void init(Context mContext) {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(mContext);
        JPushInterface.initCrashHandler(mContext);
    }
}
