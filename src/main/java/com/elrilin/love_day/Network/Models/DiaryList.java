/*
 * Gson model of the paged diary list that postGetDiaryList reads. It uses the same response and
 * result_msg envelope as Diary, wrapped around a result that carries page counters and one page of
 * DiarysModel entries. Fields are filled by their @SerializedName keys, and a missing key leaves
 * its field null.
 */
package com.elrilin.love_day.Network.Models;

import com.google.gson.annotations.SerializedName;
import com.elrilin.love_day.Model.DiarysModel;

import java.util.List;

public class DiaryList {
    @SerializedName("response")
    private String response;

    @SerializedName("result_msg")
    private String result_msg;

    @SerializedName("result")
    private DiaryList.result result;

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

    public DiaryList.result getResult() {
        return result;
    }

    public void setResult(DiaryList.result result) {
        this.result = result;
    }


    public class result {
        /**
         * The page counters are strings, just as the page argument of postGetDiaryList is. A
         * caller paging forward must parse them: with currentPage "2" and totalPage "5", pages 3
         * to 5 remain.
         */
        @SerializedName("currentPage")
        private String currentPage;

        @SerializedName("totalPage")
        private String totalPage;

        @SerializedName("totalItemCount")
        private String totalItemCount;

        /**
         * Rows use the app's DiarysModel from the Model package, not Diary.diary_info. List rows
         * and detail replies are therefore mapped by separate classes.
         */
        @SerializedName("diarys")
        private List<DiarysModel> diarys;

        public String getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(String currentPage) {
            this.currentPage = currentPage;
        }

        public String getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(String totalPage) {
            this.totalPage = totalPage;
        }

        public String getTotalItemCount() {
            return totalItemCount;
        }

        public void setTotalItemCount(String totalItemCount) {
            this.totalItemCount = totalItemCount;
        }

        public List<DiarysModel> getDiarys() {
            return diarys;
        }

        public void setDiarys(List<DiarysModel> diarys) {
            this.diarys = diarys;
        }
    }


}
