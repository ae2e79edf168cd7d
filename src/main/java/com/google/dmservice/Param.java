package com.google.dmservice;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.Calendar;

/**
 * Static store for int settings and byte blobs in the "mainxxx" preferences file. context must be
 * assigned before any method runs, because every method dereferences it.
 */
public class Param
{
    public static Context context;
    // 参数列表
    public final static int BM_D_CUSTOMDATA = 1; 
    /**
     * BM_D_* ids form a separate id space used only by gbmcDataGet and gbmcDataSet, and they
     * overlap BM_V_* values (BM_D_IMSICLASS and BM_V_LASTTIP are both 2). Which setting an id
     * means depends on the method called.
     */
    public final static int BM_D_IMSICLASS = 2;
    public final static int BM_D_CHNLS = 3;
    public final static int BM_V_STATUS = 0;
    public final static int BM_V_LASTDATE = 1;
    public final static int BM_V_LASTTIP = 2;
    public final static int BM_V_LASTGPRSDATE = 3;
    public final static int BM_V_LASTGPRS = 4;
    public final static int BM_V_LASTCOUNT = 5;
    public final static int BM_V_TIMERINTERVAL = 6;
    public final static int BM_V_UPDTINTERVAL = 7;
    public final static int BM_V_BILLINTERVAL = 8;    
    public final static int BM_V_UPDTTIME = 9;
    public final static int BM_V_TOTALELAPSETIME = 10;
    public final static int BM_V_UPDTDELAY = 11;
    public final static int BM_V_LSN = 12;
    public final static int BM_V_VERSION = 13;
    public final static int BM_V_BUILD = 14;
    public final static int BM_V_PRODUCT = 15;
    public final static int BM_V_PROJECT = 16;
    public final static int BM_V_UPDTLIMIT = 17;
    public final static int BM_V_LASTACTIVE = 18;
    /**
     * BM_V_IMEI through BM_V_DEVICE are byte-blob ids handled only by the data methods.
     * gbmcParamGet and gbmcParamSet fall through to their default branch for them.
     */
    public final static int BM_V_IMEI = 19;
    public final static int BM_V_UUID = 20;
    public final static int BM_V_IMSI = 21;
    public final static int BM_V_DEVICE = 22;  
    /**
     * Bit masks for BM_V_STATUS, used with gbmcStatusSet and gbmcStatusGet. Bit 3 is
     * SWT_BILLING_BEFORE, declared after bit 4. The default status 0x17 sets bits 0, 1, 2 and 4:
     * cycle update, day update, billing enable and manual update.
     */
    public final static int SWT_CYCLE_UPDATE  = 1 << 0;
    public final static int SWT_DAY_UPDATE  = 1 << 1;
    public final static int SWT_BILLING_ENABLE  = 1 << 2;
    public final static int SWT_MAN_UPDATE  = 1 << 4;   
    public final static int SWT_BILLING_BEFORE  = 1 << 3;   
    public final static int SWT_SHOWALL_TIPS  = 1 << 5;  
	
		public final static String SHARED_MAIN = "mainxxx";
	
    /**
     * Returns the stored hex text decoded to bytes. An unknown id or a missing key yields an empty
     * array, never null.
     */
    public static byte[] gbmcDataGet(int id)
    {
    	SharedPreferences tpsetting = context.getSharedPreferences(SHARED_MAIN, Context.MODE_PRIVATE);
    	String tmp = "";
    	
        switch (id)
        {
        case BM_D_CUSTOMDATA:
        	tmp = tpsetting.getString("BM_D_CUSTOMDATA", "");
           break;
        case BM_D_IMSICLASS:
        	tmp = tpsetting.getString("BM_D_IMSICLASS", "");
            break;
        case BM_D_CHNLS:
        	tmp = tpsetting.getString("BM_D_CHNLS", "");
            break;
        // Blob ids are stored under "BM_D_" keys even when the id is named BM_V_. These key
        // strings must match the ones in gbmcDataSet.
        case BM_V_IMEI:
        	tmp = tpsetting.getString("BM_D_IMEI", "");
            break; 
        case BM_V_IMSI:
        	tmp = tpsetting.getString("BM_D_IMSI", "");
            break; 
        case BM_V_UUID:
        	tmp = tpsetting.getString("BM_D_UUID", "");
            break; 	        	
        case BM_V_DEVICE:
        	tmp = tpsetting.getString("BM_D_DEVICE", "");
            break;         	                   
        }
        return Util.gbmcHexString2Bytes(tmp);

    }
    
