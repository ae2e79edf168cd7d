// Stands in for the ad part of the SDK's native core (C++ library "evtevel"): the natives of
// com.evtevel.ad.ADNative, and coreInit, which CoreNative.init runs. It keeps one source item per
// placement of each ad position in the ad config, loads it through ADManagerNative, follows its
// status (ShadowADManagerNative.nativeSetSourceItemStatus) and loads it again after it closes.
package nativecore;

import android.util.Log;

import com.evtevel.ad.ADNative;
import com.norneVio.ADConfig;
import com.norneVio.ADManager;
import com.norneVio.ADManagerNative;
import com.norneVio.ADParam;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

@Implements(ADNative.class)
public class ShadowADNative {
    public static final String TAG = "ADNative";
    /** The awaken ad is the splash position opened again. */
    public static final String AWAKEN_POSITION = "splash";
    public static final int VIDEO_LIMIT_OPEN_NUM = 99;

    public static ADConfig config;
    /** Source items by id: the loadAd map (every value a string) and the last status reported. */
    public static LinkedHashMap<Integer, HashMap<String, String>> items = new LinkedHashMap<>();
    public static HashMap<Integer, Integer> statuses = new HashMap<>();
    public static String bannerHAlignment = "";
    public static String bannerVAlignment = "";

    /**
     * The ad part of CoreNative.init: binds ADManagerNative, then loads every source and every
     * placement of the ad config (the saved ConfigAD, else assets/ConfigAD.json).
     */
    public static void coreInit() {
        ADManagerNative.init();
        items.clear();
        statuses.clear();
        ADManager manager = ADManager.getInstance();
        config = ADConfig.createWithData(manager.getSavedConfig(manager.application));
        if (config == null) {
            config = ADConfig.createWithData(readAsset("ConfigAD.json"));
        }
        if (config == null) {
            Log.w(TAG, "no ad config");
            return;
        }
        for (ADConfig.ADSource source : config.getSourceList()) {
            HashMap<String, String> dt = new HashMap<>();
            dt.put("agent", source.name);
            dt.put("appid", source.appid);
            dt.put("appkey", source.appkey);
            ADManagerNative.loadAdSource(dt);
        }
        int id = 1;
        for (ADConfig.ADPosition position : config.getPositionList()) {
            for (ADConfig.Placement placement : config.getPlacements(position.name)) {
                if (placement == null) {
                    continue;
                }
                HashMap<String, String> dt = new HashMap<>();
                dt.put("id", String.valueOf(id++));
                dt.put("agent", placement.name);
                dt.put("type", placement.type);
                dt.put("code", placement.code);
                dt.put("sid", placement.sid);
                dt.put("ad_sid", placement.code);
                dt.put("positionName", position.name);
                dt.put("openType", position.type);
                dt.put("openParam", "0");
                load(dt);
            }
        }
    }

    public static String readAsset(String name) {
        try {
            InputStream is = ADManager.getInstance().application.getAssets().open(name);
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            return new String(buffer, "utf-8");
        } catch (Exception e) {
            return null;
        }
    }

    public static void load(HashMap<String, String> dt) {
        int id = Integer.parseInt(dt.get("id"));
        dt.put("status", String.valueOf(ADParam.ADItemStaus_Loading));
        items.put(id, dt);
        statuses.put(id, ADParam.ADItemStaus_Loading);
        ADManagerNative.loadAd(new HashMap<>(dt));
    }

    public static void onStatus(int id, int status) {
        if (!items.containsKey(id)) {
            return;
        }
        statuses.put(id, status);
        if (status == ADParam.ADItemStaus_Closed) {
            load(items.get(id));
        }
    }

    /** The first item of the position in one of the wanted statuses, or null. */
    public static Integer findItem(String positionName, int... wanted) {
        for (Map.Entry<Integer, HashMap<String, String>> item : items.entrySet()) {
            if (!item.getValue().get("positionName").equalsIgnoreCase(positionName)) {
                continue;
            }
            int status = statuses.get(item.getKey());
            for (int w : wanted) {
                if (w == status) {
                    return item.getKey();
                }
            }
        }
        return null;
    }

