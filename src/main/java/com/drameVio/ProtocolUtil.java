/*
 * Holds the consent state and link targets for the protocol screen. A lazily created singleton
 * keeps the first Context it receives and the callback that ProtocolDialogActivity notifies.
 * Consent itself is a boolean in the "Config" shared preferences, written with commit. Static
 * fields set by setProtocolParams override the agreement flag and both link URLs, which otherwise
 * come from the native lookup or built-in defaults. startProtocolActivity skips the screen and
 * calls onUserAgree directly when consent is already stored.
 */
package com.drameVio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.extra.GameHelper;
import com.google.extra.platform.Utils;
import com.selnoVio.MmChnlManager;
import com.selnoVio.EvtevelLoader;

public class ProtocolUtil {
    public static ProtocolUtil instance;
    public static String policyUrl;
    public static String agreementUrl;
    /**
     * Set by the overloads that take a callback; the openProtocolActivity overload without one
     * leaves any earlier callback in place.
     */
    public ProtocolCallBack protocolCallBack;
    public Context mContext;
    public static final String SP_NAME = "Config";
    /**
     * When non-empty, ProtocolDialogActivity uses this value instead of the native "agreementFlag"
     * lookup.
     */
    public static String agreementFlag;



    public ProtocolUtil(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The instance is created once, and later calls return it whatever context they pass, so
     * mContext stays the first context given.
     */
    public static ProtocolUtil getInstance(Context context) {
        if (null == instance) {
            instance = new ProtocolUtil(context);
        }
        return instance;
    }

    static public void setProtocolParams(String agreementFlag, String policyUrl, String agreementUrl) {
        ProtocolUtil.policyUrl = policyUrl;
        ProtocolUtil.agreementUrl = agreementUrl;
        ProtocolUtil.agreementFlag = agreementFlag;
    }

    //当前是否已经勾选
    public boolean isUserAgree() {
        SharedPreferences sp = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // The default of false means consent counts as absent until userAgree has written the key.
        return sp.getBoolean("isAgreeWbProtocol", false);
    }

    //使用者点同意  直接确定
    public void userAgree() {
        SharedPreferences sp = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("isAgreeWbProtocol", true);
        // commit writes synchronously, so the value is stored before the activity goes on to
        // notify the callback.
        edit.commit();
    }

    //使用者不同意
    public void userDecline() {
        SharedPreferences sp = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("isAgreeWbProtocol", false);
        edit.commit();
    }

    static public void openProtocolActivity(@NonNull Activity activity, @NonNull ProtocolCallBack callBack) {
        getInstance(activity).protocolCallBack = callBack;
        Intent intent = new Intent(activity, ProtocolDialogActivity.class);
        activity.startActivity(intent);
    }

    //不检查勾选 直接打开对话框
    static public void openProtocolActivity(@NonNull Activity activity) {
        Intent intent = new Intent(activity, ProtocolDialogActivity.class);
        activity.startActivity(intent);
    }

    static public void startProtocolActivity(@NonNull Activity activity, @NonNull ProtocolCallBack callBack) {
        // If consent is already stored, no screen opens and the callback is told of agreement
        // immediately.
        boolean isAgree = getInstance(activity).isUserAgree();
        if (!isAgree) {
            getInstance(activity).protocolCallBack = callBack;
            Intent intent = new Intent(activity, ProtocolDialogActivity.class);
            activity.startActivity(intent);
        } else {
            callBack.onUserAgree();
        }
    }

    /**
     * URL source order is static agreementUrl, then the native value (only with
     * EvtevelLoader.mActivity), then the built-in default. Parameters start with "?", e.g.
     * base?t=<company>&appname=<name>&c=<channel>.
     */
    static public void openUserAgreement() {
        // The URL starts empty so that, with no activity registered, the empty check below falls
        // through to the default URL.
        String url = "";
        if (TextUtils.isEmpty(agreementUrl)) {
            if (EvtevelLoader.mActivity != null) {
                url = MmChnlManager.nativeGetValue("agreementUrl");
            }
            if (url == null || url.length() == 0) {
                url = "https://host.example/pro/agreement.html";
            }
        } else {
            url = agreementUrl;
        }
        url = url + "?t=";
        url += EvtevelLoader.getCompanyIndex();
        url += "&appname=";
        url += Utils.getAppName();
        // The singleton's context is preferred, with EvtevelLoader's activity as the fallback; if
        // neither is available the channel parameter is left out.
        final Context context = instance != null && instance.mContext != null ? instance.mContext : EvtevelLoader.getActivity();
        if (context != null) {
            //渠道号
            url += "&c=";
            url += (EvtevelLoader.getMateDate(context, "com.evtevel.sdk.channel"));
        }
        GameHelper.getInstance().openDialogWebView(url, "《用户协议》", "");
    }

    static public void openPrivacyPolicy() {
        String url = "";
        if (TextUtils.isEmpty(policyUrl)) {
            if (EvtevelLoader.mActivity != null) {
                url = MmChnlManager.nativeGetValue("policyUrl");
            }
            if (url == null || url.length() == 0) {
                url = "https://host.example/pro/gamePrivate.html";
            }
        } else {
            url = policyUrl;
        }
        url = url + "?t=";
        url += EvtevelLoader.getCompanyIndex();
        url += "&appname=";
        url += Utils.getAppName();
        // Unlike the agreement URL, the policy URL also repeats the company index as the name
        // parameter.
        url += "&name=";
        url += EvtevelLoader.getCompanyIndex();
        final Context context = instance != null && instance.mContext != null ? instance.mContext : EvtevelLoader.getActivity();
        if (context != null) {
            //渠道号
            url += "&c=";
            url += (EvtevelLoader.getMateDate(context, "com.evtevel.sdk.channel"));
        }
        GameHelper.getInstance().openDialogWebView(url, "《隐私政策》", "");
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
