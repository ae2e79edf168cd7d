/*
 * Sends statistics events to UMengCommonUtil, along with the seconds elapsed since the loader's
 * start time, but only when that class can be loaded.
 */
package com.selnoVio;

import com.melleTo.Agents.UMengCommonUtil;

/**
 * 友盟统计
 */
public class EvtevelUmengTJ {

    /**
     * -1 means not yet checked, 1 means present and 0 means absent. The result is computed on the
     * first event and reused after that.
     */
    public static int umengAvailable = -1;

    public static int checkUmengAvailable() {
        try {
            Class.forName("com.melleTo.Agents.UMengCommonUtil");
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static void event(String key) {
        EvtevelLog.i("EvtevelTJ", " event  key = " + key);
        if (umengAvailable == -1) {
            umengAvailable = checkUmengAvailable();
        }
        if (umengAvailable == 1) {
            // For example, 12,500 ms since the start time is divided as an int and gives 12
            // seconds.
            int dur = (int) (System.currentTimeMillis() - EvtevelLoader.getStartTime()) / 1000;
            UMengCommonUtil.event(key, dur);
        }
    }
}
