/*
 * Runs a form for publishing a product (type "1") or a recruitment post (type "3"). onCreate reads
 * the intent extras, binds the views and resets the static PhotoBitmapUtils photo lists. In edit
 * mode (isFromMyProducts is "yes") it fills the form from CompanyProductList.productInfo. Photos
 * come from the camera or an album screen, and their paths gather in PhotoBitmapUtils.filePaths.
 * The publish tap validates the fields, builds postParams and hands them, with the image paths, to
 * HttpPostFormService, which reports back through handler. Recruitment posts instead return their
 * title and content to the caller through setResult(3333).
 */
package com.tornerio.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.adapter.ImageGridAdapter;
import com.tornerio.bean.response.ChamberCommerceRow;
import com.tornerio.bean.response.ProductInfoResponse;
import com.tornerio.dialog.ButtonClickListener;
import com.tornerio.dialog.DelMsgSelectDialog2;
import com.tornerio.dialog.EditDialog;
import com.tornerio.dialog.LoadingDialog2;
import com.tornerio.dialog.ProductKeywordPushDialog;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.permissions.AppPermissions;
import com.tornerio.permissions.PermissionRequest;
import com.tornerio.service.HttpPostFormService;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.Logger;
import com.tornerio.utils.Md5Util;
import com.tornerio.utils.PhotoBitmapUtils;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.Constant;
import com.galvanix.ichat.app.GlobalMediaPlayer;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.component.CustomGridView;
import com.galvanix.ichat.db.MessageDBManager;
import com.galvanix.ichat.network.SendMessageRequester;
import com.galvanix.ichat.util.AppTools;
import com.galvanix.ichat.util.BitmapUtil;
import com.galvanix.ichat.util.FileUtil;
import com.galvanix.ichat.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The photo-source dialog calls onLeftClick for the camera and onRightClick for the album.
 * AppPermissions reports through the permission callbacks, and SendMessageRequester calls
 * onMessageSend.
 */
