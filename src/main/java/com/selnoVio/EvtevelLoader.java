/*
 * Serves as a static hub that forwards application and activity lifecycle events to optional
 * manager singletons, loads start-up settings from the ConfigEvtevel.xml asset, and drives the
 * splash, permission, login and game-launch sequence. applicationAttachBaseContext runs first and,
 * in the main process, calls init, which resolves each manager with Class.forName and then fills
 * the static settings through loadConfigXml and filterPermissions. applicationOnCreate then caches
 * the OAID and registers callbacks that count started activities so tryAwaken can react when the
 * app returns from background. The first activity passed to activityOnCreate triggers the one-time
 * start-up work; when it is the configured game activity, a splash layer is added and a background
 * thread posts launchPermissionOrLogin back to the UI thread. All state lives in public static
 * fields shared by these calls, and calls on the manager fields are guarded by null checks so
 * modules absent from the build are skipped.
 */
package com.selnoVio;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.google.dmservice.Param;
import com.google.dmservice.Util;
import com.google.extra.AdvertisingIDGetter;
import com.google.extra.GameHelper;
import com.google.extra.platform.Utils;
import com.norneVio.ADManager;
import com.norneVio.SplashManager;
import com.drameVio.ExtentionManager;
import com.drameVio.NoLoginAntiAddictionExt;
import com.sysaTia.PHManagetNative;
import com.lanreLio.PayManager;
import com.ralbeFen.SocialManager;
import com.melleTo.DataTJManager;
import com.selnoVio.vigameloader.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import unnamed.k0;
import unnamed.SdkHelper;
import unnamed.s;

/**
 * SDK的业务逻辑管理类。
 *
 */
public class EvtevelLoader {
	public static final	String		TAG					= "EvtevelLoader";

	public static final	String		APPID				= "com.evtevel.sdk.appid";
	/**
	 * Metadata key whose value getNetAgreementConfig sends as the pid query parameter.
	 */
	public static final	String		PRJID				= "com.evtevel.sdk.prjid";

	/**
	 * 1 means portrait and 0 landscape; loadConfigXml sets 0 only when ScreenOrientation equals
	 * landscape (case ignored), and isScreenPortrait tests for 1.
	 */
	public static	int			mScreenOrientation			= 1;
	/**
	 * Compared case-insensitively with the local class name of the first activity to decide where
	 * the splash layer goes, and used by launchGameActivity as the class to start.
	 */
	public static	String		mGameOpenActivityName		= "";
	/**
	 * When true, the first activityOnCreate loads the native library named evtevel before the
	 * managers see the activity.
	 */
	public static	boolean 	isSDK						= false;
	/**
	 * Forced to true by filterPermissions for a channel containing the substring google, after
	 * config has been read; while true and blackFirst is false, createSplashView returns null and
	 * no splash is shown.
	 */
	public static boolean		noSplash					= false;
	/**
	 * launchSplashAD opens the splash ad only while this is true.
	 */
	public static boolean		withSplashAD				= true;
	/**
	 * Milliseconds after which the runnable posted by initSplashLayout hides the splash view; 3000
	 * keeps it up for three seconds.
	 */
	public static int			splashTime					= 3000;
	public static int 			appDelayTime				= 0;//游戏启动Activity延迟时间。
	/**
	 * Milliseconds; a positive value makes launchSplashAD sleep on a background thread before
	 * opening the splash on the UI thread.
	 */
	public static int 			delaySplashAD				= 0;//默认0，无延迟。
	public static boolean		ignorePermissionActivity	= false;//是否不显示权限页面。
	public static boolean		autoFullScreen				= true;
	public static boolean		fixSpecialScreenEnabled		= true;//是否自动处理全面屏问题。
	public static boolean		blackFirst					= false;//启动SplashView是否只显示黑色背景。
	/**
	 * Chooses the branch in launchLoginActivity: true starts the login activity, false initialises
	 * the no-login anti-addiction extension.
	 */
	public static boolean		copyright					= false;//是否启用登录页面。
	public static String 		companyName = "";
	public static int 			companyIndex = 0;
	/**
	 * Unlike the other numeric settings, this resets to -1 on every config load when AutoProtocol
	 * is absent instead of keeping its previous value.
	 */
	public static int			autoProtocol		= -1;
	public static String 		splashFile  = "";
	/**
	 * Controls whether createSplashView shows the tip layout with the health and registration
	 * texts.
	 */
	public static boolean		healthEnable		= false;
	public static String 		copyrightPerson = "";
	public static String 		copyrightNum  = "";
	public static String 		publicationPerson = "";
	public static String 		publicationNum  = "";
	public static String 		registeredNum  	= "";
	/**
	 * ARGB colour for the tip texts, default opaque black; a HealthColor of FFFFFFFF parses to -1,
	 * which is opaque white.
	 */
	public static int			healthColor		= 0xff000000;
	/**
	 * -1 leaves the tip layout's bottom margin as the layout file defines it; any other value is
	 * applied as the bottom margin in pixels.
	 */
	public static int 			healthBottom	= -1;

	/**
	 * Holds short names from config, such as READ_PHONE_STATE, until filterPermissions replaces
	 * them with full names that the manifest declares; after filterPermissions it is a non-null
	 * array.
	 */
	public static 			String[]	permissions				= null;

	/**
	 * Set by init before the manager lookups, so a second call to init returns at once.
	 */
	public static 			boolean 	initialized				= false;

	/**
	 * Each manager field stays null when its class cannot be loaded, which is why every use below
	 * tests it first.
	 */
	public static ADManager			mADManager			= null;
	public static PayManager			mPayManager			= null;
	public static k0			mCoreManager		= null;
	public static ExtentionManager		mExtentionManager	= null;
	public static DataTJManager		mDataTJManager		= null;
	public static SocialManager		mSocialManager		= null;
	public static SplashManager		mSplashManager		= null;
	public static s			mPHManager 			= null;
	/**
	 * Set once, on the first init call that finds it still 0.
	 */
	public static	long	startTime	= 0;

	/**
	 * The activity most recently passed to setCurrentActivity; while it is null, activityOnCreate
	 * treats the next activity as the first.
	 */
	public static Activity		mActivity			= null;

