/*
 * Payment agent that, for each pay request, looks up the agents registered under types 11 and 10
 * and offers those that are initialized and have a fee item for the request's id and price. With
 * both available it shows a dialog whose buttons dismiss it and pass a per-type copy of the
 * request to PayManagerNative.orderPay. With one, it orders through that type directly. init must
 * succeed first, because pay reports result -2 before that.
 */
package com.lanreLio.PayAgents;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import com.google.extra.DiscountDailog;
import com.lanreLio.BasePayAgent;
import com.lanreLio.PayManager;
import com.lanreLio.PayManagerNative;
import com.lanreLio.PayParams;

import java.util.HashMap;

public class NetPayAgent extends BasePayAgent {
    public static final String PAYFILE ="feedata_wx.xml";
    public static final int  PAYTYPE=13;
    public static final int  PAYATTR=2;
    @Override
    public String getFeeInfoFileName(){
        return PAYFILE;
    }

    @Override
    public int getPayType() {
        return PAYTYPE;
    }

    @Override
    public int getPayAttribute() {
        return PAYATTR;
    }


    @Override
    public boolean init(Activity context) {
        // Repeated calls return true without reloading fee info or notifying PayManager again.
        if (this.isInited())
            return true;
        // Only a successful load of feedata_wx.xml notifies PayManager and marks the agent
        // initialized; on failure it stays uninitialized.
        if (initFeeInfo(context)) {
            PayManager.getInstance().onInitPayAgentFinish(this);
            onInitFinish();
            return true;
        }
        return false;
    }


    @Override
    public void pay(Activity context, final PayParams payParams) {
        if (!this.isInited()) {
            payParams.setPayResult(-2);
            onPayFinish(payParams);
            return;
        }

        Context mContext = payParams.getContext();
        int payID = payParams.getPayId();
        int payPrice = payParams.getPayPrice();
        String desc = payParams.getPayDesc();
        HashMap<String, String> userData = payParams.PayParams2HashMap(payParams);
        // The dialog uses the request's context rather than the activity argument.
        final DiscountDailog discountDialog = new DiscountDailog(mContext, payPrice,desc);
        discountDialog.setCancelable(false);
        discountDialog.setTitle("请选择支付方式");//设置标题
        if(discountDialog.getWindow()!=null){
            // The cancel button is found by resource name; since the dialog is not cancelable, it
            // is the only non-payment way to close it when present.
            ImageButton cancel = (ImageButton)discountDialog.getWindow().findViewById(mContext.getResources().getIdentifier("wb_btn_cancel","id", mContext.getPackageName()));
            if(cancel!=null){
                cancel.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View view) {
                        // Cancelling reports result 2 through the same finish callback as other
                        // outcomes.
                        payParams.setPayResult(2);
                        onPayFinish(payParams);
                        discountDialog.dismiss();
                    }
                });
            }
        }
        // count tracks how many agents are usable, and finalEnablePayType holds the last usable
        // type, so it is 10 whenever type 10 qualifies.
        int count=0;
        PayManager mgr = PayManager.getInstance();
        BasePayAgent wxPayAgent = mgr.getPayAgent(11);
        mgr = PayManager.getInstance();
        BasePayAgent zfbPayAgent = mgr.getPayAgent(10);

        discountDialog.setGiftPercent(payParams.getGiftCoinPercent());


        int finalEnablePayType=0;
        if( wxPayAgent != null && wxPayAgent.isInited() && wxPayAgent.haveFeeItem(payID,payPrice)){
            count++;
            finalEnablePayType=11;
            // Each option gets its own PayParams built from the request's user-data map, with
            // payTimes 2 and its own pay type, so the two buttons share no state.
            final PayParams wxPayParams = new PayParams(userData);
            wxPayParams.setPayTimes(2);
            wxPayParams.setPayType(11);
            discountDialog.setWxClickListener(new View.OnClickListener(){
                public void onClick(View view)
                {
                    discountDialog.dismiss();
                    PayManagerNative.orderPay(wxPayParams.getPayId(),wxPayParams.getPayPrice(),wxPayParams.getPayType(),wxPayParams.getUserdata());
                }
            });
        }
        if(zfbPayAgent!=null && zfbPayAgent.isInited() && zfbPayAgent.haveFeeItem(payID, payPrice)){
            count++;
            finalEnablePayType=10;
            final PayParams zfbPayParams = new PayParams(userData);
            zfbPayParams.setPayTimes(2);
            zfbPayParams.setPayType(10);
            discountDialog.setZfbClickListener(new View.OnClickListener(){
                public void onClick(View view)
                {
                    discountDialog.dismiss();
                    PayManagerNative.orderPay(zfbPayParams.getPayId(),zfbPayParams.getPayPrice(),zfbPayParams.getPayType(),zfbPayParams.getUserdata());
                }
            });
        }
        // Both agents usable gives count 2 and the dialog; only 11 gives count 1 and a direct
        // order with type 11 and the original params; none runs neither branch.
        if(count>1){
            discountDialog.show();
        }else if(count==1){
            PayManagerNative.orderPay(payParams.getPayId(),payParams.getPayPrice(),finalEnablePayType,payParams.getUserdata());
        }
    }


}
