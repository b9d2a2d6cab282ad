/*
 * Carries an image request's target ImageView, the resource ids for the loading and failure
 * images, and the bitmap decode format. Of these, only the ImageView has a setter in this class.
 */
package com.jd.mrd.network_common.bean;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 图片请求：显示到 imageView，加载中和失败时显示的图片
 */
public class ImageRequestBean extends HttpRequestBean {

    private ImageView imageView;

    private int defaultImageID;

    private int errorImageID;

    /**
     * ARGB_8888 uses 4 bytes per pixel, so a 100×100 image decodes to 40,000 bytes.
     */
    private Bitmap.Config decodeConfig = Bitmap.Config.ARGB_8888;

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public int getDefaultImageID() {
        return defaultImageID;
    }

    public int getErrorImageID() {
        return errorImageID;
    }

    public Bitmap.Config getDecodeConfig() {
        return decodeConfig;
    }
}
