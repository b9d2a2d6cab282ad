/*
 * Declares a single callback that is handed a Drawable once available.
 */
package com.wz.viphrm.frame.network.image.listener;

import android.graphics.drawable.Drawable;

public interface IGetDrawableListener
{
    void onDrawable(Drawable drawable);
}
