/*
 * Contract for a selection of Photo items: read the selected list, the count or one photo's
 * membership, clear it, or toggle one photo.
 */
package com.elrilin.love_day.Common.Image.util.photopicker.event;

import com.elrilin.love_day.Common.Image.util.photopicker.entity.Photo;

import java.util.List;

public interface Selectable {
    List<Photo> getSelectedPhotos();

    int getSelectedItemCount();

    boolean isSelected(Photo photo);

    void clearSelection();

    void toggleSelection(Photo photo);
}
