/*
 * Declares callbacks for a URL and ImageView finishing successfully or failing with an exception.
 */
package com.wz.viphrm.frame.network.image.listener;

import android.widget.ImageView;

public interface IImageLoaderListener
{
    void onLoadingComplete(String url, ImageView view);

    void onLoadingFailed(String url, ImageView view, Exception e);
}
