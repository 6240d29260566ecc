/*
 * Builds the explicit intent for PhotoPickerActivity, which returns its paths under
 * KEY_SELECTED_PHOTOS only when started for a result.
 */
package com.elrilin.love_day.Common.Image.util.photopicker.utils;

import android.content.Context;
import android.content.Intent;

import com.elrilin.love_day.Common.Image.util.photopicker.PhotoPickerActivity;

/**
 * Opens PhotoPickerActivity; the setters put the extras it reads.
 */
public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context packageContext) {
        super(packageContext, PhotoPickerActivity.class);
    }

    /**
     * The picker subtracts GlobalApplication.IMAGE_SELECT_TOTAL_COUNT from this; unset, it is 9.
     */
    public void setPhotoCount(int photoCount) {
        putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, photoCount);
    }

    public void setShowCamera(boolean showCamera) {
        putExtra(PhotoPickerActivity.EXTRA_SHOW_CAMERA, showCamera);
    }

    public void setShowGif(boolean showGif) {
        putExtra(PhotoPickerActivity.EXTRA_SHOW_GIF, showGif);
    }
}
