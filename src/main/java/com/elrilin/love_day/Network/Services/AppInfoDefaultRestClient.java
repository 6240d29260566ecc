/*
 * Builds a Retrofit service on the fixed DDayPrefConf.BASE_API_URL with Gson conversion and no
 * extra headers. It serves the call whose reply stores the base URL that AppDefaultRestClient
 * reads.
 */
package com.elrilin.love_day.Network.Services;

import com.elrilin.love_day.Common.DDayPrefConf;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client for the app-info call, on the fixed DDayPrefConf.BASE_API_URL.
 */
public class AppInfoDefaultRestClient<T> {

    public T getClient(Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(DDayPrefConf.BASE_API_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }
}
