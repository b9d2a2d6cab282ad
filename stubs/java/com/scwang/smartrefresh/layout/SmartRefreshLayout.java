/*
 * Nothing here animates or follows the finger, unlike the library: each touch step only moves the
 * state and shows or hides the header and footer.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a vertical layout of
 * header, content (the child from XML) and footer. Dragging down while the content is at its top
 * (further than 60dp) starts a refresh; dragging up while it is at its bottom starts a load-more,
 * when enabled. The header/footer show only while pulled or working; finishRefresh/finishLoadMore
 * end the work at once (the finish delay a header/footer asks for is not waited). As in the library, refresh is on by
 * default and load-more turns on when a load-more listener is set, unless setEnableLoadMore was
 * called.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    protected RefreshHeader mRefreshHeader;
    protected RefreshFooter mRefreshFooter;
    protected View mRefreshContent;
    protected boolean mEnableRefresh = true;
    protected boolean mEnableLoadMore = false;
    protected boolean mManualLoadMore = false;
    protected OnRefreshListener mRefreshListener;
    protected OnLoadMoreListener mLoadMoreListener;
    protected RefreshState mState = RefreshState.None;

    private final int mTouchSlop;
    private final int mTriggerDistance = DensityUtil.dp2px(60);
    private float mTouchY;

    private final RefreshKernel mKernel = new RefreshKernel() {
        @Override
        public RefreshKernel requestDrawBackgroundFor(RefreshInternal internal, int backgroundColor) {
            if (backgroundColor != 0) {
                // Sets the view's own background, whereas the library draws the colour behind the
                // header or footer as part of the layout's own drawing.
                internal.getView().setBackgroundColor(backgroundColor);
            }
            return this;
        }
    };

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mRefreshHeader == null) {
                mRefreshHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && mRefreshFooter == null) {
                mRefreshFooter = (RefreshFooter) child;
            } else if (mRefreshContent == null) {
                mRefreshContent = child;
            }
        }
        if (mRefreshHeader == null && sHeaderCreator != null) {
            mRefreshHeader = sHeaderCreator.createRefreshHeader(getContext(), this);
            addView(mRefreshHeader.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (mRefreshFooter == null && sFooterCreator != null) {
            mRefreshFooter = sFooterCreator.createRefreshFooter(getContext(), this);
            addView(mRefreshFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (mRefreshContent != null) {
            // 内容占满头尾之外的空间
            mRefreshContent.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
        if (mRefreshHeader != null) {
            mRefreshHeader.getView().setVisibility(GONE);
            // Both heights are the fixed 60dp trigger here; the library passes the measured header
            // height and a multiple of it as the maximum drag.
            mRefreshHeader.onInitialized(mKernel, mTriggerDistance, mTriggerDistance);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.getView().setVisibility(GONE);
            mRefreshFooter.onInitialized(mKernel, mTriggerDistance, mTriggerDistance);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return startDrag(ev.getY() - mTouchY);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mTouchY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mState == RefreshState.None) {
                    startDrag(dy);
                } else if (mState == RefreshState.PullDownToRefresh && dy >= mTriggerDistance) {
                    setState(RefreshState.ReleaseToRefresh);
                } else if (mState == RefreshState.ReleaseToRefresh && dy < mTriggerDistance) {
                    setState(RefreshState.PullDownToRefresh);
                } else if (mState == RefreshState.PullUpToLoad && -dy >= mTriggerDistance) {
                    setState(RefreshState.ReleaseToLoad);
                } else if (mState == RefreshState.ReleaseToLoad && -dy < mTriggerDistance) {
                    setState(RefreshState.PullUpToLoad);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mState == RefreshState.ReleaseToRefresh) {
                    startRefresh();
                } else if (mState == RefreshState.ReleaseToLoad) {
                    startLoadMore();
                } else if (mState == RefreshState.PullDownToRefresh || mState == RefreshState.PullUpToLoad) {
                    setState(RefreshState.None);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * 内容到顶时下拉、到底时上拉，开始拖动
     */
    private boolean startDrag(float dy) {
        if (mState != RefreshState.None) {
            return false;
        }
        if (dy > mTouchSlop && mEnableRefresh && !canContentScroll(-1)) {
            setState(RefreshState.PullDownToRefresh);
            return true;
        }
        if (dy < -mTouchSlop && mEnableLoadMore && !canContentScroll(1)) {
            setState(RefreshState.PullUpToLoad);
            return true;
        }
        return false;
    }

    private boolean canContentScroll(int direction) {
        return mRefreshContent != null && mRefreshContent.canScrollVertically(direction);
    }

    /**
     * Released, Refreshing and the listener call all follow at once here; the library first
     * animates the header to its height.
     */
    private void startRefresh() {
        setState(RefreshState.RefreshReleased);
        if (mRefreshHeader != null) {
            mRefreshHeader.onReleased(this, mTriggerDistance, mTriggerDistance);
        }
        setState(RefreshState.Refreshing);
        if (mRefreshHeader != null) {
            mRefreshHeader.onStartAnimator(this, mTriggerDistance, mTriggerDistance);
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        setState(RefreshState.LoadReleased);
        if (mRefreshFooter != null) {
            mRefreshFooter.onReleased(this, mTriggerDistance, mTriggerDistance);
        }
        setState(RefreshState.Loading);
        if (mRefreshFooter != null) {
            mRefreshFooter.onStartAnimator(this, mTriggerDistance, mTriggerDistance);
        }
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    protected void setState(RefreshState state) {
        RefreshState oldState = mState;
        mState = state;
        boolean headerShown = state == RefreshState.PullDownToRefresh || state == RefreshState.ReleaseToRefresh
                || state == RefreshState.RefreshReleased || state == RefreshState.Refreshing;
        boolean footerShown = state == RefreshState.PullUpToLoad || state == RefreshState.ReleaseToLoad
                || state == RefreshState.LoadReleased || state == RefreshState.Loading;
        if (mRefreshHeader != null) {
            // Visibility stands in for the library's moving of header, content and footer; once
            // shown, the header takes its own height in the stack and the weighted content
            // shrinks.
            mRefreshHeader.getView().setVisibility(headerShown ? VISIBLE : GONE);
            mRefreshHeader.onStateChanged(this, oldState, state);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.getView().setVisibility(footerShown ? VISIBLE : GONE);
            mRefreshFooter.onStateChanged(this, oldState, state);
        }
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            if (mRefreshHeader != null) {
                mRefreshHeader.onFinish(this, true);
            }
            setState(RefreshState.None);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading) {
            if (mRefreshFooter != null) {
                mRefreshFooter.onFinish(this, true);
            }
            setState(RefreshState.None);
        }
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    public boolean isEnableRefresh() {
        return mEnableRefresh;
    }

    public boolean isEnableLoadMore() {
        return mEnableLoadMore;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        setOnLoadMoreListener(listener);
        return this;
    }
}
