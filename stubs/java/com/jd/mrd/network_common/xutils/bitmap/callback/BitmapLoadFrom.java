package com.jd.mrd.network_common.xutils.bitmap.callback;

/**
 * Stand-in for the repackaged xUtils 2 enum: where a bitmap came from.
 */
public enum BitmapLoadFrom {
    MEMORY_CACHE, URI
}
