package com.norneVio.HuaweiUtils;

import android.content.Context;
import android.content.SharedPreferences;

import com.drameVio.ProtocolUtil;
import com.huawei.openalliance.ad.inter.HiAd;
import com.selnoVio.EvtevelLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the Huawei ad SDK and runs the callbacks waiting for the user's agreement, each once,
 * when the agreement is stored.
 */
public class HuaweiInitUtil {
    public static final String TAG = "HuaweiInitUtil";
    public static List<AgreeCallBack> callBacks = new ArrayList<>();
    public static SharedPreferences.OnSharedPreferenceChangeListener agreeListener;

    public interface AgreeCallBack {
        void agree();
    }

    public static void addAgreeCallBack(AgreeCallBack callBack) {
        callBacks.add(callBack);
    }

    public static void initMiSdk(final Context context) {
        HiAd.getInstance(context);
        EvtevelLog.i(TAG, "initMiSdk");
        if (ProtocolUtil.getInstance(context).isUserAgree()) {
            runAgreeCallBacks();
            return;
        }
        // The agreement is stored in ProtocolUtil's preferences; its change runs the callbacks.
        final SharedPreferences sp = context.getSharedPreferences(ProtocolUtil.SP_NAME, Context.MODE_PRIVATE);
        agreeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
                if (ProtocolUtil.getInstance(context).isUserAgree()) {
                    sp.unregisterOnSharedPreferenceChangeListener(this);
                    runAgreeCallBacks();
                }
            }
        };
        sp.registerOnSharedPreferenceChangeListener(agreeListener);
    }

    public static void runAgreeCallBacks() {
        List<AgreeCallBack> list = new ArrayList<>(callBacks);
        callBacks.clear();
        for (AgreeCallBack callBack : list) {
            callBack.agree();
        }
    }
}
