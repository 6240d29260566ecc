/*
 * Maps an app-information reply with Gson: a response string, a result_msg string, and a result
 * object that nests three records. Two of them, lastAppinfo and currentAppinfo, have identical
 * keys covering version, download and API addresses, state, a message and an event date range. The
 * third, appNotice, carries a notice's title, text, link and date. Callers reach a record through
 * getResult() and then its getter, and any record the JSON leaves out is null. Nothing here
 * compares the two version records; that is left to callers.
 */
package com.elrilin.love_day.Network.Models;

import com.google.gson.annotations.SerializedName;

public class Appinfo
{
    @SerializedName("response")
    private String response;
    @SerializedName("result_msg")
    private String result_msg;
    /**
     * Typed by the inner class result, which has the same name as the field; the getter and setter
     * below use the bare type name.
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

    /**
     * Returns the nested result object itself, not a copy, so a caller's setter calls on it change
     * this reply.
     */
    public result getResult() {
        return result;
    }

    public void setResult(result result) {
        this.result = result;
    }

    /**
     * A non-static inner class, so an instance made outside Gson needs an enclosing Appinfo, as
     * info.new result().
     */
    public class result
    {
        /**
         * Each of the three fields is filled only if its key appears inside the JSON result
         * object. Otherwise it stays null, so getLastAppinfo, getAppNotice and getCurrentAppinfo
         * can each return null independently.
         */
        @SerializedName("lastAppinfo")
        private lastAppinfo lastAppinfo;
        @SerializedName("appNotice")
        private appNotice appNotice;
        @SerializedName("currentAppinfo")
        private currentAppinfo currentAppinfo;

        public Appinfo.lastAppinfo getLastAppinfo() {
            return lastAppinfo;
        }

        public void setLastAppinfo(Appinfo.lastAppinfo lastAppinfo) {
            this.lastAppinfo = lastAppinfo;
        }

        public Appinfo.appNotice getAppNotice() {
            return appNotice;
        }

        public void setAppNotice(Appinfo.appNotice appNotice) {
            this.appNotice = appNotice;
        }

        public Appinfo.currentAppinfo getCurrentAppinfo() {
            return currentAppinfo;
        }

        public void setCurrentAppinfo(Appinfo.currentAppinfo currentAppinfo) {
            this.currentAppinfo = currentAppinfo;
        }
    }

    /**
     * Has the same keys and field types as currentAppinfo but is a separate class. An instance of
     * one cannot be assigned to the other, and any key added or renamed must be changed in both
     * classes to keep them in step.
     */
    public class lastAppinfo
    {
        @SerializedName("id")
        private String id;
        @SerializedName("agent")
        private String agent;
        @SerializedName("versionName")
        private String versionName;
        /**
         * The version code is text, and comparing two codes as strings orders them by character:
         * "10".compareTo("9") is negative. Numeric ordering needs Integer.parseInt or
         * Long.parseLong first.
         */
        @SerializedName("versionCode")
        private String versionCode;
        /**
         * The address fields are plain strings; nothing here checks that they form a valid URL.
         */
        @SerializedName("downloadUrl")
        private String downloadUrl;
        @SerializedName("apiUrl")
        private String apiUrl;
        @SerializedName("pageUrl")
        private String pageUrl;
        /**
         * The API version and target version are separate text values; nothing here relates one to
         * the other.
         */
        @SerializedName("apiVersion")
        private String apiVersion;
        @SerializedName("apiTargetversion")
        private String apiTargetversion;
        @SerializedName("state")
        private String state;
        @SerializedName("msg")
        private String msg;
        /**
         * Start and end of a date range, kept as raw text. No parsing or ordering check is done,
         * so an end before the start is stored as given.
         */
        @SerializedName("eventFromdate")
        private String eventFromdate;
        @SerializedName("eventTodate")
        private String eventTodate;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAgent() {
            return agent;
        }

        public void setAgent(String agent) {
            this.agent = agent;
        }

        public String getApiTargetversion() {
            return apiTargetversion;
        }

        public void setApiTargetversion(String apiTargetversion) {
            this.apiTargetversion = apiTargetversion;
        }

        public String getApiUrl() {
            return apiUrl;
        }

        public void setApiUrl(String apiUrl) {
            this.apiUrl = apiUrl;
        }

        public String getApiVersion() {
            return apiVersion;
        }

