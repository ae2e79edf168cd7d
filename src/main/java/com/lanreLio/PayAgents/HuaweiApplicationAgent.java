/*
 * Registers the application with the Huawei mobile services SDK when the app is created, then
 * reports initialization as finished; it declares pay type 113 and does nothing on base-context
 * attach.
 */
package com.lanreLio.PayAgents;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.lanreLio.BasePayApplicationAgent;

public class HuaweiApplicationAgent extends BasePayApplicationAgent {

    public static final String AGENTNAME = "HuaweiApplication";
    public static final String TAG = "HuaweiApplicationAgent";

    @Override
    public int getPayType() {
        return 113;
    }
    @Override
    public void onCreate(Application app) {
        Log.d(TAG, "init huawei sdk");
        HuaweiMobileServicesUtil.setApplication(app);
        // Runs only after setApplication, so the base agent is marked finished once the SDK holds
        // the application.
        onInitFinish();
    }
    @Override
    public void attachBaseContext(Application app, Context baseContext) {
    }
}
