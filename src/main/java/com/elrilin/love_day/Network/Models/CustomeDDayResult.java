/*
 * Gson-mapped D-day of the user: id, title, message, start day and feeling, each read from the
 * JSON key in its annotation. Every field but id has a setter, so an entry can be edited in place
 * while it keeps its server id.
 */
package com.elrilin.love_day.Network.Models;

import com.google.gson.annotations.SerializedName;

/**
 * One of the account's own D-days; startDay is yyyyMMdd.
 */
public class CustomeDDayResult {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("msg")
    private String msg;
    @SerializedName("startDay")
    private String startDay;
    @SerializedName("feeling")
    private String feeling;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public String getStartDay() {
        return startDay;
    }

    public String getFeeling() {
        return feeling;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStartDay(String startDay) {
        this.startDay = startDay;
    }

    public void setFeeling(String feeling) {
        this.feeling = feeling;
    }
}
