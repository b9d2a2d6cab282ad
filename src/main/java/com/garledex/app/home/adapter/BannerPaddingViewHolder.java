/*
 * Builds one banner page. createView inflates the page and keeps its image view, and onBind loads
 * the item's bannerUrl into that view. onBind therefore needs createView to have run first on the
 * same instance.
 */
package com.garledex.app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.garledex.app.R;
import com.garledex.app.home.bean.HomeResponse;
import com.garledex.app.home.widget.banner.BannerViewHolder;
import com.wz.viphrm.frame.network.image.ImageLoaderV4;

/**
 * 首页轮播图的一页：显示banner图片
 */
public class BannerPaddingViewHolder implements BannerViewHolder<HomeResponse.BanneListBean> {
    private ImageView mImageView;

    @Override
    public View createView(Context context) {
        // Inflating with a null root drops the layout_ attributes of the inflated root view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner_padding, null);
        mImageView = (ImageView) view.findViewById(R.id.banner_image);
        return view;
    }

    @Override
    public void onBind(Context context, int position, HomeResponse.BanneListBean data) {
        // data is dereferenced directly, so a null item fails here.
        ImageLoaderV4.getInstance().displayImage(context, data.bannerUrl, mImageView);
    }
}
