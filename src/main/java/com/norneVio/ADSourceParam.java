package com.norneVio;

import java.util.HashMap;

public class ADSourceParam
{
  public HashMap<String, String> params = null;

  public ADSourceParam(HashMap<String, String> paramHashMap)
  {
    this.params = paramHashMap;
  }

  public String get(String paramString)
  {
    String str = null;
    HashMap<String, String> params = this.params;
    if (params != null)
      str = (String)params.get(paramString);
    if (str == null)
      str = "";
    return str;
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
