/*
 * Base full-screen Activity for splash ads, which reads the code id, app id and ADParam from its
 * launch Intent. Subclasses call showAD, clickedAD, loadError, timeOut, timeOver and skipAD as the
 * ad proceeds. mJumpActivityFlag tracks clicks and pauses so that leaving can wait until the
 * activity resumes. A MSG_GO_MAIN message acts as a timeout that only fires if no load result
 * arrived. Every exit runs through goToMainActivity, which clears pending handler messages and
 * hands control to SplashManager.
 */
package com.norneVio;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.norneVio.utils.WeakHandler;

public class BaseSplashAgent extends Activity
  implements WeakHandler.IHandler
{
  /**
   * Flag states: pause turns DEFAULT into DEFAULTPAUSE and CLICKED into CLICKEDPAUSE. Resume turns
   * DEFAULTPAUSE back into DEFAULT and leaves from CLICKEDPAUSE.
   */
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
  public int mJumpActivityFlag = DEFAULT;
  /**
   * mForceGoMain marks a leave deferred until onResume, and mHasLoaded, set by timeOut, makes a
   * later MSG_GO_MAIN a no-op.
   */
  public boolean mForceGoMain;
  public boolean mHasLoaded;
  public static final int MSG_GO_MAIN = 1;

  public static void hideVirtualButton(Activity activity)
  {
    // Applied only from API level 19 on.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
    {
      View decorView = activity.getWindow().getDecorView();
      decorView.setSystemUiVisibility(5894);
    }
  }

  public static void setFullScreen(Activity activity)
  {
    activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }

  public boolean checkIDValid()
  {
    // A missing code id or app id leaves at once without reporting an open failure.
    if ((this.mCodeId == null) || (this.mCodeId.length() == 0) || (this.mAppId == null) || (this.mAppId.length() == 0))
    {
      goToMainActivity(false);
      return false;
    }
    return true;
  }

  public void clickedAD(ADParam param)
  {
    Log.d(this.TAG, "clickedAD");
    ADManager.getInstance().onADTJ(param, ADDef.TJ_CLICKED, ADDef.TJ_REPORT_SUCC);
    if (param != null)
      param.onClicked();
    this.mJumpActivityFlag = CLICKED;
  }

  public void goToMainActivity()
  {
    goToMainActivity(false);
  }

  @Override
  public void handleMsg(Message msg)
  {
    if ((msg.what == MSG_GO_MAIN) && (!this.mHasLoaded))
    {
      Log.d(this.TAG, "handleMsg  广告已超时");
      // Passing true reports an open failure on mADParam before leaving.
      goToMainActivity(true);
    }
  }

  public void loadError(ADParam param)
  {
    Log.d(this.TAG, "loadError");
    timeOut(param);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Keeps the text after the last dot. Example: "ui.SplashAct" gives "SplashAct", and a name
    // without a dot gives lastIndexOf -1, so the whole name is kept.
    this.TAG = getLocalClassName().substring(1 + getLocalClassName().lastIndexOf("."));
    this.mCodeId = getIntent().getStringExtra("code");
    this.mAppId = getIntent().getStringExtra("appid");
    this.mADParam = ((ADParam)getIntent().getSerializableExtra("adparam"));
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setFullScreen(this);
    hideVirtualButton(this);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Back and Home are consumed so the splash cannot be left by key.
    if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME))
      return true;
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onPause()
  {
    super.onPause();
    Log.d(this.TAG, "onPause");
    if (this.mJumpActivityFlag == CLICKED)
      this.mJumpActivityFlag = CLICKEDPAUSE;
    else if (this.mJumpActivityFlag == DEFAULT)
      this.mJumpActivityFlag = DEFAULTPAUSE;
  }

  @Override
  public void onResume()
  {
    super.onResume();
    Log.d(this.TAG, "onResume");
    if (DEFAULTPAUSE == this.mJumpActivityFlag)
      this.mJumpActivityFlag = DEFAULT;
    // Leaves when a deferred leave is pending or when the user returns after clicking the ad.
    if ((this.mForceGoMain) || (this.mJumpActivityFlag == CLICKEDPAUSE))
      goToMainActivity(false);
  }

  @Override
  public void onStop()
  {
    super.onStop();
    Log.d(this.TAG, "onStop");
  }

  public void showAD(ADParam param)
  {
    Log.d(this.TAG, "showAD");
    ADManager.getInstance().onADTJ(param, ADDef.TJ_SHOW, ADDef.TJ_REPORT_SUCC);
    if (param != null)
      param.openSuccess();
  }

  public void skipAD(ADParam param)
  {
    Log.d(this.TAG, "skipAD");
    goToMainActivity();
  }

  public void timeOut(ADParam param)
  {
    Log.d(this.TAG, "timeOut");
    this.mHasLoaded = true;
    // The failure is reported against the Intent's mADParam, not the argument.
    ADManager.getInstance().onADTJ(this.mADParam, ADDef.TJ_REPORT, ADDef.TJ_REPORT_FAIL);
    // While paused without a click, leaving waits for onResume, and that path calls
    // goToMainActivity(false), so no open failure is reported.
    if ((this.mJumpActivityFlag != DEFAULTPAUSE))
    {
      goToMainActivity(true);
    }
    else
    {
      this.mForceGoMain = true;
    }
  }

  public void timeOver(ADParam param)
  {
    Log.d(this.TAG, "timeOver");
    // While paused, with or without a click, the leave is deferred to onResume.
    if ((this.mJumpActivityFlag == CLICKEDPAUSE) || (this.mJumpActivityFlag == DEFAULTPAUSE))
      this.mForceGoMain = true;
    else
      goToMainActivity();
  }

  public void goToMainActivity(boolean openFailed)
  {
    Log.d(this.TAG, "goToMainActivity");
    if ((openFailed) && (this.mADParam != null))
      this.mADParam.openFail();
    // Cancels a pending MSG_GO_MAIN so the timeout cannot fire after leaving.
    this.mHandler.removeCallbacksAndMessages(null);
    SplashManager.getInstance().onEnterMainActivity(this);
  }
}
