/*
 * Reads pixel sizes from the given Context's resources through a lazily created singleton; unlike
 * DeviceInfoUtil's system Resources, these follow that Context's configuration.
 */
package com.wz.viphrm.frame.tools;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸工具
 */
public class ScreenUtil {

    private static ScreenUtil mScreenUtil;

    private ScreenUtil() {
    }

    public static ScreenUtil getInstance() {
        if (mScreenUtil == null) {
            mScreenUtil = new ScreenUtil();
        }
        return mScreenUtil;
    }

    /**
     * 屏幕宽度 px
     */
    public int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * 屏幕高度 px
     */
    public int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * 状态栏高度 px，取不到时为 0
     */
    public int getStatusHeight(Context context) {
        // The status bar height is looked up by name in the android package; an id of 0 means that
        // dimension does not exist.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public int dp2px(float dp, Context context) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to nearest: 1.5 dp at density 3 gives 4.5 + 0.5 = 5 px.
        return (int) (dp * scale + 0.5f);
    }
}
