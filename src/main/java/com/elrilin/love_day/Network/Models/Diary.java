/*
 * Gson model of the reply that the diary detail, diary add, diary modify and dday delete calls in
 * AppNetworkService read. A status envelope of response and result_msg wraps a result that pairs
 * one diary_info record with its image list. Gson fills the private fields by their
 * @SerializedName keys, so the getters and setters are plain accessors with no checks. Any key the
 * reply omits leaves its field null.
 */
package com.elrilin.love_day.Network.Models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Diary {
    /**
     * Status text of the envelope, not checked or parsed here. DiaryList, MyCoupleInfo and MyDDay
     * open with the same response and result_msg pair.
     */
    @SerializedName("response")
    private String response;

    @SerializedName("result_msg")
    private String result_msg;

    /**
     * Typed as the nested class below, qualified as Diary.result because the field has the same
     * name. It is null when the reply has no result key, so check it before reading diary_info or
     * images.
     */
    @SerializedName("result")
    private Diary.result result;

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

    public Diary.result getResult() {
        return result;
    }

    public void setResult(Diary.result result) {
        this.result = result;
    }


    /**
     * Payload of a single diary, read from the result object: one info record plus the images
     * attached to it.
     */
    public class result {
        @SerializedName("diary_info")
        private diary_info diary_info;

        /**
         * Elements use Diaryimages, the same model that postDeleteDiaryImage returns. The list is
         * null rather than empty when the key is absent, and Gson keeps the order of the JSON
         * array.
         */
        @SerializedName("images")
        private List<Diaryimages> images;

        public Diary.diary_info getDiary_info() {
            return diary_info;
        }

        public void setDiary_info(Diary.diary_info diary_info) {
            this.diary_info = diary_info;
        }

        public List<Diaryimages> getImages() {
            return images;
        }

        public void setImages(List<Diaryimages> images) {
            this.images = images;
        }
    }

    /**
     * Columns of one diary. Every field is a String, even counts, ids and flags, so a caller must
     * parse likeCount or imageCount before doing arithmetic. For example, "3" becomes 3 with
     * Integer.parseInt, which throws on null or non-digit text.
     */
    public class diary_info {
        @SerializedName("id")
        private String id;
        @SerializedName("likeCount")
        private String likeCount;
        @SerializedName("imageCount")
        private String imageCount;
        @SerializedName("authNumber")
        private String authNumber;
        /**
         * Dates stay in the server's text form; this model does no parsing or time-zone handling.
         */
        @SerializedName("lastDate")
        private String lastDate;
        @SerializedName("accountId")
        private String accountId;
        @SerializedName("coupleNumber")
        private String coupleNumber;
        @SerializedName("diaryType")
        private String diaryType;
        @SerializedName("weatherId")
        private String weatherId;
        /**
         * Returned as text. The add and modify diary calls send the same setting as their is_noti
         * field.
         */
        @SerializedName("isNoti")
        private String isNoti;
        @SerializedName("title")
        private String title;
        @SerializedName("bodyText")
        private String bodyText;
        @SerializedName("feelingId")
        private String feelingId;
        @SerializedName("regDate")
        private String regDate;
        @SerializedName("userName")
        private String userName;
        @SerializedName("profileImage")
        private String profileImage;
        /**
         * Sent once per diary rather than per image; this model does not join it with any image
         * path.
         */
        @SerializedName("imageBaseUrl")
        private String imageBaseUrl;
        @SerializedName("feelingName")
        private String feelingName;

        public String getImageBaseUrl() {
            return imageBaseUrl;
        }

        public void setImageBaseUrl(String imageBaseUrl) {
            this.imageBaseUrl = imageBaseUrl;
        }

        public String getProfileImage() {
            return profileImage;
        }

        public void setProfileImage(String profileImage) {
            this.profileImage = profileImage;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }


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

        public String getAuthNumber() {
            return authNumber;
        }

        public void setAuthNumber(String authNumber) {
            this.authNumber = authNumber;
        }

        public String getCoupleNumber() {
            return coupleNumber;
        }

        public void setCoupleNumber(String coupleNumber) {
            this.coupleNumber = coupleNumber;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBodyText() {
            return bodyText;
        }

        public void setBodyText(String bodyText) {
            this.bodyText = bodyText;
        }

        public String getImageCount() {
            return imageCount;
        }

        public void setImageCount(String imageCount) {
            this.imageCount = imageCount;
        }

        public String getDiaryType() {
            return diaryType;
        }

        public void setDiaryType(String diaryType) {
            this.diaryType = diaryType;
        }

        public String getFeelingId() {
            return feelingId;
        }

        public void setFeelingId(String feelingId) {
            this.feelingId = feelingId;
        }

        public String getWeatherId() {
            return weatherId;
        }

        public void setWeatherId(String weatherId) {
            this.weatherId = weatherId;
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

        public String getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(String likeCount) {
            this.likeCount = likeCount;
        }

        public String getFeelingName() {
            return feelingName;
        }

        public void setFeelingName(String feelingName) {
            this.feelingName = feelingName;
        }
    }
}