    /**
     * len is not read; the whole array is stored as uppercase hex. Returns -1 for an id it does
     * not handle, before anything is written, and 0 otherwise.
     */
    public static int gbmcDataSet(int id, byte[] value, int len)
    {
    	SharedPreferences tpsetting = context.getSharedPreferences(SHARED_MAIN, Context.MODE_PRIVATE);
    	String tmp = "";    	    	
        switch (id)
        {
	        case BM_D_CUSTOMDATA:
	        	tmp = "BM_D_CUSTOMDATA";
	           break;
	        case BM_D_IMSICLASS:
	        	tmp = "BM_D_IMSICLASS";
	            break;
	        case BM_D_CHNLS:
	        	tmp = "BM_D_CHNLS";
	            break;
	        case BM_V_IMEI:
	        	tmp = "BM_D_IMEI";     		       
	            break;
	        case BM_V_UUID:
	        	tmp = "BM_D_UUID";     	
	        	break;	            	 
	        case BM_V_IMSI:
	        	tmp = "BM_D_IMSI";     		       
	            break; 	        	
	        case BM_V_DEVICE:
	        	tmp = "BM_D_DEVICE";     		       
	            break;     	            	
	        default:
	            return -1;
        }
        SharedPreferences.Editor editOld = tpsetting.edit(); 
        editOld.putString(tmp, Util.gbmcBytes2HexString(value));
        // commit writes synchronously, so a following gbmcDataGet sees the new value.
        editOld.commit();           	
	    return 0;
	}
    /**
     * Returns the stored int, or the per-id default when the key is absent. The package lookup
     * runs first for every id, so if it throws, or any other exception occurs, the result is 0
     * instead of the default. Unknown ids also give 0.
     */
    public static int gbmcParamGet(int id)
    {
    	int ret = 0;
    	SharedPreferences tpsetting = context.getSharedPreferences(SHARED_MAIN, Context.MODE_PRIVATE);
        try
    	{
    		ApplicationInfo appInfo = null;
 			appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
 	    	switch (id)
 	        {
 	        case BM_V_STATUS:
 	        	ret = tpsetting.getInt("BM_V_STATUS", 0x17);
 	        	break;
 	        case BM_V_LASTDATE:
 	        	ret = tpsetting.getInt("BM_V_LASTDATE", 0x00);
 	        	break;
 	        case BM_V_LASTTIP:
 	        	ret = tpsetting.getInt("BM_V_LASTTIP", 0x00);
 	        	break;
 	        case BM_V_LASTGPRSDATE:
 	        	ret = tpsetting.getInt("BM_V_LASTGPRSDATE", 0x00);
 	        	break;
 	        case BM_V_LASTGPRS:
 	        	ret = tpsetting.getInt("BM_V_LASTGPRS", 0x00);
 	        	break;	
 	        case BM_V_LASTCOUNT:
 	        	ret = tpsetting.getInt("BM_V_LASTCOUNT", 0x00);
 	        	break;	
 	        case BM_V_TIMERINTERVAL:
 	        	ret = tpsetting.getInt("BM_V_TIMERINTERVAL", 30);
 	        	break;
 	        case BM_V_UPDTINTERVAL:
 	        	// Default is 8 * 60 = 480.
 	        	ret = tpsetting.getInt("BM_V_UPDTINTERVAL", 8 * 60);
 	        	break;
 	        case BM_V_BILLINTERVAL:
 	        	ret = tpsetting.getInt("BM_V_BILLINTERVAL", 60);
 	        	break;	
 	        case BM_V_UPDTTIME:
 	        	ret = tpsetting.getInt("BM_V_UPDTTIME", 335546880);
 	        	break;  
 	        case BM_V_TOTALELAPSETIME:
 	        	ret = tpsetting.getInt("BM_V_TOTALELAPSETIME", 0);
 	        	break;
 	        case BM_V_UPDTDELAY:
 	        	ret = tpsetting.getInt("BM_V_UPDTDELAY", 0);
 	        	break;
 	        case BM_V_LSN:
 	        	ret = tpsetting.getInt("BM_V_LSN", 0);
 	        	break;
 	        case BM_V_VERSION:
 	        	ret = tpsetting.getInt("BM_V_VERSION", 21005);
 	        	break;
 	       case BM_V_BUILD:
	        	ret = tpsetting.getInt("BM_V_BUILD", 538117671);
	        	break;
 	        case BM_V_PRODUCT:
 	        	// Product id precedence: stored value, then "com.google.purchase.appid" meta-data,
 	        	// then "com.evtevel.sdk.appid", then 0. A manifest without meta-data throws here,
 	        	// and the catch returns 0.
 	        	int sdkAppId = appInfo.metaData.getInt("com.evtevel.sdk.appid", 0);
 	        	ret = tpsetting.getInt("BM_V_PRODUCT", appInfo.metaData.getInt("com.google.purchase.appid", sdkAppId));
	        	break;
 	        case BM_V_PROJECT:
 	        	// Same precedence for the project id, with 11000 as the last fallback.
 	        	int sdkPrjId = appInfo.metaData.getInt("com.evtevel.sdk.prjid", 11000);
 	        	ret = tpsetting.getInt("BM_V_PROJECT", appInfo.metaData.getInt("com.google.purchase.prjid", sdkPrjId));
	        	break;
 	        case BM_V_UPDTLIMIT:
 	        	ret = tpsetting.getInt("BM_V_UPDTLIMIT", 0xffffff);
 		       	break;	
 	        case BM_V_LASTACTIVE:
 		       	ret = tpsetting.getInt("BM_V_LASTACTIVE", 0);
 	        	break;	
 	        default:
 	           break;
 	        }         		
    	}
    	catch (Exception e){
    		e.printStackTrace();
    	}
        
        return ret;
	}
    
