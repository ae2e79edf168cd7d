/*
 * Registers under the name "huawei" and passes each ad call and lifecycle call straight to the
 * HuaweiADManager singleton. init reports itself finished right after the manager's init returns,
 * and it always returns true.
 */
package com.norneVio.adapter;

import android.app.Activity;

import com.norneVio.ADAgents.HuaweiADManager;
import com.norneVio.ADParam;
import com.norneVio.ADSourceParam;
import com.norneVio.BaseAdapter;

public class HuaweiAdapter extends BaseAdapter {
	public final static String adapterName = "huawei";
	public String getName() {
		return adapterName;
	}

	public String TAG = "HuaweiAdapter";

	public HuaweiAdapter() {
	}

    @Override
	public boolean init(Activity activity) {
		// onInitFinish runs synchronously after the manager init, so callers see initialization
		// done as soon as init returns.
		HuaweiADManager.getInstance().init();
		onInitFinish();
		return true;
	}

	public void setActivity(Activity activity) {
		HuaweiADManager.getInstance().setActivity(activity);
	}

	public void openSplash(String sid, String appId, String key, String type){
		HuaweiADManager.getInstance().openSplash(sid, appId, key, type);
	}

	public void loadAD(ADParam param) {
		HuaweiADManager.getInstance().loadAD(param);
	}

	@Override
	public void closeAD(ADParam param) {
		HuaweiADManager.getInstance().closeAD(param);
	}

	@Override
	public void checkAd(ADParam param) {
		HuaweiADManager.getInstance().checkAd(param);
	}

	@Override
	public void openAD(ADParam param) {
		HuaweiADManager.getInstance().openAD(param);
	}

	public void loadAdSource(ADSourceParam param) {
		HuaweiADManager.getInstance().loadAdSource(param);
	}

	/**
	 * The base class handles the pause before the manager does, and onResume below keeps the same
	 * order.
	 */
	public void onPause(Activity activity) {
		super.onPause(activity);
		HuaweiADManager.getInstance().onPause(activity);
	}

	public void onResume(Activity activity) {
		super.onResume(activity);
		HuaweiADManager.getInstance().onResume(activity);
	}
}
