// Stands in for the natives of com.norneVio.ADManagerNative in the SDK's native core (C++ library
// "evtevel"): status reports go to ShadowADNative's source items, open results come back to
// ADManagerNative.openResult, shows and clicks of an item go to DataTJManagerNative's ad stats,
// the other reports are logged.
package nativecore;

import android.util.Log;

import com.melleTo.DataTJManagerNative;
import com.norneVio.ADDef;
import com.norneVio.ADManagerNative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;

/**
 * nativeGetProperty knows only BannerHAlignment and BannerVAlignment, read from ShadowADNative,
 * and gives an empty string for any other key. nativeADTJ does nothing for an id with no
 * ShadowADNative item, or for a status other than show, click and self-show; otherwise it passes
 * on the item's sid, positionName, type and openParam. Open results reach Java as a JSON string
 * such as {"id":"7"}.
 */
@Implements(ADManagerNative.class)
public class ShadowADManagerNative {
    public static final String TAG = "ADManagerNative";

    @Implementation
    protected static void nativeOnAdClicked(int id) {
        Log.i(TAG, "nativeOnAdClicked " + id);
    }

    @Implementation
    protected static void nativeSetSourceItemStatus(int id, int newStatus) {
        Log.i(TAG, "nativeSetSourceItemStatus " + id + " " + newStatus);
        ShadowADNative.onStatus(id, newStatus);
    }

    @Implementation
    protected static void nativeSetSourceItemManualCheckStatus(int id) {
        Log.i(TAG, "nativeSetSourceItemManualCheckStatus " + id);
    }

    @Implementation
    protected static String nativeGetProperty(String key) {
        if ("BannerHAlignment".equals(key)) {
            return ShadowADNative.bannerHAlignment;
        }
        if ("BannerVAlignment".equals(key)) {
            return ShadowADNative.bannerVAlignment;
        }
        return "";
    }

    @Implementation
    protected static boolean nativeIsAwakenADSuitable() {
        return ShadowADNative.isAdReady(ShadowADNative.AWAKEN_POSITION);
    }

    @Implementation
    protected static void nativeGameAwaken() {
        Log.i(TAG, "nativeGameAwaken");
        ShadowADNative.open(ShadowADNative.AWAKEN_POSITION);
    }

    @Implementation
    protected static void nativeADTJ(int id, int status, int index) {
        Log.i(TAG, "nativeADTJ " + id + " " + status + " " + index);
        HashMap<String, String> dt = ShadowADNative.items.get(id);
        if (dt == null) {
            return;
        }
        if (status == ADDef.TJ_SHOW) {
            DataTJManagerNative.adShowTJ(dt.get("sid"), dt.get("positionName"), dt.get("type"), dt.get("openParam"));
        } else if (status == ADDef.TJ_CLICKED) {
            DataTJManagerNative.adClickTJ(dt.get("sid"), dt.get("positionName"), dt.get("type"), dt.get("openParam"));
        } else if (status == ADDef.TJ_SELF_SHOW) {
            DataTJManagerNative.adSelfShowTJ(dt.get("sid"), dt.get("positionName"), dt.get("type"), dt.get("openParam"));
        }
    }

    @Implementation
    protected static void nativeOpenResult(int id, int result) {
        Log.i(TAG, "nativeOpenResult " + id + " " + result);
        ADManagerNative.openResult("{\"id\":\"" + id + "\"}", result);
    }

    @Implementation
    protected static void nativeEventChanged(int id, int event) {
        Log.i(TAG, "nativeEventChanged " + id + " " + event);
    }

    @Implementation
    protected static String nativeGetPositionName(int id) {
        return ShadowADNative.positionName(id);
    }

    @Implementation
    protected static void nativeAddGameCoin(int id, int coin, int coinType, String addType) {
        Log.i(TAG, "nativeAddGameCoin " + id + " " + coin + " " + coinType + " " + addType);
    }
}