public class Public_Activity extends CommonBaseActivity implements View.OnClickListener, ButtonClickListener,
		AppPermissions.PermissionCallbacks, SendMessageRequester.OnMessageSendCallBack {
	Context context = this;
	/**
	 * "1" selects the product form and "3" the recruitment form. onCreate falls back to "1" when
	 * the intent has no type extra.
	 */
	private String shangqingType = "1";
	TextView rightTitleTv;
	LoadingDialog2 loadingDialog;
	RefreshLoadingDialog waitDialog;
	/**
	 * Only the exact value "yes" switches to edit mode, which uses the modify URL and prefills the
	 * form. The field is null when the extra is absent, and every check allows for that.
	 */
	String isFromMyProducts = "";
	/**
	 * A validation that succeeds builds a new map here. uploadProduct then adds the edit-mode or
	 * key fields before giving it to the upload service.
	 */
	Map<String, String> postParams;
	private Map<String, String> imagePaths;
	private EditText titleEdit, contentEdit;
	private TextView titleTv, deleteTv;
	TextView desNumberTv;

	private com.tornerio.dialog.DelMsgSelectDialog2 discardDialog;
	private String groupId;

	ProductKeywordPushDialog imagePickerDialog;
	EditDialog photoSourceDialog;

	private CustomGridView imageGridView;
	ImageGridAdapter imageAdapter;
	/**
	 * Backing list of the image grid. onCreate seeds it with a single null entry that stays last,
	 * and saveImageToList inserts new images in front of it.
	 */
	private ArrayList<Map<String, String>> imageList;

	private LinearLayout zhaopinLayout, shangqingLayout, freightContainer;

	private String bigSeriesId, smallSeriesId, bigPosition, smallPosition;
	private String bigSeriesName, smallSeriesName;
	private boolean fromProductCategory;
	/**
	 * Target file for the camera. onSaveInstanceState saves it and onCreate restores it. While it
	 * is non-null, onBackPressed asks before discarding.
	 */
	private File photoFile = null;// 存储拍照时候的临时文件或是其它变量

	EditText productNameEdit, priceEdit, stockEdit;
	private EditText productModelEdit;
	private EditText describeEdit, industryEdit;
	private String bigIndustryName = "";
	private String midIndustryName = "";
	private String smallIndustryName = "";
	private String bigIndustryId = "";
	private String midIndustryId = "";
	private String smallIndustryId = "";
	/**
	 * Within this class this is assigned only here. The "1" branches, which clear the photo state
	 * without validating, are therefore taken only if the value changes.
	 */
	private String resultType = "0";
	Map<String, String> fileUrlParams;
	String fileAllText = "";
	String productId = "";
	/**
	 * Set in onCreate to the launching intent itself. Later code puts result extras on it and
	 * passes it to setResult.
	 */
	private Intent resultIntent;
	String productTag = "";
	String extraText = "";
	private DisplayMetrics screenMetrics = new DisplayMetrics();

	/**
	 * Replaced by the tag picker's result (request 1004). It is joined with ";" into
	 * ProductHotTags.
	 */
	private ArrayList<String> productTagsList = new ArrayList<String>();
	String keyword = "";
	/**
	 * Each row is written as "id,name" and the rows are joined with ";" into ProductGroups.
	 */
	ArrayList<ChamberCommerceRow> chamberGroups = new ArrayList<>();
	/**
	 * Sent as the text of this int in the isTrad field.
	 */
	private int tradeFlag = 1;

	/**
	 * Builds a matrix with the requested rotation and passes the source's full width and height to
	 * AppHelper, so the whole bitmap is transformed. For example, angle 90 turns an EXIF-rotated
	 * photo upright.
	 */
	public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		return AppHelper.createTransformedBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), matrix);
	}

	/**
	 * Renames each file-map entry to ProductImage1, ProductImage2 and so on, in the map's key
	 * iteration order. It then pads the names up to six with empty values. It chooses the modify
	 * or publish URL and starts HttpPostFormService. serviceIntent must already exist, which
	 * onCreate ensures.
	 */
	private void uploadProduct(Map<String, String> convertFileMap) {
		Map<String, String> mMap = new HashMap<String, String>();
		int fileSize = convertFileMap.size();
		int imageNumber = 1;
		if (fileSize > 0) {
			Set<String> keySet = convertFileMap.keySet();
			Iterator<String> iterator = keySet.iterator();

			while (iterator.hasNext()) {
				String key = iterator.next().toString();
				mMap.put("ProductImage" + imageNumber++, convertFileMap.get(key));
			}
		}

		// Padding trace: 4 files leaves imageNumber at 5, so ProductImage5 and ProductImage6 are
		// added as "". With 6 or more files nothing is padded and every entry is sent.
		if (fileSize < 6) {
			while (fileSize < 6) {
				mMap.put("ProductImage" + imageNumber++, "");
				fileSize++;
				continue;
			}
		}

		if (null != isFromMyProducts && "yes".equals(isFromMyProducts)) {
			showLoading("产品修改中...");
			postParams.put("ProductId", productId);
			// Fixed form fields that the modify endpoint receives along with the product id,
			// customer id and key.
			postParams.put("__VIEWSTATE", "M4OpgxLbUys/sOqi86Yr6xjB2td/+lnXyV9h91KGZREM70h9pd5h7EFhRjoq3wlC4haCnMCu8yqHTi3FhT15XsRqXoVZjAjvUpy9rvmChiNMCxmA1D7TPA==");
			postParams.put("Button1", "Button1");
			postParams.put("UserCustomerId", UserSession.getInstance().userCustomerId);
			postParams.put("UserKey", MChatApplication.getInstance().UserKey);
			Logger.error("devlog", "convertFileMap==========" + mMap.toString());
			Logger.error("devlog", "mMap==========" + postParams.toString());
			// The service's static configure receives the URL, fields, files and handler before
			// startService below launches it. Both branches share that order.
			HttpPostFormService.configure(ApiUrls.productModifyUrl, postParams, mMap, Public_Activity.this, handler);
		} else {
			showLoading("产品发布中...");
			postParams.put("UserKey", MChatApplication.getInstance().UserKey);
			HttpPostFormService.configure(ApiUrls.productPublishUrl, postParams, mMap, Public_Activity.this, handler);
		}
		startService(serviceIntent);
	}

	private Intent serviceIntent;
	/**
	 * PublicHandler is built around this activity. The upload service, the image adapter and the
	 * discard dialog all get this handler, so their results come back here.
	 */
	Handler handler = new PublicHandler(this);

	/**
	 * Sends a GET through HttpExecutor. PublishCallback, built around this activity, receives the
	 * response text.
	 */
	final void fetchData(String url) {

		HttpExecutor.getInstance().requestString(url, new PublishCallback(this));
	}

    /**
     * Strict greater-than on String.length, which counts UTF-16 units. A 20-character name passes
     * and a 21-character name fails.
     */
    private boolean isLengthExceeded(String str, int length){
        if (str.length() > length) {
            return true;
        }
        return false;
    }

	/**
	 * Runs the same collection and checks as the publish tap, minus the industry and 100-character
	 * description checks, and uploads nothing. It returns false at the first failed check. It
	 * returns true otherwise, including for type "3" and when resultType is "1". It rebuilds
	 * fileUrlParams, fileAllText and postParams as side effects.
	 */
	private boolean validateAndCollectForm() {
		fileUrlParams = new HashMap<String, String>();
		for (int i = 0; i < PhotoBitmapUtils.filePaths.size(); i++) {
			switch (i) {
				case 0:
					fileUrlParams.put("FileUrl1", PhotoBitmapUtils.filePaths.get(0));
					fileAllText = "file://" + PhotoBitmapUtils.filePaths.get(0);
					break;
				case 1:
					fileUrlParams.put("FileUrl2", PhotoBitmapUtils.filePaths.get(1));
					fileAllText += ",file://" + PhotoBitmapUtils.filePaths.get(1);
					break;
				case 2:
					fileUrlParams.put("FileUrl3", PhotoBitmapUtils.filePaths.get(2));
					fileAllText += ",file://" + PhotoBitmapUtils.filePaths.get(2);
					break;
				case 3:
					fileUrlParams.put("FileUrl4", PhotoBitmapUtils.filePaths.get(3));
					fileAllText += ",file://" + PhotoBitmapUtils.filePaths.get(3);
					break;
				case 4:
					fileUrlParams.put("FileUrl5", PhotoBitmapUtils.filePaths.get(4));
					fileAllText += ",file://" + PhotoBitmapUtils.filePaths.get(4);
					break;
				case 5:
					fileUrlParams.put("FileUrl6", PhotoBitmapUtils.filePaths.get(5));
					fileAllText += ",file://" + PhotoBitmapUtils.filePaths.get(5);
					break;
				default:
					break;
			}
			Logger.error("devlog", "fileAll======" + fileAllText);
		}

		// In this mode the shared static photo lists are emptied and the index reset. The method
		// then returns true without checking any field.
		if (resultType.equals("1")) {
			if (PhotoBitmapUtils.filePaths != null) {
				PhotoBitmapUtils.filePaths.clear();
				PhotoBitmapUtils.index = 0;
			}
			if (PhotoBitmapUtils.bitmaps != null) {
				PhotoBitmapUtils.bitmaps.clear();
			}
		} else {
			if (shangqingType.equals("1")) {
				String pdName = productNameEdit.getText().toString().trim();
				String pdRange = industryEdit.getText().toString().trim();
				String pdPrice = priceEdit.getText().toString().trim();
				String pdStock = stockEdit.getText().toString().trim();
				String pdDescribe = describeEdit.getText().toString().trim();
				// Checks run in order: images, name, name length, price, stock, description. The
				// first failure shows a centred toast and returns false.
				if (fileUrlParams.size() == 0) {
					showToast("请选择产品图片(最多6张)！");
					return false;
				}

				if (pdName.length() <= 0) {
					showToast("请填写产品名称！");
					return false;
				}

				//字数限制
				if (isLengthExceeded(pdName, 20)){
					showToast("产品名称不能超过20个字！");
					return false;
				}

				if (pdPrice.length() <= 0) {
					showToast("请填写产品单价！");
					return false;
				} else if (Float.valueOf(pdPrice) == 0) {
					showToast("产品价格需大于0！");
					return false;
				} else if (pdPrice.substring(0, 1).toString().equals(".")) {
					Logger.info("msg", ">>>>>>>>>>>>====" + pdPrice.substring(0, 1).toString());
					pdPrice = "0" + pdPrice;
					return false;
				}  else if (StringUtils.isEmpty(pdStock)) {
					showToast("产品库存需大于0！");
					return false;
				} else if((!pdStock.equals("")) && pdStock.equals("0")){
					showToast("产品库存需大于0！");
					return false;
				}else if (pdDescribe.length() <= 0) {
					showToast("请填写产品描述！");
					return false;
				}

				// A fresh map drops fields left from an earlier attempt. Industry ids come from
				// fillProductInfo or the industry picker result, and series ids come from the
				// intent or request 1003.
				postParams = new HashMap<String, String>();

				postParams.put("UserCustomerId", UserSession.getInstance().userCustomerId);
				postParams.put("AccountId", UserSession.getInstance().accountId);
				postParams.put("ProductName", pdName);
				postParams.put("BigIndustryId", bigIndustryId);
				postParams.put("MidIndustryId", midIndustryId);
				postParams.put("SmallIndustryId", smallIndustryId);
				postParams.put("ProductPrice", pdPrice);
				postParams.put("ProductSeriesID", bigSeriesId);
				postParams.put("ProductSmallSeriesID", smallSeriesId);
				postParams.put("ProductNum", pdStock);
				postParams.put("Description", pdDescribe);
				postParams.put("isTrad", tradeFlag+"");

				// Rows (7,"A") and (9,"B") build "7,A;9,B;", and the trailing ";" is cut to give
				// "7,A;9,B". With no rows the builder stays empty and ProductGroups is left out.
				StringBuilder innerBuilder = new StringBuilder();
				for (ChamberCommerceRow commerceRow : chamberGroups){
					innerBuilder.append(commerceRow.getGroupID()+","+commerceRow.getGroupName()+";");
				}
				if (innerBuilder.length()>1){
					String chamberGroups = innerBuilder.substring(0,innerBuilder.length()-1);
					postParams.put("ProductGroups", chamberGroups);
				}

				// Tags "red" and "big" become "red;big". An empty list, or one empty tag (just
				// ";"), leaves ProductHotTags out.
				StringBuilder innerTagsBuilder = new StringBuilder();
				for (String tag : productTagsList){
					innerTagsBuilder.append(tag+";");
				}
				if (innerTagsBuilder.length()>1){
					String tags = innerTagsBuilder.substring(0,innerTagsBuilder.length()-1);
					postParams.put("ProductHotTags", tags);
				}
			}
		}
		return true;
	}

	/**
	 * In edit mode it reads the first entity of the static CompanyProductList.productInfo. It
	 * copies the industry ids and names, the name, model, price and description into the form. It
	 * then downloads the images on an ItemLoaderThread. Outside edit mode it only refreshes the
	 * grid. It must run after initViews and after imageAdapter is created, as onCreate arranges.
	 */
	private void fillProductInfo() {

		if (null != isFromMyProducts && "yes".equals(isFromMyProducts) && CompanyProductList.productInfo != null) {
			ProductInfoResponse.ProductInfoEntity pie = CompanyProductList.productInfo.getProductInfo().get(0);

			bigIndustryId = pie.getBigIndustryId();
			midIndustryId = pie.getMidIndustryId();
			smallIndustryId = pie.getSmallIndustryId();

			bigIndustryName = pie.getBigIndustryName();
			midIndustryName = pie.getMidIndustryName();
			smallIndustryName = pie.getSmallIndustryName();

			productNameEdit.setText(pie.getProductName());
			// Shows the most specific level that has text. If the small name is empty and the mid
			// name is "Textiles", the field shows "Textiles". The big name is the last fallback.
			if (smallIndustryName != null && smallIndustryName.length() > 0) {
				industryEdit.setText(smallIndustryName);
			} else if (midIndustryName != null && midIndustryName.length() > 0) {
				industryEdit.setText(midIndustryName);
			} else {
				industryEdit.setText(bigIndustryName);
			}
			productModelEdit.setText(pie.getProductModel());
			priceEdit.setText(pie.getProductPrice());
			describeEdit.setText(CompanyProductList.productInfo.getProductDesc());
			ArrayList<String> urlList = new ArrayList<String>();
			String url1 = pie.getProductImage1();
			String url2 = pie.getColumn1();
			String url3 = pie.getColumn2();
			String url4 = pie.getColumn3();
			String url5 = pie.getColumn4();
			String url6 = pie.getColumn5();
			// Blank or null URLs are skipped so the list stays compact. If only ProductImage1 and
			// Column3 are set, two URLs are loaded, in that order.
			if (url1 != null && url1.trim().length() > 0)
				urlList.add(url1);
			if (url2 != null && url2.trim().length() > 0)
				urlList.add(url2);
			if (url3 != null && url3.trim().length() > 0)
				urlList.add(url3);
			if (url4 != null && url4.trim().length() > 0)
				urlList.add(url4);
			if (url5 != null && url5.trim().length() > 0)
				urlList.add(url5);
			if (url6 != null && url6.trim().length() > 0)
				urlList.add(url6);
			// The thread gets this activity and the URL list, so the downloads run off the main
			// thread.
			new ItemLoaderThread(this, urlList).start();
		} else {
			imageAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Binds every view field and click listener. It must run after setContentView and before any
	 * code that reads these fields. Each text watcher gets this activity.
	 */
	private void initViews() {
		findViewById(R.id.title_left_iv).setOnClickListener(this);
		waitDialog = new RefreshLoadingDialog(Public_Activity.this);
		titleTv = (TextView) findViewById(R.id.title_mid_tv);
		titleTv.setText(getResources().getString(R.string.business_circle));
		rightTitleTv = (TextView) findViewById(R.id.title_right_tv);
		rightTitleTv.setText(getResources().getString(R.string.pulish));
		// INVISIBLE hides the publish label but keeps its space in the title bar.
		rightTitleTv.setVisibility(View.INVISIBLE);
		rightTitleTv.setOnClickListener(this);

		imageGridView = (CustomGridView) findViewById(R.id.imageGridView);

		titleEdit = (EditText) findViewById(R.id.edit_workmate_title);
		contentEdit = (EditText) findViewById(R.id.public_content);

		deleteTv = (TextView) findViewById(R.id.del_text);
		deleteTv.setOnClickListener(this);

		zhaopinLayout = (LinearLayout) findViewById(R.id.zhaopin_layout);
		shangqingLayout = (LinearLayout) findViewById(R.id.shangqing_layout);

		industryEdit = (EditText) findViewById(R.id.partOfIndustry);
		industryEdit.setOnClickListener(this);
		findViewById(R.id.partOfIndustry_iv).setOnClickListener(this);

		productNameEdit = (EditText) findViewById(R.id.productName);

		productNameEdit.addTextChangedListener(new InputTextWatcher(this));

		priceEdit = (EditText) findViewById(R.id.productPrice);
		priceEdit.addTextChangedListener(new DecimalInputWatcher(this));

		stockEdit = (EditText) findViewById(R.id.product_stock_et);
		stockEdit.addTextChangedListener(new StockTextWatcher(this));

		findViewById(R.id.product_Keyword_iv).setOnClickListener(this);
		freightContainer = (LinearLayout) findViewById(R.id.product_freight_container);

		// The label is inflated with no parent and then added to the freight container, so it
		// takes that container's default layout params.
		View lightLabelLayout = LayoutInflater.from(context).inflate(
				R.layout.moments_dynamic_high_light_label_layout, null);
		TextView lightLabelTv = (TextView) lightLabelLayout.findViewById(R.id.product_high_light_item_tv);
		lightLabelTv.setText("全国包邮");
		freightContainer.addView(lightLabelLayout);

		describeEdit = (EditText) findViewById(R.id.productDescribe);
		desNumberTv = (TextView) findViewById(R.id.tv_des_number);
		describeEdit.addTextChangedListener(new DescribeTextWatcher(this));
	}

	/**
	 * True only when external storage reports MEDIA_MOUNTED.
	 */
	private boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * Multiplies in long, so large volumes cannot overflow. For example, 4096-byte blocks × 128000
	 * free = 524,288,000 bytes, which is 500 MB.
	 */
	public long getAvailableStorageMb() {
		StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
		long blockSize = (long) statFs.getBlockSize();
		long availableBlocks = (long) statFs.getAvailableBlocks();
		return blockSize * availableBlocks / 1024L / 1024L;
	}

	/**
	 * Needs mounted storage with at least 200 MB free.
	 */
	private boolean hasEnoughStorage() {
		return isSdCardMounted() && getAvailableStorageMb() >= 200L;
	}

	/**
	 * Compresses and writes the bitmap only when hasEnoughStorage passes, and shows a toast
	 * otherwise. In both cases it returns the file's absolute path.
	 */
	public String saveAndGetPath(Bitmap iconBitmap, File file) {
		if (this.hasEnoughStorage())
			BitmapUtil.compressionAndSavePhoto(iconBitmap, file);
		else
			Toast.makeText(context, "SD卡空间不足", Toast.LENGTH_SHORT).show();
		return file.getAbsolutePath();
	}

	/**
	 * Creates a new dialog on every call and replaces the field, which onKeyDown checks. It skips
	 * the dialog when the activity is finishing, because showing a window on a finishing activity
	 * can throw.
	 */
	public void showLoading(String msg){
		if(!isFinishing()){
			loadingDialog = new LoadingDialog2(Public_Activity.this);
			loadingDialog.setMessage(msg);
			loadingDialog.show();

		}

	}

	// 从网络地址下载图片
	public Bitmap downloadBitmap(String url) {
		// Blocks on the network on the caller's thread. Android throws
		// NetworkOnMainThreadException if this runs on the main thread. It returns null when any
		// exception occurs or the stream does not decode.
		InputStream inputStream = null;
		URL aURL = null;
		Bitmap bm = null;
		try {
			aURL = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) aURL.openConnection();
			conn.setDoInput(true);
			conn.connect();
			inputStream = conn.getInputStream();
			bm = BitmapFactory.decodeStream(inputStream);
			inputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bm;
	}

	// 点击相机返回数据处理
	public void saveImageToList(Bitmap iconBitmap, File file) {
		// Each call starts a new path map. It compresses the bitmap into file, moves the file into
		// the cache directory under a UUID, and records the UUIDs rather than full paths.
		imagePaths = new HashMap<String, String>();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		if (this.hasEnoughStorage()) {
			Bitmap iconBitamp = BitmapUtil.compressionAndSavePhoto(iconBitmap, file);
			String iamgeId = StringUtils.getUUID();
			// image_path stores only the new UUID name. The full cache path goes into the
			// "imgPath" extra below.
			file.renameTo(new File(Constant.CACHE_DIR + "/" + iamgeId));
			imagePaths.put("image_path", iamgeId);
			String thumbIamgeId = StringUtils.getUUID();
			Bitmap thumbIconBitmap = BitmapUtil.getThumbnail(iconBitamp, thumbIamgeId);
			// Comparing by identity: when getThumbnail hands back the same bitmap, there is no
			// separate thumbnail, so the thumbnail key reuses the image id.
			if (thumbIconBitmap == iconBitamp) {
				imagePaths.put("thumb_iamge_path", imagePaths.get("image_path"));
			} else {
				imagePaths.put("thumb_iamge_path", thumbIamgeId);
				thumbIconBitmap.recycle();
			}

			resultIntent.putExtra("imgPath", Constant.CACHE_DIR + "/" + iamgeId);
			thumbIconBitmap.recycle();
			iconBitamp.recycle();
			// With only the null entry (size 1), the map goes to index 0. Otherwise the first
			// entry is removed first. For example, [A, null] becomes [null] and then [B, null].
			if (imageList.size() == 1) {
				imageList.add(imageList.size() - 1, imagePaths);
			} else {
				imageList.remove(0);
				imageList.add(imageList.size() - 1, imagePaths);
			}
			deleteTv.setVisibility(View.VISIBLE);
			imageAdapter.notifyDataSetChanged();
		} else {
			Toast.makeText(context, "SD卡空间不足", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Caches under the MD5 of the URL plus the text from its last ".". For example, ".../a.jpg"
	 * gives "<md5>.jpg". An existing file is returned without a request. A URL with no "." makes
	 * substring(-1) throw. A response code other than 200 returns null.
	 */
	public String downloadFile(String fileUrl) throws IOException {
		String fileLocation = null;
		File tempFile = new File(Constant.CACHE_DIR, Md5Util.md5Hex(fileUrl) + fileUrl.substring(fileUrl.lastIndexOf(".")));
		if (tempFile.exists()) {
			Logger.error("devlog", "图片已存在");
			fileLocation = tempFile.toString();
		} else {
			Logger.error("devlog", "开始下载图片");
			URL url = new URL(fileUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(10 * 1000);
			conn.setRequestMethod("GET");
			if (conn.getResponseCode() == 200) {
				FileOutputStream fos = new FileOutputStream(tempFile);
				InputStream is = null;
				// The flag turns true only after the whole body is copied. So when reading or
				// writing throws, the innermost finally deletes the partial file.
				boolean complete = false;
				try {
					is = conn.getInputStream();
					final byte[] data = new byte[1024];
					int count = 0;
					while ((count = is.read(data)) != -1) {
						fos.write(data, 0, count);
					}
					complete = true;
				} finally {
					// The nested finally blocks let each close run even if the one before it
					// throws. They also let the partial-file delete run after both closes.
					try {
						if (is != null) {
							is.close();
						}
					} finally {
						try {
							fos.close();
						} finally {
							if (!complete) {
								tempFile.delete();
							}
						}
					}
				}
				fileLocation = tempFile.toString();
			}
		}
		return fileLocation;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results with RESULT_OK go through the switch. The industry picker answers request 1618
		// with the custom code 1818, so it is handled in the else branch.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 0:
					// The path is added only while fewer than six are held, and only if it is not
					// already present.
					if (PhotoBitmapUtils.filePaths.size() < 6) {
						if (!PhotoBitmapUtils.filePaths.contains(cameraPath))
							PhotoBitmapUtils.filePaths.add(cameraPath);
					}

					break;
				case 1:
					// photoFile is non-null here after onLeftClick, or after onCreate restores it
					// from the saved state. A null file gets a new UUID name that has no photo
					// behind it. Any exception is printed and the result is dropped.
					try {
						if (photoFile == null) {
							photoFile = new File(Constant.CACHE_DIR + "/" + StringUtils.getUUID());
						}
						Bitmap bitmap = AppHelper.decodeFileSafely(Constant.CACHE_DIR + "/" + photoFile.getName());
						int rotation = AppHelper.getExifRotation(Constant.CACHE_DIR + "/" + photoFile.getName());
						// A positive EXIF rotation sends a rotated copy to saveImageToList. The
						// unrotated bitmap is then still saved and its path added in every case.
						if (rotation > 0) {
							saveImageToList(rotateBitmap(rotation, bitmap), photoFile);
						}
						PhotoBitmapUtils.filePaths.add(saveAndGetPath(bitmap, photoFile));
					} catch (Exception e) {
						e.printStackTrace();
					}

					break;
				// Shows the small series name, or else the big one, and leaves the text unchanged
				// when both are empty. This case has no break and falls into default, which
				// breaks.
				case 1003:
					bigSeriesId = data.getStringExtra("BigSeriseId");
					bigSeriesName = data.getStringExtra("BigSeriseName");
					smallSeriesId = data.getStringExtra("SimallSeriseId");
					smallSeriesName = data.getStringExtra("SimallSeriseName");
					bigPosition = data.getStringExtra("big_posion");
					smallPosition = data.getStringExtra("simall_posion");
					if (smallSeriesName == null || smallSeriesName.equals("")) {
						if (bigSeriesName == null || bigSeriesName.equals("")) {

						} else {
							((TextView) findViewById(R.id.product_Serise_container)).setText(bigSeriesName);
						}
					} else {
						((TextView) findViewById(R.id.product_Serise_container)).setText(smallSeriesName);
					}

				default:
					break;
				case 1004:
					// Replaces the whole tag list with the picker's selection rather than merging.
					productTagsList = data.getStringArrayListExtra("high_light");
					break;
			}
		} else if (requestCode == 1618 && resultCode == 1818) {
			bigIndustryId = data.getStringExtra("BigIndustryId");
			midIndustryId = data.getStringExtra("SubIndustryId");
			smallIndustryId = data.getStringExtra("smallIndustryId");

			bigIndustryName = data.getStringExtra("BigIndustryName");
			midIndustryName = data.getStringExtra("MidIndustryName");

			smallIndustryName = data.getStringExtra("SmallIndustryName");

			// Applies the same most-specific-first display rule as fillProductInfo.
			if (!StringUtils.isEmpty(smallIndustryName)) {
				industryEdit.setText(smallIndustryName);
			} else if (!StringUtils.isEmpty(midIndustryName)) {
				industryEdit.setText(midIndustryName);
			} else {
				industryEdit.setText(bigIndustryName);

			}
		}
	}

	@Override
	public void onBackPressed() {

		// "Empty" means every listed text field is empty, no photo paths are held and no camera
		// file was made. Only then does the activity clear the shared photo state and finish
		// without asking.
		if (StringUtils.isEmpty(titleEdit.getText().toString()) &&
				StringUtils.isEmpty(contentEdit.getText().toString()) &&
				StringUtils.isEmpty(productNameEdit.getText().toString()) &&
				StringUtils.isEmpty(industryEdit.getText().toString()) &&
				StringUtils.isEmpty(priceEdit.getText().toString()) &&
				StringUtils.isEmpty(describeEdit.getText().toString()) &&
				(PhotoBitmapUtils.filePaths == null || PhotoBitmapUtils.filePaths.size() <= 0) &&
				photoFile == null) {
			if (PhotoBitmapUtils.filePaths != null) {
				PhotoBitmapUtils.filePaths.clear();
				PhotoBitmapUtils.index = 0;
			}
			if (PhotoBitmapUtils.bitmaps != null) {
				PhotoBitmapUtils.bitmaps.clear();
			}
			FileUtil.deleteDir();
			finish();
		} else {
			// The confirm dialog gets handler, so the user's choice returns through PublicHandler.
			discardDialog = new DelMsgSelectDialog2(Public_Activity.this, "放弃此次编辑?", handler);
			discardDialog.show();
		}
	}


	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.title_left_iv:
				onBackPressed();

				break;

			case R.id.title_right_tv:

				// While the label reads "完成" (done), a tap leaves image-delete mode: the label
				// becomes publish again and the adapter stops allowing deletion. Later taps
				// publish.
				if (rightTitleTv.getText().toString().equals("完成")) {
					rightTitleTv.setText("发布");
					imageAdapter.setDeletable(false);
					imageAdapter.notifyDataSetChanged();
				} else {
					// Network availability is checked first, so an offline tap changes no state.
					if (!AppTools.netWorkAvailable(this)) {
						Toast.makeText(this, "网络连接不可用,请设置网络", Toast.LENGTH_SHORT).show();

						return;
					}

					// Same collection and checks as validateAndCollectForm, plus the required
					// industry and a 100-character description limit. On success it uploads.
					fileUrlParams = new HashMap<String, String>();
					for (int i = 0; i < PhotoBitmapUtils.filePaths.size(); i++) {
						switch (i) {
							case 0:
								fileUrlParams.put("FileUrl1", PhotoBitmapUtils.filePaths.get(0));
								fileAllText = "file://" + PhotoBitmapUtils.filePaths.get(0);
								break;
							case 1:
								fileUrlParams.put("FileUrl2", PhotoBitmapUtils.filePaths.get(1));
								fileAllText += ",file://" + PhotoBitmapUtils.filePaths.get(1);
								break;
							case 2:
								fileUrlParams.put("FileUrl3", PhotoBitmapUtils.filePaths.get(2));
								fileAllText += ",file://" + PhotoBitmapUtils.filePaths.get(2);
								break;
							case 3:
								fileUrlParams.put("FileUrl4", PhotoBitmapUtils.filePaths.get(3));
								fileAllText += ",file://" + PhotoBitmapUtils.filePaths.get(3);
								break;
							case 4:
								fileUrlParams.put("FileUrl5", PhotoBitmapUtils.filePaths.get(4));
								fileAllText += ",file://" + PhotoBitmapUtils.filePaths.get(4);
								break;
							case 5:
								fileUrlParams.put("FileUrl6", PhotoBitmapUtils.filePaths.get(5));
								fileAllText += ",file://" + PhotoBitmapUtils.filePaths.get(5);
								break;
							default:
								break;
						}
						Logger.error("devlog", "fileAll======" + fileAllText);
					}

					if (resultType.equals("1")) {
						if (PhotoBitmapUtils.filePaths != null) {
							PhotoBitmapUtils.filePaths.clear();
							PhotoBitmapUtils.index = 0;
						}
						if (PhotoBitmapUtils.bitmaps != null) {
							PhotoBitmapUtils.bitmaps.clear();
						}
					} else {
						if (shangqingType.equals("1")) {
							String productNname = productNameEdit.getText().toString().trim();
							String pdRange = industryEdit.getText().toString().trim();
							String pdPrice = priceEdit.getText().toString().trim();
							String pdStock = stockEdit.getText().toString().trim();
							String pdDescribe = describeEdit.getText().toString().trim();
							if (fileUrlParams.size() == 0) {
								showToast("请选择产品图片(最多6张)！");
								return;
							}

							if (productNname.length() <= 0) {
								showToast("请填写产品名称！");
								return;
							}

							//字数限制
							if (isLengthExceeded(productNname, 20)){
								showToast("产品名称不能超过20个字！");
								return;
							}


							if (pdRange.length() <= 0) {
								showToast("请选择产品所属行业！");
								return;
							}

							if (pdPrice.length() <= 0) {
								showToast("请填写产品单价！");
								return;
							} else if (Float.valueOf(pdPrice) == 0) {
                                showToast("产品价格需大于0！");
                                return;
                            } else if (pdPrice.substring(0, 1).toString().equals(".")) {
                                Logger.info("msg", ">>>>>>>>>>>>====" + pdPrice.substring(0, 1).toString());
                                pdPrice = "0" + pdPrice;
                                return;
                            }  else if (StringUtils.isEmpty(pdStock)) {
								showToast("产品库存需大于0！");
								return;
							}  else if((!pdStock.equals("")) && pdStock.equals("0")){
								showToast("产品库存需大于0！");
								return;
							}

							if (pdDescribe.length() <= 0) {
								showToast("请填写产品描述！");
								return;
							}

							// Uses the same strict rule as the name check: 100 characters pass and
							// 101 fail.
							if (isLengthExceeded(pdDescribe,100)){
								showToast("产品描述不能超过100字符！");
								return;
							}

							postParams = new HashMap<String, String>();
							postParams.put("UserCustomerId", UserSession.getInstance().userCustomerId);
							postParams.put("AccountId", UserSession.getInstance().accountId);
							postParams.put("ProductName", productNname);
							postParams.put("BigIndustryId", bigIndustryId);
							postParams.put("MidIndustryId", midIndustryId);
							postParams.put("SmallIndustryId", smallIndustryId);
							postParams.put("ProductPrice", pdPrice);
							postParams.put("ProductSeriesID", bigSeriesId);
							postParams.put("ProductSmallSeriesID", smallSeriesId);
							postParams.put("isTrad", tradeFlag+"");
							postParams.put("ProductNum", pdStock);
							postParams.put("Description", pdDescribe);

							StringBuilder innerBuilder = new StringBuilder();
							for (ChamberCommerceRow commerceRow : chamberGroups){
								innerBuilder.append(commerceRow.getGroupID()+","+commerceRow.getGroupName()+";");
							}
							if (innerBuilder.length()>1){
								String chamberGroups = innerBuilder.substring(0,innerBuilder.length()-1);
								postParams.put("ProductGroups", chamberGroups);
							}

							StringBuilder innerTagsBuilder = new StringBuilder();
							for (String tag : productTagsList){
								innerTagsBuilder.append(tag+";");
							}
							if (innerTagsBuilder.length()>1){
								String tags = innerTagsBuilder.substring(0,innerTagsBuilder.length()-1);
								postParams.put("ProductHotTags", tags);
							}

							// After the upload is handed off, the grid is reset to its single null
							// entry. The static path list is not cleared here.
							uploadProduct(fileUrlParams);
							imageList.clear();
							imageList.add(null);
						} else if (shangqingType.equals("3")) {
							String title = titleEdit.getText().toString();
							String content = contentEdit.getText().toString();
							// The 250-character limit applies to the untrimmed title, while the
							// emptiness checks trim. A title of only spaces therefore fails as
							// empty.
							if (title.length() > 250){
								showToast("标题不能超过250个字符！");
								return;
							}
							if (title.trim().length() <= 0) {
								showToast("标题不能为空！");
								return;
							} else if (content.trim().length() <= 0) {
								showToast("内容不能为空！");
								return;
							}
							resultIntent.putExtra("ShangQingType", "3");
							resultIntent.putExtra("ShangQingTitle", title);
							resultIntent.putExtra("ShangQingContent", content);
							// The extras travel on the launching intent itself, with result code
							// 3333. finish() does not return early, so the grid reset below still
							// runs.
							setResult(3333, resultIntent);
							finish();
							if (imageList != null) {
								imageList.clear();
								imageList.add(null);
							}
						}
					}
				}

				break;

			case R.id.del_text:
				// Empties the grid, including its placeholder, clears the picked photo paths,
				// and forgets the camera file.
				if (imageList == null || imageList.size() == 0) {
					return;
				}
				imageList.clear();
				PhotoBitmapUtils.filePaths.clear();
				PhotoBitmapUtils.index = 0;
				PhotoBitmapUtils.bitmaps.clear();
				photoFile = null;
				deleteTv.setVisibility(View.GONE);
				imageAdapter.notifyDataSetChanged();
				break;
			case R.id.product_Serise_container:
				// Sends the current selection and positions so the picker can preselect them. The
				// answer comes back as request 1003.
				Intent i = new Intent(Public_Activity.this, ProductCategoryActivity.class);
				i.putExtra("serise_", "1");
				i.putExtra("BigSeriseId", bigSeriesId);
				i.putExtra("BigSeriseName",bigSeriesName);
				i.putExtra("SimallSeriseId",smallSeriesId);
				i.putExtra("SimallSeriseName", smallSeriesName);
				i.putExtra("big_p", bigPosition);
				i.putExtra("simall_p", smallPosition);
				startActivityForResult(i, 1003);
				break;

			case R.id.product_Keyword_iv:
				Intent highLight = new Intent(Public_Activity.this, ProductHighLightActivity.class);
				// Sends the current tags as "selected_tag". The answer replaces productTagsList
				// under request 1004.
				highLight.putStringArrayListExtra("selected_tag", productTagsList);
				startActivityForResult(highLight, 1004);
				break;

			case R.id.partOfIndustry_iv:
			case R.id.partOfIndustry:
				// The form must pass validateAndCollectForm before the industry search runs.
				// Images, name, price, stock and description are needed first.
				if (validateAndCollectForm()) {
					waitDialog.show();
					loadIndustryInfo();
				}
				break;
		}
	}

	private void loadIndustryInfo() {
		// The one-argument URLEncoder.encode uses the platform default charset. The request
		// carries the customer id and key, and SearchCallback handles the response.
		String url = ApiUrls.industryInfoUrl + "key=" + URLEncoder.encode(keyword) + "&UserCustomerId=" + UserSession.getInstance().userCustomerId + "&UserKey=" + MChatApplication.getInstance().UserKey;
		HttpExecutor.getInstance().requestString(url, new SearchCallback(this));
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the camera file is saved, so a camera result that arrives after the activity is
		// recreated can still find its output.
		if (photoFile != null)
			outState.putString("photoFile", photoFile.getAbsolutePath());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The camera file is restored before anything else, so a pending camera result can find it
		// after recreation.
		if (savedInstanceState != null && savedInstanceState.getString("photoFile") != null)
			photoFile = new File(savedInstanceState.getString("photoFile"));
		setContentView(R.layout.public_layout);

		// serviceIntent must exist before uploadProduct calls startService.
		serviceIntent = new Intent();
		serviceIntent.setClass(Public_Activity.this, HttpPostFormService.class);

		groupId = getIntent().getStringExtra("GroupId");
		MChatApplication.addActivity(this);
		initViews();

		bigSeriesId = getIntent().getStringExtra("BigSeriseId");
		bigSeriesName = getIntent().getStringExtra("BigSeriseName");
		smallSeriesId = getIntent().getStringExtra("SimallSeriseId");
		smallSeriesName = getIntent().getStringExtra("SimallSeriseName");
		bigPosition = getIntent().getStringExtra("big_posion");
		smallPosition = getIntent().getStringExtra("simall_posion");
		fromProductCategory = getIntent().getBooleanExtra("isFromProductCategory", false);

		if (smallSeriesName == null || smallSeriesName.equals("")) {
			if (bigSeriesName == null || bigSeriesName.equals("")) {
			} else {
				((TextView) findViewById(R.id.product_Serise_container)).setText(bigSeriesName);
			}
		} else {
			((TextView) findViewById(R.id.product_Serise_container)).setText(smallSeriesName);
		}
		findViewById(R.id.product_Serise_container).setOnClickListener(this);

		// Falls back to the product form when the caller sets no type under this key.
		shangqingType = (null == getIntent().getStringExtra("shangqingTpye")) ? "1" : getIntent().getStringExtra("shangqingTpye");
		isFromMyProducts = getIntent().getStringExtra("isFromMyProducts");
		productId = getIntent().getStringExtra("ProductId");
		// resultIntent is the launching intent, so result extras are added to what the caller
		// sent.
		resultIntent = getIntent();

		imageList = new ArrayList<>();
		imageList.add(null);

		getWindowManager().getDefaultDisplay().getMetrics(screenMetrics);
		
		imageAdapter = new ImageGridAdapter(this, imageList, screenMetrics.widthPixels, screenMetrics.heightPixels, handler, false);
		imageGridView.setAdapter(imageAdapter);

		getWindowManager().getDefaultDisplay().getMetrics(screenMetrics);
		// Four columns are used whatever the width.
		if((screenMetrics.widthPixels >=540) && (screenMetrics.widthPixels <=1080)){
			imageGridView.setNumColumns(4);
		}else{
			imageGridView.setNumColumns(4);
		}

		// These lists are static and outlive the activity. They are emptied before fillProductInfo
		// so paths from an earlier session do not count toward the six-image limit or the
		// empty-form test.
		PhotoBitmapUtils.bitmaps.clear();
		PhotoBitmapUtils.filePaths.clear();
		PhotoBitmapUtils.index = 0;
		fillProductInfo();


		if (shangqingType.equals("1")) {
			titleTv.setText("发布产品");
			shangqingLayout.setVisibility(View.VISIBLE);
			imageGridView.setVisibility(View.VISIBLE);
			zhaopinLayout.setVisibility(View.GONE);
		} else if (shangqingType.equals("3")) {
			titleTv.setText("发布招聘");
			imageGridView.setVisibility(View.GONE);
			zhaopinLayout.setVisibility(View.VISIBLE);
			shangqingLayout.setVisibility(View.GONE);
		}

		// The left button runs onLeftClick (camera) and the right button runs onRightClick
		// (album).
		photoSourceDialog = new EditDialog(Public_Activity.this);
		photoSourceDialog.setListener(this);
		photoSourceDialog.setTitle("选择");
		photoSourceDialog.setMessage("选择图片方式");
		photoSourceDialog.setButtonTexts("拍照", "相册");


		imageGridView.setOnItemClickListener(new PublicItemClickListener(this));
		imageGridView.setOnItemLongClickListener(new PublicItemLongClickListener(this));
	}

	@Override
	public void onDestroy() {
		// Clears the image loader's memory cache and removes this activity from the application's
		// activity list before the base class tears down.
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
		MChatApplication.removeActivity(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Logger.error("devlog", "onKeyDown=============1");
		// Back closes a showing loading dialog first. Otherwise it goes through onBackPressed and
		// its discard check. Every key returns false and super.onKeyDown is never called.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Logger.error("devlog", "onKeyDown=============2");
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			} else {
				Logger.error("devlog", "onKeyDown=============3");
				onBackPressed();
			}
		}
		return false;
	}

	private void showToast(String msg) {
		// Toasts are centred so validation messages appear mid-screen.
		Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * Path that request 0 adds to the shared list. It starts empty.
	 */
	private String cameraPath = "";

	/**
	 * The annotation's requestCode matches the code passed to requestPermissions below. With the
	 * permission, the photo goes to a new UUID file in the cache directory, and request 1 later
	 * decodes it from photoFile.
	 */
	@PermissionRequest(requestCode = 1)
	@Override
	public void onLeftClick() {
		if (AppPermissions.hasPermissions(Public_Activity.this, Manifest.permission.CAMERA)) {
			photoSourceDialog.dismiss();
			photoFile = new File(Constant.CACHE_DIR + "/" + StringUtils.getUUID());
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra("orientation", 0);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
			startActivityForResult(intent, 1);
		} else {
			AppPermissions.requestPermissions(this, "是否允许访问摄像头", 1, new String[]{Manifest.permission.CAMERA});
		}
	}


	@PermissionRequest(requestCode = 2)
	@Override
	public void onRightClick() {
		// The album screen opens without a request code. onResume refreshes the adapter when this
		// activity comes back.
		if (AppPermissions.hasPermissions(Public_Activity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
			photoSourceDialog.dismiss();
			startActivity(new Intent(this, AlbumsSelectHomeActivity.class));
		} else {
			AppPermissions.requestPermissions(this, "是否允许访问相册", 2, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
		}
	}

	@Override
	public void onMessageSend(Message msg) {
		// The message is stored and the sent sound played only for a non-null message. The
		// broadcast and the refresh flag happen in every case.
		if (msg != null) {
			MessageDBManager.getManager().saveMessage(msg);
			GlobalMediaPlayer.getPlayer().start(R.raw.sent_message);
		}
		sendBroadcast(new Intent("receiver_group_shangqing_send_successed"));
		MessageFragment.needRefresh = true;

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the return from the camera or the album, so the grid
		// picks up new images.
		imageAdapter.refresh();
	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The base class gets the result first. AppPermissions then routes it to
		// onPermissionsGranted or onPermissionsDenied.
		AppPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
		// Each denied camera or storage permission shows its own explanation dialog. Other
		// permissions are ignored.
		for (String per :
				perms) {

			if (per.equals(Manifest.permission.CAMERA)) {
				AppHelper.showPermissionDialog(this, getString(R.string.camera_permissions));
				continue;
			}
			if (per.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
				AppHelper.showPermissionDialog(this, getString(R.string.storage_permissions));
				continue;
			}
		}
	}
}
