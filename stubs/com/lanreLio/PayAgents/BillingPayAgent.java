/*
 * Stand-in for the billing services behind pay types 10 (Alipay) and 11 (WeChat Pay) that
 * NetPayAgent offers, which are not rebuilt here. The agent loads its fee file and answers every
 * payment as unpaid (result 1); only a test's own call to setPaid makes it answer paid (result 0).
 */
package com.lanreLio.PayAgents;

import android.app.Activity;
import android.util.Log;

import com.lanreLio.BasePayAgent;
import com.lanreLio.PayParams;

public abstract class BillingPayAgent extends BasePayAgent {
    static final String TAG = "BillingPayAgent";

    private static boolean paid = false;

    /** For tests only. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    @Override
    public int getPayAttribute() {
        return 2;
    }

    @Override
    public boolean init(Activity activity) {
        if (isInited())
            return true;
        initFeeInfo(activity);
        onInitFinish();
        return true;
    }

    @Override
    public void pay(Activity activity, PayParams payParams) {
        Log.i(TAG, "pay type " + getPayType() + " id " + payParams.getPayId() + " price " + payParams.getPayPrice() + " paid " + paid);
        payParams.setPayResult(paid ? 0 : 1);
        onPayFinish(payParams);
    }
}
