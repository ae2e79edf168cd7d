// Stand-in for the UMeng common SDK's UMConfigure (not available here): each call only logs its
// name and values with tag "UMeng".
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, int deviceType, String pushSecret) {
        Log.i("UMeng", "UMConfigure.init " + deviceType + " " + pushSecret);
    }

    public static void setLogEnabled(boolean enabled) {
        Log.i("UMeng", "setLogEnabled " + enabled);
    }

    public static void setProcessEvent(boolean enabled) {
        Log.i("UMeng", "setProcessEvent " + enabled);
    }
}
