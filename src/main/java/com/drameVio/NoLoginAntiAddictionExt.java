package com.drameVio;

import android.app.Activity;

import com.selnoVio.EvtevelLog;

/**
 * Anti-addiction for players who play without an account: the launch starts it; nothing is counted.
 */
public class NoLoginAntiAddictionExt {
    private static final String TAG = "NoLoginAntiAddictionExt";
    private static NoLoginAntiAddictionExt instance = null;

    public static NoLoginAntiAddictionExt getInstance() {
        if (instance == null) {
            instance = new NoLoginAntiAddictionExt();
        }
        return instance;
    }

    public void init(Activity activity) {
        EvtevelLog.i(TAG, "init");
    }
}
