/*
 * Declares a single callback that is handed a Bitmap once available.
 */
package com.wz.viphrm.frame.network.image.listener;

import android.graphics.Bitmap;

public interface IGetBitmapListener
{
    void onBitmap(Bitmap bitmap);
}
