package com.google.dmservice;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * context must be set before the device and network helpers run. readPhonePermitted is only a flag
 * that callers toggle; it starts true and is never checked against the granted permission.
 */
public class Util {
    public static Context context;
    public static boolean readPhonePermitted = true;
    /**
     * Reverses byte order: 0x12345678 becomes 0x78563412. The four parts share no bits, so + acts
     * as OR.
     */
    public static int gbmcSwapInt(int a)
    {
        return ((a & 0xff) << 24) + (((a >> 8) & 0xff) << 16) + (((a >> 16) & 0xff) << 8) + ((a >> 24) & 0xff);
    }

    /**
     * Swaps the two low bytes, turning 0x1234 into 0x3412; higher bits of a are ignored.
     */
    public static short gbmcSwapShort(int a)
    {
        return (short) (((short) ((a & 0xff) << 8) + ((short) ((a >> 8) & 0xff))));
    }

    /**
     * An odd trailing character is dropped, so "0A1" gives {0x0A}, and null throws. Non-hex
     * characters raise no error and map through hexChar2Int.
     */
    public static byte[] gbmcHexString2Bytes(String hexString)
    {
        int bCount = hexString.length() / 2;
        byte[] bytes = new byte[bCount];
        for (int i = 0; i < bCount; i++)
        {
            int b1 = hexChar2Int(hexString.charAt(2 * i));
            int b2 = hexChar2Int(hexString.charAt(2 * i + 1));
            bytes[i] = (byte) (b1 << 4 | b2);
        }
        return bytes;

    }

    /**
     * Uppercase, two digits per byte: {0x0A, (byte)0xFF} gives "0AFF". null gives null.
     */
    public static String gbmcBytes2HexString(byte[] bytes)
    {

        if (bytes == null)
            return null;
        StringBuilder ret = new StringBuilder(2 * bytes.length);
        for (int i = 0; i < bytes.length; i++)
        {
            ret.append(HEX.charAt((bytes[i] & 0xf0) >> 4));
            ret.append(HEX.charAt((bytes[i] & 0x0f)));
        }
        return ret.toString();
    }

    /**
     * Swaps adjacent byte pairs within the first len bytes. For odd len the last output byte stays
     * 0, so {1,2,3} gives {2,1,0}. source must hold at least len bytes.
     */
    public static byte[] gbmcSwap(byte[] source, int len)
    {
        if (len <= 0)
        {
            return null;
        }
        byte[] des = new byte[len];
        int pairs = len / 2;
        for (int i = 0; i < pairs; i++)
        {
            des[i * 2] = source[(i * 2) + 1];
            des[(i * 2) + 1] = source[i * 2];
        }
        return des;
    }

    /**
     * len is the end index, not a count: bytes offset..len-1 are summed as unsigned values. offset
     * >= len gives 0.
     */
    public static int gbmcChecksum(byte[] data, int offset, int len)
    {
        int i;
        long sum = 0;
        for (i = offset; i < len; i++)
        {
            sum += (data[i] & 0xff);
        }
        return (int) (sum);
    }

    // Characters below 'A' are treated as digits; the result is masked to 4 bits
    public static int hexChar2Int(char in)
    {
        // For example 'f' gives 15, while 'g' gives 0 after the mask.
        if (in >= 'a')
            return in - 'a' + 10&0xf;
        if (in >= 'A')
            return in - 'A' + 10&0xf;
        return in - '0'&0xf;
    }

    /**
     * len is the end index, and the output has len - from bytes. Each byte shifts by 0x31 modulo
     * 256 (0xF0 becomes 0x21), so gbmcDecodeBum over the same range restores it.
     */
    public static byte[] gbmcEncodeBum(byte[] data, int from, int len)
    {
        int i;
        byte[] ret = new byte[len - from];
        for (i = from; i < len; i++)
        {
            ret[i - from] = (byte) ((data[i] & 0xff) + 0x31);
        }
        return ret;
    }

    public static byte[] gbmcDecodeBum(byte[] data, int from, int len)
    {
        int i;
        byte[] ret = new byte[len - from];
        for (i = from; i < len; i++)
        {
            ret[i - from] = (byte) ((data[i] & 0xff) - 0x31);
        }
        return ret;
    }

    /**
     * XORs with the 8-byte key, repeated across the data. Applying it twice returns the input, so
     * the same call also encodes.
     */
    public static byte[] gbmcDecodeData(byte[] data)
    {
        // 8-byte XOR key (placeholder value)
        byte[] key = new byte[]
        { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };
        byte[] ret = new byte[data.length];
        for (int i = 0; i < ret.length; i++)
        {
            ret[i] = (byte) (data[i] ^ key[i % 8]);
        }
        return (ret);
    }

