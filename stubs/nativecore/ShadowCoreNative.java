/*
 * Stand-in for the SDK's native core (libevtevel, C++), which can't be had here: CoreNative.
 * init() joins the Java managers as the core does: ADManagerNative (the ad config's sources and
 * placements), PayManagerNative (the default pay type) and SocialManagerNative. init and
 * updateMMData fetch the channel values through the app's getMmparam request and keep a reply where
 * the start screen keeps it (prefs "evtevel_agreement_data", "config"); a failed request keeps the
 * old values. The other calls are logged with tag "CoreNative".
 */
package nativecore;

import android.content.Context;
import android.util.Log;

import com.evtevel.CoreNative;
import com.google.dmservice.Util;
import com.ralbeFen.SocialManagerNative;
import com.selnoVio.EvtevelLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import unnamed.SdkHelper;

@Implements(CoreNative.class)
public class ShadowCoreNative {
    static final String TAG = "CoreNative";

    @Implementation
    protected static void init() {
        Log.i(TAG, "init");
        fetchChannelValues();
        ShadowADNative.coreInit();
        ShadowPayManagerNative.coreInit();
        SocialManagerNative.init();
    }

    @Implementation
    protected static void updateMMData() {
        Log.i(TAG, "updateMMData");
        fetchChannelValues();
    }

    static void fetchChannelValues() {
        final Context context = Util.context;
        EvtevelLoader.getNetAgreementConfig(context, new SdkHelper.NetCallback() {
            @Override
            public void onResult(String body) {
                if (body != null) {
                    context.getSharedPreferences("evtevel_agreement_data", 0).edit().putString("config", body).apply();
                }
            }
        });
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
