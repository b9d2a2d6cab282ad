package com.scwang.smartrefresh.layout.internal;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): an open circle; the view
 * showing it rotates it while loading.
 */
public class ProgressDrawable extends PaintDrawable {

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float stroke = Math.max(1f, b.width() / 10f);
        mPaint.setStrokeWidth(stroke);
        RectF oval = new RectF(b.left + stroke, b.top + stroke, b.right - stroke, b.bottom - stroke);
        canvas.drawArc(oval, 0, 270, false, mPaint);
    }
}
