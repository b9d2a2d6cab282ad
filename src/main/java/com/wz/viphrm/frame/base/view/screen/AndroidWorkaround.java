/*
 * Attaches a global layout listener to the first child of a content view. Whenever the window's
 * visible bottom edge moves, it sets that child's height to the new value and requests a new
 * layout. The created object is referenced only by that listener, so it lives as long as the view
 * tree keeps the listener.
 */
package com.wz.viphrm.frame.base.view.screen;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 虚拟导航栏适配：内容区高度跟随可见区域，不被导航栏遮挡
 */
public class AndroidWorkaround {

    public static void assistActivity(View content) {
        new AndroidWorkaround(content);
    }

    private View mChildOfContent;
    private int usableHeightPrevious;
    private ViewGroup.LayoutParams frameLayoutParams;

    private AndroidWorkaround(View content) {
        // content must be a ViewGroup with at least one child; otherwise either the cast fails or
        // the null child throws on the next line.
        mChildOfContent = ((ViewGroup) content).getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        frameLayoutParams = mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // For example, the bottom is 1794 on a 1920-pixel-tall screen with a 126-pixel navigation
        // bar, and it shrinks further while a soft keyboard is open. usableHeightPrevious starts
        // at 0, so the first nonzero reading is always applied.
        int usableHeightNow = r.bottom;
        // 只在可见高度变化时重新布局，避免 requestLayout 反复触发
        if (usableHeightNow != usableHeightPrevious) {
            frameLayoutParams.height = usableHeightNow;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    /**
     * 系统配置是否显示虚拟导航栏
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        // getIdentifier returns 0 when the system has no such resource, and the method then
        // reports false without reading it.
        return id > 0 && rs.getBoolean(id);
    }
}
