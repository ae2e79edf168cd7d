package com.drameVio;

import android.app.Activity;

import com.selnoVio.EvtevelLog;

/**
 * Follows the game activity for the extensions of the SDK.
 */
public class ExtentionManager {
    private static final String TAG = "ExtentionManager";
    private static ExtentionManager instance = null;

    private Activity activity = null;

    public static ExtentionManager getInstance() {
        if (instance == null) {
            instance = new ExtentionManager();
        }
        return instance;
    }

    public void activityOnCreate(Activity activity) {
        EvtevelLog.i(TAG, "activityOnCreate " + activity);
        this.activity = activity;
    }

    public void activityOnResume(Activity activity) {
        EvtevelLog.i(TAG, "activityOnResume " + activity);
        this.activity = activity;
    }

    public void activityOnPause(Activity activity) {
        EvtevelLog.i(TAG, "activityOnPause " + activity);
    }
}
