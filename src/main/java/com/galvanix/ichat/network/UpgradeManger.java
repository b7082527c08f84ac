/*
 * Prompts for a new version and, when the user agrees, downloads it on its own thread into
 * DOWNLOAD_DIR/app.apk. The result is handled on the main thread: the installer opens, or a
 * failure toast appears. AppConfig.isUpdating is the shared flag that blocks a second prompt while
 * a download runs. It is set on the main thread before the thread starts and cleared on the main
 * thread when the download ends.
 */
package com.galvanix.ichat.network;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.galvanix.ichat.app.Constant;
import com.tornerio.utils.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Offers the new version that the server names (AppConfig.downloadUrl, described by
 * AppConfig.serverName), downloads it into the download folder and hands it to the installer.
 */
public class UpgradeManger {

	private final Activity activity;

	/**
	 * Brings the download's outcome back to the main thread, where the activity and the flag are
	 * used.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public UpgradeManger(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Asks the user; force leaves no way to decline.
	 */
	public void excute(boolean force) {
		// No dialog is shown over a closing activity, and none while a download is running.
		if (activity.isFinishing() || AppConfig.getInstance().isUpdating) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
				.setTitle("发现新版本")
				.setMessage(AppConfig.getInstance().serverName)
				.setCancelable(!force)
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						download();
					}
				});
		if (!force) {
			builder.setNegativeButton("以后再说", null);
		}
		builder.show();
	}

	private void download() {
		// The flag is set before the thread starts, so an excute call made during the download
		// returns early.
		AppConfig.getInstance().isUpdating = true;
		Toast.makeText(activity, "正在下载新版本", Toast.LENGTH_SHORT).show();
		new Thread("upgrade") {
			@Override
			public void run() {
				// The name is fixed, so each download overwrites the previous package.
				final File apk = new File(Constant.DOWNLOAD_DIR, "app.apk");
				boolean done = false;
				try {
					fetch(AppConfig.getInstance().downloadUrl, apk);
					done = true;
				} catch (IOException e) {
					// Deletes a partial file so that it is never handed to the installer.
					apk.delete();
				}
				final boolean ok = done;
				handler.post(new Runnable() {
					@Override
					public void run() {
						// The flag is cleared on success and on failure, so a later excute can
						// prompt again.
						AppConfig.getInstance().isUpdating = false;
						if (ok) {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
							// NEW_TASK starts the installer in a task of its own.
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							activity.startActivity(intent);
						} else {
							Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		}.start();
	}

	private static void fetch(String url, File target) throws IOException {
		// Creates the download folder if it is missing.
		target.getParentFile().mkdirs();
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			// Any status other than 200 fails the download.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode());
			}
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(target);
			try {
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
				}
			} finally {
				in.close();
				out.close();
			}
		} finally {
			conn.disconnect();
		}
	}
}
