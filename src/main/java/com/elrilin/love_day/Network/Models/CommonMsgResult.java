/*
 * Maps a reply whose result is a single string through Gson, alongside response and result_msg. If
 * the server sends an object or an array under result, Gson cannot read it into a String and
 * throws a JsonSyntaxException instead of returning a partial object.
 */
package com.elrilin.love_day.Network.Models;

import com.google.gson.annotations.SerializedName;

public class CommonMsgResult
{
    @SerializedName("response")
    private String response;
    @SerializedName("result_msg")
    private String result_msg;
    @SerializedName("result")
    private String result;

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

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
