/*
 * Maps a push-token reply with Gson into the same response, result_msg and result envelope used by
 * the other reply models; here result is one flat record. The record holds identifiers, the token,
 * three notification flags, an agent value and two dates, all as Strings. A key the JSON omits
 * leaves its field null. getResult returns the nested record, so callers must null-check it before
 * reading any field.
 */
package com.elrilin.love_day.Network.Models;

import com.google.gson.annotations.SerializedName;

public class AppPushToken
{
    @SerializedName("response")
    private String response;
    @SerializedName("result_msg")
    private String result_msg;
    @SerializedName("result")
    private result result;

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

    public AppPushToken.result getResult() {
        return result;
    }

    public void setResult(AppPushToken.result result) {
        this.result = result;
    }

    /**
     * A non-static inner class, so outside code can build one only through an AppPushToken
     * instance, as token.new result().
     */
    public class result
    {
        @SerializedName("id")
        private String id;
        @SerializedName("accountId")
        private String accountId;
        @SerializedName("pushToken")
        private String pushToken;
        /**
         * The three flags are text rather than boolean, so callers compare them against the
         * server's strings. Gson turns a JSON true into "true" and a JSON 1 into "1", and those
         * two values do not match each other.
         */
        @SerializedName("isDdayNoti")
        private String isDdayNoti;
        @SerializedName("isEventNoti")
        private String isEventNoti;
        @SerializedName("isDiaryNoti")
        private String isDiaryNoti;
        @SerializedName("playerId")
        private String playerId;
        /**
         * Declared before regDate and lastDate but accessed last. Gson maps by key name, so
         * declaration order has no effect on parsing.
         */
        @SerializedName("agent")
        private String agent;
        @SerializedName("regDate")
        private String regDate;
        @SerializedName("lastDate")
        private String lastDate;


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public String getPushToken() {
            return pushToken;
        }

        public void setPushToken(String pushToken) {
            this.pushToken = pushToken;
        }

        public String getIsDdayNoti() {
            return isDdayNoti;
        }

        public void setIsDdayNoti(String isDdayNoti) {
            this.isDdayNoti = isDdayNoti;
        }

        public String getIsEventNoti() {
            return isEventNoti;
        }

        public void setIsEventNoti(String isEventNoti) {
            this.isEventNoti = isEventNoti;
        }

        public String getIsDiaryNoti() {
            return isDiaryNoti;
        }

        public void setIsDiaryNoti(String isDiaryNoti) {
            this.isDiaryNoti = isDiaryNoti;
        }

        public String getPlayerId() {
            return playerId;
        }

        public void setPlayerId(String playerId) {
            this.playerId = playerId;
        }

        public String getRegDate() {
            return regDate;
        }

        public void setRegDate(String regDate) {
            this.regDate = regDate;
        }

        public String getLastDate() {
            return lastDate;
        }

        public void setLastDate(String lastDate) {
            this.lastDate = lastDate;
        }

        public String getAgent() {
            return agent;
        }

        public void setAgent(String agent) {
            this.agent = agent;
        }
    }
}
