package com.branotor.facial.siteattendance.application;

import android.content.Context;

/**
 * The app's Application, named in the manifest. It keeps the application context for code that
 * has none of its own, such as ApiClient.
 */
public class Application extends android.app.Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
