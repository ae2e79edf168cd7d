/* Stand-in for the WeChat Pay billing service, pay type 11 (see BillingPayAgent). */
package com.lanreLio.PayAgents;

public class WxPayAgent extends BillingPayAgent {
    @Override
    public int getPayType() {
        return 11;
    }

    @Override
    public String getFeeInfoFileName() {
        return "feedata_wxpay.xml";
    }
}
