// Stands in for com.huawei.openalliance.ad.inter.data.ImageInfo of the Huawei ad SDK.
package com.huawei.openalliance.ad.inter.data;

public class ImageInfo {
    private final String url;

    public ImageInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
