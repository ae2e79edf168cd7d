package com.evtevel.ad;

import com.norneVio.ADManager;
import com.norneVio.ADManagerNative;

public class ADNative {
	//Banner 在指定范围显示
	public static native void openAd4(String adName, int x, int y, int width, int height);
	public static native void openAd5(String adName, int x, int y, int width, int height, int which);
	//Banner 关闭
	public static native void closeAd(String adName/*广告名字*/);

	// 广告配置获取结果
	public static final int SUCCESS = 0;              // 配置获取成功
	/**
	 * Any non-zero result code means the config fetch failed; 0 is the only success.
	 */
	public static final int SFAIL_APIGET = 1;
	public static final int SFAIL_DEBUG = 2;
	public static final int SFAIL_ADFLAG = 3;
	public static final int SFAIL_EXPIRES = 4;
	public static final int SFAIL_TASKING = 5;
	public static final int SFAIL_NET = 6;            // 联网出错
	public static final int SFAIL_CONNECT_ERROR = 7;  // 连接出错
	public static final int SFAIL_CONFIG_ERROR = 8;   // 配置出错
	/**
	 * A single static slot; each setConfigCallback call replaces the previous listener, and null
	 * turns reporting off.
	 */
	public static ConfigResultCallback configCallback;
	//设置广告配置结果回调
	public static void setConfigCallback(ConfigResultCallback cb) {
		configCallback = cb;
	}

	/**
	 *
	 * @param adName 广告名称
	 * @param key 参数名称
	 * @return 返回对应的参数值
	 */
	public static native String getAdPositionParam(String adName, String key);


	/**
	 *
	 * @param adName 广告名称
	 * @param level 关卡数
	 * @return 该广告是否应在该关卡展示
	 */
	public static native boolean isAdBeOpenInLevel(String adName, int level);

	/**
	 * 是否有对应广告配置
	 * @param adName 广告名称
	 */
	public static native boolean isAdTypeExist(String adName);

	/**
	 * @param adName 广告名称
	 * @return 广告是否准备好
	 */
	public static native boolean isAdReady(String adName);

	/**
	 * 查询指定广告是否准备好
	 * @param adName 广告名称
	 * @param arg 类型参数
	 * @return 广告是否准备好
	 */
	public static native boolean isAdReady2(String adName, String arg);

	/**
	 * @param adName 广告名称
	 * @return 广告是否开启
	 */
	public static native boolean isAdOpen(String adName);

	/**
	 * @param adName 广告名称
	 * @param tag 展示参数
	 */
	public static native void openAd(String adName, int tag);

	public static native int getVideoLimitOpenNum();

	public interface ConfigResultCallback {
		public void onResult(int param);
	}

	/**
	 * Receives SUCCESS or one of the SFAIL_* codes; the result is dropped when no callback is set.
	 */
	public static void onConfigResult(int param) {
		if (null != configCallback) {
			configCallback.onResult(param);
		}
	}

	public static void openAd(String adName) {
		// Uses tag 0 when no tag is given.
		openAd(adName, 0);
	}

	public static void openAd(String adName, int x, int y, int width, int height) {
		// The rectangle overloads pick openAd4 or openAd5 by their argument count.
		openAd4(adName, x, y, width, height);
	}

	public static void setMsgColor(int col){
		ADManagerNative.setMsgColor(col);
	}

	public static void setAdResultCallback(ADManager.AdParamCallback callback){
		ADManagerNative.setADResultCallback(callback);
	}

	public static void openAd(String adName, int x, int y, int width, int height, int which) {
		openAd5(adName, x, y, width, height, which);
	}

	/**
	 * 设置 Banner 对齐方式
	 * @param horizontal
	 * @param vertical
	 */
	public static native void setBannerAlignment(int horizontal, int vertical);
}
