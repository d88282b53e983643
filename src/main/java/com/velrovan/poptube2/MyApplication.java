package com.velrovan.poptube2;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import unnamed.AppInitializer;

/**
 * Multidex support is installed by the superclass's attachBaseContext.
 */
public class MyApplication extends MultiDexApplication {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super so that the base context is already attached when install uses this.
        AppInitializer.install(this);
    }
}