    /**
     * Opens a loaded item of the position. With none loaded (and none showing), the game hears a
     * failed open of the position, and its failed items load again.
     */
    public static void open(String positionName) {
        Log.i(TAG, "openAd " + positionName);
        Integer id = findItem(positionName, ADParam.ADItemStaus_LoadSuccess);
        if (id != null) {
            HashMap<String, String> dt = new HashMap<>();
            dt.put("id", String.valueOf(id));
            dt.put("openType", items.get(id).get("openType"));
            dt.put("openParam", items.get(id).get("openParam"));
            ADManagerNative.openAd(dt);
            return;
        }
        id = findItem(positionName, ADParam.ADItemStaus_Loading, ADParam.ADItemStaus_LoadFail, ADParam.ADItemStaus_LoadUnknow);
        if (id == null) {
            Log.i(TAG, "nothing to open for " + positionName);
            return;
        }
        ADManagerNative.openResult("{\"id\":\"" + id + "\"}", ADParam.ADOpenResult_Fail);
        Integer failed;
        while ((failed = findItem(positionName, ADParam.ADItemStaus_LoadFail, ADParam.ADItemStaus_LoadUnknow)) != null) {
            load(items.get(failed));
        }
    }

    public static String positionName(int id) {
        HashMap<String, String> dt = items.get(id);
        return dt == null ? "" : dt.get("positionName");
    }

    public static ADConfig.ADPosition position(String name) {
        return config == null ? null : config.getPositionList().getAdPosition(name);
    }

    /** The position's param key as a number, or def when the position or the key is absent. */
    public static int intParam(String positionName, String key, int def) {
        String value = getAdPositionParam(positionName, key);
        return value.isEmpty() ? def : Integer.parseInt(value);
    }

    @Implementation
    protected static void openAd(String adName, int tag) {
        open(adName);
    }

    @Implementation
    protected static void openAd4(String adName, int x, int y, int width, int height) {
        open(adName);
    }

    @Implementation
    protected static void openAd5(String adName, int x, int y, int width, int height, int which) {
        open(adName);
    }

    @Implementation
    protected static void closeAd(String adName) {
        Log.i(TAG, "closeAd " + adName);
        Integer id = findItem(adName, ADParam.ADItemStaus_Opening, ADParam.ADItemStaus_Opened);
        if (id != null) {
            ADManagerNative.closeAd("{\"id\":\"" + id + "\",\"status\":\"" + ADParam.ADItemStaus_Closing + "\"}");
        }
    }

    @Implementation
    protected static String getAdPositionParam(String adName, String key) {
        ADConfig.ADPosition position = position(adName);
        return position == null ? "" : position.getValue(key);
    }

    @Implementation
    protected static boolean isAdBeOpenInLevel(String adName, int level) {
        return position(adName) != null && level >= intParam(adName, "openLevel", 0);
    }

    @Implementation
    protected static boolean isAdTypeExist(String adName) {
        return position(adName) != null;
    }

    @Implementation
    protected static boolean isAdReady(String adName) {
        return findItem(adName, ADParam.ADItemStaus_LoadSuccess) != null;
    }

    @Implementation
    protected static boolean isAdReady2(String adName, String arg) {
        return isAdReady(adName);
    }

    @Implementation
    protected static boolean isAdOpen(String adName) {
        ADConfig.ADPosition position = position(adName);
        return position != null && position.rate > 0;
    }

    @Implementation
    protected static int getVideoLimitOpenNum() {
        return intParam("video", "limitNum", VIDEO_LIMIT_OPEN_NUM);
    }

    @Implementation
    protected static void setBannerAlignment(int horizontal, int vertical) {
        bannerHAlignment = String.valueOf(horizontal);
        bannerVAlignment = String.valueOf(vertical);
    }
}
