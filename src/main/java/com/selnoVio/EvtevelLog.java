/*
 * Wraps android.util.Log. Each level method returns silently when enabled is false or when the tag
 * or message is null. Otherwise it logs under the tag "vigamelog " plus the caller's tag, so
 * i("A", "x") logs at info level under "vigamelog A".
 */
package com.selnoVio;

import android.util.Log;

public class EvtevelLog {
    public static final String TAG = "vigamelog";
    public static boolean enabled = true;

    public static void d(String tag, String message) {
        if(!enabled) return;

        if(tag == null) return;
        if(message == null) return;

        Log.d(TAG + " " + tag, message);
    }

    public static void e(String tag, String message) {
        if(!enabled) return;

        if(tag == null) return;
        if(message == null) return;

        Log.e(TAG + " " + tag, message);
    }

    public static void i(String tag, String message) {
        if(!enabled) return;

        if(tag == null) return;
        if(message == null) return;

        Log.i(TAG + " " + tag, message);
    }

    public static void v(String tag, String message) {
        if(!enabled) return;

        if(tag == null) return;
        if(message == null) return;

        Log.v(TAG + " " + tag, message);
    }

    public static void w(String tag, String message) {
        if(!enabled) return;

        if(tag == null) return;
        if(message == null) return;

        Log.w(TAG + " " + tag, message);
    }
}
