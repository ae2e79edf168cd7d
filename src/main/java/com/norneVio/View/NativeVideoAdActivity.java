/*
 * Loads one native video ad through the Huawei ad SDK loader and shows it in a vertical layout.
 * The ad unit code, app id and ADParam come from the launching Intent. onCreate looks up the
 * views, creates the loader for that code and starts loading through loadInProcess with a
 * VideoADListener that reports statistics to ADManager and updates the ADParam state. AdListener
 * keeps a loaded ad in mAdData and signals onADLoaded, which calls showAD unless the param is
 * already closed. showAD binds the ad to the views and then signals onADPresent.
 */
package com.norneVio.View;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.openalliance.ad.R;
import com.huawei.openalliance.ad.inter.INativeAdLoader;
import com.huawei.openalliance.ad.inter.NativeAdLoader;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;
import com.huawei.openalliance.ad.views.NativeVideoView;
import com.huawei.openalliance.ad.views.PPSNativeView;
import com.norneVio.ADDef;
import com.norneVio.ADManager;
import com.norneVio.ADParam;
import com.norneVio.utils.NormalLoadPictrue;
import com.selnoVio.EvtevelLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NativeVideoAdActivity extends Activity {
	/**
	 * Passed as the first argument of loadAds, with IS_TEST as the second.
	 */
	public final static int DEVICE_TYPE = 4;
	public INativeAdLoader adLoader;
	public static final boolean IS_TEST = false;

	/**
	 * Stays null until onAdsLoaded stores an ad, and the container's click listener ignores clicks
	 * while it is null.
	 */
	public INativeAd mAdData;
	public ViewHolder holder = new ViewHolder();
	public VideoADListener mListener = null;
	public Handler mHandler = new Handler();
	public String adCode = "";
	public String mAppid;
	public Activity mActivity;
	public Context mContext;
	public ADParam mADParam = null;

	/**
	 * Set in onCreate and cleared in onDestroy, so getInstant returns null whenever no activity of
	 * this class is alive.
	 */
	public static NativeVideoAdActivity mInstance;

	public static NativeVideoAdActivity getInstant(){
		return mInstance;
	}

	/**
	 * Rounds to the nearest pixel, for example 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
	 */
	private int dip2px(float dpValue) {
		final float scale = getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Loads only when adLoader exists, and onCreate creates the loader before calling
	 * loadInProcess, so that call does reach loadAds.
	 */
	private void loadAD() {
		if (null != adLoader) {
			adLoader.loadAds(DEVICE_TYPE, IS_TEST);
		}
		EvtevelLog.d("HuaweiNativeAgent", "loadBannerAD");
	}

	/**
	 * Reports the close before finishing, which marks the ADParam closed, so an ad that arrives
	 * later is counted as loaded but not shown.
	 */
	public void cancleAD() {
		if (mListener != null) {
			mListener.onADClosed(this);
		}
		finish();
	}

	/**
	 * The listener is set before loading so that any callback the load triggers finds it.
	 */
	public void loadInProcess(VideoADListener listener) {
		mListener = listener;
		loadAD();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_native_video_vertical);
		mInstance = this;
		// getStringExtra returns null for a missing extra, which replaces the empty default of
		// adCode.
		mAppid = getIntent().getStringExtra("appid");
		adCode = getIntent().getStringExtra("code");
		mADParam = (ADParam) getIntent().getSerializableExtra("adparam");

		// The view ids are resolved by name at runtime, so the layout must define every one of
		// these ids.
		holder.ppsShowDetailTv  = (TextView) findViewById(getResources().getIdentifier("pps_show_detail_tv","id",getPackageName()));
		holder.ppsNativeView    = (PPSNativeView) findViewById( getResources().getIdentifier("native_ad_container","id",getPackageName()));
		holder.nativeVideoView  = (NativeVideoView) findViewById( getResources().getIdentifier("pps_video","id",getPackageName()));
		holder.icon             = (ImageView) findViewById( getResources().getIdentifier("img_icon","id",getPackageName()));

		holder.ppsNativeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mAdData == null){
					return;
				}
				if (mListener!=null){
					mListener.onADClicked(NativeVideoAdActivity.this);
				}
			}
		});

		if (null == adLoader) {
			EvtevelLog.i("HuaweiNativeAgent", "loadVideo  adParam -- code:" + adCode);
		}
		// Each creation of the activity builds a new loader for a single ad unit code.
		adLoader = new NativeAdLoader(this, new String[] {adCode});
		adLoader.setListener(new AdListener());
		loadInProcess(new VideoADListener() {
			@Override
			public void onADClicked(NativeVideoAdActivity activity) {
				ADManager.getInstance().onADTJ(mADParam, ADDef.TJ_CLICKED, ADDef.TJ_REPORT_SUCC);
				mADParam.onClicked();
			}
			@Override
			public void onADClosed(NativeVideoAdActivity activity) {
				mADParam.setStatusClosed();
			}

			@Override
			public void onADError(NativeVideoAdActivity activity, int code, String msg) {
				EvtevelLog.i("HuaweiNativeAgent", String.format("NativeBanner onADError, error code: %d, error msg: %s", code, msg));
				ADManager.getInstance().onADTJ(mADParam, ADDef.TJ_REPORT, ADDef.TJ_REPORT_FAIL);
				mADParam.setStatusLoadFail();
				mADParam.openFail();
			}

			@Override
			public void onADLoaded(NativeVideoAdActivity activity) {
				ADManager.getInstance().onADTJ(mADParam, ADDef.TJ_REPORT, ADDef.TJ_REPORT_SUCC);

				// The close check happens after the load is reported, so a user who backed out
				// before loading finished never sees the ad.
				if (mADParam.getStatus() == ADParam.ADItemStaus_Closed){
					return;
				}

				showAD();
			}

			@Override
			public void onADPresent(NativeVideoAdActivity activity) {
				ADManager.getInstance().onADTJ(mADParam, ADDef.TJ_SHOW, ADDef.TJ_REPORT_SUCC);
				mADParam.openSuccess();
			}
		});
		EvtevelLog.d("HuaweiNativeAgent", "init BannerView");
	}
	@Override
	public void onBackPressed() {
		cancleAD();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mInstance = null;
	}
	public interface VideoADListener {
		public void onADClosed(NativeVideoAdActivity activity);
		public void onADError(NativeVideoAdActivity activity, int code, String msg);
		public void onADLoaded(NativeVideoAdActivity activity);
		public void onADPresent(NativeVideoAdActivity activity);
		public void onADClicked(NativeVideoAdActivity activity);
	}

	/**
	 * Needs mAdData set. The icon arrives asynchronously and may appear after register has already
	 * bound the ad. Only the call-to-action text view is passed as a click view.
	 */
	public void showAD(){
		new NormalLoadPictrue().getPicture(mAdData.getIcon().getUrl(), new NormalLoadPictrue.PicLoadListener() {
			@Override
			public void onLoaded(Bitmap pic) {
				holder.icon.setImageBitmap(pic);
			}

			@Override
			public void onFail() {
			}
		});

		holder.ppsShowDetailTv.setText(mAdData.getCta());

		List<View> clickViews = new ArrayList();
		clickViews.add(holder.ppsShowDetailTv);

		holder.ppsNativeView.register(mAdData,clickViews,holder.nativeVideoView);
		if(mListener != null){
			mListener.onADPresent(this);
		}
	}

	/**
	 * Holds the views that onCreate finds, so showAD can reach them without looking them up again.
	 */
	public static class ViewHolder {
		public ImageView close;
		public ImageView icon;
		public TextView app_name;
		public TextView desc;
		public TextView ppsShowDetailTv;
		public PPSNativeView ppsNativeView;
		public NativeVideoView nativeVideoView;
	}

	public class AdListener implements NativeAdListener {

		@Override
		public void onAdFailed(int errorCode) {
			EvtevelLog.e("HuaweiNativeAgent",
					"fail to load ad, errorCode is:" + errorCode);
			if (mListener != null) {
				mListener.onADError(NativeVideoAdActivity.this, errorCode, "");
			}
		}


		@Override
		public void onAdsLoaded(Map<String, List<INativeAd>> ads) {
			EvtevelLog.d("HuaweiNativeAgent",	"onAdsLoaded, ad.size:" + ads.size());
			for (String adId : ads.keySet()) {
				List<INativeAd> adList = ads.get(adId);

				if (adList == null || adList.isEmpty()) {
					continue;
				}
				// the last ad of each list is the one kept
				for (INativeAd ad : adList) {
					EvtevelLog.d("HuaweiNativeAgent",	"onAdsLoaded, addAd, ad:" + ad.getTitle());
					mAdData = ad;
					mAdData.setAutoDownloadApp(true);
				}
			}
			// When no list held an ad, the result goes through onAdFailed with code -1 and an
			// empty message.
			if(mAdData == null){
				onAdFailed(-1);
			}else if(mListener != null){
				mListener.onADLoaded(NativeVideoAdActivity.this);
			}
		}
	}

}
