/*
 * Stand-in for the SDK's native core (libevtevel, C++), which can't be had here: the natives of
 * PayNative. An order goes to PayManagerNative.orderPay(map) as the core sends it, with the fee
 * item's code and description; the button and gift queries answer 0 (plain button, no gift).
 */
package nativecore;

import android.util.Log;

import com.evtevel.pay.PayNative;
import com.lanreLio.PayManagerNative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;

import unnamed.FeeInfo;

@Implements(PayNative.class)
public class ShadowPayNative {
    static final String TAG = "CoreNative";

    @Implementation
    protected static void orderPay(int payId, int price, int payType, String payAttribute) {
        Log.i(TAG, "orderPay " + payId + " " + price + " " + payType + " " + payAttribute);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("payId", String.valueOf(payId));
        params.put("payPrice", String.valueOf(price));
        params.put("payType", String.valueOf(payType));
        params.put("userdata", payAttribute);
        FeeInfo info = PayNative.getFeeInfo(payType);
        FeeInfo.FeeItem item = info != null ? info.getFeeItem(payId) : null;
        if (item != null) {
            params.put("payCode", item.getCode());
            params.put("payDesc", item.getDesc());
        }
        PayManagerNative.orderPay(params);
    }

    @Implementation
    protected static int getButtonType(int payType) {
        return 0;
    }

    @Implementation
    protected static int getGiftCtrlFlagUse(int payType) {
        return 0;
    }
}
