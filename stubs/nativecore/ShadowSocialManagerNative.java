// Stands in for the native core (lib "evtevel") behind com.ralbeFen.SocialManagerNative:
// its callbacks into the core only log their arguments.
package nativecore;

import android.util.Log;

import java.util.HashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.ralbeFen.SocialManagerNative;

@Implements(SocialManagerNative.class)
public class ShadowSocialManagerNative {
	private static final String TAG = "SocialManagerNative";

	@Implementation
	protected static void nativeOnUpdateUserInfoFinish(int flag, HashMap<String, String> paramMap) {
		Log.i(TAG, "nativeOnUpdateUserInfoFinish " + flag + " " + paramMap);
	}

	@Implementation
	protected static void nativeOnLoginResult(int type, HashMap<String, String> paramMap) {
		Log.i(TAG, "nativeOnLoginResult " + type + " " + paramMap);
	}

	@Implementation
	protected static void nativeOnAskResult(HashMap<String, String> paramMap) {
		Log.i(TAG, "nativeOnAskResult " + paramMap);
	}

	@Implementation
	protected static void nativeOnShareResult(HashMap<String, String> paramMap) {
		Log.i(TAG, "nativeOnShareResult " + paramMap);
	}

	@Implementation
	protected static void nativeOnInviteResult(HashMap<String, String> paramMap) {
		Log.i(TAG, "nativeOnInviteResult " + paramMap);
	}
}
