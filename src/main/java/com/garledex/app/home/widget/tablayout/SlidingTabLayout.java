/*
 * Tab strip driven by a ViewPager. setViewPager registers this view as the pager's listener and
 * rebuilds one weighted tab per title, each made of a centred title and a hidden MsgView at its
 * top right. onPageScrolled stores the page and offset and redraws, and onDraw slides a short bar
 * between the current tab and the next one. onPageSelected recolours the titles, and tab clicks
 * move the pager. The dot helpers find a tab's MsgView by child position.
 */
package com.garledex.app.home.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 与ViewPager联动的滑动Tab：标题来自setViewPager传入的数组，选中项文字变色并画下划线指示器，
 * 每个Tab右上角有一个MsgView用于显示红点
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private static final int COLOR_SELECT = Color.parseColor("#333333");
    private static final int COLOR_UNSELECT = Color.parseColor("#999999");
    private static final int COLOR_INDICATOR = Color.parseColor("#2E8BF0");

    /**
     * Each child is a RelativeLayout whose child 0 is the title and child 1 is the MsgView;
     * updateTabSelection and getMsgView depend on that order.
     */
    private LinearLayout mTabsContainer;
    private ViewPager mViewPager;
    private String[] mTitles;
    /**
     * Index of the page at the left of the scroll, as reported by onPageScrolled; onDraw starts
     * the bar from this tab.
     */
    private int mCurrentTab;
    /**
     * Fraction from 0 to 1 of the way toward the next tab.
     */
    private float mCurrentPositionOffset;
    private Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mDensity;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stretches the container to the full width so the weight-1 tabs share it equally.
        setFillViewport(true);
        // Scroll views skip onDraw by default, and the indicator is drawn there.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mDensity = context.getResources().getDisplayMetrics().density;
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicatorPaint.setColor(COLOR_INDICATOR);
    }

    /**
     * 关联ViewPager，标题取自titles，数量须与页面数一致
     */
    public void setViewPager(ViewPager vp, String[] titles) {
        mViewPager = vp;
        mTitles = titles;
        // Removing first keeps the listener from being registered twice when setViewPager is
        // called again.
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        // Starts the selection from the pager's current page, before any scroll callback has
        // arrived.
        mCurrentTab = mViewPager.getCurrentItem();
        notifyDataSetChanged();
    }

    /**
     * Rebuilds every tab from mTitles, so mTitles must be non-null; any badges shown before are
     * lost.
     */
    private void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        for (int i = 0; i < mTitles.length; i++) {
            RelativeLayout tabView = new RelativeLayout(getContext());
            TextView title = new TextView(getContext());
            // Gives the title an id so the badge can be placed to its right and aligned to its
            // top.
            title.setId(View.generateViewId());
            title.setText(mTitles[i]);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            title.setGravity(Gravity.CENTER);
            RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            titleLp.addRule(RelativeLayout.CENTER_IN_PARENT);
            tabView.addView(title, titleLp);
            MsgView msgView = new MsgView(getContext());
            // Hidden until showDot or UnreadMsgUtils makes it visible.
            msgView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams msgLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            msgLp.addRule(RelativeLayout.RIGHT_OF, title.getId());
            msgLp.addRule(RelativeLayout.ALIGN_TOP, title.getId());
            tabView.addView(msgView, msgLp);
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the tab that is already selected does nothing.
                    if (mViewPager.getCurrentItem() != position) {
                        mViewPager.setCurrentItem(position);
                    }
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the row.
            mTabsContainer.addView(tabView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        }
        updateTabSelection(mCurrentTab);
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            // Casts rely on the tab layout built in notifyDataSetChanged.
            TextView title = (TextView) ((RelativeLayout) mTabsContainer.getChildAt(i)).getChildAt(0);
            title.setTextColor(i == position ? COLOR_SELECT : COLOR_UNSELECT);
        }
    }

    /**
     * Returns null for a position outside the tabs, including when no tabs have been built.
     */
    private MsgView getMsgView(int position) {
        if (position < 0 || position >= mTabsContainer.getChildCount()) {
            return null;
        }
        return (MsgView) ((RelativeLayout) mTabsContainer.getChildAt(position)).getChildAt(1);
    }

    /**
     * 显示未读红点（无数字）
     */
    public void showDot(int position) {
        // Passes on whatever getMsgView returns, including null for a position outside the tabs.
        UnreadMsgUtils.show(getMsgView(position), 0);
    }

    public void hideMsg(int position) {
        MsgView msgView = getMsgView(position);
        // Positions outside the tabs are ignored.
        if (msgView != null) {
            msgView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置红点相对标题右上角的偏移（dp）：左移leftPadding，下移bottomPadding
     */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        MsgView msgView = getMsgView(position);
        if (msgView == null) {
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) msgView.getLayoutParams();
        // The dp value is truncated after scaling: 2.5 dp at density 3 gives 7.5, so 7 px.
        lp.leftMargin = (int) (leftPadding * mDensity);
        // Under ALIGN_TOP a top margin pushes the badge down, so bottomPadding is stored here.
        lp.topMargin = (int) (bottomPadding * mDensity);
        msgView.setLayoutParams(lp);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Called repeatedly during a drag or settle; the stored values feed the next onDraw.
        mCurrentTab = position;
        mCurrentPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Only the title colours change here; the bar follows the scroll callbacks.
        updateTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Worked case: tab 0 spans 0 to 100 px and tab 1 spans 100 to 200 px. At offset 0.5 the bar's
     * span is 50 to 150, centred at 100. The bar is always 20 dp wide and 3 dp high, sitting on
     * the bottom edge.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View currentTab = mTabsContainer.getChildAt(mCurrentTab);
        // No tab is found before setViewPager or when mCurrentTab is past the last tab; nothing is
        // drawn then.
        if (currentTab == null) {
            return;
        }
        float left = currentTab.getLeft();
        float right = currentTab.getRight();
        View nextTab = mTabsContainer.getChildAt(mCurrentTab + 1);
        // On the last tab there is no next tab, so the bar stays centred under it.
        if (nextTab != null && mCurrentPositionOffset > 0) {
            left += mCurrentPositionOffset * (nextTab.getLeft() - left);
            right += mCurrentPositionOffset * (nextTab.getRight() - right);
        }
        float indicatorWidth = 20 * mDensity;
        float center = (left + right) / 2;
        canvas.drawRect(center - indicatorWidth / 2, getHeight() - 3 * mDensity,
                center + indicatorWidth / 2, getHeight(), mIndicatorPaint);
    }
}
