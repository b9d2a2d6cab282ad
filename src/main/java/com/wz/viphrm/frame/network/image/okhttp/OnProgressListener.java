/*
 * Declares a callback reporting bytes read against total bytes for a URL, plus completion and
 * error.
 */
package com.wz.viphrm.frame.network.image.okhttp;

import com.bumptech.glide.load.engine.GlideException;

public interface OnProgressListener
{
    void onProgress(String url, long bytesRead, long totalBytes, boolean isDone, GlideException exception);
}
