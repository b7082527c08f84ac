/*
 * Manages a seller's products on three ViewPager pages: on-sale products, off-shelf products and
 * categories. Each page has a tab label and a shared bottom bar, and the bar's labels, icons and
 * visibility change with the page and its mode. The fields currentPage, batchEditing and
 * categoryBatchMode hold shared state: a page switch sets currentPage and clears both modes, and
 * clicks and back presses read them to decide whether to act on a fragment, toggle a mode or
 * finish. A new category is named and given an image in ImageUploadDialog, checked in onConfirm
 * and posted by uploadSeries. A sort popup maps the chosen label to an order type for the current
 * product page.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.adapter.MyFragmentPagerAdapter;
import com.tornerio.bean.response.ProductCategoryResponse;
import com.tornerio.dialog.ButtonClickListener;
import com.tornerio.dialog.EditDialog;
import com.tornerio.dialog.ImageUploadDialog;
import com.tornerio.dialog.ProductCategoryDialog;
import com.tornerio.dialog.UploadCallback;
import com.tornerio.service.HttpPostFormService;
import com.tornerio.ui.fragment.ProductCategoryFragment;
import com.tornerio.ui.fragment.ProductSellingFragment;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.Constant;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.AppTools;
import com.galvanix.ichat.util.FileUtil;
import com.galvanix.ichat.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ProductManagerActivity  extends CommonBaseActivity implements OnClickListener,ButtonClickListener,UploadCallback{

	/**
	 * Tab labels; the selected tab is drawn red and the other two black.
	 */
	private TextView sellingTab;
	private TextView underShelfTab;
	private TextView categoryTab;

	/**
	 * Bottom-bar views whose text, icons and visibility are swapped by showAddProductBar,
	 * showAddCategoryBar, showClassifyBar and showFinishBar.
	 */
	private ImageView addNewIcon, batchManageIcon,selectAllIcon;
	private TextView addNewText, batchManageText;
	private LinearLayout addNewLayout, batchManageLayout;

	/**
	 * Both product pages use ProductSellingFragment, created with first argument 0 and 1, and sit
	 * at pager positions 0 and 1.
	 */
	ProductSellingFragment sellingFragment,underShelfFragment;
	ProductCategoryFragment categoryFragment;

	private ViewPager viewPager;
	private ArrayList<Fragment> pageFragments;

	/**
	 * Pager position, written only by MyOnPageChangeListener.onPageSelected; its default 0 matches
	 * the initial setCurrentItem(0).
	 */
	int currentPage;
	/**
	 * batchEditing is true while a product page is in selection mode, and categoryBatchMode while
	 * the category page is in edit mode; every page change resets both to false.
	 */
	public boolean categoryBatchMode,batchEditing,hasPendingChange;

	private RelativeLayout selectAllLayout;
	RelativeLayout sortLayout;

	PopupWindow sortPopup;

	/**
	 * When true, onActivityResult hands every result to categoryFragment instead of handling it
	 * here.
	 */
	public boolean isPhotoForCategory = false;
	private EditDialog photoSourceDialog;
	/**
	 * imagePath is the image picked for a new category and seriesName is its confirmed name;
	 * onCancel clears both to "".
	 */
	private String imagePath, seriesName;

	/**
	 * Path the camera writes to; it is saved and restored across activity recreation so the
	 * capture result can still find the photo.
	 */
	private File cameraFile = null;
	ImageUploadDialog categoryDialog;
	ProductCategoryDialog reclassifyDialog;
	ProductManagerActivity activity;
	String imageName;
	/**
	 * Passed to HttpPostFormService in uploadSeries to receive the upload result.
	 */
	public Handler uploadHandler = new ProductManagerHandler(this);



	/**
	 * Requests url as a string; the response goes to a CategorySaveCallback bound to this
	 * activity.
	 */
	final void loadCategoryData(String url){
		HttpExecutor.getInstance().requestString(url, new CategorySaveCallback(this));
	}

	/**
	 * Selection-mode bar: select-all is shown, the left button gets the given label ("下架" on page
	 * 0, "上架" on page 1), the right one reads "分类至", and both icons are hidden.
	 */
	private void showClassifyBar(String text){
		selectAllLayout.setVisibility(View.VISIBLE);
		addNewLayout.setVisibility(View.VISIBLE);

		addNewText.setText(text);
		batchManageText.setText("分类至");
		addNewIcon.setVisibility(View.GONE);
		batchManageIcon.setVisibility(View.GONE);
	}

	/**
	 * Compares the label with the three sort string resources: sales volume gives 2, stock gives
	 * 3, publish time gives 1, and null or any other text gives -1. For example, a label equal to
	 * R.string.sort_stock returns 3.
	 */
	final int sortTypeOf(String sort){
		int type = -1;
		if(sort!=null && sort.equals(getResources().getString(R.string.sort_sale_volume))){
			type = 2;
		}else if(sort != null && sort.equals(getResources().getString(R.string.sort_stock))){
			type = 3;
		}else if(sort !=null && sort.equals(getResources().getString(R.string.sort_publish_time))){
			type = 1;
		}
		return type;
	}
	
	/**
	 * Every tab, title and bar click is routed to onClick. photoSourceDialog offers photograph or
	 * album, and its listener is this activity: onLeftClick starts the camera and onRightClick the
	 * album picker.
	 */
	private void initViews(){
		findViewById(R.id.title_left_iv).setOnClickListener(this);
		((TextView)findViewById(R.id.title_mid_tv)).setText("商品管理");

		ImageView imageView = (ImageView) findViewById(R.id.image_right_search);
		imageView.setImageResource(R.drawable.product_manage_search_icon_white);
		imageView.setVisibility(View.VISIBLE);
		imageView.setOnClickListener(this);

		sellingTab = (TextView) findViewById(R.id.product_manage_selling_tv);
		sellingTab.setOnClickListener(this);

		underShelfTab = (TextView) findViewById(R.id.product_manage_under_shelf_tv);
		underShelfTab.setOnClickListener(this);

		categoryTab = (TextView) findViewById(R.id.product_manage_category_tv);
		categoryTab.setOnClickListener(this);
		//商品排序
		sortLayout  = (RelativeLayout)findViewById(R.id.product_manage_sort_layout);
		sortLayout.setOnClickListener(this);
		addNewText = (TextView) findViewById(R.id.product_manage_add_new_product_tv);
		batchManageText = (TextView) findViewById(R.id.product_manage_batch_manage_tv);
		addNewIcon = (ImageView) findViewById(R.id.product_manage_add_new_product_iv);
		batchManageIcon = (ImageView) findViewById(R.id.product_manage_batch_manage_iv);
		selectAllIcon = (ImageView) findViewById(R.id.product_manage_select_all_iv);
		selectAllLayout =  (RelativeLayout)findViewById(R.id.product_manage_select_all_layout);
		selectAllLayout.setOnClickListener(this);
		addNewLayout = (LinearLayout) findViewById(R.id.product_manage_add_new_product_layout);
		batchManageLayout = (LinearLayout) findViewById(R.id.product_manage_batch_manage_layout);
		addNewLayout.setOnClickListener(this);
		batchManageLayout.setOnClickListener(this);

		photoSourceDialog = new EditDialog(this);
		photoSourceDialog.setListener(this);
		photoSourceDialog.setTitle(R.string.dialogtitle);
		photoSourceDialog.setMessage(getResources().getString(R.string.picturestyle));
		photoSourceDialog.setButtonTexts(getResources().getString(R.string.photograph), getResources().getString(R.string.album));
	}

	private void initData(){
		setupViewPager();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only a pending camera path is saved; the activity restores it in onCreate.
		if (cameraFile != null) {
			outState.putString("cameraFile", cameraFile.getAbsolutePath());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restored before the views are built, so a camera result delivered to a recreated
		// activity still has its file.
		if (savedInstanceState != null && savedInstanceState.getString("cameraFile") != null) {
			cameraFile = new File(savedInstanceState.getString("cameraFile"));
		}
		this.setContentView(R.layout.activity_product_manage_layout);
		// Kept as the Context for Toasts shown from the click and confirm handlers.
		activity = this;
		initViews();
		initData();
	}

	/**
	 * Sends the series name, customer id and user key as form fields and the image path as the
	 * "SeriesImage" file part. The started Intent carries no extras, so everything reaches the
	 * service through the static configure call, which must run before startService.
	 */
	private void uploadSeries(String imgPath) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("ProductSeriesName", seriesName);
		params.put("UserCustomerId", UserSession.getInstance().userCustomerId);
		params.put("UserKey", MChatApplication.getInstance().UserKey);
		// Insertion order is kept for the file parts.
		Map<String, String> convertFileMap = new LinkedHashMap<String, String>();
		convertFileMap.put("SeriesImage", imgPath);
		// the user key is masked so it never reaches the log
		Map<String, String> loggedParams = new HashMap<String, String>(params);
		loggedParams.put("UserKey", "***");
		Logger.info("Lena", "params ========" + loggedParams);
		Logger.info("Lena", "convertFileMap======" + convertFileMap);
		HttpPostFormService.configure(ApiUrls.ADD_PRODUCT_SERIES_URL,
				params,
				convertFileMap,
				this,
				uploadHandler);
		startService(new Intent(this, HttpPostFormService.class));
	}
	
	/**
	 * A fresh dialog is built for every show, with its listener bound to this activity.
	 */
	private void createReclassifyDialog(){
		reclassifyDialog = new ProductCategoryDialog(this);
		reclassifyDialog.setListener(new ProductManagerDialogListener(this));
	}
	

	final void highlightSellingTab(){
		sellingTab.setTextColor(Color.RED);
		underShelfTab.setTextColor(Color.BLACK);
		categoryTab.setTextColor(Color.BLACK);
	}

	final void highlightUnderShelfTab(){
		sellingTab.setTextColor(Color.BLACK);
		underShelfTab.setTextColor(Color.RED);
		categoryTab.setTextColor(Color.BLACK);
	}

	final void highlightCategoryTab(){
		sellingTab.setTextColor(Color.BLACK);
		underShelfTab.setTextColor(Color.BLACK);
		categoryTab.setTextColor(Color.RED);
	}

	/**
	 * Default product bar: select-all is hidden and its icon reset to unselected, and the buttons
	 * read add-product and batch-manage with their icons.
	 */
	final void showAddProductBar(){
		selectAllLayout.setVisibility(View.GONE);
		addNewLayout.setVisibility(View.VISIBLE);
		addNewText.setText("添加新产品");
		batchManageText.setText("批量管理");

		selectAllIcon.setImageResource(R.drawable.product_batch_unselect_icon);
		addNewIcon.setVisibility(View.VISIBLE);
		batchManageIcon.setVisibility(View.VISIBLE);
		addNewIcon.setImageResource(R.drawable.product_manage_add_new_product_icon_normal);
		batchManageIcon.setImageResource(R.drawable.product_manage_batch_manage_icon);
	}

	/**
	 * Category edit bar: only the right button stays, labelled "完成" with the finish icon.
	 */
	private void showFinishBar(){
		selectAllLayout.setVisibility(View.GONE);
		addNewLayout.setVisibility(View.GONE);
		batchManageText.setText("完成");
		batchManageIcon.setVisibility(View.VISIBLE);
		batchManageIcon.setImageResource(R.drawable.product_manage_finish_category_icon);
	}


	/**
	 * Public so a fragment can sync the select-all icon with its own selection.
	 */
	public void setSelectAllIcon(boolean selectAll){
		if(selectAll){
			selectAllIcon.setImageResource(R.drawable.product_batch_select_icon);
		}else{
			selectAllIcon.setImageResource(R.drawable.product_batch_unselect_icon);
		}
	}

	final void showAddCategoryBar(){
		selectAllLayout.setVisibility(View.GONE);
		addNewLayout.setVisibility(View.VISIBLE);
		selectAllIcon.setImageResource(R.drawable.product_batch_unselect_icon);
		addNewText.setText(R.string.create_new_category);
		batchManageText.setText(R.string.edit_category);
		addNewIcon.setVisibility(View.VISIBLE);
		batchManageIcon.setVisibility(View.VISIBLE);
		addNewIcon.setImageResource(R.drawable.product_manage_add_new_category_icon);
		batchManageIcon.setImageResource(R.drawable.product_manage_add_edit_category_icon);
	}

	/**
	 * Page order 0 selling, 1 off-shelf, 2 category must match the indices used by onClick,
	 * onBackPressed and onPageSelected. An offscreen limit of 2 keeps all three fragments alive,
	 * so clearSelection and refreshAdapter can be called on pages not shown.
	 */
	public void setupViewPager(){
		viewPager = (ViewPager) findViewById(R.id.product_manage_viewpager);
		pageFragments = new ArrayList<Fragment>();
		sellingFragment = ProductSellingFragment.newInstance(0, 1);
		underShelfFragment = ProductSellingFragment.newInstance(1, 1);
		categoryFragment = new ProductCategoryFragment();
		pageFragments.add(sellingFragment);
		pageFragments.add(underShelfFragment);
		pageFragments.add(categoryFragment);
		MyFragmentPagerAdapter<Fragment> adapter = new MyFragmentPagerAdapter<Fragment>(getSupportFragmentManager(), pageFragments);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(0);
		viewPager.setOffscreenPageLimit(2);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener(this));
	}
	
	public void resetSelectAllIcon(){
		selectAllIcon.setImageResource(R.drawable.product_batch_unselect_icon);
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The category fragment handles its own photo flow, so nothing below runs for it.
		if(isPhotoForCategory){
			categoryFragment.onActivityResult(requestCode, resultCode, data);
		}else{
			String tempPath;
			switch (requestCode) {
			case CAMERA_CAPTURE:
				// The camera wrote its photo to cameraFile; the zoom reads that file.
				if(resultCode == RESULT_OK && cameraFile != null){
					tempPath = cameraFile.getAbsolutePath();
					AppTools.startPhotoZoom(this, Uri.fromFile(new File(tempPath)));
				}
				break;
			case ALBUM_PICK:
				// The album pick returns the chosen image's uri; the zoom reads that uri.
				if(data != null && data.getData() != null){
					AppTools.startPhotoZoom(this, data.getData());
				}
				break;
			// Code 10 returns a path in "imagePath"; it is stored, but shown in categoryDialog
			// only when "isHeadImg" is "1".
			case 10:
				if(data != null){
					if(data.getStringExtra("imagePath")!=null){
						imagePath = data.getStringExtra("imagePath");

						if (data.getStringExtra("isHeadImg").trim().equals("1")) {
							Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
							categoryDialog.setImage(bitmap);
						}
					}
				}
				break;
			// Code 11 returns a bitmap in the "data" extra. It is saved to a new UUID-named .jpg
			// in the cache directory, decoded back, shown in categoryDialog, and its path kept for
			// uploadSeries.
			case 11:
				if (data != null) {
					Bundle extras = data.getExtras();
					if(extras!=null){
						Bitmap photo = extras.getParcelable("data");
						String  tagImgPath= Constant.CACHE_DIR +"/"+StringUtils.getUUID();

						// The UUID name is given a .jpg suffix.
						tagImgPath = tagImgPath + ".jpg";

						File file = new File(tagImgPath);
						File savedFile = FileUtil.saveFile(file, photo);
						Bitmap bitmap = BitmapFactory.decodeFile(savedFile.getAbsolutePath());
						categoryDialog.setImage(bitmap);
						imagePath = savedFile.getAbsolutePath();
					}
				}
				break;
			// Result of ProductCategoryActivity, started with 65 from the add-new button; a result
			// code of 128 reloads the category list.
			case 65:
				if(resultCode == 128){
					categoryFragment.loadCategories();
				}
				break;
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_iv:
			onBackPressed();
			break;
		case R.id.product_manage_selling_tv:
			highlightSellingTab();
			viewPager.setCurrentItem(0);
			break;
		case R.id.product_manage_under_shelf_tv:
			highlightUnderShelfTab();
			viewPager.setCurrentItem(1);
			break;
		case R.id.product_manage_category_tv:
			highlightCategoryTab();
			viewPager.setCurrentItem(2);
			break;
		// Select-all toggles on what the current fragment reports from isAllSelected; the category
		// page ignores it.
		case R.id.product_manage_select_all_layout:
			switch (currentPage) {
			case 0:
				if(sellingFragment.isAllSelected()){
					selectAllIcon.setImageResource(R.drawable.product_batch_unselect_icon);
					sellingFragment.deselectAll();
				}else{
					selectAllIcon.setImageResource(R.drawable.product_batch_select_icon);
					sellingFragment.selectAll();
				}
				break;
			case 1:
				if(underShelfFragment.isAllSelected()){
					selectAllIcon.setImageResource(R.drawable.product_batch_unselect_icon);
					underShelfFragment.deselectAll();
				}else{
					selectAllIcon.setImageResource(R.drawable.product_batch_select_icon);
					underShelfFragment.selectAll();
				}
				break;
			default:
				break;
			}
			break;
			// On a product page in batch mode, this button is the shelf action and passes the page
			// index to showShelfDialog. Otherwise it opens ProductCategoryActivity. On the
			// category page it opens the new-category dialog, with isPhotoForCategory false so
			// photo results are handled here.
			case R.id.product_manage_add_new_product_layout:
				switch (currentPage) {
				case 0:
				case 1:
					if(batchEditing){
						switch (currentPage) {
						case 0:
							sellingFragment.showShelfDialog(currentPage);
							break;
						case 1:
							underShelfFragment.showShelfDialog(currentPage);
							break;
						default:
							break;
						}
					}else{
						startActivityForResult(new Intent(this, ProductCategoryActivity.class), 65);
					}
					break;
				case 2:
					isPhotoForCategory = false;
					categoryDialog = new ImageUploadDialog(this);
					categoryDialog.setListener(this);
					categoryDialog.setTitle(R.string.create_new_category);
					categoryDialog.setButtonTexts(getResources().getString(R.string.cannal), getResources().getString(R.string.confirm));
					categoryDialog.show();
					break;
				default:
					break;
				}
				break;
			// On a product page, the first press enters batch mode with a cleared selection. Later
			// presses open the reclassify dialog, or toast if nothing is selected.
			case R.id.product_manage_batch_manage_layout:
				switch (currentPage) {
				case 0:
					if(batchEditing){
						if(sellingFragment.isNoneSelected()){
							Toast.makeText(activity, "请选择要重新分类的商品", Toast.LENGTH_SHORT).show();
						}else{
							createReclassifyDialog();
							reclassifyDialog.show();
						}
					}else{
						batchEditing = true;
						sellingFragment.clearSelection();
						showClassifyBar("下架");
					}
					break;
				case 1:
					if(batchEditing){
						if(underShelfFragment.isNoneSelected()){
							Toast.makeText(activity, "请选择要重新分类的商品", Toast.LENGTH_SHORT).show();
						}else{
							createReclassifyDialog();
							reclassifyDialog.show();
						}
					}else{
						batchEditing = true;
						underShelfFragment.clearSelection();
						showClassifyBar("上架");
					}
					break;
				// Toggles category edit mode, and refreshAdapter runs after the flag changes on
				// both paths.
				case 2:
					if(categoryBatchMode){
						categoryBatchMode = false;
						categoryFragment.refreshAdapter();
						showAddCategoryBar();
					}else{
						categoryBatchMode = true;
						categoryFragment.refreshAdapter();
						showFinishBar();
					}
					break;
				default:
					break;
				}
				break;
			case R.id.product_manage_sort_layout:
				showSortMenu();
				break;
			// Opens SearchByKeyWords with isSkipNewSearch true and iSearchKey 7.
			case R.id.image_right_search:
				Intent nintent = new Intent();
				nintent.setClass(ProductManagerActivity.this, SearchByKeyWords.class);
				nintent.putExtra("isSkipNewSearch", true);
				nintent.putExtra("iSearchKey", 7);
				startActivity(nintent);
				break;
			default:
				break;
		}
	}
	
	/**
	 * Builds a new popup on each call. The labels and icons are parallel arrays taken from the
	 * same string resources sortTypeOf compares against, so every row maps to a type.
	 */
	private void showSortMenu(){
		LayoutInflater mLayoutInflater = LayoutInflater.from(this);
		View popuView = mLayoutInflater.inflate(R.layout.popwindow_menu, null);
		popuView.findViewById(R.id.popuwindowTouch).setOnTouchListener(new TouchDismissListener());
		int[] images = {R.drawable.product_manage_sort_sales_icon,R.drawable.product_manage_sort_stock_icon,R.drawable.product_manage_sort_time_icon};
		String[] menuNames = {getResources().getString(R.string.sort_sale_volume),getResources().getString(R.string.sort_stock),getResources().getString(R.string.sort_publish_time)};
		sortMenuList = (ListView)popuView.findViewById(R.id.listview_pop_menu);
		ArrayList<HashMap<String, Object>> mImageList = new ArrayList<HashMap<String,Object>>();
		for(int i=0;i<menuNames.length;i++){
			HashMap<String, Object> hashMap = new HashMap<String, Object>();
			hashMap.put("menu_name", menuNames[i]);
			hashMap.put("menu_pic", images[i]);
			mImageList.add(hashMap);
		}
		SimpleAdapter mSimpleAdapter = new SimpleAdapter(this,
				mImageList, R.layout.popwindow_menu_listitem, new String[] {
				"menu_name", "menu_pic" }, new int[] {
						R.id.textview_mneu_item, R.id.imageview_menu_item });
		sortMenuList.setAdapter(mSimpleAdapter);
		sortMenuList.setOnItemClickListener(new MenuItemClickListener(mImageList));
		// Full-screen popup with a translucent background; touches on popuwindowTouch dismiss it
		// through TouchDismissListener.
		sortPopup = new PopupWindow(popuView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		sortPopup.setBackgroundDrawable(new ColorDrawable(0x55000000));
		sortPopup.setOutsideTouchable(true);
		sortPopup.setFocusable(true);
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);  
		int width = metric.widthPixels;  
		// Shifts the popup left of sortLayout by half the screen width less 60 pixels; on a
		// 1080-pixel-wide screen the x offset is -(540 - 60) = -480.
		sortPopup.showAsDropDown(sortLayout, -(width/2 - 60), 0);
		sortPopup.update();
	}
	ListView sortMenuList;
	
	//外部空白处Touch
	 
		class TouchDismissListener  implements OnTouchListener {
	 
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				 if (sortPopup.isShowing()) {
					 sortPopup.dismiss();
					return true;
				 }
				return false;
			}
			
		}
		
		/**
		 * The row position indexes menuList, so the clicked row's label is the one converted to a
		 * sort type.
		 */
		class MenuItemClickListener  implements OnItemClickListener{
			ArrayList<HashMap<String, Object>> menuList;
			MenuItemClickListener(ArrayList<HashMap<String, Object>> list){
				menuList = list;
			}
			
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
				int sortType = sortTypeOf((String)menuList.get(position).get("menu_name"));
				switch (currentPage) {
				case 0:
					sellingFragment.setOrderType(sortType);
					sellingFragment.loadProducts();
					break;
				case 1:
					underShelfFragment.setOrderType(sortType);
					underShelfFragment.loadProducts();
					break;
				default:
					break;
				}
				sortPopup.dismiss();
			}
		}
	
	/**
	 * Back first leaves an active batch or edit mode and restores the normal bar; it finishes the
	 * activity only when no mode is active.
	 */
	@Override 
	public void onBackPressed(){
		switch (currentPage) {
		case 0:
			if(batchEditing){
				batchEditing = false;
				sellingFragment.clearSelection();
				showAddProductBar();
			}else{
				finish();
			}
			break;
		case 1:
			if(batchEditing){
				batchEditing = false;
				underShelfFragment.clearSelection();
				showAddProductBar();
			}else{
				finish();
			}
			break;
		case 2:
			if(categoryBatchMode){
				categoryBatchMode = false;
				categoryFragment.refreshAdapter();
				showAddCategoryBar();
			}else{
				finish();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Drops the dialog and clears the pending name and image, so the next dialog starts empty.
	 */
	@Override
	public void onCancel() {
		categoryDialog.dismiss();
		categoryDialog = null;
		seriesName = "";
		imagePath ="";
	}

	/**
	 * The name must be non-empty, not purely numeric, and different from every existing series
	 * name. For example "123" is rejected, and "A" is rejected when a series "A" exists. On
	 * rejection a toast shows and the dialog stays open.
	 */
	@Override
	public void onConfirm(String content) {
		if (StringUtils.isEmpty(content)) {
			Toast.makeText(activity, "请输入分类名称", Toast.LENGTH_SHORT).show();
		} else {
			if (StringUtils.isNumeric(content)) {
				Toast.makeText(activity, "分类名称不能为纯数字", Toast.LENGTH_SHORT).show();
			} else {
				if(categoryFragment!=null && categoryFragment.getSeriesList()!=null){
					for (ProductCategoryResponse.TypesEntity.SeriesListEntity series : categoryFragment.getSeriesList()) {
						if (content.equals(series.ProductSeriesName)) {
							Toast.makeText(activity, "分类名称不能重复", Toast.LENGTH_SHORT).show();
							return;
						}
					}
				}

				// Set before uploadSeries, which reads the field.
				seriesName = content;
				uploadSeries(imagePath);
				categoryDialog.dismiss();
				categoryDialog = null;
			}
		}
	}

	/**
	 * Request codes: the camera capture sends 1 and the album pick sends 2, which onActivityResult's
	 * cases of the same names handle.
	 */
	private static final int CAMERA_CAPTURE = 1;
	private static final int ALBUM_PICK = 2;
	/**
	 * Album choice: opens the image picker with ALBUM_PICK.
	 */
	@Override
	public void onRightClick() {
		photoSourceDialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_PICK,
				android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, ALBUM_PICK);
	}

	/**
	 * Camera choice: each capture gets a new UUID-named file in the cache directory.
	 */
	@Override
	public void onLeftClick() {
		photoSourceDialog.dismiss();
		// The camera writes to this file, which case 1 reads to start the crop.
		cameraFile = new File(Constant.CACHE_DIR+"/"+StringUtils.getUUID());
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); 
		cameraIntent.putExtra("orientation", 0); 
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)); 
		startActivityForResult(cameraIntent, CAMERA_CAPTURE);
	}

	/**
	 * Static listener holding the activity explicitly; it reads and writes the activity's
	 * package-private fields.
	 */
	public static class MyOnPageChangeListener implements ViewPager.OnPageChangeListener{
		final ProductManagerActivity  activity;
		public MyOnPageChangeListener(ProductManagerActivity  managerActivity)
		{
			activity = managerActivity;
		}
		@Override
		public void onPageScrollStateChanged(int state)
		{
		}
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
		{
		}

		/**
		 * currentPage is set first because the later calls and handlers read it. The sort button
		 * is made INVISIBLE, not GONE, on the category page. Selections on the other product pages
		 * are cleared. Both modes are reset last, so every page starts in its normal mode.
		 */
		@Override
		public void onPageSelected(int position)
		{
			activity.currentPage = position;
			switch (activity.currentPage)
			{
			case 0:
				activity.highlightSellingTab();
				activity.showAddProductBar();
				activity.sortLayout.setVisibility(View.VISIBLE);
				activity.underShelfFragment.clearSelection();
				activity.categoryFragment.refreshAdapter();
				break;
			case 1:
				activity.highlightUnderShelfTab();
				activity.showAddProductBar();
				activity.sortLayout.setVisibility(View.VISIBLE);
				activity.sellingFragment.clearSelection();
				activity.categoryFragment.refreshAdapter();
				break;
			case 2:
				activity.highlightCategoryTab();
				activity.showAddCategoryBar();
				activity.sortLayout.setVisibility(View.INVISIBLE);
				activity.sellingFragment.clearSelection();
				activity.underShelfFragment.clearSelection();
				break;
			default:
				break;
			}
			activity.batchEditing = false;
			activity.categoryBatchMode = false;
		}
	}
}
