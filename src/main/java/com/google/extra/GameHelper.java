package com.google.extra;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.dmservice.Base64;
import com.google.dmservice.MMPayUtils;
import com.google.dmservice.Param;
import com.google.dmservice.Util;
import com.google.extra.update.Requester;
import com.google.extra.update.UpdateRequest;
import com.google.extra.not.Notier;
import com.google.extra.platform.Utils;

import java.io.IOException;
import java.util.Random;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class GameHelper {
	public Context context = null;
	public AdvertisingIDGetter advertisingIdGetter;
	
	public boolean isOnResume =false;
	public static final int REQUESTCODE_APPWEB =1;

	// Opens AppWebView with the link, title and flag carried in the message bundle
	public static Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle data = (Bundle) msg.obj;
			Intent intent = new Intent(GameHelper.getInstance().getContext(), AppWebView.class);
			intent.putExtra("linkUrl", data.getString("linkUrl"));
			intent.putExtra("title", data.getString("title"));
			intent.putExtra("flag", data.getString("flag"));
			Activity activity = (Activity) GameHelper.getInstance().getContext();
			activity.startActivityForResult(intent, REQUESTCODE_APPWEB);
		}
	};
	
	public static final class SingletonHolder {
		public static final GameHelper instance = new GameHelper();
		public static GameHelper getInstance() {
			return instance;
		}
	}
	
	public static GameHelper getInstance(){
		return SingletonHolder.getInstance();
	}
	
	public void init(Context _context){
		this.context = _context;

		Util.context = _context;
		Param.context = _context;

		Notier.getInstance().init(_context);
		advertisingIdGetter=new AdvertisingIDGetter(_context);
		advertisingIdGetter.start();
	}
	
	public AdvertisingIDGetter getAdvertingIDGetter(){
		return advertisingIdGetter;
	}
	public Notier getReminder() {
		return Notier.getInstance();
	}

	public void checkUpdate() {
		String v = Utils.get_app_ver();
		String p = Utils.get_package_name();
		String prjid = Utils.get_prjid();
		String imei = Utils.get_imei();
		String mmid  = MMPayUtils.getMMChannelID(context);
		String updateUrl = "http://update.example:8998/upac?v=" + v
				+ "&p=" + p + "&imei=" + imei
				+ "&pid=" + prjid;
		Requester.requestUpdate(context,updateUrl);
	}

	public void checkUpdate(String version,String packageName,String prjid,String imei,String mmid) {
		UpdateRequest request = new UpdateRequest(version, packageName, prjid, imei, mmid);
		Requester.processUpdate(getContext(), request);
	}

	public Context getContext() {
		return context;
	}
	public void openNews(String _title,String _url) {
		try {
			
			@SuppressWarnings("unused")
			Class<?> cl = Class.forName("com.drameVio.NewsActivity");
			Intent it = new Intent();
			it.setClassName(context, "com.drameVio.NewsActivity");
			if(_url != null && _url.length() >0 )
				it.putExtra("url", _url);
			if(_title != null && _title.length() > 0)
				it.putExtra("title", _title);
			context.startActivity(it);
		} catch (ClassNotFoundException e) {
		    e.printStackTrace();
		}
	}

	public void openCommunityActivity(String _user_id) {
		try {
			@SuppressWarnings("unused")
			Class<?> cl = Class.forName("com.drameVio.CommunityActivity");
			Intent it = new Intent();
			it.setClassName(context, "com.drameVio.CommunityActivity");
			it.putExtra("userId", _user_id);
			context.startActivity(it);
		} catch (ClassNotFoundException e) {
		    e.printStackTrace();
		}
	}

	public void openDialogWebView(final String newUrl) {
		openDialogWebView(newUrl, com.google.psoffers.Utils.getApplicationName(context), "");
	}

	public void openDialogWebView(final String newUrl,String title,String flag) {
		Bundle data = new Bundle();
		data.putString("linkUrl", newUrl);
		data.putString("title",title);
		data.putString("flag", flag);
		
		if(context instanceof Activity)	{ 
			 Message m = new Message();
			 m.obj = data;
			 handler.sendMessage(m);
		} 

	}

	public void openHeadlineWeb(final String newUrl) {
		
		final Activity activity = (Activity) context; 
		if(activity != null)	{ 
			 activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					int id=activity.getResources().getIdentifier("CustomThemeDialog", "style", activity.getPackageName() );
		             WebDialog dialog = new WebDialog(activity, id,"【最新公告】",newUrl);
		             dialog.show();
				}

				 
			 });
			 
		} 

	}

	
	public void openActivityWeb(final String newUrl) {
		openDialogWebView(newUrl,"【最新活动】","Activity");
	}


	public void openActivityWeb(final String url,int level,int score,int coins,int total){
		if(url == null || url.length() <=0 ) return ;
		int start_pos  = url.indexOf("value=");
		if(start_pos < 0) return ;
		start_pos += "value=".length();
		String base64_str = url.substring(start_pos, url.length());
		byte[] decoded =Base64.decode(base64_str);
		String value=new String(decoded);
		
		StringBuilder builder= new StringBuilder(value);

		builder.append("&level=").append(level);
		builder.append("&score=").append(score);
		builder.append("&coins=").append(coins);
		builder.append("&total=").append(total);
		String str  = builder.toString();
		String encoded = Base64.encode(str.getBytes());		
		String userUrl = url.substring(0, start_pos) + encoded;
		openActivityWeb(userUrl);
	}

	public void openBonusWeb(final String newUrl) {
		openDialogWebView(newUrl,"【最新排名】","Bonus");
	}
	public void openAppWebDialog() {
		openDialogWebView("http://portal.example:6501/d","【详情】","");
	}
	public void openUserAgreement() {
		openDialogWebView("file:///android_asset/agreement.html","《用户协议》","");
	}
	public void postLevelData(boolean online,int level,int score,int coins,int total){
		if(!online) return ;
		if(context == null || SysManager.isNetAvaliable(context) == false) return ;
		StringBuilder builder= new StringBuilder("pid=");
		builder.append(Utils.get_prjid());
		builder.append("&lsn=").append(Utils.get_lsn());
		builder.append("&imsi=").append(Utils.get_imsi()); 
		builder.append("&chlid=").append(Utils.get_mmid());
		builder.append("&appid=").append(Utils.get_appid());
		builder.append("&imei=").append(Utils.get_imei());
		builder.append("&level=").append(level);
		builder.append("&score=").append(score);
		builder.append("&coins=").append(coins);
		builder.append("&total=").append(total);
		
		String url ="http://ads.example:8998/AlonePostServlet?value=";
		String str  = builder.toString();
		String base64 = Base64.encode(str.getBytes());
		String userUrl = url + base64;
		new Thread(){
			public void run(){
				try{
					HttpPost request = new HttpPost(userUrl);							
					DefaultHttpClient httpClient = new DefaultHttpClient();
					httpClient.execute(request);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
	
	public void postLevelData(int level,int score,int coins,int total){
		postLevelData(true,level,score,coins,total);
	}
	
	public void postPayInfo(final int pay,final long online){
		new Thread(){
			public void run(){
				
					Random rand=new Random(System.currentTimeMillis());
					int random=rand.nextInt(Integer.MAX_VALUE);
					StringBuilder builder= new StringBuilder("lsn=");
					builder.append(Utils.get_lsn());
					builder.append("&prjid=").append(Utils.get_prjid());
					builder.append("&imei=").append(Utils.get_imei());
					builder.append("&imsi=").append(Utils.get_imsi());
					builder.append("&mac=").append(Utils.macaddress());
					builder.append("&pay=").append(pay);
					builder.append("&appid=").append(Utils.get_appid());
					builder.append("&mmid=").append(Utils.get_mmid());
					builder.append("&online=").append(online);
					
					String sign=Utils.generateSign(builder.toString(), random);
					Debug.Log("sign=" + sign);
					builder.append("&ran=").append(random);
					builder.append("&sign=").append(sign);
					String url ="http://ads.example:8998/AdYouMiGetClient?value=";
					String str  = builder.toString();
					Debug.Log("value=" + str);
					String base64 = Base64.encode(str.getBytes());
					String userUrl = url + base64;
					HttpGet httpRequest = new HttpGet(userUrl);							
					DefaultHttpClient httpClient = new DefaultHttpClient();
					try {
						httpClient.execute(httpRequest);
					} catch (IOException e) {
						e.printStackTrace();
					}finally
					{
						httpClient.getConnectionManager().shutdown();
					}
			}
		}.start();
		
	}
}
