package com.tornerio.view;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

/**
 * Shows a single reused toast that is hidden after a given delay.
 */
public class ToastUtil {
	static Toast toast;
	/**
	 * Created when the class loads, so the first use must happen on a thread with a Looper,
	 * normally the main thread.
	 */
	private static Handler handler = new Handler();
	private static Runnable hideToastRunnable = new ToastCancelRunnable();

	/**
	 * Show a toast with the text of a string resource.
	 * 
	 * @param resId
	 *            The string resource to show.
	 * @param showTime
	 *            How long to display the toast, in milliseconds.
	 */
	public static void showToastResId(Context context, int resId, int showTime) {
		String text = context.getResources().getString(resId);
		showToast(context, text, showTime);
	}

	/**
	 * Show a toast. An already visible toast is reused with the new text and
	 * its pending hide is rescheduled.
	 * 
	 * @param text
	 *            The text to show.
	 * @param showTime
	 *            How long to display the toast, in milliseconds.
	 */
	public static void showToast(Context context,String text, int showTime) {
		// Cancels the pending hide before showing again, so a toast shown twice keeps the later
		// time and is not cut short by the earlier one.
		handler.removeCallbacks(hideToastRunnable);

		if (toast != null) {
			toast.setText(text);
		} else {
			// Only the first call's context is kept; later calls just change the text.
			toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		}

		// LENGTH_SHORT is only the upper limit; the delayed cancel hides it after showTime ms.
		handler.postDelayed(hideToastRunnable, showTime);
		toast.show();
	}
}
