/*
 * Custom view that draws three dots in a row and redraws them every 800 ms with their colours
 * permuted, giving a looping loading animation. setBack_colors supplies the palette and triggers
 * drawing. onMeasure records view_width and view_height, which onDraw uses to build the padded
 * drawing rect. Each onDraw paints the current frame, advances count through 0, 1 and 2, then
 * schedules the next frame. The loop therefore runs for as long as colours are set.
 */
package com.wz.viphrm.frame.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.wz.viphrm.frame.R;
import com.wz.viphrm.frame.tools.DeviceInfoUtil;

/**
 * 加载框
 */

public class GrayPointView extends View {

    private int view_height;
    private int view_width;
    /**
     * The palette is indexed 0 to 2 by drawCicle, so it needs at least three entries. Null or
     * empty stops the animation.
     */
    private int[] back_colors;
    private int devide_width;
    /**
     * Dot radius in pixels.
     */
    private int redias_width;
    /**
     * Delay in milliseconds between animation frames.
     */
    private int devide_recond = 800;

    public GrayPointView(Context context) {
        super(context);
        redias_width = DeviceInfoUtil.dip2px(5f);
        devide_width = DeviceInfoUtil.dip2px(10f);
        this.rect = new Rect();
    }


    public GrayPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 5dp radius and 10dp gap give a 20dp step between dot centres. Every constructor
        // sets both.
        redias_width = DeviceInfoUtil.dip2px(5f);
        devide_width = DeviceInfoUtil.dip2px(10f);
        this.rect = new Rect();
    }

    public GrayPointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        redias_width = DeviceInfoUtil.dip2px(5f);
        devide_width = DeviceInfoUtil.dip2px(10f);
        this.rect = new Rect();
    }

    /**
     * 绘制区域
     */
    private Rect rect;

    /**
     * 设置小球颜色
     * @param back_colors
     */
    public void setBack_colors(int[] back_colors) {
        // invalidate starts the draw loop, and onDraw then keeps it running on its own.
        this.back_colors = back_colors;
        invalidate();
    }
    /**
     * Frame index, cycled 0 to 1 to 2 and back to 0 by onDraw.
     */
    int count = 0;
    int count_all = 2;

    @Override
    protected void onDraw(Canvas canvas) {
        if (back_colors != null && back_colors.length > 0) {
            rect.left = getPaddingLeft();
            rect.right = view_width - getPaddingRight();
            rect.top = getPaddingTop();
            rect.bottom = view_height - getPaddingBottom();

            int w = redias_width * 2 + devide_width;
            // The dots hug the top-left of the padded area, each centred one radius in from the
            // top, with the first one radius in from the left.
            int center_y = rect.top + redias_width;
            int center_x1 = rect.left + redias_width;
            int center_x2 = center_x1 + w;
            int center_x3 = center_x2 + w;


            // Maps the frame to a colour index per dot. Frame 0 gives colours 0,1,2, frame 1 gives
            // 1,0,2 and frame 2 gives 2,1,0, so the first dot shows a new colour each frame.
            int front = 0, mid = 1, end = 2;
            switch (count) {
                case 0:
                    front = 0;
                    mid = 1;
                    end = 2;
                    break;
                case 1:
                    front = 1;
                    mid = 0;
                    end = 2;
                    break;
                case 2:
                    front = 2;
                    mid = 1;
                    end = 0;
                    break;
            }

            drawCicle(canvas, center_x1, center_y, front);
            drawCicle(canvas, center_x2, center_y, mid);
            drawCicle(canvas, center_x3, center_y, end);

            if (count == 2) {
                count = 0;
            } else {
                count++;
            }

            // Schedules the next frame. The else branch does not, so clearing the colours ends the
            // loop.
            postInvalidateDelayed(devide_recond);
        } else {
            super.onDraw(canvas);
        }

    }


    /**
     * color_index must be below back_colors.length. Each call fills one anti-aliased circle of
     * radius redias_width.
     */
    public void drawCicle(Canvas canvas, int center_x, int center_y, int color_index) {
        Paint paint = new Paint();
        paint.setColor(back_colors[color_index]);
        paint.setAntiAlias(true);

        canvas.drawCircle(center_x, center_y, redias_width, paint);
    }

    /**
     * Fills the rect from the last onDraw with the transparent colour resource.
     */
    public void drawNull(Canvas canvas){
        Paint paint = new Paint();
        paint.setColor(ContextCompat.getColor(getContext(),R.color.transparent));
        paint.setAntiAlias(true);

        canvas.drawRect(rect,paint);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // EXACTLY uses the given width. Otherwise the natural width is three diameters plus two
        // gaps plus padding, e.g. 30dp + 20dp = 50dp before padding.
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int value = MeasureSpec.getSize(widthMeasureSpec);
        int width;
        if (mode == MeasureSpec.EXACTLY) {
            width = value;
            view_width = width;
        } else {
            width = getPaddingLeft() + getPaddingRight() + redias_width * 3 * 2 + devide_width * 2;
            int width_min = getPaddingLeft() + getPaddingRight() + redias_width * 2;
            // AT_MOST keeps at least one diameter plus padding, then caps the result at the space
            // offered.
            if (mode == MeasureSpec.AT_MOST) {
                view_width = Math.min(Math.max(width, width_min), value);
            } else {
                view_width = width;
            }
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightValue = MeasureSpec.getSize(heightMeasureSpec);
        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightValue;
            view_height = height;
        } else {
            // The natural height is one dot diameter plus vertical padding. AT_MOST caps it at the
            // space offered.
            height = getPaddingTop() + getPaddingBottom() + redias_width * 2;
            if (heightMode == MeasureSpec.AT_MOST) {
                view_height = Math.min(height, heightValue);
            } else {
                view_height = height;
            }
        }

        // The stored sizes also feed the drawing rect in onDraw.
        setMeasuredDimension(view_width, view_height);
    }

}
