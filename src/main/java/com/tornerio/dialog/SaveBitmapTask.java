/*
 * Writes a bitmap to a folder on external storage on a background thread, then shows the outcome
 * in a toast and turns off the QR view's drawing cache on the main thread.
 */
package com.tornerio.dialog;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.example.ui.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

class SaveBitmapTask extends AsyncTask<Bitmap, Void, String> {

	final QrCodeShowDialog dialog;

	SaveBitmapTask(QrCodeShowDialog dialog) {
		this.dialog = dialog;
	}

	protected String saveBitmap(Bitmap... params) {

		// Starts as the failure text and is replaced only after the file has been written and
		// closed, so any exception reports failure.
		String result = dialog.context.getResources().getString(
				R.string.save_picture_failed);
		try {
			String sdcardDir = Environment.getExternalStorageDirectory()
					.toString();
			File exStorageDir = new File(sdcardDir + "/com.demouser");

			if (!exStorageDir.exists()) {
				exStorageDir.mkdirs();
			}

			// Named from the current time in milliseconds, so saves made in different milliseconds
			// don't overwrite each other.
			File jpgFile = new File(exStorageDir.getAbsolutePath(),
					new Date().getTime() + ".jpg");
			FileOutputStream fos = new FileOutputStream(jpgFile);
			// PNG is lossless, so the quality value of 100 has no effect on the output.
			params[0].compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			fos.close();

			result = dialog.context.getResources().getString(
					R.string.save_picture_succeed);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	protected void showResult(String tips) {

		Toast.makeText(dialog.context, tips, Toast.LENGTH_SHORT).show();

		// Disabling the cache releases the bitmap that was handed to this task, so it is done only
		// after the write has finished.
		dialog.qrImage.setDrawingCacheEnabled(false);
	}

	@Override
	protected String doInBackground(Bitmap... params) {

		return saveBitmap(params);
	}

	@Override
	protected void onPostExecute(String result) {

		showResult(result);
	}

}
