/*
 * Application subclass whose onCreate() only runs the default Application setup.
 */
package com.sytevo.feast.androidv2;

import android.app.Application;

public class WMApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
