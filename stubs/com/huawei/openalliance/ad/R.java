// Stands in for the R class of the Huawei ad SDK (com.huawei.openalliance.ad): the one layout id
// that NativeVideoAdActivity inflates, pinned in res/values/public.xml to the app's layout.
package com.huawei.openalliance.ad;

public final class R {
    public static final class layout {
        public static final int activity_native_video_vertical = 0x7f0a0070;
    }
}
