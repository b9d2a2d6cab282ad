/*
 * Immutable pair of pixel dimensions, width and height, fixed in the constructor and read back
 * through getters.
 */
package com.wz.viphrm.frame.network.image.listener;

/**
 * 图片显示尺寸（px）
 */
public class ImageSize {
    private int width;
    private int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
