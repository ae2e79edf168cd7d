package unnamed;

import com.selnoVio.MmChnlManager;

/**
 * Game switches (e.g. "redpacket", "audit"): the channel values of the native core under the
 * switch's name, "" when a switch is not set.
 */
public class SwitchConfig {

    public static String getValueForKey(String key) {
        String value = MmChnlManager.nativeGetValue(key);
        return value == null ? "" : value;
    }
}
