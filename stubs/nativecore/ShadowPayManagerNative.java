/*
 * Stand-in for the SDK's native core (libevtevel, C++), which can't be had here: the natives of
 * PayManagerNative. coreInit is the pay part of CoreNative.init: it joins PayManagerNative and
 * switches to pay type 13. orderPay(4 args), whose callers pass id, price, type and userdata,
 * places the order as PayNative.orderPay does; the callbacks into the core are logged.
 */
package nativecore;

import android.util.Log;

import com.evtevel.pay.PayNative;
import com.lanreLio.PayManagerNative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;

@Implements(PayManagerNative.class)
public class ShadowPayManagerNative {
    static final String TAG = "CoreNative";

    public static void coreInit() {
        PayManagerNative.init();
        PayManagerNative.setQPayOnOff(13);
    }

    @Implementation
    protected static void orderPay(int payId, int payPrice, int payType, String userdata) {
        PayNative.orderPay(payId, payPrice, payType, userdata);
    }

    @Implementation
    protected static void nativeInsertFeeInfo(int payType, String info) {
        Log.i(TAG, "nativeInsertFeeInfo " + payType + " " + info);
    }

    @Implementation
    protected static void nativeOnPayFinish(HashMap<String, String> payParams) {
        Log.i(TAG, "nativeOnPayFinish " + payParams);
    }

    @Implementation
    protected static void nativeOnGameExit() {
        Log.i(TAG, "nativeOnGameExit");
    }

    @Implementation
    protected static void nativeOnGotInventoryFinish(HashMap<String, String> info) {
        Log.i(TAG, "nativeOnGotInventoryFinish " + info);
    }
}
