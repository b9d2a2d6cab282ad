package com.scwang.smartrefresh.layout.internal;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a downward arrow.
 */
public class ArrowDrawable extends PaintDrawable {

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float w = b.width(), h = b.height();
        // Stroked lines, where the library fills an arrow shape.
        mPaint.setStrokeWidth(Math.max(1f, w / 10f));
        float cx = b.left + w / 2f;
        canvas.drawLine(cx, b.top + h * 0.1f, cx, b.top + h * 0.9f, mPaint);
        canvas.drawLine(cx, b.top + h * 0.9f, b.left + w * 0.2f, b.top + h * 0.6f, mPaint);
        canvas.drawLine(cx, b.top + h * 0.9f, b.left + w * 0.8f, b.top + h * 0.6f, mPaint);
    }
}
