package com.branotor.facial.siteattendance.rest.api;

import com.branotor.facial.siteattendance.constant.SystemConstants;
import com.branotor.facial.siteattendance.rest.model.PostRefreshModel;
import com.branotor.facial.siteattendance.rest.model.RefreshTokenModel;
import com.branotor.facial.siteattendance.rest.url.PostRefreshToken;
import com.branotor.facial.siteattendance.utils.TokenManager;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds services on SystemConstants.BASE_URL whose requests carry the TokenManager's access token
 * and renew it once when the server refuses it.
 */
public class RetrofitBuilder {

    /**
     * Shared by every service, so their clients share one connection pool and dispatcher. It
     * sends no token and renews none, so the renewal goes through it.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * The token is read when each request is sent, so a token saved after the service was built
     * is the one used.
     */
    public static <T> T createServiceWithAuth(Class<T> service, final TokenManager tokenManager) {
        OkHttpClient client = CLIENT.newBuilder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request().newBuilder()
                        .header("Authorization", "Bearer " + tokenManager.getToken())
                        .build();
                return chain.proceed(request);
            }
        }).authenticator(new Authenticator() {
            /**
             * On a 401, renews the token pair with PostRefreshToken, saves it and retries the
             * request once. A 401 after the retry, or a renewal that fails or is refused, is
             * handed on.
             */
            @Override
            public Request authenticate(Route route, Response response) {
                if (response.priorResponse() != null) {
                    return null;
                }
                PostRefreshModel refreshModel = new PostRefreshModel();
                refreshModel.setAccessToken(tokenManager.getToken());
                refreshModel.setRefreshToken(tokenManager.getRefreshToken());
                refreshModel.setTenantId(tokenManager.getLocationId());
                RefreshTokenModel renewed;
                try {
                    renewed = create(PostRefreshToken.class, CLIENT).getRefreshToken(refreshModel).execute().body();
                } catch (IOException e) {
                    return null;
                }
                if (renewed == null) {
                    return null;
                }
                tokenManager.saveToken(renewed.getLstToken().getToken(), renewed.getRefreshToken(), tokenManager.getLocationId());
                return response.request().newBuilder()
                        .header("Authorization", "Bearer " + tokenManager.getToken())
                        .build();
            }
        }).build();
        return create(service, client);
    }

    private static <T> T create(Class<T> service, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(SystemConstants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
                .create(service);
    }
}
