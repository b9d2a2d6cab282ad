package com.jd.mrd.network_common.xutils;

import android.content.Context;

/**
 * Stand-in for the JD helper around the repackaged xUtils 2: one shared BitmapUtils.
 */
public class BitmapHelp {

    private static BitmapUtils bitmapUtils;

    public static synchronized BitmapUtils getBitmapUtils(Context context) {
        if (bitmapUtils == null) {
            bitmapUtils = new BitmapUtils(context.getApplicationContext());
        }
        return bitmapUtils;
    }
}
