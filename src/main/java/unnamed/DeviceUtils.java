/*
 * Reads two pieces of device state from a Context for choosing a pay type: whether airplane mode
 * is on, and which operator the SIM belongs to. Both methods answer a fixed default, false or 0,
 * when the context is null.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Device state for choosing a pay type: airplane mode and the SIM's operator.
 */
public class DeviceUtils {

    public static boolean IsAirModeOn(Context context) {
        if (context == null) {
            return false;
        }
        // A missing setting reads as the default 0, so it counts as off.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    /** 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 another or no SIM (by MCC+MNC). */
    public static int getPayOperator(Context context) {
        if (context == null) {
            return 0;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing telephony service gives null here, which then answers 0.
        String operator = tm == null ? null : tm.getSimOperator();
        if (operator == null) {
            return 0;
        }
        if (operator.equals("46000") || operator.equals("46002") || operator.equals("46004")
                || operator.equals("46007") || operator.equals("46008")) {
            return 1;
        }
        if (operator.equals("46001") || operator.equals("46006") || operator.equals("46009")) {
            return 2;
        }
        if (operator.equals("46003") || operator.equals("46005") || operator.equals("46011")) {
            return 3;
        }
        return 0;
    }
}
