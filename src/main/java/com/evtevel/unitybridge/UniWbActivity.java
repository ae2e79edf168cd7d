/*
 * Unity player activity that bridges game script calls to the platform SDK layers. Lifecycle
 * events are forwarded to EvtevelLoader, and 150 ms after creation init registers exit, ad and pay
 * callbacks. Those callbacks report back to Unity through UnitySendMessage as "name#status"
 * strings. Key input is ignored until a second delayed task, 4 s after creation, sets keyEnabled.
 * The static activity and currentAdName fields are shared between instance methods, static helpers
 * and the SDK callbacks.
 */
package com.evtevel.unitybridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.widget.Toast;

import com.google.extra.platform.Utils;
import com.norneVio.ADManager;
import com.norneVio.ADParam;
import com.lanreLio.BasePayAgent;
import com.lanreLio.PayManager;
import com.lanreLio.PayParams;
import com.melleTo.DataTJManager;
import com.selnoVio.CoreManagerNative;
import com.selnoVio.EvtevelLoader;
import com.selnoVio.EvtevelLog;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.evtevel.CoreNative;
import com.evtevel.Feedback;
import com.evtevel.Rank;
import com.evtevel.Signature;
import com.evtevel.UserAgreement;
import com.evtevel.ad.ADNative;
import com.evtevel.pay.PayNative;
import com.evtevel.tj.TJNative;
import com.evtevel.xyx.XYXNative;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ActivityNotice;
import unnamed.ActivityPage;
import unnamed.CDKey;
import unnamed.CoreManager;
import unnamed.FeeInfo;
import unnamed.SwitchConfig;
import unnamed.UserManager;

public class UniWbActivity extends UnityPlayerActivity {

    public static final String LOG_TAG = "wb.Unity";
    /**
     * Stays false until the 4000 ms task in onCreate calls setKeyEnable. Until then onKeyUp and
     * onKeyDown return false without calling super, so early key presses such as back are dropped.
     */
    public boolean keyEnabled = false;

    /**
     * Targets the Unity GameObject "ADManager" and its "AdClicked" method with the ad position
     * name as the message.
     */
    private void sendAdClicked(String adName){
        UnityPlayer.UnitySendMessage("ADManager", "AdClicked",adName);
    }

    /**
     * Assigned in onCreate, so it refers to the most recently created instance. The exit callback
     * and applicationExit finish the activity through this field rather than through this.
     */
    public static  Activity activity;
    /**
     * Name of the last ad opened through openAd, except for banner and yuans.
     * AdResultCallUnity(boolean) reports it and then resets it back to "defult".
     */
    public static String currentAdName = "defult";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        activity = this;

        // The focus-reset hook only logs and takes no focus action.
        EvtevelLoader.setOnResetGameFocus(new Runnable() {
            public void run() {
                EvtevelLog.d("AppActivity","Need RequestFocus");
            }
        });

        EvtevelLoader.activityOnCreate(this);
        // Runs init 150 ms after onCreate on the player view's thread. Callbacks are therefore
        // registered only after EvtevelLoader.activityOnCreate has run.
        mUnityPlayer.postDelayed(new Runnable() {
            @Override
            public void run() {

                UniWbActivity.this.init();
            }
        }, 150);

        // Enables key handling only after 4000 ms, which is well after init has been scheduled.
        mUnityPlayer.postDelayed(new Runnable() {
            @Override
            public void run() {

                EvtevelLog.d("AppActivity","setKeyEnable ");
                setKeyEnable();
            }
        }, 4000);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        EvtevelLoader.activityOnResume(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        EvtevelLoader.activityOnPause(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        EvtevelLoader.activityOnActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onDestroy()
    {
        // The loader is told about destruction before super.onDestroy, which is the reverse of the
        // other lifecycle forwards where super runs first.
        EvtevelLoader.activityOnDestroy(this);
        super.onDestroy();
    }

    @Override
    public void onRestart()
    {
        super.onRestart();
        EvtevelLoader.activityOnRestart(this);
    }

    @Override
    public void onBackPressed()
    {
        // Back presses never reach the default finish behaviour; they open the pay framework's
        // exit flow instead.
        PayNative.openExitGame();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        EvtevelLog.i(LOG_TAG, "onWindowFocusChanged" );
        EvtevelLoader.activityOnWindowFocusChanged(this, hasFocus);
    }
    

    @Override
    public boolean onKeyUp(final int keyCode,final KeyEvent event){
        // Logs the label only; the keyEnabled value is not appended.
        EvtevelLog.d("AdText","onKeyUp  keyEnabled = ");
        if(!keyEnabled){
            return false;
        }else {
            return  super.onKeyUp(keyCode,event);
        }

    }

    @Override
    public boolean onKeyDown(final int keyCode,final KeyEvent event){
        EvtevelLog.d("AdText","onKeyDown");
        if(!keyEnabled){
            return false;
        }

        // The loader gets the first chance at the back key. When it reports the key as handled,
        // super.onKeyDown is skipped and false is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (EvtevelLoader.onBackPressed()) {
                return false;
            }
        }
        return  super.onKeyDown(keyCode,event);
    }


