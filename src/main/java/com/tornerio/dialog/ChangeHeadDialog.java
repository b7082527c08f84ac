/*
 * Runs as a dialog-style activity where the user picks a new head image or background image, from
 * the camera or the gallery, and sends it to an upload service. The camera and picture buttons
 * start an outside activity: request code 1 or 9 in head mode, 2 or 10 in background mode.
 * onActivityResult then either starts a crop for codes 1 and 9, or uploads for codes 2, 10 and 11.
 * uploadImage configures HttpPostFormService, starts it, returns result code 10 with the image
 * path and mode, and finishes. isHeadMode decides every request code and upload target, and
 * cameraFile is kept across recreation through the saved instance state.
 */
package com.tornerio.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.permissions.AppPermissions;
import com.tornerio.permissions.PermissionRequest;
import com.tornerio.service.HttpPostFormService;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.Constant;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.AppTools;
import com.galvanix.ichat.util.BitmapUtil;
import com.galvanix.ichat.util.FileUtil;
import com.galvanix.ichat.util.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChangeHeadDialog extends Activity implements
		View.OnClickListener, AppPermissions.PermissionCallbacks {

	private TextView headLabel;
	private TextView backgroundLabel;
	private TextView dividerLine;
	private TextView picButton;
	private TextView cameraButton;
	/** record whether the head image (rather than the background) is changed */
	private boolean isHeadMode = true;
	private ImageView headChoose;
	private ImageView backgroundChoose;
	private RelativeLayout headRow;
	private RelativeLayout backgroundRow;
	/**
	 * Output file given to the camera; it is saved in onSaveInstanceState and restored in onCreate
	 * so the result handler can still locate the photo.
	 */
	private File cameraFile;

	private String croppedPath;

	/**
	 * The intent that launched this activity, reused as the result intent, so the extras added in
	 * uploadImage go back to the caller along with the original ones.
	 */
	private Intent launchIntent;
	/**
	 * Targets HttpPostFormService; set up in onCreate and started only from uploadImage.
	 */
	private Intent serviceIntent;

	private File croppedFile;
	/**
	 * Passed to every HttpPostFormService.configure call as the handler argument.
	 */
	private Handler handler = new ChangeHeadHandler(this);

	/**
	 * Builds the form for the current mode and points the upload service at the matching URL, with
	 * configure called before startService in both branches; it then returns the path and mode to
	 * the caller and closes the dialog. A null imagePath throws a NullPointerException at the
	 * length check.
	 */
	private void uploadImage(String imagePath) {
		Map<String, String> form = new HashMap<String, String>();

		if (isHeadMode) {
			// Head mode sends the ctl03 field and a HeadImg file part to HEAD_IMAGE_UPLOAD, while
			// background mode sends Button1 and BgImgUrl to BACKGROUND_UPLOAD.
			form.put(
					"__VIEWSTATE",
					"TePwp9f5nwXOASnpMw8ob48Kmmks1m1T5onmn9UFnF4z+Aj4QMkXVpD1T+bas00PaPGxG2jijlnVWOflO8gfGNj1b9bcAwwPEjkhO8agLwqirWJhJnlhvg==");
			form.put("UserCustomerId", UserSession.getInstance().userCustomerId);
			form.put("ctl03", "Submit");
			form.put("UserKey", MChatApplication.getInstance().UserKey);

			Map<String, String> fileMap = new HashMap<String, String>();
			// When imagePath is empty, the HeadImg entry is still added with an empty value, so
			// the part name is always in the map.
			if (imagePath.length() > 0) {
				fileMap.put("HeadImg", imagePath);
			} else {
				fileMap.put("HeadImg", "");
			}
			launchIntent.putExtra("imagePath", imagePath);
			// The mode goes back as the string "1" or "0", not as a boolean.
			launchIntent.putExtra("isHeadImg", "1");
			HttpPostFormService.configure(ApiUrls.HEAD_IMAGE_UPLOAD, form, fileMap, this, handler);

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
		startService(serviceIntent);
		// Result code 10 is a custom value rather than RESULT_OK, so the caller must test for 10
		// to read imagePath and isHeadImg.
		setResult(10, launchIntent);
		finish();

	}

	@PermissionRequest(requestCode = 1)
	public void openCamera() {
		// Without camera permission, the permission is requested with code 1, the same code as the
		// annotation, and no photo is taken during this call.
		boolean isOHavePermission = AppPermissions.hasPermissions(this, Manifest.permission.CAMERA); // 返回，有无权限
		if (isOHavePermission) {//如果有权限，执行程序 ，否则跳到else权限
			// define the file-name to save photo taken by Camera activity
			cameraFile = new File(Constant.CACHE_DIR + "/"
					+ StringUtils.getUUID());

			// create Intent to take a picture and return control to the calling
			// application
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra("orientation", 0);
			// The camera writes the full photo to cameraFile through a file URI, so the result
			// data is not read for codes 1 and 2.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
			if (isHeadMode) {
				startActivityForResult(intent, 1);// click headImage,start to
													// take a head photo
			} else {
				startActivityForResult(intent, 2);// click the background image,
													// start to take a background
													// photo
			}
		} else {//如果没权限
			AppPermissions.requestPermissions(this, "是否允许访问摄像头", 1,
					new String[] { Manifest.permission.CAMERA }); // 动态申请权限
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Any result other than OK, such as a cancelled camera or picker, closes the dialog
		// without uploading.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// If the activity was recreated while the camera was open, cameraFile comes back from
			// the saved state; if it is still null, a new UUID name points at a file the camera
			// never wrote to.
			case 1: {// result code for photo which is taken by camera for head
						// image
				if (cameraFile == null) {
					cameraFile = new File(Constant.CACHE_DIR + "/"
							+ StringUtils.getUUID());
				}
				// Rebuilds the path from CACHE_DIR and the file name, which matches cameraFile
				// because openCamera creates it directly under CACHE_DIR.
				String path = Constant.CACHE_DIR + "/"
						+ cameraFile.getName();

				AppTools.startPhotoZoom(this, Uri.fromFile(new File(path)));

				break;
			}

			case 2:// result code for photo which is taken by camera for
					// background image

				try {
					if (cameraFile == null) {
						cameraFile = new File(Constant.CACHE_DIR + "/"
								+ StringUtils.getUUID());
					}

					// Background photos are not cropped: the camera file is compressed into a new
					// UUID-named .jpg in the cache, and that copy is uploaded. Any exception is
					// printed, and the dialog stays open.
					Bitmap bitmap = BitmapUtil.compressBitmap(cameraFile
							.getAbsolutePath());
					String filename = Constant.CACHE_DIR + "/"
							+ StringUtils.getUUID() + ".jpg";

					File file = new File(filename);
					BitmapUtil.compressionAndSavePhoto(bitmap, file);
					uploadImage(file.getAbsolutePath());
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;

			case 9:// crop the image that is choosed by heading from local photo
					// selection
				AppTools.startPhotoZoom(this, data.getData());
				break;

			case 10:// uplaod the image that is choosed by background from local
					// photo selection
				Uri uri = data.getData();
				String path = "";
				// Turns the content URI into a file path through the MediaStore DATA column. If
				// that lookup throws, for example on a null cursor, the URI's own path is uploaded
				// instead.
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

				break;

			case 11:// upload photo in sd for head image
				// Takes the bitmap returned in the "data" extra, saves it as a UUID-named .jpg in
				// the cache and uploads that file. A missing intent or missing extras leave the
				// dialog open with nothing uploaded.
				if (data != null) {
					Bundle bundle = data.getExtras();
					if (bundle != null) {
						Bitmap bitmap = bundle.getParcelable("data");
						String filename = Constant.CACHE_DIR + "/"
								+ StringUtils.getUUID();
						// define the JPG type for the cropped photo
						String fileType = filename + ".jpg";
						/**
						 * use FileUtil.saveFile(fielName,bitmap) to save
						 * cropped photo
						 */
						croppedFile = FileUtil.saveFile(new File(fileType),
								bitmap);
						BitmapFactory.decodeFile(croppedFile
								.getAbsolutePath());
						croppedPath = croppedFile.getAbsolutePath();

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

	/**
	 * The two rows set isHeadMode and swap the icons so that the chosen row shows icon_020. They
	 * start nothing; they only decide the request code and upload target of the next camera or
	 * picture action.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.rl_change_headimg:// chose to change head image
			if (isHeadMode == false) {
				isHeadMode = true;
				headChoose.setBackgroundResource(R.drawable.icon_020);
				backgroundChoose.setBackgroundResource(R.drawable.icon_021);
			}

			break;

		case R.id.rl_change_background:// chose to change background image
			if (isHeadMode == true) {
				isHeadMode = false;
				headChoose.setBackgroundResource(R.drawable.icon_021);
				backgroundChoose.setBackgroundResource(R.drawable.icon_020);
			}

			break;

		case R.id.tv_camera:
			openCamera();

			break;

		case R.id.tv_pic:
			// get photo from sd card
			Intent intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// The gallery pick uses code 9 in head mode, which leads to a crop, and code 10 in
			// background mode, which uploads directly.
			if (isHeadMode) {
				startActivityForResult(intent, 9);// choosed from sdcard for
													// head photo
			} else {
				startActivityForResult(intent, 10);
			}
			break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the camera file path is kept; the restored File is rebuilt from that path in
		// onCreate.
		if (cameraFile != null) {
			outState.putString("cameraFile", cameraFile.getAbsolutePath());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null && savedInstanceState.getString("cameraFile") != null) {
			cameraFile = new File(savedInstanceState.getString("cameraFile"));
		}
		setContentView(R.layout.head_dialog_layout);

		serviceIntent = new Intent();
		serviceIntent.setClass(ChangeHeadDialog.this, HttpPostFormService.class);

		String fromHeadImage = getIntent().getStringExtra("fromHeadImg");

		headLabel = (TextView) findViewById(R.id.textView1);
		backgroundLabel = (TextView) findViewById(R.id.textView2);
		dividerLine = (TextView) findViewById(R.id.tv_divide_line);
		picButton = (TextView) findViewById(R.id.tv_pic);
		cameraButton = (TextView) findViewById(R.id.tv_camera);
		headChoose = (ImageView) findViewById(R.id.iv_heading_choose);
		backgroundChoose = (ImageView) findViewById(R.id.iv_background_choose);
		backgroundRow = (RelativeLayout) findViewById(R.id.rl_change_background);
		headRow = (RelativeLayout) findViewById(R.id.rl_change_headimg);
		// The default state is background mode with the head row hidden. The launch extra
		// fromHeadImg equal to "yes" switches to head mode and shows only the head row.
		headRow.setVisibility(View.GONE);
		headChoose.setBackgroundResource(R.drawable.icon_020);
		backgroundChoose.setBackgroundResource(R.drawable.icon_021);

		backgroundChoose.setVisibility(View.GONE);
		isHeadMode = false;

		backgroundRow.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
		picButton.setOnClickListener(this);

		if (fromHeadImage == null || !fromHeadImage.equals("yes")) {
			backgroundRow.setVisibility(View.VISIBLE);
			dividerLine.setVisibility(View.VISIBLE);
		} else {
			// opened from the head image: hide the background option and change the head image
			dividerLine.setVisibility(View.GONE);
			backgroundRow.setVisibility(View.GONE);
			headRow.setVisibility(View.VISIBLE);
			isHeadMode = true;
		}

		// Set at the end of onCreate. Every upload runs later from onActivityResult, so
		// uploadImage always finds this intent set.
		launchIntent = getIntent();
	}

	/**
	 * 接收申请结果，把结果转交给权限管理器
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults); // 执行父类方法
		// Passes the result to AppPermissions, which reports back through onPermissionsGranted or
		// onPermissionsDenied on this activity.
		AppPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this); // 转交权限管理器处理
	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) { // 允许授权

	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) { // 拒绝授权
		// A refused camera permission only shows the app's permission dialog with the
		// camera_permissions text; the activity stays open.
		AppHelper.showPermissionDialog((Context) this, this.getString(R.string.camera_permissions));
	}
}
