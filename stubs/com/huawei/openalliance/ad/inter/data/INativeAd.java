// Stands in for com.huawei.openalliance.ad.inter.data.INativeAd of the Huawei ad SDK.
package com.huawei.openalliance.ad.inter.data;

public interface INativeAd {
    ImageInfo getIcon();

    String getCta();

    String getTitle();

    void setAutoDownloadApp(boolean autoDownload);
}
