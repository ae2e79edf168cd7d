/*
 * Abstract base for ad platform adapters, which subclasses fill in to load sources and load, open,
 * check and close ADParam items. It keeps the host Activity and an inited flag. When a subclass
 * reports that setup is done through onInitFinish, the flag is set and ADManager is told. Every
 * plugin lifecycle hook defaults to doing nothing.
 */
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

  public abstract void checkAd(ADParam param);

  public abstract void closeAD(ADParam param);

  public abstract String getName();

  /**
   * Stores the activity only when it is non-null, and returns true.
   */
  public boolean init(Activity activity)
  {
    if (activity != null)
      setActivity(activity);
    return true;
  }

  public void onInitFinish()
  {
    // Set before ADManager is notified, so IsInited already reads true inside that callback.
    this.inited = true;
    ADManager.getInstance().onADAdapterInitFinish(this);
  }

  public abstract void loadAD(ADParam param);

  public abstract void loadAdSource(ADSourceParam param);

  public abstract void openAD(ADParam param);

  public void resetGameFocus()
  {
    ADManager.getInstance().resetGameFocus();
  }

  public void setActivity(Activity activity)
  {
    this.mActivity = activity;
  }

  public boolean onBackPressed()
  {
    return false;
  }

  public void onNewIntent(Activity activity, Intent intent)
  {
  }

  public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data)
  {
  }

  public void onStart(Activity activity)
  {
  }

  public void onResume(Activity activity)
  {
  }

  public void onPause(Activity activity)
  {
  }

  public void onRestart(Activity activity)
  {
  }

  public void onDestroy(Activity activity)
  {
  }

  public void applicationOnCreate(Application application)
  {
  }

  public void applicationAttachBaseContext(Application application, Context context)
  {
  }
}
