/*
 * Lays out children left to right in rows and starts a new row when the next visible child, plus
 * horizontal spacing, would pass the inner width. onMeasure sizes each child and sums the rows
 * into the layout's own size. onLayout then splits the rows again from the measured widths and
 * places each child by its gravity, so it needs a measure pass first. Gravity and both spacings
 * come from XML attributes in the constructor, and every pass reads them. Children marked GONE
 * take no space and get no spacing.
 */
package am.widget.wraplayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in rows, wrapping to a new row when the next child does not fit.
 * wlyGravity (top, center, bottom) places a child in its row; a child's wlyLayout_gravity wins.
 */
public class WrapLayout extends ViewGroup {

    /**
     * These match the integer values of wlyGravity and wlyLayout_gravity; onLayout treats any
     * value other than CENTER or BOTTOM as top.
     */
    public static final int GRAVITY_TOP = 0;
    public static final int GRAVITY_CENTER = 1;
    public static final int GRAVITY_BOTTOM = 2;

    /**
     * Fields are set only in the constructor, so changing them later would need a new measure and
     * layout pass.
     */
    private int mGravity = GRAVITY_TOP;
    private int mHorizontalSpacing = 0;
    private int mVerticalSpacing = 0;

    public WrapLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WrapLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The attributes are resolved through defStyleAttr, and the TypedArray is recycled right
        // after the three reads.
        TypedArray custom = context.obtainStyledAttributes(attrs, R.styleable.WrapLayout, defStyleAttr, 0);
        mGravity = custom.getInt(R.styleable.WrapLayout_wlyGravity, GRAVITY_TOP);
        mHorizontalSpacing = custom.getDimensionPixelSize(R.styleable.WrapLayout_wlyHorizontalSpacing, 0);
        mVerticalSpacing = custom.getDimensionPixelSize(R.styleable.WrapLayout_wlyVerticalSpacing, 0);
        custom.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit every child stays in one row; otherwise the usable width is the spec
        // size minus left and right padding.
        final int maxRowWidth = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int rowWidth = 0;
        int rowHeight = 0;
        int contentWidth = 0;
        int contentHeight = 0;
        boolean rowEmpty = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // measureChild passes the parent spec, so a child can measure wider than maxRowWidth;
            // it then sits alone in its own row.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // The check only wraps a row that already holds a child. For example, with maxRowWidth
            // 100, spacing 10 and widths 40, 40, 30: the row grows to 40, then 90, and
            // 90+10+30=130 is over 100, so 30 starts a new row.
            if (!rowEmpty && rowWidth + mHorizontalSpacing + childWidth > maxRowWidth) {
                contentWidth = Math.max(contentWidth, rowWidth);
                contentHeight += rowHeight + mVerticalSpacing;
                rowWidth = 0;
                rowHeight = 0;
                rowEmpty = true;
            }
            // Spacing goes only between children, never before the first child of a row.
            rowWidth += (rowEmpty ? 0 : mHorizontalSpacing) + childWidth;
            rowHeight = Math.max(rowHeight, childHeight);
            rowEmpty = false;
        }
        // Closes the last row without adding vertical spacing; with no visible children both sizes
        // stay 0, so only padding is measured.
        contentWidth = Math.max(contentWidth, rowWidth);
        contentHeight += rowHeight;
        // resolveSize uses the spec size for EXACTLY, caps the content size for AT_MOST and keeps
        // it for UNSPECIFIED.
        int width = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The fit test below compares against the real width minus both paddings, which matches
        // onMeasure when the final width equals the width spec.
        final int maxRight = r - l - getPaddingRight();
        int start = 0;
        int top = getPaddingTop();
        // Each pass of this loop lays out one row; start and end are child indexes, end exclusive,
        // and GONE children inside that range are skipped.
        while (start < getChildCount()) {
            // find the children of this row and its height
            int rowWidth = 0;
            int rowHeight = 0;
            int end = start;
            boolean rowEmpty = true;
            // The first visible child is always accepted, so each pass either takes at least one
            // child or reaches the end; the loop cannot stall.
            for (; end < getChildCount(); end++) {
                View child = getChildAt(end);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                int next = rowWidth + (rowEmpty ? 0 : mHorizontalSpacing) + child.getMeasuredWidth();
                if (!rowEmpty && getPaddingLeft() + next > maxRight) {
                    break;
                }
                rowWidth = next;
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
                rowEmpty = false;
            }
            int left = getPaddingLeft();
            for (int i = start; i < end; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                // The cast holds because checkLayoutParams makes the framework swap any other
                // params type for this one.
                int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
                if (gravity < 0) {
                    gravity = mGravity;
                }
                int childTop = top;
                if (gravity == GRAVITY_CENTER) {
                    // Centering splits the free height with integer division: a 30 px child in a
                    // 50 px row sits 10 px down.
                    childTop += (rowHeight - child.getMeasuredHeight()) / 2;
                } else if (gravity == GRAVITY_BOTTOM) {
                    childTop += rowHeight - child.getMeasuredHeight();
                }
                child.layout(left, childTop, left + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
                left += child.getMeasuredWidth() + mHorizontalSpacing;
            }
            // The next row starts below this row's tallest child plus the vertical spacing.
            top += rowHeight + mVerticalSpacing;
            start = end;
        }
    }

    /**
     * When this returns false, the framework converts the params through
     * generateLayoutParams(ViewGroup.LayoutParams).
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    /**
     * Children added without params get WRAP_CONTENT on both axes and gravity -1, which means the
     * layout's own gravity.
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    /**
     * The width and height of the foreign params are kept, and gravity stays at its -1 default.
     */
    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    /**
     * Child parameters: gravity -1 means the layout's own wlyGravity.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {

        /**
         * -1 means the layout's gravity applies; 0, 1 and 2 match the GRAVITY_ constants.
         */
        public int gravity = -1;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            // A child with no wlyLayout_gravity attribute keeps -1.
            TypedArray custom = c.obtainStyledAttributes(attrs, R.styleable.WrapLayout_Layout);
            gravity = custom.getInt(R.styleable.WrapLayout_Layout_wlyLayout_gravity, -1);
            custom.recycle();
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
