/*
 * Stand-in for the SDK's native core (libevtevel, C++), which can't be had here: the natives of
 * CoreManagerNative. Calls into the core are logged with tag "CoreNative"; nativeGameCfg answers
 * from the channel values (see ShadowMmChnlManager).
 */
package nativecore;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.selnoVio.CoreManagerNative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(CoreManagerNative.class)
public class ShadowCoreManagerNative {
    static final String TAG = "CoreNative";

    @Implementation
    protected static void nativeSetContext(Context context) {
        Log.i(TAG, "nativeSetContext " + context);
    }

    @Implementation
    protected static void nativeSetAssetManager(AssetManager assetManager) {
        Log.i(TAG, "nativeSetAssetManager");
    }

    @Implementation
    protected static void nativeSetActive(int autoIsActive) {
        Log.i(TAG, "nativeSetActive " + autoIsActive);
    }

    @Implementation
    protected static void nativeSetGameName(String gameName) {
        Log.i(TAG, "nativeSetGameName " + gameName);
    }

    @Implementation
    protected static void nativeRewardFunc(String extra) {
        Log.i(TAG, "nativeRewardFunc " + extra);
    }

    @Implementation
    protected static void nativeJumpFunc(String linkStr) {
        Log.i(TAG, "nativeJumpFunc " + linkStr);
    }

    @Implementation
    protected static void nativeWebDialogLoadFinish(boolean success) {
        Log.i(TAG, "nativeWebDialogLoadFinish " + success);
    }

    @Implementation
    protected static String nativeGameCfg(String item) {
        return ShadowMmChnlManager.nativeGetValue(item);
    }
}