        public void setApiVersion(String apiVersion) {
            this.apiVersion = apiVersion;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public String getEventFromdate() {
            return eventFromdate;
        }

        public void setEventFromdate(String eventFromdate) {
            this.eventFromdate = eventFromdate;
        }

        public String getEventTodate() {
            return eventTodate;
        }

        public void setEventTodate(String eventTodate) {
            this.eventTodate = eventTodate;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getPageUrl() {
            return pageUrl;
        }

        public void setPageUrl(String pageUrl) {
            this.pageUrl = pageUrl;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(String versionCode) {
            this.versionCode = versionCode;
        }
    }

    /**
     * Notice record. Its appNotice field has the same name as this class and as the field in
     * result that holds it, so appNotice means either the type or the text depending on where it
     * appears.
     */
    public class appNotice
    {
        @SerializedName("id")
        private String id;
        @SerializedName("appNoticeTitle")
        private String appNoticeTitle;
        /**
         * Within this class the name refers to the String body of the notice, not to the enclosing
         * type.
         */
        @SerializedName("appNotice")
        private String appNotice;
        /**
         * Stored as received; it is never checked or opened here.
         */
        @SerializedName("moreBtnUrl")
        private String moreBtnUrl;
        @SerializedName("appNoticeDate")
        private String appNoticeDate;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAppNoticeTitle() {
            return appNoticeTitle;
        }

        public void setAppNoticeTitle(String appNoticeTitle) {
            this.appNoticeTitle = appNoticeTitle;
        }

        public String getAppNotice() {
            return appNotice;
        }

        public void setAppNotice(String appNotice) {
            this.appNotice = appNotice;
        }

        public String getMoreBtnUrl() {
            return moreBtnUrl;
        }

        public void setMoreBtnUrl(String moreBtnUrl) {
            this.moreBtnUrl = moreBtnUrl;
        }

        public String getAppNoticeDate() {
            return appNoticeDate;
        }

        public void setAppNoticeDate(String appNoticeDate) {
            this.appNoticeDate = appNoticeDate;
        }
    }

    /**
     * Mirrors lastAppinfo with the same keys. Gson fills it from the currentAppinfo object, so the
     * two can hold different values for the same key in one reply.
     */
    public class currentAppinfo
    {
        @SerializedName("id")
        private String id;
        @SerializedName("agent")
        private String agent;
        @SerializedName("versionName")
        private String versionName;
        /**
         * Also text, as in lastAppinfo, so parse both codes to numbers before comparing them.
         */
        @SerializedName("versionCode")
        private String versionCode;
        @SerializedName("downloadUrl")
        private String downloadUrl;
        @SerializedName("apiUrl")
        private String apiUrl;
        @SerializedName("pageUrl")
        private String pageUrl;
        @SerializedName("apiVersion")
        private String apiVersion;
        @SerializedName("apiTargetversion")
        private String apiTargetversion;
        /**
         * State and msg are free-form strings; any meaning of particular state values lives in the
         * calling code.
         */
        @SerializedName("state")
        private String state;
        @SerializedName("msg")
        private String msg;
        @SerializedName("eventFromdate")
        private String eventFromdate;
        @SerializedName("eventTodate")
        private String eventTodate;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAgent() {
            return agent;
        }

        public void setAgent(String agent) {
            this.agent = agent;
        }

        public String getApiTargetversion() {
            return apiTargetversion;
        }

        public void setApiTargetversion(String apiTargetversion) {
            this.apiTargetversion = apiTargetversion;
        }

        public String getApiUrl() {
            return apiUrl;
        }

        public void setApiUrl(String apiUrl) {
            this.apiUrl = apiUrl;
        }

        public String getApiVersion() {
            return apiVersion;
        }

        public void setApiVersion(String apiVersion) {
            this.apiVersion = apiVersion;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public String getEventFromdate() {
            return eventFromdate;
        }

        public void setEventFromdate(String eventFromdate) {
            this.eventFromdate = eventFromdate;
        }

        public String getEventTodate() {
            return eventTodate;
        }

        public void setEventTodate(String eventTodate) {
            this.eventTodate = eventTodate;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getPageUrl() {
            return pageUrl;
        }

        public void setPageUrl(String pageUrl) {
            this.pageUrl = pageUrl;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(String versionCode) {
            this.versionCode = versionCode;
        }
    }
}
