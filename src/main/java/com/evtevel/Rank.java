/*
 * Ranking helpers. open builds the URL from the "bonus" value and hands it to CoreManager, and
 * scores go to native submit.
 */
package com.evtevel;

import com.selnoVio.MmChnlManager;

import unnamed.CoreManager;

public class Rank {
	//获取参数字符串
	public static String getUrl(){
		return MmChnlManager.nativeGetValue("bonus");
	}
	
	// 排行榜类型
	public static final int TOP_TYPE_DAY = 1;
	public static final int TOP_TYPE_MONTH = 2;
	public static final int TOP_TYPE_COUNTRY = 3;

	public static native void submit(int score, int rank_type, int gameNum,
			int rank_world);

	public interface RankCallback {
		public void onSuccess();

		public void onFailed();
	}

	public static boolean open() {
		// The URL is looked up again on each call, and openRank's result is returned unchanged.
		return CoreManager.getInstance().openRank(getUrl());
	}
	
}
