package com.branotor.facial.siteattendance.utils;

import android.content.SharedPreferences;

/**
 * Keeps the access token, the refresh token and the selected site in the preferences it was first
 * given. RetrofitBuilder reads the access token from here on every request, and all three when it
 * renews the access token.
 */
public class TokenManager {

    private static TokenManager instance;

    private final SharedPreferences prefs;

    private TokenManager(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * There is one instance; the preferences of later calls are ignored.
     */
    public static synchronized TokenManager getInstance(SharedPreferences prefs) {
        if (instance == null) {
            instance = new TokenManager(prefs);
        }
        return instance;
    }

    public void saveToken(String token, String refreshToken, String locationId) {
        prefs.edit()
                .putString("ACCESS_TOKEN", token)
                .putString("REFRESH_TOKEN", refreshToken)
                .putString("LOCATION_ID", locationId)
                .apply();
    }

    public String getToken() {
        return prefs.getString("ACCESS_TOKEN", "");
    }

    public String getRefreshToken() {
        return prefs.getString("REFRESH_TOKEN", "");
    }

    public String getLocationId() {
        return prefs.getString("LOCATION_ID", "");
    }
}
