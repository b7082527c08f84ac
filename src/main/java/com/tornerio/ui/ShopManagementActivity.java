/*
 * Store management screen. It shows the name, description, auth status and logo passed in as
 * launch extras. Each row opens a sub-screen with startActivityForResult, and onActivityResult
 * dispatches on the request code: 7777 name, 6666 description, 10 picked logo, 2 camera, 11 bitmap
 * in the "data" extra, 8888 template. Accepted changes update the local fields and the UserSession
 * singleton. A logo from case 11 is saved to the cache directory and uploaded through
 * HttpPostFormService, which is configured statically and then started via serviceIntent with
 * uploadHandler. Leaving returns result code 0x40 with isNameChange and storeLogo.
 */
package com.tornerio.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.dialog.ChangeHeadDialog2;
import com.tornerio.dialog.EditDialog;
import com.tornerio.image.ImageDisplayHelper;
import com.tornerio.permissions.AppPermissions;
import com.tornerio.permissions.PermissionRequest;
import com.tornerio.service.HttpPostFormService;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.tornerio.view.SoleImageView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.Constant;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.AppTools;
import com.galvanix.ichat.util.FileUtil;
import com.galvanix.ichat.util.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商铺管理界面
 */
public class ShopManagementActivity extends CommonBaseActivity implements AppPermissions.PermissionCallbacks,ActivityCompat.OnRequestPermissionsResultCallback,
		View.OnClickListener {

	private ImageView leftIcon;
	private SoleImageView shopIconView;
	private TextView titleText;
	private TextView shopNameText;
	
	private TextView authText;
	private TextView renovationText;
	private TextView shopDescText;
	/**
	 * Scratch holder for the latest string read from a sub-screen result.
	 */
	private String resultValue;
	private EditDialog changeHeadDialog;
	private String headImageUrl;
	/**
	 * Built in onCreate to target HttpPostFormService. uploadLogo starts it only after the service
	 * has been configured.
	 */
	private Intent serviceIntent;// 负责网络访问的服务

	private String storeName;
	private String storeUrl;
	private String storeIcon;
	private String storeCompanyDesc;
	private String storePrevUrl;// 预览地址
	private String templateId;// 模板id
	private Intent receivedIntent;
	/**
	 * Shown as-is in the auth row. Clicks on that row fall to the default branch of onClick.
	 */
	private String authInfo;// 认证状态信息

	/**
	 * Sent back as isNameChange in onBackPressed. Only a name result with data (7777) sets it.
	 */
	private boolean nameChanged =false;
	private boolean imageChanged =false;


	/**
	 * Capture target for takePhoto. onSaveInstanceState stores its absolute path, and onCreate
	 * restores it so case 2 still knows the file after the activity is recreated.
	 */
	private File cameraFile = null;
	private Handler uploadHandler = new ShopManagementHandler(this);

	private void initViews() {
		// Kept as a field because uploadLogo later writes imagePath and isHeadImg extras onto this
		// same intent.
		receivedIntent = getIntent();

		Intent receivedIntent = getIntent();

		storeName = receivedIntent.getStringExtra("storeName");
		storeIcon = receivedIntent.getStringExtra("storeIcon");
		storeCompanyDesc = receivedIntent.getStringExtra("storeCompanyDesc");
		storePrevUrl = receivedIntent.getStringExtra("storePrevUrl");
		storeUrl = receivedIntent.getStringExtra("storeUrl");
		templateId = receivedIntent.getStringExtra("templateID");
		authInfo = receivedIntent.getStringExtra("authInfo");


		leftIcon = (ImageView) findViewById(R.id.title_left_iv);
		titleText = (TextView) findViewById(R.id.title_mid_tv);
		titleText.setText(getString(R.string.shopmanager));

		shopNameText = (TextView) findViewById(R.id.shopName_txt);
		shopNameText.setText(storeName);
		shopDescText = (TextView) findViewById(R.id.shopDesc_txt);
		shopDescText.setText(storeCompanyDesc);

		authText = (TextView) findViewById(R.id.shopAto_txt);
		authText.setText(authInfo);


		shopIconView = (SoleImageView) findViewById(R.id.shopIcon_img);

		shopIconView.setImageUrl(storeIcon);

		renovationText = (TextView) findViewById(R.id.shopRenovation_txt);
		renovationText.setText("已启用");



		findViewById(R.id.shopName_linear).setOnClickListener(this);
		findViewById(R.id.shopDesc_linear).setOnClickListener(this);
		findViewById(R.id.shopAto_linear).setOnClickListener(this);
		findViewById(R.id.shopIcon_linear).setOnClickListener(this);
		findViewById(R.id.shopRenovation_linear).setOnClickListener(this);

		leftIcon.setOnClickListener(this);

	}

	/**
	 * _bitmap is a file path, not a bitmap, and must be non-null because length() is called on it.
	 * An empty path still sends a "logo" entry, as an empty string.
	 */
	private void uploadLogo(String _bitmap) {

		Map<String, String> param = new HashMap<String, String>();
		param.put("UserCustomerId", UserSession.getInstance().userCustomerId);
		param.put("UserKey",
				MChatApplication.getInstance().UserKey);
		param.put("methodData", "ModifyStore");
		Map<String, String> files = new HashMap<String, String>();
		if(_bitmap.length() > 0){
			files.put("logo", _bitmap);
		}else{
			files.put("logo", "");
		}

		// These extras go onto the activity's launch intent, not onto serviceIntent.
		receivedIntent.putExtra("imagePath", _bitmap);
		receivedIntent.putExtra("isHeadImg", "1");
		// configure hands over the URL, form params, file map, this context and uploadHandler. The
		// service is started only after that.
		HttpPostFormService.configure(ApiUrls.storeApiUrl,
				param, files, this,
				uploadHandler);
		// starting the service.
		startService(serviceIntent);



	}



	/**
	 * The requestCode 132 in the annotation matches the code passed to requestPermissions. If
	 * permission is held, the dialog is dismissed and ChangeHeadDialog2 opens under request 10.
	 * changeHeadDialog must already exist, which means the icon row was clicked first.
	 */
	@PermissionRequest(requestCode = 132)
	final void chooseFromStorage() {


			if (AppPermissions
					.hasPermissions(this,
							Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				changeHeadDialog.dismiss();
				Intent intent = new Intent(ShopManagementActivity.this,
						ChangeHeadDialog2.class);
				intent.putExtra("logo", "logo");
				startActivityForResult(intent, 10);
			}else {
				AppPermissions
						.requestPermissions(this,
								"需要保存图片到SD卡,是否允许",
								132,
								new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
			}

	}

	/**
	 * Request code 131 pairs with the camera permission request. If permission is granted, a
	 * UUID-named file is created in Constant.CACHE_DIR as EXTRA_OUTPUT and the camera opens under
	 * request 2. Otherwise the permission prompt is shown.
	 */
	@PermissionRequest(requestCode = 131)
	final void takePhoto() {
		if (AppPermissions.hasPermissions(
				this, Manifest.permission.CAMERA)) {
			changeHeadDialog.dismiss();
			cameraFile = new File(Constant.CACHE_DIR + "/"
					+ StringUtils.getUUID());
			Intent intent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra("orientation", 0);
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(cameraFile));
			startActivityForResult(intent, 2);
		}else {
			AppPermissions
					.requestPermissions(this,
							"需要使用摄像头进行拍照,是否允许",
							131,
							new String[]{Manifest.permission.CAMERA});
		}


	}

	/**
	 * 处理反馈信息.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 11:
				// 设置图片
				if (data != null) {
					imageChanged =true;
					Bundle extras = data.getExtras();
					if (extras != null) {
						Bitmap photo = extras.getParcelable("data");

						String fileName = Constant.CACHE_DIR + "/"
								+ StringUtils.getUUID();
						// Adds ".jpg" to the UUID name.
						fileName = fileName + ".jpg";

						File saved = FileUtil.saveFile(new File(fileName), photo);

						Bitmap bitmap = BitmapFactory.decodeFile(saved
								.getAbsolutePath());

						shopIconView.setImageBitmap(bitmap);
						String tmppath=saved.getAbsolutePath();

						UserSession.getInstance().storeLogo = "file://"+ tmppath;
						storeIcon = "file://"+ tmppath;
						uploadLogo(tmppath);

					}
				}
				break;
			case 2:
				if (resultCode != RESULT_OK) {
					break;
				}
				// cameraFile comes back from the saved state if the activity was recreated while
				// the camera was open; if it is still null, a fresh name points at a file the
				// camera never wrote.
				if (cameraFile == null) {
					cameraFile = new File(Constant.CACHE_DIR + "/"
							+ StringUtils.getUUID());
				}
				// Rebuilds the path from CACHE_DIR and the file name. This matches cameraFile's
				// path only when cameraFile lives directly in CACHE_DIR, which takePhoto
				// guarantees.
				String filePath = Constant.CACHE_DIR + "/"
						+ cameraFile.getName();
				// 裁剪
				AppTools.startPhotoZoom(this, Uri.fromFile(new File(
						filePath)));
				break;
			//修改了头像的返回
			case 10:
				// imageChanged is set even when no data came back.
				imageChanged =true;
				if(data != null && data.getStringExtra("imagePath")!=null){
					String imagePath = data.getStringExtra("imagePath");

					// When imagePath is present, isHeadImg must also be present, or trim() throws.
					// "1" decodes the file directly into the view. Any other value goes through
					// ImageDisplayHelper and also sets headImageUrl.
					if(data.getStringExtra("isHeadImg").trim().equals("1")){
						Bitmap bitmap = BitmapFactory.decodeFile(imagePath);

						shopIconView.setImageBitmap(bitmap);
						String urltemp = imagePath;
						UserSession.getInstance().storeLogo = "file://"
								+ urltemp;
						storeIcon = "file://"
								+ urltemp;
					}else{
						headImageUrl = "file://"+imagePath;
						storeIcon = "file://"
								+ imagePath;
						ImageDisplayHelper.displayIconImage("file://"+imagePath, shopIconView);
					}

				}

				break;
			case 6666:
				// 店铺描述
				if (data != null) {
					// The description arrives under the key "shopDesice". It is mirrored into
					// UserSession.storeDesc.
					resultValue = data.getStringExtra("shopDesice");
					storeCompanyDesc = resultValue;
					shopDescText.setText(storeCompanyDesc);
					UserSession.getInstance().storeDesc = storeCompanyDesc;
				}

				break;
			case 7777:
				// 店铺名称
				if (data != null) {
					resultValue = data.getStringExtra("shopName");

					Logger.info("msg", ">>>>>>>>>>>resultDate===" + resultValue);
					// The name is mirrored into UserSession.storeName, and nameChanged is set for
					// the result sent back on exit.
					storeName = resultValue;
					shopNameText.setText(storeName);
					UserSession.getInstance().storeName = storeName;
					nameChanged=true;
				}

				break;
			case 8888:
				//更换模板.
				//模板id.
				if (data != null) {
					resultValue = data.getStringExtra("rid");
					// The stored ID is passed as "shopId" the next time the renovation screen
					// opens.
					templateId = resultValue;
				}

				break;
			default:
				break;
		}
	}

	@Override
	public void onBackPressed() {
		final Intent intent = new Intent();
		intent.putExtra("isNameChange", nameChanged);
		intent.putExtra("storeLogo", storeIcon);
		// Finishes with custom result code 0x40 (64) instead of calling super. The title back icon
		// goes through this method too.
		setResult(0x40, intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.title_left_iv:
			onBackPressed();
			break;
		case R.id.shopName_linear://店铺名称
			intent = new Intent(this, UpdateShopActivity.class);
			intent.putExtra("type", "2");
			intent.putExtra("dateString", storeName);
			startActivityForResult(intent, 7777);
			break;
		case R.id.shopDesc_linear://店铺描述
			intent = new Intent(this, UpdateShopActivity.class);
			intent.putExtra("type", "");
			intent.putExtra("dateString", storeCompanyDesc);
			startActivityForResult(intent, 6666);
			break;
		case R.id.shopIcon_linear://店铺图标
			// A new dialog is built on every click, so chooseFromStorage and takePhoto dismiss the
			// latest instance.
			changeHeadDialog = new EditDialog(ShopManagementActivity.this);
			changeHeadDialog
					.setListener(new ShopManagementDialogListener(ShopManagementActivity.this));
			changeHeadDialog.setTitle(R.string.dialogtitle);
			changeHeadDialog.setMessage(getResources().getString(R.string.picturestyle));
			changeHeadDialog.setButtonTexts(getResources().getString(R.string.photograph), getResources()
					.getString(R.string.album));
			changeHeadDialog.show();
			break;
		case R.id.shopRenovation_linear://店铺装修
			intent = new Intent(this, ShopRenovationActivity.class);
			intent.putExtra("shopId", templateId);//模板类型id.
			// Started with startActivity, so no result from this launch reaches onActivityResult.
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (cameraFile != null) {
			outState.putString("cameraFile", cameraFile.getAbsolutePath());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// cameraFile is restored before initViews, so a camera result delivered after recreation
		// sees it.
		if (savedInstanceState != null && savedInstanceState.getString("cameraFile") != null) {
			cameraFile = new File(savedInstanceState.getString("cameraFile"));
		}
		setContentView(R.layout.shopmanagement_layout);
		serviceIntent = new Intent();
		serviceIntent.setClass(this, HttpPostFormService.class);
		initViews();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwards the result to AppPermissions, with this activity as the PermissionCallbacks
		// target.
		AppPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}
	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms)
	{

	}
	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms)
	{
		// Only the first denied permission is checked. Camera and storage each show a dialog with
		// their own label; any other permission, or an empty list, shows nothing.
		if (perms != null && perms.size() > 0){
			if(Manifest.permission.CAMERA.equals(perms.get(0))){

				AppHelper.showPermissionDialog((Context) this,"摄像头");

			}else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(perms.get(0))){
				AppHelper.showPermissionDialog((Context) this,"存储空间");

			}
		}
	}


}
