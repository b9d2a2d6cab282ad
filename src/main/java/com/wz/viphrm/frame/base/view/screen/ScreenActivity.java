/*
 * Activity layer that adjusts the status bar, sitting between the permission-request base and
 * RootActivity. Colour and dark-text mode are handed to StatusBarTools, while the two full-screen
 * methods pad the content view by the status bar height and then fill that strip. The fill comes
 * from the window's status bar colour from Lollipop on, or otherwise from a view added to the
 * decor view. Each call pads again and, where it adds a view, adds another one.
 */
package com.wz.viphrm.frame.base.view.screen;

import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import com.wz.viphrm.frame.base.view.permission.PermissionRequestActivity;
import com.wz.viphrm.frame.tools.ScreenUtil;
import com.wz.viphrm.frame.tools.status.StatusBarTools;

//控制screen的子类
public class ScreenActivity extends PermissionRequestActivity {
    /**
     * 设置状态栏颜色
     *
     * @param colorRes
     */
    public void setStatusBarColor(int colorRes) {
        StatusBarTools.setStatusBarColor(this, colorRes);
    }

    /**
     * 设置状态栏字体为深色
     */
    public void setStatusBarTextDark() {
        StatusBarTools.StatusBarLightMode(this);
    }

    /**
     * 全屏布局下为内容留出状态栏高度，并设置状态栏颜色
     *
     * @param colorRes
     */
    public void setStatusBarFull(int colorRes) {
        ViewGroup mContentView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        int statusBarHeight = ScreenUtil.getInstance().getStatusHeight(this);
        // setPadding replaces the content view's whole padding, so any earlier left, right or
        // bottom padding becomes 0.
        mContentView.setPadding(0, statusBarHeight, 0, 0);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 the window can colour the status bar directly, so no extra view is
            // needed.
            getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
        } else {
            ViewGroup mDecorView = (ViewGroup) getWindow().getDecorView();
            View statusBarView = new View(this);
            //重新设置状态栏的高度
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getInstance().getStatusHeight(this));
            statusBarView.setBackgroundColor(ContextCompat.getColor(this, colorRes));
            // Sized to the status bar height and added last to the decor view, this view draws
            // over the top strip that the padding left empty.
            mDecorView.addView(statusBarView, params);
        }
    }

    /**
     * 全屏布局下为内容留出状态栏高度，并设置状态栏背景
     *
     * @param drawableRes
     */
    public void setStatusBarBgFull(int drawableRes) {
        ViewGroup mContentView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        int statusBarHeight = ScreenUtil.getInstance().getStatusHeight(this);
        mContentView.setPadding(0, statusBarHeight, 0, 0);
        ViewGroup mDecorView = (ViewGroup) getWindow().getDecorView();
        View statusBarView = new View(this);
        //重新设置状态栏的高度
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getInstance().getStatusHeight(this));
        // A drawable background is used on every API level, unlike setStatusBarFull, because the
        // window's status bar accepts only a colour.
        statusBarView.setBackgroundResource(drawableRes);
        mDecorView.addView(statusBarView, params);
    }
}
