/*
 * Opens the gallery straight away, based on launch extras, and uploads the chosen image as a head
 * image, a store logo or a background, with no layout of its own. onCreate checks "headImage",
 * "backgroudImage" and "logo", then starts a pick with code 9 for head or logo, which goes to a
 * crop, or code 10 for background, which uploads directly. A result with code 11 carries a bitmap,
 * which is saved and uploaded. uploadImage picks the URL and form from isHeadMode and the "logo"
 * extra, starts HttpPostFormService unless the "url" extra equals "123", then always returns
 * result code 10 and finishes.
 */
package com.tornerio.dialog;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;

import com.tornerio.service.HttpPostFormService;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.Constant;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.AppTools;
import com.galvanix.ichat.util.FileUtil;
import com.galvanix.ichat.util.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ChangeHeadDialog2 extends Activity implements
		View.OnClickListener {

	/**
	 * record whether the head image (rather than the background) is changed
	 */
	private boolean isHeadMode = false;

	private String croppedPath;

	private Intent launchIntent;
	private Intent serviceIntent;

	private File croppedFile;
	private Handler handler = new ChangeHeadHandler2(this);
	
	/**
	 * Holds the "url" launch extra. It is only compared with "123" to decide whether the upload
	 * service is started, and is never used as an address.
	 */
	private String targetUrl = "";

	private void uploadImage(String imagePath) {
		Map<String, String> form = new HashMap<String, String>();

		if (isHeadMode) {

			Map<String, String> fileMap = new HashMap<String, String>();

			Intent intent = getIntent();

			// The logo case uses the same "logo" extra that onCreate checked, read again from the
			// launch intent. It posts methodData=ModifyStore with a "logo" file part to
			// storeApiUrl.
			String type = intent.getStringExtra("logo");
			if ("logo".equals(type)) {
				form.put("UserCustomerId", UserSession.getInstance().userCustomerId);
				form.put("UserKey", MChatApplication.getInstance().UserKey);
				form.put("methodData", "ModifyStore");
				if (imagePath.length() > 0) {
					fileMap.put("logo", imagePath);
				} else {
					fileMap.put("logo", "");
				}
				HttpPostFormService.configure(ApiUrls.storeApiUrl, form, fileMap, this,
						handler);

			} else {
				// The plain head upload sends only the user fields and a HeadImg part, with no
				// __VIEWSTATE, unlike the background branch.
				form.put("UserCustomerId", UserSession.getInstance().userCustomerId);
				form.put("UserKey", MChatApplication.getInstance().UserKey);

				if (imagePath.length() > 0) {
					fileMap.put("HeadImg", imagePath);
				} else {
					fileMap.put("HeadImg", "");
				}
				HttpPostFormService.configure(ApiUrls.HEAD_IMAGE_UPLOAD, form, fileMap, this, handler);
			}
			// Both head and logo uploads mark isHeadImg as "1".
			launchIntent.putExtra("imagePath", imagePath);
			launchIntent.putExtra("isHeadImg", "1");
		} else {
			form.put(
					"__VIEWSTATE",
					"TePwp9f5nwXOASnpMw8ob48Kmmks1m1T5onmn9UFnF4z+Aj4QMkXVpD1T+bas00PaPGxG2jijllWlw4IOahXB1P4wVpvxKgIB+b1sF7SU5CacAQ+AV68KA==");
			form.put("UserCustomerId", UserSession.getInstance().userCustomerId);
			form.put("Button1", "Submit");
			form.put("UserKey", MChatApplication.getInstance().UserKey);

			Map<String, String> fileMap = new HashMap<String, String>();
			if (imagePath.length() > 0) {
				fileMap.put("BgImgUrl", imagePath);
			} else {
				fileMap.put("BgImgUrl", "");
			}
			launchIntent.putExtra("imagePath", imagePath);
			launchIntent.putExtra("isHeadImg", "0");
			HttpPostFormService.configure(ApiUrls.BACKGROUND_UPLOAD, form, fileMap, this, handler);
		}
		// With targetUrl "123" the service is configured but not started, yet the caller still
		// receives result 10 with the path.
		if(!"123".equals(targetUrl))
		{
			startService(serviceIntent);
		}
		setResult(10, launchIntent);
		finish();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// A cancelled pick or crop closes the activity with nothing uploaded.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {

			case 9:// crop the image that is choosed by heading from local photo
					// selection
				AppTools.startPhotoZoom(this, data.getData());
				break;

			case 10:// uplaod the image that is choosed by background from local
					// photo selection
				if(data!=null){
					Uri uri = data.getData();
					String path = "";
					String[] proj = { MediaStore.Images.Media.DATA };
					Cursor actualimagecursor = getContentResolver().query(uri, proj, null, null,
							null);
					try {
						actualimagecursor.moveToFirst();
						path = actualimagecursor
								.getString(actualimagecursor.getColumnIndex(proj[0]));
						actualimagecursor.close();
						Logger.error("upload", "ExTRA_OUTPUT====" + path);
						uploadImage(path);
					} catch (Exception e) {
						e.printStackTrace();
						if (uri != null) {
							uploadImage(uri.getPath());
						}
	
					}
				}

				break;

			// Here any extension in the file name is replaced by ".jpg".
			case 11:// upload photo in sd for head image
				if (data != null) {
					Bundle bundle = data.getExtras();
					if (bundle != null) {
						Bitmap bitmap = bundle.getParcelable("data");
						String filename = Constant.CACHE_DIR + "/"
								+ StringUtils.getUUID();
						// define the JPG type for the cropped photo
						int dotIndex = filename.lastIndexOf(".");
						// Example: for cache/x.d/abc the last dot comes before the last slash, so
						// the name is kept whole and becomes cache/x.d/abc.jpg; for cache/abc.png
						// the dot follows the slash, which gives cache/abc.jpg.
						String fileType = (dotIndex > filename.lastIndexOf("/")
								? filename.substring(0, dotIndex) : filename) + ".jpg";
						/**
						 * use FileUtil.saveFile(fielName,bitmap) to save
						 * cropped photo
						 */
						croppedFile = FileUtil.saveFile(new File(fileType),
								bitmap);
						BitmapFactory.decodeFile(croppedFile
								.getAbsolutePath());
						croppedPath = croppedFile.getAbsolutePath();

						if (targetUrl != null && targetUrl.equals("123")) {
						}
						uploadImage(croppedPath);

					}

				}
				break;

			default:
				break;
			}
		} else {
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View view) {
		// textView1 only switches to head mode, while textView2 switches to background mode and
		// opens the gallery with code 10.
		switch (view.getId()) {
		case R.id.textView1:// chose to change head image
			isHeadMode = true;
			break;

		case R.id.textView2:// chose to change background image
			isHeadMode = false;
			Intent intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(intent, 10);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		serviceIntent = new Intent();
		serviceIntent.setClass(ChangeHeadDialog2.this, HttpPostFormService.class);

		// launchIntent and the local intent below are both the launch intent, so extras added in
		// uploadImage join the ones read here.
		launchIntent = getIntent();
		
		Intent intent = getIntent();
		
		String urlStr = intent.getStringExtra("url");
		if(urlStr!=null)
		  targetUrl = intent.getStringExtra("url");
		
		String headImg = getIntent().getStringExtra("headImage");
		String bakgImg = getIntent().getStringExtra("backgroudImage");
		String logo = getIntent().getStringExtra("logo");

		// Only the first match is used, checked in the order headImage, backgroudImage, logo. If
		// none match, no picker starts and the activity just stays open.
		if ("headImage".equals(headImg)) {
			isHeadMode = true;
			Intent intent1 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(intent1, 9);// choosed from sdcard for
			// head photo
		} else if ("backgroudImage".equals(bakgImg)) {
			isHeadMode = false;
			Intent intent1 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(intent1, 10);
		} else if ("logo".equals(logo)) {
			// A logo pick shares code 9 with the head image, so it is cropped too; uploadImage
			// tells the two apart by the "logo" extra.
			isHeadMode = true;
			Intent intent1 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(intent1, 9);// choosed from sdcard for
			// store logo
		}

	}

}
