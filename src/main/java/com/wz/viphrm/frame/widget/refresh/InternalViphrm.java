/*
 * Base for SmartRefreshLayout headers and footers. It builds an arrow ImageView and a progress
 * ImageView, both centred over an empty vertical LinearLayout in this RelativeLayout, and offers
 * chainable setters that return the concrete subclass through self(). The layout calls
 * onInitialized first, which stores the kernel and requests the background color. onReleased and
 * onStartAnimator show and spin the progress view, and onFinish stops it, hides it and returns
 * mFinishDuration. Vertical padding is kept in two fields and, in onMeasure, either removed or
 * restored depending on the height mode.
 */
package com.wz.viphrm.frame.widget.refresh;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.ArrowDrawable;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * T is the concrete subclass (for example ViphrmFooter extends InternalViphrm<ViphrmFooter>), so
 * chained setters keep the subclass type.
 */
@SuppressWarnings({"unused", "UnusedReturnValue", "WeakerAccess"})
public abstract class InternalViphrm<T extends InternalViphrm> extends InternalAbstract implements RefreshInternal {

    //<editor-fold desc="常量">
    public final static byte ID_TEXT_TITLE = 0x01;
    // Fixed ids that the constructor assigns to the arrow and progress views.
    public final static byte ID_IMAGE_ARROW = 0x02;
    public final static byte ID_IMAGE_PROGRESS = 0x03;
    //</editor-fold>

    //<editor-fold desc="变量">
    protected Integer mPrimaryColor;
    // Boxed so it can be null until setPrimaryColor runs.
    protected Integer mAccentColor;
    // Stays 0 unless setPrimaryColor sets it; onInitialized sends this value to the kernel.
    protected int mBackgroundColor;
    // Pixel padding that onMeasure restores; the constructor recomputes both from the view's
    // padding or 20dp.
    protected int mPaddingTop = 20;
    protected int mPaddingBottom = 20;
    // Milliseconds, returned from onFinish.
    protected int mFinishDuration = 500;
    // Null until onInitialized, so setPrimaryColor can only store the color before then.
    protected RefreshKernel mRefreshKernel;

    // Hold the built-in drawables when a subclass creates them; the drawable setters below null
    // them when a custom image replaces them.
    protected ArrowDrawable mArrowDrawable;
    protected ProgressDrawable mProgressDrawable;
    protected ImageView mArrowView;
    protected ImageView mProgressView;
    protected LinearLayout mCenterLayout;
    //</editor-fold>


    public T setPrimaryColor(@ColorInt int primaryColor) {
        // Before onInitialized the kernel is null, so the color is only stored and is sent later
        // by onInitialized through mBackgroundColor.
        mBackgroundColor = mPrimaryColor = primaryColor;
        if (mRefreshKernel != null) {
            mRefreshKernel.requestDrawBackgroundFor(this, mPrimaryColor);
        }
        return self();
    }

    public T setProgressDrawable(Drawable drawable) {
        // Drops the built-in drawable reference so the field no longer points to something the
        // view does not show.
        mProgressDrawable = null;
        mProgressView.setImageDrawable(drawable);
        return self();
    }

    public T setProgressResource(@DrawableRes int resId) {
        mProgressDrawable = null;
        mProgressView.setImageResource(resId);
        return self();
    }

    public T setArrowDrawable(Drawable drawable) {
        mArrowDrawable = null;
        mArrowView.setImageDrawable(drawable);
        return self();
    }

    public T setArrowResource(@DrawableRes int resId) {
        mArrowDrawable = null;
        mArrowView.setImageResource(resId);
        return self();
    }

    public T setSpinnerStyle(SpinnerStyle spinnerStyle) {
        this.mSpinnerStyle = spinnerStyle;
        return self();
    }

