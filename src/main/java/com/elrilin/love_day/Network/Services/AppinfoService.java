/*
 * Retrofit GET whose int version and uuid fill the path: 12 and "abc" request app/android/12/abc,
 * read as Appinfo.
 */
package com.elrilin.love_day.Network.Services;

import com.elrilin.love_day.Network.Models.Appinfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface AppinfoService {
    @GET("app/android/{version}/{uuid}")
    Call<Appinfo> getAppinfo(@Path("version") int version, @Path("uuid") String uuid);
}
