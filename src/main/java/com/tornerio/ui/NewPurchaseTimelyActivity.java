/*
 * Runs a purchase-request form: up to four photos (front, side, back, other), a two-step category
 * choice, quantity, unit, receiving city and free-text requirements, all placed as the header of a
 * pull-down list topped by an auto-scrolling banner. Sub-screens report back through
 * onActivityResult, which dispatches on consecutive request codes starting at 555. Camera photos
 * arrive as results, while album picks are appended to the shared static
 * PhotoBitmapUtils.filePaths list and picked up in onResume. Publishing validates the fields in a
 * fixed order and then opens a phone-binding screen. Its result builds the parameter and image
 * maps handed to PurchaseCheckActivity, and the static needReset flag makes the next onResume
 * clear the whole form.
 */
package com.tornerio.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.adapter.PicAdapter;
import com.tornerio.bean.BannerBean;
import com.tornerio.bean.CategoryBean;
import com.tornerio.dialog.ButtonClickListener;
import com.tornerio.dialog.EditDialog;
import com.tornerio.permissions.AppPermissions;
import com.tornerio.service.AutoScrollHelper;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.AppThreadPool;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.PhotoBitmapUtils;
import com.tornerio.utils.UserProfileChecker;
import com.tornerio.utils.UserSession;
import com.tornerio.view.MyViewPager;
import com.tornerio.view.PullTitleDownView;
import com.tornerio.view.UnitSelectPopup;
import com.tornerio.view.TitleAnimScrollView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.db.CategoryManager;
import com.galvanix.ichat.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewPurchaseTimelyActivity extends CommonBaseActivity implements View.OnClickListener, ButtonClickListener, AppPermissions.PermissionCallbacks {
    /**
     * Static, so one value is shared by every instance; when it is true, the next onResume that
     * finds at least one recorded photo path clears the form and photo list, and onDestroy sets it
     * back to false.
     */
    public static Boolean needReset = false;
    /**
     * Base count for the looping banner; initBanner starts at half of it, moved down to a multiple
     * of the banner count, e.g. 25000 with 3 banners gives 25000 % 3 = 1, so the pager starts at
     * 24999, whose remainder by 3 is 0.
     */
    private static int loopBase = 50000;
    public static List<Bitmap> bitmapList = new ArrayList<>();
    private TextView mineTab;
    private ImageView otherImage;
    LinearLayout indicatorContainer;
    private ImageView frontDeleteImage;
    private ImageView slidDeleteImage;
    private ImageView oppositeDeleteImage;
    private ImageView otherDeleteImage;
    private TitleAnimScrollView titleScrollView;
    private View headView;
    private PullTitleDownView pullDownView;
    private Button purchaseButton;
    private MyViewPager bannerPager;
    private PicAdapter picAdapter;
    /**
     * Each hint is a label followed by a red required marker, built in initHintTexts before
     * updateCategoryText uses categoryHint.
     */
    private Spanned categoryHint, countHint, productNameHint, cityHint;
    private TextView masterCategoryText;
    private TextView secondaryCategoryText;
    private EditText productCountEdit;
    private TextView cityText;
    private EditText requireEdit;
    private ImageView frontImage;
    private ImageView slidImage;
    private ImageView oppositeImage;
    private LinearLayout masterCategoryLayout;
    private LinearLayout secondaryCategoryLayout;
    private LinearLayout cityLayout;
    private LinearLayout requireLayout;
    private RelativeLayout unitLayout;
    TextView unitText;
    private View anchorView;
    private EditDialog pickerDialog;
    /**
     * Id of the photo slot that opened the picker; showSelectedImage and updateSelectedImage use
     * it to decide which slot receives the newest path.
     */
    private int imageId;
    private String areaName;
    private String provinceId;
    private String cityId;
    private String cityName;

    /**
     * First- to fourth-level category ids: the first two come from the categoryRequestCode result
     * and the last two from the subCategoryRequestCode result, and all four go into
     * buildSubmitParams.
     */
    String hangyeID, bigMidIndustryId, midIndustryId, smallIndustryId;
    ArrayList<BannerBean.TypesBean.AdDataBean> bannerList = new ArrayList<>();
    private String categoryBelongData;
    /**
     * Bound to the main looper and handed to AutoScrollHelper for banner paging; onDestroy removes
     * its pending messages.
     */
    private Handler handler = new PublishSuccessHandler(this, Looper.getMainLooper());

    private String mobilePhone;//手机号
    private String lastCode;
    /**
     * Holds four keys (front_path, slid_path, opposite_path, other_path), where an empty string
     * means the slot has no photo; onCreate and the onResume reset seed all four, so the equals
     * calls in updateSelectedImage get a non-null value.
     */
    private final  Map<String, String> imagePaths = new HashMap<>();
    /**
     * File Uri the camera writes into; onSaveInstanceState stores it and onCreate restores it, so
     * the photoRequestCode branch can still read its path if the activity was recreated while the
     * camera ran.
     */
    private Uri photoUri;
    private String photoName;
    /**
     * Size of the shared path list when a picker was launched; updateSelectedImage compares it
     * with the current size to tell whether a new path arrived.
     */
    private int photoCountBefore;
    private File photoFile;
    /**
     * Comma-separated unit names; the unit popup opens only when this is non-empty and splits it
     * on commas.
     */
    String unitList;
    /**
     * Category-screen positions passed as extras; both category results set the third and fourth
     * back to -1, and the onResume reset sets them to 0.
     */
    int masterPosition=-1,secondPosition=-1,thirdPosition=-1,fourthPosition=-1;
    boolean needRefresh=true;
    /**
     * Requests the banner URL; BannerCallback2 receives the response.
     */
    private void getDataBackgroung() {
        String path = ApiUrls.purchaseBannerUrl;
        HttpExecutor.getInstance().requestString(path, new BannerCallback2(this));
    }
    /**
     * Request codes run consecutively from 555: category 555, sub-category 556, city 557, photo
     * 558, spare 559, phone binding 560, and onActivityResult dispatches on them.
     */
    int categoryRequestCode=555;
    int subCategoryRequestCode=categoryRequestCode+1;
    int cityRequestCode=categoryRequestCode+2;
    int photoRequestCode=categoryRequestCode+3;
    int spareRequestCode=categoryRequestCode+4;
    int loginRequestCode=categoryRequestCode+5;
    /**
     * Runs CategoryInitTask on the common thread pool, off the main thread; it is called on
     * create, after a first-level pick and after a reset.
     */
    private void loadCategories() {
        AppThreadPool.getPool(AppThreadPool.ENUM_Thread_Level.TL_common).submit(new CategoryInitTask(this));
    }

    private void loadSubCategories() {
        AppThreadPool.getPool(AppThreadPool.ENUM_Thread_Level.TL_common).submit(new SubCategoryLoader(this));
    }

    String masterIndustryId;
    String parentIndustryId;
    private void getUnitData() {
        String path = ApiUrls.purchaseUnitUrl;
        HttpExecutor.getInstance().requestString(path, new UnitCallback(this));
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A first-level pick shows "first > second" and puts the sub-category field back to its
        // hint, because the earlier sub-choice was made under the old parent.
        if (requestCode == categoryRequestCode && data != null) {
            hangyeID = data.getStringExtra("categroyFirstId");
            bigMidIndustryId = data.getStringExtra("categroySecondId");
            String category1 = data.getStringExtra("categroyFirstName");
            String category2 = data.getStringExtra("categroySecondName");
            masterCategoryText.setText(category1 + " > " + category2);
            thirdPosition=-1;
            fourthPosition=-1;
            secondaryCategoryText.setText(categoryHint);
            loadCategories();
        } else if (requestCode == subCategoryRequestCode && data != null) {
            midIndustryId = data.getStringExtra("categroyThreeId");
            smallIndustryId = data.getStringExtra("categroyFourId");
            String category3 = data.getStringExtra("categroyThreeName");
            String category4 = data.getStringExtra("categroyFourName");
            // Drops the final character of the returned data, e.g. "12,34," becomes "12,34",
            // before it is stored and later sent as Data.
            categoryBelongData=data.getStringExtra("data");
            if (StringUtils.isNotEmpty(categoryBelongData)) {
                categoryBelongData = categoryBelongData.substring(0, categoryBelongData.length() - 1);
            }
            // When the fourth-level name is empty, only the third-level name is shown.
            if ("".equals(category4)) {
                secondaryCategoryText.setText(category3);
            } else
                secondaryCategoryText.setText(category3 + " > " + category4);
            thirdPosition=-1;
            fourthPosition=-1;
            loadSubCategories();
        }else
        if (requestCode ==cityRequestCode && data != null) {
            cityId = data.getStringExtra("cityID");
            cityName = data.getStringExtra("cityName");
            provinceId = data.getStringExtra("areaId");
            areaName = data.getStringExtra("areaName");
            cityText.setText(areaName + " - " + cityName);
        } else if (requestCode==photoRequestCode) {
            Bitmap bitmap = BitmapFactory.decodeFile(photoUri.getPath());
            if (bitmap == null) {
                return;
            }
            // The path is appended to the shared list first, because showSelectedImage always
            // reads its last entry.
            PhotoBitmapUtils.filePaths.add(photoUri.getPath());
            showSelectedImage();

        }
        else   if (requestCode == loginRequestCode && data != null) {
            mobilePhone=data.getStringExtra("MobilePhone");
            lastCode=data.getStringExtra("LastCode");
            Intent intent = new Intent(this, PurchaseCheckActivity.class);
            intent.putExtra("paramMap", (Serializable) buildSubmitParams());
            Map<String, String> fileMap = new HashMap<>();
            fileMap.put("ZMImgUrl", imagePaths.get("front_path"));
            fileMap.put("FMImgUrl", imagePaths.get("opposite_path"));
            fileMap.put("CMImgUrl", imagePaths.get("slid_path"));
            fileMap.put("OtherImgUrl", imagePaths.get("other_path"));
            intent.putExtra("fileMap", (Serializable) fileMap);
            startActivity(intent);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.title_left_iv://返回键
                finish();
                break;
            case R.id.tv_purchase://采购
                intent = new Intent(NewPurchaseTimelyActivity.this, PurchaseHallActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_mine://我的采购
                // My purchases requires login; otherwise the default login dialog is shown.
                if (!MChatApplication.getInstance().isLogin) {
                    AppHelper.showDefaultLoginDialog(this);
                } else {
                    intent = new Intent(NewPurchaseTimelyActivity.this, MyPurchaseListActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.iv_front://正面图
                // The slot is recorded before the picker opens, so the picked photo lands in this
                // slot.
                imageId = R.id.iv_front;
                showPhotoDialog();
                break;
            case R.id.iv_front_delect:
                // Deleting stores "" rather than removing the key, which keeps the all-empty check
                // in checkAndSubmit and the equals calls in updateSelectedImage working.
                imagePaths.put("front_path", "");
                frontImage.setImageBitmap(null);
                frontDeleteImage.setVisibility(View.GONE);
                break;
            case R.id.iv_opposite://反面图
                imageId = R.id.iv_opposite;
                showPhotoDialog();
                break;
            case R.id.iv_opposite_delect:
                imagePaths.put("opposite_path", "");
                oppositeImage.setImageBitmap(null);
                oppositeDeleteImage.setVisibility(View.GONE);
                break;
            case R.id.iv_slid://侧面图
                imageId = R.id.iv_slid;
                showPhotoDialog();
                break;
            case R.id.iv_slid_delect:
                imagePaths.put("slid_path", "");
                slidImage.setImageBitmap(null);
                slidDeleteImage.setVisibility(View.GONE);

                break;
            case R.id.iv_other://其他图
                imageId = R.id.iv_other;
                showPhotoDialog();
                break;
            case R.id.iv_other_delect:
                imagePaths.put("other_path", "");
                otherImage.setImageBitmap(null);
                otherDeleteImage.setVisibility(View.GONE);

                break;
            case R.id.ll_master_category://大分类

                intent = new Intent(this, CategorySeleteActivity.class);
                intent.putExtra("frist_position",masterPosition);
                intent.putExtra("second_position",secondPosition);

                startActivityForResult(intent,categoryRequestCode);
                break;
            case R.id.ll_secondary_category://二级分类
                // The sub-category screen needs a chosen second-level id as its parent, so it
                // opens only when bigMidIndustryId and the first-level text are both non-empty.
                if("".equals(bigMidIndustryId)||bigMidIndustryId==null||TextUtils.isEmpty(masterCategoryText.getText().toString())){
                    Toast.makeText(this,"请选择大分类",Toast.LENGTH_SHORT).show();
                    return;
                }

                intent=new Intent(this,CategorySeleteActivity.class);
                intent.putExtra("three_position",thirdPosition);
                intent.putExtra("four_position",fourthPosition);
                intent.putExtra("isSecondCategory",true);
                intent.putExtra("parentId",bigMidIndustryId);
                intent.putExtra("categroyBelongData",categoryBelongData);
                startActivityForResult(intent,subCategoryRequestCode);
                break;
            case R.id.rl_unit_choese://单位

                // The popup lists the comma-separated units, is anchored below anchorView and
                // reports the choice through TextUpdateCallback.
                if(unitList!=null&&!"".equals(unitList)){
                    List<String> list= Arrays.asList(unitList.split(","));
                    UnitSelectPopup pop=new UnitSelectPopup(NewPurchaseTimelyActivity.this,list);
                    pop.setOnSelectListener(new TextUpdateCallback(this));
                    pop.showPopup(anchorView, Gravity.BOTTOM);
                }

                break;
            case R.id.ll_city_chose://收货城市
                intent = new Intent(this, AreaOrTypesSLListActivity.class);
                startActivityForResult(intent,cityRequestCode);
                break;
            case R.id.ll_require://具体要求
                requireEdit.requestFocus();//获取焦点 光标出现
                AppHelper.showKeyboard(NewPurchaseTimelyActivity.this, requireEdit);
                break;
            case R.id.btn_caigou://立即发布
                // Publishing needs login, then a complete profile, and only then runs the field
                // checks.
                if (!MChatApplication.getInstance().isLogin){
                    AppHelper.showLoginDialog(this, "该功能需要先登录");
                }else {
                    if(UserProfileChecker.getInstance().isProfileIncomplete()){
                        AppHelper.showCompleteProfileDialog(this,"请先完善资料");
                    }else {
                        checkAndSubmit();
                    }
                }

                break;
        }
    }
    /**
     * Validates in order: photo, first-level category, sub-category, quantity, city, unit, login.
     * The first failure shows a toast and stops. When all pass, it opens the phone-binding screen
     * for loginRequestCode, and submission continues in onActivityResult.
     */
    private void checkAndSubmit() {
        // After onCreate the map always holds four keys, so the next condition, all four paths
        // empty, is the one that catches a form with no photo.
        if (imagePaths == null || imagePaths.size() == 0) {
            Toast.makeText(NewPurchaseTimelyActivity.this, "请至少选择一张照片", Toast.LENGTH_SHORT).show();
        } else if ("".equals(imagePaths.get("front_path")) && "".equals((imagePaths.get("slid_path"))) && "".equals((imagePaths.get("opposite_path"))) && "".equals((imagePaths.get("other_path")))) {
            Toast.makeText(NewPurchaseTimelyActivity.this, "请至少选择一张照片", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(hangyeID)) {
            Toast.makeText(NewPurchaseTimelyActivity.this, "请选择大分类", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(midIndustryId)) {
            Toast.makeText(NewPurchaseTimelyActivity.this, "请选择小分类", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(productCountEdit.getText().toString().trim())) {
            Toast.makeText(NewPurchaseTimelyActivity.this, "请填写商品数量", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(cityId)) {
            Toast.makeText(NewPurchaseTimelyActivity.this, "请选择收货城市", Toast.LENGTH_SHORT).show();
        }
        else if (StringUtils.isEmpty(unitText.getText().toString().trim())||"单位".equals(unitText.getText().toString().trim())) {
            Toast.makeText(NewPurchaseTimelyActivity.this, "请选择单位", Toast.LENGTH_SHORT).show();
        } else if (!MChatApplication.getInstance().isLogin) {
            AppHelper.showDefaultLoginDialog(NewPurchaseTimelyActivity.this);
        } else {
            Intent i = new Intent(this, ChangeBindPhoneNumActivity.class);
            i.putExtra("isFromNewPurchase",true);
            i.putExtra("strid", "1");
            startActivityForResult(i,loginRequestCode);
        }
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoUri != null)
            outState.putString("photoUri", photoUri.toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera output Uri saved by onSaveInstanceState.
        if (savedInstanceState != null && savedInstanceState.getString("photoUri") != null)
            photoUri = Uri.parse(savedInstanceState.getString("photoUri"));
        setContentView(R.layout.activity_purchase_timely);
        titleScrollView = (TitleAnimScrollView) findViewById(R.id.sv_select_bottom_item_industry);
        anchorView = findViewById(R.id.select_bottom_item_industry_title);
        ((ImageView) findViewById(R.id.title_left_iv)).setOnClickListener(this);
        titleScrollView.setBgView(anchorView);
        //初始化图片路径
        imagePaths.put("front_path", "");
        imagePaths.put("slid_path", "");
        imagePaths.put("opposite_path", "");
        imagePaths.put("other_path", "");
        pullDownView = (PullTitleDownView) findViewById(R.id.lv_select_bottom_item_industry);
        pullDownView.getListView().setVerticalScrollBarEnabled(false);
        // initViews must run first, because setClickListeners uses the views it assigns.
        initViews();
        setClickListeners();
        // The list holds no rows of its own: the form is its header.
        pullDownView.getListView().setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>()));
        // The form is attached as the list header, so it scrolls together with the pull-down list.
        pullDownView.getListView().addHeaderView(headView);
        pullDownView.setup();

        //获取轮播图数据
        getDataBackgroung();
        //获取单位
        getUnitData();
        //获取大分类数据
        loadCategories();

    }

    private void setClickListeners() {
        masterCategoryLayout.setOnClickListener(this);
        secondaryCategoryLayout.setOnClickListener(this);
        unitLayout.setOnClickListener(this);
        cityLayout.setOnClickListener(this);
        requireLayout.setOnClickListener(this);
        frontImage.setOnClickListener(this);
        slidImage.setOnClickListener(this);
        oppositeImage.setOnClickListener(this);
        otherImage.setOnClickListener(this);
        frontDeleteImage.setOnClickListener(this);
        slidDeleteImage.setOnClickListener(this);
        oppositeDeleteImage.setOnClickListener(this);
        otherDeleteImage.setOnClickListener(this);
        purchaseButton.setOnClickListener(this);
        mineTab.setOnClickListener(this);
    }

    private void initViews() {
        // Inflated with no parent because it is attached as the list header.
        headView = getLayoutInflater().inflate(R.layout.item_purchase_content, null);
        purchaseButton = (Button) headView.findViewById(R.id.btn_caigou);
        bannerPager = (MyViewPager) headView.findViewById(R.id.vp_main);
        indicatorContainer = headView.findViewById(R.id.ll_container);
        TextView purchaseTab = (TextView) headView.findViewById(R.id.tv_purchase);//采购大厅
        purchaseTab.setOnClickListener(this);
        mineTab = (TextView) headView.findViewById(R.id.tv_mine);  ///我的采购
        frontImage = (ImageView) headView.findViewById(R.id.iv_front);
        slidImage = (ImageView) headView.findViewById(R.id.iv_slid);
        oppositeImage = (ImageView) headView.findViewById(R.id.iv_opposite);
        otherImage = (ImageView) headView.findViewById(R.id.iv_other);
        frontDeleteImage= (ImageView) headView.findViewById(R.id.iv_front_delect);
        slidDeleteImage= (ImageView) headView.findViewById(R.id.iv_slid_delect);
        oppositeDeleteImage= (ImageView) headView.findViewById(R.id.iv_opposite_delect);
        otherDeleteImage= (ImageView) headView.findViewById(R.id.iv_other_delect);
        masterCategoryLayout = (LinearLayout) headView.findViewById(R.id.ll_master_category);
        secondaryCategoryLayout = (LinearLayout) headView.findViewById(R.id.ll_secondary_category);
        cityLayout = (LinearLayout) headView.findViewById(R.id.ll_city_chose);
        requireLayout = (LinearLayout) headView.findViewById(R.id.ll_require);
        unitLayout=(RelativeLayout) headView.findViewById(R.id.rl_unit_choese);
        unitText=headView.findViewById(R.id.tv_unit);
        masterCategoryText = (TextView) headView.findViewById(R.id.tv_master_category);
        secondaryCategoryText = (TextView) headView.findViewById(R.id.tv_secondary_category);
        productCountEdit = (EditText) headView.findViewById(R.id.et_product_count);
        cityText = (TextView) headView.findViewById(R.id.tv_city_chose);
        requireEdit = (EditText) headView.findViewById(R.id.et_require);
        initHintTexts();
        updateCategoryText();

    }

    /**
     * Pre-fills the first-level category from the session's bigIndustryId. For "0" it takes the
     * first level-2 child of that id. For another id it looks the id up at level 3, takes that
     * row's parent and looks the parent up at level 2. In both cases it shows "session name >
     * level-2 name" and leaves masterIndustryId as the level-2 id.
     */
    private void updateCategoryText() {
        masterCategoryText.setHint(categoryHint);
        masterIndustryId=UserSession.getInstance().bigIndustryId;
        parentIndustryId= UserSession.getInstance().bigIndustryId;
        if("0".equals(masterIndustryId)){
            List<CategoryBean> list=CategoryManager.getManager().queryCategoryByLevelAndParentId(parentIndustryId,"2");
            if(list!=null&&list.size()>0){
                masterIndustryId=list.get(0).getIndustryId();
                masterCategoryText.setText(UserSession.getInstance().bigIndustryName + " > " + list.get(0).getIndustryName());
            }


        }else if(masterIndustryId!=null) {
            // Example: id X found at level 3 with parent P, and P found at level 2 named N, gives
            // the text "bigIndustryName > N" and masterIndustryId = P.
            List<CategoryBean> list = CategoryManager.getManager().queryCategoryByIndustryIdAndLevel(masterIndustryId, "3");
            if (list != null && list.size() > 0) {
                List<CategoryBean> beanList = CategoryManager.getManager().queryCategoryByIndustryIdAndLevel(list.get(0).getParentId(), "2");
                if (beanList.size() >= 1) {
                    masterCategoryText.setText(UserSession.getInstance().bigIndustryName + " > " + beanList.get(0).getIndustryName());
                    masterIndustryId = beanList.get(0).getIndustryId();
                }

            }

        }

        // Sets the hints of the remaining fields, so the onResume reset, which empties the texts,
        // shows them again.
        secondaryCategoryText.setHint(categoryHint);
        productCountEdit.setHint(countHint);
        cityText.setHint(cityHint);
        requireEdit.setHint("描述您的要求，如期望价格，质量等");
    }

    private void initHintTexts() {

        // Html.fromHtml turns the font tag into a red span for the required marker.
        categoryHint = Html.fromHtml("选择采购商品类别" + "<font color='#ff0000'>" + "(必填)" + "</font>");
        productNameHint = Html.fromHtml("选择填写产品名称" + "<font color='#ff0000'>" + "(必填)" + "</font>");
        countHint = Html.fromHtml("选择采购商品数量" + "<font color='#ff0000'>" + "(必填)" + "</font>");
        cityHint = Html.fromHtml("选择收货城市" + "<font color='#ff0000'>" + "(必填)" + "</font>");
    }

    @Override
    protected void onDestroy() {
        // Removes pending auto-scroll messages so none run against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        // The path list and needReset are static and outlive this activity, so they are cleared
        // here for the next instance.
        PhotoBitmapUtils.filePaths.clear();
        needReset = false;
    }

    private void showSelectedImage() {
        String imagePath = PhotoBitmapUtils.filePaths.get(PhotoBitmapUtils.filePaths.size() - 1);
        switch (imageId) {
            case R.id.iv_front:
                imagePaths.put("front_path", imagePath);
                ImageLoader.getInstance().displayImage("file://" + imagePath, frontImage);
                frontDeleteImage.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_slid:
                imagePaths.put("slid_path", imagePath);
                ImageLoader.getInstance().displayImage("file://" + imagePath, slidImage);
                slidDeleteImage.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_opposite:
                imagePaths.put("opposite_path", imagePath);
                ImageLoader.getInstance().displayImage("file://" + imagePath, oppositeImage);
                oppositeDeleteImage.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_other:
                imagePaths.put("other_path", imagePath);
                ImageLoader.getInstance().displayImage("file://" + imagePath, otherImage);
                otherDeleteImage.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Acts only once at least one photo path has been recorded.
        if (PhotoBitmapUtils.filePaths.size() >= 1) {
            if(needReset){
                // Reset clears the shared paths, reseeds the four empty slots, blanks every field,
                // puts the unit placeholder back, clears the category state, then re-prefills the
                // first-level category and reloads categories.
                PhotoBitmapUtils.filePaths.clear();
                imagePaths.clear();
                imagePaths.put("front_path", "");
                imagePaths.put("slid_path", "");
                imagePaths.put("opposite_path", "");
                imagePaths.put("other_path", "");
                needReset=false;
                needRefresh=true;
                frontImage.setImageBitmap(null);
                frontDeleteImage.setVisibility(View.GONE);
                slidImage.setImageBitmap(null);
                slidDeleteImage.setVisibility(View.GONE);
                oppositeImage.setImageBitmap(null);
                oppositeDeleteImage.setVisibility(View.GONE);
                otherImage.setImageBitmap(null);
                otherDeleteImage.setVisibility(View.GONE);
                cityText.setText(null);
                unitText.setText("单位");
                productCountEdit.setText(null);
                masterCategoryText.setText(null);
                secondaryCategoryText.setText(null);
                requireEdit.setText(null);
                masterIndustryId=UserSession.getInstance().bigIndustryId;
                thirdPosition=0;fourthPosition=0;
                bigMidIndustryId="";
                categoryBelongData="";
                updateCategoryText();
                loadCategories();
            }else updateSelectedImage();

        }
    }

    /**
     * Routes the newest shared path into the slot named by imageId. Camera trace: onActivityResult
     * has already run showSelectedImage, so on this onResume the count differs from
     * photoCountBefore, but the slot already equals the path and nothing is redrawn.
     */
    private void updateSelectedImage() {
        String imagePath = PhotoBitmapUtils.filePaths.get(PhotoBitmapUtils.filePaths.size() - 1);
        // An unchanged count since the picker was launched means nothing new arrived, e.g. the
        // album was left without a choice.
        if (photoCountBefore == PhotoBitmapUtils.filePaths.size()) {
            return;
        }
        switch (imageId) {
            case R.id.iv_front:
                if (!imagePaths.get("front_path").equals(imagePath)) {
                    imagePaths.put("front_path", imagePath);
                    ImageLoader.getInstance().displayImage("file://" + imagePath, frontImage);
                    frontDeleteImage.setVisibility(View.VISIBLE);

                }

                break;
            case R.id.iv_slid:
                if (!imagePaths.get("slid_path").equals(imagePath)) {
                    imagePaths.put("slid_path", imagePath);
                    ImageLoader.getInstance().displayImage("file://" + imagePath, slidImage);
                    slidDeleteImage.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_opposite:
                if (!imagePaths.get("opposite_path").equals(imagePath)) {
                    imagePaths.put("opposite_path", imagePath);
                    ImageLoader.getInstance().displayImage("file://" + imagePath, oppositeImage);
                    oppositeDeleteImage.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.iv_other:
                if (!imagePaths.get("other_path").equals(imagePath)) {
                    imagePaths.put("other_path", imagePath);
                    ImageLoader.getInstance().displayImage("file://" + imagePath, otherImage);
                    otherDeleteImage.setVisibility(View.VISIBLE);
                }

                break;
        }

    }

    /**
     * The dialog is created once and reused; with this activity as listener, onLeftClick starts
     * the camera and onRightClick opens the album screen.
     */
    private void showPhotoDialog() {
        if (pickerDialog == null) {
            pickerDialog = new EditDialog(this);
        }
        pickerDialog.setListener(this);
        pickerDialog.setTitle(R.string.dialogtitle);
        pickerDialog.setMessage(getResources().getString(R.string.picturestyle));
        pickerDialog.setButtonTexts(getResources().getString(R.string.photograph), getResources().getString(R.string.album));
        pickerDialog.show();
    }

    /**
     * Builds the banner: the adapter is created once, one 12dp indicator dot with a 5dp left
     * margin is made per banner, and the first dot is highlighted.
     */
    final void initBanner() {

        if (picAdapter == null) {
            picAdapter = new PicAdapter(this, bannerList, 6);
        }
        bannerPager.addOnPageChangeListener(new BannerPageListener(this));
        for (int i = 0; i < bannerList.size(); i++) {
            View point = new View(this);
            point.setBackgroundResource(R.drawable.icon_222);
            LayoutParams pointLp = new LayoutParams(AppHelper.dipToPx(this, 12), AppHelper.dipToPx(this, 12));
            pointLp.leftMargin = AppHelper.dipToPx(this, 5);

            // A single banner shows no indicator dots.
            if (bannerList.size() != 1) {
                indicatorContainer.addView(point, pointLp);// 小圆点
            }
            if (i == 0) {
                point.setBackgroundResource(R.drawable.icon_221);
            }

        }
        // Starts mid-range at a multiple of the banner count, so the pager can move in either
        // direction; see the loopBase example.
        int halfPosition = loopBase / 2;
        bannerPager.setAdapter(picAdapter);

        AutoScrollHelper autoScrollHelper = new AutoScrollHelper(handler, bannerPager);
        // Starting position and auto-scroll are set only when more than one banner exists.
        if (bannerList != null && bannerList.size() > 1) {
            int detaY = halfPosition % bannerList.size();
            bannerPager.setCurrentItem(halfPosition - detaY);
            picAdapter.notifyDataSetChanged();
            autoScrollHelper.scheduleNext();
        }
    }

    @Override
    public void onLeftClick() {
        // With camera permission, it names the output file after the current milliseconds with a
        // .JPEG suffix under a solo folder in external storage, and creates the parent folder. It
        // records the path count and passes the file Uri as EXTRA_OUTPUT, so onActivityResult can
        // decode it from photoUri.
        if (AppPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            pickerDialog.dismiss();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            photoName = System.currentTimeMillis() + "";
            photoFile = new File(Environment.getExternalStorageDirectory(), "/solo/" + photoName + ".JPEG");
            if (!photoFile.exists()) {
                photoFile.getParentFile().mkdir();
            }
            photoCountBefore = PhotoBitmapUtils.filePaths.size();
            photoUri = Uri.fromFile(photoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, photoRequestCode);
        } else {
            // Without permission it requests CAMERA with request code 1, and onPermissionsDenied
            // explains a refusal.
            AppPermissions.requestPermissions(this, "是否允许访问摄像头", 1, new String[]{Manifest.permission.CAMERA});
        }
    }

    @Override
    public void onRightClick() {
        // Opens the album with startActivity, not for a result, so the chosen photo arrives
        // through the shared path list and is taken up in onResume; photoCountBefore is recorded
        // first so that it can be detected.
        if (AppPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            pickerDialog.dismiss();
            photoCountBefore = PhotoBitmapUtils.filePaths.size();
            Intent intent = new Intent(this, AlbumsSelectHomeActivity.class);
            intent.putExtra("isFromCaiGou", true);
            startActivity(intent);
        } else {
            // Requests READ_EXTERNAL_STORAGE with request code 2.
            AppPermissions.requestPermissions(this, "是否允许访问相册", 2, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
        }
    }


    /**
     * Keys are server field names, and values may be null for fields never set, which HashMap
     * accepts. ProductKey is always empty, CaiGouAddress is "area-city", and MobilePhone and
     * LastCode come from the phone-binding result, so this is called after that result.
     */
    public Map<String, String> buildSubmitParams(){
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("CustomerId", UserSession.getInstance().userCustomerId);
        paramMap.put("BigIndustryId", hangyeID);
        paramMap.put("BigMidIndustryId", bigMidIndustryId);
        paramMap.put("MidIndustryId", midIndustryId);
        paramMap.put("SmallIndustryId", smallIndustryId);
        paramMap.put("ProvinceId", provinceId);
        paramMap.put("ProductKey", "");
        paramMap.put("CityId", cityId);
        paramMap.put("CaiGouCount", productCountEdit.getText().toString().trim());
        paramMap.put("CaiGouInfo", requireEdit.getText().toString());//描述信息
        paramMap.put("Unit",unitText.getText().toString());
        paramMap.put("CaiGouAddress", areaName + "-" + cityName);
        paramMap.put("Data", categoryBelongData);//所属分类
        paramMap.put("MobilePhone",mobilePhone);
        paramMap.put("LastCode",lastCode);
        paramMap.put("AccountID", UserSession.getInstance().accountId);
        return paramMap;
    }



    /**
     * Granting does not resume the action; the user taps the camera or album option again.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    /**
     * Each denied permission gets its own explanation dialog: one for the camera and one for
     * storage.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        for (String perm : perms) {
            if (perm.equals(Manifest.permission.CAMERA))
                AppHelper.showPermissionDialog(this, getString(R.string.camera_permissions));
            else if (perm.equals(Manifest.permission.READ_EXTERNAL_STORAGE))
                AppHelper.showPermissionDialog(this, getString(R.string.storage_permissions));
        }

    }

}
