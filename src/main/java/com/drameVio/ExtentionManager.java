package com.drameVio;

import android.app.Activity;

import com.selnoVio.EvtevelLog;

/**
 * The SDK's extensions; follows the game activity's lifecycle.
 */
public class ExtentionManager {
    private static final String TAG = "ExtentionManager";
    private static ExtentionManager instance = null;

    public static ExtentionManager getInstance() {
        if (instance == null) {
            instance = new ExtentionManager();
        }
        return instance;
    }

    public void activityOnCreate(Activity activity) {
        EvtevelLog.i(TAG, "activityOnCreate " + activity);
    }

    public void activityOnResume(Activity activity) {
        EvtevelLog.i(TAG, "activityOnResume " + activity);
    }

    public void activityOnPause(Activity activity) {
        EvtevelLog.i(TAG, "activityOnPause " + activity);
    }
}
