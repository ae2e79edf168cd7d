/*
 * Defines what an analytics backend must implement so that DataTJManager can forward activity
 * lifecycle callbacks, custom events, account sign-in and sign-off, level progress, and currency
 * or item tracking to it. DataTJManager creates each subclass by reflection and keeps it only when
 * init returns true. It then calls the other methods on every kept agent in load order. The page,
 * ad and first-launch hooks have empty bodies here, so a subclass overrides them only if it
 * records them.
 */
package com.melleTo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * 数据统计平台agent基类
 */
public abstract class BaseTJAgent {
	/**
	 * Subclasses need a public no-argument constructor, because DataTJManager creates them with
	 * Class.newInstance.
	 */
	public BaseTJAgent() {
	}

	/**
	 * 适配器初始化
	 */
	public abstract boolean init(Activity activity);

	/**
	 * DataTJManager.activityOnCreate calls this right after loading agents, so a freshly loaded
	 * agent also receives that first onCreate.
	 */
	public abstract void onCreate(Activity activity);

	public abstract void onResume(Activity activity);

	public abstract void onPause(Activity activity);

	public abstract void onDestroy(Activity activity);

	public abstract void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data);

	public abstract void setOpenGLContext(GL10 gl);

	public abstract void event(Context context, String eventId);

	public abstract void event(Context context, String eventId,
			HashMap<String, String> attributes);

	public abstract void profileSignIn(String userId);

	public abstract void profileSignOff();

	public abstract void setPlayerLevel(int level);

	public abstract void startLevel(String level);

	public abstract void finishLevel(String level, String meterName);

	public abstract void failLevel(String level, String cause);

	public abstract void pay(double cash, double coin, int source);

	public abstract void buy(String item, int amount, double price);

	public abstract void use(String item, int amount, double price);

	public abstract void bonus(double coin, int source);

	public abstract void setDebugMode(boolean debug);

	public void onPageStart(String pageName) {
	};

	public void onPageEnd(String pageName) {
	};

	public abstract void eventValue(Context context, String eventId,
			HashMap<String, String> attributes, int count);

	public abstract void event(Context context, String eventId, String message);

	public abstract void pay(double money, String item, final int amount,
			final double price, final int source);

	public abstract void profileSignIn(String userType, String userId);

	public abstract void bonus(String item_id, final int item_num,
			final double sum_price, final int bonus_type);

	/**
	 * value is a list of map keys that DataTJManagerNative builds after dropping the map's values.
	 */
	public void setFirstLaunchEvent(Context context, List<String> value) {
	};

	public void adShowTJ(String sid, String adName, String type,
			String param) {
	};

	public void adClickTJ(String sid, String adName, String type,
			String param) {
	};

	public void adSelfShowTJ(String sid, String adName, String type,
			String param) {
	};
}
