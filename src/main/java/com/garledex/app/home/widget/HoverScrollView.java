/*
 * Decides which view gets a vertical drag: this scroll view or the inner list. Until the header
 * has scrolled away, ScrollView's normal intercept rules apply. After that, upward drags go to the
 * list. Downward drags are taken back only when the controller reports the list at its top.
 */
package com.garledex.app.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 首页外层滚动：头部（轮播、关注企业）滚出屏幕后Tab悬停在顶部，此后上滑交给当前页的列表；
 * 下拉时只有当前页列表已在顶部（controller.canScrollUp()为true）才由本控件接管，重新露出头部。
 */
public class HoverScrollView extends ScrollView {

    public interface OverScrollController {
        /**
         * @return 内部列表是否已滚动到顶部
         */
        boolean canScrollUp();
    }

    private OverScrollController mController;
    private float mLastY;

    public HoverScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setController(OverScrollController controller) {
        this.mController = controller;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // mLastY is set only on ACTION_DOWN, so dy is the total distance moved since the
                // finger went down.
                mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mLastY;
                if (isHover()) {
                    // 头部已滚出：上滑给列表；下拉时列表未到顶也给列表
                    if (dy < 0 || (dy > 0 && (mController == null || !mController.canScrollUp()))) {
                        return false;
                    }
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 是否已滚动到底（Tab悬停）
     */
    private boolean isHover() {
        if (getChildCount() == 0) {
            return false;
        }
        // The maximum scroll is the child's height minus the view's height. For a 1500 px child in
        // a 1000 px view, hovering starts at scrollY 500; if the child is shorter than the view,
        // this is true at once.
        return getScrollY() >= getChildAt(0).getHeight() - getHeight();
    }
}
