/*
 * Lets the user pick a picture from the album and reads a QR code from it. onClick starts the
 * picker. onActivityResult resolves the picture's file path, shows the loading dialog and runs
 * ScanRunnable on a new thread. decodeFrame decodes the picture and keeps it in scanBitmap.
 * CaptureHandler carries the text back to handleDecode on the main thread, which beeps and then
 * shows a failure toast or returns the text and finishes.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

import java.util.Hashtable;

/**
 * 扫一扫: reads a QR code from a picture picked in the album and hands its text back to the caller
 * as the "result" extra. The tree holds no camera preview (no camera manager or view finder), so
 * the scan runs on the picked picture: ScanRunnable decodes it off the main thread and
 * CaptureHandler brings the text back to handleDecode.
 */
public class MipcaActivityCapture extends CommonBaseActivity implements View.OnClickListener {

	private static final int REQUEST_PICK_PICTURE = 100;

	Handler handler = new CaptureHandler(this);
	RefreshLoadingDialog progressDialog;
	/** Path of the picture being scanned. */
	String scanData;
	/** The picture being scanned, as decoded for the scan. */
	Bitmap scanBitmap;
	private MediaPlayer beepPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mipca_capture);
		findViewById(R.id.title_left_iv).setOnClickListener(this);
		((TextView) findViewById(R.id.title_mid_tv)).setText("扫一扫");
		findViewById(R.id.capture_album_tv).setOnClickListener(this);
		progressDialog = new RefreshLoadingDialog(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_iv:
			finish();
			break;
		case R.id.capture_album_tv:
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(intent, REQUEST_PICK_PICTURE);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, or a result with no data URI, is ignored and leaves the screen as it
		// was.
		if (requestCode == REQUEST_PICK_PICTURE && resultCode == RESULT_OK && data != null && data.getData() != null) {
			// scanData is set before the thread starts, so ScanRunnable can read the path through
			// this activity.
			scanData = picturePath(data.getData());
			progressDialog.show();
			new Thread(new ScanRunnable(this)).start();
		}
	}

	private String picturePath(Uri uri) {
		// The URI's own path is the fallback when the resolver returns no cursor or no row; for a
		// media URI the DATA column gives the file path.
		String path = uri.getPath();
		Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			}
			// The cursor is closed whether or not a row was found.
			cursor.close();
		}
		return path;
	}

	/**
	 * Decodes the QR code in the picture at path; null when the picture can't be read or holds
	 * no code.
	 */
	Result decodeFrame(String path) {
		if (path == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass only reads the picture's size and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// Pictures are scaled down to about 800 pixels on the long side, enough for a code.
		int sampleSize = Math.max(options.outWidth, options.outHeight) / 800;
		options.inSampleSize = sampleSize > 1 ? sampleSize : 1;
		options.inJustDecodeBounds = false;
		scanBitmap = BitmapFactory.decodeFile(path, options);
		// An unreadable file gives null here, and the scan ends with null.
		if (scanBitmap == null) {
			return null;
		}
		int width = scanBitmap.getWidth();
		int height = scanBitmap.getHeight();
		int[] pixels = new int[width * height];
		// Fills the array with one ARGB int per pixel, which RGBLuminanceSource turns into
		// brightness values for the reader.
		scanBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
		hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
		// TRY_HARDER spends more time searching for a code, and CHARACTER_SET decodes its bytes as
		// UTF-8.
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		try {
			return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
					new RGBLuminanceSource(width, height, pixels))), hints);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Beeps and returns the scanned text to the caller.
	 */
	void handleDecode(String resultString, Bitmap barcode) {
		// The beep sounds before the empty check, so it plays even for a failed scan.
		playBeep();
		if (resultString == null || resultString.length() == 0) {
			Toast.makeText(this, "Scan failed!", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent resultIntent = new Intent();
		Bundle bundle = new Bundle();
		// The caller reads the text from the "result" extra of the returned Intent.
		bundle.putString("result", resultString);
		resultIntent.putExtras(bundle);
		setResult(RESULT_OK, resultIntent);
		finish();
	}

	private void playBeep() {
		// The player is created on first use and then reused; if create returns null there is no
		// beep, and the scan result is still handled.
		if (beepPlayer == null) {
			beepPlayer = MediaPlayer.create(this, R.raw.sent_message);
			if (beepPlayer == null) {
				return;
			}
			beepPlayer.setOnCompletionListener(new BeepCompletionListener(this));
		}
		beepPlayer.start();
	}

	@Override
	protected void onDestroy() {
		if (beepPlayer != null) {
			// Releasing frees the player's native resources once the screen is gone.
			beepPlayer.release();
		}
		super.onDestroy();
	}
}
