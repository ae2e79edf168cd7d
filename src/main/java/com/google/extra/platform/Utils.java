package com.google.extra.platform;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.dmservice.MMPayUtils;
import com.google.dmservice.Util;
import com.selnoVio.EvtevelLoader;

import java.security.MessageDigest;
import java.util.Locale;

/**
 * Device, package and channel values for the game and the SDK. The no-argument getters read
 * Util.context, which GameHelper.init sets.
 */
public class Utils {

    /** The manifest meta-data value of key as text, or "" when it is absent. */
    public static String getMateDate(Context context, String key) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            if (metaData != null && metaData.get(key) != null) {
                return String.valueOf(metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getChannel() {
        return EvtevelLoader.getChannel(Util.context);
    }

    public static String get_lsn() {
        return String.valueOf(Util.gbmcGetSwLSN());
    }

    public static String get_prjid() {
        return String.valueOf(Util.gbmcGetProjectId());
    }

    public static String get_appid() {
        return String.valueOf(Util.gbmcGetProductId());
    }

    public static String get_app_ver() {
        try {
            return Util.context.getPackageManager().getPackageInfo(Util.context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String get_package_name() {
        return Util.context.getPackageName();
    }

    public static String get_imsi() {
        return Util.gbmcGetActiveImsi();
    }

    public static String get_imei() {
        return Util.gbmcGetImei();
    }

    public static String get_uuid() {
        return Util.gbmcGetUUID();
    }

    public static String get_appkey() {
        return getMateDate(Util.context, "com.evtevel.sdk.appkey");
    }

    /** 0 no network, 1 Wi-Fi, 2 mobile data, 3 other (Util.gbmcGetNetworkType). */
    public static int get_net_state() {
        return Util.gbmcGetNetworkType();
    }

    public static String get_mmid() {
        return MMPayUtils.getMMChannelID(Util.context);
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    public static String getAppName() {
        return Util.context.getApplicationInfo().loadLabel(Util.context.getPackageManager()).toString();
    }

    public static String macaddress() {
        return Util.gbmcGetLocalMacAddress();
    }

    /** MD5 (lowercase hex) of the value text followed by the random number. */
    public static String generateSign(String value, int random) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((value + random).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
