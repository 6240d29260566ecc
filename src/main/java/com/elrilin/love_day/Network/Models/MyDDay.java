/*
 * Gson model of the reply that postAddDDay reads. The shared response and result_msg envelope
 * wraps one couple dday record: its start day, nickname, notification flag and dates. All values
 * are Strings filled by @SerializedName keys, so a missing key leaves null and counting days
 * requires parsing startDay elsewhere.
 */
package com.elrilin.love_day.Network.Models;

import com.google.gson.annotations.SerializedName;

public class MyDDay {
    // server common response info
    @SerializedName("response")
    private String response;

    @SerializedName("result_msg")
    private String result_msg;

    /**
     * The type and the field are both named result. Java resolves the type to the nested class
     * MyDDay.result, and the accessors spell it qualified.
     */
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

    public MyDDay.result getResult() {
        return result;
    }

    public void setResult(MyDDay.result result) {
        this.result = result;
    }

    /**
     * One dday row as stored for an account and its couple number.
     */
    public class result {
        @SerializedName("id")
        private String id;

        @SerializedName("accountId")
        private String accountId;

        @SerializedName("coupleNumber")
        private String coupleNumber;

        /**
         * Start day in the server's text form, the value postAddDDay sends as start_date. No date
         * parsing happens here, so computing elapsed days means parsing this string first.
         */
        @SerializedName("startDay")
        private String startDay;

        /**
         * Label that postAddDDay posts as nickname, returned unchanged as text.
         */
        @SerializedName("nickname")
        private String nickname;

        /**
         * Notification setting as raw text, matching the is_noti form field. It is not converted
         * to a boolean, so callers compare the string.
         */
        @SerializedName("isNoti")
        private String isNoti;

        /**
         * lastDate and regDate are both unparsed date strings from the server.
         */
        @SerializedName("lastDate")
        private String lastDate;

        @SerializedName("regDate")
        private String regDate;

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

        public String getCoupleNumber() {
            return coupleNumber;
        }

        public void setCoupleNumber(String coupleNumber) {
            this.coupleNumber = coupleNumber;
        }

        public String getStartDay() {
            return startDay;
        }

        public void setStartDay(String startDay) {
            this.startDay = startDay;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getIsNoti() {
            return isNoti;
        }

        public void setIsNoti(String isNoti) {
            this.isNoti = isNoti;
        }

        public String getLastDate() {
            return lastDate;
        }

        public void setLastDate(String lastDate) {
            this.lastDate = lastDate;
        }

        public String getRegDate() {
            return regDate;
        }

        public void setRegDate(String regDate) {
            this.regDate = regDate;
        }
    }
}