    public T setDrawableMarginRight(float dp) {
        int margin = DensityUtil.dp2px(dp);
        ImageView arrowView = mArrowView;
        ImageView progressView = mProgressView;
        // These casts hold because the constructor adds both views with
        // RelativeLayout.LayoutParams, which are margin params; setLayoutParams is called again so
        // the new margin is applied.
        ViewGroup.MarginLayoutParams lpArrow = (ViewGroup.MarginLayoutParams) arrowView.getLayoutParams();
        ViewGroup.MarginLayoutParams lpProgress = (ViewGroup.MarginLayoutParams) progressView.getLayoutParams();
        lpArrow.rightMargin = margin;
        lpProgress.rightMargin = margin;
        arrowView.setLayoutParams(lpArrow);
        progressView.setLayoutParams(lpProgress);
        return self();
    }

    public T setDrawableSize(float dp) {
        // One size is used for width and height of both views, for example 24dp becomes 24 times
        // the screen density in pixels.
        int size = DensityUtil.dp2px(dp);
        ImageView arrowView = mArrowView;
        ImageView progressView = mProgressView;
        @SuppressWarnings("ConstantConditions")
        ViewGroup.LayoutParams lpArrow = arrowView.getLayoutParams();
        ViewGroup.LayoutParams lpProgress = progressView.getLayoutParams();
        lpArrow.width = size;
        lpArrow.height = size;
        lpProgress.width = size;
        lpProgress.height = size;
        arrowView.setLayoutParams(lpArrow);
        progressView.setLayoutParams(lpProgress);
        return self();
    }

    public T setDrawableArrowSize(float dp) {
        int size = DensityUtil.dp2px(dp);
        ImageView arrowView = mArrowView;
        @SuppressWarnings("ConstantConditions")
        ViewGroup.LayoutParams lpArrow = arrowView.getLayoutParams();
        lpArrow.width = size;
        lpArrow.height = size;
        arrowView.setLayoutParams(lpArrow);
        return self();
    }

    public T setDrawableProgressSize(float dp) {
        int size = DensityUtil.dp2px(dp);
        ImageView progressView = mProgressView;
        ViewGroup.LayoutParams lpProgress = progressView.getLayoutParams();
        lpProgress.width = size;
        lpProgress.height = size;
        progressView.setLayoutParams(lpProgress);
        return self();
    }

    public T setFinishDuration(int delay) {
        mFinishDuration = delay;
        return self();
    }

    @SuppressWarnings("unchecked")
    protected T self() {
        // Unchecked, but correct whenever a subclass passes its own type as T.
        return (T) this;
    }

