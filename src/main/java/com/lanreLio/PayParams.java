/*
 * Carries one payment request and its outcome between native code, PayManager and pay agents. A
 * HashMap of strings converts into an instance key by key, with unknown keys kept in extraValues,
 * and PayParams2HashMap turns an instance back into such a map. setPayResult also fills in a
 * reason message for a few failure codes.
 */
package com.lanreLio;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PayParams 
{
	public Context 		 context        = null;
	public int			 payTimes	    = 1;// 计费次数
	public int          payType        = 0;       // 计费方式
	public int			 payAttribute	= -1;	   // 计费方式属性
	public int          payId          = -1;         //付费类别id
	public int          payPrice       = 0;      // 价格
	public String       payCode        = "";        // 付费代码
	public String       payDesc        = "";        // 付费说明
	/**
	 * -4 is the starting value before any result is set; setPayResult attaches reason text only to
	 * -1, -2 and -3.
	 */
	public int          payResult      = -4;
	public String       tradeId        = ""; //订单号
	public String 		 reason			= "";	//原因
	public String 		 reasonCode		= "";	//错误码
	public int			 giftCoinNum	= 0;	//礼品币数量
	public float		 giftCoinPercent = 0.0f;//礼品币百分比
	public float		 discount = 1.0f;//折扣
	public String       userdata          = "";

	/**
	 * Holds the keys the map constructor does not recognise and the values added through setVal;
	 * getMap returns this same map, not a copy.
	 */
	public HashMap<String, String> extraValues = new HashMap<String, String>();


	public PayParams(){}

	public static HashMap<String, String> PayParams2HashMap(final PayParams payParams) {
		// The fixed keys are written first, so extra entries with the same name, for example an
		// extra "payDesc", overwrite them in the result.
		HashMap<String, String> map = new HashMap<String, String>() {
			{
				put("payTimes",String.valueOf(payParams.getPayTimes()));
				put("payType", String.valueOf(payParams.getPayType()));
				put("payAttribute", String.valueOf(payParams.getPayAttribute()));
				put("payId", String.valueOf(payParams.getPayId()));
				put("payPrice", String.valueOf(payParams.getPayPrice()));
				// String.valueOf turns a null code into the text "null", while payDesc and
				// userdata are put in as they are and may be null.
				put("payCode", String.valueOf(payParams.getPayCode()));
				put("payDesc", payParams.getPayDesc());
				put("payResult", String.valueOf(payParams.getPayResult()));
				put("tradeId", payParams.getTradeId());
				put("reason", String.valueOf(payParams.getReason()));
				put("reasonCode",payParams.getReasonCode());
				put("giftCoinNum",String.valueOf(payParams.getGiftCoinNum()));
				put("giftCoinPercent",String.valueOf(payParams.getGiftCoinPercent()));
                put("discount",String.valueOf(payParams.getDiscount()));
                put("userdata", payParams.getUserdata());
			}
		};
		for (Map.Entry<String, String> entry : payParams.getMap().entrySet()) {
	         String key = entry.getKey();
	         String value = entry.getValue();
	         // Entries with a null or empty key or a null value are left out of the result.
	         if (key == null || key.equals("") || value == null) {
	        	 continue;
	         }
	         map.put(key, value);
		}
		return map;
	}

	/**
	 * Numeric keys go through Integer.parseInt or Float.parseFloat, so a malformed number such as
	 * payPrice "abc" throws NumberFormatException out of the constructor. Entries with a null key
	 * or value are skipped, and any key not matched below, including payAttribute, goes into
	 * extraValues.
	 */
	public PayParams(HashMap<String, String> params) {
		Set<Map.Entry<String, String>> entries = params.entrySet();
		// 取出每一个K - V实体对象
		for(Map.Entry<String, String> entry : entries) {
			String key = entry.getKey();//键
			String value = entry.getValue();//值
			if (key == null || value == null) {
				continue;
			}
			switch (key) {
				case "payType":
					setPayType(Integer.parseInt(value));
					break;
				case "payId":
					setPayId(Integer.parseInt(value));
					break;
				case "payPrice":
					setPayPrice(Integer.parseInt(value));
					break;
				case "payCode":
					setPayCode(value);
					break;
				case "payDesc":
					setPayDesc(value);
					break;
				case "userdata":
					setUserdata(value);
					break;
				case "giftCoinPercent":
					setGiftCoinPercent(Float.parseFloat(value));
					break;
				case "payTimes":
					setPayTimes(Integer.parseInt(value));
					break;
				case "payResult":
					setPayResult(Integer.parseInt(value));
					break;
				case "tradeId":
					setTradeId(value);
					break;
				case "reason":
					setReason(value);
					break;
				case "reasonCode":
					setReasonCode(value);
					break;
				case "giftCoinNum":
					setGiftCoinNum(Integer.parseInt(value));
					break;
				case "discount":
					setDiscount(Float.parseFloat(value));
					break;
				default:
					extraValues.put(key, value);
			}
		}
	}

	// get/set way
	public void setPayPrice(int price) {
		payPrice = price;
	}
	public int getPayPrice() {
		return payPrice;
	}

	public void setGiftCoinNum(int giftCoinNum)
	{
		this.giftCoinNum = giftCoinNum;
	}
	public int getGiftCoinNum()
	{
		return giftCoinNum;
	}

	public void setGiftCoinPercent(float giftCoinPercent)
	{
		this.giftCoinPercent = giftCoinPercent;
	}
	public float getGiftCoinPercent()
	{
		return giftCoinPercent;
	}

	//折扣
	public void setDiscount(float discount)
	{
		this.discount = discount;
	}
	public float getDiscount()
	{
		return discount;
	}

	public void setPayId(int payId) {
		this.payId = payId;
	}
	public int getPayId() {
		return payId;
	}

	public void setPayCode(String code) {
		this.payCode = code;
	}
	public String getPayCode() {
		return payCode;
	}

	public void setTradeId(String tradeId) {
        // null becomes the empty string, so after this setter getTradeId does not return null;
        // reason and reasonCode follow the same rule.
        this.tradeId = (tradeId == null ? "" : tradeId);
	}
	public String getTradeId() {
		return tradeId;
	}

	/**
	 * Writes straight into extraValues, so PayParams2HashMap emits the value unless the key is
	 * null or empty or the value is null.
	 */
	public void setVal(String key, String value) {
		extraValues.put(key, value);
	}

    public HashMap<String, String> getMap() {
        return extraValues;
    }

	public void setReason(String reason)
	{
		this.reason = (reason == null ? "" : reason);
	}
	public String getReason()
	{
		return this.reason;
	}

	//错误码
	public void setReasonCode(String reasonCode) 
	{
		this.reasonCode = (reasonCode == null ? "" : reasonCode);
	}
	public String getReasonCode() {
		return reasonCode;
	}

	public void setPayTimes(int times) {
		payTimes = times;
	}
	public int getPayTimes() {
		return payTimes;
	}

	/**
	 * Copies type and attribute from the agent; this is the only method here that changes
	 * payAttribute, which otherwise stays -1.
	 */
	public void setPayAgent(BasePayAgent payAgent) {
		payType = payAgent.getPayType();
		payAttribute = payAgent.getPayAttribute();
	}
	
	public void setPayType(int payType) {
		this.payType = payType;
	}
	public int getPayType() {
		return payType;
	}
	public int getPayAttribute() {
		return payAttribute;
	}

	public void setPayDesc(String payDesc) {
		this.payDesc = payDesc;
	}
	public String getPayDesc() {
		return payDesc;
	}

	public void setPayResult(int payResult) {
		this.payResult = payResult;
		// Other codes, including success values, leave any earlier reason untouched.
		if(payResult == -1){
			setReason("此价格的礼包已经卖完！请选择其他礼包！");
		}else if(payResult == -2){
			setReason("支付正在初始化，请稍后再试!");
		}else if(payResult == -3){
			setReason("计费信息获取错误，请选择其他礼包！");
		}
	}
	public int getPayResult() {
		return payResult;
	}

	public void setContext(Context context) {
		this.context = context;
	}
	public Context getContext() {
		return context;
	}
	/**
	 * Unlike tradeId and reason, userdata accepts null as given.
	 */
	public void setUserdata(String data){ this.userdata = data;}
	public String getUserdata(){return this.userdata;}
}
