// Stands in for com.huawei.openalliance.ad.inter.INativeAdLoader of the Huawei ad SDK.
package com.huawei.openalliance.ad.inter;

import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;

public interface INativeAdLoader {
    void loadAds(int deviceType, boolean isTest);

    void setListener(NativeAdListener listener);
}
