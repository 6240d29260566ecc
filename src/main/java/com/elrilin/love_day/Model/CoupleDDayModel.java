/*
 * Gson-mapped record of one anniversary entry: each field takes the JSON key named in its
 * annotation, and every field also has a setter, so the app can build entries itself. The date and
 * the day count are kept as strings, not as dates or numbers, and available stays false when the
 * key is absent.
 */
package com.elrilin.love_day.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One couple anniversary (every 100 days, every year) as the anniversary list shows it.
 */
public class CoupleDDayModel {
    @SerializedName("anniversaryDate")
    private String anniversaryDate;
    @SerializedName("title")
    private String title;
    @SerializedName("infoText")
    private String infoText;
    /**
     * Kept as text, so any arithmetic on the count has to parse it first, and a non-numeric value
     * fails only there.
     */
    @SerializedName("ddayCount")
    private String ddayCount;
    @SerializedName("available")
    private boolean available;

    public String getAnniversaryDate() {
        return anniversaryDate;
    }

    public String getTitle() {
        return title;
    }

    public String getInfoText() {
        return infoText;
    }

    public String getDdayCount() {
        return ddayCount;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAnniversaryDate(String anniversaryDate) {
        this.anniversaryDate = anniversaryDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setInfoText(String infoText) {
        this.infoText = infoText;
    }

    public void setDdayCount(String ddayCount) {
        this.ddayCount = ddayCount;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }
}
