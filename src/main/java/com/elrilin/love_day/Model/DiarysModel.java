/*
 * Gson-mapped diary as the server returns it: title and body, the author's name and profile image,
 * a feeling name, the registration date, and the diary's images. There are only getters, so
 * instances come from deserialization and are not edited in place.
 */
package com.elrilin.love_day.Model;

import com.elrilin.love_day.Network.Models.Diaryimages;
import java.util.List;
import com.google.gson.annotations.SerializedName;

/**
 * One diary of the couple's list (diary/gets), with its images.
 */
public class DiarysModel {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("bodyText")
    private String bodyText;
    @SerializedName("userName")
    private String userName;
    @SerializedName("profileImage")
    private String profileImage;
    @SerializedName("feelingName")
    private String feelingName;
    @SerializedName("regDate")
    private String regDate;
    @SerializedName("imageBaseUrl")
    private String imageBaseUrl;
    /**
     * Gson leaves this null rather than empty when the reply has no images key, so code that loops
     * over it has to check for null first.
     */
    @SerializedName("images")
    private List<Diaryimages> images;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBodyText() {
        return bodyText;
    }

    public String getUserName() {
        return userName;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public String getFeelingName() {
        return feelingName;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getImageBaseUrl() {
        return imageBaseUrl;
    }

    public List<Diaryimages> getImages() {
        return images;
    }
}
