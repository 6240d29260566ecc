/*
 * Maps a reply through Gson whose result holds one CustomeDDayResult object next to the response
 * and result_msg strings. A missing result key leaves getResult returning null. Its list
 * counterpart differs only in wrapping result in a List.
 */
package com.elrilin.love_day.Network.Models;

import com.google.gson.annotations.SerializedName;

public class CustomeDDay
{
    @SerializedName("response")
    private String response;
    @SerializedName("result_msg")
    private String result_msg;
    @SerializedName("result")
    private CustomeDDayResult result;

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

    public CustomeDDayResult getResult() {
        return result;
    }

    public void setResult(CustomeDDayResult result) {
        this.result = result;
    }
}
