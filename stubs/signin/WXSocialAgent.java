// Stands in for the sign-in SDK of the default social platform (WX): not rebuilt. Signs in at once
// with an openid made once and kept for the install (SharedPreferences); shares by logging.
package signin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.HashMap;
import java.util.UUID;

import com.ralbeFen.SocialDef;

import unnamed.SocialAgent;
import unnamed.SocialCallback;
import unnamed.SocialResult;

public class WXSocialAgent extends SocialAgent {
	private static final String TAG = "WXSocialAgent";
	private Context context;

	@Override
	public void init(Activity activity, Runnable onInited) {
		context = activity.getApplicationContext();
		super.init(activity, onInited);
	}

	@Override
	public int getType() {
		return SocialDef.TYPE_WX;
	}

	private String openid() {
		SharedPreferences prefs = context.getSharedPreferences("signin_stub", Context.MODE_PRIVATE);
		String openid = prefs.getString("openid", null);
		if (openid == null) {
			openid = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString("openid", openid).apply();
		}
		return openid;
	}

	@Override
	public void login(SocialCallback callback) {
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("openid", openid());
		loginResult = new SocialResult(SocialDef.RetCode_Success, data);
		Log.i(TAG, "login " + data);
		callback.onResult(loginResult);
	}

	/** Answers the openid when signed in, else fails. */
	@Override
	public void updateUserInfo(SocialCallback callback) {
		if (!isLogined()) {
			callback.onResult(new SocialResult(SocialDef.RetCode_Fail));
			return;
		}
		userInfo = new SocialResult(SocialDef.RetCode_Success, loginResult.data);
		callback.onResult(userInfo);
	}

	@Override
	public void share(HashMap<String, String> params, SocialCallback callback) {
		Log.i(TAG, "share " + params);
		callback.onResult(new SocialResult(SocialDef.RetCode_Success));
	}

	@Override
	public void launchMiniProgram(String miniProgramID, String path) {
		Log.i(TAG, "launchMiniProgram " + miniProgramID + " " + path);
	}
}
