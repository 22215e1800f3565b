/*
 * Initialises SpUtil with the application object as the process starts, before any activity runs.
 */
package com.zenritro.cleandata;

import android.app.Application;

import app.util.SpUtil;

public class CleanApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SpUtil.init(this);
    }
}
