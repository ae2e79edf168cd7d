/* Stand-in for the Alipay billing service, pay type 10 (see BillingPayAgent). */
package com.lanreLio.PayAgents;

public class ZfbPayAgent extends BillingPayAgent {
    @Override
    public int getPayType() {
        return 10;
    }

    @Override
    public String getFeeInfoFileName() {
        return "feedata_zfb.xml";
    }
}
