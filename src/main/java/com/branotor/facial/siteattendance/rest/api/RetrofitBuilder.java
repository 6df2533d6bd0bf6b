package com.branotor.facial.siteattendance.rest.api;

import com.branotor.facial.siteattendance.constant.SystemConstants;
import com.branotor.facial.siteattendance.utils.TokenManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds services on SystemConstants.BASE_URL whose requests carry the TokenManager's access token.
 */
public class RetrofitBuilder {

    /**
     * Shared by every service, so their clients share one connection pool and dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * The token is read when each request is sent, so a token saved after the service was built
     * is the one used.
     */
    public static <T> T createServiceWithAuth(Class<T> service, final TokenManager tokenManager) {
        OkHttpClient client = CLIENT.newBuilder().addInterceptor(chain -> {
            Request request = chain.request().newBuilder()
                    .header("Authorization", "Bearer " + tokenManager.getToken())
                    .build();
            return chain.proceed(request);
        }).build();

        return new Retrofit.Builder()
                .baseUrl(SystemConstants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
                .create(service);
    }
}
