/*
 * Static payment facade over the pay framework. A pay type is resolved to its agent's FeeInfo, and
 * a pay id is looked up there to get the item's price before the native order call is made. Every
 * other method forwards to the PayManager singleton or to PayManagerNative.
 */
package com.evtevel.pay;

import com.lanreLio.BasePayAgent;
import com.lanreLio.PayManager;
import com.lanreLio.PayManagerNative;

import unnamed.FeeInfo;

public class PayNative
{
	/**
	 * Native order entry point that takes an explicit price; every orderPay overload without a
	 * price ends up here once a matching fee item is found.
	 */
	public static native void orderPay(int payId, int price, int payType, String payAttribute);
	
	public static FeeInfo getDefaultFeeInfo()
	{
		return getFeeInfo(getDefaultPayType());
	}
	
	public static FeeInfo getFeeInfo(int payType)
	{
		final BasePayAgent payAgent = PayManager.getInstance().getPayAgent(payType);
		// Yields null when no agent is registered for this pay type, and every caller treats a
		// null FeeInfo as nothing to order or report.
		return payAgent != null ? payAgent.getFeeInfo() : null;
	}
	
	public static void setGameExitCallback(final Runnable callback)
	{
		PayManager.getInstance().setOnGameExitCallback(callback);
	}
	
	public static int getDefaultPayType()
	{
		return PayManagerNative.getDefaultPayType();
	}
	
	public static int getMarketType()
	{
		return PayManagerNative.getMarketType();
	}
	
	public static void openMoreGame()
	{
		PayManager.getInstance().openMoreGame();
	}
	
	public static boolean isMoreGame()
	{
		return PayManager.getInstance().isMoreGame();
	}
	
	public static boolean openAppraise()
	{
		return PayManager.getInstance().openAppraise();
	}
	
	public static boolean openMarket(String packageName)
	{
		return PayManager.getInstance().openMarket(packageName);
	}
	
	public static void openExitGame()
	{
		PayManager.getInstance().openExitGame();
	}
	
	public static void setTradeIdListener(final PayManager.PayResultCallback cb)
	{
		PayManagerNative.setTradeIdListener(cb);
	}
	
	public static void orderPay(int payId)
	{
		orderPay(payId, "");
	}
	
	/**
	 * Uses the default pay type's fee table and does nothing at all when that table or the item
	 * for payId is missing. No order is placed and no pay callback fires, so a pay id absent from
	 * the table fails silently.
	 */
	public static void orderPay(int payId, String payAttribute)
	{
		
		FeeInfo info = getDefaultFeeInfo();
		if(info != null)
		{
			FeeInfo.FeeItem item = info.getFeeItem(payId);
			if(item != null)
			{
				orderPay(payId,item.getPrice(),getDefaultPayType(),payAttribute);
			}
		}
		
	}
	
	public static void orderPay(int payId, int payType)
	{
		orderPay(payId,payType,"") ;
	}
	
	/**
	 * Same lookup as the default-type overload but against the given payType's agent, and the
	 * price sent is that agent's price for payId.
	 */
	public static void orderPay(int payId, int payType, String payAttribute)
	{
		FeeInfo info = getFeeInfo(payType);
		FeeInfo.FeeItem item = info != null ? info.getFeeItem(payId) : null;
		if(item != null)
			orderPay(payId,item.getPrice(),payType,payAttribute);
	}
	
	public static int getPayOperator()
	{
		return PayManagerNative.getPayOperator();
	}
	
	public static native int getButtonType(int payType);

	public static native int getGiftCtrlFlagUse(int payType);
	
    public static void setPayResultCallback(PayManager.PayCallback payCb)
	{
		PayManagerNative.setPayResultCallback(payCb);
	}

	public static boolean isExitGame()
	{
		return PayManager.getInstance().isExitGame();
	}
	
	public static void openCertification(PayManager.OnCertificationResultListener listener)
	{
		PayManager.getInstance().openCertification(listener);
	}

	public static boolean isCertificationed()
	{
		return PayManager.getInstance().isCertificationed();
	}

	public static void setCCertificationListener(PayManager.OnCertificationResultListener listener)
	{
		PayManager.getInstance().setCCertificationListener(listener);
	}
}
