/*
 * Adapts the BaseTJAgent callbacks to the Umeng analytics SDK. Lifecycle, page, profile, level and
 * in-game economy calls are passed to MobclickAgent or UMGameAgent, and the event methods log
 * through EvtevelLog before passing the call on. The agent's own lifecycle events go through
 * UMengCommonUtil, which only sends them after init has run initCommon. Pay channels are remapped
 * by convertPayType, and the ad methods build attribute maps and reuse event(Context, String,
 * HashMap).
 */
package com.melleTo.Agents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.melleTo.BaseTJAgent;
import com.selnoVio.EvtevelLoader;
import com.selnoVio.EvtevelLog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class UMengAgent extends BaseTJAgent {
    public static final String TAG = "UMengAgent";

    @Override
    public void onCreate(Activity activity) {
        // This goes through UMengCommonUtil, so it is only sent if initCommon has already run;
        // otherwise it is just logged.
        UMengCommonUtil.event("wb_activity_oncreate");
    }

    @Override
    public boolean init(final Activity activity) {
        // initCommon receives the application context and returns early on later calls, so calling
        // init again does not repeat the SDK setup.
        UMengCommonUtil.initCommon(activity.getApplication());
        UMengCommonUtil.event("wb_agent_init");
        return true;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void setOpenGLContext(GL10 gl) {

    }

    @Override
    public void setDebugMode(boolean enabled) {

    }

    @Override
    public void onResume(Activity activity){
        EvtevelLog.i(TAG, "onResume");
        UMengCommonUtil.event("wb_agent_resume");
        MobclickAgent.onResume(activity);
        // A second event is sent from a new thread after a 5 ms sleep; if the thread is
        // interrupted, that event is skipped and only the stack trace is printed.
        Thread thread = new Thread() {
            @Override
            public void run() {
                try{
                    Thread.sleep(5);
                    UMengCommonUtil.event("wb_agent_resume_after");
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();

    }


    @Override
    public void onPause(Activity activity){
        EvtevelLog.i(TAG, "onPause");
        MobclickAgent.onPause(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        EvtevelLog.i(TAG, "onDestroy");
        MobclickAgent.onKillProcess(activity);
    }

    @Override
    public void onPageStart(String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPageEnd(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void profileSignIn(String uProvider, String uid) {
        MobclickAgent.onProfileSignIn(uProvider, uid);
    }

    @Override
    public void profileSignIn(String uProvider) {
        MobclickAgent.onProfileSignIn(uProvider);
    }

    @Override
    public void profileSignOff() {
        MobclickAgent.onProfileSignOff();
    }

    @Override
    public void setPlayerLevel(int level) {
        UMGameAgent.setPlayerLevel(level);
    }

    @Override
    public void startLevel(String level) {
        EvtevelLog.i(TAG, "startLevel level = " + level);
        UMGameAgent.startLevel(level);
    }

    @Override
    public void finishLevel(String level, String score) {
        // The score is only logged; UMGameAgent receives just the level name.
        EvtevelLog.i(TAG, "finishLevel level = " + level + " score = " + score);
        UMGameAgent.finishLevel(level);
    }

    @Override
    public void failLevel(String level, String score) {
        // As in finishLevel, the score appears only in the log.
        EvtevelLog.i(TAG, "failLevel level = " + level + " score = " + score);
        UMGameAgent.failLevel(level);
    }

    /**
     * Maps a pay channel into 1..99. Values 1..29 shift up by 20 (5 becomes 25), values 100..149
     * shift down by 50 (120 becomes 70), and any other value, such as 0, becomes 1.
     */
    public static int convertPayType(int src) {
        int dst = 1;
        if (src >= 1 && src <= 29)
            dst = src + 20;
        else if (src >= 100 && src < 150)
            dst = src + 50 - 100;

        // This bound check holds the result within 1..99.
        if (dst <= 0 || dst >= 100)
            dst = 1;
        return dst;
    }

    @Override
    public void pay(double cash, double coin, int payChannel) {
        // The raw channel is converted before it is reported, as in the item overload below.
        UMGameAgent.pay(cash, coin, convertPayType(payChannel));
        Log.i(TAG, "pay");
    }

    @Override
    public void pay(double cash, String autoItem, int amount, double coin, int payChannel) {
        UMGameAgent.pay(cash, autoItem, amount, coin, convertPayType(payChannel));

    }

    @Override
    public void buy(String autoItem, int amount, double coin) {

        UMGameAgent.buy(autoItem, amount, coin);

    }

    @Override
    public void use(String autoItem, int amount, double coin) {

        UMGameAgent.use(autoItem, amount, coin);
    }

    @Override
    public void bonus(String autoItem, int amount, double coin, int triggerType) {

        UMGameAgent.bonus(autoItem, amount, coin, triggerType);

    }

    @Override
    public void bonus(double coin, int triggerType) {

        UMGameAgent.bonus(coin, triggerType);
    }


    @Override
    public void event(Context context, String eventId) {
        EvtevelLog.i(TAG, "event eventId = " + eventId);
        MobclickAgent.onEvent(context, eventId);
    }

    @Override
    public void event(Context context, String eventId, String eventName) {
        EvtevelLog.i(TAG, "event eventId = " + eventId + "  label = " + eventName);
        MobclickAgent.onEvent(context, eventId, eventName);
    }

    @Override
    public void event(Context context, String eventId, HashMap<String, String> map) {
        EvtevelLog.i(TAG, "event attributes   eventId = " + eventId);
        MobclickAgent.onEvent(context, eventId, map);
    }

    @Override
    public void eventValue(Context context, String eventId, HashMap<String, String> map, int du) {
        EvtevelLog.i(TAG, "event eventValue   eventId = " + eventId + "  duration = " + du);
        MobclickAgent.onEventValue(context, eventId, map, du);
    }

    @Override
    public void setFirstLaunchEvent(Context context, List<String> primaryKeys) {
        MobclickAgent.setFirstLaunchEvent(context, primaryKeys);
    }

    /**
     * Returns a two-element array of device id and MAC address. An entry stays null when the
     * context is null or the DeviceConfig call throws, because the exception is swallowed.
     */
    public static String[] getTestDeviceInfo(Context context){
        String[] result = new String[2];
        if (context != null) {
            try {
                result[0] = DeviceConfig.getDeviceIdForGeneral(context);
                result[1] = DeviceConfig.getMac(context);
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * Reports "ad_" + type with sid, position name, type and param as attributes. The
     * loader's current activity is used as context.
     */
    @Override
    public void adShowTJ(String sid, String adName, String type, String param) {
        HashMap<String, String> kv = new HashMap<>();
        kv.put("sid", sid);
        kv.put("adPositionName", adName);
        kv.put("type", type);
        kv.put("param", param);
        String eventName = "ad_"+type;
        this.event(EvtevelLoader.getActivity(), eventName, kv);
    }

    /**
     * This builds the same attributes as adShowTJ, but under the "clicked_ad_" prefix, so type
     * "video" is reported as "clicked_ad_video".
     */
    @Override
    public void adClickTJ(String sid, String adName, String type, String param) {
        HashMap<String, String> kv = new HashMap<>();
        kv.put("sid", sid);
        kv.put("adPositionName", adName);
        kv.put("type", type);
        kv.put("param", param);
        String eventName = "clicked_ad_"+type;
        this.event(EvtevelLoader.getActivity(), eventName, kv);
    }

    /**
     * This uses the same attribute map again, under the "self_ad_" prefix.
     */
    @Override
    public void adSelfShowTJ(String sid, String adName, String type, String param) {
        HashMap<String, String> kv = new HashMap<>();
        kv.put("sid", sid);
        kv.put("adPositionName", adName);
        kv.put("type", type);
        kv.put("param", param);
        String eventName = "self_ad_"+type;
        this.event(EvtevelLoader.getActivity(), eventName, kv);
    }
}
