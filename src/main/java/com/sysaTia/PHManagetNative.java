/*
 * Static bridge for push-notification settings: alias, tag and badge-count calls are forwarded to
 * the PHManager singleton, and customer content arriving here is passed to optional Java
 * callbacks. Each callback slot holds one listener, so setting another replaces the previous one.
 */
package com.sysaTia;

import java.util.HashMap;

import unnamed.PHManager;

public class PHManagetNative {
	public static native void nativeSetCustomerAction(String content);
	public static NotifyCallback customerActionCallback;
	public static NotifyCallback customerExtraCallback;

	public static void setCustomerExtraCallback(NotifyCallback cb) {
		customerExtraCallback = cb;
	}

	public static void setCustomerActionCallback(NotifyCallback cb) {

		customerActionCallback = cb;
	}

	public static void setDisplayNotificationNumber(int number) {
		PHManager.getInstance().setDisplayNotificationNumber(number);
	}

	public static void addAlias(String alias, int type) {
		PHManager.getInstance().addAlias(alias, type);
	}

	public static void addTag(HashMap<String, String> map) {
		PHManager.getInstance().addTag(map);
	}

	public static void removeTag(HashMap<String, String> map) {
		PHManager.getInstance().removeTag(map);
	}

	public static void resetTag() {
		PHManager.getInstance().resetTag();
	}

	public static void customerExtra(String content) {
		// Content is dropped when no extra callback is registered.
		if (customerExtraCallback != null) {

			customerExtraCallback.onNotify(content);
		}
	}

	public static void customerAction(String content) {
		// Native code receives the action before the Java callback does, and receives it even when
		// no callback is set.
		PHManagetNative.nativeSetCustomerAction(content);
		if (customerActionCallback != null) {

			customerActionCallback.onNotify(content);
		}
	}

	// 回调接口
	public static interface NotifyCallback {
		public void onNotify(String content);
	}
}
