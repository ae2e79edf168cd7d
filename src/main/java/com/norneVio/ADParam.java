/*
 * Holds one ad item's settings as a string map and runs its load and open status through guarded
 * transitions. The current status lives in the map under "status", and each accepted change is
 * passed to ADManager. Event codes only ever move upward. A higher event is stored, reported once
 * through PersonaADReport and forwarded to ADManagerNative. Open success or failure is sent to
 * ADManager, and after a successful open no further open result is sent.
 */
package com.norneVio;

import com.drameVio.PersonaADReport;

import java.io.Serializable;
import java.util.HashMap;

public class ADParam
  implements Serializable
{
  public static final int VERSION = 1;
  /**
   * These codes are not final and start at 0. The static block at the end of the class gives them
   * their real values (Loading 1, LoadUnknow 2, LoadSuccess 3, LoadFail 4, Opening 5, Opened 6,
   * Closing 7, Closed 8; Success 0, Fail 1), so compare against the fields rather than literals.
   */
  public static int ADOpenResult_Success = 0;
  public static int ADOpenResult_Fail = 0;
  public static int ADItemStaus_Loading = 0;
  public static int ADItemStaus_LoadSuccess = 0;
  public static int ADItemStaus_LoadFail = 0;
  public static int ADItemStaus_LoadUnknow = 0;
  public static int ADItemStaus_Opening = 0;
  public static int ADItemStaus_Opened = 0;
  public static int ADItemStaus_Closing = 0;
  public static int ADItemStaus_Closed = 0;
  /**
   * Event codes are ordered, and both setEventStatus and reportEvent ignore any code that is not
   * higher than the last one kept, so this numbering decides which events count as stale.
   */
  public static final int AD_EVENT_LOAD_FAIL_PLATFORM = 2;
  public static final int AD_EVENT_LOAD_SUCCESS_PLATFORM = 3;
  public static final int AD_EVENT_LOAD_FAIL = 4;
  public static final int AD_EVENT_LOAD_SUCCESS = 5;
  public static final int AD_EVENT_SELF_SHOW = 6;
  public static final int AD_EVENT_SHOW = 7;
  public static final int AD_EVENT_CLICKED = 8;
  public static final int AD_EVENT_CLOSED = 9;
  public static final int AD_EVENT_VIDEO_START = 10;
  public static final int AD_EVENT_VIDEO_COMPLATE = 11;
  /**
   * eventStatus is the highest event accepted by setEventStatus, and reportedEventStatus is the
   * highest event already sent to the report.
   */
  public int eventStatus = 0;
  public HashMap<String, String> params = null;
  /**
   * Becomes true on the first openSuccess, after which openSuccess and openFail do nothing.
   */
  public boolean opened = false;
  public int reportedEventStatus = 0;

  public ADParam(HashMap<String, String> params)
  {
    this.params = params;
  }

  private void notifyOpenResult(int result)
  {
    ADManager.getInstance().onAdOpenResult(this, result);
  }

  private void updateStatus(int status)
  {
    // Status is stored as a decimal string in the map, so getStatus parses it back. If the key is
    // missing, getValue yields "" and Integer.parseInt throws NumberFormatException.
    setValue("status", String.valueOf(status));
    ADManager.getInstance().onAdStatusChanged(this, status);
  }

  public void addGameCoin(int coin, int coinType, String adType)
  {
    ADManager.getInstance().onAdRequestAddGameCoin(this, coin, coinType, adType);
  }

  public String getCode()
  {
    return getValue("code");
  }

  public int getEventStatus()
  {
    return this.eventStatus;
  }

  public int getId()
  {
    return Integer.parseInt(getValue("id"));
  }

  public int getOpenParam()
  {
    return Integer.parseInt(getValue("openParam"));
  }

  public String getOpenType()
  {
    return getValue("openType");
  }

  public String getPlatformName()
  {
    return getValue("agent");
  }

  public String getPositionName()
  {
    return ADManagerNative.nativeGetPositionName(getId());
  }

  public int getStatus()
  {
    return Integer.parseInt(getValue("status"));
  }

  public String getType()
  {
    return getValue("type");
  }

  /**
   * Returns "" rather than null when the map is null or the key is absent.
   */
  public String getValue(String key)
  {
    String value = null;
    if (params != null)
      value = params.get(key);
    if (value == null)
      value = "";
    return value;
  }

  public void onClicked()
  {
    ADManager.getInstance().onAdClicked(this);
    // A click is reported and sent to native code only if 8 is above the current eventStatus.
    setEventStatus(AD_EVENT_CLICKED);
  }

  public void openFail()
  {
    // Before a successful open, every call notifies a failure again.
    if (!this.opened)
      notifyOpenResult(ADOpenResult_Fail);
  }

  public void openSuccess()
  {
    if (!this.opened)
    {
      // Set first so a repeated openSuccess is a no-op. setStatusOpened also raises the event to
      // AD_EVENT_SHOW.
      this.opened = true;
      setStatusOpened();
      notifyOpenResult(ADOpenResult_Success);
    }
  }

  public void reportEvent(int event)
  {
    // Example: once 7 (show) is reported, selfShow's 6 is dropped, while a later 8 (clicked) is
    // still reported.
    if (event > this.reportedEventStatus)
    {
      this.reportedEventStatus = event;
      PersonaADReport.getInstance().reportADEvent(getValue("sid"), getType(), getOpenType(), getValue("positionName"), this.reportedEventStatus, "");
    }
  }

  public void selfShow()
  {
    reportEvent(AD_EVENT_SELF_SHOW);
  }

  public void setEventStatus(int event)
  {
    // Video start/complete events are always forwarded; other events only when they advance the status.
    if (event != AD_EVENT_VIDEO_START && event != AD_EVENT_VIDEO_COMPLATE)
    {
      // Example: with eventStatus 8, setEventStatus(7) returns here and native code is not told.
      // The video codes 10 and 11 bypass eventStatus and reporting and always reach native code.
      if (this.eventStatus >= event)
        return;
      this.eventStatus = event;
      reportEvent(event);
    }
    ADManagerNative.nativeEventChanged(getId(), event);
  }

  public void setManualCheckStatus()
  {
    ADManagerNative.nativeSetSourceItemManualCheckStatus(getId());
  }

  public void setParams(HashMap<String, String> params)
  {
    this.params = params;
  }

  public void setStatusClosed()
  {
    int status = getStatus();
    // Any status other than Closed moves to Closed.
    if (status != ADItemStaus_Closed)
      updateStatus(ADItemStaus_Closed);
  }

  public void setStatusLoadFail()
  {
    int status = getStatus();
    // A load may fail only while Loading or after LoadSuccess.
    if ((status == ADItemStaus_Loading) || (status == ADItemStaus_LoadSuccess))
      updateStatus(ADItemStaus_LoadFail);
  }

  public void setStatusLoadSuccess()
  {
    if (getStatus() == ADItemStaus_Loading)
      updateStatus(ADItemStaus_LoadSuccess);
  }

  public void setStatusLoading()
  {
    int status = getStatus();
    // A reload starts only from a finished load (success, fail or unknown). Loading, Opening,
    // Opened and Closed stay unchanged.
    if ((status == ADItemStaus_LoadSuccess) || (status == ADItemStaus_LoadFail) || (status == ADItemStaus_LoadUnknow))
      updateStatus(ADItemStaus_Loading);
  }

  public void setStatusOpened()
  {
    int status = getStatus();
    // The status moves only from LoadSuccess or Opening, but the show event is raised in every
    // case.
    if ((status == ADItemStaus_LoadSuccess) || (status == ADItemStaus_Opening))
      updateStatus(ADItemStaus_Opened);
    setEventStatus(AD_EVENT_SHOW);
  }

  public void setStatusUnknow()
  {
    if (getStatus() == ADItemStaus_Loading)
      updateStatus(ADItemStaus_LoadUnknow);
  }

  public void setValue(String key, String value)
  {
    // Writes lock on this object, while getValue reads without the lock.
    synchronized (this)
    {
      if (params != null)
        params.put(key, value);
    }
  }

  static
  {
    ADItemStaus_Loading = 1;
    ADItemStaus_LoadSuccess = 3;
    ADItemStaus_LoadFail = 4;
    ADItemStaus_LoadUnknow = 2;
    ADItemStaus_Opening = 5;
    ADItemStaus_Opened = 6;
    ADItemStaus_Closing = 7;
    ADItemStaus_Closed = 8;
    ADOpenResult_Success = 0;
    ADOpenResult_Fail = 1;
  }
}
