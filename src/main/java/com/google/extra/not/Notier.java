/*
 * Keeps reminder state in one private preferences file and schedules the alarms that NotReceiver
 * handles. The shared singleton needs init first, which stores the context and alarm manager that
 * several methods use and records the network time on a background thread. Each recorded time
 * updates counters of consecutive and total days seen. isNeedRemind compares elapsed time with a
 * request-day interval that genarateRemindDay steps through 1, 3, 7 and 15. scheduleRemind sets a
 * one-shot enable alarm, while startRepeatRemind and cancelRepeatRemind manage per-id alarms that
 * carry extra data.
 */
package com.google.extra.not;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import com.google.dmservice.Defender;
import com.google.psoffers.ProgressNotify;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class Notier {
	/**
	 * Used both as the preferences file name and as the key of the last recorded time inside it.
	 */
	public final String recordTimeKey="RecordTime";
	public final String requestDayKey="RequestDay";
	public final String notiTextKey="NotiText";
	public final String contiDaysKey="ContiDays";
	public final String addupDaysKey="AddupDays";
	/**
	 * 86,400,000 ms; multiplying an int day count by this long keeps the product in long
	 * arithmetic.
	 */
	public final long oneDayMillis=1000*60*60*24;
		
	/**
	 * Set by init; the methods that take no Context argument read it and need init to have run.
	 */
	public Context context=null;
	public AlarmManager alarmManager=null;
	/**
	 * Stays false until setRemindEnable(true); while false, scheduleRemind does nothing.
	 */
	public boolean remindEnable=false;
	
	public Notier()
	{}
	
	 
    /**
     * INSTANCE is created when the holder class is first used, and JVM class initialisation makes
     * that happen once.
     */
    public static final class SingletonHolder {  
        public static final Notier INSTANCE = new Notier();  
  
        public static Notier getInstance() {  
            return INSTANCE;  
        }  
    }  
  
    public static Notier getInstance() {  
        return SingletonHolder.getInstance();  
    } 
	
	/**
	 * Calling this also starts a background time record, so each call counts as a visit in the day
	 * counters.
	 */
	public void init(Context con)
	{
		context=con;
		alarmManager=(AlarmManager)con.getSystemService(Context.ALARM_SERVICE);
		recordCurrentTime(con);
	}
	public void setRemindEnable(boolean alarmEnable)
	{
		this.remindEnable=alarmEnable;
	}
	/**
	 * Returns the server's Date header as epoch milliseconds; URLConnection.getDate gives 0 when
	 * the header is absent, and network failures throw IOException.
	 */
	public static long getBJTime() throws IOException{
		URL url=new URL("http://www.baidu.com");
		URLConnection uc = url.openConnection();   
		uc.connect();   
		return uc.getDate();
		}
	/**
	 * Falls back to the device clock when the network request throws.
	 */
	public static long getBJTimeIncLocal()
	{
		long result=0;
		try {
			result=getBJTime();
		} catch (Exception e) {
			e.printStackTrace();
			result=System.currentTimeMillis();
			NotLog.info("get BJTime Failed!So use Local");
		} 
		return result;
		
	}
	
	/**
	 * The fetch runs off the calling thread; if it throws, the exception is printed and nothing is
	 * recorded, with no fallback to local time.
	 */
	public void recordCurrentTime(final Context con)
	{
		new Thread()
		{
			@Override
			public void run() {
				try
				{
					if(con==null)
						return;
					recordTime( con,getBJTime());
				}catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		}.start();
		
	}
	
	/**
	 * Updates the counters from the local day difference between millis and the last record.
	 * Yesterday (1) adds one to both; the same day (0) or an earlier day (negative) changes
	 * neither; a gap of 3 days resets the consecutive count to 1 and still adds one to the total.
	 * A zero counter, as on first run, becomes 1.
	 */
	private void recordTime(Context con,long millis)
	{
		Log.i("Notier", "mills: "+millis);
		SharedPreferences sp=con.getSharedPreferences(recordTimeKey, Activity.MODE_PRIVATE);
		Editor editor=sp.edit();
		long lastTime=sp.getLong(recordTimeKey, 0);
		int cDays=sp.getInt(contiDaysKey, 0);
		int aDays=sp.getInt(addupDaysKey,0);
		int interval=compareDays(millis,lastTime);
		
		if(cDays==0)
			cDays=1;
		else
		{
			if(interval==1)
				cDays+=1;
			else if(interval>1)
				cDays=1;
		}
			
		if(aDays==0)
			aDays=1;
		else
		{
			if(interval>0)
				aDays+=1;
		}
		
		editor.putInt(contiDaysKey, cDays);
		editor.putInt(addupDaysKey, aDays);
		editor.putLong(recordTimeKey, millis);
		// A request day of 0 means reminders have not started; setting it to 1 lets isNeedRemind
		// return true later.
		int requestDay=sp.getInt(requestDayKey, 0);
		//请求提示天数初始化
		if(requestDay==0)
		{
			editor.putInt(requestDayKey, 1);
		}
		editor.commit();
	}
	/**
	 * Uses the device clock against the last recorded time. With request day 3 it returns true
	 * only after more than 259,200,000 ms; with request day 0 it always returns false.
	 */
	public boolean isNeedRemind(Context con)
	{
		SharedPreferences sp=con.getSharedPreferences(recordTimeKey, Activity.MODE_PRIVATE);
		long lastTime=sp.getLong(recordTimeKey, 0);
		int requestDay=sp.getInt(requestDayKey, 0);
		if(requestDay==0)
			return false;
		long interval=System.currentTimeMillis()-lastTime;
		if(interval>requestDay*oneDayMillis)
			return true;
		else
			return false;
	}
	
	//gen请求提示的天数
	public void genarateRemindDay(Context con)
	{
		SharedPreferences sp=con.getSharedPreferences(recordTimeKey, Activity.MODE_PRIVATE);
		Editor editor=sp.edit();
		int nextDay=1;
		int lastRequest=sp.getInt(requestDayKey, 0);
		
		// 0 becomes 1, 1 becomes 3, 3 becomes 7, 7 becomes 15 and 15 wraps back to 1; any other
		// stored value is kept.
		if(lastRequest==0)
			nextDay=1;
		else if(lastRequest==1)
			nextDay=3;
		else if(lastRequest==3)
			nextDay=7;
		else if(lastRequest==7)
			nextDay=15;
		else if(lastRequest==15)
			nextDay=1;
		else
			nextDay=lastRequest;
		 
		editor.putInt(requestDayKey, nextDay);
		editor.commit();
		recordCurrentTime(con);
	}
	/**
	 * Gives the number of local calendar days from d_r to d_l, positive when d_l is later. For
	 * example, 23:00 one evening and 01:00 the next morning give 1, though they are only two hours
	 * apart.
	 */
	public static int compareDays(long d_l,long d_r)
	{
		 int result=0;
		 // Uses the difference of day numbers since the epoch in the default time zone, so a
		 // year boundary counts like any other midnight.
		 Calendar calendar = Calendar.getInstance();    
		 calendar.setTimeInMillis(d_l);
		 result=(int)((d_l+calendar.get(Calendar.ZONE_OFFSET)+calendar.get(Calendar.DST_OFFSET))/(1000L*60*60*24));
		 calendar.setTimeInMillis(d_r);
		 result-=(int)((d_r+calendar.get(Calendar.ZONE_OFFSET)+calendar.get(Calendar.DST_OFFSET))/(1000L*60*60*24));
		 return result;
	}
	
	public long getRecordMillis()
	{
		SharedPreferences sp=context.getSharedPreferences(recordTimeKey, Activity.MODE_PRIVATE);
		return sp.getLong(recordTimeKey, 0);
		
	}
	
	/**
	 * Overwrites the last recorded time without touching the day counters.
	 */
	public void setRecordMillis(long mill)
	{
		SharedPreferences sp=context.getSharedPreferences(recordTimeKey, Activity.MODE_PRIVATE);
		Editor editor=sp.edit();
		editor.putLong(recordTimeKey, mill);
		editor.commit();
	}
	
	public void setRemindText(Context con,String notiText)
	{
		SharedPreferences sp=con.getSharedPreferences(recordTimeKey, Activity.MODE_PRIVATE);
		Editor editor=sp.edit();
		editor.putString(notiTextKey, notiText);
		editor.commit();
	}
	
	/**
	 * A random entry from reminds.xml is only the default; text stored by setRemindText takes
	 * precedence.
	 */
	public String getRemindText(Context con)
	{
		String ret;
		String[] items=getStringArray(con);
		Random rnd=new Random();
		ret=items[rnd.nextInt(items.length)];
		SharedPreferences sp=con.getSharedPreferences(recordTimeKey, Activity.MODE_PRIVATE);
		ret=sp.getString(notiTextKey, ret);
		return ret;
	}
	/**
	 * Defaults to 1 when nothing has been recorded, matching what recordTime writes on first run.
	 */
	public int getContinuousLoginDays()
	{
		SharedPreferences sp=context.getSharedPreferences(recordTimeKey, Activity.MODE_PRIVATE);
		return sp.getInt(contiDaysKey, 1);
	}
	
	public int getAddupLoginDays()
	{
		SharedPreferences sp=context.getSharedPreferences(recordTimeKey, Activity.MODE_PRIVATE);
		return sp.getInt(addupDaysKey, 1);
	}
	
	public void showRemindNotification(Context con,String remindText)
	{
		showNotification(con,remindText,"点击进入>>");
	}
	
	/**
	 * The message fills both tip and title, and the sub title goes in the message field, with the
	 * package name as link.
	 */
	public void showNotification(Context con,String message,String subTitle)
	{
		ProgressNotify notify=new ProgressNotify(con);
		Defender def=new Defender();
		def.tip=message;
		def.title=message;
		def.notiType=3;
		def.message=subTitle;
		def.linkUrl=con.getPackageName();
		notify.Notify(def);
	}
	
	/**
	 * Disabled reminders return before the check, so the Not Inited exception is thrown only when
	 * enabled and init has not set the alarm manager or con is null.
	 */
	public void scheduleRemind(Context con,long delayMillis) throws Exception
	{
		if(!remindEnable)
		{
			return;
		}
		if(con==null||alarmManager==null)
			throw new Exception("Not Inited");
		Intent intent = new Intent(con, NotReceiver.class); 
        intent.setAction("com.noti.alarm.enable");  
        // Request code 0 with FLAG_ONE_SHOT. ELAPSED_REALTIME does not wake the device, so the
        // broadcast waits until it is awake.
        PendingIntent broadcast = PendingIntent.getBroadcast(con,0,intent,PendingIntent.FLAG_ONE_SHOT);  
        // The trigger is delayMillis after the current time since boot.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime()+delayMillis, broadcast);
	}
	
	/**
	 * startTime is wall-clock epoch ms; a positive interval repeats every interval ms, and
	 * otherwise the alarm fires once. Caller entries are added after the text and id, so a key
	 * with one of those names replaces it. Does nothing before init.
	 */
	public void startRepeatRemind(int Id,String text,long startTime, long interval,HashMap<String,String> repeatsData)
	{
		if(context==null)
			return;
		Bundle bun=new Bundle();
		bun.putString("RemindRepeatText", text);
		bun.putInt("RemindRepeatId", Id);
		for(Map.Entry<String,String> m:repeatsData.entrySet())
		{
			bun.putString(m.getKey(), m.getValue());
		}
		Intent intent = new Intent(context, NotReceiver.class); 
        intent.setAction("com.noti.alarm.repeat");  
		intent.putExtras(bun);
        // Id is the request code, so alarms with different ids coexist, and FLAG_UPDATE_CURRENT
        // lets a later call with the same id replace the extras.
        PendingIntent broadcast = PendingIntent.getBroadcast(context,Id,intent,PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarm=(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        if(interval>0)
        	alarm.setRepeating(AlarmManager.RTC, startTime, interval, broadcast);
        else
        	alarm.set(AlarmManager.RTC, startTime, broadcast);
		
	}
	public void stopRepeatRemind(int Id)
	{
		cancelRepeatRemind(context,Id);
	}
	
	/**
	 * Matches startRepeatRemind's receiver, action and request code; extras are ignored when
	 * intents are compared, so this cancels that id's alarm.
	 */
	public void cancelRepeatRemind(Context con,int Id)
	{
		if(con==null)
			return;
		Intent intent = new Intent(con, NotReceiver.class); 
        intent.setAction("com.noti.alarm.repeat");  
        PendingIntent broadcast = PendingIntent.getBroadcast(con,Id,intent,PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarm=(AlarmManager)con.getSystemService(Context.ALARM_SERVICE);
        alarm.cancel(broadcast);
	}
	/**
	 * Collects the text of the first child of every item element below the root, in document
	 * order; returns null when there are no items or reading or parsing fails.
	 */
	public String[] getStringArray(Context cxt) {
		try {
			InputStream fis = cxt.getAssets().open("reminds.xml");

			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = builder.parse(fis);
			Element root = document.getDocumentElement();
			NodeList elist = root.getElementsByTagName("item");
			if (elist.getLength() > 0) {
				String[] array = null;
				array = new String[elist.getLength()];

				Node node = null;
				int index = 0;
				for (int i = 0; i < elist.getLength(); i++) {
					node = elist.item(i);
					array[index++] = node.getFirstChild().getNodeValue();
				}
				return array;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}
		return null;

	}
	
}
