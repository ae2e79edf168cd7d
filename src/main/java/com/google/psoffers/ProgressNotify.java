package com.google.psoffers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.dmservice.Defender;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts what a Defender describes: notiType 0 downloads linkUrl off the UI thread under a
 * progress notification and, for installType 1, offers the file to the package installer;
 * notiType 3 posts a notification whose tap launches the package named in linkUrl.
 */
public class ProgressNotify {
	private static final String TAG = "ProgressNotify";
	private final Context context;

	public ProgressNotify(Context context) {
		this.context = context.getApplicationContext();
	}

	public void Notify(Defender defender) {
		if (defender.notiType == 0) {
			download(defender);
		} else if (defender.notiType == 3) {
			Intent launch = context.getPackageManager().getLaunchIntentForPackage(defender.linkUrl);
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_UPDATE_CURRENT);
			Notification notification = new Notification.Builder(context)
					.setContentTitle(defender.title)
					.setTicker(defender.tip)
					.setContentText(defender.message)
					.setSmallIcon(context.getApplicationInfo().icon)
					.setContentIntent(pendingIntent)
					.setAutoCancel(true).build();
			manager().notify(defender.linkUrl.hashCode(), notification);
		}
	}

	private NotificationManager manager() {
		return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	private void download(final Defender defender) {
		new Thread() {
			@Override
			public void run() {
				int id = defender.linkUrl.hashCode();
				Notification.Builder builder = new Notification.Builder(context)
						.setContentTitle(defender.title)
						.setSmallIcon(android.R.drawable.stat_sys_download)
						.setOngoing(true);
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(defender.linkUrl).openConnection();
					int total = conn.getContentLength();
					File file = new File(context.getExternalFilesDir(null), Uri.parse(defender.linkUrl).getLastPathSegment());
					InputStream in = conn.getInputStream();
					OutputStream out = new FileOutputStream(file);
					byte[] buffer = new byte[8192];
					long done = 0;
					int shown = -1;
					int n;
					while ((n = in.read(buffer)) > 0) {
						out.write(buffer, 0, n);
						done += n;
						int percent = total > 0 ? (int) (done * 100 / total) : 0;
						if (percent != shown) {
							shown = percent;
							manager().notify(id, builder.setProgress(100, percent, total <= 0).build());
						}
					}
					out.close();
					in.close();
					conn.disconnect();
					Log.i(TAG, "downloaded " + defender.linkUrl + " to " + file);
					final Intent install = new Intent(Intent.ACTION_VIEW);
					install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
					install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					builder.setProgress(0, 0, false).setOngoing(false).setAutoCancel(true)
							.setSmallIcon(android.R.drawable.stat_sys_download_done)
							.setContentText(file.getName())
							.setContentIntent(PendingIntent.getActivity(context, id, install, PendingIntent.FLAG_UPDATE_CURRENT));
					manager().notify(id, builder.build());
					if (defender.installType == 1) {
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							@Override
							public void run() {
								context.startActivity(install);
							}
						});
					}
				} catch (IOException e) {
					Log.w(TAG, "download failed " + defender.linkUrl, e);
					manager().cancel(id);
				}
			}
		}.start();
	}
}
