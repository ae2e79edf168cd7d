package unnamed;

import java.util.HashMap;

import com.ralbeFen.SocialDef;
import com.ralbeFen.SocialManager;

/**
 * The game's sign-in calls (UniWbActivity) on SocialManager. Each answer reaches the listener as a
 * map with "retCode" (SocialDef.RetCode_* as a string) and the agent's data; never null.
 */
public class UserManager {

	public interface ResultListener {
		void onResult(HashMap<String, String> result);
	}

	/** A null result (no agent of that platform) becomes a failure. */
	private static HashMap<String, String> toMap(SocialResult result) {
		HashMap<String, String> map = new HashMap<String, String>();
		if (result != null) {
			result.getHashMap(map);
		} else {
			map.put("retCode", String.valueOf(SocialDef.RetCode_Fail));
		}
		return map;
	}

	public static void login(int type, final ResultListener listener) {
		SocialManager.getInstance().login(type, new SocialCallback() {
			public void onResult(SocialResult result) {
				listener.onResult(toMap(result));
			}
		});
	}

	public static void updateUserInfo(int type, final ResultListener listener) {
		SocialManager.getInstance().updateUserInfo(type, new SocialCallback() {
			public void onResult(SocialResult result) {
				listener.onResult(toMap(result));
			}
		});
	}

	/**
	 * Logs in, then on success fetches the user info; the answer is the login map with the info
	 * map over it. A failed login answers at once.
	 */
	public static void loginAndUpdateInfo(final int type, final ResultListener listener) {
		login(type, new ResultListener() {
			public void onResult(final HashMap<String, String> loginMap) {
				if (!String.valueOf(SocialDef.RetCode_Success).equals(loginMap.get("retCode"))) {
					listener.onResult(loginMap);
					return;
				}
				updateUserInfo(type, new ResultListener() {
					public void onResult(HashMap<String, String> info) {
						loginMap.putAll(info);
						listener.onResult(loginMap);
					}
				});
			}
		});
	}

	/** Shares on the default platform unless params name one ("platform", decimal type). */
	public static void share(HashMap<String, String> params) {
		if (params != null && params.get("platform") == null) {
			params.put("platform", String.valueOf(SocialManager.getInstance().defaultType));
		}
		SocialManager.getInstance().share(params);
	}

	public static void openMiniProgram(String miniProgramID, String path) {
		SocialManager.getInstance().launchMiniProgram(SocialManager.getInstance().defaultType,
				miniProgramID, path);
	}
}
