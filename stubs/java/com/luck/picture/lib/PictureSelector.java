package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PictureSelector (com.luck.picture.lib, not served by any registry): instead of its
 * own grid picker it opens the system's image picker or camera (through PictureSelectorActivity)
 * and hands the chosen files back to the caller's onActivityResult as LocalMedia paths.
 */
public final class PictureSelector {
    static final String EXTRA_RESULT = "com.luck.picture.lib.result";

    final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, true);
    }

    /**
     * The chosen media of a result Intent; empty when nothing was chosen.
     */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data != null && data.getSerializableExtra(EXTRA_RESULT) != null) {
            result.addAll((List<LocalMedia>) data.getSerializableExtra(EXTRA_RESULT));
        }
        return result;
    }
}
