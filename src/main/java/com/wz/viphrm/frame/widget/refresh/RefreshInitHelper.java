/*
 * Sets global default header and footer creators on SmartRefreshLayout. The creators build a
 * ViphrmHeader and a ViphrmFooter from the given drawable resource ids, used as both arrow and
 * progress images. The helper has a single lazily created instance, and init only registers the
 * creators, so it affects layouts that use the defaults after the call.
 */
package com.wz.viphrm.frame.widget.refresh;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * SmartRefreshLayout初始化辅助类
 * 刷新与加载更多的初始化动作
 */

public class RefreshInitHelper {
    /**
     * instance
     */
    private static RefreshInitHelper mInit;

    /**
     * 私有构造
     */
    private RefreshInitHelper() {}

    /**
     * 获取实例
     */
    public static RefreshInitHelper getInstance() {
        // Created on first use and reused afterwards.
        if(mInit == null) {
            mInit = new RefreshInitHelper();
        }
        return mInit;
    }

    /**
     * 初始化
     */
    public void init(final int headImgId, final int footImgId) {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // setSpinnerStyle is called twice and the last call wins, so the header ends with
                // Translate. It also uses 24dp images and a 10 ms finish duration.
                return new ViphrmHeader(context)
                        .setArrowDrawable(ContextCompat.getDrawable(context, headImgId))
                        .setProgressDrawable(ContextCompat.getDrawable(context, headImgId))
                        .setSpinnerStyle(SpinnerStyle.FixedBehind)
                        .setDrawableArrowSize(24)
                        .setDrawableProgressSize(24)
                        .setFinishDuration(10)
                        .setSpinnerStyle(SpinnerStyle.Translate);
            }
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                // The footer keeps FixedBehind, which is also the style in which ViphrmFooter
                // accepts setPrimaryColors. It uses 20dp images and a 10 ms finish duration.
                return new ViphrmFooter(context)
                        .setArrowDrawable(ContextCompat.getDrawable(context, footImgId))
                        .setProgressDrawable(ContextCompat.getDrawable(context, footImgId))
                        .setSpinnerStyle(SpinnerStyle.FixedBehind)
                        .setDrawableArrowSize(20)
                        .setDrawableProgressSize(20)
                        .setFinishDuration(10);
            }
        });
    }

}