    public InternalViphrm(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Default style, which subclasses may replace from attributes.
        this.mSpinnerStyle = SpinnerStyle.Translate;

        mArrowView = new ImageView(context);
        mProgressView = new ImageView(context);
        mCenterLayout = new LinearLayout(context);
        mCenterLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        mCenterLayout.setOrientation(LinearLayout.VERTICAL);

        ImageView arrowView = mArrowView;
        ImageView progressView = mProgressView;
        LinearLayout centerLayout = mCenterLayout;
        DensityUtil density = new DensityUtil();

        arrowView.setId(ID_IMAGE_ARROW);
        progressView.setId(ID_IMAGE_PROGRESS);
        // The centre layout gets the framework id widget_frame and is added with no children.
        centerLayout.setId(android.R.id.widget_frame);

        RelativeLayout.LayoutParams lpCenter = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpCenter.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(centerLayout, lpCenter);
        // The arrow is 30dp square and centred; it is added after the centre layout, so it draws
        // on top of it.
        RelativeLayout.LayoutParams lpArrow = new RelativeLayout.LayoutParams(density.dip2px(30), density.dip2px(30));
        lpArrow.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(arrowView, lpArrow);
        // Casting to ViewGroup.LayoutParams picks the constructor that copies only width and
        // height, so the centring rule must be added again.
        RelativeLayout.LayoutParams lpProgress = new RelativeLayout.LayoutParams((ViewGroup.LayoutParams) lpArrow);
        lpProgress.addRule(RelativeLayout.CENTER_IN_PARENT);
        // A linear interpolator keeps the long rotation in onStartAnimator at a constant speed.
        progressView.animate().setInterpolator(new LinearInterpolator());
        addView(progressView, lpProgress);

        // Each vertical side left at 0 becomes 20dp, and a non-zero side is kept. For example, top
        // 8dp and bottom 0 ends as top 8dp and bottom 20dp. When both are non-zero, padding is not
        // reset.
        if(getPaddingTop() == 0) {
            if(getPaddingBottom() == 0) {
                mPaddingTop = density.dip2px(20);
                mPaddingBottom = density.dip2px(20);
                setPadding(getPaddingLeft(), mPaddingTop, getPaddingRight(), mPaddingBottom);
            } else {
                mPaddingBottom = getPaddingBottom();
                mPaddingTop = density.dip2px(20);
                setPadding(getPaddingLeft(), mPaddingTop, getPaddingRight(), mPaddingBottom);
            }
        }else {
            if(getPaddingBottom() == 0) {
                mPaddingTop = getPaddingTop();
                mPaddingBottom = density.dip2px(20);
                setPadding(getPaddingLeft(), mPaddingTop, getPaddingRight(), mPaddingBottom);
            } else {
                mPaddingTop = getPaddingTop();
                mPaddingBottom = getPaddingBottom();
            }
        }

        // The layout preview shows the progress view; at runtime the arrow shows and progress
        // stays hidden until onStartAnimator.
        if (isInEditMode()) {
            arrowView.setVisibility(GONE);
        } else {
            progressView.setVisibility(GONE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact height drops vertical padding so the content gets the full height; any other
        // mode restores the stored padding before measuring.
        if(MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            setPadding(getPaddingLeft(), 0, getPaddingRight(), 0);
        } else {
            setPadding(getPaddingLeft(), mPaddingTop, getPaddingRight(), mPaddingBottom);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels any rotation that onStartAnimator began on either view.
        if (Build.VERSION.SDK_INT >= 14) {
            ImageView arrowView = mArrowView;
            ImageView progressView = mProgressView;
            arrowView.animate().cancel();
            progressView.animate().cancel();
        }

        // A running Animatable progress drawable is stopped as well, because cancelling view
        // animations does not stop it.
        Drawable drawable = mProgressView.getDrawable();
        if (drawable instanceof Animatable) {
            Animatable animatable = (Animatable) drawable;
            if (animatable.isRunning()) {
                animatable.stop();
            }
        }
    }

    //<editor-fold desc="RefreshInternal">
    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        mRefreshKernel = kernel;
        // mBackgroundColor is 0 unless setPrimaryColor ran earlier.
        mRefreshKernel.requestDrawBackgroundFor(this, mBackgroundColor);
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        ImageView progressView = mProgressView;
        // The visibility check makes repeated calls, such as onReleased followed by
        // onStartAnimator, start the animation only once.
        if (progressView.getVisibility() != VISIBLE) {
            progressView.setVisibility(VISIBLE);
            Drawable drawable = progressView.getDrawable();
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            } else {
                // 36000 degrees over 100000 ms is 100 turns in 100 seconds, one turn per second.
                progressView.animate().rotation(36000).setDuration(100000);
            }
        }
    }

    @Override
    public void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        // Releasing starts the same progress animation.
        onStartAnimator(layout, height, maxDragHeight);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        ImageView progressView = mProgressView;
        Drawable drawable = progressView.getDrawable();
        if (drawable instanceof Animatable) {
            Animatable animatable = (Animatable) drawable;
            if (animatable.isRunning()) {
                animatable.stop();
            }
        } else {
            // A zero-length animation back to 0 degrees resets the angle, so the next start spins
            // from the beginning.
            progressView.animate().rotation(0).setDuration(0);
        }
        progressView.setVisibility(GONE);

        // The refresh layout receives this value in milliseconds as the finish duration.
        return mFinishDuration;
    }
    //</editor-fold>
}
