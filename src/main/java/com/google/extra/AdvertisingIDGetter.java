package com.google.extra;

import android.content.Context;

import com.selnoVio.EvtevelLog;

/**
 * Looks up the Google advertising id in the background, where Google Play services are present.
 */
public class AdvertisingIDGetter extends Thread {
    private static final String TAG = "AdvertisingIDGetter";
    private final Context context;
    private String advertisingId = "";

    public AdvertisingIDGetter(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        try {
            Class<?> client = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
            Object info = client.getMethod("getAdvertisingIdInfo", Context.class).invoke(null, context);
            advertisingId = (String) info.getClass().getMethod("getId").invoke(info);
            EvtevelLog.i(TAG, "advertising id " + advertisingId);
        } catch (Throwable e) {
            EvtevelLog.i(TAG, "no advertising id: " + e);
        }
    }
}
