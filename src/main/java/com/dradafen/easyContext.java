package com.dradafen;

import android.app.Application;
import android.content.Context;

/**
 * The Application: gives code without a context of its own the application context.
 */
public class easyContext extends Application {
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
