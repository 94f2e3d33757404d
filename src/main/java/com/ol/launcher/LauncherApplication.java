package com.ol.launcher;

import android.app.Application;
import android.content.Context;

/** The application; keeps its context for code that has none at hand. */
public class LauncherApplication extends Application {
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
    }

    public static Context getContext() {
        // Null until onCreate has run in this process.
        return sContext;
    }
}
