package com.norneVio.ADAgents;

import android.content.Intent;

import com.norneVio.ADDef;
import com.norneVio.ADManager;
import com.norneVio.ADParam;

/**
 * Splash, banner, plaque and video ads of the Huawei ad SDK. The SDK serves them as native ads,
 * so they load and show as the native agent's; the splash shows in HuaweiSplashAgent.
 */
public class HuaweiAgent extends HuaweiNativeAgent {

    /**
     * The splash screen loads its own ad when it opens.
     */
    public void loadSplash(ADParam param) {
        ADManager.getInstance().onADTJ(param, ADDef.TJ_REPORT, ADDef.TJ_REPORT_SUCC);
        param.setStatusLoadSuccess();
    }

    public void openSplash(ADParam param) {
        startSplash(param.getCode(), HuaweiADManager.getInstance().getAppId(), param);
    }

    /**
     * The launch splash: no ADParam, reported through ADManager.onADSplashTJ.
     */
    public void openSplash(String sid, String appId, String key) {
        startSplash(sid, appId, null);
    }

    public void openBanner(ADParam param, boolean show) {
        openBanner(param);
    }

    public void startSplash(String code, String appId, ADParam param) {
        Intent intent = new Intent(mActivity, HuaweiSplashAgent.class);
        intent.putExtra(ADDef.AD_CODE, code);
        intent.putExtra(ADDef.AD_APPID, appId);
        intent.putExtra(ADDef.AD_PARAM, param);
        mActivity.startActivity(intent);
    }
}
