/*
 * Lets each page color its status bar: setTintColor records the color for this activity and then
 * applies it, in that order, because setup reads the recorded color.
 */
package com.jd.android.open.devlivery.screen;

import android.support.v7.app.AppCompatActivity;

/**
 * 页面基类：状态栏着色
 */
public class ScreenActivity extends AppCompatActivity {

    /**
     * 设置状态栏颜色
     *
     * @param colorRes 颜色资源
     */
    public void setTintColor(int colorRes) {
        ScreenTint.setColor(this, colorRes);
        ScreenTint.setup(this);
    }
}