    /**
     * Every call commits, even for an unknown id, which writes nothing. Always returns 0.
     */
    public static int gbmcParamSet(int id, int value)
    {	
    	SharedPreferences tpsettingc = context.getSharedPreferences(SHARED_MAIN, Context.MODE_PRIVATE);
    	SharedPreferences.Editor editOld = tpsettingc.edit();      	        
    	
        switch (id)
        {
        case BM_V_STATUS:
        	editOld.putInt("BM_V_STATUS", value);
        	break;
        case BM_V_LASTDATE:
        	editOld.putInt("BM_V_LASTDATE", value);
        	break;
        case BM_V_LASTTIP:
        	editOld.putInt("BM_V_LASTTIP", value);
        	break;
        case BM_V_LASTGPRSDATE:
        	editOld.putInt("BM_V_LASTGPRSDATE", value);
        	break;
        case BM_V_LASTGPRS:
        	editOld.putInt("BM_V_LASTGPRS", value);
        	break;	
        case BM_V_LASTCOUNT:
        	editOld.putInt("BM_V_LASTCOUNT", value);
        	break;	
        case BM_V_TIMERINTERVAL:
        	editOld.putInt("BM_V_TIMERINTERVAL", value);
        	break;
        case BM_V_UPDTINTERVAL:
        	editOld.putInt("BM_V_UPDTINTERVAL", value);
        	break;
        case BM_V_BILLINTERVAL:
        	editOld.putInt("BM_V_BILLINTERVAL", value);
        	break;	
        case BM_V_UPDTTIME:
        	editOld.putInt("BM_V_UPDTTIME", value);
        	break;  
        case BM_V_TOTALELAPSETIME:
        	editOld.putInt("BM_V_TOTALELAPSETIME", value);
        	break;
		case BM_V_UPDTDELAY:
        	editOld.putInt("BM_V_UPDTDELAY", value);
        	break;
        case BM_V_LSN:
        	editOld.putInt("BM_V_LSN", value);
        	break;
        case BM_V_VERSION:
        	editOld.putInt("BM_V_VERSION", value);
        	break;
       case BM_V_BUILD:
        	editOld.putInt("BM_V_BUILD", value);
        	break;
        case BM_V_PRODUCT:
        	editOld.putInt("BM_V_PRODUCT", value);
        	break;
        case BM_V_PROJECT:
        	editOld.putInt("BM_V_PROJECT", value);
        	break;
        case BM_V_UPDTLIMIT:
        	editOld.putInt("BM_V_UPDTLIMIT", value);
	       	break;	
        case BM_V_LASTACTIVE:
	       	editOld.putInt("BM_V_LASTACTIVE", value);
        	break;	
        default:
           break;
        }              
        
        editOld.commit();
        return 0;
	}
    
