/*
 * Auto-scrolling banner built from a pager and a row of dots laid over it. setPages installs the
 * data and the holder creator, rebuilds the dots and stops any running loop. start() then posts
 * mLoopRunnable on mHandler, which advances one page every mDelayedTime ms and reposts itself
 * until pause() clears mIsRunning and removes it. Every page change, whether from a swipe or the
 * loop, reaches updateIndicator through the pager listener. Page clicks report the data index to
 * BannerPageClickListener.
 */
package com.garledex.app.home.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：CustomViewPager显示各页，底部圆点指示器，start()后按delayedTime自动翻页，点击回调页码
 */
public class BannerView extends RelativeLayout {

    /**
     * Chooses between the two horizontal rules that setIndicatorAlign puts on the dot row.
     */
    public enum IndicatorAlign {
        CENTER, RIGHT
    }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private CustomViewPager mViewPager;
    private LinearLayout mIndicatorContainer;
    /**
     * Empty rather than null before setPages, so getCount and start() see zero pages and do
     * nothing.
     */
    private List<?> mDatas = new ArrayList<>();
    /**
     * Raw type, because setPages accepts any holder type; start() treats null as "no pages set
     * yet".
     */
    private BannerHolderCreator mHolderCreator;
    private BannerPageClickListener mBannerPageClickListener;
    /**
     * Remembered so setPages can re-apply the wanted visibility once the new page count is known.
     */
    private boolean mIndicatorVisible = true;
    /**
     * Milliseconds between page turns; a new value takes effect at the next repost, not on the
     * post already pending.
     */
    private int mDelayedTime = 2000;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that built
     * the view.
     */
    private Handler mHandler = new Handler();
    private boolean mIsRunning = false;

    /**
     * Only one chain of this runnable should be pending, because each run reposts itself; start()
     * and pause() both remove any pending copy to keep it that way.
     */
    private final Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            // Rechecked on each run so the chain ends by itself if pause() ran or the list shrank
            // to one page or none.
            if (mIsRunning && mDatas.size() > 1) {
                // Wraps to the first page after the last: with 3 pages on page 2, (2 + 1) % 3 = 0.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mDatas.size());
                mHandler.postDelayed(this, mDelayedTime);
            }
        }
    };

    /**
     * Inflation constructor; delegates with default style 0.
     */
    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The pager is added before the dot row so the dots draw on top of the pages.
        mViewPager = new CustomViewPager(context);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicatorContainer = new LinearLayout(context);
        mIndicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mIndicatorContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Must follow addView, since setIndicatorAlign casts the layout params that addView
        // attached.
        setIndicatorAlign(IndicatorAlign.CENTER);
        // Keeps the highlighted dot in step with every page change, whether from a swipe, the loop
        // or setCurrentItem.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    /**
     * Keeps the dot row at the bottom and moves it between centre and right.
     */
    public void setIndicatorAlign(IndicatorAlign indicatorAlign) {
        LayoutParams lp = (LayoutParams) mIndicatorContainer.getLayoutParams();
        lp.addRule(ALIGN_PARENT_BOTTOM);
        // Both horizontal rules are cleared first so switching alignment never leaves the row with
        // both rules set.
        lp.removeRule(CENTER_HORIZONTAL);
        lp.removeRule(ALIGN_PARENT_RIGHT);
        if (indicatorAlign == IndicatorAlign.RIGHT) {
            lp.addRule(ALIGN_PARENT_RIGHT);
        } else {
            lp.addRule(CENTER_HORIZONTAL);
        }
        mIndicatorContainer.setLayoutParams(lp);
    }

    public void setIndicatorVisible(boolean visible) {
        mIndicatorVisible = visible;
        // The dots stay hidden with zero or one page even when visible is true.
        mIndicatorContainer.setVisibility(visible && mDatas.size() > 1 ? VISIBLE : GONE);
    }

    public void setDelayedTime(int delayedTime) {
        mDelayedTime = delayedTime;
    }

    /**
     * 指示器外边距，单位dp
     */
    public void setIndicatorPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        // Each margin goes through dpToPx, so at density 2.0 a value of 5 becomes 10 px.
        LayoutParams lp = (LayoutParams) mIndicatorContainer.getLayoutParams();
        lp.setMargins(dpToPx(paddingLeft), dpToPx(paddingTop), dpToPx(paddingRight), dpToPx(paddingBottom));
        mIndicatorContainer.setLayoutParams(lp);
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        mBannerPageClickListener = listener;
    }

    /**
     * 设置数据，每页由holderCreator创建的BannerViewHolder显示
     */
    public <VH extends BannerViewHolder> void setPages(List<?> datas, BannerHolderCreator<VH> holderCreator) {
        // Stops the loop before the list is swapped so the runnable never turns pages of the old
        // data; the caller must call start() again afterwards.
        pause();
        // The given list is kept, not copied, so changing it later without another setPages leaves
        // the adapter and dots out of step.
        mDatas = datas == null ? new ArrayList<>() : datas;
        mHolderCreator = holderCreator;
        // A fresh adapter makes the pager drop and rebuild every page for the new data.
        mViewPager.setAdapter(new BannerPagerAdapter());
        mIndicatorContainer.removeAllViews();
        // One 6 dp dot per data item, with 3 dp on each side, so the dot count always equals the
        // page count.
        for (int i = 0; i < mDatas.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams dotLp = new LinearLayout.LayoutParams(dpToPx(6), dpToPx(6));
            dotLp.leftMargin = dpToPx(3);
            dotLp.rightMargin = dpToPx(3);
            mIndicatorContainer.addView(dot, dotLp);
        }
        // Applied again because the page count may have crossed the one-page threshold.
        setIndicatorVisible(mIndicatorVisible);
        // Highlights the first dot; the pager's selection callback moves the highlight from then
        // on.
        updateIndicator(0);
    }

    public void start() {
        // Without a creator, or with fewer than two pages, there is nothing to turn and no
        // runnable is posted.
        if (mHolderCreator == null || mDatas.size() <= 1) {
            return;
        }
        // Removes any pending run first, so calling start() twice does not make two chains and
        // double the speed.
        pause();
        mIsRunning = true;
        mHandler.postDelayed(mLoopRunnable, mDelayedTime);
    }

    /**
     * Safe to call when not running; it also stops a run that is already pending.
     */
    public void pause() {
        mIsRunning = false;
        mHandler.removeCallbacks(mLoopRunnable);
    }

    /**
     * Builds a new oval drawable for every dot on each call; a position outside the dot range
     * leaves all dots dim.
     */
    private void updateIndicator(int position) {
        for (int i = 0; i < mIndicatorContainer.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            mIndicatorContainer.getChildAt(i).setBackground(dot);
        }
    }

    private int dpToPx(int dp) {
        // Rounds to nearest: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * One pager item per data element, with no extra items for endless paging; the wrap-around
     * comes from the modulo in mLoopRunnable.
     */
    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity is the right
            // test.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // A new holder is made for every instantiation; holders are not kept or reused.
            BannerViewHolder holder = mHolderCreator.createViewHolder();
            View view = holder.createView(container.getContext());
            // Binding happens after createView, so a holder can fill the views it just built.
            holder.onBind(container.getContext(), position, mDatas.get(position));
            // The click reports the data index captured when the page was built.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBannerPageClickListener != null) {
                        mBannerPageClickListener.onPageClick(v, position);
                    }
                }
            });
            // The page must be in the container before it is returned, or the pager shows nothing
            // for it.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key is the view that instantiateItem added, so it can be removed directly.
            container.removeView((View) object);
        }
    }
}
