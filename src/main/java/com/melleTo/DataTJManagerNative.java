/*
 * Static wrappers that forward each call to the DataTJManager singleton, for callers that hold no
 * Context or Activity. Where the manager's method takes a Context, the wrapper passes null, so the
 * manager substitutes the activity stored by activityOnCreate. Calls are not queued: one made
 * before agents are loaded meets an empty list and has no effect.
 */
package com.melleTo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class DataTJManagerNative {

	public static void event(String eventId) {
		// Passing null makes the manager use its stored activity, which stays null until
		// activityOnCreate has run.
		DataTJManager.getInstance().event(null, eventId);
	}

	public static void event(String eventId, String message) {
		DataTJManager.getInstance().event(null, eventId, message);
	}

	public static void event(String eventId, HashMap<String, String> attributes) {
		DataTJManager.getInstance().event(null, eventId, attributes);
	}

	public static void eventValue(String eventId,
			HashMap<String, String> attributes, int counter) {
		// counter is forwarded unchanged and reaches each agent as the count argument of
		// eventValue.
		DataTJManager.getInstance().eventValue(null, eventId, attributes,
				counter);
	}

	public static void profileSignIn(String accountId) {
		DataTJManager.getInstance().profileSignIn(accountId);
	}

	public static void profileSignIn(String accountType, String accountId) {
		DataTJManager.getInstance().profileSignIn(accountType, accountId);
	}

	public static void profileSignOff() {
		DataTJManager.getInstance().profileSignOff();
	}

	public static void onPageStart(String pageName) {
		DataTJManager.getInstance().onPageStart(pageName);
	}

	public static void onPageEnd(String pageName) {
		DataTJManager.getInstance().onPageEnd(pageName);
	}

	// geme stats
	public static void setPlayerLevel(int level) {
		DataTJManager.getInstance().setPlayerLevel(level);
	}

	public static void startLevel(String level) {
		DataTJManager.getInstance().startLevel(level);
	}

	public static void finishLevel(String level, String score) {
		DataTJManager.getInstance().finishLevel(level, score);
	}

	public static void failLevel(String level, String cause) {
		DataTJManager.getInstance().failLevel(level, cause);
	}

	public static void pay(double cash, double coin, int source) {
		DataTJManager.getInstance().pay(cash, coin, source);
	}

	public static void buy(String item, int amount, double price) {
		DataTJManager.getInstance().buy(item, amount, price);
	}

	public static void use(String item, int amount, double price) {
		DataTJManager.getInstance().use(item, amount, price);
	}

	public static void bonus(double coin, int source) {
		DataTJManager.getInstance().bonus(coin, source);
	}

	public static void pay(double money, String item, final int amount,
			final double price, final int source) {
		// Selects the manager's five-argument pay overload, which in turn calls each agent's
		// five-argument pay.
		DataTJManager.getInstance().pay(money, item, amount, price,
				source);
	}

	public static void bonus(String item_id, final int item_num,
			final double sum_price, final int bonus_type) {
		DataTJManager.getInstance()
				.bonus(item_id, item_num, sum_price, bonus_type);
	}

	/**
	 * Only the keys of the map are passed on.
	 */
	public static void setFirstLaunchEvent(HashMap<String, String> value) {
		// A null map throws NullPointerException here, before anything is forwarded.
		Set<String> set = value.keySet();
		// Values are dropped: a map of a to 1 and b to 2 becomes a list holding a and b, in the
		// map's iteration order, which HashMap does not fix.
		ArrayList<String> list = new ArrayList<String>();
		for (String key : set) {
			list.add(key);
		}
		// Agents see this only if they override setFirstLaunchEvent, because BaseTJAgent's version
		// is empty.
		DataTJManager.getInstance().setFirstLaunchEvent(null, list);
	}

	public static void adClickTJ(String sid, String adName,
			String type, String param) {
		DataTJManager.getInstance().adClickTJ(sid, adName, type,
				param);
	}

	public static void adSelfShowTJ(String sid, String adName,
			String type, String param) {
		DataTJManager.getInstance().adSelfShowTJ(sid, adName, type,
				param);
	}

	public static void adShowTJ(String sid, String adName, String type,
			String param) {
		DataTJManager.getInstance().adShowTJ(sid, adName, type,
				param);
	}
}
