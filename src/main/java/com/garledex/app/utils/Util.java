/*
 * Passes the image url and target view straight to the ImageLoaderV4 singleton. Any handling of an
 * empty url is left to that loader.
 */
package com.garledex.app.utils;

import android.content.Context;
import android.widget.ImageView;

import com.wz.viphrm.frame.network.image.ImageLoaderV4;

/**
 * 图片显示工具
 */
public class Util {

    /**
     * 显示竖屏整图（启动页），url 为空时不显示图片
     */
    public static void imageLoaderDisplayPortrait(Context context, String url, ImageView imageView) {
        ImageLoaderV4.getInstance().displayImage(context, url, imageView);
    }
}
