/*
 * Installs MultiDex as soon as the base context is attached, so it runs before onCreate; onCreate
 * adds nothing beyond the superclass.
 */
package com.zalridex.recoverImages;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

public class ApplicationClass extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
