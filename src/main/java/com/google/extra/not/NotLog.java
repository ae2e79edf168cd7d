/*
 * Thin wrappers that send info and debug messages to the Android log under one shared tag.
 */
package com.google.extra.not;

import android.util.Log;

public class NotLog {
	public static void info(String log)
	{
		Log.i("NotLog:", log); 
	}
	public static void debug(String log)
	{
		Log.d("NotLog:", log); 
	}
}
