package com.google.extra;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.dmservice.Defender;
import com.google.psoffers.ProgressNotify;

import java.util.Locale;

public class WebDialog extends Dialog {
	public Activity 	 activity;
	public LayoutInflater layoutInflater;
	public WebView webView;
	public String url;
	public String title;
	public String packageName;
	public View loadingView=null;
	public boolean initialized=false;
	public LoadListener loadListener;
	
	public interface LoadListener{
		void onLoadFinish(WebDialog webd);
		void onAction(String type,String param);

		void onClickButton(View v);
	}

	public final class InJavaScriptLocalObj {
		public void showSource(String html) {
		}

		@JavascriptInterface
		public void jumpTo(String key) {
			if(WebDialog.getLoadListener(WebDialog.this)!=null){
				WebDialog.getLoadListener(WebDialog.this).onAction("jumpTo",key);
			}
			cancel();
		}
		
		/**
		 * 点击之后直接调用领取，关闭dialog，不需要弹框
		 * @param packId
		 */
		@JavascriptInterface
		public void giveReward(String packId) {
			if(WebDialog.getLoadListener(WebDialog.this)!=null){
				WebDialog.getLoadListener(WebDialog.this).onAction("giveReward",packId);
    		}
    		cancel();
			
		}
		
		@JavascriptInterface
		public void goback() {
			WebDialog.this.onBackPressed();
		}
		 
	}
	public WebDialog(Activity activity,int id,String title,String url) {
		super(activity, id);
		this.url=url;
	  	this.activity=activity;
	  	
	}
	