    public void setKeyEnable(){
        keyEnabled = true;
    }
    
    
    //获取通道
    public String getChannel()
    {
        String channel = Utils.getChannel();
        // Collapses any channel name containing "google" to exactly "google", so "google_play"
        // becomes "google". All other channels are returned as reported.
        if(channel.contains("google")){
            channel = "google";
        }
        return channel;
    }

    //获取渠道号
    public String getLsn()
    {
        return Utils.get_lsn();
    }

    //获取游戏ID
    public String getPrjid()
    {
        return Utils.get_prjid();
    }

    //获取渠道ID
    public String getAppid()
    {
        return Utils.get_appid();
    }

    //获取应用版本号
    public String getVerName()
    {
        return Utils.get_app_ver();
    }

    //获取包名
    public String  getPkgName()
    {
        return Utils.get_package_name();
    }

    //获取imsi
    public String  getImsi()
    {
        return Utils.get_imsi();
    }

    //获取imei
    public String  getImei()
    {
        return Utils.get_imei();
    }

    //获取uuid
    public String  getUuid()
    {
        return Utils.get_uuid();
    }

    public String  getAppKey()
    {
        return Utils.get_appkey();
    }

    //显示一个toast，目前固定为toast.length_short
    public void showToast(final String value)
    {
        // Posts to the UI thread, so it can be called from any thread. The duration is always
        // LENGTH_SHORT.
        UniWbActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(UniWbActivity.this, value, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //网络状态
    public int  getNetState()
    {
        return Utils.get_net_state();
    }

    //初始化
    public void init()
    {
        // The core layer is initialised before any callbacks are registered.
        CoreNative.init();
        // Exit sequence: notify the core layer, finish the static activity, then end the whole
        // process with System.exit(0).
        PayNative.setGameExitCallback(new Runnable() {
            @Override
            public void run() {
                CoreNative.gameExit();
                UniWbActivity.activity.finish();
                System.exit(0);
            }
        });

        // Only onOpenResult and onClicked reach Unity; status changes and coin requests are logged
        // only.
        ADNative.setAdResultCallback(new ADManager.AdParamCallback() {

            @Override
            public void onStatusChanged(ADParam param, int status) {
                EvtevelLog.d(LOG_TAG, "onStatusChanged");
            }

            @Override
            public void onRequestAddGameCoin(ADParam param, int addNum, int oldNum,String orderNo) {
                EvtevelLog.d(LOG_TAG, "onRequestAddGameCoin");
            }

            @Override
            public void onOpenResult(ADParam param, int result) {
                EvtevelLog.d(LOG_TAG, "onOpenResult:"+result);
                // Result 0 counts as success and sends "position#true"; any other value sends
                // "position#false". The position name comes from param, while currentAdName
                // appears only in the log and is not reset here.
                if(result == 0){
                    AdResultCallUnity(true, param.getPositionName());
                    EvtevelLog.d(LOG_TAG,getCurrentAdName()+" is watch successed!");

                }else{
                    AdResultCallUnity(false, param.getPositionName());
                    EvtevelLog.d(LOG_TAG,getCurrentAdName()+" is watch failed!");
                }
            }

            @Override
            public void onClicked(ADParam param) {
                notifyAdClicked(UniWbActivity.this,param.getPositionName());
                EvtevelLog.d(LOG_TAG,"onClicked "+param.getPositionName());
            }
        });

        PayNative.setPayResultCallback(new PayManager.PayCallback() {
            @Override
            public void onPayFinish(final PayParams params) {

                int pay_id = params.getPayId();
                // Maps pay result codes 0, 1 and 2 to states "1", "2" and "3", which
                // PayResultCallUnity turns into success, fail and cancel. Other codes send
                // nothing. For example, result 1 for pay id 7 sends "7#Payfail".
                switch (params.getPayResult()) {
                    case 0: {
                        PayResultCallUnity("1", pay_id);
                    }
                        break;
                    case 1: {
                        PayResultCallUnity("2", pay_id);
                    }
                        break;
                    case 2: {
                        PayResultCallUnity("3", pay_id);
                    }
                        break;
                    default:
                        break;
                }



            }

            @Override
            public void onInitPayAgentFinish(BasePayAgent basePayAgent) {

            }
        });
    }


    public void openExitGame()
    {
        EvtevelLog.d("wb.Unity","openExitGame");
        // Opens both the pay framework's exit flow and the "exit_game" ad position.
        PayNative.openExitGame();
        ADNative.openAd("exit_game");
    }

    public void openMoreGame()
    {
        //调用更多
        PayNative.openMoreGame();
    }

    public void openUserAgreement()
    {
        //打开用户协议（公司和版本号）
        UserAgreement.open();
    }

    public  boolean isAdTypeExist(String adName)
    {
        return ADNative.isAdTypeExist(adName);
    }

    public boolean isAdReady(String name){
        EvtevelLog.i(LOG_TAG,"isAdReady name = "+name);
        return ADNative.isAdReady(name);
    }

    public void openUserAgreementNoCompany()
    {
        //打开用户协议（只有版本号）
        CoreManagerNative.openUserAgreementNoCompany();
    }

    public void openUserAgreementByWeb()
    {
        //打开用户协议（web）
        CoreManagerNative.openUserAgreementByWeb();
    }

    public void openPrivacyPolicy()
    {
        //打开用户隐私协议（web）
        CoreManagerNative.openProtocolByWeb();
    }

    public boolean isPayReady()
    {
       // True only when the default fee table has more than one item; a table with exactly one
       // item reports false, the same as having no table.
       FeeInfo info = PayNative.getDefaultFeeInfo();
       if(info != null)
       {
           return info.getFeeItemNumber() > 1;
       }
        return false;
    }



    public boolean isSupportExit()
    {
        return PayNative.isExitGame();
    }

    public boolean isBillingPointExist(String feePoint)
    {
        //判断该次计费点是否存在
        try
        {
            // The parse test rejects non-numeric or out-of-int-range input before any lookup. For
            // example, "12a" returns false without touching the fee table.
            Integer.valueOf(feePoint);
        }
        catch(Exception ex)
        {
            return  false;
        }

        FeeInfo info = PayNative.getDefaultFeeInfo();
        if(info != null)
        {
            // True only when the default pay type's fee table exists and holds an item for this
            // numeric pay id.
            FeeInfo.FeeItem item =  info.getFeeItem(Integer.parseInt(feePoint));
            if(item != null)
            {
                return true;
            }else {
                return false;
            }
        }
        return false;
    }


    public boolean isMoreGameBtn()
    {
        //判断是否存在更多游戏按钮
        return PayNative.isMoreGame();
    }

    public boolean isAdBeOpenInLevel(String adName,int level)

    {

        //判断是否在多少级后开启广告
        boolean bOpenInLevel = ADNative.isAdBeOpenInLevel(adName,level);
        // Result comes from the ad layer's per-position level rule for the given level; this
        // method just logs and returns it.
        EvtevelLog.i(LOG_TAG,"AdName isAdBeOpenInLevel " + bOpenInLevel +"---nameAd "+adName+"---"+level);
        return bOpenInLevel;
    }

    public int  getVideoLimitOpenNum(){
        return  ADNative.getVideoLimitOpenNum();
    }
    public void openActivityNotice()
    {
        //打开公告
        ActivityNotice.open();
    }

    public void openActivityPage()
    {
        //打开活动界面
        ActivityPage.open();
    }

    public void openRank()
    {
        //打开排行榜
        Rank.open();
    }

    public void sumbitRankData(String rankName, int score, int level, int stage, int time)
    {
        //提交排行榜数据
        Rank.submit(score, level, stage, time);
    }

    public void openFeedback()
    {
        //打开反馈
        Feedback.open();
    }

    public void openAppraise()
    {
        EvtevelLog.e("wb.Unity","openAppraise");
        PayNative.openAppraise();
    }

    public void openMarket(String packageName)
    {
        EvtevelLog.e("wb.Unity","openMarket: package_name=" + packageName);
        PayNative.openMarket(packageName);
    }

    public void shockPhone()
    {

        // Vibrates for a fixed 100 ms.
        Vibrator vibrator = (Vibrator)this.getSystemService(this.VIBRATOR_SERVICE);
        vibrator.vibrate(100);

    }

    public String getSignature()
    {
        return Signature.nativeSignature();
    }

    public void openInnerUrl(String url)
    {
        CoreManagerNative.openInnerUrl(url);
    }

    //数据统计
    public void onPageStart(String pageName)
    {
        DataTJManager.getInstance().onPageStart(pageName);
    }

    public void onPageEnd(String pageName)
    {
        DataTJManager.getInstance().onPageEnd(pageName);
    }

    public void startLevel(String levelId)
    {
        DataTJManager.getInstance().startLevel(levelId);
    }

    public void finishLevel(String levelId, String status)
    {
       DataTJManager.getInstance().finishLevel(levelId,status);
    }

    public void failLevel(String levelId, String reason)
    {
        DataTJManager.getInstance().failLevel(levelId,reason);
    }

    public void TJCustomEvent(String eventId)
    {
        TJNative.event(eventId);
    }

    public void TJCustomEvent(String eventId, String params)
    {
        TJNative.event(eventId,params);
    }

    public void TJCustomEvent(String eventId, HashMap<String, String> paramMap){

        TJNative.event(eventId,paramMap);
    }

    
    public void TJEventValue(String eventId, HashMap<String, String> paramMap,  int value)
    {
        TJNative.eventValue(eventId,paramMap,value);
    }

    public void TJPay(double money, double coin, int source)
    {
        TJNative.pay(money,coin,source);
    }
    
    public void TJPayAndBuy(double money,  String item, int amount,  double price, int source)
    {
        TJNative.pay(money,item,amount,price,source);
    }
    
    //报名计费
    public void orderPay(int pay_id)
    {
        EvtevelLog.d(LOG_TAG,"orderPay");
        PayNative.orderPay(pay_id);
    }

    public void orderPay(int pay_id, String pay_attribute)
    {
        PayNative.orderPay(pay_id, pay_attribute);
    }

    public void orderPay(int pay_id, int pay_type, String pay_attribute)
    {
        PayNative.orderPay(pay_id, pay_type, pay_attribute);
    }

    /**
     * Bypasses fee-table lookup entirely: the caller's price and pay type go straight to the
     * native order call.
     */
    public void orderPayWithType(int pay_id, int price, int pay_type, String pay_attribute)
    {
        EvtevelLog.e("wb.Unity","orderPayWithType: pay_id=" + pay_id + " pay_type=" + pay_type);

        PayNative.orderPay(pay_id, price, pay_type, pay_attribute);
    }

    /**
     * Sends "payId#Paysuccess", "payId#Payfail" or "payId#Paycancel" to the Unity object
     * "PayManager", method "PayCheckCallBack". Any other state sends the literal "defult".
     */
    public void PayResultCallUnity(String state,int payid) {

        String str = "defult";

        if(state.equals("1")){
            str = payid+"#Paysuccess";
        }else if(state.equals("2")){
            str = payid+"#Payfail";
        }else if(state.equals("3")){
            str = payid+"#Paycancel";
        }
        UnityPlayer.UnitySendMessage("PayManager", "PayCheckCallBack", str);
    }


    //打开广告
    public void openAd(String name){
         // Banner and yuans opens do not overwrite currentAdName, so a pending video ad's name
         // survives a banner being shown in the meantime.
         if(!name.equals("banner") && !name.equals("yuans")){
            currentAdName = name;
         }
        ADNative.openAd(name);

        EvtevelLog.i(LOG_TAG,"AdName is " + name);
    }

    //打开指定坐标广告
    public void openAd(String name,int x,int y,int width,int height){
        // The positioned variant records every name, including banner, unlike the single-argument
        // openAd.
        currentAdName = name;
        ADNative.openAd(name,x,y,width,height);
        EvtevelLog.d(LOG_TAG,"AdName is " + currentAdName);
    }



    //打开指定坐标广告，不记录当前广告名称
    public void openYsAd(String name,int x,int y,int width,int height){
        // Identical to the positioned openAd except that currentAdName is left unchanged.
        ADNative.openAd(name,x,y,width,height);
    }

    //关闭广告
    public  void closeAd(String name){

        ADNative.closeAd(name);
    }

    public String getAdPositionParam(String adPositionName, String key)
    {
        return ADNative.getAdPositionParam(adPositionName,key);
    }

    //以当前广告名称回调结果，并重置当前广告名称
    public void AdResultCallUnity(boolean param) {

        String str = "defult";
        if(param){
            // Reports the stored name, for example "reward#true". The name is then reset, so a
            // second call without a new openAd sends "defult#true" or "defult#false".
            str = String.format("%s#true",currentAdName);
        }else
        {
            str = String.format("%s#false",currentAdName);
        }
        EvtevelLog.i(LOG_TAG,"params is " + str);
        currentAdName = "defult";
        UnityPlayer.UnitySendMessage("ADManager", "VideoCallBack", str);
    }

    public void AdResultCallUnity(boolean param, String name) {

        String str = "defult";
        if(param){
            // Uses the caller's name and leaves currentAdName untouched; the SDK's onOpenResult
            // uses this form.
            str = String.format("%s#true",name);
        }else
        {
            str = String.format("%s#false",name);
        }
        EvtevelLog.i(LOG_TAG,"params is " + str);
        UnityPlayer.UnitySendMessage("ADManager", "VideoCallBack", str);
    }
    //获取当前正在播放的视频广告名称
    public static String getCurrentAdName(){
        return currentAdName;
    }

    //通知Unity广告被点击
    public static void notifyAdClicked(UniWbActivity unityActivity,String name){
        unityActivity.sendAdClicked(name);
    }

    //登录
    public void login(int loginType) {

        UserManager.login(loginType, new UserManager.ResultListener() {
            @Override
            public void onResult(HashMap<String, String> userInfo) {

                String loginReason = userInfo.toString();
                EvtevelLog.d(LOG_TAG,loginReason);

                // Login succeeds only when retCode is exactly "1". A missing key or any other
                // value sends "false" to the Unity object "SocialManager", method "LoginCallBack".
                if (userInfo.get("retCode") != null && userInfo.get("retCode").equals("1"))
                {
                    loginResultCallUnity(true);
                }else{
                    loginResultCallUnity(false);
                }
            }
        });
    }


    //获取用户信息
    public void getUserInfo(int loginType)
    {
        UserManager.updateUserInfo(loginType, new UserManager.ResultListener() {
            @Override
            public void onResult(HashMap<String, String> userInfo) {

                String userInfoResion = userInfo.toString();
                EvtevelLog.d(LOG_TAG,userInfoResion);
                // Success requires a non-empty openid. The whole map's toString is sent with a
                // "#true" or "#false" suffix, for example "{openid=abc}#true".
                if ( userInfo.get("openid")!= null && userInfo.get("openid").length()> 0) {

                    getUserInfoResultCallUnity(true, userInfoResion);
                }else {
                    getUserInfoResultCallUnity(false, userInfoResion);
                }
            }
        });
    }


    //登录并获取用户信息
    public void loginAndGetUserInfo(int loginType)
    {
        UserManager.loginAndUpdateInfo(loginType, new UserManager.ResultListener() {
            @Override
            public void onResult(HashMap<String, String> userInfo) {

                String userInfoResion = userInfo.toString();
                // Stricter than the separate calls above: success requires both retCode equal to
                // "1" and a non-empty openid.
                if (userInfo.get("retCode") != null && userInfo.get("retCode").equals("1") &&
                        userInfo.get("openid") != null && userInfo.get("openid").length() > 0)
                {
                    getUserInfoResultCallUnity(true, userInfoResion);
                }else{
                    getUserInfoResultCallUnity(false, userInfoResion);
                }

            }
        });
    }

    public void loginResultCallUnity(boolean param) {

        String str = "defult";
        if(param){
            str = "true";
        }else
        {
            str = "false";
        }

        UnityPlayer.UnitySendMessage("SocialManager", "LoginCallBack", str);
    }


    //获取用户信息回调
    public void getUserInfoResultCallUnity(boolean param, String reason) {

        String str = "defult";
        if(param){
            str = String.format("%s#true",reason);
        }else
        {
            str = String.format("%s#false",reason);
        }

        UnityPlayer.UnitySendMessage("SocialManager", "GetUserInfoCallBack", str);
    }

    //share
    public void share(HashMap<String, String> param) {
        UserManager.share(param);
    }

    //小程序
    public void openMiniProgram(String miniProgramID, String path)
    {
        UserManager.openMiniProgram(miniProgramID,path);
    }

    //获取计费相关信息
    public  String getDefaultFeeInfo(){
        FeeInfo info = PayNative.getDefaultFeeInfo();
        String localFeeInfos = "";
        if(info != null)
        {
            // Returns an empty string when the default pay type has no fee info, otherwise the fee
            // table's own string form.
            localFeeInfos = info.getFeeInfoString();
        }
        return localFeeInfos;
    }

    public int getMarketType()
    {
        return PayNative.getMarketType();
    }

    // 获取默认计费类型
    public int getDefaultPayType(){
        return PayNative.getDefaultPayType();
    }
    //获取按钮信息
    public int getButtonType(int payType) {
        return PayNative.getButtonType(payType);
    }
    public  int getGiftCtrlFlagUse(int payType){
        return PayNative.getGiftCtrlFlagUse(payType);
    }

    public void openDialogWeb(String url, String title) {
        CoreManagerNative.openDialogWeb(url,title);
    }

    public void openActivityWeb(String url, String title) {
        CoreManagerNative.openActivityWeb(url,title);
    }

    public void exposure(String gameName, String position) {
        XYXNative.exposure(gameName,position);
    }

    public String nativeGetConfigString() {
        return XYXNative.nativeGetConfigString();
    }

    public String getGameList() {
        ArrayList<String> list = XYXNative.getConfig().getGameList();
        StringBuilder sb = new StringBuilder();
        // Joins names with commas and no trailing separator, so [a, b, c] becomes "a,b,c" and an
        // empty list gives "".
        for (int i = 0, size = list.size(); i < size; i++) {
            sb.append(list.get(i));
            if (i+1 < size) {
                sb.append(',');
            }
        }
        return sb.toString();
    }

    //redpacket开关
    public String getRedPacketSwitch(){
        return SwitchConfig.getValueForKey("redpacket");
    }

    //audit开关
    public boolean getAuditSwitch(){
        // Audit is reported as on only when the switch value is exactly "0".
        return SwitchConfig.getValueForKey("audit").equals("0");
    }

    //自定义开关
    public String getCustomSwitch(String key){
        return SwitchConfig.getValueForKey(key);
    }

    public void useCDKey(String cdkey) {
        CDKey.use(cdkey, new CDKey.Listener() {
            @Override
            public void onFinish(CDKey.Result result) {
                // Whatever message the CD key result carries is shown as a short toast on the UI
                // thread.
                showToast(result.message);
            }
        });
    }

    public boolean CDKeyIsSupport() {
        return CDKey.isSupport();
    }

    public void setGameName(String gameName) {
        CoreNative.SetGameName(gameName);
    }

    public void cancleNotification(int notificationId) {
        CoreManagerNative.cancleNotification(notificationId);
    }

    public void notifyNotification(int notificationId, String text, long time, int type, HashMap<String, String> params) {
        CoreManagerNative.notifyNotification(notificationId,text,time,type,params);
    }

    public void applicationExit() {
        // Finishes the static activity rather than this one, then ends the process without running
        // the exit callback's core notification.
        activity.finish();
        System.exit(0);
    }

    public void downloadApp(String url){
        CoreManager.getInstance().downloadApp(url);
    }
}
