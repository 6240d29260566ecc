/*
 * Retrofit declaration of the app's account, couple link, dday, diary, custom dday and couple
 * event endpoints. Each method only describes a request; Retrofit builds the implementation, and
 * the returned Call sends nothing until execute or enqueue is called. A Call can run once and must
 * be cloned to retry. Paths are relative, so each resolves against the base URL the Retrofit
 * instance was built with. Most calls post form fields, but diary add is multipart with
 * RequestBody parts while diary modify sends the same data as form fields.
 */
package com.elrilin.love_day.Network.Services;

import com.elrilin.love_day.Model.DiarysModel;
import com.elrilin.love_day.Network.Models.Account;
import com.elrilin.love_day.Network.Models.AppPushToken;
import com.elrilin.love_day.Network.Models.CommonMsgResult;
import com.elrilin.love_day.Network.Models.CoupleEvent;
import com.elrilin.love_day.Network.Models.CustomeDDay;
import com.elrilin.love_day.Network.Models.CustomeDDayList;
import com.elrilin.love_day.Network.Models.Diary;
import com.elrilin.love_day.Network.Models.DiaryList;
import com.elrilin.love_day.Network.Models.Diaryimages;
import com.elrilin.love_day.Network.Models.MyCoupleInfo;
import com.elrilin.love_day.Network.Models.MyDDay;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Every server reply is turned into the model type named in its Call by whatever converter the
 * Retrofit instance registers. Gson-annotated models such as Diary and MyDDay suggest that
 * converter is Gson.
 */
public interface AppNetworkService {
    @FormUrlEncoded
    @POST("account/login")
    Call<Account> postLogin(@Field("name") String name, @Field("email") String email, @Field("password") String password,
                            @Field("type_service_platform") String type_service_platform, @Field("type_os") String type_os,
                            @Field("sns_id") String sns_id, @Field("sns_accesstoken") String sns_accesstoken);

    /**
     * Takes no parameters, so the request carries only what the configured HTTP client adds to it.
     */
    @GET("account/auto_login")
    Call<Account> getAutoLogin();

    @FormUrlEncoded
    @POST("account/find_password")
    Call<CommonMsgResult> postFindPassword(@Field("email_address") String email_address);

    @FormUrlEncoded
    @POST("account/join")
    Call<Account> postSignup(@Field("uuid") String uuid, @Field("name") String name, @Field("password") String password,
                             @Field("email") String email, @Field("gender") String gender, @Field("url_image_profile") String url_image_profile,
                             @Field("type_os") String type_os, @Field("type_service_platform") String type_service_platform,
                             @Field("sns_id") String sns_id, @Field("sns_accesstoken") String sns_accesstoken,
                             @Field("player_id") String player_id);

    /**
     * Profile update identified by account_id. It returns Account like login and signup, while the
     * password change below returns only CommonMsgResult.
     */
    @FormUrlEncoded
    @POST("account/update")
    Call<Account> postUpdateProfile(@Field("account_id") String account_id, @Field("uuid") String uuid, @Field("name") String name,
                                    @Field("gender") String gender, @Field("url_image_profile") String url_image_profile);

    @FormUrlEncoded
    @POST("account/update/password")
    Call<CommonMsgResult> postUpdateProfilePassword(@Field("account_id") String account_id, @Field("password") String password);


    /**
     * Only this call takes the account as an int, idf_account, where the others use a String
     * account_id. Retrofit sends it as its decimal text, so 42 goes out as "42". The three
     * notification flags are strings.
     */
    @FormUrlEncoded
    @POST("account/push/add")
    Call<AppPushToken> postAddPushKey(@Field("idf_account") int idf_account,
                                      @Field("access_token") String access_token,
                                      @Field("agent") String agent,
                                      @Field("push_token") String push_token,
                                      @Field("player_id") String player_id,
                                      @Field("is_dday_noti") String is_dday_noti,
                                      @Field("is_event_noti") String is_event_noti,
                                      @Field("is_diary_noti") String is_diary_noti);

    /**
     * Couple link lookup, read with MyCoupleInfo. The add and delete link calls that follow return
     * only CommonMsgResult.
     */
    @FormUrlEncoded
    @POST("connect/get")
    Call<MyCoupleInfo> postGetMyConnectCoupleInfo(@Field("account_id") String account_id);

