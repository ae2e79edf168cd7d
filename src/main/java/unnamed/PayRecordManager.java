/*
 * Keeps running payment totals in SharedPreferences next to the date or month they belong to. Each
 * read compares the stored day or month with the current one and answers 0 on a mismatch. Without
 * a context from PayManager or a name from init, every read gives 0 and recording does nothing.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanreLio.PayManager;
import com.lanreLio.PayParams;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Totals of the successful payments (fen) of this day, this month and all time, kept in the
 * preferences named by init. A new day or month starts its total at 0.
 */
public class PayRecordManager {

    public String prefsName = null;

    public void init(String prefsName) {
        this.prefsName = prefsName;
    }

    /** No spend limit is configured in this app, so no price reaches one. */
    public boolean isReachLimit(int price) {
        return false;
    }

    public synchronized void recordOnPayFinish(PayParams payParams) {
        SharedPreferences prefs = getPrefs();
        // Only a pay result of 0 is added; any other result leaves the totals as they are.
        if (prefs == null || payParams.getPayResult() != 0) {
            return;
        }
        int price = payParams.getPayPrice();
        // Each total is read and rewritten with price added in one commit; for example, 600 fen
        // today after a stored day of yesterday with 1000 writes dayPrice 600, since the day
        // getter answers 0.
        prefs.edit()
                .putString("day", today())
                .putInt("dayPrice", getRecordPriceDay() + price)
                .putString("month", thisMonth())
                .putInt("monthPrice", getRecordPriceMonth() + price)
                .putInt("allPrice", getRecordPriceAll() + price)
                .commit();
    }

    public synchronized int getRecordPriceDay() {
        SharedPreferences prefs = getPrefs();
        if (prefs == null || !today().equals(prefs.getString("day", ""))) {
            return 0;
        }
        return prefs.getInt("dayPrice", 0);
    }

    public synchronized int getRecordPriceMonth() {
        SharedPreferences prefs = getPrefs();
        if (prefs == null || !thisMonth().equals(prefs.getString("month", ""))) {
            return 0;
        }
        return prefs.getInt("monthPrice", 0);
    }

    public synchronized int getRecordPriceAll() {
        SharedPreferences prefs = getPrefs();
        return prefs == null ? 0 : prefs.getInt("allPrice", 0);
    }

    private SharedPreferences getPrefs() {
        Context context = PayManager.getInstance().getContext();
        if (context == null || prefsName == null) {
            return null;
        }
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    private static String today() {
        // Locale.US keeps the digits ASCII, so the stored and current strings compare equal.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    private static String thisMonth() {
        return new SimpleDateFormat("yyyyMM", Locale.US).format(new Date());
    }
}
