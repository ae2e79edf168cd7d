/*
 * Wraps a string map of ad-source settings and reads the app id, app key and agent name from it,
 * returning "" for a null map or a missing key.
 */
package com.norneVio;

import java.util.HashMap;

public class ADSourceParam
{
  public HashMap<String, String> params = null;

  public ADSourceParam(HashMap<String, String> params)
  {
    this.params = params;
  }

  public String get(String key)
  {
    String value = null;
    if (params != null)
      value = params.get(key);
    if (value == null)
      value = "";
    return value;
  }

  public String getAppId()
  {
    return get("appid");
  }

  public String getAppKey()
  {
    return get("appkey");
  }

  public String getPlatformName()
  {
    return get("agent");
  }
}
