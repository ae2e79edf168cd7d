// Stands in for com.huawei.openalliance.ad.inter.HiAd of the Huawei ad SDK: one instance per
// process; initLog only logs.
package com.huawei.openalliance.ad.inter;

import android.content.Context;
import android.util.Log;

public class HiAd {
    private static HiAd instance;

    public static HiAd getInstance(Context context) {
        if (instance == null) {
            instance = new HiAd();
        }
        return instance;
    }

    public void initLog(boolean enable, int level) {
        Log.i("HiAd", "initLog " + enable + " " + level);
    }
}