	/**
	 * Maps each top-level element name of ConfigEvtevel.xml to its text content; a repeated
	 * element overwrites the earlier value.
	 */
	public static ArrayMap<String, String> configMap 	= new ArrayMap<String, String>();

	/**
	 * inBackground is set when the count of started activities drops to 0, awakenADSuitable is
	 * sampled from the AD manager at that moment, and tryAwaken consumes both once focus returns.
	 */
	public static boolean inBackground					= false;
	public static boolean awakenADSuitable				= false;
	public static boolean hasFocus						= false;
	public static int activityCount					= 0;

	/**
	 * The view added over the activity by initSplashLayout; removeSplash hides it and clears this
	 * reference.
	 */
	public static View 		splashView				= null;
	/**
	 * When true, launchPermissionActivity skips the permission screen and goes straight to the
	 * login step.
	 */
	public static boolean	evtevelStartLaunch			= false;

	/**
	 * Comma-joined queues filled by addCustomerAction and addCustomerExtra, flushed to
	 * PHManagetNative on resume or new intent while mPHManager is set, and then emptied.
	 */
	public static String 	customerAction				= "";
	public static String 	customerExtra				= "";


	/**
	 * Order matters: the s instance is resolved and called first in every process, init then
	 * assigns the other manager fields in the main process only, and the AD manager is looked up
	 * here as well so secondary processes still get its attach call.
	 */
	public static void applicationAttachBaseContext(Application application, Context base){
		EvtevelLog.i(TAG, "applicationAttachBaseContext  " );

		if( mPHManager == null ){
			try {
				// Probing with Class.forName first means a missing module leaves the field null
				// instead of failing when getInstance is reached.
				Class.forName("unnamed.s");
				mPHManager = s.getInstance();
			} catch (ClassNotFoundException e0) {
			}
		}
		if( null != mPHManager ){
			mPHManager.applicationAttachBaseContext(application, base);
		}
		boolean isMainProcess = isMainProcess(application);

		if(isMainProcess){
			// init has to run before the pay call below because init is what assigns mPayManager.
			init(base);
			if( null != mPayManager ){
				mPayManager.applicationAttachBaseContext(application, base);
			}
		}

		// In a secondary process init was skipped, so the AD manager is resolved here; in the main
		// process init has already set it and this lookup is bypassed.
		if( mADManager == null ){
			try {
				Class.forName("com.norneVio.ADManager");
				mADManager = ADManager.getInstance();
			} catch (ClassNotFoundException e0) {
			}
		}
		if( null != mADManager ){
			mADManager.applicationAttachBaseContext(application, base);
		}

		// The data and splash managers are only notified in the main process, after the AD
		// manager.
		if(isMainProcess){
			if( null != mDataTJManager ){
				mDataTJManager.applicationAttachBaseContext(application, base);
			}
			if( null != mSplashManager ){
				mSplashManager.applicationAttachBaseContext(application, base);
			}
		}
	}

	/**
	 * Relies on applicationAttachBaseContext having run in the same process, since that is where
	 * the manager fields it calls are assigned.
	 */
	public static void applicationOnCreate(final Application application){
		EvtevelLog.i(TAG, "applicationOnCreate  " );
		if( null != mPHManager ){
			mPHManager.applicationOnCreate(application);
		}
		boolean isMainProcess = isMainProcess(application);

		if(isMainProcess){
			// The OAID is requested only while none is cached and no earlier attempt recorded the
			// device as unsupported; for example, on a first launch oaid is "" and support_oaid
			// defaults to true, so the SDK runs, and an OnSupport with isSupport false stores
			// support_oaid false so later launches skip it.
			SharedPreferences prefs = application.getSharedPreferences("evtevel_cfg", Context.MODE_PRIVATE);
			if(prefs != null){
				String oaid = prefs.getString("oaid", "");
				if(oaid.equals("") && prefs.getBoolean("support_oaid", true)){
					try {
						// A failure here is printed and ignored, and InitSdk is still called.
						JLibrary.InitEntry(application);
					}catch (Exception e){
						e.printStackTrace();
					}
					MdidSdkHelper.InitSdk(application, true, new IIdentifierListener() {
						@Override
						public void OnSupport(boolean isSupport, IdSupplier supplier) {
							EvtevelLog.d(TAG, "onCreate   OnSupport isSupport = "+isSupport);
							SharedPreferences.Editor edit = prefs.edit();
							// When the device is unsupported or the supplier is null no oaid is
							// written, but the support flag is still saved.
							if(isSupport && supplier != null){
								String oaid = supplier.getOAID();
								EvtevelLog.d(TAG, "onCreate   getOAID = "+oaid);
								edit.putString("oaid", oaid);
							}
							edit.putBoolean("support_oaid", isSupport);
							edit.apply();
						}
					});
				}
			}
			// Start steps reported in this class are -1 in init, 0 here, 3 for the first activity
			// and 2 just before the game activity starts.
			SdkHelper.notifyStartStep(0);

			if( null != mCoreManager ){
				mCoreManager.applicationOnCreate(application);
			}
			if( null != mPayManager ){
				mPayManager.applicationOnCreate(application);
			}
			if( null != mSplashManager ){
				mSplashManager.applicationOnCreate(application);
			}
		}

		if( null != mADManager ){
			mADManager.applicationOnCreate(application);
		}

		if(isMainProcess){
			if( null != mDataTJManager ){
				mDataTJManager.applicationOnCreate(application);
			}

			new AdvertisingIDGetter(application).start();

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				// Started and stopped counts move the shared counter, so it reaches 0 only when no
				// started activity remains.
				application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

					@Override
					public void onActivityStarted(Activity activity) {
						EvtevelLoader.increaseActivityCount();
					}

					@Override
					public void onActivityStopped(Activity activity) {
						EvtevelLoader.decreaseActivityCount();
						// Hitting 0 marks the app as backgrounded and records whether an awaken ad
						// fits, for tryAwaken to use when window focus returns.
						if(EvtevelLoader.getActivityCount() == 0){
							EvtevelLoader.setInBackground(true);
							ADManager adManager = EvtevelLoader.mADManager;
							if(adManager != null){
								EvtevelLoader.setAwakenADSuitable(adManager.isAwakenADSuitable());
							}
						}
					}

					@Override
					public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

					}

					@Override
					public void onActivityResumed(Activity activity) {

					}

					@Override
					public void onActivityPaused(Activity activity) {

					}

					@Override
					public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

					}

