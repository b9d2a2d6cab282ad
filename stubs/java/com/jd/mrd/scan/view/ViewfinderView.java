package com.jd.mrd.scan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.jd.mrd.scan.camera.CameraManager;

/**
 * Stand-in for the JD scan library's viewfinder: darkens the preview outside a centred square
 * scan frame, draws the frame, a moving line when asked, and a text under the frame.
 */
public class ViewfinderView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CameraManager cameraManager;
    private String scanRectText = "";
    private int lineOffset;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    public void setScanRectTextValue(String text) {
        scanRectText = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int size = Math.min(width, height) * 2 / 3;
        float gray = 0.5f;
        boolean scroll = false;
        if (cameraManager != null) {
            if (cameraManager.frameSize > 0) {
                size = (int) (cameraManager.frameSize * cameraManager.frameScale);
            }
            gray = cameraManager.grayValue;
            scroll = cameraManager.scrollLine;
        }
        Rect frame = new Rect((width - size) / 2, (height - size) / 2, (width + size) / 2, (height + size) / 2);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb((int) (gray * 255), 0, 0, 0));
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.GREEN);
        canvas.drawRect(frame, paint);
        if (scroll && size > 0) {
            lineOffset = (lineOffset + 6) % size;
            canvas.drawLine(frame.left, frame.top + lineOffset, frame.right, frame.top + lineOffset, paint);
            postInvalidateDelayed(30, frame.left, frame.top, frame.right, frame.bottom);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(scanRectText, width / 2f, frame.bottom + paint.getTextSize() * 2, paint);
    }
}
