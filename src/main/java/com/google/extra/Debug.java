package com.google.extra;

import android.util.Log;

public class Debug {
	public static final boolean ENABLE = true;

	public static void Error(String tTag) {
		if (ENABLE) {
			Log.e("weibianGame", tTag);
		}
	}

	public static void Log(String tTag) {
		if (ENABLE) {
			Log.d("weibianGame", tTag);
		}
	}

	public static void Log(String tName, String tTag) {
		if (ENABLE) {
			Log.d(tName, tTag);
		}
	}

	public static boolean isDebug() {
		return ENABLE;
	}
}
