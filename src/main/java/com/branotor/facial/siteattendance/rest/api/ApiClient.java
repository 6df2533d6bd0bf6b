/*
 * On first use, builds one Retrofit instance that every caller of getClient shares; its HTTP
 * client stamps each request with the bearer token from the "myPrefs" file. When the server
 * answers 401, OkHttp hands the response to the authenticator. The authenticator posts the stored
 * token, refresh token and currentLocationId to the refresh endpoint, saves the new pair back into
 * "myPrefs" and sends the request again with the new token. Because the interceptor reads the
 * token at send time, a token saved to that key by the authenticator or by other code applies to
 * the next request without rebuilding the client.
 */
package com.branotor.facial.siteattendance.rest.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.Nullable;

import com.branotor.facial.siteattendance.application.Application;
import com.branotor.facial.siteattendance.constant.SystemConstants;
import com.branotor.facial.siteattendance.rest.model.PostRefreshModel;
import com.branotor.facial.siteattendance.rest.model.RefreshTokenModel;
import com.branotor.facial.siteattendance.rest.url.PostRefreshToken;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Built lazily by getClient and kept for the life of the process; later calls return the same
     * instance unchanged.
     */
    private static Retrofit retrofit = null;
    private static Retrofit retrofitRefresh = null;

    private static final String BASE_URL = SystemConstants.BASE_URL;

    public static Retrofit getClient() {


        // Fetched on every call, but only the instance captured by the first build is used by the
        // interceptor and the authenticator.
        final SharedPreferences preferences = Application.getContext().getSharedPreferences("myPrefs", Context.MODE_PRIVATE);

        if (retrofit == null) {

            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

            httpClient.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request original = chain.request();

                    // The token is looked up in preferences for each request rather than captured
                    // when the client is built.
                    Request.Builder requestBuilder = original.newBuilder()
                            .addHeader("Authorization", "Bearer " + preferences.getString("token","") );

                    Request request = requestBuilder.build();
                    return chain.proceed(request);
                }
            });

            // OkHttp calls this for 401 replies: returning null ends retries and hands the 401 to
            // the caller, while returning a request sends that request instead.
            httpClient.authenticator(new Authenticator() {
                @Nullable
                @Override
                public Request authenticate(Route route, Response response) throws IOException {
                    // A 401 to the retry with the renewed token is handed on.
                    if (response.priorResponse() != null
                            || !response.request().header("Authorization").equals("Bearer " + preferences.getString("token","")))
                    {
                        // Also reached when the token sent no longer matches the stored one,
                        // meaning the stored token changed after this request went out; no refresh
                        // is tried then.
                        return null;
                    }

                     Log.d("ERROR", "onResponse: refresh");
                    String accessToken = null;
                    PostRefreshModel refreshModel = new PostRefreshModel();
                    String token = preferences.getString("token", "");
                    String refereshToken = preferences.getString("refresh_token", "");
                    // currentLocationId supplies the tenant id for the refresh body.
                    String locationId = preferences.getString("currentLocationId", "");
                    refreshModel.setAccessToken(token);
                    refreshModel.setRefreshToken(refereshToken);
                    refreshModel.setTenantId(locationId);
                    //make a synchronous call and get your new access_token, through a client
                    // without this authenticator, so a refused refresh is not refreshed in turn
                    PostRefreshToken api = new Retrofit.Builder().baseUrl(BASE_URL)
                            .addConverterFactory(GsonConverterFactory.create()).build().create(PostRefreshToken.class);
                    Call<RefreshTokenModel> refreshCall = api.getRefreshToken(refreshModel);
                    try {
                        // execute blocks this OkHttp thread until the refresh reply arrives; body
                        // is null for a non-2xx reply, which leaves accessToken null.
                        RefreshTokenModel refreshResponse = refreshCall.execute().body();
                        if (refreshResponse != null) {
                            accessToken = refreshResponse.getLstToken().getToken();
                            // Saved where the interceptor reads it, so later calls send it.
                            preferences.edit().putString("token", accessToken)
                                    .putString("refresh_token", refreshResponse.getRefreshToken()).apply();
                        }
                    }
                    catch (Exception ex) {
                        // Any failure, network or parsing, is only logged; accessToken stays null,
                        // and the original 401 goes back to the caller.
                        Log.d("ERROR", "onResponse: "+ex.toString());
                    }
                    if (accessToken != null) {

                        // header replaces the Authorization value the interceptor added instead of
                        // appending a second one, and application interceptors do not run again
                        // for this retry, so this token is the one sent.
                        return response.request().newBuilder()
                                .header("Authorization", "Bearer " + accessToken)
                                .build();
                    }

                    return null;
                }
            });

            OkHttpClient client = httpClient.build();

            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();
        }

        return retrofit;
    }

}
