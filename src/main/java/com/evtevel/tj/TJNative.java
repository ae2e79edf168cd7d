/*
 * Static forwarding layer for analytics. Page, profile, level, custom event and in-game economy
 * calls are passed unchanged to the DataTJManager singleton or to DataTJManagerNative, and only
 * nativeCustomerEvent is implemented natively. Every event-style call supplies null as the
 * manager's first argument.
 */
package com.evtevel.tj;

import com.melleTo.DataTJManager;
import com.melleTo.DataTJManagerNative;

import java.util.HashMap;
import java.util.List;

public class TJNative
{
	public static native void nativeCustomerEvent(String eventId, String label);

	public static void onPageStart(String pageName) {
		DataTJManagerNative.onPageStart(pageName);
	}

	public static void onPageEnd(String pageName) {
		DataTJManagerNative.onPageEnd(pageName);
	}

	public static void profileSignIn(String userId)
	{
		DataTJManager.getInstance().profileSignIn(userId);
	}
	
	public static void profileSignIn(String userId, String accountType) {
		// The arguments are passed in the opposite order to this method's parameters: accountType
		// comes first and userId second.
		DataTJManager.getInstance().profileSignIn(accountType, userId);
	}

	public static void profileSignOff()
	{
		DataTJManager.getInstance().profileSignOff();
	}
	
	public static void setPlayerLevel(int level)
	{
		DataTJManager.getInstance().setPlayerLevel(level);
	}

	public static void startLevel(String levelId)
	{
		DataTJManager.getInstance().startLevel(levelId);
	}

	public static void finishLevel(String levelId, String status)
	{
		DataTJManager.getInstance().finishLevel(levelId, status);
	}

	public static void failLevel(String levelId, String reason)
	{
		DataTJManager.getInstance().failLevel(levelId, reason);
	}

	public static void event(String eventId)
	{
		// The null first argument is the same for all event variants here, so callers have no way
		// to supply that value through this class.
		DataTJManager.getInstance().event(null, eventId);
	}

	public static void event(String eventId, String label)
	{
		DataTJManager.getInstance().event(null, eventId, label);
	}

	public static void event(String eventId, HashMap<String, String> attributes)
	{
		DataTJManager.getInstance().event(null, eventId, attributes);
	}

	public static void eventValue(String eventId, HashMap<String, String> attributes, int value)
	{
		
		DataTJManager.getInstance().eventValue(null, eventId, attributes, value);
	}
	
	/**
	 * The raw List is forwarded unchecked, so its element type is whatever the manager expects.
	 */
	public static void setFirstLaunchEvent(List eventList) {
		DataTJManager.getInstance().setFirstLaunchEvent(null, eventList);
	}
	
	public static void pay(double money, double coin, int source) {
		// The coin-only form records money and virtual currency, while the overload below records
		// a named item with amount and unit price.
		DataTJManager.getInstance().pay(money, coin, source);
	}
	
	public static  void pay(double money, String item, int amount, double price, int source) {
		DataTJManager.getInstance().pay(money, item, amount, price, source);
	}
	
	public static  void bonus(double coin, int source) {
		DataTJManager.getInstance().bonus(coin, source);
	}

	public static  void bonus(String item, int amount, double price, int source) {
		DataTJManager.getInstance().bonus(item, amount, price, source);
	}

	public static  void buy(String item, int amount, double price) {
		DataTJManager.getInstance().buy(item,amount,price);
	}
	
	public static  void use(String item, int amount, double price) {
		DataTJManager.getInstance().use(item, amount, price);
	}
}