    /**
     * ELF-style hash. The int literal 0xf0000000 sign-extends to a long mask over every bit from
     * 28 up. XOR with g therefore clears those bits, so h stays below 2^28 and is never negative.
     */
    public static long gbmcGetHash(byte[] str)
    {
        int i;
        long g;
        long h = 0x00000000;

        for (i = 0; i < str.length; i++)
        {
            h = (h << 4) + (str[i] & 0xff);
            if ((g = h & 0xf0000000) != 0x00000000)
            {
                h = h ^ (g >> 24) ^ g;
            }
        }
        return h;
    }

    private final static String HEX = "0123456789ABCDEF";

    /**
     * Returns 0 when no network is available, 1 for connected Wi-Fi, 2 for connected mobile data
     * and 3 otherwise. Wi-Fi is checked first, so it wins when both are connected.
     */
    public static int gbmcGetNetworkType()
    {
    	ConnectivityManager connectivityManager = (ConnectivityManager) Util.context.getSystemService(Context.CONNECTIVITY_SERVICE); 
    	NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
    	if(activeNetInfo == null || !activeNetInfo.isAvailable()) {
    		return 0;
    	}
    	
    	NetworkInfo wifiNIf = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI); 
        NetworkInfo.State wifi = wifiNIf == null ? null : wifiNIf.getState();  
        if(NetworkInfo.State.CONNECTED == wifi) {  
        	return 1;  
        }  

