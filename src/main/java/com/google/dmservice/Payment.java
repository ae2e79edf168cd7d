package com.google.dmservice;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

/**
 * All counters live in "PayUtilsPrefsFile". Every method casts context to Activity, so passing any
 * other Context throws ClassCastException.
 */
public class Payment {
	public static long getRecentPayMillis(Context context)
	{
		SharedPreferences settings = ((Activity)context).getSharedPreferences("PayUtilsPrefsFile", 0);
		
		return settings.getLong("RecentPayMillis", 0);		
	}
	
	public static void addPayAmount(Context context, int nFee)
	{
		SharedPreferences settings = ((Activity)context).getSharedPreferences("PayUtilsPrefsFile", 0);
		SharedPreferences.Editor editor = settings.edit();
		
		int nAmountOfDay = settings.getInt("PayAmountOfDay", 0);
		int nAmountOfMonth = settings.getInt("PayAmountOfMonth", 0);
		
		nAmountOfDay += nFee;
		nAmountOfMonth += nFee;
		
		editor.putInt("PayAmountOfDay", nAmountOfDay);
		editor.putInt("PayAmountOfMonth", nAmountOfMonth);
		editor.commit();
	}
	
	/**
	 * Nothing is reset until a payment time has been recorded, since 0 means none. Day and month
	 * are compared without the year.
	 */
	public static void checkReset(Context context)
	{
		long nseconds = getRecentPayMillis(context);
		
		if (nseconds > 0)
		{
			long timeNow = System.currentTimeMillis();
			Calendar calendarNow = Calendar.getInstance();
			calendarNow.setTimeInMillis(timeNow);
			int nDayOfYearNow = calendarNow.get(Calendar.DAY_OF_YEAR);
			int nMonthNow = calendarNow.get(Calendar.MONTH);
			
			calendarNow.setTimeInMillis(nseconds);
			int nDayOfYearHis = calendarNow.get(Calendar.DAY_OF_YEAR);
			int nMonthHis = calendarNow.get(Calendar.MONTH);
			
			// The pay count resets once more than 16 day-of-year units separate now from the last
			// payment.
			if (nDayOfYearNow-nDayOfYearHis > 16)//超过先一次交易16天，重置交易次数
			{
				setPayTimes(context, 0);
			}
			
			SharedPreferences settings = ((Activity)context).getSharedPreferences("PayUtilsPrefsFile", 0);
			SharedPreferences.Editor editor = settings.edit();		
			if (nDayOfYearNow != nDayOfYearHis)
			{
				editor.putInt("PayAmountOfDay", 0);			
			}
			if (nMonthNow != nMonthHis)
			{
				editor.putInt("PayAmountOfMonth", 0);
			}
			editor.commit();
		}
	}

	
	public static int getPayTimes(Context context)
	{
		SharedPreferences settings = ((Activity)context).getSharedPreferences("PayUtilsPrefsFile", 0);
		
		return settings.getInt("PayTimes", 0);
	}
	
	/**
	 * Applies only when the channel id parses to a positive number. Then a day total above 60 or a
	 * month total above 150 counts as reached. Totals are zeroed only by checkReset.
	 */
	public static boolean isAmountLimitReached(Context context)
	{
		String nChannelID = MMPayUtils.getMMChannelID(context);
		boolean bRst = false;
		if (nChannelID == null)
		{
			nChannelID = "";
		}
		if (Long.parseLong(nChannelID) > 0)
		{
			SharedPreferences mmPayPrefs = ((Activity)context).getSharedPreferences("PayUtilsPrefsFile", 0);
		    
			int nPayAmountOfDay = mmPayPrefs.getInt("PayAmountOfDay", 0);
			int nPayAmountOfMonth = mmPayPrefs.getInt("PayAmountOfMonth", 0);
			if (nPayAmountOfDay > 60)
			{
				bRst = true;
			}
			else if (nPayAmountOfMonth > 150)
			{
				bRst = true;
			}
		}		
		return bRst;		
	}
	
	/**
	 * Records the payment time first, then bumps the count, then adds nFee to both the day and
	 * month totals, each in its own commit.
	 */
	public static void onPaySuccess(Context context, int nFee)
	{
		long timeNow = System.currentTimeMillis(); 
		
		SharedPreferences mmPayPrefs = ((Activity)context).getSharedPreferences("PayUtilsPrefsFile", 0);
		SharedPreferences.Editor editor = mmPayPrefs.edit();
		editor.putLong("RecentPayMillis", timeNow);
		editor.commit();
		
		int nPayTimes = getPayTimes(context);
		nPayTimes++;
		setPayTimes(context, nPayTimes);
		
		addPayAmount(context, nFee);
	}
	
	public static void setPayTimes(Context context, int nPayTimes)
	{
		SharedPreferences mmPayPrefs = ((Activity)context).getSharedPreferences("PayUtilsPrefsFile", 0);
		SharedPreferences.Editor editor = mmPayPrefs.edit();
		editor.putInt("PayTimes", nPayTimes);
		editor.commit();
	}
}
