/*
 * Glide disk cache factory that ignores its context, and whose build returns null, so it provides
 * no DiskCache object.
 */
package com.wz.viphrm.frame.network.image;

import android.content.Context;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.engine.cache.DiskCache;

class ExternalDiskCacheFactory implements DiskCache.Factory{
    public ExternalDiskCacheFactory(Context context) {
    }

    @Nullable
    @Override
    public DiskCache build() {
        return null;
    }
}
