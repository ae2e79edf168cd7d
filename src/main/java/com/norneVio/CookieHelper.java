package com.norneVio;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.google.dmservice.Util;
import com.selnoVio.EvtevelLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CookieHelper
{
  public static final String PREFS_NAME = "CookiePrefsFile";
  public static CookieHelper instance;
  public boolean initialized = false;
  public final String TAG = "CookieHelper";

  public static CookieHelper getInstance()
  {
    if (instance == null)
      instance = new CookieHelper();
    return instance;
  }

  public boolean applyConfig(Context paramContext, String paramString)
  {
    try
    {
      JSONObject localJSONObject1 = new JSONObject(paramString);
      JSONArray localJSONArray1 = localJSONObject1.getJSONArray("data");
      for (int i = 0; i < localJSONArray1.length(); i++)
      {
        JSONObject localJSONObject2 = localJSONArray1.getJSONObject(i);
        String str1 = localJSONObject2.getString("url");
        JSONArray localJSONArray2 = localJSONObject2.getJSONArray("cookie");
        String[] arrayOfString = new String[localJSONArray2.length()];
        for (int j = 0; j < localJSONArray2.length(); j++)
          arrayOfString[j] = localJSONArray2.getString(j);
        setCookies(paramContext, str1, arrayOfString);
      }
      return true;
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
    return false;
  }

  public void saveConfig(Context paramContext, String paramString)
  {
    SharedPreferences.Editor localEditor = paramContext.getSharedPreferences("CookiePrefsFile", 0).edit();
    localEditor.putString("CookieConfig", paramString);
    localEditor.commit();
  }

  public String loadConfig(Context paramContext, String paramString)
  {
    SharedPreferences localSharedPreferences = paramContext.getSharedPreferences("CookiePrefsFile", 0);
    try
    {
      return localSharedPreferences.getString("CookieConfig", paramString);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      return localSharedPreferences.getAll().get("CookieConfig").toString();
    }
  }

  public void init(final Context paramContext)
  {
    if (this.initialized)
      return;
    final String str = loadConfig(paramContext, "");
    if (str.length() > 0)
      applyConfig(paramContext, str);
    if (Util.context == null)
      Util.context = paramContext;
    final String projectId = "" + Util.gbmcGetProjectId();
    new Thread()
    {
      public void run()
      {
        String fetched = CookieHelper.this.fetchCookieConfig(projectId);
        if (fetched.length() > 0 && !fetched.equals(str))
        {
          CookieHelper.this.saveConfig(paramContext, fetched);
          CookieHelper.this.applyConfig(paramContext, fetched);
        }
      }
    }
    .start();
    this.initialized = true;
  }

  public void setCookies(Context paramContext, String paramString, String[] paramArrayOfString)
  {
    CookieSyncManager.createInstance(paramContext);
    CookieManager localCookieManager = CookieManager.getInstance();
    int i = paramArrayOfString.length;
    for (int j = 0; j < i; j++)
      localCookieManager.setCookie(paramString, paramArrayOfString[j]);
    if (Build.VERSION.SDK_INT < 21)
    {
      CookieSyncManager.getInstance().sync();
      return;
    }
    CookieManager.getInstance().flush();
  }

  public void clearCookies(Context paramContext)
  {
    CookieSyncManager.createInstance(paramContext);
    CookieManager.getInstance().removeAllCookie();
    if (Build.VERSION.SDK_INT < 21)
    {
      CookieSyncManager.getInstance().sync();
      return;
    }
    CookieManager.getInstance().flush();
  }

  public String fetchCookieConfig(String paramString)
  {
    String str1 = "";
    String str3 = "https://cookies.example:6998/sdkCookie?Prjid=" + paramString;
    HttpURLConnection localHttpURLConnection = null;
    try
    {
      localHttpURLConnection = (HttpURLConnection)new URL(str3).openConnection();
      localHttpURLConnection.setDoInput(true);
      localHttpURLConnection.setConnectTimeout(15000);
      localHttpURLConnection.setReadTimeout(15000);
      localHttpURLConnection.setRequestMethod("GET");
      int j = localHttpURLConnection.getResponseCode();
      EvtevelLog.d("CookieHelper", "update:responceCode=" + j);
      if (j == 200)
      {
        InputStream localInputStream = localHttpURLConnection.getInputStream();
        StringBuilder localStringBuilder = new StringBuilder();
        BufferedReader localBufferedReader = new BufferedReader(new InputStreamReader(localInputStream, "utf-8"));
        String str4;
        while ((str4 = localBufferedReader.readLine()) != null)
          localStringBuilder.append(str4);
        str1 = localStringBuilder.toString();
        EvtevelLog.d("CookieHelper", str1);
        localBufferedReader.close();
      }
    }
    catch (MalformedURLException localMalformedURLException)
    {
      localMalformedURLException.printStackTrace();
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
    }
    finally
    {
      if (localHttpURLConnection != null)
        localHttpURLConnection.disconnect();
    }
    return str1;
  }
}
