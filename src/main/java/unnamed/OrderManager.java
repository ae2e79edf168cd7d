package unnamed;

import android.app.Activity;

import com.lanreLio.PayParams;

import java.util.HashMap;

/**
 * The orders that are placed and not finished yet, by trade id. PayManager adds an order before
 * its agent pays and removes it when the result comes back.
 */
public class OrderManager {

    private static OrderManager instance = null;

    public static OrderManager getInstance() {
        if (instance == null) {
            instance = new OrderManager();
        }
        return instance;
    }

    public HashMap<String, PayParams> orders = new HashMap<String, PayParams>();

    public void init(Activity activity) {
    }

    public synchronized void addOrder(PayParams payParams) {
        orders.put(payParams.getTradeId(), payParams);
    }

    /** An empty or unknown trade id is ignored. */
    public synchronized void removeOrder(String tradeId) {
        if (tradeId != null) {
            orders.remove(tradeId);
        }
    }
}
