/*
 * Subclasses WrapLayout without adding behaviour and offers only the two-argument constructor that
 * XML inflation uses.
 */
package com.jd.android.open.devlivery.ui;

import android.content.Context;
import android.util.AttributeSet;

import am.widget.wraplayout.WrapLayout;

/**
 * 说明：运单标签的流式布局，一行放不下时换行
 */
public class JDFlowLayout extends WrapLayout {

    public JDFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