    @FormUrlEncoded
    @POST("connect/add")
    Call<CommonMsgResult> postAddConnectCouple(@Field("account_id") String account_id, @Field("couple_auth_number") String couple_auth_number);

    /**
     * Deleting the link needs only account_id; no couple number or auth number is sent.
     */
    @FormUrlEncoded
    @POST("connect/delete")
    Call<CommonMsgResult> postDeleteConnectCouple(@Field("account_id") String account_id);
    // add dday
    @FormUrlEncoded
    @POST("dday/add")
    Call<MyDDay> postAddDDay(@Field("account_id") String account_id, @Field("start_date") String start_date, @Field("nickname") String nickname, @Field("is_noti") String is_noti);
    // delete dday
    @FormUrlEncoded
    @POST("dday/delete")
    Call<Diary> postDeleteDDay(@Field("account_id") String account_id);

    // get couple diary list
    @FormUrlEncoded
    @POST("diary/gets")
    Call<DiaryList> postGetDiaryList(@Field("account_id") String account_id, @Field("page") String page);

    /**
     * Detail fetch for one diary. It returns the Diary envelope whose result holds diary_info and
     * images.
     */
    @FormUrlEncoded
    @POST("diary/detail")
    Call<Diary> postDiaryDetail(@Field("account_id") String account_id, @Field("diary_id") String diary_id);

    /**
     * Diary deletion reads its reply as DiarysModel, the row type that DiaryList pages contain.
     */
    @FormUrlEncoded
    @POST("diary/delete")
    Call<DiarysModel> postDeleteDiary(@Field("account_id") String account_id, @Field("id") String id);

    // add text couple diary
    @Multipart
    @POST("diary/add")
    Call<Diary> postAddTextCoupleDiary(@Part("account_id") RequestBody account_id,
                                       @Part("title") RequestBody title,
                                       @Part("body_text") RequestBody body_text,
                                       @Part("feeling_id") RequestBody feeling_id,
                                       @Part("weather_id") RequestBody weather_id,
                                       @Part("is_noti") RequestBody is_noti);
    // modify text couple diary
    @FormUrlEncoded
    @POST("diary/modify")
    Call<Diary> postModifyTextCoupleDiary(@Field("diary_id") String diary_id,
                                          @Field("account_id") String account_id,
                                          @Field("title") String title,
                                          @Field("body_text") String body_text,
                                          @Field("feeling_id") String feeling_id,
                                          @Field("weather_id") String weather_id,
                                          @Field("is_noti") String is_noti);
    // delete diary image item
    @FormUrlEncoded
    @POST("diary/delete_image")
    Call<Diaryimages> postDeleteDiaryImage(@Field("account_id") String account_id, @Field("image_uuid") String image_uuid, @Field("diary_id") String diary_id);

    /**
     * Lists custom ddays for an account with no paging parameter, unlike postGetDiaryList.
     */
    @FormUrlEncoded
    @POST("custom_dday/gets")
    Call<CustomeDDayList> postMyCustomerDDayList(@Field("account_id") String account_id);
    // add customer dday
    @FormUrlEncoded
    @POST("custom_dday/add")
    Call<CustomeDDay> postAddMyCustomerDDay(@Field("account_id") String account_id,
                                            @Field("title") String title,
                                            @Field("msg") String msg,
                                            @Field("start_date") String start_date,
                                            @Field("feeling") String feeling,
                                            @Field("is_noti") String is_noti);
    // delete customer dday
    @FormUrlEncoded
    @POST("custom_dday/delete")
    Call<CustomeDDay> postDeleteMyCustomerDDay(@Field("id") String id, @Field("account_id") String account_id);

    @FormUrlEncoded
    @POST("custom_dday/modify")
    Call<CustomeDDay> postModifyMyCustomerDDay(@Field("id") String id,
                                               @Field("account_id") String account_id,
                                               @Field("title") String title,
                                               @Field("msg") String msg,
                                               @Field("start_date") String start_date,
                                               @Field("feeling") String feeling,
                                               @Field("is_noti") String is_noti);
    /**
     * The only GET that carries data. account_id goes in the query string, encoded by Retrofit,
     * instead of in a form body.
     */
    @GET("couple/event/gets")
    Call<CoupleEvent> getCoupleEventList(@Query("account_id") String account_id);
}
