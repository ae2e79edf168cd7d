/*
 * Base for payment agents: it loads billing-point data from an XML file whose name the subclass
 * supplies, tracks initialization state, and forwards completion events to the PayManager
 * singleton. A subclass implements init and pay, calls onInitFinish once ready, and calls
 * onPayFinish with each result, while the lifecycle hooks are empty defaults. mActivity must be
 * set, either through initFeeInfo(Context) or directly, before showText runs.
 */
package com.lanreLio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import unnamed.FeeInfo;
import unnamed.PayAgentRecord;

public abstract class BasePayAgent
{
    public FeeInfo mFeeInfo = null;//计费点信息 
    public boolean mIsInited = false; //是否初始化了
    public boolean mInitFinished = false;//初始化是否完成
    public PayAgentRecord mPayAgentRecord = null;//日志管理器
    public Activity mActivity = null;

    public FeeInfo getFeeInfo() { return mFeeInfo; }

    public String getFeeInfoString()
    {
        return mFeeInfo.getFeeInfoString();
    }
    //是否有该组别的计费对象
    public boolean haveFeeItem(int itemGroupID)
    {
        // Unlike the two-argument overload this does not check mFeeInfo, so initFeeInfo must have
        // run first.
        return mFeeInfo.getFeeItemList(itemGroupID) != null;
    }
    public boolean haveFeeItem(int itemGroupID,int price)
    {
        if(mFeeInfo == null){
            return false;
        }
        return mFeeInfo.getFeeItem(itemGroupID,price) != null;
    }

    // 初始化入口
    public boolean initFeeInfo(Context context)
    {
        // Keeps the first Activity seen; a later call with another Activity does not replace it.
        if(mActivity == null && context != null && context instanceof Activity){
            mActivity = (Activity)context;
        }
        return initFeeInfo(context, getFeeInfoFileName());
    }

    public boolean initFeeInfo(Context context, String xmlFilename)
    {
        // Each call replaces any previously loaded fee data, and the result is true whatever the
        // file held.
        mFeeInfo = new FeeInfo();
        mFeeInfo.loadXmlFile(context, xmlFilename);
        if(mFeeInfo.getFeeItemNumber() > 0) {}
        return true;
    }

    // By derived class
    public abstract boolean init(Activity activity);
    public abstract void pay(Activity activity, PayParams pay);
    public void reportUserGameInfo(
        String chid,
        String mGameLevel,
        int level,
        String gameServer,
        String roleName,
        String gameVersion,
        int status,
        int vipLevel,
        String ext) {}

    //是否支持登录,默认是不需要登录的
    public boolean isSupportLogin(){
        return false;
    }

    public boolean isInited()
    {
        return mIsInited;
    }
    public boolean isInitFinished(){return mInitFinished;}
    public String getMarketPackage(){ return "";}

    // By Subclass
    public abstract int getPayType();
    public abstract int getPayAttribute();
    public abstract String getFeeInfoFileName();

    // By Activity basic function
    public void onStart(Activity activity){}
    public void onResume(Activity activity){}
    public void onPause(Activity activity){}
    public void onStop(Activity activity){}
    public void onRestart(Activity activity){}
    public void onDestroy(Activity activity){}
    public void onNewIntent(Intent intent){}
    public void onActivityResult(Activity activity,int requestCode, int resultCode, Intent data){}

    public void showText(final String text){
        // Posts to the UI thread because a Toast must be shown there, which lets callers use this
        // from any thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mActivity,text,Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 初始化finish 后的回调
    public void onInitFinish()
    {
        // Both flags are set together here, so from this point on isInited and isInitFinished
        // report the same value.
        mIsInited = true;
        mInitFinished = true;
        PayManager.getInstance().onInitPayAgentFinish(this);
    }

    public void onPayFinish(PayParams pay)
    {
        // The record is optional; the PayManager notification happens whether or not one is
        // attached.
        if(mPayAgentRecord != null)
            mPayAgentRecord.recordOnPayFinish(pay);
        PayManager.getInstance().onPayFinish(pay);
    }
}
