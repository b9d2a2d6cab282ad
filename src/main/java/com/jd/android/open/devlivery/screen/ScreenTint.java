/*
 * Keeps a resolved color per activity in a static weak map, so an entry disappears once its
 * activity is garbage-collected. setup applies that color to the status bar.
 */
package com.jd.android.open.devlivery.screen;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;

import java.util.WeakHashMap;

/**
 * 状态栏着色：setColor 记下页面的颜色，setup 把它用到状态栏上；浅色时状态栏文字用深色
 */
public class ScreenTint {

    private static WeakHashMap<Activity, Integer> colors = new WeakHashMap<Activity, Integer>();

    public static void setColor(Activity activity, int colorRes) {
        // Stores the resolved ARGB value, not the resource id.
        colors.put(activity, ContextCompat.getColor(activity, colorRes));
    }

    public static void setup(Activity activity) {
        Integer color = colors.get(activity);
        // setStatusBarColor needs API 21 and the light status bar flag needs API 23. An activity
        // with no recorded color is left untouched.
        if (color == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        activity.getWindow().setStatusBarColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int red = (color >> 16) & 0xff;
            int green = (color >> 8) & 0xff;
            int blue = color & 0xff;
            // The weights sum to 1000, so this asks whether the weighted average exceeds 186 out
            // of 255. White gives 255000 and gets dark icons, while mid-gray 128 gives 128000 and
            // gets light ones.
            boolean light = red * 299 + green * 587 + blue * 114 > 186000;
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
