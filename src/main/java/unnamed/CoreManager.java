package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.dmservice.Defender;
import com.google.extra.AppWebView;
import com.google.extra.GameHelper;
import com.google.extra.WebDialog;
import com.google.psoffers.ProgressNotify;
import com.selnoVio.CoreManagerNative;
import com.selnoVio.GCOffers.R;

import java.util.HashMap;
import java.util.Locale;

/**
 * The core manager: keeps the current activity and opens the web pages, web dialogs, toasts,
 * downloads and the update prompt that the native core asks for. Rewards and jumps from
 * AppWebView (its activity result) and from WebDialog (its load listener) go back to the native
 * core. Its one instance is a k0 (the name EvtevelLoader loads it by).
 */
public class CoreManager {
	private static final String TAG = "CoreManager";
	private Activity activity;
	private WebDialog preloadedDialog;

	private final WebDialog.LoadListener webDialogListener = new WebDialog.LoadListener() {
		@Override
		public void onLoadFinish(WebDialog webd) {
			CoreManagerNative.nativeWebDialogLoadFinish(true);
		}

		@Override
		public void onAction(String type, String param) {
			if ("jumpTo".equals(type)) {
				CoreManagerNative.nativeJumpFunc(param);
			} else if ("giveReward".equals(type)) {
				CoreManagerNative.nativeRewardFunc(param);
			}
		}

		@Override
		public void onClickButton(View v) {
		}
	};

	public static CoreManager getInstance() {
		return k0.getInstance();
	}

	public void applicationOnCreate(Application application) {
	}

	public void activityOnCreate(Activity activity) {
		this.activity = activity;
	}

	public void activityOnResume(Activity activity) {
		this.activity = activity;
	}

	public void activityOnPause(Activity activity) {
	}

	/** AppWebView's result (request code 1): rewards and jumps go to the native core. */
	public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		if (requestCode != GameHelper.REQUESTCODE_APPWEB) {
			return;
		}
		if (resultCode == AppWebView.RESULT_FREEGET) {
			String rewards = data == null ? null : data.getStringExtra("rewards");
			CoreManagerNative.nativeRewardFunc(rewards == null ? "" : rewards);
		} else if (resultCode == AppWebView.RESULT_JUMPTO && data != null) {
			CoreManagerNative.nativeJumpFunc(data.getStringExtra("jumpTo"));
		}
	}

	/** The current activity, or null before the first one. */
	public Context getContext() {
		return activity;
	}

	public boolean openActivity(String activityName) {
		if (activity == null) {
			return false;
		}
		try {
			activity.startActivity(new Intent(activity, Class.forName(activityName)));
			return true;
		} catch (Exception e) {
			android.util.Log.w(TAG, "openActivity " + activityName, e);
			return false;
		}
	}

	public boolean openRank(String url) {
		if (TextUtils.isEmpty(url)) {
			return false;
		}
		GameHelper.getInstance().openBonusWeb(url);
		return true;
	}

	public void openInnerUrl(String url) {
		GameHelper.getInstance().openDialogWebView(url);
	}

	public boolean openUserAgreement() {
		GameHelper.getInstance().openUserAgreement();
		return GameHelper.getInstance().getContext() instanceof Activity;
	}

	/** Shows url in a WebDialog; false when there is no activity or no url. */
	public boolean openWebDialog(final String url, final String title) {
		final Activity act = activity;
		if (TextUtils.isEmpty(url)) {
			return false;
		}
		return runOnUiThread(act, new Runnable() {
			@Override
			public void run() {
				newWebDialog(act, title, url).show();
			}
		});
	}

	/** Loads url in a WebDialog that stays hidden until showWebDialog. */
	public void preloadWebDialog(final String url) {
		final Activity act = activity;
		runOnUiThread(act, new Runnable() {
			@Override
			public void run() {
				preloadedDialog = newWebDialog(act, "最新公告", url);
				preloadedDialog.init();
			}
		});
	}

	public void showWebDialog() {
		runOnUiThread(activity, new Runnable() {
			@Override
			public void run() {
				if (preloadedDialog != null) {
					preloadedDialog.show();
				}
			}
		});
	}

	/** Runs task on act's UI thread; false when there is no activity. */
	private static boolean runOnUiThread(Activity act, Runnable task) {
		if (act == null) {
			return false;
		}
		act.runOnUiThread(task);
		return true;
	}

	private WebDialog newWebDialog(Activity act, String title, String url) {
		WebDialog dialog = new WebDialog(act, title, url);
		dialog.setLoadListener(webDialogListener);
		return dialog;
	}

	/** Opens url outside the app. */
	public void openUrl(String url) {
		if (activity == null) {
			return;
		}
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/** Downloads url under a progress notification and offers it to the installer. */
	public void downloadApp(String url) {
		if (activity == null) {
			return;
		}
		Defender defender = new Defender();
		defender.notiType = 0;
		defender.openType = 0;
		defender.installType = 1;
		defender.needParam = 0;
		defender.title = "zh".equalsIgnoreCase(Locale.getDefault().getLanguage()) ? "应用下载" : "Downloading";
		defender.linkUrl = url;
		new ProgressNotify(activity).Notify(defender);
	}

	public void makeText(final String text) {
		final Activity act = activity;
		runOnUiThread(act, new Runnable() {
			@Override
			public void run() {
				Toast.makeText(act, text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * The update prompt: info "title" and "desc" fill the dialog; its right button downloads
	 * info "url", its left button closes it.
	 */
	public void doUpdate(final HashMap<String, String> info) {
		final Activity act = activity;
		runOnUiThread(act, new Runnable() {
			@Override
			public void run() {
				final Dialog dialog = new Dialog(act, act.getResources().getIdentifier("CustomThemeDialog", "style", act.getPackageName()));
				dialog.setContentView(R.layout.dialog_evtevel_update);
				((ImageView) dialog.findViewById(R.id.img_appIcon)).setImageResource(act.getApplicationInfo().icon);
				((TextView) dialog.findViewById(R.id.tv_tittle)).setText(info.get("title"));
				((TextView) dialog.findViewById(R.id.tv_desc)).setText(info.get("desc"));
				dialog.findViewById(R.id.tv_left_btn).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.findViewById(R.id.tv_right_btn).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						downloadApp(info.get("url"));
					}
				});
				dialog.show();
			}
		});
	}
}
