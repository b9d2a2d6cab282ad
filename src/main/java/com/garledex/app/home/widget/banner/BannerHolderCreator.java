/*
 * Factory that BannerView's adapter calls each time a page is instantiated, so each page gets a
 * new holder.
 */
package com.garledex.app.home.widget.banner;

/**
 * 为BannerView的每一页创建BannerViewHolder
 */
public interface BannerHolderCreator<VH extends BannerViewHolder> {
    VH createViewHolder();
}
