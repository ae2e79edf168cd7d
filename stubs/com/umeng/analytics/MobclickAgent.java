// Stand-in for the UMeng analytics SDK's MobclickAgent (not available here): each call only logs
// its name and values with tag "UMeng".
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.Map;

/**
 * Unlike the UMeng SDK, setPageCollectionMode changes nothing here: onResume, onPause and the page
 * calls log the same whatever mode was set, and no event, sign-in, page time or process state is
 * kept or sent.
 */
public class MobclickAgent {
    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    private static void log(String call, Object... values) {
        StringBuilder sb = new StringBuilder(call);
        for (Object v : values) {
            sb.append(' ').append(v);
        }
        Log.i("UMeng", sb.toString());
    }

    public static void setPageCollectionMode(PageMode mode) { log("setPageCollectionMode", mode); }

    public static void onResume(Context context) { log("onResume"); }

    public static void onPause(Context context) { log("onPause"); }

    public static void onKillProcess(Context context) { log("onKillProcess"); }

    public static void onPageStart(String pageName) { log("onPageStart", pageName); }

    public static void onPageEnd(String pageName) { log("onPageEnd", pageName); }

    public static void onProfileSignIn(String puid) { log("onProfileSignIn", puid); }

    public static void onProfileSignIn(String provider, String puid) { log("onProfileSignIn", provider, puid); }

    public static void onProfileSignOff() { log("onProfileSignOff"); }

    public static void onEvent(Context context, String eventId) { log("onEvent", eventId); }

    public static void onEvent(Context context, String eventId, String label) { log("onEvent", eventId, label); }

    public static void onEvent(Context context, String eventId, Map<String, String> map) { log("onEvent", eventId, map); }

    public static void onEventValue(Context context, String eventId, Map<String, String> map, int du) { log("onEventValue", eventId, map, du); }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) { log("onEventObject", eventId, map); }

    public static void setFirstLaunchEvent(Context context, List<String> keys) { log("setFirstLaunchEvent", keys); }
}
