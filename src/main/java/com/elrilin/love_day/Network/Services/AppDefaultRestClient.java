/*
 * Builds a Retrofit service in which an OkHttp interceptor sets fixed headers on every request.
 * The header values come from BelraNia.prefs each time a request is sent, so a token saved after
 * getClient still reaches later calls. The base URL is read from prefs only once, when getClient
 * runs, and falls back to DDayPrefConf.BASE_API_URL until one has been stored. Each call makes a
 * new OkHttpClient and a new Retrofit instance.
 */
package com.elrilin.love_day.Network.Services;

import com.elrilin.love_day.Common.DDayPrefConf;
import com.elrilin.love_day.Core.GlobalApplication;

import java.io.IOException;
import java.util.Locale;

import belrania.core.BelraNia;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client for the app's API, on the base URL that the app-info reply gave. Every call
 * carries the app's headers, the access token among them, as the diary uploads do.
 */
public class AppDefaultRestClient<T> {

    public T getClient(Class<T> service) {
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        // header() replaces any value already set under the same name, so these
                        // values win over a header that a service method declares.
                        Request request = chain.request().newBuilder()
                                .header("User-Agent", "Android/" + GlobalApplication.APP_VERSION)
                                .header("App-Language", Locale.getDefault().getLanguage())
                                .header("App-Version-Code", BelraNia.prefs.getString(DDayPrefConf.KEY_APP_VERSION_CODE, "0"))
                                .header("App-Version-Name", BelraNia.prefs.getString(DDayPrefConf.KEY_APP_VERSION_NAME, "0.0.0"))
                                .header("Authorization", BelraNia.prefs.getString(DDayPrefConf.KEY_MY_ACCESS_TOKEN, ""))
                                .header("Network-Operator-Name", BelraNia.prefs.getString(DDayPrefConf.KEY_SETTING_TEL_COMPANY, ""))
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();
        // Retrofit rejects a base URL whose path does not end in '/', so a stored URL without it
        // makes build() throw here, not when the request is sent.
        return new Retrofit.Builder()
                .baseUrl(BelraNia.prefs.getString(DDayPrefConf.KEY_GET_BASE_API_URL, DDayPrefConf.BASE_API_URL))
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }
}
