/*
 * Holds five text values for one stored day entry. Each starts as an empty string, so a getter
 * returns null only if a caller has passed null to the matching setter.
 */
package com.elrilin.love_day.Model;

public class MyDayDBEntry
{
    private String title = "";
    /**
     * Kept as text, not a number, so callers must parse it before doing arithmetic.
     */
    private String day_count = "";
    private String day_data = "";
    private String day_memo = "";
    private String day_catagory = "";

    public String getDay_catagory() {
        return day_catagory;
    }

    public void setDay_catagory(String day_catagory) {
        this.day_catagory = day_catagory;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDay_count() {
        return day_count;
    }

    public void setDay_count(String day_count) {
        this.day_count = day_count;
    }

    public String getDay_data() {
        return day_data;
    }

    public void setDay_data(String day_data) {
        this.day_data = day_data;
    }

    public String getDay_memo() {
        return day_memo;
    }

    public void setDay_memo(String day_memo) {
        this.day_memo = day_memo;
    }

}
