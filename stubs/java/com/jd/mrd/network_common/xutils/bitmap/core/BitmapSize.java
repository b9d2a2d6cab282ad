package com.jd.mrd.network_common.xutils.bitmap.core;

/**
 * Stand-in for the repackaged xUtils 2 size: the largest width and height a decoded bitmap keeps.
 */
public class BitmapSize {

    private final int width;
    private final int height;

    public BitmapSize(int width, int height) {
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