					@Override
					public void onActivityDestroyed(Activity activity) {
						// Once an activity is destroyed with nothing started, the background flag
						// is cleared, so a later focus gain will not treat it as a return from
						// background.
						if(EvtevelLoader.getActivityCount() == 0){
							EvtevelLoader.setInBackground(false);
						}
					}
				});
			}
		}
	}



	/**
	 * Runs once per process; the lookups are independent, so a missing module leaves only its own
	 * field null.
	 */
	public static void init(Context context){
		if(initialized == true){
			return;
		}
		// A start time recorded earlier is kept.
		if(startTime == 0) startTime = System.currentTimeMillis();
		// These contexts start as the given context and are replaced by the activity in
		// activityOnCreate.
		Util.context = context;
		Param.context = context;
		SdkHelper.notifyStartStep(-1);
		initialized = true;
		try {
			Class.forName("unnamed.k0");
			mCoreManager = k0.getInstance();
		} catch (ClassNotFoundException e0) {
		}
		try {
			Class.forName("com.lanreLio.PayManager");
			mPayManager = PayManager.getInstance();
		} catch (ClassNotFoundException e1) {
		}
		try {
			Class.forName("com.norneVio.ADManager");
			mADManager = ADManager.getInstance();
		} catch (ClassNotFoundException e2) {
		}
		try{
			Class.forName("com.drameVio.ExtentionManager");
			mExtentionManager = ExtentionManager.getInstance();
		}catch (ClassNotFoundException e3) {
		}
		try{
			Class.forName("com.melleTo.DataTJManager");
			mDataTJManager = DataTJManager.getInstance();
		}catch (ClassNotFoundException e4) {
		}
		try {
			Class.forName("com.ralbeFen.SocialManager");
			mSocialManager = SocialManager.getInstance();
		} catch (ClassNotFoundException e5) {
		}

		try {
			Class.forName("com.norneVio.SplashManager");
			mSplashManager = SplashManager.getInstance();
		} catch (ClassNotFoundException e6) {
		}

		// Config must be loaded before filterPermissions, which reads the permissions array that
		// loadConfigXml fills.
		loadConfigXml(context);
		filterPermissions(context);
	}

	// 只保留清单中已声明的权限，并补全 android.permission. 前缀。
	public static void filterPermissions(Context context){
		boolean hasReadPhoneState = false;
		if( permissions != null ){
			ArrayList<String> list = new ArrayList<String>();
			// Config names are matched against the manifest by substring and then prefixed; for
			// example, ["READ_PHONE_STATE", "WRITE_EXTERNAL_STORAGE"] with only the first declared
			// becomes ["android.permission.READ_PHONE_STATE"] and sets hasReadPhoneState.
			for( int i = 0 ; i < permissions.length ; i++ ){
				if( hasRequestedPermission(context, permissions[i]) ){
					list.add("android.permission." + permissions[i]);
					if( ("android.permission." + permissions[i]).equals("android.permission.READ_PHONE_STATE") ){
						hasReadPhoneState = true;
					}
				}
			}
			if( list.size() > 0 ){
				permissions = list.toArray(new String[list.size()]);
			}
			else{
				permissions = new String[0];
			}
		}
		else{
			permissions = new String[0];
		}
		String channel = getChannel(context);
		// Util.permissionReadPhoneDenied runs when READ_PHONE_STATE was not kept and either the
		// channel contains google or the permission has not been granted yet.
		if( !hasReadPhoneState && (channel.contains("google")
				|| !PermissionActivity.grantedPermission(context, "android.permission.READ_PHONE_STATE")) ){
			Util.permissionReadPhoneDenied();
		}
		// This overrides the NoSplash setting, because it runs after loadConfigXml.
		if( channel.contains("google") ){
			noSplash = true;
		}
	}

	/**
	 * Returns true when any requested permission contains the given text as a substring; a failed
	 * package lookup prints and gives false.
	 */
	public static boolean hasRequestedPermission(Context context, String permission){
		try {
			String[] requestedPermissions = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
			for (String requested : requestedPermissions) {
				if (requested.contains(permission)) {
					return true;
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Takes the first descendant with the tag, not only a direct child, and returns its trimmed
	 * text, or "" when there is none.
	 */
	public static String getElementText(String tagName, Element element){
		if (element.getElementsByTagName(tagName) != null) {
			Element child = (Element) element.getElementsByTagName(tagName).item(0);
			if (child != null) {
				String text = child.getTextContent();
				if (text != null) {
					return text.trim();
				}
			}
		}
		return "";
	}

	public static int getActivityCount(){
		return activityCount;
	}

	/**
	 * Returns the count before the decrement, so a caller that needs the new value reads
	 * getActivityCount, as the stop callback does.
	 */
	public static int decreaseActivityCount(){
		return activityCount--;
	}

	/**
	 * Returns the count before the increment.
	 */
	public static int increaseActivityCount(){
		return activityCount++;
	}

	public static boolean setInBackground(boolean inBackground){
		EvtevelLoader.inBackground = inBackground;
		return inBackground;
	}

	public static boolean setAwakenADSuitable(boolean awakenADSuitable){
		EvtevelLoader.awakenADSuitable = awakenADSuitable;
		return awakenADSuitable;
	}

	/**
	 * Manager create hooks fire only when the activity changes, so calling again with the same
	 * activity notifies nobody twice.
	 */
	public static void setCurrentActivity( Activity activity ) {
		if( EvtevelLoader.mActivity == activity ){
			return;
		}
		EvtevelLoader.mActivity = activity;

		if( null != mCoreManager ){
			mCoreManager.activityOnCreate(activity);
		}
		if( null != mADManager ){
			mADManager.activityOnCreate(activity);
		}
	}

	public static void setOnResetGameFocus(Runnable onResetGameFocus){
		if( null != mADManager ){
			mADManager.setOnResetGameFocus(onResetGameFocus);
		}
	}

	/**
	 * From KitKat on, hides the status and navigation bars in sticky immersive mode by setting
	 * flags on the decor view; older versions are left unchanged.
	 */
	public static void hideVirtualButton(Activity activityInstance) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			View decorView = activityInstance.getWindow().getDecorView();
			int vis = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
					| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN;
			decorView.setSystemUiVisibility(vis);
		}
	}

	/**
	 * From API 28 on, lets the window lay out into the display cutout along the short edges.
	 */
	public static void fixSpecialScreen(Activity activity) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
			lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
			activity.getWindow().setAttributes(lp);
		}
	}

	public static String getMateDate(Context _context, String _key ){
		return Utils.getMateDate(_context, _key);
	}

	public static boolean isScreenPortrait(){
		return mScreenOrientation == 1;
	}

	/**
	 * The main process is the one whose name equals the package name; if getProcessName finds no
	 * match it returns null and the result is false.
	 */
	public static boolean isMainProcess(Context appContext){
		String pkgName = appContext.getPackageName();

		Log.d(TAG, "packageName = " + pkgName);
		String processName = getProcessName( appContext );
		Log.d(TAG, "processName = " + processName );
		if(pkgName.equals(processName)){
			return true;
		}
		return false;
	}

	public static String getChannel(Context context) {
		try {
			PackageManager pm = context.getPackageManager();
			ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (appInfo != null && appInfo.metaData != null) {
				// com.google.purchase.channel wins over com.evtevel.sdk.channel; with neither key
				// the result is "unknow", and "" comes only when there is no metadata or the
				// package lookup fails.
				String channel = appInfo.metaData.getString("com.evtevel.sdk.channel", "unknow");
				return appInfo.metaData.getString("com.google.purchase.channel", channel);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Reads assets/ConfigEvtevel.xml. Any exception ends the load silently and leaves the remaining
	 * fields as they were, so a non-numeric SplashTime stops every setting after it, Permissions
	 * included.
	 */
	public static void loadConfigXml(Context context)
	{
		try {
			// A missing asset throws and is swallowed at the end, so every field keeps its default
			// and permissions stays null, which filterPermissions turns into an empty array.
			InputStream inputStream = context.getAssets().open(
					"ConfigEvtevel.xml");
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(inputStream);
			Element element = doc.getDocumentElement();
			if (element != null) {
				NodeList nodeList = element.getChildNodes();
				if (nodeList != null) {
					// Only direct element children are stored, keyed by tag name with their text
					// content untrimmed.
					for (int i = 0; i < nodeList.getLength(); i++) {
						if (nodeList.item(i).getNodeType() == Node.ELEMENT_NODE) {
							configMap.put(nodeList.item(i).getNodeName(),
									nodeList.item(i).getTextContent());
						}
					}
				}
				// Any value other than landscape, including an absent key, gives portrait.
				mScreenOrientation = (getConfigEvtevelValueByKey(
						"ScreenOrientation", "").equalsIgnoreCase("landscape")) == true ? 0
						: 1;



				EvtevelLog.enabled = parseBoolean(
						getConfigEvtevelValueByKey("Debug", ""), EvtevelLog.enabled);

				mGameOpenActivityName = getConfigEvtevelValueByKey(
						"GameOpenActivity", "");
				splashFile = getConfigEvtevelValueByKey("SplashFile", "");
				companyName = getConfigEvtevelValueByKey("Company", "");
				// parseBoolean keeps the current value for an absent or empty element; any text
				// other than true (case ignored) gives false.
				isSDK = parseBoolean(getConfigEvtevelValueByKey("IsSDK", ""), isSDK);
				withSplashAD	= parseBoolean(getConfigEvtevelValueByKey("WithSplashAD", ""), withSplashAD);
				noSplash = parseBoolean(getConfigEvtevelValueByKey("NoSplash", ""), noSplash);
				blackFirst = parseBoolean(getConfigEvtevelValueByKey("BlackFirst", ""), blackFirst);
				fixSpecialScreenEnabled = parseBoolean(getConfigEvtevelValueByKey("FixSpecialScreen", ""), fixSpecialScreenEnabled);
				copyright = parseBoolean(
						getConfigEvtevelValueByKey("Copyright", ""), copyright);
				autoFullScreen = parseBoolean(getConfigEvtevelValueByKey("AutoFullScreen", ""), autoFullScreen);
				splashTime = parseInt(
						getConfigEvtevelValueByKey("SplashTime", ""), splashTime);
				appDelayTime = parseInt(
						getConfigEvtevelValueByKey("APPDelayTime", ""), appDelayTime);
				delaySplashAD = parseInt(
						getConfigEvtevelValueByKey("DelaySplashAD", ""), delaySplashAD);

				companyIndex = parseInt(getConfigEvtevelValueByKey("CompanyIndex", ""), companyIndex);
				autoProtocol		= parseInt(getConfigEvtevelValueByKey("AutoProtocol", ""), -1);
				ignorePermissionActivity = parseBoolean(getConfigEvtevelValueByKey("IgnorePermissionActivity", ""), ignorePermissionActivity);
				healthEnable		= parseBoolean(
						getConfigEvtevelValueByKey("HealthEnable", ""), healthEnable);
				copyrightPerson = getConfigEvtevelValueByKey("CopyrightPerson", "");
				copyrightNum = getConfigEvtevelValueByKey("CopyrightNum", "");
				publicationNum = getConfigEvtevelValueByKey("PublicationNum", "");
				publicationPerson = getConfigEvtevelValueByKey("PublicationPerson", "");
				registeredNum = getConfigEvtevelValueByKey("RegisteredNum", "");
				// Parsed as hexadecimal, so a full eight-digit ARGB value with alpha first is
				// expected.
				healthColor = parseHexInt(
						getConfigEvtevelValueByKey("HealthColor", ""), healthColor);
				healthBottom = parseInt(
						getConfigEvtevelValueByKey("HealthBottom", ""), healthBottom);

				// An absent Permissions element gives the two-entry default; a present but empty
				// one leaves permissions unchanged, which is null on a first load.
				if(getConfigEvtevelValueByKey("Permissions", null) != null){
					String permissionsStr = getConfigEvtevelValueByKey("Permissions", "");
					if(permissionsStr.length() > 0){
						// Split on commas without trimming, so "A, B" yields " B" with a leading
						// space.
						permissions = permissionsStr.split(",");
					}
				}
				else{
					permissions = new String[]{"READ_PHONE_STATE","WRITE_EXTERNAL_STORAGE"};
				}

			}
		} catch (Exception e) {
		}
	}

	/**
	 * Null or empty text gives the default; other text goes to Integer.parseInt, so "2500" gives
	 * 2500 and non-numeric text throws to the caller.
	 */
	public static int parseInt(String value, int defaultValue) {
		EvtevelLog.i(TAG, "parseInt -- "+value);
		if (value != null && value.length() > 0) {
			return Integer.parseInt(value);
		}
		return defaultValue;
	}

	/**
	 * Parsing through long lets eight hex digits with the top bit set fit; "80FFFFFF" becomes
	 * 0x80FFFFFF, half-transparent white, where an int parse would throw.
	 */
	public static int parseHexInt(String value, int defaultValue) {
		EvtevelLog.i(TAG, "parseHexInt -- "+value);
		if (value != null && value.length() > 0) {
			return (int) Long.parseLong(value, 16);
		}
		return defaultValue;
	}

	/**
	 * Null or empty text gives the default; otherwise only true, case ignored, gives true.
	 */
	public static boolean parseBoolean(String value, boolean defaultValue) {
		if (value != null && value.length() > 0) {
			return Boolean.parseBoolean(value);
		}
		return defaultValue;
	}

	/**
	 * The default is returned for an absent key or a null value; an element with empty text still
	 * returns "".
	 */
	public static String getConfigEvtevelValueByKey(String key,
												   String defaultValue) {
		if (configMap.containsKey(key) && configMap.get(key) != null) {
			return configMap.get(key);
		}
		return defaultValue;
	}

	public static boolean getCopyrightFlag(){
		return copyright;
	}

	public static Activity getActivity() {
		return mActivity;
	}

	public static String getCompanyName() {
		return companyName;
	}

	public static int getCompanyIndex(){
		return companyIndex;
	}

	/**
	 * Full screen is applied to every activity passed in, but the start-up work below runs only
	 * while mActivity is null, which is for the first activity; later activities only become
	 * current.
	 */
	public static void activityOnCreate(final Activity activity) {

		EvtevelLog.i(TAG, " activityOnCreate  0" );
		if( null != activity ){
			if( autoFullScreen ){
				setFullScreen(activity);
			}

			// The helper contexts now point at the activity instead of the context init gave them.
			Util.context = activity;
			Param.context = activity;
			if( mActivity == null ){
				SdkHelper.notifyStartStep(3);
				if( isSDK == true ){
					try {
						// UnsatisfiedLinkError is caught as well, so start-up goes on when the
						// library cannot load.
						System.loadLibrary("evtevel");
					} catch (Exception | UnsatisfiedLinkError e) {
						e.printStackTrace();
					}
				}
				GameHelper.getInstance().init(activity);
				// This makes the activity current and runs the core and AD create hooks before the
				// other managers below.
				setCurrentActivity(activity);

				if( null != mPayManager ){
					mPayManager.activityOnCreate(activity);
				}
				if( null != mExtentionManager ){
					mExtentionManager.activityOnCreate(activity);
				}
				if( null != mSocialManager ){
					mSocialManager.activityOnCreate(activity);
				}
				if( null != mDataTJManager ){
					mDataTJManager.activityOnCreate(activity);
				}
				if( null != mPHManager ){
					mPHManager.activityOnCreate(activity);
				}

				// The splash layer, and the permission and login chain it starts, are added only
				// when this first activity's local class name matches GameOpenActivity, case
				// ignored.
				if( activity.getLocalClassName().equalsIgnoreCase(mGameOpenActivityName) ){
					addSplashLayer(activity);
				}
			}
			else{
				setCurrentActivity(activity);
			}
		}
	}




	/**
	 * Sets the fullscreen window flag, optionally extends into the cutout, then hides the system
	 * bars, all only while autoFullScreen is true.
	 */
	public static void setFullScreen(Activity activity) {

		if (autoFullScreen) {
			activity.getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			if (fixSpecialScreenEnabled) {
				fixSpecialScreen(activity);
			}
			hideVirtualButton(activity);
		}

	}

	/**
	 * Returns the AD manager's answer, or false when there is no AD manager.
	 */
	public static boolean onBackPressed() {
		if( null != mADManager ){
			return mADManager.onBackPressed();
		}
		return false;
	}

	/**
	 * The field is only a presence test; the call goes through getInstance.
	 */
	public static void activityOnStop(Activity activity) {
		if( null != mSocialManager ){
			SocialManager.getInstance().activityOnStop(activity);
		}
		if( null != mPayManager ){
			PayManager.getInstance().activityOnStop(activity);
		}
	}

	public static void activityOnResume(Activity activity) {
		if( null != mCoreManager ){
			k0.getInstance().activityOnResume(activity);
		}
		if( null != mPayManager ){
			PayManager.getInstance().activityOnResume(activity);
		}
		if( null != mADManager ){
			ADManager.getInstance().activityOnResume(activity);
		}
		if( null != mSocialManager ){
			SocialManager.getInstance().activityOnResume(activity);
		}
		if( null != mDataTJManager ){
			mDataTJManager.activityOnResume(activity);
		}
		if( null != mPHManager ){
			mPHManager.activityOnResume(activity);
			// Queued events are flushed after mPHManager's resume hook and then cleared; events
			// queued while mPHManager is null stay pending.
			if( customerAction.length() > 0 ){
				PHManagetNative.customerAction(customerAction);
				customerAction = "";
			}
			if( customerExtra.length() > 0 ){
				PHManagetNative.customerExtra(customerExtra);
				customerExtra = "";
			}
		}
		if( null != mExtentionManager ){
			mExtentionManager.activityOnResume(activity);
		}
	}

	public static void activityOnPause(Activity activity) {
		if( null != mCoreManager ){
			k0.getInstance().activityOnPause(activity);
		}
		if( null != mPayManager ){
			PayManager.getInstance().activityOnPause(activity);
		}
		if( null != mADManager ){
			ADManager.getInstance().activityOnPause(activity);
		}
		if( null != mSocialManager ){
			SocialManager.getInstance().activityOnPause(activity);
		}
		if( null != mDataTJManager ){
			mDataTJManager.activityOnPause(activity);
		}
		if( null != mPHManager ){
			mPHManager.activityOnPause(activity);
		}
		if( null != mExtentionManager ){
			mExtentionManager.activityOnPause(activity);
		}
	}

	/**
	 * Records focus and, on gaining it, checks whether the app is returning from background.
	 */
	public static void activityOnWindowFocusChanged(Activity activity,boolean _hasFocus) {
		hasFocus = _hasFocus;
		EvtevelLog.i(TAG, "activityOnWindowFocusChanged ----   _hasFocus =  "+hasFocus);
		if(_hasFocus == true ){
			tryAwaken();
		}
	}

	/**
	 * Both flags are cleared before the ad call, so one return from background triggers at most
	 * one awaken ad: the count hitting 0 sets inBackground, and the next focus gain clears it and
	 * calls onAwaken only if awakenADSuitable was sampled true.
	 */
	public static void tryAwaken(){
		if(hasFocus == true && EvtevelLoader.inBackground == true){
			EvtevelLoader.inBackground = false;
			if( EvtevelLoader.awakenADSuitable == true){
				EvtevelLoader.awakenADSuitable = false;
				ADManager adManager = EvtevelLoader.mADManager;
				if(adManager != null){
					adManager.onAwaken();
				}
			}
		}
	}


	public static void activityOnDestroy(Activity activity) {
		if( null != mPayManager ){
			PayManager.getInstance().activityOnDestroy(activity);
		}
		if( null != mADManager ){
			ADManager.getInstance().activityOnDestroy(activity);
		}
		if( null != mSocialManager ){
			SocialManager.getInstance().activityOnDestroy(activity);
		}
		if( null != mDataTJManager ){
			mDataTJManager.activityOnDestroy(activity);
		}
		if( null != mPHManager ){
			mPHManager.activityOnDestroy(activity);
		}
	}


	/**
	 * Passes the result to the core, social, pay, data and mPHManager hooks in that order; the AD
	 * and extension managers are not told.
	 */
	public static void activityOnActivityResult(Activity activity, int requestCode,
											   int resultCode, Intent data) {
		if( null != mCoreManager ){
			k0.getInstance().activityOnActivityResult(activity, requestCode, resultCode, data);
		}
		if( null != mSocialManager ){
			SocialManager.getInstance().activityOnActivityResult(activity, requestCode, resultCode, data);
		}
		if( null != mPayManager ){
			PayManager.getInstance().activityOnActivityResult(activity, requestCode, resultCode, data);
		}
		if( null != mDataTJManager ){
			mDataTJManager.activityOnActivityResult(activity, requestCode, resultCode, data);
		}
		if( null != mPHManager ){
			mPHManager.activityOnActivityResult(activity, requestCode, resultCode, data);
		}
	}

	/**
	 * The pay manager receives only the intent, then any queued customer events are flushed as on
	 * resume.
	 */
	public static void activityOnNewIntent(Activity activity, Intent data) {
		if( null != mSocialManager ){
			SocialManager.getInstance().activityOnNewIntent(activity, data);
		}
		if( null != mPayManager ){
			PayManager.getInstance().activityOnNewIntent(data);
		}
		if( null != mPHManager ){
			if( customerAction.length() > 0 ){
				PHManagetNative.customerAction(customerAction);
				customerAction = "";
			}
			if( customerExtra.length() > 0 ){
				PHManagetNative.customerExtra(customerExtra);
				customerExtra = "";
			}
		}
	}

	public static void activityOnConfigurationChanged(Activity activity,
													  Configuration newConfig) {
		if( null != mSocialManager ){
			SocialManager.getInstance().activityOnConfigurationChanged(activity, newConfig);
		}
	}

	public static void activityOnSaveInstanceState( Activity activity, Bundle outState) {
		if( null != mSocialManager ){
			SocialManager.getInstance().activityOnSaveInstanceState(activity, outState);
		}
	}

	/**
	 * Forwards start to the social, pay and AD managers.
	 */
	public static void activityonStart(Activity activity) {
		if( null != mSocialManager ){
			SocialManager.getInstance().activityonStart(activity);
		}
		if( null != mPayManager ){
			PayManager.getInstance().activityOnStart(activity);
		}
		if( null != mADManager ){
			ADManager.getInstance().activityOnStart(activity);
		}
	}

	public static void activityOnRestart(Activity activity) {
		if( null != mSocialManager ){
			SocialManager.getInstance().activityOnRestart(activity);
		}
		if( null != mPayManager ){
			PayManager.getInstance().activityOnRestart(activity);
		}
		if( null != mADManager ){
			ADManager.getInstance().activityOnRestart(activity);
		}
	}

	/**
	 * Hides the view rather than removing it, and drops the reference so a second call does
	 * nothing.
	 */
	public static void removeSplash(){
		if(splashView != null){
			splashView.setVisibility(View.INVISIBLE);
			splashView = null;
		}
	}

	/**
	 * Posting through runOnUiThread from a separate thread queues the permission launch behind the
	 * current UI-thread work, after the splash view has been attached.
	 */
	public static void addSplashLayer(final Activity activity){
		boolean isMainProcess = isMainProcess(activity);
		if(!isMainProcess){
			return;
		}
		EvtevelLog.i(TAG, "addSplashLayer ");
		initSplashLayout(activity);
		new Thread() {
			@Override
			public void run() {
				try {
					sleep(1);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				EvtevelLoader.postLaunchPermission(activity);
			}
		}.start();
	}

	/**
	 * Does what addSplashLayer does but opens the splash ad at once instead of going through the
	 * permission and login chain.
	 */
	public static void addSplashAD(final Activity activity){
		boolean isMainProcess = isMainProcess(activity);
		if(!isMainProcess){
			return;
		}
		EvtevelLog.i(TAG, "addSplashAD ");
		initSplashLayout(activity);
		launchSplashAD(activity);
	}

	/**
	 * A null view adds nothing and schedules no removal.
	 */
	public static void initSplashLayout(final Activity activity){
		EvtevelLog.i(TAG, "initLayout");
		View view = createSplashView(activity);
		if(null != view){
			splashView = view;
			activity.addContentView(splashView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));

			// The splash is hidden after splashTime milliseconds, whatever the permission chain is
			// doing.
			splashView.postDelayed(new Runnable() {
				@Override
				public void run() {
					removeSplash();
				}
			}, splashTime);
		}
		EvtevelLog.i(TAG, "initLayout  end");
	}

	/**
	 * Does nothing without a splash manager or while withSplashAD is false.
	 */
	public static void launchSplashAD(final Activity activity){
		if( mSplashManager ==  null ){
			return;
		}
		EvtevelLog.i(TAG, "launchSplashAD ");
		if( withSplashAD == true ){
			if(delaySplashAD > 0){
				new Thread() {
					@Override
					public void run() {
						try {
							// The delay is read when the thread runs, and the open is posted back
							// to the UI thread.
							sleep(getDelaySplashAD());
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								mSplashManager.openSplash(activity);
							}
						});

					}
				}.start();
			}else{
				mSplashManager.openSplash(activity);
			}
		}
	}

	/**
	 * blackFirst wins and gives a plain black view; otherwise noSplash gives null, a
	 * custom_splash_layout resource is used as found, and only the fallback evtevel_splash_layout
	 * is filled in below; with no layout the result is null.
	 */
	public static View createSplashView(Activity activity){
		View splashLayout = null;
		if(blackFirst == true){
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			splashLayout = new ImageView(activity);
			((ImageView) splashLayout).setScaleType(ImageView.ScaleType.FIT_XY);
			splashLayout.setLayoutParams(layoutParams);
			splashLayout.setBackgroundColor(0xff000000);
			return splashLayout;
		}
		if( noSplash == false ){
			// Splash mode "2" gives center crop, "1" fit center, and any other value stretches the
			// image to fit.
			String screenMode = getMateDate( activity , "unity.splash-mode");
			ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;
			if (screenMode.equals("2")) {
				scaleType = ImageView.ScaleType.CENTER_CROP;
			} else if (screenMode.equals("1")) {
				scaleType = ImageView.ScaleType.FIT_CENTER;
			}

			int layoutId = activity.getResources().getIdentifier("custom_splash_layout", "layout", activity.getPackageName());
			// A custom_splash_layout is used as it is; the image, health texts and sizing below
			// apply only to evtevel_splash_layout.
			if (layoutId > 0) {
				splashLayout = View.inflate(activity, layoutId, null);
			} else {

				layoutId = activity.getResources().getIdentifier("evtevel_splash_layout", "layout", activity.getPackageName());
				if (layoutId > 0){
					splashLayout = View.inflate(activity, layoutId, null);


					ImageView backgroundImageView = (ImageView) splashLayout.findViewById(R.id.evtevel_splash_bg);
					backgroundImageView.setScaleType(scaleType);

					// An asset named by SplashFile replaces the bg_splash_evtevel drawable.
					if( splashFile.length() > 0 ){
						try {
							InputStream is = activity.getAssets().open(splashFile);
							// 将输入流解析, 转换成bitmap位图
							Bitmap bitmap = BitmapFactory.decodeStream(is);
							is.close();
							backgroundImageView.setImageBitmap(bitmap);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					else{
						int id = activity.getResources().getIdentifier("bg_splash_evtevel", "drawable", activity.getPackageName());
						if(id > 0){
							backgroundImageView.setImageResource(id);
						}
					}

					LinearLayout	evtevelSplashTipLayout = (LinearLayout) splashLayout.findViewById(R.id.evtevel_splash_tip);
					// INVISIBLE keeps the layout's space, so the rest of the splash does not shift
					// when health texts are off.
					evtevelSplashTipLayout.setVisibility(healthEnable ? View.VISIBLE : View.INVISIBLE);

					if( healthEnable ){
						// The bottom margin is set in pixels on the tip layout's FrameLayout
						// parameters.
						if(healthBottom != -1){
							FrameLayout.LayoutParams layout_params =(FrameLayout.LayoutParams) evtevelSplashTipLayout.getLayoutParams();
							layout_params.setMargins(0, 0, 0, healthBottom);
							evtevelSplashTipLayout.setLayoutParams(layout_params);
						}
						TextView evtevelSplashHealthMsg1 = splashLayout.findViewById(R.id.evtevel_splash_health_msg1);
						TextView evtevelSplashHealthMsg2 = splashLayout.findViewById(R.id.evtevel_splash_health_msg2);
						TextView evtevelSplashCopyrightView = splashLayout.findViewById(R.id.evtevel_splash_copyright);
						TextView evtevelSplashPublicationView = splashLayout.findViewById(R.id.evtevel_splash_publication);
						TextView evtevelSplashRegisteredNumView = splashLayout.findViewById(R.id.evtevel_splash_registeredNum);

						evtevelSplashHealthMsg1.setText(R.string.evtevel_health_msg1);
						evtevelSplashHealthMsg2.setText(R.string.evtevel_health_msg2);
						evtevelSplashCopyrightView.setText(copyrightPerson+"\t\t"+copyrightNum);
						evtevelSplashPublicationView.setText(publicationNum+"\t\t"+publicationPerson);
						evtevelSplashRegisteredNumView.setText(registeredNum);

						evtevelSplashHealthMsg1.setTextColor(healthColor);
						evtevelSplashHealthMsg2.setTextColor(healthColor);

						evtevelSplashCopyrightView.setTextColor(healthColor);
						evtevelSplashPublicationView.setTextColor(healthColor);
						evtevelSplashRegisteredNumView.setTextColor(healthColor);

						int pix_width = activity.getResources().getDisplayMetrics().widthPixels;
						// The message width in units plus 4 is fitted to the screen, truncated,
						// and then doubled; for example, 1080 px and a 40-unit message give
						// 1080/44 = 24.5, truncated to 24, so 48 px.
						int text_size = (int)(pix_width/(GetWidthUnitCount(evtevelSplashHealthMsg1.getText())+4))*2;
						EvtevelLog.i(TAG, "createSplashView " +
								" px_width = "+pix_width+"" +
								" " +
								" text_counts =  " +
								" text_size =  "+text_size);

						evtevelSplashHealthMsg1.setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size);
						evtevelSplashHealthMsg2.setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size);

						double info_text_counts = Math.max(GetWidthUnitCount(evtevelSplashCopyrightView.getText()), GetWidthUnitCount(evtevelSplashPublicationView.getText()));
						text_size = (int) (pix_width / (info_text_counts + 6)) * 2;

						evtevelSplashCopyrightView.setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size);
						evtevelSplashPublicationView.setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size);
						evtevelSplashRegisteredNumView.setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size);
					}
				}
			}
		}
		return splashLayout;
	}


	/**
	 * Wide characters count 2, ASCII capitals 1.5 and everything else 1, so "AB中" measures 1.5 +
	 * 1.5 + 2 = 5 units.
	 */
	public static double GetWidthUnitCount( CharSequence text ){
		double count = 0 ;
		for( int i = 0 ; i < text.length() ; i++ ){
			count += isWideChar(text.charAt(i)) ? 2 : (isAsciiUpperCase(text.charAt(i)) ? 1.5 : 1);
		}
		return count;
	}

	public static void showUserProtocol( final int autoProtocol ){
	}

	public static boolean isWideChar(char ch) {
		// Both ranges include their start points and exclude their end points.
		if(('\u4E00' <=ch && '\u9FFF' > ch) || ('\uFE30' <=ch && '\uFFA0' > ch)){
			return true;
		}
		return false;
	}

	public static boolean isAsciiUpperCase(char ch) {
		if(ch <= 'Z' && ch >= 'A'){
			return true;
		}
		return false;
	}

	public static int getDelaySplashAD(){
		return delaySplashAD;
	}

	/**
	 * Scans the running processes for the pid; returns null when the list is unavailable or no
	 * entry matches.
	 */
	public static String getProcessName(Context context, int pid) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
		if (runningApps == null) {
			return null;
		}
		for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
			if (procInfo.pid == pid) {
				return procInfo.processName;
			}
		}
		return null;
	}

	public static String getProcessName(Context context){
		return getProcessName(context, android.os.Process.myPid());
	}

	public static int getEvtevelStartDelayTime(){
		return appDelayTime;
	}

	/**
	 * The chain runs postLaunchPermission, then runLaunchPermissionOnUi, then
	 * launchPermissionOrLogin, then launchPermissionActivity, with only the third step on the UI
	 * thread.
	 */
	public static void postLaunchPermission(final Activity activity) {
		runLaunchPermissionOnUi(activity);
	}

	public static void launchPermissionOrLogin(Activity activity) {
		launchPermissionActivity(activity);
	}

	public static void launchPermissionActivity(final Activity activity) {
		EvtevelLog.i(TAG, "launchPermissionActivity   isEvtevelStartLaunch = "+ evtevelStartLaunch);
		// Once evtevelStartLaunch is set, the permission screen is skipped and the login step runs
		// directly.
		if(evtevelStartLaunch == true){
			launchLoginActivity(activity);
		}
		else{
			Intent intent = new Intent(activity, PermissionActivity.class);
			activity.startActivity(intent);
		}
	}

	public static void setIgnorePermissionActivityEnable(boolean enable){
		ignorePermissionActivity = enable;
	}


	/**
	 * Both branches end in launchSplashAD, so the splash ad follows login or anti-addiction setup;
	 * a missing class is only printed and still reaches the ad.
	 */
	public static void launchLoginActivity(final Activity activity) {
		EvtevelLog.i(TAG, "launchLoginActivity ");
		if( EvtevelLoader.copyright ){
			EvtevelLog.i(TAG, "launchLoginActivity ");
			try {
				Class.forName("com.drameVio.login.LoginActivity");
				Intent intent = new Intent();
				intent.setClassName(activity, "com.drameVio.login.LoginActivity");
				activity.startActivity(intent);
			}
			catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		else{
			try {
				Class.forName("com.drameVio.NoLoginAntiAddictionExt");
				NoLoginAntiAddictionExt.getInstance().init(activity);
			}
			catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		launchSplashAD(activity);
	}

	/**
	 * The launching intent's data and extras are copied to the game activity's intent, and this
	 * activity finishes even when no game activity is configured.
	 */
	public static void launchGameActivity(final Activity activity) {
		EvtevelLog.i(TAG, "launchGameActivity ");
		if (mGameOpenActivityName != null && mGameOpenActivityName.length() > 0) {
			Intent intent = activity.getIntent();
			SdkHelper.notifyStartStep(2);
			Intent newIntent = new Intent();
			if(intent != null && intent.getData() != null){
				newIntent.setData(intent.getData());
			}
			if(intent.getExtras() != null){
				newIntent.putExtras(intent.getExtras());
			}
			newIntent.setClassName(activity,mGameOpenActivityName);
			activity.startActivity(newIntent);
		}
		activity.finish();
	}

	public static void launchMainActivity(final Activity activity) {
	}

	public static void runLaunchPermissionOnUi(final Activity activity){
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				launchPermissionOrLogin(activity);
			}
		});
	}

	public static long getStartTime() {
		return startTime;
	}

	/**
	 * Null is ignored; events are joined with commas, so adding a and then b leaves "a,b" until
	 * the next flush.
	 */
	public static void addCustomerAction(String event) {
		if( event == null ){
			return;
		}
		if( customerAction.length() > 0 ){
			customerAction += ",";
		}
		customerAction += event;
	}

	/**
	 * Same comma-joined queue rule as addCustomerAction, for the extra queue.
	 */
	public static void addCustomerExtra(String event) {
		if( event == null ){
			return;
		}
		if( customerExtra.length() > 0 ){
			customerExtra += ",";
		}
		customerExtra += event;
	}

	/**
	 * The instance field is only a presence test; the call is to a static method.
	 */
	public static void getNetSplashConfig(Context context){
		if( mSplashManager != null ){
			SplashManager.getNetSplashConfig(context);
		}
	}

	/**
	 * Sends the PRJID metadata as the pid parameter, with the result delivered to the callback
	 * through SdkHelper.net.
	 */
	public static void getNetAgreementConfig(Context context, SdkHelper.NetCallback callback){
		SdkHelper.net("http://api.example:6502/getMmparam?pid="+getMateDate(context, PRJID), callback);
	}
}
