package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector (com.luck.picture.lib, not served by any registry): media types;
 * the app asks for images only.
 */
public final class PictureMimeType {
    public static final int TYPE_IMAGE = 1;

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    private PictureMimeType() {
    }
}
