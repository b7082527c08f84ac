/*
 * Hosts one search hub whose layout and embedded fragment depend on the integer iSearchKey extra
 * (1, 2 or 3, defaulting to 1), which onCreate reads before initViews shows or hides the action
 * rows. Clicks on those rows open follow-up screens, either directly or with
 * startActivityForResult for the industry and area pickers and for the image source chosen in
 * pickDialog. The dialog's left button captures a photo into imageFile and its right button opens
 * the gallery, each after a permission check. onActivityResult then forwards the picture path and
 * the search type to CropImgActivity. Picker answers are dispatched on result codes 6666 and 8888
 * to list screens.
 */
package com.tornerio.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.tornerio.dialog.ButtonClickListener;
import com.tornerio.dialog.EditDialog;
import com.tornerio.permissions.AppPermissions;
import com.tornerio.permissions.AppPermissions.PermissionCallbacks;
import com.tornerio.permissions.PermissionRequest;
import com.tornerio.ui.fragment.SearchBaseFragment;
import com.tornerio.ui.fragment.SearchByCompanyFragment;
import com.tornerio.ui.fragment.SearchByProductFragment;
import com.tornerio.ui.fragment.SearchContactsFragment;
import com.tornerio.utils.AppHelper;
import com.tornerio.view.DampView;
import com.tornerio.view.SoleImageView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.Constant;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.StringUtils;

import java.io.File;
import java.util.List;

