/*
 * Shared constants for the ad code: adapter type names, ad source names, ad type names, parameter
 * key names, report codes and banner alignment values. Several names share the same string or int
 * value.
 */
package com.norneVio;

public class ADDef {

    /**
     * Adapter type names. ADAPTER_TYPE_SPLASH, ADAPTER_TYPE_PLAQUE, ADAPTER_TYPE_VIDEO,
     * ADAPTER_TYPE_BANNER and ADAPTER_TYPE_MSG have the same values as the matching AD_TypeName
     * constants below.
     */
    public static final String ADAPTER_TYPE_YUANS = "yuans";
    public static final String ADAPTER_TYPE_NATSPLASH = "natSplash";
    public static final String ADAPTER_TYPE_NATPLAQUE = "natPlaque";
    public static final String ADAPTER_TYPE_NATVIDEO = "natVideo";
    public static final String ADAPTER_TYPE_NATBANNER = "natBanner";
    public static final String ADAPTER_TYPE_PLAQUEVEDIO = "plaqueVideo";
    public static final String ADAPTER_TYPE_PLAQUE = "plaque";
    public static final String ADAPTER_TYPE_VIDEO = "video";
    public static final String ADAPTER_TYPE_BANNER = "banner";
    public static final String ADAPTER_TYPE_MSG = "msg";
    public static final String ADAPTER_TYPE_SPLASH = "splash";

    public static final String AD_FILES_PATH = "wbADFiles";
    //广告平台名字定义
    public static final String AD_AgentName_Anzhi = "anzhi";
    /**
     * Source names are mixed case. ADConfig's list lookups ignore case, but its getPlacementByCode
     * and getPlacementsByType compare names exactly, so the case matters there.
     */
    public static final String AD_AgentName_Baidu = "baidu";
    public static final String AD_AgentName_DianView = "DianView";
    public static final String AD_AgentName_Ali = "ali";
    public static final String AD_AgentName_Gionee = "gionee";
    public static final String AD_AgentName_InMobi = "inmobi";
    public static final String AD_AgentName_Pingcoo = "pingcoo";
    public static final String AD_AgentName_DOMOB = "domob";
    public static final String AD_AgentName_Unity = "unity";
    public static final String AD_AgentName_AppLovin = "AppLovin";
    public static final String AD_AgentName_Google = "Admob";
    public static final String AD_AgentName_GoogleNative = "AdmobNative";
    public static final String AD_AgentName_YuMi = "yumi";
    public static final String AD_AgentName_Evtevel = "Qpay";
    public static final String AD_AgentName_ADView = "adview";
    public static final String AD_AgentName_Mi = "MiAd";
    public static final String AD_AgentName_YYB = "yyb";
    public static final String AD_AgentName_AdsMogo = "AdsMogo";
    public static final String AD_AgentName_FB = "facebook";
    public static final String AD_AgentName_Meizu = "meizu";
    public static final String AD_AgentName_GDT = "gdt";
    public static final String AD_AgentName_GDTNative = "gdtNative";
    public static final String AD_AgentName_OPPO = "OPPO";
    public static final String AD_AgentName_Fyber = "Fyber";
    public static final String AD_AgentName_Vungle = "vungle";

    //广告类型定义
    public static final String AD_TypeName_Splash = "splash";
    /**
     * The interstitial type is named "plaque", the same string as ADAPTER_TYPE_PLAQUE.
     */
    public static final String AD_TypeName_Intersitial = "plaque";
    public static final String AD_TypeName_Video = "video";
    public static final String AD_TypeName_Banner = "banner";
    public static final String AD_TypeName_Banner_50 = "banner50";
    public static final String AD_TypeName_OfferWall = "wall";
    public static final String AD_TypeName_MSG = "msg";
    //广告参数键名定义
    public static final String AD_APPID = "appid";
    /**
     * These values equal the JSON keys that ADConfig reads: "appid" and "appkey" on a source, and
     * "code" on a placement.
     */
    public static final String AD_CODE = "code";
    public static final String AD_APPKEY = "appkey";

    public static final String AD_PARAM = "adparam";

    /**
     * The codes overlap: TJ_REPORT and TJ_REPORT_FAIL are both 0, and TJ_SHOW and TJ_REPORT_SUCC
     * are both 1. A code's meaning therefore depends on which argument it is passed as, such as
     * nativeADTJ's type or result.
     */
    public static final int TJ_REPORT = 0;
    public static final int TJ_REPORT_SUCC = 1;
    public static final int TJ_REPORT_FAIL = 0;
    public static final int TJ_SELF_SHOW = -1;
    public static final int TJ_SHOW = 1;
    public static final int TJ_CLICKED = 2;

    /**
     * The vertical values run 0 to 2 from top to bottom, and the horizontal values 0 to 2 from
     * left to right. ADManagerNative uses BUTTOM and horizontal CENTER as defaults.
     */
    public final static int BannerVAlignment_TOP = 0;
    public final static int BannerVAlignment_CENTER = 1;
    public final static int BannerVAlignment_BUTTOM = 2;
    public final static int BannerHAlignment_LEFT = 0;
    public final static int BannerHAlignment_CENTER = 1;
    public final static int BannerHAlignment_RIGHT = 2;
}
