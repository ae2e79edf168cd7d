package com.google.extra.update;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

import unnamed.CoreManager;
import unnamed.SdkHelper;

/**
 * Asks the update server whether a newer version exists. The reply is a JSON object of strings;
 * when it names a download "url", its values ("title", "desc", "url") go to the update prompt
 * (CoreManager.doUpdate). Any other reply, or a failure, changes nothing.
 */
public class Requester {
	private static final String TAG = "Requester";

	public static void requestUpdate(final Context context, final String url) {
		SdkHelper.net(url, new SdkHelper.NetCallback() {
			@Override
			public void onResult(String body) {
				try {
					JSONObject reply = new JSONObject(body);
					HashMap<String, String> info = new HashMap<String, String>();
					Iterator<String> keys = reply.keys();
					while (keys.hasNext()) {
						String key = keys.next();
						info.put(key, reply.optString(key));
					}
					Log.i(TAG, "update reply " + info);
					if (!TextUtils.isEmpty(info.get("url"))) {
						CoreManager.getInstance().doUpdate(info);
					}
				} catch (Exception e) {
					Log.w(TAG, "update check failed " + url, e);
				}
			}
		});
	}

	public static void processUpdate(Context context, UpdateRequest request) {
		requestUpdate(context, "http://update.example:8998/upac?v=" + request.version
				+ "&p=" + request.packageName + "&imei=" + request.imei
				+ "&pid=" + request.prjid);
	}
}
