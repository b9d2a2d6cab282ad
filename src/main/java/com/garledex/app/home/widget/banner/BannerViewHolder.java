/*
 * BannerView's adapter calls createView and then onBind once for each page it instantiates,
 * passing that page's data item.
 */
package com.garledex.app.home.widget.banner;

import android.content.Context;
import android.view.View;

/**
 * 轮播图一页的视图：createView创建页面，onBind绑定该页数据
 */
public interface BannerViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
