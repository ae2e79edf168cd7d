package com.norneVio;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.wb.plugin.Plugin;

public abstract class BaseAdapter
  implements Plugin
{
  public Activity mActivity = null;
  public boolean inited = false;

  public boolean IsInited()
  {
    return this.inited;
  }

  public abstract void checkAd(ADParam paramADParam);

  public abstract void closeAD(ADParam paramADParam);

  public abstract String getName();

  public boolean init(Activity paramActivity)
  {
    if (paramActivity != null)
      setActivity(paramActivity);
    return true;
  }

  public void onInitFinish()
  {
    this.inited = true;
    ADManager.getInstance().onADAdapterInitFinish(this);
  }

  public abstract void loadAD(ADParam paramADParam);

  public abstract void loadAdSource(ADSourceParam paramADSourceParam);

  public abstract void openAD(ADParam paramADParam);

  public void resetGameFocus()
  {
    ADManager.getInstance().resetGameFocus();
  }

  public void setActivity(Activity paramActivity)
  {
    this.mActivity = paramActivity;
  }

  public boolean onBackPressed()
  {
    return false;
  }

  public void onNewIntent(Activity paramActivity, Intent paramIntent)
  {
  }

  public void onActivityResult(Activity paramActivity, int paramInt1, int paramInt2, Intent paramIntent)
  {
  }

  public void onStart(Activity paramActivity)
  {
  }

  public void onResume(Activity paramActivity)
  {
  }

  public void onPause(Activity paramActivity)
  {
  }

  public void onRestart(Activity paramActivity)
  {
  }

  public void onDestroy(Activity paramActivity)
  {
  }

  public void applicationOnCreate(Application paramApplication)
  {
  }

  public void applicationAttachBaseContext(Application paramApplication, Context paramContext)
  {
  }
}
