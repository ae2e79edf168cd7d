/*
 * Picks a splash ad and launches it through an adapter class loaded by reflection. At application
 * start, applicationAttachBaseContext fills splashClassNames from the XML files under wbADFiles,
 * and applicationOnCreate loads an ADConfig from the asset ConfigAD.json or from EvtevelPrefs.xml.
 * openSplash(Activity) takes the "splash" position, its strategy and the source list from that
 * config, or from the network copy cached by getNetSplashConfig. It rolls the position rate, draws
 * a sid, finds the source that owns it and hands its ids to the adapter mapped to the source name.
 * Every path that gives up, other than a missing strategy, reports -1 through
 * ADManagerNative.splashOnResult.
 */
package com.norneVio;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.dmservice.Base64;
import com.selnoVio.EvtevelLoader;
import com.selnoVio.EvtevelLog;
import com.selnoVio.EvtevelUmengTJ;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class SplashManager {
    public static SplashManager instance;
    public static SplashManager getInstance() {
        if (instance == null) {
            instance = new SplashManager();
        }
        return instance;
    }
    public static final String LOG_TAG = "SplashManager";
    /**
     * Maps each lowercased agent name to an adapter class name, filled by loadAdapterNames; the
     * first XML file that names an agent wins.
     */
    public HashMap<String, String> splashClassNames;
    public SplashManager() {
        splashClassNames = new HashMap<String, String>();
    }
    /**
     * Set by whichever lifecycle call comes first. readAssetConfig, readPrefsConfig and openSplash
     * reach assets, files and prefs through it, so one of those calls must have run.
     */
    public Application application = null;
    /**
     * Only this entry point loads the adapter names, so a splash opened without it finds no class
     * and reports -1.
     */
    public void applicationAttachBaseContext(Application application, Context base) {
        this.application = application;
        loadAdapterNames(application);
    }
    public void applicationOnCreate(Application application) {
        if (this.application == null) {
            this.application = application;
        }
        loadADConfig();
    }
    public ADConfig adConfig = null;

    /**
     * 读取assert中的广告配置
     */
    private String readAssetConfig() {
        // Listing the root assets first lets a missing ConfigAD.json return null without trying to
        // open it; an IOException at any step also yields null.
        boolean has = false;
        try {
            String[] names = this.application.getAssets().list("");
            if (names != null) {
                for (String name : names) {
                    if (name.equals("ConfigAD.json")) {
                        has = true;
                        break;
                    }
                }
            }
            if (has) {
                InputStream is = this.application.getAssets().open("ConfigAD.json");
                int length = is.available();
                byte[] buffer = new byte[length];
                is.read(buffer);
                is.close();
                return new String(buffer, "utf-8");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 读取prefs文件中的广告配置
     */
    public String readPrefsConfig()
    {
        // Reads EvtevelPrefs.xml in the app files dir and returns the text of the first ConfigAD2
        // element. A missing file, bad XML or absent element all yield null.
        String evtevelPrefsFileName = this.application.getFilesDir().getAbsolutePath() + File.separator + "EvtevelPrefs.xml";
        File prefsFile = new File(evtevelPrefsFileName);
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try {
            FileInputStream fis = new FileInputStream(prefsFile);
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = builder.parse(fis);
            //返回根节点
            Element rootElement = document.getDocumentElement();
            Element elementAD = (Element)rootElement.getElementsByTagName("ConfigAD2").item(0);
            if (elementAD != null) {
                return elementAD.getTextContent();
            }
        } catch (Exception e) {
        }
        return null;
    }
    /**
     * Priority is an asset config marked debug, then the prefs config, then any asset config. With
     * a non-debug asset and a readable prefs config, the prefs config wins; if neither yields a
     * config, adConfig keeps its previous value.
     */
    public void loadADConfig() {
        // 从 asset_ConfigAD 取
        String jsonAssetConfig = readAssetConfig();
        ADConfig configAsset = ADConfig.createWithData(jsonAssetConfig);
        if(configAsset != null && configAsset.debug) //debug模式下,采用ConfigAD配置的广告
        {
            this.adConfig = configAsset;
        }
        else
        {
            ADConfig configPrefs = ADConfig.createWithData(readPrefsConfig());
            if(configPrefs != null) {
                this.adConfig = configPrefs;
            }
            else if(configAsset != null){
                this.adConfig = configAsset;
            }
        }
    }

    /**
     * Loads on first use, so callers can reach the config before applicationOnCreate, provided
     * application is already set.
     */
    public ADConfig getADConfig() {
        if (adConfig == null) {
            loadADConfig();
        }
        return adConfig;
    }
    public String getSplashClassName(String agentName) {
        // Lowercasing matches the keys stored by loadAdapterNames, so "ABC" and "abc" find the
        // same adapter; a null agentName throws.
        return splashClassNames.get(agentName.toLowerCase());
    }

    /**
     * The appid, pid and cha_id JSON is Base64-encoded into the query string. The body is cached
     * under "config" in the "evtevel_adCfg2" prefs, and openSplash reads it from there when
     * adConfig is null.
     */
    public static void getNetSplashConfig(final Context context) {
        EvtevelUmengTJ.event("ad_splash_cfg_req_new");

        // A JSONException stops at the failing key, leaving it and later keys out, but the request
        // is still sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appid", EvtevelLoader.getMateDate(context,"com.evtevel.sdk.appid"));
            jsonObject.put("pid", EvtevelLoader.getMateDate(context,"com.evtevel.sdk.prjid"));
            jsonObject.put("cha_id", EvtevelLoader.getMateDate(context,"com.evtevel.sdk.channel"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "https://cfg.adservice.example/v1/splash?value="+ Base64.encode(jsonObject.toString().getBytes());
        EvtevelLog.i(LOG_TAG,"getNetSplashConfig url = " + url);

        // The request runs on its own thread and the method returns at once, so only openSplash
        // calls made after the thread has stored the body can use it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection httpURLConnection = null;
                try {
                    httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
                    httpURLConnection.setDoInput(true);
                    httpURLConnection.setConnectTimeout(5000);
                    httpURLConnection.setReadTimeout(3000);
                    httpURLConnection.setRequestMethod("POST");
                    int code = httpURLConnection.getResponseCode();
                    // Non-200 responses and I/O failures leave any earlier cached config
                    // untouched; the finally block disconnects whenever a connection was opened.
                    if(code == HttpURLConnection.HTTP_OK) {
                        InputStream is = httpURLConnection.getInputStream();
                        StringBuilder sb = new StringBuilder();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(is,"utf-8"));
                        String line = "";
                        // readLine drops line breaks and they are not re-added, so the stored body
                        // is the response with its newlines removed.
                        while ((line = reader.readLine()) != null) {
                            sb.append(line);
                        }
                        reader.close();
                        String s = sb.toString();
                        EvtevelLog.i(LOG_TAG,"getNetSplashConfig  s_body = "+s);

                        SharedPreferences preferences = context.getSharedPreferences("evtevel_adCfg2", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor=preferences.edit();
                        editor.putString("config", s).apply();

                        EvtevelUmengTJ.event("ad_splash_cfg_get_new");
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                }
            }
        }).start();
    }

    public boolean openSplash(Activity activity) {
        String sourceName = "";
        String appId = "";
        String appKey = "";
        String placementId = "";
        String placementType = "";
        ADConfig.ADPosition position;
        ArrayList<ADConfig.ADSource> sourceList;
        ADConfig.ADStrategysList strategysList;
        boolean isFirstCf = false;

        // With no loaded config, fall back to the network copy; isFirstCf marks this path so the
        // other openSplash also sends the ad_first_show_new event.
        if(adConfig == null) {
            String cached = application.getSharedPreferences("evtevel_adCfg2", Context.MODE_PRIVATE).getString("config", "");
            if(cached == null || cached.equals("")){
                position = null;
                sourceList = null;
                strategysList = null;
            }else {
                ADConfig cachedConfig = ADConfig.createWithData(cached);
                // A cached config with an empty position list is treated as missing.
                if(cachedConfig != null && cachedConfig.positionList.size() > 0) {
                    position = cachedConfig.positionList.getAdPosition("splash");
                    sourceList = cachedConfig.sourceList;
                    strategysList = cachedConfig.strategysList;
                    isFirstCf = true;
                }else {
                    position = null;
                    sourceList = null;
                    strategysList = null;
                }
            }
        }else{
            position = adConfig.positionList.getAdPosition("splash");
            sourceList = adConfig.sourceList;
            strategysList = adConfig.strategysList;
        }

        if (position == null || sourceList == null || strategysList == null) {
            ADManagerNative.splashOnResult(-1);
            return false;
        }
        // position.rate works as a percentage: the ad shows when rate is at least a draw in [0,
        // 100). For rate 30 and a draw of 45.2, 30 < 45.2, so -1 is reported; a rate of 100 or
        // more always passes.
        if(position.type.equals("splash") == false || position.rate < Math.random() * 100.0) {
            ADManagerNative.splashOnResult(-1);
            return false;
        }
        ADConfig.ADStrategy strategy = strategysList.getADStrategy(position.strategy);
        if (strategy == null) {
            return false;
        }

        int tempIndex = 0;
        // Weighted pick, used only for strategy names containing "rate". With rates [20, 30, 50],
        // total is 100 and rand 37.5; the running sums 20 then 50 first reach 37.5 at index 1.
        // Other strategies, or an empty rates list, use index 0.
        if (position.strategy.contains("rate") && strategy.rates.size() > 0) {
            int total = 0;
            for (int index = 0; index < strategy.rates.size(); index++) {
                total = total + strategy.rates.get(index);
            }
            double rand = Math.random() * total;
            total = 0;
            for (int index = 0; index < strategy.rates.size(); index++) {
                total = total + strategy.rates.get(index);
                if (total >= rand) {
                    tempIndex = index;
                    break;
                }
            }
            Log.d(LOG_TAG, "splashmanager   rand = " + rand + "   tempIndex = " + tempIndex + "  total = " + total);
        }
        // A drawn index beyond the sid list reports -1. When several sources hold the sid, later
        // matches overwrite earlier ones, so the last source wins; with no match the names stay
        // empty and the call below reports -1.
        if (strategy.sids.size() > tempIndex) {
            String sid = strategy.sids.get(tempIndex);
            for (int index = 0; index < sourceList.size(); index++) {
                if (sourceList.get(index) != null && sourceList.get(index).getPlacementBySid(sid) != null) {
                    sourceName = sourceList.get(index).name;
                    appId = sourceList.get(index).appid;
                    appKey = sourceList.get(index).appkey;
                    placementId = sourceList.get(index).getPlacementBySid(sid).code;
                    placementType = sourceList.get(index).getPlacementBySid(sid).type;
                }
            }
            return openSplash(sourceName, appId, appKey, placementId,placementType,isFirstCf);
        }

        ADManagerNative.splashOnResult(-1);
        return false;
    }
    public boolean openSplash(String adAgentName, String appId, String appKey, String placementId,String placementType,boolean isFirstCfg) {
        Log.d(LOG_TAG, "splashmanager   adAgentName = " + adAgentName);
        // Empty agent or placement, an agent with no adapter class, or a failing adapter reports -1.
        if (adAgentName.length() > 0 && placementId.length() > 0) {
            String className = getSplashClassName(adAgentName);
            if (className != null && className.length() > 0) {
                if(isFirstCfg){
                    EvtevelUmengTJ.event("ad_first_show_new");
                }
                EvtevelUmengTJ.event("ad_first_show_old");
                try {
                    // The adapter needs a public no-argument constructor and a public openSplash
                    // taking four Strings: placement id, app id, app key and placement type, in
                    // that order.
                    Class<?> splashClass = Class.forName(className);
                    Object splashObject = splashClass.newInstance();
                    Method openMethod = splashClass.getMethod("openSplash", String.class,String.class, String.class, String.class);
                    openMethod.invoke(splashObject,placementId,appId,appKey,placementType);
                    // Returns true once the adapter's openSplash has run; a reflection error or
                    // an exception inside it falls through to -1 below.
                    return true;
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
            }
        }
        ADManagerNative.splashOnResult(-1);
        return false;
    }
    private void loadAdapterNames(Context context) {
        // Cleared first, so a repeated attach rebuilds the map from the current assets.
        splashClassNames.clear();
        try {
            String[] fileNames = context.getAssets().list("wbADFiles");
            if(fileNames != null && fileNames.length > 0) {
                for (String name : fileNames) {
                    // Only .xml files are parsed. A read or parse error in one file stops the scan
                    // of the remaining files but keeps the mappings made so far.
                    if(name.endsWith(".xml")) {
                        InputStream is = context.getAssets().open("wbADFiles/" + name);
                        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
                        DocumentBuilder builder = documentBuilderFactory.newDocumentBuilder();
                        Document document = builder.parse(is);
                        Element rootElement = document.getDocumentElement();
                        if (rootElement != null) {
                            String agentName = null;
                            Element elementAgent = (Element) rootElement.getElementsByTagName("agent").item(0);
                            if (elementAgent != null) {
                                agentName = elementAgent.getTextContent();
                            }
                            // A file without an agent element is skipped, and so is one whose
                            // lowercased agent is already mapped.
                            if (agentName != null && splashClassNames.containsKey(agentName.toLowerCase()) == false) {
                                Element elementAdapter = (Element) rootElement.getElementsByTagName("adaptername").item(0);
                                if (elementAdapter != null) {
                                    splashClassNames.put(agentName.toLowerCase(), elementAdapter.getTextContent());
                                }
                            }

                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }
    }

    public SplashCallback splashCallback = null;
    public void setSplashCallback(SplashCallback splashCallback) {
        this.splashCallback = splashCallback;
    }
    /**
     * Without a registered callback, the main activity is finished instead.
     */
    public void onEnterMainActivity(Activity mainActivity) {
        if (splashCallback != null) {
            splashCallback.onEnterMainActivity(mainActivity);
        } else {
            mainActivity.finish();
        }
    }

    /**
     * Set through setSplashCallback and called by onEnterMainActivity in place of finishing the
     * activity.
     */
    public interface SplashCallback {
        void onEnterMainActivity(Activity mainActivity);
    }
}