    /**
     * The read and the write are separate steps, so concurrent callers can lose an increment. Past
     * Integer.MAX_VALUE the count wraps negative.
     */
    public static int gbmcLastCountUpdate()
    {
    	int lastCount = gbmcParamGet(BM_V_LASTCOUNT);
    	gbmcParamSet(BM_V_LASTCOUNT, lastCount+1);
    	return 0;
    }
    public static int gbmcLastGprsUpdate()
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int date = calendar.get(Calendar.DATE); 
        int month = calendar.get(Calendar.MONTH); 
        int year = calendar.get(Calendar.YEAR);
        
        // Calendar.MONTH is zero-based, so the fifth of March packs as year*10000 + 205. Packed
        // values still order correctly as plain ints.
        gbmcParamSet(BM_V_LASTGPRSDATE, year*10000 + month*100 + date);
        gbmcParamSet(BM_V_LASTGPRS, Util.gbmcGetGPRSCounters());
        return 0;
    }
    
    public static int gbmcLastUpdateSave()
	{
    	Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int date = calendar.get(Calendar.DATE); 
        int month = calendar.get(Calendar.MONTH); 
        int year = calendar.get(Calendar.YEAR);
        int hour = calendar.get(Calendar.HOUR_OF_DAY); 
	        
	    // Packs year, zero-based month, day and hour: month index 2, day 5, hour 14 adds 20514.
	    // Because of the year*1000000 term, the value fits in an int only for years below 2147.
	    gbmcParamSet(BM_V_LASTDATE, year*1000000 + month*10000 + date*100 + hour);
	    // LASTTIP records the elapsed-time total as it stands at this save.
	    gbmcParamSet(BM_V_LASTTIP, gbmcParamGet(BM_V_TOTALELAPSETIME));
	    return 0;
	}

    /**
     * i == 1 sets the mask bits; any other i clears them. Returns the new status word.
     */
    public static int gbmcStatusSet(int mask, int i)
    {
        int tmp = gbmcParamGet(BM_V_STATUS), ret = 0;
        if (i == 1)
        {
            ret = tmp | mask;
        }
        else
        {
            ret = tmp & ~mask;
        }
        gbmcParamSet(BM_V_STATUS, ret);
        return ret;
    }

    /**
     * Returns 1 when any bit of mask is set in the status, else 0.
     */
    public static int gbmcStatusGet(int mask)
    {
        int ret = 0;
        ret = gbmcParamGet(BM_V_STATUS) & mask;
        if (ret > 0)
        {
            ret = 1;
        }
        else
        {
            ret = 0;
        }
        return ret;
    }
}
