package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.selnoVio.EvtevelLoader;

import java.util.HashMap;

/**
 * Push manager: keeps the push settings that the game sets through PHManagetNative (shown
 * notification count, alias, tags) and follows the app's lifecycle through EvtevelLoader. One
 * instance, shared with its twin s. Pushed customer actions and extras are queued with
 * EvtevelLoader.addCustomerAction/addCustomerExtra and sent on the next resume.
 */
public class PHManager {
	private static final String TAG = "PHManager";

	protected int displayNotificationNumber = 0;
	protected String alias = null;
	protected int aliasType = 0;
	protected HashMap<String, String> tags = new HashMap<String, String>();

	public static PHManager getInstance() {
		return s.getInstance();
	}

	public void setDisplayNotificationNumber(int number) {
		displayNotificationNumber = number;
		Log.i(TAG, "setDisplayNotificationNumber " + number);
	}

	public void addAlias(String alias, int type) {
		this.alias = alias;
		this.aliasType = type;
		Log.i(TAG, "addAlias " + alias + " " + type);
	}

	public void addTag(HashMap<String, String> map) {
		if (map != null) {
			tags.putAll(map);
		}
		Log.i(TAG, "tags " + tags);
	}

	public void removeTag(HashMap<String, String> map) {
		if (map != null) {
			tags.keySet().removeAll(map.keySet());
		}
		Log.i(TAG, "tags " + tags);
	}

	public void resetTag() {
		tags.clear();
		Log.i(TAG, "tags " + tags);
	}

	// Lifecycle: no push service is joined to the app, so there is nothing to start or stop. A push's
	// tap launches the app with the extras customer_action and customer_extra, which reach the game
	// screen's intent and are queued here.
	public void applicationAttachBaseContext(Application application, Context base) {
	}

	public void applicationOnCreate(Application application) {
	}

	public void activityOnCreate(Activity activity) {
		EvtevelLoader.addCustomerAction(activity.getIntent().getStringExtra("customer_action"));
		EvtevelLoader.addCustomerExtra(activity.getIntent().getStringExtra("customer_extra"));
	}

	public void activityOnResume(Activity activity) {
	}

	public void activityOnPause(Activity activity) {
	}

	public void activityOnDestroy(Activity activity) {
	}

	public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}
}
