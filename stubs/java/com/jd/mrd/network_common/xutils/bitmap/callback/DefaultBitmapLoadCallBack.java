package com.jd.mrd.network_common.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.jd.mrd.network_common.xutils.bitmap.BitmapDisplayConfig;

/**
 * Stand-in for the repackaged xUtils 2 default callback: shows the loading, loaded or failed image
 * in the view (as image of an ImageView, else as background).
 */
public class DefaultBitmapLoadCallBack<T extends View> extends BitmapLoadCallBack<T> {

    @Override
    public void onLoadStarted(T container, String uri, BitmapDisplayConfig config) {
        show(container, config.loadingDrawable);
    }

    @Override
    public void onLoadCompleted(T container, String uri, Bitmap bitmap, BitmapDisplayConfig config,
                                BitmapLoadFrom from) {
        show(container, new BitmapDrawable(container.getResources(), bitmap));
    }

    @Override
    public void onLoadFailed(T container, String uri, Drawable drawable) {
        show(container, drawable);
    }

    private void show(T container, Drawable drawable) {
        if (container instanceof ImageView) {
            ((ImageView) container).setImageDrawable(drawable);
        } else {
            container.setBackground(drawable);
        }
    }
}
