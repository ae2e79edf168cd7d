/*
 * Static bridge from Java to native code. Config lookups and email go through CoreManagerNative,
 * and the remaining calls are native methods.
 */
package com.evtevel;

import com.selnoVio.CoreManagerNative;
import com.selnoVio.EvtevelUmengTJ;

public class CoreNative {
	//原生gc接口
	public static String getLockData(String key) {
		String result = CoreManagerNative.nativeGameCfg(key);
		// Null and empty results both become an empty string, so callers never get null.
		if(result != null && result.length() > 0) {
			return result;
		}
		else {
			return "";
		}
	}
	
	public static void initSDK() {
		// Records the SDK-init event before native init runs.
		EvtevelUmengTJ.event("dn_sdk_init_android");
		
		init();
	}
	public static native void init();
		
	public static native void updateMMData();

	public static native void gameExit();
	
	public static native void setAPPFlag(boolean canShow);
	
	public static native void setADFlag(boolean canShow);
	
	public static void openEmail(String email, String fillIn) {
		CoreManagerNative.openEmail(email, fillIn);
	}

	// 设置游戏名称
	public static native void SetGameName(String gamename);
}
