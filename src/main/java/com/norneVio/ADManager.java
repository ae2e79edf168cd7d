package com.norneVio;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.norneVio.utils.AdUtils;
import com.drameVio.PersonaADReport;
import com.selnoVio.EvtevelLog;
import com.wb.plugin.PluginManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

import unnamed.SdkHelper;

public class ADManager {
    public static final String TAG = "ADManager";
    public static final List<String> adapterNames = new ArrayList<>();
    public static ADManager instance = null;
    public Dialog plaqueDialog;
    public String openActivityName = "";
    public List<BaseAdapter> adapters = new ArrayList<>();
    public boolean initialized = false;
    public int initFinishCount = 0;
    public Application application = null;
    public Activity activity = null;
    public Runnable onInitFinish = null;
    public Runnable onResetGameFocus = null;
    public AdParamCallback adParamCallback = null;
    public long awakenDelayTime = 8000;
    public long startTime = 0;
    /**
     * Created lazily on first use, and the same instance is returned afterwards.
     */
    public static ADManager getInstance() {
        if (instance == null) {
            instance = new ADManager();
        }

        return instance;
    }

    public HashMap<String, HashMap<String, FrameLayout>> layoutMap = new HashMap<>();
    public boolean plaqueOpen = false;
    public void activityOnActivityResult(
        Activity activity,
        int requestCode,
        int resultCode,
        Intent data
    ) {
        for (BaseAdapter adapter: adapters) {
            adapter.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void activityOnCreate(Activity activity) {
        // startTime is recorded only once, on the first activity creation. Later activities keep
        // it.
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }
        this.activity = activity;
        this.initLayouts(activity);
        // Adapters loaded before any activity existed get the activity here.
        if (adapters.size() > 0) {
            for (BaseAdapter adapter: adapters) {
                if (adapter != null) {
                    adapter.setActivity(activity);
                }
            }
        }
    }

    public void activityOnDestroy(Activity activity) {
        for (BaseAdapter adapter: adapters) {
            adapter.onDestroy(activity);
        }
        layoutMap.remove("" + activity.hashCode());
    }

    public void activityOnNewIntent(Activity activity, Intent intent) {
        for (BaseAdapter adapter: adapters) {
            adapter.onNewIntent(activity, intent);
        }
    }

    public long pauseTime = 0;
    public void activityOnPause(Activity activity) {
        for (BaseAdapter adapter: adapters) {
            adapter.onPause(activity);
        }
        pauseTime = System.currentTimeMillis();
        if (awakenDelayTime > 0) {
            // Subtracts the time between startTime and this pause from the remaining awaken delay.
            // For example, with 8000 ms left and a pause 3000 ms after startTime, 5000 ms remain.
            // Once the value reaches zero or below it is no longer reduced. startTime then moves
            // to the pause, so that time is not charged again.
            awakenDelayTime -= (pauseTime - startTime);
            startTime = pauseTime;
        }
    }

    public void activityOnRestart(Activity activity) {
        for (BaseAdapter adapter: adapters) {
            adapter.onRestart(activity);
        }
    }

    public void activityOnResume(Activity activity) {
        for (BaseAdapter adapter: adapters) {
            adapter.onResume(activity);
        }

        long now = System.currentTimeMillis();
        // Moves startTime forward by the length of the pause, so time spent in the background is
        // not counted against the awaken delay. With no recorded pause, a startTime later than the
        // clock is pulled back to 10000 ms before now.
        if (now > pauseTime && pauseTime > 0) {
            long delta = now - pauseTime;
            startTime += delta;
        } else if (startTime > now) {
            startTime = now - 10000;
        }
    }

    public void activityOnStart(Activity activity) {
        for (BaseAdapter adapter: adapters) {
            adapter.onStart(activity);
        }
    }

    public ArrayList<String> agentPermissions = new ArrayList<>();
    /**
     * These two permissions are never added to the list, whatever their case. Other permissions
     * are kept in call order, duplicates included.
     */
    public void addAgentPermission(String permission) {
        if (
                permission.equalsIgnoreCase(Manifest.permission.READ_PHONE_STATE)
                        || permission.equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            return;
        }
        agentPermissions.add(permission);
    }

    public ArrayList<String> appAgentPermissions = new ArrayList<>();
    public void addAppAgentPermission(String permission) {
        if (
                permission.equalsIgnoreCase(Manifest.permission.READ_PHONE_STATE)
                        || permission.equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            return;
        }
        appAgentPermissions.add(permission);
    }

    public void addPlaque(View ad, final ADParam param, FrameLayout.LayoutParams params) {
        String key = getLayoutKey();
        if (! layoutMap.containsKey(key)) {
            this.initLayouts(activity);
        }
        HashMap<String, FrameLayout> layouts = layoutMap.get(key);
        // Opening fails if a plaque is already marked open. Otherwise a fresh dialog and container
        // replace the previous ones before the ad is added.
        if (layouts != null && layouts.containsKey("plaque")) {
            if (plaqueOpen) {
                param.openFail();
                return;
            }
            // 设置plaque广告全面屏显示模式
            FrameLayout plaqueLayout = new FrameLayout(activity);
            plaqueDialog = createPlaqueDialog();
            plaqueDialog.setContentView(plaqueLayout);
            layouts.put("plaque", plaqueLayout);
            FrameLayout layout = layouts.get("plaque");
            if (layout != null) {
                layout.removeAllViews();
                layout.addView(ad, params);
            }
            plaqueDialog.show();
            plaqueOpen = true;
        }
    }

    public void addView(String key, View view) {
        String activityKey = getLayoutKey();
        if (! layoutMap.containsKey(activityKey)) {
            this.initLayouts(activity);
        }
        HashMap<String, FrameLayout> layouts = layoutMap.get(activityKey);
        if (layouts != null && layouts.containsKey(key)) {
            FrameLayout layout = layouts.get(key);
            if (layout != null) {
                // The two banner slots share the bottom edge. Both are cleared so that only one
                // banner shows at a time.
                if (key.equals("banner") || key.equals("banner50")) {
                    FrameLayout bannerLayout = layouts.get("banner");
                    if (bannerLayout != null) {
                        bannerLayout.removeAllViews();
                    }
                    FrameLayout banner50Layout = layouts.get("banner50");
                    if (banner50Layout != null) {
                        banner50Layout.removeAllViews();
                    }
                } else {
                    layout.removeAllViews();
                }
                layout.addView(view);
            }
        }
    }

    public void applicationAttachBaseContext(Application application, Context ctx) {
        this.application = application;

        // Names must be scanned before adapters are loaded. Adapters then get the attach call in
        // the order they were loaded.
        scanAdapterConfigs();
        loadAdapters();

        if (adapters.size() > 0) {
            for (int i = 0; i < adapters.size(); i++) {
                adapters.get(i).applicationAttachBaseContext(application, ctx);
            }
        }

        // request permissions
        requestPermissions(appAgentPermissions);
        requestPermissions(agentPermissions);
    }

    public void applicationOnCreate(Application application) {
        this.application = application;
        PluginManager.getInstance().init(this.application);

        if (adapters.size() > 0) {
            for (int i = 0; i < adapters.size(); i++) {
                adapters.get(i).applicationOnCreate(application);
            }
        }
    }

    public void checkAd(final ADParam param) {
        synchronized (this) {
            postToUiThread(new Runnable() {
                public void run() {
                    String adAdapterName = param.getPlatformName();
                    final BaseAdapter adapter = findAdapterByName(adAdapterName);
                    EvtevelLog.d(TAG, "checkAd, adAdapterName = " + adAdapterName);
                    if (adapter != null) {
                        adapter.checkAd(param);
                    }
                }
            });
        }
    }

    public void closeAd(final ADParam param) {
        synchronized (this) {
            postToUiThread(new Runnable() {
                public void run() {
                    String adAdapterName = param.getPlatformName();
                    final BaseAdapter adapter = findAdapterByName(adAdapterName);
                    EvtevelLog.d(TAG, "loadAd, adAdapterName = " + adAdapterName);
                    if (adapter != null) {
                        adapter.closeAD(param);
                    } else {
                        param.setStatusClosed();
                    }
                }
            });
        }
    }

    public void closeAd(String layoutKey) {
        String activityKey = getLayoutKey();
        if (! layoutMap.containsKey(activityKey)) {
            this.initLayouts(activity);
        }
        HashMap<String, FrameLayout> layouts = layoutMap.get(activityKey);
        if (layouts != null && layouts.containsKey(layoutKey)) {
            FrameLayout layout = layouts.get(layoutKey);
            if (layout != null) {
                layout.removeAllViews();
                // Closing the plaque also clears the open flag and cancels the dialog. The dialog
                // cannot be dismissed by back press or by touching outside it.
                if ("plaque".equals(layoutKey)) {
                    plaqueOpen = false;
                    plaqueDialog.cancel();
                }
            }
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public int getBannerHGravity() {
        int align = ADManagerNative.getBannerHAlignment();
        int ret;
        // Horizontal alignment: 0 is left, 1 is centre, 2 is right. Any other value falls back to
        // centre.
        switch (align) {
            case 0:
                ret = Gravity.LEFT;
                break;
            case 1:
                ret = Gravity.CENTER_HORIZONTAL;
                break;
            case 2:
                ret = Gravity.RIGHT;
                break;
            default:
                ret = Gravity.CENTER_HORIZONTAL;
                break;
        }
        return ret;
    }

    public int getBannerHRelativeLayout() {
        int align = ADManagerNative.getBannerHAlignment();
        int ret;
        switch (align) {
            case 0:
                ret = RelativeLayout.ALIGN_PARENT_LEFT;
                break;
            case 1:
                ret = RelativeLayout.CENTER_HORIZONTAL;
                break;
            case 2:
                ret = RelativeLayout.ALIGN_PARENT_RIGHT;
                break;
            default:
                ret = RelativeLayout.CENTER_HORIZONTAL;
                break;
        }
        return ret;
    }

    public int getBannerVGravity() {
        int align = ADManagerNative.getBannerVAlignment();
        int ret;
        // Vertical alignment: 0 is top, 1 is centre. Any other value falls back to bottom.
        switch (align) {
            case 0:
                ret = Gravity.TOP;
                break;
            case 1:
                ret = Gravity.CENTER_VERTICAL;
                break;
            default:
                ret = Gravity.BOTTOM;
                break;
        }
        return ret;
    }

    public int getBannerVRelativeLayout() {
        int align = ADManagerNative.getBannerVAlignment();
        int ret;
        switch (align) {
            case 0:
                ret = RelativeLayout.ALIGN_PARENT_TOP;
                break;
            case 1:
                ret = RelativeLayout.CENTER_VERTICAL;
                break;
            default:
                ret = RelativeLayout.ALIGN_PARENT_BOTTOM;
                break;
        }
        return ret;
    }

    /**
     * Reads the whole asset as UTF-8 text. Returns null if the asset cannot be opened or read.
     */
    public String getDefaultConfig() {
        String fileString = null;
        try {
            AssetManager assetManager = application.getAssets();
            InputStream input = assetManager.open("ConfigAD.xml");
            int length = input.available();
            byte[] bs = new byte[length];
            input.read(bs);
            input.close();
            fileString = new String(bs, "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fileString;
    }

    public FrameLayout getLayout(String key) {
        String activityKey = getLayoutKey();
        if (! layoutMap.containsKey(activityKey)) {
            this.initLayouts(activity);
        }
        HashMap<String, FrameLayout> layouts = layoutMap.get(activityKey);
        if (layouts != null && layouts.containsKey(key)) {
            return layouts.get(key);
        }
        return null;
    }

    /**
     * ARGB colour with full alpha.
     */
    public int msgColor = 0xFFF9C71A;

    public int getMsgColor() {
        return msgColor;
    }

    public String getOpenActivityName() {
        return openActivityName;
    }

    public Dialog getPlaqueDialog() {
        return this.plaqueDialog;
    }

    /**
     * Returns the text of the first ConfigAD element in EvtevelPrefs.xml under the files directory.
     * A missing file, a parse error or a missing element all give null.
     */
    public String getSavedConfig(Context ctx) {
        String appPath = ctx.getFilesDir().getAbsolutePath();
        String id = "EvtevelPrefs";
        String path = appPath + File.separator + id + ".xml";//xml文件的路径
        File file = new File(path);

        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder;
        String ret = null;
        try {
            FileInputStream fis = new FileInputStream(file);
            builder = factory.newDocumentBuilder();
            Document document = builder.parse(fis);
            Element root = document.getDocumentElement();
            Node configNode = root.getElementsByTagName("ConfigAD").item(0);
            if (configNode != null) {
                ret = configNode.getTextContent();
            }
        } catch (Exception e) {
        }

        return ret;
    }

    public String getSupportAgents() {
        StringBuilder ret = new StringBuilder();
        if (adapters.size() > 0) {
            for (BaseAdapter adapter: adapters) {
                ret.append(adapter.getName()).append(",");
            }
            // Drops the trailing comma, so two adapters give "A,B". With no adapters the result is
            // an empty string.
            ret = new StringBuilder(ret.substring(0, ret.length() - 1));
        }

        return ret.toString();
    }

    public void init() {
        if (activity == null) {
            return;
        }

        postToUiThread(new Runnable() {
            public void run() {
                synchronized (this) {
                    if (!initialized) {
                        initialized = true;
                        onInitFinish();
                    }
                }
            }
        });
    }

    public boolean isAwakenADSuitable() {
        EvtevelLog.i(TAG,"isAwakenADSuitable");
        if (activity != null) {
            return ADManagerNative.nativeIsAwakenADSuitable();
        }
        return false;
    }

    public void loadAd(final ADParam param) {
        synchronized (this) {
            postToUiThread(new Runnable() {
                public void run() {
                    String adAdapterName = param.getPlatformName();
                    final BaseAdapter adapter = findAdapterByName(adAdapterName);
                    EvtevelLog.d(TAG, "loadAd, adAdapterName = " + adAdapterName);
                    // With no matching adapter, the param is set to unknown status so the caller
                    // is not left waiting. closeAd marks it closed and openAd reports an open
                    // failure. checkAd does nothing.
                    if (adapter != null) {
                        adapter.loadAD(param);
                    } else {
                        param.setStatusUnknow();
                    }
                }
            });
        }
    }

    public void loadAdSource(final ADSourceParam param) {
        postToUiThread(new Runnable() {
            @Override
            public void run() {
                String adAdapterName = param.getPlatformName();
                final BaseAdapter adapter = findAdapterByName(adAdapterName);
                if (adapter != null) {
                    adapter.loadAdSource(param);
                }
            }
        });
    }

    /**
     * Counts finished adapters. An adapter finishing after init() has run can trigger the finish
     * callback from here.
     */
    public void onADAdapterInitFinish(BaseAdapter adapter) {
        initFinishCount ++;
        if(initialized) {
            this.onInitFinish();
        }
    }

    public void onADSplashTJ(String platform, int type, int code, String ad_sid) {
        // Reports only when a non-empty ad_sid matches a placement in the splash config. Otherwise
        // the event is dropped without a log.
        if (ad_sid != null && ad_sid.length() > 0 && SplashManager.getInstance().getADConfig() != null) {
            ADConfig.Placement config = SplashManager.getInstance().getADConfig().getPlacementByCode(platform, ad_sid);
            if (config != null) {
                int status = 0;
                // Maps the report type to a status. Type 1 gives 6 and also sends an extra event
                // with type -1. Type 0 with code 0 gives 4, with code 1 gives 5, and with any
                // other code stays 0. Type 2 gives 8. Any other type returns before anything is
                // reported.
                if (type == ADDef.TJ_SHOW) {
                    SdkHelper.reportADEvent(config.sid, config.type, "splash", "splash", -1, code, "");
                    status = ADParam.AD_EVENT_SELF_SHOW;
                } else if (type == ADDef.TJ_REPORT) {
                    if (code == ADDef.TJ_REPORT_FAIL) {
                        status = ADParam.AD_EVENT_LOAD_FAIL;
                    } else if (code == ADDef.TJ_REPORT_SUCC) {
                        status = ADParam.AD_EVENT_LOAD_SUCCESS;
                    }
                } else if (type == ADDef.TJ_CLICKED) {
                    status = ADParam.AD_EVENT_CLICKED;
                } else {
                    return;
                }

                SdkHelper.reportADEvent(config.sid, config.type, "splash", "splash", type, code, "");

                PersonaADReport.getInstance().reportADEvent(
                        config.sid,
                        config.type,
                        "splash",
                        "splash",
                        status,
                        ""
                );

                if (status == ADParam.AD_EVENT_SELF_SHOW) { // 展示和请求在一起上报
                    PersonaADReport.getInstance().reportADEvent(
                            config.sid,
                            config.type,
                            "splash",
                            "splash",
                            ADParam.AD_EVENT_SHOW,
                            ""
                    );
                }
            }
        }
    }

    public void onADTJ(
        final ADParam param,
        final int type,
        final int result
    ) {
        // A null param is ignored. The native report runs on the UI thread.
        if (param == null) {
            return;
        }

        EvtevelLog.i(TAG, "onADTJ  id = " + param.getId() + " code = " + param.getCode() + " ad_sid =  " + param.getValue("ad_sid")) ;
        postToUiThread(new Runnable() {
            public void run() {
                ADManagerNative.nativeADTJ(param.getId(), type, result);
            }
        });
    }

    public void onAdClicked(final ADParam param) {
        // Events are dropped when no callback is registered at the time of the call. Delivery
        // happens on the UI thread.
        if (adParamCallback != null) {
            postToUiThread(new Runnable() {
                @Override
                public void run() {
                    adParamCallback.onClicked(param);
                }
            });
        }
    }

    public void onAdOpenResult(final ADParam param, final int result) {
        if (adParamCallback != null) {
            postToUiThread(new Runnable() {
                @Override
                public void run() {
                    adParamCallback.onOpenResult(param, result);
                }
            });
        }
    }

    public void onAdRequestAddGameCoin(final ADParam param, final int multiple, final int currency, final String platform) {
        if (adParamCallback != null) {
            postToUiThread(new Runnable() {
                @Override
                public void run() {
                    adParamCallback.onRequestAddGameCoin(param, multiple, currency, platform);
                }
            });
        }
    }

    public void onAdStatusChanged(final ADParam param, final int status) {
        if (adParamCallback != null) {
            postToUiThread(new Runnable() {
                @Override
                public void run() {
                    adParamCallback.onStatusChanged(param, status);
                }
            });
        }
    }

    public void onAwaken() {
        EvtevelLog.i(TAG, "onAwaken  mAwakenDelayTime = " + awakenDelayTime);
        // Charges the time since startTime against the remaining delay. A startTime in the future
        // clears the delay at once. For example, 3000 ms left and 5000 ms elapsed gives -2000, so
        // the game is woken. The result is then capped at 8000 ms.
        if (awakenDelayTime > 0) {
            if (startTime > System.currentTimeMillis()) {
                awakenDelayTime = 0;
            } else {
                awakenDelayTime -= System.currentTimeMillis() - startTime;
            }

            // 最多只延迟8s
            if (awakenDelayTime > 8000) {
                awakenDelayTime = 8000;
            }
        }

        // Waking the game needs an activity and a used-up delay. Otherwise this call does nothing,
        // and a later onAwaken has to retry.
        if (activity != null && awakenDelayTime <= 0) {
            ADManagerNative.nativeGameAwaken();
        }
    }

    public boolean onBackPressed() {
        boolean handled = false;
        // Every adapter is offered the back press even after one has consumed it. The result is
        // true if any adapter returned true.
        for (BaseAdapter adapter: adapters) {
            if (handled) {
                adapter.onBackPressed();
            } else {
                handled = adapter.onBackPressed();
            }
        }

        return handled;
    }

    public void onInitFinish() {
        // Runs the callback only once every loaded adapter has reported in and init() has run.
        // With no adapters loaded, it runs as soon as init() does.
        if (onInitFinish != null && initFinishCount >= adapters.size()) {
            onInitFinish.run();
        }
    }

    public void openAd(final ADParam param) {
        synchronized (this) {
            postToUiThread(new Runnable() {
                public void run() {
                    String adAdapterName = param.getPlatformName();
                    final BaseAdapter adapter = findAdapterByName(adAdapterName);
                    EvtevelLog.d(TAG, "openAd, adAdapterName = " + adAdapterName);
                    if (adapter != null) {
                        adapter.openAD(param);
                    } else {
                        param.openFail();
                    }
                }
            });
        }
    }

    /**
     * Work posted before an activity is set is dropped. So ad calls made that early never reach an
     * adapter or update the param.
     */
    public void postToUiThread(Runnable runnable) {
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }

    public void resetGameFocus() {
        postToUiThread(new Runnable() {
            public void run() {
                if (onResetGameFocus != null) {
                    onResetGameFocus.run();
                }
            }
        });
    }

    public void resetPlaqueDialog() {
        String activityKey = getLayoutKey();
        // With no layouts for this activity yet, initLayouts builds them, including a new dialog.
        // Otherwise only the dialog and its container are replaced.
        if (! layoutMap.containsKey(activityKey)) {
            this.initLayouts(activity);
        } else {
            HashMap<String, FrameLayout> layouts = layoutMap.get(activityKey);
            FrameLayout plaqueLayout = new FrameLayout(activity);
            plaqueDialog = createPlaqueDialog();
            plaqueDialog.setContentView(plaqueLayout);
            layouts.put("plaque", plaqueLayout);
        }
    }

    public void setAdParamCallback(AdParamCallback callback) {
        adParamCallback = callback;
    }

    public void setMsgColor(int msgColor) {
        this.msgColor = msgColor;
    }

    public void setOnInitFinish(Runnable runnable) {
        onInitFinish = runnable;
    }

    public void setOnResetGameFocus(Runnable runnable) {
        onResetGameFocus = runnable;
    }

    public void setOpenActivityName(String name) {
        openActivityName = name;
    }

    private Dialog createPlaqueDialog() {
        Dialog dialog = new Dialog(activity, R.style.NativeExpressDialog);
        // With back press and outside touch disabled, the dialog closes only through
        // closeAd("plaque").
        dialog.setCancelable(false); // 不可取消
        dialog.setCanceledOnTouchOutside(false);

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(null);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            if (lp != null) {
                // 设置窗口高度为包裹内容
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // 设置窗口宽度为包裹内容
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                // The window wraps its content and is centred. The immersive flags keep the
                // navigation bar hidden while the plaque is shown.
                lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
                lp.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            }
            dialogWindow.setAttributes(lp);
        }

        return dialog;
    }

    /**
     * 扫描assets下的配置文件，查找包含的广告名字
     */
    private void scanAdapterConfigs() {
        // The static name list is rebuilt on every call. A parse or IO error in any file ends the
        // scan, keeping only the names found before it.
        adapterNames.clear();

        try {
            String[] files = application.getAssets().list("wbADFiles");
            if (files == null || files.length <= 0) {
                return;
            }

            for (String file: files) {
                if (!file.endsWith(".xml")) {
                    continue;
                }

                InputStream input = application.getAssets().open("wbADFiles/" + file);

                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                DocumentBuilder builder = factory.newDocumentBuilder();
                Document document = builder.parse(input);
                Element root = document.getDocumentElement();

                if (root != null) {
                    // Only the first adaptername element of each .xml file in wbADFiles is used.
                    // The same name appearing in several files is added once.
                    Node nameNode = root.getElementsByTagName("adaptername").item(0);
                    if (nameNode != null && !adapterNames.contains(nameNode.getTextContent())) {
                        adapterNames.add(nameNode.getTextContent());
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

    private void loadAdapters() {
        for (String name: adapterNames) {
            loadAdapter(name);
        }
    }

    private void loadAdapter(String className) {
        if (className == null) {
            return;
        }

        ClassLoader loader = ADManager.class.getClassLoader();

        try {
            assert loader != null;
            // The class must extend BaseAdapter and have a public no-argument constructor. Any
            // failure is printed and that adapter is skipped, without affecting the others.
            final Class<?> cls = loader.loadClass(className);
            if (BaseAdapter.class.isAssignableFrom(cls)) {
                BaseAdapter adapter = (BaseAdapter) cls.newInstance();
                // The adapter receives the current activity field. That field is null until
                // activityOnCreate runs. An adapter is kept only if init returns true.
                if (adapter.init(this.activity)) {
                    adapters.add(adapter);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initDidiPlugin(Context appContext) {
        try {
            // Looked up by reflection so the plugin library is optional. A missing class or method
            // is ignored.
            Class<?> cls = Class.forName("com.didi.virtualapk.PluginManager");
            Method getInst = cls.getDeclaredMethod("getInstance", Context.class);
            Object obj = getInst.invoke(null, appContext);
            Method init = cls.getDeclaredMethod("init");
            init.invoke(obj);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        }
    }

    public void loadPluginFromAssets(Context ctx) {
        File path = new File(ctx.getFilesDir(), "app-plugins-release.apk");

        try {
            // Copies the packaged asset into the files directory. Any failure is ignored and the
            // next step works on whatever file is already there.
            InputStream ins = ctx.getAssets().open("dd.pkg", AssetManager.ACCESS_STREAMING);
            File outFile = new File(ctx.getFilesDir(), "dd.pkg");
            FileOutputStream fos = new FileOutputStream(outFile);
            byte[] buf = new byte[1024];
            int len;
            while ((len = ins.read(buf)) > 0) {
                fos.write(buf, 0, len);
            }
            fos.close();
            ins.close();
        } catch (Exception e) {}

        try {
            File file = new File(ctx.getFilesDir(), "dd.pkg");
            ZipFile zipFile = new ZipFile(file);
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
            ZipInputStream zis = new ZipInputStream(bis);
            ZipEntry zipEntry;
            InputStream ins = null;
            while ((zipEntry = zis.getNextEntry()) != null) {
                if (!zipEntry.isDirectory()) {
                    final String zipEntryName = zipEntry.getName();

                    EvtevelLog.d(TAG, zipEntryName); //包含文件夹内文件

                    // The extension is the text after the last dot. For
                    // example, "lib/x.apk" gives "apk", while "x." or a name without a dot gives
                    // "".
                    final String extName = zipEntryName.lastIndexOf('.') < 0 || zipEntryName.lastIndexOf('.') >= zipEntryName.length() - 1 ? "" : zipEntryName.substring(zipEntryName.lastIndexOf('.') + 1);
                    // Only the first entry with an apk extension is extracted, and it is written
                    // to app-plugins-release.apk.
                    if (extName.equals("apk")) {
                        ins = zipFile.getInputStream(zipEntry);
                        break;
                    }
                }
            }

            if (ins != null) {
                FileOutputStream fos = new FileOutputStream(path);
                byte[] buf = new byte[1024];
                int len;
                while ((len = ins.read(buf)) > 0) {
                    fos.write(buf, 0, len);
                }
                fos.close();
                ins.close();
            }
            zis.closeEntry();
            zis.close();
            zipFile.close();
        } catch (Exception e) {
        }

        // Loads any apk present at the target path, which can be a copy left by an earlier run if
        // extraction failed this time. Reflection failures are ignored.
        if (path.exists()) {
            try {
                Class<?> cls = Class.forName("com.didi.virtualapk.PluginManager");
                Method getInst = cls.getDeclaredMethod("getInstance", Context.class);
                Object obj = getInst.invoke(null, ctx);
                Method loadPlugin = cls.getDeclaredMethod("loadPlugin", File.class);
                loadPlugin.invoke(obj, path);
                EvtevelLog.i(TAG,"Loaded plugin from assets: " + path);
            } catch (Exception e) {}
        }
    }

    public void requestPermissions(ArrayList<String> toRequests) {
        // Runtime requests apply only from API 23 and need an activity. Only permissions not yet
        // granted are requested, all together under request code 111.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && toRequests.size() > 0 && activity != null) {
            ArrayList<String> permissions = new ArrayList<>();
            for (int i = 0; i < toRequests.size(); i++) {
                if (ContextCompat.checkSelfPermission(activity, toRequests.get(i))
                        != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(toRequests.get(i));
                }
            }
            if (permissions.size() > 0) {
                String[] request = new String[permissions.size()];
                permissions.toArray(request);
                ActivityCompat.requestPermissions(activity,
                        request,111);
            }
        }
    }

    public boolean getADStatus() {
        return false;
    }

    /**
     * Matches case-insensitively and returns the first match in load order. A null or unknown name
     * returns null.
     */
    private BaseAdapter findAdapterByName(String name) {
        BaseAdapter adapter = null;
        for (BaseAdapter a: adapters) {
            if (a != null && a.getName().equalsIgnoreCase(name)) {
                adapter = a;
                break;
            }
        }

        return adapter;
    }

    /**
     * Containers stack in the order they are added: banner, banner50, msg, splash, then video on
     * top. The plaque container lives in a dialog instead of the activity content.
     */
    private void initLayouts(Activity activity) {
        String key = getLayoutKey();
        if (! layoutMap.containsKey(key)) {
            HashMap<String, FrameLayout> layouts = new HashMap<>(4);

            FrameLayout bannerLayout = new FrameLayout(activity);
            FrameLayout.LayoutParams bannerLayoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            bannerLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            activity.addContentView(bannerLayout, bannerLayoutParams);
            layouts.put("banner", bannerLayout);

            FrameLayout banner50Layout = new FrameLayout(activity);
            FrameLayout.LayoutParams bannerLayoutParams50 = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    AdUtils.dip2px(activity, 50));
            bannerLayoutParams50.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            activity.addContentView(banner50Layout, bannerLayoutParams50);
            layouts.put("banner50", banner50Layout);

            FrameLayout msgLayout = new FrameLayout(activity);
            activity.addContentView(msgLayout,  new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
            layouts.put("msg", msgLayout);

            // 设置plaque广告全面屏显示模式
            FrameLayout plaqueLayout = new FrameLayout(activity);
            plaqueDialog = createPlaqueDialog();
            plaqueDialog.setContentView(plaqueLayout);
            layouts.put("plaque", plaqueLayout);

            FrameLayout splashLayout = new FrameLayout(activity);
            activity.addContentView(splashLayout,  new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
            layouts.put("splash", splashLayout);

            FrameLayout videoLayout = new FrameLayout(activity);
            activity.addContentView(videoLayout,  new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
            layouts.put("video", videoLayout);

            layoutMap.put(key, layouts);
        }
    }

    public void addView(final String layoutKey, final View view, final FrameLayout.LayoutParams params) {
        String key = getLayoutKey();
        if (! layoutMap.containsKey(key)) {
            this.initLayouts(activity);
        }
        HashMap<String, FrameLayout> layouts = layoutMap.get(key);
        if (layouts != null && layouts.containsKey(layoutKey)) {
            FrameLayout layout = layouts.get(layoutKey);
            if (layout != null) {
                layout.removeAllViews();
                layout.addView(view, params);
            }
        }
    }

    /**
     * Layout containers are grouped per activity instance, so a new activity gets its own set.
     * This needs activity to be set first.
     */
    public String getLayoutKey() {
        return "" + activity.hashCode();
    }

    public interface AdParamCallback {
        void onClicked(ADParam param);

        void onOpenResult(ADParam param, int result);

        void onRequestAddGameCoin(ADParam param, int multiple, int currency, String platform);

        void onStatusChanged(ADParam param, int status);
    }
}
