package com.luck.picture.lib.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for PictureSelector's PhotoView (com.luck.picture.lib, not served by any registry):
 * the app only uses it as the ImageView an image is loaded into, so it is a plain ImageView.
 */
public class PhotoView extends ImageView {
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
