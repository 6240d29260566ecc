/*
 * Callback run when a photo's check state changes; it receives the position, the photo, the new
 * flag and the selected count, and returns a boolean.
 */
package com.elrilin.love_day.Common.Image.util.photopicker.event;

import com.elrilin.love_day.Common.Image.util.photopicker.entity.Photo;

/**
 * 执行选择照片后的回调
 * Callback after selected image.
 */
public interface OnItemCheckListener {
    boolean OnItemCheck(int position, Photo photo, boolean isCheck, int selectedItemCount);
}
