/*
 * Stand-in for the SDK's native core (libevtevel, C++), which can't be had here: the natives of
 * PayNative. An order goes to PayManagerNative.orderPay(map) as the core sends it, with the fee
 * item's code and description and the channel value giftCoinPercent; the button and gift queries
 * answer the channel values buttonType and giftCtrlFlagUse (0 when absent).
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
        params.put("giftCoinPercent", String.valueOf(ShadowMmChnlManager.channelValues().optDouble("giftCoinPercent", 0)));
        PayManagerNative.orderPay(params);
    }

    @Implementation
    protected static int getButtonType(int payType) {
        return ShadowMmChnlManager.channelValues().optInt("buttonType");
    }

    @Implementation
    protected static int getGiftCtrlFlagUse(int payType) {
        return ShadowMmChnlManager.channelValues().optInt("giftCtrlFlagUse");
    }
}
