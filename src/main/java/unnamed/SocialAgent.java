/*
 * Gives each social platform agent a shared base: it keeps the init flag, the login result and the
 * user info, and supplies defaults that subclasses override. The two abstract calls and getType
 * are all a platform must write; the op-taking overloads forward to them, and share, invite and
 * ask answer a failure at once.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.HashMap;

import com.ralbeFen.SocialDef;

/**
 * Base of the agents that SocialManager loads from assets/wbSocialFiles: one per platform, made
 * with a public no-argument constructor. Lifecycle calls do nothing here; a platform overrides
 * what it supports. Calls a platform does not support answer RetCode_Fail.
 */
public abstract class SocialAgent {
	protected boolean inited = false;
	protected SocialResult loginResult = null;
	protected SocialResult userInfo = null;

	/**
	 * The agent is registered with SocialManager when onInited runs.
	 */
	public void init(Activity activity, Runnable onInited) {
		// The flag is set before onInited runs, so code in the callback already sees the agent as
		// inited.
		inited = true;
		onInited.run();
	}

	/** The platform, a SocialDef.TYPE_* value. */
	public abstract int getType();

	public abstract void login(SocialCallback callback);

	public abstract void updateUserInfo(SocialCallback callback);

	/**
	 * op is dropped here; a platform that uses it overrides this form.
	 */
	public void login(int op, SocialCallback callback) {
		login(callback);
	}

	public void updateUserInfo(SocialCallback callback, int op) {
		updateUserInfo(callback);
	}

	public void logout() {
		// Both are cleared, so isLogined turns false and getUserInfo gives null until a new login.
		loginResult = null;
		userInfo = null;
	}

	public boolean isSupport() {
		return true;
	}

	public boolean isInited() {
		return inited;
	}

	public boolean isLogined() {
		// A stored result with any other code, such as a failure, still counts as not logged in.
		return loginResult != null && loginResult.retCode == SocialDef.RetCode_Success;
	}

	public SocialResult getLoginResult() {
		return loginResult;
	}

	public SocialResult getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(HashMap<String, String> map) {
		// The map's entries are copied into the new result, so later changes to map don't reach
		// userInfo.
		userInfo = new SocialResult(SocialDef.RetCode_Success, map);
	}

	public void share(HashMap<String, String> params, SocialCallback callback) {
		callback.onResult(new SocialResult(SocialDef.RetCode_Fail));
	}

	public boolean inviteEnable() {
		return false;
	}

	public void invite(HashMap<String, String> params, SocialCallback callback) {
		callback.onResult(new SocialResult(SocialDef.RetCode_Fail));
	}

	public void askPeopleForSomething(int pasteFrame, String[] userIds, String words, String viewText,
			SocialCallback callback) {
		callback.onResult(new SocialResult(SocialDef.RetCode_Fail));
	}

	public void launchMiniProgram(String miniProgramID, String path) {
	}

	public void openApplication() {
	}

	public void onCreate(Activity activity) {
	}

	public void onStart(Activity activity) {
	}

	public void onRestart(Activity activity) {
	}

	public void onResume(Activity activity) {
	}

	public void onPause(Activity activity) {
	}

	public void onStop(Activity activity) {
	}

	public void onDestroy(Activity activity) {
	}

	public void onNewIntent(Activity activity, Intent intent) {
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}

	public void onConfigurationChanged(Activity activity, Configuration newConfig) {
	}

	public void onSaveInstanceState(Activity activity, Bundle outState) {
	}
}
