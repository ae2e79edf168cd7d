package unnamed;

import com.lanreLio.PayParams;

/**
 * The log of one pay agent's results. BasePayAgent hands each result to it when the agent has one;
 * no agent here makes one, so nothing is kept.
 */
public class PayAgentRecord {

    public void recordOnPayFinish(PayParams payParams) {
    }
}
