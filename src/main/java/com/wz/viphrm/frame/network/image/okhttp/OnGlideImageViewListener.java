/*
 * Declares a callback reporting a percentage, a done flag and an optional GlideException.
 */
package com.wz.viphrm.frame.network.image.okhttp;

import com.bumptech.glide.load.engine.GlideException;

public interface OnGlideImageViewListener
{
    void onProgress(int percent, boolean isDone, GlideException exception);
}
