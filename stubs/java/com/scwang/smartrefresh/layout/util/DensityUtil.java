package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): dp to px with the system
 * display density.
 */
public class DensityUtil {

    private final float density = Resources.getSystem().getDisplayMetrics().density;

    public static int dp2px(float dpValue) {
        return (int) (0.5f + dpValue * Resources.getSystem().getDisplayMetrics().density);
    }

    public int dip2px(float dpValue) {
        return (int) (0.5f + dpValue * density);
    }
}
