/*
 * Holds the one-time Umeng SDK setup and sends internal events. Each event carries the project id
 * read from app metadata and an elapsed time in seconds. initCommon must run before either event
 * method; until it does, events are only logged and then dropped.
 */
package com.melleTo.Agents;

import android.content.Context;

import com.selnoVio.EvtevelLoader;
import com.selnoVio.EvtevelLog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

public class UMengCommonUtil {

    /**
     * This is set before the SDK setup runs, so any later initCommon call returns at once.
     */
    public static boolean inited = false;
    public static Context mContext = null;


    public static void initCommon(Context context) {
        if (inited)
            return;

        inited = true;
        mContext = context;

        UMGameAgent.init(context);

        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, "");
        UMConfigure.setLogEnabled(true);
        UMConfigure.setProcessEvent(true);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
    }

    public static void event(String eventId, int duration) {
        EvtevelLog.i("UMengCommonUtil ", "eventId = " + eventId + " time = " + duration);
        if (mContext == null || !inited) {
            return;
        }
        Map<String, Object> map = new HashMap<>();

        String mPid = EvtevelLoader.getMateDate(mContext, "com.evtevel.sdk.prjid");
        map.put("pid", mPid);

        int maxT = 40;

        // Durations above 40 are clamped, and the event is renamed. For example, event("x", 55)
        // sends "ad_time_error" with time 40, str_time "40", and eventId "x".
        if (duration > maxT) {
            map.put("time", maxT);
            map.put("str_time", "" + maxT);
            map.put("eventId", eventId);
            eventId = "ad_time_error";
        } else {

            map.put("time", duration);
            map.put("str_time", "" + duration);

        }
        EvtevelLog.i("UMengCommonUtil ", " modified  eventId = " + eventId + " time = " + map.get("str_time"));

        MobclickAgent.onEventObject(mContext, eventId, map);

    }

    public static void event(String eventId) {
        long startT = EvtevelLoader.getStartTime();
        // The time is measured from the loader start time. For example, 12500 ms elapsed gives a
        // duration of 12; the fraction is dropped.
        int duration = (int) (System.currentTimeMillis() - startT) / 1000;

        EvtevelLog.i("UMengCommonUtil ", "eventId = " + eventId + " time = " + duration);
        if (mContext == null || !inited) {
            return;
        }

        Map<String, Object> map = new HashMap<>();

        String mPid = EvtevelLoader.getMateDate(mContext, "com.evtevel.sdk.prjid");
        map.put("pid", mPid);


        map.put("time", duration);
        map.put("str_time", "" + duration);

        EvtevelLog.i("UMengCommonUtil ", " modified  eventId = " + eventId + " time = " + map.get("str_time"));

        MobclickAgent.onEventObject(mContext, eventId, map);

    }

}
