package com.drameVio;

import android.app.Activity;
import android.content.SharedPreferences;

import com.selnoVio.EvtevelLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Anti-addiction for players who play without an account: counts the guest's sessions of each day.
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
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        SharedPreferences prefs = activity.getSharedPreferences("evtevel_anti_addiction", 0);
        int sessions = today.equals(prefs.getString("day", "")) ? prefs.getInt("sessions", 0) : 0;
        prefs.edit().putString("day", today).putInt("sessions", sessions + 1).apply();
        EvtevelLog.i(TAG, "guest session " + (sessions + 1) + " of " + today);
    }
}
