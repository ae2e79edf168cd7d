package com.norneVio;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.norneVio.utils.WeakHandler;

public class BaseSplashAgent extends Activity
  implements WeakHandler.IHandler
{
  public static final int DEFAULT = 0;
  public static final int CLICKED = 1;
  public static final int CLICKEDPAUSE = 2;
  public static final int DEFAULTPAUSE = 3;
  public static final int AD_TIME_OUT = 5000;
  public String TAG = "";
  public WeakHandler mHandler = new WeakHandler(this);
  public boolean isChecked = false;
  public ADParam mADParam = null;
  public String mCodeId = "";
  public String mAppId = "";
  public int mJumpActivityFlag = 0;
  public boolean mForceGoMain;
  public boolean mHasLoaded;
  public static final int MSG_GO_MAIN = 1;

  public static void hideVirtualButton(Activity paramActivity)
  {
    if (Build.VERSION.SDK_INT >= 19)
    {
      View decorView = paramActivity.getWindow().getDecorView();
      decorView.setSystemUiVisibility(5894);
    }
  }

  public static void setFullScreen(Activity paramActivity)
  {
    paramActivity.getWindow().setFlags(1024, 1024);
  }

  public boolean checkIDValid()
  {
    if ((this.mCodeId == null) || (this.mCodeId.length() == 0) || (this.mAppId == null) || (this.mAppId.length() == 0))
    {
      goToMainActivity(false);
      return false;
    }
    return true;
  }

  public void clickedAD(ADParam paramADParam)
  {
    Log.d(this.TAG, "clickedAD");
    ADManager.getInstance().onADTJ(paramADParam, 2, 1);
    if (paramADParam != null)
      paramADParam.onClicked();
    this.mJumpActivityFlag = 1;
  }

  public void goToMainActivity()
  {
    goToMainActivity(false);
  }

  @Override
  public void handleMsg(Message paramMessage)
  {
    if ((paramMessage.what == 1) && (!this.mHasLoaded))
    {
      Log.d(this.TAG, "handleMsg  广告已超时");
      goToMainActivity(true);
    }
  }

  public void loadError(ADParam paramADParam)
  {
    Log.d(this.TAG, "loadError");
    timeOut(paramADParam);
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    this.TAG = getLocalClassName().substring(1 + getLocalClassName().lastIndexOf("."));
    this.mCodeId = getIntent().getStringExtra("code");
    this.mAppId = getIntent().getStringExtra("appid");
    this.mADParam = ((ADParam)getIntent().getSerializableExtra("adparam"));
    requestWindowFeature(1);
    setFullScreen(this);
    hideVirtualButton(this);
  }

  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    if ((paramInt == 4) || (paramInt == 3))
      return true;
    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  @Override
  public void onPause()
  {
    super.onPause();
    Log.d(this.TAG, "onPause");
    if (this.mJumpActivityFlag == 1)
      this.mJumpActivityFlag = 2;
    else if (this.mJumpActivityFlag == 0)
      this.mJumpActivityFlag = 3;
  }

  @Override
  public void onResume()
  {
    super.onResume();
    Log.d(this.TAG, "onResume");
    if (3 == this.mJumpActivityFlag)
      this.mJumpActivityFlag = 0;
    if ((this.mForceGoMain) || (this.mJumpActivityFlag == 2))
      goToMainActivity(false);
  }

  @Override
  public void onStop()
  {
    super.onStop();
    Log.d(this.TAG, "onStop");
  }

  public void showAD(ADParam paramADParam)
  {
    Log.d(this.TAG, "showAD");
    ADManager.getInstance().onADTJ(paramADParam, 1, 1);
    if (paramADParam != null)
      paramADParam.openSuccess();
  }

  public void skipAD(ADParam paramADParam)
  {
    Log.d(this.TAG, "skipAD");
    goToMainActivity();
  }

  public void timeOut(ADParam paramADParam)
  {
    Log.d(this.TAG, "timeOut");
    this.mHasLoaded = true;
    ADManager.getInstance().onADTJ(this.mADParam, 0, 0);
    if ((this.mJumpActivityFlag != 3))
    {
      goToMainActivity(true);
    }
    else
    {
      this.mForceGoMain = true;
    }
  }

  public void timeOver(ADParam paramADParam)
  {
    Log.d(this.TAG, "timeOver");
    if ((this.mJumpActivityFlag == 2) || (this.mJumpActivityFlag == 3))
      this.mForceGoMain = true;
    else
      goToMainActivity();
  }

  public void goToMainActivity(boolean paramBoolean)
  {
    Log.d(this.TAG, "goToMainActivity");
    if ((paramBoolean) && (this.mADParam != null))
      this.mADParam.openFail();
    this.mHandler.removeCallbacksAndMessages(null);
    SplashManager.getInstance().onEnterMainActivity(this);
  }
}
