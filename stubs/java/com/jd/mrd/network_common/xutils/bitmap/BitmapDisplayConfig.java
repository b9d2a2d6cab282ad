package com.jd.mrd.network_common.xutils.bitmap;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.jd.mrd.network_common.xutils.bitmap.core.BitmapSize;

/**
 * Stand-in for the repackaged xUtils 2 display settings of one bitmap load.
 */
public class BitmapDisplayConfig {

    public Drawable loadingDrawable;
    public Drawable loadFailedDrawable;
    public Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    public BitmapSize bitmapMaxSize;
}
