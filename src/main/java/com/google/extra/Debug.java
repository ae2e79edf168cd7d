/*
 * Logging helpers gated on the constant ENABLE: with it true, each call writes to the Android log
 * under a fixed tag or the tag given.
 */
package com.google.extra;

import android.util.Log;

public class Debug {
	public static final boolean ENABLE = true;

	public static void Error(String msg) {
		if (ENABLE) {
			Log.e("weibianGame", msg);
		}
	}

	public static void Log(String msg) {
		if (ENABLE) {
			Log.d("weibianGame", msg);
		}
	}

	public static void Log(String tag, String msg) {
		if (ENABLE) {
			Log.d(tag, msg);
		}
	}

	public static boolean isDebug() {
		return ENABLE;
	}
}
