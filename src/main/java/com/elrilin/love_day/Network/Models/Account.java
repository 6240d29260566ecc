/*
 * Maps the JSON body of an account reply through Gson: top-level response and result_msg strings,
 * plus a result object that nests an auth record and a user record. Gson matches each JSON key to
 * the string in the field's @SerializedName, so renaming a Java field is harmless, but changing an
 * annotation string changes which key is read. Any key missing from the JSON leaves its field
 * null, so a caller walking getResult().getUser() or getAuth() must check each step for null.
 * Every leaf value is a String, including dates and flags.
 */
package com.elrilin.love_day.Network.Models;

import com.google.gson.annotations.SerializedName;

public class Account
{
    @SerializedName("response")
    private String response;
    @SerializedName("result_msg")
    private String result_msg;
    /**
     * The field's type is the inner class result, which shares the field's name. Java resolves the
     * name as a type here and as the field elsewhere in the class.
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
     * Qualified as Account.result to name the inner type. The returned object is the stored one,
     * not a copy, so changes made through it affect this Account.
     */
    public Account.result getResult() {
        return result;
    }

    public void setResult(Account.result result) {
        this.result = result;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing Account. Code outside
     * this class must create one as account.new result() rather than with new alone.
     */
    public class result
    {
        /**
         * The field type auth and the field name auth are the same word; the type resolves to
         * Account.auth.
         */
        @SerializedName("auth") auth auth;
        @SerializedName("user")
        user user;

        public Account.auth getAuth() {
            return auth;
        }

        public void setAuth(Account.auth auth) {
            this.auth = auth;
        }

        public Account.user getUser() {
            return user;
        }

        public void setUser(Account.user user) {
            this.user = user;
        }
    }

    /**
     * Account profile values as sent in the user object. Every value, including gender, state and
     * the two dates, is kept as text, and Gson reads a JSON number or boolean here as its string
     * form.
     */
    public class user
    {
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;
        @SerializedName("email")
        private String email;
        @SerializedName("gender")
        private String gender;
        @SerializedName("urlImageProfile")
        private String urlImageProfile;
        @SerializedName("typeOs")
        private String typeOs;
        @SerializedName("typeServicePlatform")
        private String typeServicePlatform;
        /**
         * Held as a String, so leading zeros and long digit runs survive unchanged where a numeric
         * type could drop or overflow them.
         */
        @SerializedName("coupleNumber")
        private String coupleNumber;
        @SerializedName("authNumber")
        private String authNumber;
        @SerializedName("snsId")
        private String snsId;
        @SerializedName("state")
        private String state;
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

        public String getSnsId() {
            return snsId;
        }

        public void setSnsId(String snsId) {
            this.snsId = snsId;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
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

    /**
     * Token record from the auth object. The expiry is given both as a date string and as an
     * isExpiration string, and nothing here checks that they agree or converts either to a date or
     * a boolean.
     */
    public class auth
    {
        @SerializedName("id")
        private String id;
        @SerializedName("accountId")
        private String accountId;
        /**
         * Stored and returned exactly as received; nothing here trims, checks or expires it.
         */
        @SerializedName("accessToken")
        private String accessToken;
        @SerializedName("regDate")
        private String regDate;
        @SerializedName("lastDate")
        private String lastDate;
        @SerializedName("expirationDate")
        private String expirationDate;
        @SerializedName("isExpiration")
        private String isExpiration;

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

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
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

        public String getExpirationDate() {
            return expirationDate;
        }

        public void setExpirationDate(String expirationDate) {
            this.expirationDate = expirationDate;
        }

        public String getIsExpiration() {
            return isExpiration;
        }

        public void setIsExpiration(String isExpiration) {
            this.isExpiration = isExpiration;
        }
    }
}
