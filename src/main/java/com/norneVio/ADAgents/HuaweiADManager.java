/*
 * Routes ad requests from one shared instance to two agents, chosen by the string type on each
 * ADParam. HuaweiAgent takes the splash, banner, interstitial and video types, and
 * HuaweiNativeAgent takes the native variants. init() must run first because it creates both
 * agents, and onPause, onResume, setActivity and the load, open and close methods use them without
 * a null check. initSDK starts the HiAd SDK once. While the user has not agreed to the protocol,
 * loadAD parks requests in mList, and a callback registered in initSDK replays them through loadAD
 * after agreement.
 */
package com.norneVio.ADAgents;

import android.app.Activity;

import com.huawei.openalliance.ad.inter.HiAd;
import com.norneVio.ADParam;
import com.norneVio.ADSourceParam;
import com.norneVio.HuaweiUtils.HuaweiInitUtil;
import com.norneVio.HuaweiUtils.SettingsUtil;
import com.selnoVio.EvtevelLoader;
import com.selnoVio.EvtevelLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HuaweiADManager {

    public String TAG = "HuaweiADManager";
    /**
     * Shared instance, created on the first getInstance call and returned on every later one.
     */
    public static HuaweiADManager mHuaweiADManager;
    public HuaweiAgent mHuaweiAgent;
    public HuaweiNativeAgent mHuaweiNativeAgent;
    public String mAppId;
    public boolean isInited;
    /**
     * Requests received before protocol agreement; the agree callback in initSDK passes each one
     * back to loadAD.
     */
    public List<ADParam>mList = new ArrayList<>();
    public static HuaweiADManager getInstance() {
        if (mHuaweiADManager == null) {
            mHuaweiADManager = new HuaweiADManager();
        }
        return mHuaweiADManager;
    }
    /**
     * Creates fresh agents on each call, replacing any earlier ones, and always returns true.
     */
    public boolean init() {
        mHuaweiAgent = new HuaweiAgent();
        mHuaweiNativeAgent = new HuaweiNativeAgent();
        return true;
    }

    public void onPause(Activity activity){
        mHuaweiNativeAgent.onPause(activity);
    }

    public void onResume(Activity activity){
        mHuaweiNativeAgent.onResume(activity);
    }

    /**
     * 初始化SDK
     *
     * @param appId
     */
    public void initSDK(String appId) {
        // isInited is set before any SDK work, so every later call, including those from
        // loadAdSource and openSplash, returns here and the first appId is kept.
        if (isInited) {
            return;
        }
        isInited = true;
        this.mAppId = appId;
        HiAd.getInstance(EvtevelLoader.mActivity).initLog(true , 4);
        // The callback is registered only when agreement is missing at this moment; if the
        // protocol is already agreed, loadAD never queues anything.
        if (!SettingsUtil.getInstance(EvtevelLoader.mActivity).isAgreeProtocol()) {
            // 同意协议后加载之前缓存的广告请求
            HuaweiInitUtil.addAgreeCallBack(new HuaweiInitUtil.AgreeCallBack() {
                @Override
                public void agree() {
                    if (mList.size() > 0) {
                        Iterator<ADParam> iterator = mList.iterator();
                        while (iterator.hasNext()) {
                            ADParam adParam = iterator.next();
                            loadAD(adParam);
                        }
                    }
                }
            });
        }
        HuaweiInitUtil.initMiSdk(EvtevelLoader.mActivity);
        // Stamped after initMiSdk returns; getInitTime reports 0 until initSDK has run.
        initTime = System.currentTimeMillis();
    }

    public String getAppId() {
        return mAppId;
    }

    public void checkAd(ADParam adParam){

    }
    public void loadAdSource(ADSourceParam adSourceParam) {
        initSDK(adSourceParam.getAppId());
    }

    //加载广告
    public void loadAD(ADParam adParam) {

        String type = adParam.getType();
        EvtevelLog.i(TAG, "loadAD type " + type);
        // Until agreement, the request is queued and nothing is dispatched; a "banner" request
        // made before agreement reaches loadBanner only when the agree callback runs.
        if (!SettingsUtil.getInstance(EvtevelLoader.mActivity).isAgreeProtocol()) {
            mList.add(adParam);
            return;
        }
        // Types not listed here are ignored. "plaque" and "plaqueVideo" both go to the same
        // interstitial loader on HuaweiAgent.
        switch (type) {
            case "splash": //开屏广告
                mHuaweiAgent.loadSplash(adParam);
                break;
            case "msg": //原生信息流广告
                mHuaweiNativeAgent.loadMsg(adParam);
                break;
            case "banner": //banner广告
                mHuaweiAgent.loadBanner(adParam);
                break;
            case "plaque": //插屏广告
                mHuaweiAgent.loadIntersitial(adParam);
                break;
            case "video": //激励视频广告
                mHuaweiAgent.loadVideo(adParam);
                break;
            case "natPlaque": //原生插屏全屏广告
                mHuaweiNativeAgent.loadIntersitial(adParam);
                break;
            case "plaqueVideo": //插屏视频全屏
                mHuaweiAgent.loadIntersitial(adParam);
                break;
            case "natBanner": //原生Banner
                mHuaweiNativeAgent.loadBanner(adParam);
                break;
            case "natVideo": //原生激励视频
                mHuaweiNativeAgent.loadVideo(adParam);
                break;

        }
    }

    /**
     * 打开广告
     */
    public void openAD(ADParam adParam) {
        String type = adParam.getType();
        EvtevelLog.i(TAG, "openAD type " + type + ",openType=" + adParam.getOpenType());
        // Unlike loadAD, this makes no agreement check; banners are opened with true as the second
        // argument.
        switch (type) {
            case "splash": //开屏广告
                mHuaweiAgent.openSplash(adParam);
                break;
            case "msg": //原生信息流广告
                mHuaweiNativeAgent.openMsg(adParam);
                break;
            case "banner": //banner广告
                mHuaweiAgent.openBanner(adParam,true);
                break;
            case "plaque": //插屏广告
                mHuaweiAgent.openIntersitial(adParam);
                break;
            case "video": //激励视频广告
                mHuaweiAgent.openVideo(adParam);
                break;

            case "natPlaque": //原生插屏全屏广告
                mHuaweiNativeAgent.openIntersitial(adParam);
                break;
            case "plaqueVideo": //插屏视频全屏
                mHuaweiAgent.openIntersitial(adParam);
                break;

            case "natBanner": //原生Banner
                mHuaweiNativeAgent.openBanner(adParam);
                break;
            case "natVideo": //原生激励视频
                mHuaweiNativeAgent.openVideo(adParam);
                break;
        }

    }

    /**
     * 关闭广告
     */
    public void closeAD(ADParam adParam) {

        String type = adParam.getType();
        EvtevelLog.i(TAG, "Close type " + type + ",openType=" + adParam.getOpenType());
        // Only four types have a close action; any other type, including "yuans", is only logged.
        switch (type) {
            case "banner": //banner广告
                mHuaweiAgent.closeBanner(adParam);
                break;
            case "msg": //原生信息流广告
                mHuaweiNativeAgent.closeMsg(adParam);
                break;
            case "natVideo": //原生激励视频
                mHuaweiNativeAgent.closeVideo(adParam);
                break;
            case "natBanner":
                mHuaweiNativeAgent.closeBanner(adParam);
            case "yuans": //原生大图
                break;

        }
    }
    public long initTime = 0;

    public long getInitTime() {
        return initTime;
    }

    /**
     * Usable before init(): it starts the SDK and, if none exists yet, builds a HuaweiAgent bound
     * to EvtevelLoader.mActivity.
     */
    public void openSplash(String sid,String appId,String key,String type) {
        initSDK(appId);
        if(mHuaweiAgent==null) {
            mHuaweiAgent = new HuaweiAgent();
            mHuaweiAgent.setActivity(EvtevelLoader.mActivity);
        }
        mHuaweiAgent.openSplash(sid, appId, key);
    }

    /**
     * Both agents must already exist, so this needs init() first.
     */
    public void setActivity(Activity activity) {

        mHuaweiAgent.setActivity(activity);
        mHuaweiNativeAgent.setActivity(activity);
    }
}
