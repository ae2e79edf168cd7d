/*
 * Bridges Java and native code. It declares native entry points for context, assets, game settings
 * and callbacks, and it provides static helpers that pass their calls to the CoreManager and
 * GameHelper singletons or to ProtocolUtil. The context comes from CoreManager each time it is
 * needed, so the helpers that use it depend on CoreManager already holding one. notifyNotification
 * turns a repeat-type flag into an interval in milliseconds before it schedules a reminder.
 */
package com.selnoVio;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.extra.GameHelper;
import com.drameVio.ProtocolUtil;

import java.io.File;
import java.util.HashMap;

import unnamed.CoreManager;

public class CoreManagerNative {

    public static native void nativeSetContext(Context context);

    public static native void nativeSetAssetManager(AssetManager assetManager);

    public static native void nativeSetActive(int autoIsActive);

    public static native void nativeSetGameName(String gameName);

    public static native void nativeRewardFunc(String extra);

    public static native void nativeJumpFunc(String linkStr);

    public static native void nativeWebDialogLoadFinish(boolean success);

    public static native byte[] nativeGetZFileData(String fileName, String method);

    public native static String nativeCheckCardID();

    public native static String nativeGameCfg(String item);

    public native static String nativeCertification(String gameName, String userId);

    public static void init() {
    }

    /**
     * Returns nothing. When CoreManager has a context, it passes that context's AssetManager to
     * native code; otherwise it does nothing.
     */
    public static void getAssetManager() {
        Context context = CoreManager.getInstance().getContext();
        if (context != null) {

            nativeSetAssetManager(context.getAssets());
        }

    }


    public static Context getContext() {
        return CoreManager.getInstance().getContext();
    }

    public static boolean openActivity(String activityName) {
        return CoreManager.getInstance().openActivity(activityName);
    }

    /**
     * This returns true no matter what the community call does.
     */
    public static boolean openCommunity(String userId) {
        GameHelper.getInstance().openCommunityActivity(userId);
        return true;
    }


    public static boolean openRank(String url) {
        return CoreManager.getInstance().openRank(url);
    }

    public static void openInnerUrl(String url) {
        CoreManager.getInstance().openInnerUrl(url);
    }

    public static boolean openUserAgreement() {
        return CoreManager.getInstance().openUserAgreement();
    }

    public static boolean openNotice(String url) {
        // This opens a web dialog with a fixed announcement title and returns CoreManager's
        // result.
        return CoreManager.getInstance().openWebDialog(url,"最新公告");
    }

    public static void preloadWebDialog(String url) {
        CoreManager.getInstance().preloadWebDialog(url);
    }

    public static void openDialogWeb(String url,String title) {
        CoreManager.getInstance().openWebDialog(url,title);
    }
    public static void showWebDialog() {
        CoreManager.getInstance().showWebDialog();
    }

    public static void notifyNotification(int id, String content, long triggerTime, int repeatType, HashMap<String, String> map) {
        long interval = 0;

        // Each power-of-two repeat type selects an interval. For example, 16 gives 24*60*60*1000 =
        // 86,400,000 ms (one day) and 256 gives one week. Type 1, and any value with no case,
        // leaves the interval at 0.
        switch (repeatType) {
            case 1:
                interval = 0;
                break;
            case 2:
                interval = 1000L * 365 * 24 * 60 * 60 * 1000;
                break;
            case 4:
                interval = 365L * 24 * 60 * 60 * 1000;
                break;
            case 8:
                interval = 30L * 24 * 60 * 60 * 1000;
                break;
            case 16:
                interval = 24 * 60 * 60 * 1000;
                break;
            case 32:
                interval = 60 * 60 * 1000;
                break;
            case 64:
                interval = 60 * 1000;
                break;
            case 128:
                interval = 1 * 1000;
                break;
            case 256:
                interval = 7L * 24 * 60 * 60 * 1000;
                break;
        }

        // The trigger time is read as seconds: one is added and the result is converted to
        // milliseconds. For example, 59 becomes 60000.
        triggerTime=(triggerTime+1)*1000;
        GameHelper.getInstance().getReminder().startRepeatRemind(id, content, triggerTime, interval, map);
    }

    public static void cancleNotification(int id) {
        GameHelper.getInstance().getReminder().stopRepeatRemind(id);
    }


    public static void openProtocolByWeb() {
        ProtocolUtil.openPrivacyPolicy();
    }

    public static void openUserAgreementByWeb() {
        ProtocolUtil.openUserAgreement();
    }

    public static void openUrl(String url) {
        CoreManager.getInstance().openUrl(url);
    }

    public static void openEmail(String email,String fillIn) {
    }

    public static void downloadApp(String url) {
        CoreManager.getInstance().downloadApp(url);
    }


    public static void makeText(String text) {
        CoreManager.getInstance().makeText(text);
    }

    public static String getWritablePath() {
        return getContext().getFilesDir().getAbsolutePath();
    }

    /**
     * Returns an empty string when there is no context or the external files directory is
     * unavailable, so callers never get null.
     */
    public static String getExternalPath() {
        if (CoreManager.getInstance().getContext() != null) {
            File externalFileDir = CoreManager.getInstance().getContext().getExternalFilesDir(null);
            if (externalFileDir != null) {
                return externalFileDir.getAbsolutePath();
            }
        }
        return "";
    }

    public static void openUserAgreementNoCompany() {
        GameHelper.getInstance().openDialogWebView("https://pro.example/pro/n.html?t=", "《用户协议》", "");
    }

    public static void openActivityWeb(String url,String title) {
        GameHelper.getInstance().openDialogWebView(url, title, "");
    }

    /**
     * This passes the update info map straight to CoreManager.
     */
    public static void doUpdate(HashMap<String,String>info) {
        CoreManager.getInstance().doUpdate(info);
    }

}
