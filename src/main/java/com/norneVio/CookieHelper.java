/*
 * Lazily created singleton that pushes cookie settings from JSON into the WebView CookieManager.
 * init first applies any config saved in SharedPreferences on the calling thread. It then starts a
 * background thread that fetches a config for the project id over HTTP. A fetched config is saved
 * and applied only when it is non-empty and differs from the saved one. JSON parsing, storage and
 * cookie writes all run through applyConfig, saveConfig and setCookies.
 */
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

  public boolean applyConfig(Context context, String config)
  {
    try
    {
      // Expects {"data":[{"url":..,"cookie":[..]}]}. Any JSONException returns false, but entries
      // applied before the failing one stay set.
      JSONObject root = new JSONObject(config);
      JSONArray entries = root.getJSONArray("data");
      for (int i = 0; i < entries.length(); i++)
      {
        JSONObject entry = entries.getJSONObject(i);
        String url = entry.getString("url");
        JSONArray cookieArray = entry.getJSONArray("cookie");
        String[] cookies = new String[cookieArray.length()];
        for (int j = 0; j < cookieArray.length(); j++)
          cookies[j] = cookieArray.getString(j);
        setCookies(context, url, cookies);
      }
      return true;
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    return false;
  }

  public void saveConfig(Context context, String config)
  {
    SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
    editor.putString("CookieConfig", config);
    // commit writes synchronously, and its boolean result is ignored.
    editor.commit();
  }

  public String loadConfig(Context context, String defaultConfig)
  {
    SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    try
    {
      return prefs.getString("CookieConfig", defaultConfig);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // Reached when the stored value is not a String, and returns whatever is stored under the
      // key, converted with toString.
      return prefs.getAll().get("CookieConfig").toString();
    }
  }

  public void init(final Context context)
  {
    // Set only after the fetch thread starts, so any later call returns here at once.
    if (this.initialized)
      return;
    final String saved = loadConfig(context, "");
    if (saved.length() > 0)
      applyConfig(context, saved);
    if (Util.context == null)
      Util.context = context;
    final String projectId = "" + Util.gbmcGetProjectId();
    new Thread()
    {
      public void run()
      {
        String fetched = CookieHelper.this.fetchCookieConfig(projectId);
        // An empty result means a non-200 response or an I/O error. Comparing with the saved copy
        // avoids rewriting and reapplying the same config.
        if (fetched.length() > 0 && !fetched.equals(saved))
        {
          CookieHelper.this.saveConfig(context, fetched);
          CookieHelper.this.applyConfig(context, fetched);
        }
      }
    }
    .start();
    this.initialized = true;
  }

  public void setCookies(Context context, String url, String[] cookies)
  {
    // createInstance must run before CookieSyncManager.getInstance, which otherwise throws. Below
    // Lollipop the cookies are persisted with sync, and on later versions with flush.
    CookieSyncManager.createInstance(context);
    CookieManager cookieManager = CookieManager.getInstance();
    for (int i = 0; i < cookies.length; i++)
      cookieManager.setCookie(url, cookies[i]);
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
    {
      CookieSyncManager.getInstance().sync();
      return;
    }
    CookieManager.getInstance().flush();
  }

  public void clearCookies(Context context)
  {
    CookieSyncManager.createInstance(context);
    CookieManager.getInstance().removeAllCookie();
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
    {
      CookieSyncManager.getInstance().sync();
      return;
    }
    CookieManager.getInstance().flush();
  }

  public String fetchCookieConfig(String projectId)
  {
    String config = "";
    String url = "https://cookies.example:6998/sdkCookie?Prjid=" + projectId;
    HttpURLConnection connection = null;
    try
    {
      connection = (HttpURLConnection)new URL(url).openConnection();
      connection.setDoInput(true);
      // The connect and read timeouts are 15 seconds each.
      connection.setConnectTimeout(15000);
      connection.setReadTimeout(15000);
      connection.setRequestMethod("GET");
      int responseCode = connection.getResponseCode();
      EvtevelLog.d(TAG, "update:responceCode=" + responseCode);
      if (responseCode == HttpURLConnection.HTTP_OK)
      {
        InputStream input = connection.getInputStream();
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(input, "utf-8"));
        String line;
        // readLine drops line breaks, so the body is joined without newlines, which JSON parsing
        // tolerates.
        while ((line = reader.readLine()) != null)
          builder.append(line);
        config = builder.toString();
        EvtevelLog.d(TAG, config);
        reader.close();
      }
    }
    catch (MalformedURLException e)
    {
      e.printStackTrace();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    finally
    {
      if (connection != null)
        connection.disconnect();
    }
    // Returns "" on any failure, which init treats as nothing fetched.
    return config;
  }
}