    	NetworkInfo mobileNIf = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE); 
        NetworkInfo.State mobile = mobileNIf == null ? null : mobileNIf.getState();  
        if(NetworkInfo.State.CONNECTED == mobile) {  
        	return 2;  
        }

        return 3;      	    	
    }

    public static int gbmcGetGPRSCounters()
    {
        return 0;
    } 
        
    public static int gbmcPlatformBuildCode()
    {
       return Param.gbmcParamGet(Param.BM_V_BUILD);
    }
    
    public static String gbmcGetPlatFormType()
    {
        return "Android_"+android.os.Build.FINGERPRINT;
    }
    
    public static int gbmcGetScreenWidth()
    {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int gbmcGetScreenHeight()
    {
        return context.getResources().getDisplayMetrics().heightPixels;
    }  
    
    /**
     * Returns false without a ready SIM and does not query the call state.
     */
    public static boolean gbmcIsInCall()
    {
    	if(!gbmcIsSimReady()) {
    		return false;
    	}
    	
   		TelephonyManager tm = (TelephonyManager) Util.context.getSystemService(Context.TELEPHONY_SERVICE);    
   		int callState = tm.getCallState();
   		return (TelephonyManager.CALL_STATE_IDLE != callState);     		
    }    
    
    public static int gbmcGetSwVersion() {
        return Param.gbmcParamGet(Param.BM_V_VERSION);
    }

    public static int gbmcGetSwStatus() {
        return Param.gbmcParamGet (Param.BM_V_STATUS);         
    }

    public static int gbmcGetProductId() {
        return Param.gbmcParamGet(Param.BM_V_PRODUCT);
    }
    
    public static int gbmcGetProjectId() {        
	    return Param.gbmcParamGet(Param.BM_V_PROJECT);         
    }

	public static boolean gbmcIsWifiEnabled() {
		WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		return wm.isWifiEnabled();
	}

	public static boolean isPermissionReadPhoneReady() {
		return readPhonePermitted;
	}

	public static void permissionReadPhoneDenied() {
		readPhonePermitted = false;
	}

	public static void permissionReadPhoneEnable() {
		readPhonePermitted = true;
	}

	public static boolean gbmcIsSimReady() {
		TelephonyManager tm = (TelephonyManager) context.getSystemService (Context.TELEPHONY_SERVICE);

		return (tm.getSimState() == TelephonyManager.SIM_STATE_READY);           
	}
    
    public static String gbmcGetPhoneNum()
    {
    	return "13800000000";
    }    

    public static String gbmcGetSmsCenter()
    {
    	return "+8613800000000";
    }

    /**
     * A cached non-empty value is returned as is. Otherwise the fetched value is cached even when
     * empty. An empty cache reads back as a zero-length array, so the lookup repeats on the next
     * call.
     */
    public static String gbmcGetImei()
    {
    	
    	String  tmp = "";   
    	byte imeitmp[] = Param.gbmcDataGet(Param.BM_V_IMEI); 
    	if(imeitmp != null && imeitmp.length > 0) {
    	    return new String(imeitmp); 
    	}
    	else {
        	// Above API 28, or with the flag off, nothing is queried and "" is cached. A failed or
        	// null lookup also ends as "".
        	if ((Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) && (readPhonePermitted)){
        		try {
        			TelephonyManager mTelephonyMgr = (TelephonyManager)Util.context.getSystemService(Context.TELEPHONY_SERVICE);
        			tmp = "";
    				if (mTelephonyMgr.getDeviceId() != null) {
    					tmp = mTelephonyMgr.getDeviceId();
    				}  	        			
    				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
    					if (mTelephonyMgr.getDeviceId() != null) {
    						tmp = mTelephonyMgr.getDeviceId();
    					}
    				}
    				else {
    					if (mTelephonyMgr.getImei() != null) {
    						tmp = mTelephonyMgr.getImei();
    					}
    					else {
    						tmp = mTelephonyMgr.getMeid();
    					}
    				}
        		}
        		catch (Exception e) {
        			tmp = null;
        		}
        	
        	    if (tmp == null || "".equals(tmp)) {
      	        	tmp = "";
      	        }
            }
    		
    		Param.gbmcDataSet(Param.BM_V_IMEI, tmp.getBytes(), 0);
    		return tmp;
    	}		
    }
    
    /**
     * Returns "0" when the SIM is not ready, the flag is off, the id is null or the query throws.
     */
    public static String gbmcGetActiveImsi()
    {
    	
    	String  tmp = "0";   
      	if(!gbmcIsSimReady() || !readPhonePermitted) {
      		return tmp;
      	}
      
     	try {  		
    			TelephonyManager mTelephonyMgr = (TelephonyManager)Util.context.getSystemService(Context.TELEPHONY_SERVICE);
      			if (mTelephonyMgr.getSubscriberId() != null) {
    					tmp = mTelephonyMgr.getSubscriberId();
    			} 
      	    	    	
	     }
	     catch(Exception e){
	    	 System.out.println(e.toString());
	     }
	     return tmp;
    }         
    
    /**
     * Reads only the interface named wlan0 and returns text like "AA:BB:CC:DD:EE:FF", or "" when
     * that interface is absent or has no address.
     */
    public static String gbmcGetLocalMacAddress() {
    	String mac = "";
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (nif.getName().equalsIgnoreCase("wlan0"))
                {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes != null)
                    {
                        StringBuilder text = new StringBuilder();
                       for (byte b : macBytes) {
                           text.append(String.format("%02X:", b));
                       }
                        if (text.charAt(text.length() - 1) == ':') {
                            text.deleteCharAt(text.length() - 1);
                        }
                        mac = text.toString();
                    }
                    return mac;
                }
             }
        } catch (Exception ex) {
			ex.printStackTrace();
        } 
        return mac;
    }
	/**
	 * 0 means not yet computed. Identity source order is IMEI, then "oaid" from "evtevel_cfg", then
	 * the persisted UUID, with the MAC text prefixed before hashing. A hash of 0 is stored as 0,
	 * so it is recomputed on each call.
	 */
	public static int gbmcGetSwLSN(){
		int lsn = Param.gbmcParamGet(Param.BM_V_LSN);
		if (lsn == 0) {
			String tmp = gbmcGetImei();
			String mac = gbmcGetLocalMacAddress();
			if(tmp.length() == 0){
                SharedPreferences oaid_config = Util.context.getSharedPreferences("evtevel_cfg",Context.MODE_PRIVATE);

                if(oaid_config != null){
                    tmp = oaid_config.getString("oaid","");
                }

                if(tmp.length() == 0){
                    tmp = gbmcGetUUID();
                }
			}
			// The hash is below 2^28, so the int cast keeps it non-negative, and & (~0) changes
			// nothing.
			int receiveLsn = (int)Util.gbmcGetHash((mac + tmp).getBytes()) & (~0);
			Param.gbmcParamSet(Param.BM_V_LSN, receiveLsn);
			lsn = receiveLsn;
		}

		return lsn;	
	}

	/**
	 * Generated once and persisted in its string form; later calls return the stored text.
	 */
	public static String gbmcGetUUID()
	{
    	
    	byte uuidtmp[] = Param.gbmcDataGet(Param.BM_V_UUID);  
    	if(uuidtmp != null && uuidtmp.length > 0) {
    		return new String(uuidtmp);
    	}
    	else {
            UUID uuid = UUID.randomUUID();
    		Param.gbmcDataSet(Param.BM_V_UUID, uuid.toString().getBytes(), 0);
    		return uuid.toString();
    	}		
	}     
}