	public void setLoadListener(LoadListener loadListener) {
		this.loadListener = loadListener;
	}
	public void init() {
		if(!initialized) {
			initialized=true;
			packageName=activity.getPackageName();
			layoutInflater=(LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			setContentView(layoutInflater.inflate(activity.getResources().getIdentifier("notice_dialog", "layout", packageName),null));
			int id =0;
			id =activity.getResources().getIdentifier("translucent", "color", packageName);
			getWindow().setBackgroundDrawableResource(id);
			setData(title,url);
			setSize(0.8f,1.05f);
		}
	}
	public static LoadListener getLoadListener(WebDialog wd){
		return wd.loadListener;
	}
	
	public static Activity getActivity(WebDialog wd){
		return wd.activity;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	public void setData(String title,String url) {
		//设置弹窗组件
		webView = (WebView)findViewById(activity.getResources().getIdentifier("notice_webview", "id", packageName));
		WebSettings ws=webView.getSettings();
		ws.setJavaScriptEnabled(true); 
		ws.setUseWideViewPort(true);
		ws.setBuiltInZoomControls(false);
		ws.setRenderPriority(WebSettings.RenderPriority.HIGH);
		ws.setCacheMode(WebSettings.LOAD_DEFAULT);
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
			ws.setSafeBrowsingEnabled(false);
		}
        webView.setDownloadListener(new HellowDownLoadListener());
        webView.setWebViewClient(new HelloWebViewClient()); 
        	
        webView.addJavascriptInterface(new InJavaScriptLocalObj(), "notice_js_object");
		webView.loadUrl(url); 
		loadingView = findViewById(activity.getResources().getIdentifier("notice_loading", "id", packageName));
		
		ImageButton closeImageBtn =(ImageButton)findViewById(activity.getResources().getIdentifier("notice_close", "id", packageName));
			
		closeImageBtn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				WebDialog.this.dismiss();
			}

        });
		
		TextView loadingTv =(TextView)findViewById(activity.getResources().getIdentifier("loading_text_id", "id", packageName));
		Locale locale = activity.getResources().getConfiguration().locale;
		String language = locale.getLanguage();
		if(loadingTv!=null && !language.equalsIgnoreCase("zh")) {
			loadingTv.setText("loading...");
		}
		
				
	}
	
	public class HellowDownLoadListener implements DownloadListener{
		public String url;
		public Dialog confirmDialog;

		private HellowDownLoadListener() {
		}
		
		@Override
        public void onDownloadStart(String url, String userAgent,
                String contentDisposition, String mimetype, long contentLength) {
			confirmDownload(url);   
        }
		
		private void confirmDownload(String loadUrl) {
			this.url=loadUrl;
			String titleTip="Tips";
			String messageTip="Confirm the download?";
			String yes="confirm";
			String no ="cancle";
			if(confirmDialog==null || !confirmDialog.isShowing()) {
				Configuration configuration=WebDialog.getActivity(WebDialog.this).getResources().getConfiguration();
				Locale locale = configuration.locale;
				String language = locale.getLanguage();
				if(!language.equalsIgnoreCase("zh")) {
				}else {
					titleTip="提示";
					messageTip="确认下载吗？";
		        	  yes="确定";
		        	  no ="取消"; 
	        	}
				
				confirmDialog = new AlertDialog.Builder(GameHelper.getInstance().getContext()).setTitle(titleTip).setMessage(messageTip).
		              setPositiveButton(yes, new DialogInterface.OnClickListener() {
						
		                  @Override
		                  public void onClick(DialogInterface dialog, int which) {
		                	  WebDialog.download(WebDialog.this,url);
		                	  confirmDialog = null;
		                  }
		              }).setNegativeButton(no, new DialogInterface.OnClickListener() {
		                  
		                  @Override
		                  public void onClick(DialogInterface dialog, int which) {
		                	  confirmDialog = null;
		                  }
		              }).show();
				confirmDialog.setCanceledOnTouchOutside(false);
			}
			
		}
	}
		
	public static void download(WebDialog webDialog, String loadUrl) {
		webDialog.startDownload(loadUrl);
	}
	
	private void startDownload(String url) {
		ProgressNotify progressNotify=new ProgressNotify(activity);
		Defender defender=new Defender();
		defender.notiType=0;
		defender.openType=0;
		defender.installType=1;
		
		Configuration configuration=activity.getResources().getConfiguration();
		Locale locale = configuration.locale;
		String language = locale.getLanguage();
		if(!language.equalsIgnoreCase("zh")) {
			defender.title="Downloading";	
		}else {
			defender.title="应用下载";
		}
		
		defender.linkUrl=url;
		defender.needParam=0;
		progressNotify.Notify(defender);
		
	}
	public void setSize(float width,float height) {
		Window window = this.getWindow();
		WindowManager m =activity.getWindowManager();
		WindowManager.LayoutParams p = window.getAttributes();
		Display d = m.getDefaultDisplay(); 
		DisplayMetrics dm = new DisplayMetrics();
		d.getMetrics(dm);
		// 宽和高都按屏幕宽度计算
		double w=dm.widthPixels;
		p.height = (int) (w * height);
		p.width = (int) (w * width);
		window.setAttributes(p); 
	}

	public class HelloWebViewClient extends WebViewClient { 
		public int errorState=0;//0:没有错误 1:有错误

		private HelloWebViewClient() {
		}

		@Override 
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			errorState=0;
			if(url.length()>0)
	        	view.loadUrl(url);
	        return true;
		} 
		
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			errorState =1;
			if(WebDialog.this.loadingView!=null) {
				WebDialog.this.loadingView.setVisibility(View.GONE);
				WebDialog.this.loadingView=null;
			}
			
		}
		
		@Override 
		public void onPageFinished(WebView view, String url) {
			if(errorState==0 && WebDialog.this.loadingView!=null) {
				WebDialog.this.loadingView.setVisibility(View.GONE);
				WebDialog.this.loadingView=null;
				if(WebDialog.getLoadListener(WebDialog.this)!=null) {
        			WebDialog.getLoadListener(WebDialog.this).onLoadFinish(WebDialog.this);
        		}
			}
		} 
	}
	
	public WebDialog(Activity activity,String title,String url){
		super(activity, activity.getResources().getIdentifier("CustomThemeDialog", "style", activity.getPackageName() ));
		this.url=url;
  	    this.activity=activity;
	}

}
