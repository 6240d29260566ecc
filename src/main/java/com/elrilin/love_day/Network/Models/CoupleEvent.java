/*
 * Maps a reply envelope through Gson whose result object is read into CoupleDDayModel, so that
 * class's fields and annotations decide which keys inside result are kept. If result is absent,
 * getResult returns null. The response and result_msg strings are read as in the other reply
 * models.
 */
package com.elrilin.love_day.Network.Models;

import com.google.gson.annotations.SerializedName;
import com.elrilin.love_day.Model.CoupleDDayModel;

public class CoupleEvent
{
    @SerializedName("response")
    private String response;
    @SerializedName("result_msg")
    private String result_msg;
    @SerializedName("result")
    private CoupleDDayModel result;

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

    public CoupleDDayModel getResult() {
        return result;
    }

    public void setResult(CoupleDDayModel result) {
        this.result = result;
    }

}
