/*
 * Static bridge between native code and the PayManager singleton: native code calls these methods
 * to start payments, dialogs and reports, while init registers callbacks that push fee data,
 * payment results and game exit back through the native methods. Optional Java listeners held in
 * static fields receive the same events after native code does. init needs PayManager to already
 * hold a context, and the methods that cast that context assume it is an Activity.
 */
package com.lanreLio;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import java.util.HashMap;

import unnamed.DeviceUtils;

public class PayManagerNative {

	/**
	 * Set by setTradeIdListener; it is told of success when an order comes in and of failure from
	 * tradeIdError.
	 */
	public static PayManager.PayResultCallback sTradeIdListener;
	public static PayManager.PayCallback sResultCallback;

	public static void init() {
		Context context = PayManager.getInstance().getContext();
		if (context == null)
			return;

		// Each event goes to native code first, then to sResultCallback if one is set, so the
		// listener can be registered before or after init.
		PayManager.getInstance().setPayCallback(
                new PayManager.PayCallback(){
                    @Override
                    public void onInitPayAgentFinish(BasePayAgent payAgent) {
                        String info = payAgent.getFeeInfoString();
                        // Agents whose fee info is null still reach the Java listener; they just
                        // skip the native call.
                        if (info != null)
                            PayManagerNative.nativeInsertFeeInfo(payAgent.getPayType(), info);
                        if(sResultCallback != null) sResultCallback.onInitPayAgentFinish(payAgent);
                    }

                    @Override
                    public void onPayFinish(PayParams payParams) {
                        PayManagerNative.nativeOnPayFinish(PayParams.PayParams2HashMap(payParams));
                        if(sResultCallback != null) sResultCallback.onPayFinish(payParams);
                    }
                });

        PayManager.getInstance().setOnGameExitCallback(new Runnable() {
            @Override
            public void run() {
                PayManagerNative.nativeOnGameExit();
            }
        });
	}

	public static native void nativeInsertFeeInfo(int payType, String info);
	public static native void nativeOnPayFinish(HashMap<String, String> payParams);
	public static native void nativeOnGameExit();
    public static native void nativeOnGotInventoryFinish(HashMap<String, String> info);
    public static native void orderPay(int payId, int payPrice, int payType, String userdata);

	public static void openMoreGame() {
		PayManager.getInstance().openMoreGame();
	}

	public static boolean openAppraise() {
		return PayManager.getInstance().openAppraise();
	}

	public static boolean isMoreGame() {
		return PayManager.getInstance().isMoreGame();
	}
	
	public static boolean isExitGame() {
		return PayManager.getInstance().isExitGame();
	}
	
	public static void openExitGame() {
		PayManager.getInstance().openExitGame();
	}

	public static boolean openMarket(String key) {
		return PayManager.getInstance().openMarket(key);
	}

	public static void orderPay(HashMap<String, String> params) {
		PayParams payParams = new PayParams(params); 
		// The trade-id listener hears of the order before PayManager starts it.
		if (sTradeIdListener != null) { 
			sTradeIdListener.onSuccess(payParams);
		}
		PayManager.getInstance().orderPay(payParams);
	}

	public static void tradeIdError() {
		if (sTradeIdListener != null) {
			sTradeIdListener.onFail();
		}
        if(sResultCallback != null)
        {
            // A fresh PayParams with result -1 also picks up the preset reason text from
            // setPayResult, so the listener gets a failed result with a message.
            PayParams pay = new PayParams();
            pay.setPayResult(-1);
            sResultCallback.onPayFinish(pay);
        }
	}

	public static void showProgressDialog() {
		PayManager.getInstance().showProgressDialog();
	}

	public static void hideProgressDialog() {
		PayManager.getInstance().hideProgressDialog();
	}

    public static void showText(String text) {
        final Context context = PayManager.getInstance().getContext();
        if(context == null)
            return;
        // Empty text is ignored rather than shown as a blank toast.
        if(text.length() <= 0)
            return;
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context,text,Toast.LENGTH_SHORT).show();
            }
        });
    }

	public static void setTradeIdListener(PayManager.PayResultCallback payResultCallback)
	{
		sTradeIdListener = payResultCallback;
	}

	public static void setPayResultCallback(PayManager.PayCallback callback)
	{
		PayManagerNative.sResultCallback = callback;
	}

    // 参数以 "~" 分隔，至少 9 段
    public static void reportUserGameInfo(String info)
    {
        // The length check only rejects short strings cheaply; the field count below is the real
        // test. Splitting with limit -1 keeps trailing empty fields, so "u~r~5~n~s~z~2~100~"
        // yields nine fields with an empty last one. Fields 2, 6 and 7 must parse as ints, here 5,
        // 2 and 100; a bad number makes the whole report be silently dropped.
        if (info != null && info.length() > 9) {
            String[] fields = info.split("~", -1);
            if (fields.length >= 9) {
                try {
                    reportUserGameInfo(fields[0], fields[1], Integer.parseInt(fields[2]), fields[3], fields[4], fields[5],
                            Integer.parseInt(fields[6]), Integer.parseInt(fields[7]), fields[8]);
                } catch (Exception e) {}
            }
        }
    }

    public static void reportUserGameInfo(String userId, String roleId, int level, String roleName, String serverName, String zoneName, int vipLevel, int gold, String extra)
    {
        PayManager.getInstance().reportUserGameInfo(userId, roleId, level, roleName, serverName, zoneName, vipLevel, gold, extra);
    }

    public static void setQPayOnOff(int qPayOnOff)
    {
        PayManager.getInstance().setQPayOnOff(qPayOnOff);
    }

    public static void setSecondPay(boolean isFilter)
    {
        // Passing false does nothing, so this cannot switch the setting back off.
        if(isFilter){
            PayManager.getInstance().setSecondPay(1);
        }
    }

    public static void initByCtrlType(final int ctrlType)
    {
        Context context = PayManager.getInstance().getContext();
        if (context == null)
            return;
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PayManager.getInstance().selectPayType(ctrlType);
            }
        });
    }

    public static int getMarketType()
    {
        return PayManager.getInstance().getMarketType();
    }

    public static void setDefaultPayType(int payType)
    {
        PayManager.getInstance().setDefaultPayType(payType);
    }

    public static int getDefaultPayType()
    {
        return PayManager.getInstance().getDefaultPayType();
    }

    public static int getPayOperator()
    {
        Context context = PayManager.getInstance().getContext();
        return DeviceUtils.getPayOperator(context);
    }
}
