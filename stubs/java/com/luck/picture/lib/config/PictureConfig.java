package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector (com.luck.picture.lib, not served by any registry): the constants
 * the app reads. CHOOSE_REQUEST is the request code the caller's onActivityResult switches on.
 */
public final class PictureConfig {
    public static final int CHOOSE_REQUEST = 188;
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    private PictureConfig() {
    }
}
