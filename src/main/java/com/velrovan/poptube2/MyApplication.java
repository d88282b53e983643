/*
 * Enables multidex support: attachBaseContext lets the superclass attach the context first, then
 * installs MultiDex on this application.
 */
package com.velrovan.poptube2;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

public class MyApplication extends MultiDexApplication {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
