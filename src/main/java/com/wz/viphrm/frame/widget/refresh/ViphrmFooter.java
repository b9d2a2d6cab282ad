/*
 * Load-more footer built on InternalViphrm. The constructor reads the library's ClassicsFooter
 * attributes to set the arrow and progress margins and sizes, the finish duration, the spinner
 * style, the drawables and an optional primary color. At runtime a no-more-data flag hides the
 * arrow and stops the progress animation from starting. State changes toggle the arrow only while
 * that flag is off.
 */
package com.wz.viphrm.frame.widget.refresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.R;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.ArrowDrawable;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class ViphrmFooter extends InternalViphrm<ViphrmFooter> implements RefreshFooter {

    /**
     * Written only by setNoMoreData; read by onStartAnimator and onStateChanged.
     */
    protected boolean mNoMoreData = false;

    public ViphrmFooter(Context context) {
        this(context, null);
    }

    public ViphrmFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViphrmFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ImageView arrowView = mArrowView;
        ImageView progressView = mProgressView;
        DensityUtil density = new DensityUtil();

        // Margin, sizes, duration, style, drawables and primary color all come from the library's
        // footer attributes.
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClassicsFooter);

        // The casts hold because the base constructor adds both views with
        // RelativeLayout.LayoutParams.
        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
        RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) progressView.getLayoutParams();

        // Defaults to 20dp; the arrow copies the progress margin, so both always share it.
        lpProgress.rightMargin = ta.getDimensionPixelSize(R.styleable.ClassicsFooter_srlDrawableMarginRight, density.dip2px(20));
        lpArrow.rightMargin = lpProgress.rightMargin;

        // getLayoutDimension returns the current value when an attribute is absent, so sizes stay
        // 30dp from the base constructor unless set.
        lpArrow.width = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableArrowSize, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableArrowSize, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableProgressSize, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableProgressSize, lpProgress.height);
        // srlDrawableSize is read last and overrides the specific sizes. For example, arrow size
        // 16dp with drawable size 24dp ends with a 24dp arrow.
        lpArrow.width = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableSize, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableSize, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableSize, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableSize, lpProgress.height);

        mFinishDuration = ta.getInt(R.styleable.ClassicsFooter_srlFinishDuration, mFinishDuration);
        // The attribute is used as an index into SpinnerStyle.values(), so it must be a valid
        // ordinal; when absent, the current style (Translate from the base) is kept.
        mSpinnerStyle = SpinnerStyle.values()[ta.getInt(R.styleable.ClassicsFooter_srlClassicsSpinnerStyle, mSpinnerStyle.ordinal())];

        if (ta.hasValue(R.styleable.ClassicsFooter_srlDrawableArrow)) {
            arrowView.setImageDrawable(ta.getDrawable(R.styleable.ClassicsFooter_srlDrawableArrow));
        } else {
            // Without a custom arrow, a grey built-in ArrowDrawable is created and kept in the
            // field.
            mArrowDrawable = new ArrowDrawable();
            mArrowDrawable.setColor(0xff666666);
            arrowView.setImageDrawable(mArrowDrawable);
        }

        if (ta.hasValue(R.styleable.ClassicsFooter_srlDrawableProgress)) {
            progressView.setImageDrawable(ta.getDrawable(R.styleable.ClassicsFooter_srlDrawableProgress));
        } else {
            mProgressDrawable = new ProgressDrawable();
            mProgressDrawable.setColor(0xff666666);
            progressView.setImageDrawable(mProgressDrawable);
        }

        if (ta.hasValue(R.styleable.ClassicsFooter_srlPrimaryColor)) {
            // The kernel is still null here, so the color is only stored and is sent later in
            // onInitialized.
            setPrimaryColor(ta.getColor(R.styleable.ClassicsFooter_srlPrimaryColor, 0));
        }
        // Recycled only after the last attribute read.
        ta.recycle();
    }

    //<editor-fold desc="RefreshFooter">
    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        // With no more data, releasing or loading leaves the progress view hidden.
        if(!mNoMoreData) {
            super.onStartAnimator(layout, height, maxDragHeight);
        }
    }

    @Override
    @Deprecated
    public void setPrimaryColors(@ColorInt int... colors) {
        // Theme colors are applied only in FixedBehind style; in any other style they are ignored.
        if (mSpinnerStyle == SpinnerStyle.FixedBehind) {
            super.setPrimaryColors(colors);
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Visibility changes only when the flag actually changes; the method always returns true.
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            ImageView arrowView = mArrowView;
            if (noMoreData) {
                arrowView.setVisibility(GONE);
            } else {
                arrowView.setVisibility(VISIBLE);
            }
        }
        return true;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        ImageView arrowView = mArrowView;
        // While no more data is flagged, state changes leave the arrow as setNoMoreData left it.
        if(!mNoMoreData) {
            switch (newState) {
                // None shows the arrow again after a load or refresh ends.
                case None:
                    arrowView.setVisibility(VISIBLE);
                    break;
                // Loading, LoadReleased and Refreshing hide the arrow; ReleaseToLoad and
                // ReleaseToRefresh keep its current visibility.
                case Loading:
                case LoadReleased:
                    arrowView.setVisibility(GONE);
                    break;
                case ReleaseToLoad:
                    break;
                case Refreshing:
                    arrowView.setVisibility(GONE);
                    break;
                case ReleaseToRefresh:
                    break;
                default:
                    break;
            }
        }
    }
    //</editor-fold>
}
