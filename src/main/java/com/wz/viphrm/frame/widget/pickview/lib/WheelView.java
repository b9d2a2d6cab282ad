/*
 * Draws a WheelAdapter's items as a vertical wheel of text rows around a highlighted middle row,
 * and changes the selection by touch. While dragging, every row shifts by mOffset pixels. On
 * finger lift that offset is rounded to whole rows, or a short tap picks the row under the finger.
 * select then wraps or clamps the new index. Row height follows the text size and sets a preferred
 * height of seven rows.
 */
package com.wz.viphrm.frame.widget.pickview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.wz.viphrm.frame.widget.pickview.adapter.WheelAdapter;
import com.wz.viphrm.frame.widget.pickview.listener.OnItemSelectedListener;

/**
 * 滚轮：中间一行为选中项（后面跟单位 label），上下各显示三项。
 * 上下拖动按行滚动，松手停在最近的一行；点上下的项直接选中它。
 * 选中项因手势改变时回调 OnItemSelectedListener；setCurrentItem 不回调
 */
public class WheelView extends View {

    /**
     * The middle row plus three rows above and three below.
     */
    private static final int VISIBLE_ITEMS = 7;
    private static final int COLOR_CENTER = 0xff333333;
    private static final int COLOR_OUTER = 0xffaaaaaa;
    private static final int COLOR_DIVIDER = 0xffdddddd;

    private WheelAdapter mAdapter;
    private String mLabel;
    private int mCurrentItem;
    /**
     * Cyclic by default; a non-cyclic wheel leaves blank rows past either end.
     */
    private boolean mCyclic = true;
    private boolean mCanMove = true;
    private OnItemSelectedListener mOnItemSelectedListener;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mTextSize;
    private int mItemHeight;
    private float mDownY;
    /**
     * Pixels the finger has moved since ACTION_DOWN; non-zero only during a drag.
     */
    private float mOffset;
    /**
     * Finger movement shorter than this counts as a tap, not a drag.
     */
    private final int mTouchSlop;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18);
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        // A new adapter always restarts at index 0.
        mCurrentItem = 0;
        invalidate();
    }

    public void setLabel(String label) {
        mLabel = label;
        invalidate();
    }

    public void setCurrentItem(int currentItem) {
        int count = getItemsCount();
        if (count == 0) {
            mCurrentItem = 0;
        } else {
            // Clamped into 0..count-1, so 15 on a 12-item wheel selects index 11.
            mCurrentItem = Math.max(0, Math.min(currentItem, count - 1));
        }
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public int getItemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    /**
     * false 时不能滚动（只有一项时）
     */
    public void notMove(boolean canMove) {
        mCanMove = canMove;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    /**
     * 字号，单位 sp
     */
    public void setTextSize(float size) {
        mTextSize = (int) (getResources().getDisplayMetrics().scaledDensity * size);
        // Row height is twice the text size: 18 sp at scaledDensity 3 gives 54 px text, 108 px
        // rows and a preferred height of 756 px.
        mItemHeight = mTextSize * 2;
        mPaint.setTextSize(mTextSize);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // resolveSize lets an exact or smaller parent size win over the seven-row height.
        setMeasuredDimension(width, resolveSize(mItemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        mPaint.setColor(COLOR_DIVIDER);
        // The two divider lines mark the selected band and are drawn even when there are no items.
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mPaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mPaint);
        if (count == 0) {
            return;
        }
        // half is 4, one row more than the three visible on each side, so rows sliding into view
        // during a drag are already drawn.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = indexAt(mCurrentItem + i);
            if (index < 0) {
                continue;
            }
            float y = centerY + i * mItemHeight + mOffset;
            // The highlight and the label appear only while the wheel is at rest; during a drag
            // every row is grey.
            boolean center = i == 0 && mOffset == 0;
            mPaint.setColor(center ? COLOR_CENTER : COLOR_OUTER);
            String text = String.valueOf(mAdapter.getItem(index));
            if (center && mLabel != null) {
                text = text + mLabel;
            }
            // The baseline is shifted by half the ascent-to-descent span so the text is centered
            // vertically on y.
            canvas.drawText(text, centerX, y - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        }
    }

    /**
     * 位置转为数据下标；不循环时越界返回 -1
     */
    private int indexAt(int position) {
        int count = getItemsCount();
        if (mCyclic) {
            // The extra + count handles negative positions: with 5 items, position -1 gives ((-1 %
            // 5) + 5) % 5 = 4. The modulo needs a non-zero count, and both callers run only when
            // there is at least one item.
            return ((position % count) + count) % count;
        }
        return position >= 0 && position < count ? position : -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemsCount() == 0) {
            // With no items the view takes no touches and leaves them to its parent.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mCanMove) {
                    // The offset tracks the finger directly; while mCanMove is false it stays 0
                    // and the rows do not move.
                    mOffset = event.getY() - mDownY;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                int steps;
                // Tap example: with height 756 and rows of 108, a tap at y 100 gives round((100 -
                // 378) / 108) = round(-2.57) = -3, the row three above the middle.
                if (Math.abs(event.getY() - mDownY) < mTouchSlop) {
                    // 点击：选中被点的那一行
                    steps = Math.round((event.getY() - getHeight() / 2f) / mItemHeight);
                } else {
                    // A drag of +120 px (finger moved down) gives round(-120 / 108) = -1, the
                    // previous item, since pulling content down brings earlier items to the
                    // center.
                    steps = Math.round(-mOffset / mItemHeight);
                }
                mOffset = 0;
                // With mCanMove false, taps do not change the selection either.
                if (mCanMove && steps != 0) {
                    select(mCurrentItem + steps);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // Cancel drops the drag without changing the selection.
                mOffset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void select(int position) {
        int count = getItemsCount();
        // Non-cyclic wheels clamp instead of wrapping, so a drag past the end stops at the last
        // item.
        int index = mCyclic ? indexAt(position) : Math.max(0, Math.min(position, count - 1));
        // The listener is told only about an actual change, so landing back on the same item
        // reports nothing.
        if (index != mCurrentItem) {
            mCurrentItem = index;
            if (mOnItemSelectedListener != null) {
                mOnItemSelectedListener.onItemSelected(index);
            }
        }
    }
}
