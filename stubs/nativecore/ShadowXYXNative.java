// Stand-in for the native core (lib "evtevel") behind com.evtevel.xyx.XYXNative: the config is the
// channel value "xyx"; an exposure is only logged.
package nativecore;

import android.util.Log;

import com.evtevel.xyx.XYXNative;
import com.selnoVio.MmChnlManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(XYXNative.class)
public class ShadowXYXNative {
    @Implementation
    protected static String nativeGetConfigString() {
        return MmChnlManager.nativeGetValue("xyx");
    }

    @Implementation
    protected static void exposure(String gameName, String position) {
        Log.i("XYXNative", "exposure " + gameName + " " + position);
    }
}
