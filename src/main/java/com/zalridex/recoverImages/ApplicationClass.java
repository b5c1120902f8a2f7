package com.zalridex.recoverImages;

import android.app.Application;
import android.content.Context;

public class ApplicationClass extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs right after the base context is attached, before onCreate.
        b.o.a_2.a(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