public class SearchByCompanyOrProductOrContasctsActivity extends CommonBaseActivity
		implements View.OnClickListener, ButtonClickListener, PermissionCallbacks {
	private SearchBaseFragment searchFragment;
	/**
	 * 1, 2 or 3 selects the company, product or contacts setup in initViews, and every later
	 * branch in this class tests the same three values.
	 */
	private int searchType;
	private ImageView backIcon;
	private TextView titleText;
	private TextView searchText;
	private LinearLayout sectionCompanyLayout;
	private LinearLayout nearbyCompanyLayout;
	private LinearLayout areaScreenLayout;

	private TextView takePictureName;
	private TextView nearbyCompanyName;
	private TextView sectionCompanyName;
	private Spinner productSpinner;
	private SoleImageView headerImage;
	private LinearLayout takePictureLayout;
	private LinearLayout industryScreenLayout;
	private LinearLayout addProductLayout;
	private ImageView takePictureIcon;
	private ImageView nearbyCompanyIcon;
	private ImageView sectionCompanyIcon;
	private EditDialog pickDialog;
	/**
	 * Target file of the camera capture: set in onLeftClick, written out in onSaveInstanceState
	 * and read back in onCreate, so the result for request 1 can still name the file after the
	 * activity is recreated.
	 */
	private File imageFile;
	private DampView dampView;
	/**
	 * Fixed label for each search type, set in initViews; startKeywordSearch sends it as the
	 * "keywords" extra.
	 */
	private String categoryName;
	/**
	 * Both industry ids come from the last 6666 result and are handed back to MyMultiActivity on
	 * the next industry pick; they are null until such a result arrives.
	 */
	private String bigIndustryId;
	private String midIndustryId;

	/**
	 * While true, onClick ignores every click; this class only sets it to true, in onRightClick
	 * just before the gallery opens.
	 */
	public boolean picking = false;
	/**
	 * Receives message 12 eight hundred milliseconds after each onResume.
	 */
	private Handler delayHandler = new SearchProductHandler(this);

	/**
	 * Must run after searchType is read. It binds the views, routes their clicks to this activity
	 * and prepares the image-source dialog, then picks the per-type fragment and visible rows and
	 * places that fragment in fragment_container.
	 */
	private void initViews() {
		dampView = (DampView) findViewById(R.id.dampview);
		backIcon = (ImageView) findViewById(R.id.title_left_iv);
		backIcon.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.title_mid_tv);
		sectionCompanyLayout = (LinearLayout) findViewById(R.id.section_company_layout);
		nearbyCompanyLayout = (LinearLayout) findViewById(R.id.nearby_company_layout);
		industryScreenLayout = (LinearLayout) findViewById(R.id.industry_screen_layout);
		areaScreenLayout = (LinearLayout) findViewById(R.id.area_screen_layout);
		addProductLayout = (LinearLayout) findViewById(R.id.ll_add_product);
		takePictureLayout = (LinearLayout) findViewById(R.id.ll_take_picture);

		sectionCompanyLayout.setOnClickListener(this);
		nearbyCompanyLayout.setOnClickListener(this);
		industryScreenLayout.setOnClickListener(this);
		areaScreenLayout.setOnClickListener(this);
		takePictureLayout.setOnClickListener(this);
		addProductLayout.setOnClickListener(this);

		// The dialog's two buttons reach onLeftClick (camera) and onRightClick (gallery) through
		// setListener.
		pickDialog = new EditDialog(this);
		pickDialog.setListener(this);
		pickDialog.setTitle("选择");
		pickDialog.setMessage("选择图片方式");
		pickDialog.setButtonTexts("拍照", "相册");

		takePictureIcon = (ImageView) findViewById(R.id.riv_take_picture);
		takePictureName = (TextView) findViewById(R.id.riv_take_picture_name);
		nearbyCompanyIcon = (ImageView) findViewById(R.id.nearby_company_iv);
		nearbyCompanyName = (TextView) findViewById(R.id.nearby_company_iv_name);
		sectionCompanyIcon = (ImageView) findViewById(R.id.section_company_iv);
		sectionCompanyName = (TextView) findViewById(R.id.section_company_iv_name);
		productSpinner = (Spinner) findViewById(R.id.spinner_add_product_content);

		searchText = (TextView) findViewById(R.id.tv_search_text);
		headerImage = (SoleImageView) findViewById(R.id.search_layout_header_image);

		// Type 1 keeps only the nearby and take-picture rows visible. Type 3 shows the area row
		// and leaves the take-picture and industry rows as the layout inflated them. Type 2 shows
		// the add-product, take-picture and industry rows. Any other value leaves searchFragment
		// and categoryName null.
		if (searchType == 1) {
			categoryName = "企业";
			titleText.setText(R.string.find_competive);
			productSpinner.setVisibility(View.GONE);

			searchFragment = new SearchByCompanyFragment();

			addProductLayout.setVisibility(View.GONE);
			sectionCompanyLayout.setVisibility(View.GONE);
			nearbyCompanyLayout.setVisibility(View.VISIBLE);
			areaScreenLayout.setVisibility(View.GONE);
			takePictureLayout.setVisibility(View.VISIBLE);
			industryScreenLayout.setVisibility(View.GONE);

			searchText.setText(R.string.please_enter_name_or_number);
		} else if (searchType == 3) {
			categoryName = "人脉";
			searchText.setText(R.string.search_rm_txt);
			titleText.setText(R.string.bus_contascts);
			productSpinner.setVisibility(View.GONE);

			searchFragment = new SearchContactsFragment();

			nearbyCompanyLayout.setVisibility(View.GONE);
			areaScreenLayout.setVisibility(View.VISIBLE);
			sectionCompanyLayout.setVisibility(View.GONE);
			addProductLayout.setVisibility(View.GONE);
		} else if (searchType == 2) {
			categoryName = "产品";
			sectionCompanyLayout.setVisibility(View.GONE);
			nearbyCompanyLayout.setVisibility(View.GONE);
			nearbyCompanyName.setText(R.string.nearby_product_text);
			areaScreenLayout.setVisibility(View.GONE);
			addProductLayout.setVisibility(View.VISIBLE);
			takePictureLayout.setVisibility(View.VISIBLE);
			industryScreenLayout.setVisibility(View.VISIBLE);
			productSpinner.setVisibility(View.GONE);

			searchFragment = new SearchByProductFragment();
			titleText.setText(R.string.shangqing);
		}

		searchText.setOnClickListener(this);
		AppHelper.replaceFragment(R.id.fragment_container, this, searchFragment);
	}

	/**
	 * Opens SearchByKeywordResultActivity with the current type's label under "keywords" (for
	 * example "企业" for type 1) and the type under "iSearchKey"; that screen reads both in its
	 * onCreate.
	 */
	private void startKeywordSearch(String keywords) {
		Intent intent = new Intent();
		intent.setClass(this, SearchByKeywordResultActivity.class);
		intent.putExtra("keywords", categoryName);
		intent.putExtra("iSearchKey", searchType);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 is the camera capture started in onLeftClick, and request 2 is the gallery
		// pick started in onRightClick.
		switch (requestCode) {
		case 1:
			// Any result other than cancelled, not only RESULT_OK, goes on to cropping the file
			// named by imageFile.
			if (resultCode != Activity.RESULT_CANCELED) {
				try {
					// Normally set by onLeftClick before capture and kept across recreation. If it
					// is missing, a fresh UUID path is made, and that file holds no captured image.
					if (imageFile == null)
						imageFile = new File(Constant.CACHE_DIR + "/" + StringUtils.getUUID());
					Intent intent = new Intent();
					intent.setClass(this, CropImgActivity.class);
					intent.putExtra("imgPath", imageFile.getAbsolutePath());
					intent.putExtra("iSearchKey", searchType);
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case 2:
			if (resultCode == Activity.RESULT_OK) {
				if (null != data) {
					Uri uri = data.getData();
					String[] proj = { MediaStore.Images.Media.DATA };
					Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
					// When the provider returns a row, its DATA column supplies the file path;
					// otherwise the uri's own path is sent to the crop screen.
					if (cursor != null && cursor.moveToFirst()) {
						int columnIndex = cursor.getColumnIndex(proj[0]);
						String imgPath = cursor.getString(columnIndex); // 图片在的SD卡中的绝对路径
						cursor.close();
						Intent intent = new Intent();
						intent.setClass(this, CropImgActivity.class);
						intent.putExtra("imgPath", imgPath);
						intent.putExtra("iSearchKey", searchType);
						startActivity(intent);
					} else {
						Intent intent = new Intent();
						intent.setClass(this, CropImgActivity.class);
						intent.putExtra("imgPath", uri.getPath());
						intent.putExtra("iSearchKey", searchType);
						startActivity(intent);
					}
				}
			}
			break;
		}
		// This switch is keyed on the result code, not the request code, so these cases run for
		// any child that returns 6666 or 8888, whatever request started it.
		switch (resultCode) {

		case 6666:
			Intent newIntent = new Intent();
			String categoryName = data.getStringExtra("MidIndustryName");
			midIndustryId = data.getStringExtra("MidIndustryID");
			bigIndustryId = data.getStringExtra("BigIndustryId");
			// Names longer than four characters are cut to their first four; a six-character name
			// keeps characters 0 to 3.
			if (categoryName.length() > 4) {
				categoryName = categoryName.substring(0, 4);
			}
			// Type 1 sends only the mid industry id. Type 2 parses that id with Integer.valueOf,
			// which throws NumberFormatException if it is not a decimal integer. Type 3 sends the
			// name and both ids.
			if (searchType == 1) {
				newIntent.setClass(this, SearchAllTypeCompanyActivity.class);
				newIntent.putExtra("IndustryId", midIndustryId);
			} else if (searchType == 2) {
				newIntent.setClass(this, SoleProductListActivity.class);
				newIntent.putExtra("keywords", categoryName);
				newIntent.putExtra("mID", Integer.valueOf(midIndustryId));
				newIntent.putExtra("flag", 1);
			} else if (searchType == 3) {
				newIntent.setClass(this, SearchAllTypeContantsActivity.class);
				newIntent.putExtra("IndustryName", categoryName);
				newIntent.putExtra("IndustryId", midIndustryId);
				newIntent.putExtra("BigIndustryId", bigIndustryId);
			}
			startActivity(newIntent);

			break;
		case 8888:
			String area = data.getStringExtra("AreaName");
			String areaId = data.getStringExtra("AreaID");

			if ("全国".equals(area)) {
				area = "";
				areaId = "";
			}
			Intent intent = new Intent(this, SearchAllTypeContantsActivity.class);
			intent.putExtra("areaName", area);
			intent.putExtra("AreaId", areaId);
			startActivity(intent);
			break;
		}

	}

	@Override
	public void onClick(View v) {
		// Every click is dropped while picking is true.
		if (!picking) {
			switch (v.getId()) {
			case R.id.title_left_iv:
				finish();
				break;
			case R.id.tv_search_text:
				if (searchType == 3) {
					Intent intent = new Intent(this, ContactHistoryActivity.class);
					startActivity(intent);
				} else {
					String keywords = searchText.getText().toString().trim();
					startKeywordSearch(keywords);
				}
				break;
			case R.id.ll_take_picture:
				// Photo search requires login only for types 1 and 3; type 2 opens the dialog
				// without logging in.
				if (!MChatApplication.getInstance().isLogin && (searchType == 1 || searchType == 3)) {
					AppHelper.showDefaultLoginDialog(this);
				} else {
					pickDialog.show();
				}
				break;
			case R.id.ll_add_product:
				if (MChatApplication.getInstance().isLogin) {
					Intent intent1 = new Intent(this, ProductCategoryActivity.class);
					startActivity(intent1);
				} else {
					AppHelper.showDefaultLoginDialog(this);
				}
				break;
			case R.id.nearby_company_layout:
				Intent intent = new Intent(this, NearbyCompaniesActivity.class);
				intent.putExtra("iSearchKey", searchType);
				startActivity(intent);
				break;
			case R.id.section_company_layout:
				intent = new Intent(this, SectionSearchActivity.class);
				startActivity(intent);
				break;
			case R.id.industry_screen_layout:
				// Both pickers are started with request 7777, but this class handles their answers
				// only through the result-code switch in onActivityResult.
				if (searchType == 1) {
					startActivityForResult(new Intent(this, SkyEyeIndustyActivity.class), 7777);
				} else {
					Intent intent1 = new Intent(this, MyMultiActivity.class);

					intent1.putExtra("BigIndustryId", bigIndustryId);
					intent1.putExtra("MidIndustryId", midIndustryId);
					startActivityForResult(intent1, 7777);
				}
				break;
			case R.id.area_screen_layout:
				intent = new Intent(this, City_ListView_Activity.class);
				if (searchType == 1) {
					intent.putExtra("from", 0);
				}
				startActivityForResult(intent, 0);
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_by_compay_or_product_layout);
		// Defaults to 1 when the extra is absent.
		searchType = this.getIntent().getIntExtra("iSearchKey", 1);
		// Restores the capture target so a result for request 1 that arrives after recreation uses
		// the same path.
		if (savedInstanceState != null && savedInstanceState.getString("imageFile") != null)
			imageFile = new File(savedInstanceState.getString("imageFile"));
		initViews();
		AppHelper.replaceFragment(R.id.fragment_container, this, searchFragment);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (imageFile != null)
			outState.putString("imageFile", imageFile.getAbsolutePath());
	}

	@PermissionRequest(requestCode = 1)
	@Override
	public void onLeftClick() {
		// With camera permission, it creates a new random file name under the cache directory,
		// passes it as EXTRA_OUTPUT and starts the capture as request 1. Without permission, it
		// asks for it under code 1, the same code as the annotation.
		if (AppPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
			if (pickDialog != null && pickDialog.isShowing())
				pickDialog.dismiss();
			imageFile = new File(Constant.CACHE_DIR + "/" + StringUtils.getUUID());
			Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intentFromCapture.putExtra("orientation", 0);
			intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
			startActivityForResult(intentFromCapture, 1);
		} else {
			AppPermissions.requestPermissions(this, "是否允许访问摄像头", 1, new String[] { Manifest.permission.CAMERA });
		}

	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
		// Shows one dialog for each denied camera or storage permission; any other permission in
		// the list is ignored.
		for (String s : perms) {
			if (s.equals(Manifest.permission.CAMERA)) {
				AppHelper.showPermissionDialog((Context) this, getString(R.string.camera_permissions));
			} else if (s.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				AppHelper.showPermissionDialog((Context) this, "存储空间");
			}
		}

	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Passes the system's answer to AppPermissions, with this activity as the callbacks
		// object.
		AppPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Sent again on every resume, so each return to this screen queues another message 12.
		delayHandler.sendEmptyMessageDelayed(12, 800);
	}

	@PermissionRequest(requestCode = 132)
	@Override
	public void onRightClick() {
		// The dialog closes before the permission check. onLeftClick, by contrast, dismisses it
		// only once the camera permission is held.
		if (pickDialog != null && pickDialog.isShowing())
			pickDialog.dismiss();
		if (AppPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			// Set before the gallery opens, so clicks on this screen are ignored while the pick is
			// in progress.
			picking = true;
			Intent albumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(albumIntent, 2);
		} else
			AppPermissions.requestPermissions(this, "需要保存图片到SD卡,是否允许", 132,
					new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE });

	}

}
