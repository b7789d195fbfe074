package com.wellatia.superspin.winspin;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for the code that has no Activity at hand (SharedPreferences).
 */
public class MyApplication extends Application {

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
