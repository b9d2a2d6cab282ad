/*
 * Pull-down refresh header for the SmartRefreshLayout library. The three-argument constructor
 * reads the header's look from XML attributes, and onStateChanged toggles the arrow as the refresh
 * state changes. The arrow, progress and centre views come from the superclass. The constructor
 * only adjusts their layout params and drawables, so those views must already exist when super
 * returns. After construction the refresh layout drives the header through onStateChanged, which
 * changes nothing but the arrow's visibility.
 */
package com.wz.viphrm.frame.widget.refresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.ArrowDrawable;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.wz.viphrm.frame.R;

public class ViphrmHeader extends InternalViphrm<ViphrmHeader> implements RefreshHeader {
    /**
     * Defaults to true unless the srlEnableLastTime attribute overrides it in the constructor.
     */
    protected boolean mEnableLastTime = true;
    public ViphrmHeader(Context context) {
        // Chains down with null attrs, so every attribute lookup in the full constructor falls
        // back to its default.
        this(context, null);
    }
    public ViphrmHeader(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }
    public ViphrmHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        ImageView mArrowView = this.mArrowView;
        ImageView mProgressView = this.mProgressView;
        LinearLayout mCenterLayout = this.mCenterLayout;

        DensityUtil util = new DensityUtil();
        // The TypedArray is recycled once all reads are done, and it must not be read after that.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ViphrmHeader);

        // These casts assume the superclass placed both views in a RelativeLayout. A different
        // parent would throw ClassCastException here.
        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) mArrowView.getLayoutParams();
        RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) mProgressView.getLayoutParams();

        LinearLayout.LayoutParams lpCenter = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpCenter.topMargin = ta.getDimensionPixelSize(R.styleable.ViphrmHeader_srlTextTimeMarginTop,util.dip2px(0));

        // The default right margin is 20dp converted to pixels. The arrow reuses the same value so
        // both icons sit in one spot.
        lpProgress.rightMargin = ta.getDimensionPixelSize(R.styleable.ViphrmHeader_srlDrawableMarginRight,util.dip2px(20));
        lpArrow.rightMargin = lpProgress.rightMargin;

        // getLayoutDimension returns the passed current width or height when the attribute is
        // absent, so unset sizes keep the superclass values.
        lpArrow.width = ta.getLayoutDimension(R.styleable.ViphrmHeader_srlDrawableArrowSize, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(R.styleable.ViphrmHeader_srlDrawableArrowSize, lpArrow.height);

        lpProgress.width = ta.getLayoutDimension(R.styleable.ViphrmHeader_srlDrawableProgressSize, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(R.styleable.ViphrmHeader_srlDrawableProgressSize, lpProgress.height);

        // srlDrawableSize is applied after the per-icon sizes, so it wins. With
        // srlDrawableArrowSize 16dp and srlDrawableSize 24dp, the arrow ends at 24dp.
        lpArrow.width = ta.getLayoutDimension(R.styleable.ViphrmHeader_srlDrawableSize, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(R.styleable.ViphrmHeader_srlDrawableSize, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(R.styleable.ViphrmHeader_srlDrawableSize, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(R.styleable.ViphrmHeader_srlDrawableSize, lpProgress.height);

        // Each read falls back to the value already held, so an absent attribute keeps the
        // inherited default.
        mFinishDuration = ta.getInt(R.styleable.ViphrmHeader_srlFinishDuration, mFinishDuration);
        mEnableLastTime = ta.getBoolean(R.styleable.ViphrmHeader_srlEnableLastTime, mEnableLastTime);
        // The attribute stores an enum ordinal. The default is the current style's own ordinal,
        // which maps back to the same style.
        mSpinnerStyle = SpinnerStyle.values()[ta.getInt(R.styleable.ViphrmHeader_srlClassicsSpinnerStyle, mSpinnerStyle.ordinal())];

        // A supplied drawable is used as is. Otherwise a library ArrowDrawable is built, kept in
        // mArrowDrawable and tinted 0xff666666.
        if (ta.hasValue(R.styleable.ViphrmHeader_srlDrawableArrow)) {
            mArrowView.setImageDrawable(ta.getDrawable(R.styleable.ViphrmHeader_srlDrawableArrow));
        } else {
            mArrowDrawable = new ArrowDrawable();
            mArrowDrawable.setColor(0xff666666);
            mArrowView.setImageDrawable(mArrowDrawable);
        }

        // Same choice as the arrow, but for the spinner, with a ProgressDrawable kept in
        // mProgressDrawable.
        if (ta.hasValue(R.styleable.ViphrmHeader_srlDrawableProgress)) {
            mProgressView.setImageDrawable(ta.getDrawable(R.styleable.ViphrmHeader_srlDrawableProgress));
        } else {
            mProgressDrawable = new ProgressDrawable();
            mProgressDrawable.setColor(0xff666666);
            mProgressView.setImageDrawable(mProgressDrawable);
        }
        // The colour is applied only when the attribute is set, so the 0 fallback is never passed
        // on as a colour.
        if (ta.hasValue(R.styleable.ViphrmHeader_srlPrimaryColor)) {
            setPrimaryColor(ta.getColor(R.styleable.ViphrmHeader_srlPrimaryColor, 0));
        }
        ta.recycle();
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        ImageView mArrowView = this.mArrowView;
        // Shows the arrow while pulling and hides it once released, refreshing or loading. Any
        // other state leaves its visibility as it was.
        switch (newState) {
            case PullDownToRefresh:
                mArrowView.setVisibility(VISIBLE);
                break;
            case Refreshing:
            case RefreshReleased: {
                mArrowView.setVisibility(GONE);
            }
            break;
            case Loading:
                mArrowView.setVisibility(GONE);
                break;
        }
    }

}
