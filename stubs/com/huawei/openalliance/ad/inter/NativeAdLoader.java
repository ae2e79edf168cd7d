// Stands in for com.huawei.openalliance.ad.inter.NativeAdLoader of the Huawei ad SDK. No ad
// server: each load posts one placeholder ad per slot id to the listener on the main thread.
package com.huawei.openalliance.ad.inter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.data.PlaceholderNativeAd;
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeAdLoader implements INativeAdLoader {
    /** 0: every load fills. A test may set an error code, which every load then reports. */
    public static int failCode = 0;

    private final String[] adIds;
    private NativeAdListener listener;

    public NativeAdLoader(Context context, String[] adIds) {
        this.adIds = adIds;
    }

    @Override
    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAds(int deviceType, boolean isTest) {
        Log.i("NativeAdLoader", "loadAds " + java.util.Arrays.toString(adIds));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (failCode != 0) {
                    listener.onAdFailed(failCode);
                    return;
                }
                Map<String, List<INativeAd>> ads = new HashMap<>();
                for (String adId : adIds) {
                    List<INativeAd> list = new ArrayList<>();
                    list.add(new PlaceholderNativeAd());
                    ads.put(adId, list);
                }
                listener.onAdsLoaded(ads);
            }
        });
    }
}
