/*
 * Application subclass whose onCreate only runs the framework's default startup.
 */
package com.dravotra.app;

import android.app.Application;

public class application extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
