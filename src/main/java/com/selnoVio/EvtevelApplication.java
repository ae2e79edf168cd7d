package com.selnoVio;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import androidx.multidex.MultiDex;

public class EvtevelApplication extends Application {



    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed right after the base context is attached and before EvtevelLoader runs, so
        // classes in secondary dex files can be loaded.
        MultiDex.install(base);

        EvtevelLoader.applicationAttachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EvtevelLoader.applicationOnCreate(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Reports low memory as an analytics event.
        EvtevelUmengTJ.event("wb_low_memory");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
