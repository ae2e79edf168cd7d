package com.google.dmservice;

import android.content.Context;

public class MMPayUtils {
	/**
	 * The channel id kept in the "mainxxx" store (Param.BM_D_CHNLS), or "" when none is stored.
	 */
	public static String getMMChannelID(Context context)
	{
		return new String(Param.gbmcDataGet(Param.BM_D_CHNLS));
	}
}
