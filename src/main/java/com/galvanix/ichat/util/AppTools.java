/*
 * Stateless helpers for the chat client. Each reads what it needs from the given Context or
 * Activity, or from the clock. The time helpers format in the device's default time zone.
 */
package com.galvanix.ichat.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.WindowManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Device and time helpers of the chat client.
 */
public class AppTools {

	/** The request code under which the crop screen's result comes back. */
	public static final int REQUEST_CODE_PHOTO_ZOOM = 11;

	/** True when a network is connected. */
	public static boolean netWorkAvailable(Context context) {
		// getSystemService can return null; that case counts as no network.
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network gives null and therefore false.
		return info != null && info.isConnected();
	}

	/**
	 * The time of a chat message as the lists show it: "HH:mm" today, "昨天 HH:mm" yesterday,
	 * "MM-dd HH:mm" earlier this year and "yyyy-MM-dd HH:mm" before.
	 */
	public static String getMessageDataTime(long time) {
		Calendar now = Calendar.getInstance();
		Calendar then = Calendar.getInstance();
		then.setTimeInMillis(time);
		// The formatter uses the default time zone, the same zone that Calendar.getInstance uses.
		String hm = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(time));
		if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
			// Day 45 against day 44 gives 1, so the label is "昨天 09:30". A time later in the
			// current year gives a negative count and falls through to "MM-dd HH:mm".
			int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
			if (days == 0) {
				return hm;
			}
			if (days == 1) {
				return "昨天 " + hm;
			}
			return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(time));
		}
		// A message from another year always gets the full date. A message from 31 December, seen
		// on 1 January, shows the full date rather than 昨天.
		return getDateTimeString(time);
	}

	/** A time as "yyyy-MM-dd HH:mm". */
	public static String getDateTimeString(long time) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
	}

	/**
	 * Opens the system's crop screen on the image, square, 300 by 300; the cropped bitmap comes
	 * back in the "data" extra under REQUEST_CODE_PHOTO_ZOOM.
	 */
	public static void startPhotoZoom(Activity activity, Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", true);
		// The result reaches the activity's onActivityResult under REQUEST_CODE_PHOTO_ZOOM.
		activity.startActivityForResult(intent, REQUEST_CODE_PHOTO_ZOOM);
	}

	/** The app's version code, or 0 when the package can't be read. */
	public static int getVersionCode(Context context) {
		try {
			// Flag 0 asks for the package's basic information only, which includes the version
			// code.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	/** The id of this device (Settings.Secure.ANDROID_ID). */
	public static String getIMEI(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** Colours the status bar with the theme's colorPrimaryDark. */
	public static void setStatusBarBackground(Activity activity) {
		// setStatusBarColor exists only from API 21, so older devices keep their default bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			TypedValue value = new TypedValue();
			// Resolving with true follows references down to the colour value. A theme without
			// colorPrimaryDark leaves the bar unchanged.
			if (activity.getTheme().resolveAttribute(android.R.attr.colorPrimaryDark, value, true)) {
				// The window must draw system bar backgrounds before setStatusBarColor has any
				// effect.
				activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				activity.getWindow().setStatusBarColor(value.data);
			}
		}
	}
}
