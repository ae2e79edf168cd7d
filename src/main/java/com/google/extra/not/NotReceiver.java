/*
 * Turns reminder broadcasts into notifications or an app launch. An enable alarm shows a reminder
 * through Notier and advances its reminder interval. A repeat alarm posts a notification whose tap
 * sends the launch action back to this receiver, and the launch action opens the app's launcher
 * activity with the alarm's extras. A Wi-Fi state change with Wi-Fi enabled schedules an enable
 * alarm 30 seconds later when Notier says a reminder is due.
 */
package com.google.extra.not;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.google.psoffers.Utils;

import java.lang.reflect.Method;

public class NotReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent==null)
			return;
		String action=intent.getAction();
		// The Wi-Fi state is read for every action, but only the Wi-Fi branch uses it.
		WifiManager wifiManager=(WifiManager)context.getSystemService(Context.WIFI_SERVICE); 
		int wifiState=wifiManager.getWifiState();
		Notier notier=Notier.getInstance();
		NotLog.debug("onReceive:"+action);
		if(action.equals("com.noti.alarm.enable"))
		{
			// Shows the reminder first, then advances the stored interval; genarateRemindDay also
			// records the time again, which restarts the clock that isNeedRemind measures from.
			notier.showRemindNotification(context, notier.getRemindText(context));
			notier.genarateRemindDay(context);
		}
		else if(action.equals("com.noti.alarm.repeat"))
		{
			handleRepeatAlarm(context, intent);
		}
		else if(action.equals("com.noti.launch.app"))
			launchApp(context, intent);
		else if(action.equals("android.net.wifi.STATE_CHANGE"))
		{
			if(wifiState==WifiManager.WIFI_STATE_ENABLED)
			{
				if(notier.isNeedRemind(context))
				{
					try {
						// 30000 ms is 30 seconds from now; scheduleRemind returns quietly while
						// reminders are disabled and throws when Notier was never initialised,
						// which is only logged here.
						notier.scheduleRemind(context, 30000);
					} catch (Exception e) {
						e.printStackTrace();
						NotLog.info("does not init Reminder!");
					}
				}
                  
			}
		}
	}
	
	/**
	 * Reads the text and id that startRepeatRemind stored and removes them, so only the
	 * caller-supplied extras are forwarded to the launch intent.
	 */
	private void handleRepeatAlarm(Context context,Intent intent)
	{
		Bundle bundle= intent.getExtras();
		String text=bundle.getString("RemindRepeatText");
		int id=bundle.getInt("RemindRepeatId");
		bundle.remove("RemindRepeatText");
		bundle.remove("RemindRepeatId");
		NotLog.debug("repeatsText="+text+",id="+id);
		postNotification(context,id,text,bundle);
	}
	
	/**
	 * The id serves as both the pending intent request code and the notification id, so a later
	 * post with the same id replaces the earlier notification.
	 */
	private void postNotification(Context context,int Id, String title,
			Bundle bundle) {
		Intent intent = new Intent(context, NotReceiver.class); 
        intent.setAction("com.noti.launch.app");  
		intent.putExtras(new Bundle(bundle));
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, Id, intent,
				PendingIntent.FLAG_ONE_SHOT);
		Resources res = context.getResources();
		// getIdentifier returns 0 when the host package has no drawable named icon, and a system
		// icon is used instead.
		int iconid = res.getIdentifier("icon", "drawable",
				context.getPackageName());
		if (iconid == 0)
			iconid = android.R.drawable.sym_action_chat;

		Notification notification = null;
		// The three branches cover every SDK level, so notification is set unless the reflective
		// call fails.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			notification = new Notification();
			try {
				// setLatestEventInfo is reached through reflection; if it cannot be found or
				// invoked, a warning is logged and nothing is posted.
				Method setLatestEventInfo = notification.getClass().getMethod(
						"setLatestEventInfo", Context.class,
						CharSequence.class, CharSequence.class,
						PendingIntent.class);
				setLatestEventInfo.invoke(notification, context, title, "点击进入",
						pendingIntent);
				notification.icon = iconid;
			} catch (Exception e) {
				Log.w("AdNotify", "Method not found", e);
				return;
			}
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			notification = new Notification.Builder(context)
					.setContentTitle(title).setContentText("点击进入")
					.setSmallIcon(iconid).setContentIntent(pendingIntent).getNotification();

		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			notification = new Notification.Builder(context)
			.setContentTitle(title)
			.setContentText("点击进入")
			.setSmallIcon(iconid)
			.setContentIntent(pendingIntent).build();
		}
		
		// Auto-cancel removes the notification once the user taps it.
		notification.flags|=Notification.FLAG_AUTO_CANCEL;
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(Id, notification);
	}
	public void launchApp(Context context,Intent intent)
	{
		Bundle msg=intent.getExtras();
		Intent lintent=context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if(msg!=null)
		{
			Bundle b=new Bundle(msg);
			// The received extras travel as one nested bundle under RUserinfo rather than as
			// top-level extras.
			lintent.putExtra("RUserinfo", b);
		}
		if(Utils.isActivityRunningProcess(context, context.getPackageName()))
			context.startActivity(lintent);
		else// app process not running
		{
			// When Utils does not report the process as running, the task flags are added before
			// starting.
			lintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			context.startActivity(lintent);
		}
		
	}

}
