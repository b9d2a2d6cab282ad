/*
 * Fragment layer holding the views and screen size that subclasses share. Screen width and height
 * are read once in onCreate, and setStatusBarFull shows or collapses mStatusView, which must be
 * assigned by a subclass before that call.
 */
package com.wz.viphrm.frame.base.view.screen;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wz.viphrm.frame.base.view.IBaseView;
import com.wz.viphrm.frame.base.view.root.RootFragment;
import com.wz.viphrm.frame.tools.ScreenUtil;
import com.wz.viphrm.frame.widget.head.HeadView;

public abstract class ScreenFragment extends RootFragment implements IBaseView {
    /**
     * 布局实例
     */
    public View mView;
    /**
     * 设置状态栏全屏布局时的顶部状态栏
     */
    public View mStatusView;
    /**
     * 顶部标题栏
     */
    public HeadView mHeadView;
    /**
     * 根布局
     */
    public FrameLayout mRootLayout;
    /**
     * 屏幕宽度
     */
    public int mScreenWidth = 0;
    /**
     * 屏幕高度
     */
    public int mScreenHeight = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mScreenWidth = ScreenUtil.getInstance().getScreenWidth(getActivity());
        mScreenHeight = ScreenUtil.getInstance().getScreenHeight(getActivity());
    }

    public void setStatusBarFull(boolean isShow, int colorRes) {
        mStatusView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        ViewGroup.LayoutParams params = mStatusView.getLayoutParams();
        // Hiding sets both GONE and height 0; showing sets the height to the status bar height
        // measured with mContext.
        params.height = isShow ? ScreenUtil.getInstance().getStatusHeight(mContext) : 0;
        mStatusView.setLayoutParams(params);
        if (isShow) {
            // Applied as a background resource, so colorRes may name a colour or a drawable.
            mStatusView.setBackgroundResource(colorRes);
        }
    }
}
