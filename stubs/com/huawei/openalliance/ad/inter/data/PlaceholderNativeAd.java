// Part of the Huawei ad SDK stand-in: the one placeholder ad that NativeAdLoader delivers. Its
// icon address is on this machine, where nothing serves it.
package com.huawei.openalliance.ad.inter.data;

public class PlaceholderNativeAd implements INativeAd {
    public static final String ICON_URL = "http://127.0.0.1:1/placeholder_icon.png";

    @Override
    public ImageInfo getIcon() {
        return new ImageInfo(ICON_URL);
    }

    @Override
    public String getCta() {
        return "Open";
    }

    @Override
    public String getTitle() {
        return "Placeholder ad";
    }

    @Override
    public void setAutoDownloadApp(boolean autoDownload) {
    }
}
