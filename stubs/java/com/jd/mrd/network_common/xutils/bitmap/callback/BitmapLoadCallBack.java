package com.jd.mrd.network_common.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.jd.mrd.network_common.xutils.bitmap.BitmapDisplayConfig;

/**
 * Stand-in for the repackaged xUtils 2 bitmap callback; called on the main thread.
 */
public abstract class BitmapLoadCallBack<T extends View> {

    public void onLoadStarted(T container, String uri, BitmapDisplayConfig config) {
    }

    /**
     * Never called by this stub's BitmapUtils; xUtils reports download progress here.
     */
    public void onLoading(T container, String uri, BitmapDisplayConfig config, long total, long current) {
    }

    public abstract void onLoadCompleted(T container, String uri, Bitmap bitmap, BitmapDisplayConfig config,
                                         BitmapLoadFrom from);

    public abstract void onLoadFailed(T container, String uri, Drawable drawable);
}
