// Stands in for com.huawei.openalliance.ad.views.NativeVideoView of the Huawei ad SDK: the area
// where the ad's video plays; the placeholder ad has no video.
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NativeVideoView extends View {
    public NativeVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
