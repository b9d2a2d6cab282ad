/*
 * isNeeded reports whether the window has a translucent status bar. apply makes a content view fit
 * the system windows and requests insets again so its padding is recomputed, and it ignores a null
 * view.
 */
package com.jd.android.open.devlivery.screen;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * 状态栏透明（内容画到状态栏下）时，让内容留出状态栏的位置
 */
public class ScreenFit {

    public static boolean isNeeded(Activity activity) {
        int flags = activity.getWindow().getAttributes().flags;
        return (flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
    }

    public static void apply(View content) {
        if (content != null) {
            content.setFitsSystemWindows(true);
            content.requestApplyInsets();
        }
    }
}
