/*
 * Red badge for a tab, drawn as a rounded rectangle whose corner radius is half its height. It
 * stays a dot with no text and grows into a pill when text widens it.
 */
package com.garledex.app.home.widget.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Tab上的消息提示：红色圆角背景，无文字时为圆点，有数字时显示数字（见UnreadMsgUtils）
 */
public class MsgView extends TextView {
    /**
     * Kept as a field so the stroke and the corner radius can change after it is set as the
     * background.
     */
    private GradientDrawable mBackground = new GradientDrawable();

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(11);
        setIncludeFontPadding(false);
        mBackground.setColor(Color.parseColor("#F23030"));
        setBackground(mBackground);
    }

    /**
     * Width is in pixels; the white stroke outlines the badge against the tab.
     */
    public void setStrokeWidth(int strokeWidth) {
        mBackground.setStroke(strokeWidth, Color.WHITE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 圆角为高度一半：宽高相等时是圆点，数字变宽时是胶囊形
        mBackground.setCornerRadius(h / 2f);
    }
}
