/*
 * Maps a reply whose result is a JSON array, which Gson reads into a List of CustomeDDayResult
 * using the generic field type. An empty array gives an empty list and a missing key gives null. A
 * single object under result instead of an array makes Gson throw a JsonSyntaxException.
 */
package com.elrilin.love_day.Network.Models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomeDDayList
{
    @SerializedName("response")
    private String response;
    @SerializedName("result_msg")
    private String result_msg;
    @SerializedName("result")
    private List<CustomeDDayResult> result;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getResult_msg() {
        return result_msg;
    }

    public void setResult_msg(String result_msg) {
        this.result_msg = result_msg;
    }

    public List<CustomeDDayResult> getResult() {
        return result;
    }

    public void setResult(List<CustomeDDayResult> result) {
        this.result = result;
    }
}
