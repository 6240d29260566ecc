/*
 * Gson model of the reply to postGetMyConnectCoupleInfo. The common response and result_msg
 * envelope wraps a result holding one account record: identity, profile, platform and couple-link
 * fields. Every value is read by its @SerializedName key into a String, and keys absent from the
 * reply stay null.
 */
package com.elrilin.love_day.Network.Models;

import com.google.gson.annotations.SerializedName;

public class MyCoupleInfo {
    @SerializedName("response")
    private String response;

    @SerializedName("result_msg")
    private String result_msg;

    /**
     * Null when the reply has no result key, so callers check it before reading any account field.
     */
    @SerializedName("result")
    private MyCoupleInfo.result result;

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

    public MyCoupleInfo.result getResult() {
        return result;
    }

    public void setResult(MyCoupleInfo.result result) {
        this.result = result;
    }


    /**
     * Flat account record. Ids, numbers and dates all stay strings, so no numeric or date
     * conversion happens while parsing.
     */
    public class result {
        @SerializedName("id")
        private String id;

        /**
         * Couple linkage as text. postAddConnectCouple sends a separate couple_auth_number string
         * rather than this object.
         */
        @SerializedName("coupleNumber")
        private String coupleNumber;

        /**
         * Holds the same kind of value that login and signup send as type_os, and
         * typeServicePlatform below mirrors type_service_platform.
         */
        @SerializedName("typeOs")
        private String typeOs;

        @SerializedName("typeServicePlatform")
        private String typeServicePlatform;

        /**
         * Matches the url_image_profile field posted by signup and profile update; it is kept as
         * given, with no URL validation.
         */
        @SerializedName("urlImageProfile")
        private String urlImageProfile;

        @SerializedName("authNumber")
        private String authNumber;

        /**
         * Text as the server sends it; this model maps no values to an enum, so callers compare
         * the raw string.
         */
        @SerializedName("gender")
        private String gender;

        @SerializedName("name")
        private String name;

        @SerializedName("email")
        private String email;

        /**
         * Registration date kept as raw text, with no parsing or time zone attached.
         */
        @SerializedName("regDate")
        private String regDate;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getUrlImageProfile() {
            return urlImageProfile;
        }

        public void setUrlImageProfile(String urlImageProfile) {
            this.urlImageProfile = urlImageProfile;
        }

        public String getTypeOs() {
            return typeOs;
        }

        public void setTypeOs(String typeOs) {
            this.typeOs = typeOs;
        }

        public String getTypeServicePlatform() {
            return typeServicePlatform;
        }

        public void setTypeServicePlatform(String typeServicePlatform) {
            this.typeServicePlatform = typeServicePlatform;
        }

        public String getCoupleNumber() {
            return coupleNumber;
        }

        public void setCoupleNumber(String coupleNumber) {
            this.coupleNumber = coupleNumber;
        }

        public String getAuthNumber() {
            return authNumber;
        }

        public void setAuthNumber(String authNumber) {
            this.authNumber = authNumber;
        }

        public String getRegDate() {
            return regDate;
        }

        public void setRegDate(String regDate) {
            this.regDate = regDate;
        }
    }


}
