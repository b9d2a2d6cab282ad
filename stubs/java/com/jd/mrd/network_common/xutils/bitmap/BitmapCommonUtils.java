package com.jd.mrd.network_common.xutils.bitmap;

import android.content.Context;
import android.util.DisplayMetrics;

import com.jd.mrd.network_common.xutils.bitmap.core.BitmapSize;

/**
 * Stand-in for the repackaged xUtils 2 bitmap helper: the screen size.
 */
public class BitmapCommonUtils {

    public static BitmapSize getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new BitmapSize(metrics.widthPixels, metrics.heightPixels);
    }
}
