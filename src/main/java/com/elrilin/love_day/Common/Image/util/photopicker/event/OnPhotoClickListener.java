/*
 * Callback for a click on one photo, given its view, position and camera flag.
 */
package com.elrilin.love_day.Common.Image.util.photopicker.event;

import android.view.View;

/**
 * 单张照片点击事件
 */

public interface OnPhotoClickListener {
    void onClick(View v, int position, boolean showCamera);
}
