/*
 * Reads screen width, height and density from the context's display metrics and converts dp to
 * pixels.
 */
package com.garledex.app.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸工具
 */
public class ScreenUtil {

    public static int dpToPx(Context context, int dp) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 3 dp at
        // density 1.5 gives 4.5 + 0.5, which casts to 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 屏幕密度（像素比）
     */
    public static String getPixelRatio(Context context) {
        // The float density as text, so density 2.0f comes back as "2.0".
        return String.valueOf(context.getResources().getDisplayMetrics().density);
    }

    /**
     * 屏幕宽度（像素）
     */
    public static int getWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * 屏幕高度（像素）
     */
    public static int getHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
