package com.norneVio.ADAgents;

import android.os.Bundle;
import android.view.View;

import com.huawei.openalliance.ad.inter.INativeAdLoader;
import com.huawei.openalliance.ad.inter.NativeAdLoader;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;
import com.norneVio.ADDef;
import com.norneVio.ADManager;
import com.norneVio.BaseSplashAgent;
import com.norneVio.R;
import com.norneVio.adapter.HuaweiAdapter;

import java.util.List;
import java.util.Map;

/**
 * Full-screen splash ad for the code in its intent. It shows for SHOW_TIME, then hands over to
 * the game through goToMainActivity; without an ad by AD_TIME_OUT it hands over at once.
 */
public class HuaweiSplashAgent extends BaseSplashAgent {
    public static final int SHOW_TIME = 3000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!checkIDValid()) {
            return;
        }
        mHandler.sendEmptyMessageDelayed(MSG_GO_MAIN, AD_TIME_OUT);
        INativeAdLoader loader = new NativeAdLoader(this, new String[] {mCodeId});
        loader.setListener(new NativeAdListener() {
            @Override
            public void onAdFailed(int errorCode) {
                splashTJ(ADDef.TJ_REPORT, ADDef.TJ_REPORT_FAIL);
                loadError(mADParam);
            }

            @Override
            public void onAdsLoaded(Map<String, List<INativeAd>> ads) {
                List<INativeAd> adList = ads.get(mCodeId);
                if (adList == null || adList.isEmpty()) {
                    onAdFailed(-1);
                    return;
                }
                mHasLoaded = true;
                splashTJ(ADDef.TJ_REPORT, ADDef.TJ_REPORT_SUCC);
                showSplash(adList.get(0));
            }
        });
        loader.loadAds(HuaweiNativeAgent.DEVICE_TYPE, false);
    }

    public void showSplash(INativeAd ad) {
        setContentView(HuaweiNativeAgent.createAdView(this, R.layout.native_all_plaque, ad, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickedAD(mADParam);
                splashTJ(ADDef.TJ_CLICKED, ADDef.TJ_REPORT_SUCC);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipAD(mADParam);
            }
        }));
        splashTJ(ADDef.TJ_SHOW, ADDef.TJ_REPORT_SUCC);
        showAD(mADParam);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                timeOver(mADParam);
            }
        }, SHOW_TIME);
    }

    /**
     * The launch splash has no ADParam; it reports by its code as the splash position.
     */
    public void splashTJ(int type, int code) {
        if (mADParam == null) {
            ADManager.getInstance().onADSplashTJ(HuaweiAdapter.adapterName, type, code, mCodeId);
        }
    }

    /**
     * Handing over to the game ends the ad, so an ad opened through an ADParam is closed here.
     */
    @Override
    public void goToMainActivity(boolean openFailed) {
        super.goToMainActivity(openFailed);
        if (mADParam != null) {
            mADParam.setStatusClosed();
        }
    }
}
