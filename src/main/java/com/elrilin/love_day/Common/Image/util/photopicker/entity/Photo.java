package com.elrilin.love_day.Common.Image.util.photopicker.entity;

/**
 * One photo of the picker's grid: its absolute file path, as MediaStore gives it.
 */
public class Photo {
    private final String path;

    public Photo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
