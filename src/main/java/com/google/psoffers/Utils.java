package com.google.psoffers;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

public class Utils {

	public static String getApplicationName(Context context) {
		return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
	}

	/** True when a process of the package pkg is running. */
	public static boolean isActivityRunningProcess(Context context, String pkg) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo process : processes) {
				if (pkg.equals(process.processName)) {
					return true;
				}
			}
		}
		return false;
	}

	/** True when the app holds the permission. */
	public static boolean checkPermission(Context context, String permission) {
		return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}
}
