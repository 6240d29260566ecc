/*
 * Gson-mapped image entry of a diary that pairs a file name with the id of the diary it belongs
 * to. Both are strings with a getter and a setter.
 */
package com.elrilin.love_day.Network.Models;

import com.google.gson.annotations.SerializedName;

/**
 * One image of a diary: its file name under the diary's imageBaseUrl.
 */
public class Diaryimages {
    @SerializedName("fileName")
    private String fileName;
    @SerializedName("coupleDiaryId")
    private String coupleDiaryId;

    public String getFileName() {
        return fileName;
    }

    public String getCoupleDiaryId() {
        return coupleDiaryId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setCoupleDiaryId(String coupleDiaryId) {
        this.coupleDiaryId = coupleDiaryId;
    }
}
