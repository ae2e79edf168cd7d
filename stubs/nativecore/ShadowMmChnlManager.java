/*
 * Stand-in for the SDK's native core (libevtevel, C++), which can't be had here: the channel
 * values. They are the getMmparam reply that the start screen keeps in prefs
 * "evtevel_agreement_data" under "config" (a JSON object). An absent key gives "", except
 * agreementFlag, which is null when absent (it is parsed as a number).
 */
package nativecore;

import android.content.Context;

import com.google.dmservice.Util;
import com.selnoVio.MmChnlManager;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MmChnlManager.class)
public class ShadowMmChnlManager {

    @Implementation
    protected static String nativeGetValue(String key) {
        String value = channelValues().optString(key, null);
        if (value == null && !"agreementFlag".equals(key)) {
            return "";
        }
        return value;
    }

    static JSONObject channelValues() {
        Context context = Util.context;
        if (context != null) {
            String config = context.getSharedPreferences("evtevel_agreement_data", 0).getString("config", null);
            if (config != null) {
                try {
                    return new JSONObject(config);
                } catch (Exception e) {
                    // not JSON: no values
                }
            }
        }
        return new JSONObject();
    }
}
