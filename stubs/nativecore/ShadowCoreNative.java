/*
 * Stand-in for the SDK's native core (libevtevel, C++), which can't be had here: CoreNative.
 * init() joins the Java managers as the core does: ADManagerNative (the ad config's sources and
 * placements), PayManagerNative (the default pay type) and SocialManagerNative. The other calls
 * are logged with tag "CoreNative".
 */
package nativecore;

import android.util.Log;

import com.evtevel.CoreNative;
import com.ralbeFen.SocialManagerNative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(CoreNative.class)
public class ShadowCoreNative {
    static final String TAG = "CoreNative";

    @Implementation
    protected static void init() {
        Log.i(TAG, "init");
        ShadowADNative.coreInit();
        ShadowPayManagerNative.coreInit();
        SocialManagerNative.init();
    }

    @Implementation
    protected static void updateMMData() {
        Log.i(TAG, "updateMMData");
    }

    @Implementation
    protected static void gameExit() {
        Log.i(TAG, "gameExit");
    }

    @Implementation
    protected static void setAPPFlag(boolean canShow) {
        Log.i(TAG, "setAPPFlag " + canShow);
    }

    @Implementation
    protected static void setADFlag(boolean canShow) {
        Log.i(TAG, "setADFlag " + canShow);
    }

    @Implementation
    protected static void SetGameName(String gamename) {
        Log.i(TAG, "SetGameName " + gamename);
    }
}
