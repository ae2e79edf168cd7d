/*
 * Bridges native code and the Java ADManager singleton. Requests arrive as JSON-object strings or
 * string maps and become ADSourceParam or ADParam objects. Each ADParam is kept in the static
 * params map under its id, so later check, open and close requests that carry "id" can find it.
 * init installs one ADManager callback that reports status changes, clicks, coin requests and open
 * results to native methods, and passes status, click and coin events on to the registered Java
 * callbacks. Opens and closes synchronize on the ADParam before checking its status.
 */
package com.norneVio;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.wb.plugin.PluginManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ADManagerNative {
    /**
     * Filled by loadAd and emptied per entry when a param reaches Closed status or closeAd accepts
     * it.
     */
    public static HashMap<Integer,ADParam> params = new HashMap<Integer,ADParam>();
    /**
     * Extra listeners. They get status, click and coin events after native code does, and open
     * results only through openResult.
     */
    public static List<ADManager.AdParamCallback> callbacks = new ArrayList<ADManager.AdParamCallback>();
    public static SplashOpenResult splashOpenResult = null;

    public static HashMap getParams() {
        return params;
    }

    public static interface SplashOpenResult{
        void onResult(int result);
    }

    public static void addADResultCallback(ADManager.AdParamCallback callback){
        callbacks.add(callback);
    }
    public static List getCallbacks(){return callbacks;}

    /**
     * Only one splash listener is kept; each call replaces the previous one.
     */
    public static void setSplashOpenResult(SplashOpenResult r){
        splashOpenResult = r;
    }
    /**
     * Does nothing when no listener is set.
     */
    public static void splashOnResult(int result){
        if( splashOpenResult != null )
            splashOpenResult.onResult(result);
    }
    
    /**
     * The callback is registered before ADManager.init runs.
     */
    public static void init(){
        ADManager.getInstance().setAdParamCallback(new ADManager.AdParamCallback() {
            @Override
            public void onStatusChanged(ADParam param, int newStatus) {
                // The param is removed before native code is told, so later requests with that id
                // find nothing.
                if( newStatus == ADParam.ADItemStaus_Closed ){
                    params.remove(param.getId());
                }
                nativeSetSourceItemStatus(param.getId(), newStatus);
                if( callbacks.size() > 0 ){
                    for(ADManager.AdParamCallback callback : callbacks){
                        callback.onStatusChanged(param,newStatus);
                        
                    }
                }
            }

            @Override
            public void onOpenResult(ADParam param, int result) {
                nativeOpenResult(param.getId(), result);
            }

            @Override
            public void onClicked(ADParam param) {
                nativeOnAdClicked(param.getId());
                if( callbacks.size() > 0 ){
                    for(ADManager.AdParamCallback callback : callbacks){
                        callback.onClicked(param);
                    }
                }
            }

            @Override
            public void onRequestAddGameCoin(ADParam param, int coin, int coinType, String adType){
                nativeAddGameCoin(param.getId(), coin, coinType, adType);
                if( callbacks.size() > 0 ){
                    for(ADManager.AdParamCallback callback : callbacks){
                        callback.onRequestAddGameCoin(param,coin,coinType,adType);
                    }
                }
            }
        });
        ADManager.getInstance().init();
    }

    public static void loadAdSource(HashMap<String,String> dt) {
        ADSourceParam sp = new ADSourceParam(dt);
        ADManager.getInstance().loadAdSource(sp);
    }
    public static void loadAdSource(String data){
        loadAdSource(string2Map(data));
    }
    /**
     * The param is registered under its id before loading starts. A param with the same id
     * replaces the earlier one.
     */
    public static void loadAd(HashMap<String,String> dt) {
        ADParam param = new ADParam(dt);
        params.put(param.getId(),param);
        ADManager.getInstance().loadAd(param);
    }
    public static void loadAd(String data) {
        loadAd(string2Map(data));
    }

    /**
     * Returns null when the map or "id" is missing or no param is registered under it. A
     * non-numeric id throws NumberFormatException.
     */
    public static ADParam findParam(HashMap<String,String> dt){
        if(dt == null)return null;
        String paramId = dt.get("id");
        if( paramId == null ) return  null;
        return params.get(Integer.parseInt(paramId));
    }
    public static void checkAd(HashMap<String,String> dt) {
        ADParam param = findParam(dt);

        if( param != null ) {
            synchronized(param) {
                ADManager.getInstance().checkAd(param);
            }
        }
    }
    public static void checkAd(String data) {
        checkAd(string2Map(data));
    }
    /**
     * Acts only while the param is Opening or Opened. It copies the incoming "status" value into
     * the param, unregisters it, then asks ADManager to close it. Other states are ignored.
     */
    public static void closeAd(HashMap<String,String> dt) {
        ADParam originalParam = findParam(dt);
        if( originalParam != null ) {
            synchronized(originalParam) {
                int paramStatus = originalParam.getStatus();
                if( paramStatus == ADParam.ADItemStaus_Opening
                        || paramStatus == ADParam.ADItemStaus_Opened
                ) {
                    originalParam.setValue("status",dt.get("status"));
                    params.remove(originalParam.getId());
                    ADManager.getInstance().closeAd(originalParam);
                }
            }
        }
    }
    public static void closeAd(String data) {
        closeAd(string2Map(data));
    }
    /**
     * Acts only after LoadSuccess. It merges every incoming key into the param, overwriting
     * existing ones, marks a self show, then opens the ad.
     */
    public static void openAd(HashMap<String,String> dt) {
        ADParam originalParam = findParam(dt);
        if( originalParam != null ) {
            synchronized(originalParam) {
                int paramStatus = originalParam.getStatus();
                if( paramStatus == ADParam.ADItemStaus_LoadSuccess ) {
                    originalParam.params.putAll(dt);
                    originalParam.selfShow();
                    ADManager.getInstance().openAd(originalParam);
                }
            }
        }
    }
    public static void openAd(String data) {
        openAd(string2Map(data));
    }
    /**
     * The param passed to the callbacks may be null when the id is not registered. Native code is
     * not told here.
     */
    public static void openResult(String data,int result){
        ADParam originalParam = findParam(string2Map(data));

        if( callbacks.size() > 0 ){
            for(ADManager.AdParamCallback callback : callbacks){
                callback.onOpenResult(originalParam, result);
            }
        }
    }

    /**
     * Appends the callback like addADResultCallback; it does not replace earlier ones.
     */
    public static void setADResultCallback(ADManager.AdParamCallback c){
        addADResultCallback(c);
    }
    /**
     * Removes all earlier listeners, so only this callback stays.
     */
    public static void setSingleADResultCallback(ADManager.AdParamCallback c){
        if( callbacks != null )
            callbacks.clear();
        addADResultCallback(c);
    }

    /**
     * Reads every value with getString, so {"id":5,"type":"video"} becomes id "5" and type
     * "video". Invalid JSON is printed and yields an empty map.
     */
    public static HashMap<String,String> string2Map(String data){
        HashMap<String,String> dt = new HashMap<String,String>();
        try{
            JSONObject jo = new JSONObject(data);

            JSONArray keys = jo.names();
            for(int i=0;keys != null && i<keys.length();++i)
                dt.put(keys.getString(i),jo.getString(keys.getString(i)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dt;
    }


    public static void setMsgColor(int color) {
        ADManager.getInstance().setMsgColor(color);
    }
    
    public static native void nativeOnAdClicked(int id);

    public static native void nativeSetSourceItemStatus( int id, int newStatus);
    public static native void nativeSetSourceItemManualCheckStatus( int id);

    public static native String nativeGetProperty(String key);
    public static native boolean nativeIsAwakenADSuitable();
    public static native void nativeGameAwaken();
    public static native int getClickLimitNum();
    public static void setProperty(String key,String data){ }
    public static native void nativeADTJ( int id,int type,int result );

    public static native void nativeOpenResult( int id,int result );
    public static native void nativeEventChanged( int id,int event );
    public static native String nativeGetPositionName( int id );
    public static native void nativeAddGameCoin(int id,int coin,int coinType,String adType);

    
    /**
     * A null or empty native property gives BannerVAlignment_BUTTOM, which is 2. A non-numeric
     * value throws NumberFormatException.
     */
    public static int getBannerVAlignment(){
        String sVal = nativeGetProperty("BannerVAlignment");
        if( sVal != null && sVal.length() > 0){
            return Integer.parseInt(sVal);
        }
        return ADDef.BannerVAlignment_BUTTOM;
    }
    /**
     * A null or empty property gives BannerHAlignment_CENTER, which is 1.
     */
    public static int getBannerHAlignment(){
        String sVal = nativeGetProperty("BannerHAlignment");
        if( sVal != null && sVal.length() > 0){
            return Integer.parseInt(sVal);
        }
        return ADDef.BannerHAlignment_CENTER;
    }
    /**
     * Needs ADManager's activity to be set. On API 17 and above, getRealMetrics reports the full
     * display, system bars included; older versions use getMetrics. Sizes are returned as decimal
     * strings under "width" and "height".
     */
    public static HashMap<String,String> getScreenSize(){
        DisplayMetrics metric = new DisplayMetrics();
        WindowManager wm = (WindowManager)ADManager.getInstance().activity.getSystemService(Activity.WINDOW_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            wm.getDefaultDisplay().getRealMetrics(metric);
        else
            wm.getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;
        int height = metric.heightPixels;
        HashMap<String,String> screenSize = new HashMap<>();
        screenSize.put("width",String.valueOf(width));
        screenSize.put("height",String.valueOf(height));
        return screenSize;
    }
    public static String getSupportAgents(){
        return ADManager.getInstance().getSupportAgents();
    }
    /**
     * Passes the name and bytes straight to PluginManager's copyAndInstall.
     */
    public static void copyAndInstall(String name,byte[] data){
        PluginManager.getInstance().copyAndInstall(name,data);
    }
}
