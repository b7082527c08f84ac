/*
 * Shows the user's product series in a list and lets the user add a new series with a name and an
 * image. loadCategories requests the series list with the session's customer id and user key while
 * loadingDialog is shown, and passes the reply to ProductCategoryCallback. A broadcast with action
 * "receiver_refresh_product_manage_data" goes to ProductCategoryRefreshReceiver. Tapping the
 * create row opens an ImageUploadDialog whose picture comes from the camera (request 2, then a
 * bitmap result under request 11) or from ChangeHeadDialog2 (request 10), and each route sets
 * imagePath. onConfirm checks the name against seriesList, then posts the name, ids and image
 * through HttpPostFormService, which reports to handler.
 */
package com.tornerio.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.bean.response.ProductCategoryResponse;
import com.tornerio.dialog.ButtonClickListener;
import com.tornerio.dialog.ChangeHeadDialog2;
import com.tornerio.dialog.EditDialog;
import com.tornerio.dialog.ImageUploadDialog;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.dialog.UploadCallback;
import com.tornerio.permissions.AppPermissions;
import com.tornerio.permissions.PermissionRequest;
import com.tornerio.service.HttpPostFormService;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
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
import java.util.List;
import java.util.Map;

public class ProductCategoryActivity extends CommonBaseActivity implements View.OnClickListener,
        ButtonClickListener, UploadCallback, AppPermissions.PermissionCallbacks {
    /**
     * Dismissed at the start of both onLeftClick and onRightClick, before the camera or
     * ChangeHeadDialog2 is opened.
     */
    private EditDialog photoChoiceDialog;
    int state;
    /**
     * Value of the "serise_" extra; when it is "1", the activity is not added to
     * MChatApplication's activity list.
     */
    String source;
    /**
     * Name of the series being created. It is set only after onConfirm's checks pass, is read by
     * uploadCategoryWithImage, and is cleared to "" by onCancel.
     */
    private String seriesName;
    /**
     * Existing series used for the duplicate-name check in onConfirm. It is created empty in
     * initViews, so initViews must run before any confirm.
     */
    ArrayList<ProductCategoryResponse.TypesEntity.SeriesListEntity> seriesList;
    ViewStub emptyStub;
    private View emptyView;
    private TextView emptyTitleView;
    private TextView emptySubView;
    /**
     * Shown by each loadCategories call made while the activity is not finishing.
     */
    RefreshLoadingDialog loadingDialog;
    /**
     * Same object as this; assigned in onCreate and used as the Context for toasts and dialogs.
     */
    ProductCategoryActivity activity;

    int mode;
    boolean editing;
    private ListView categoryListView;
    CategoryAdapter2 categoryAdapter;
    private ImageUploadDialog createCategoryDialog;
    /**
     * When true, onBackPressed sets result code 128 before finishing.
     */
    boolean returnResult;
    /**
     * Local path of the picked image, sent as the "SeriesImage" file field. It stays null until a
     * picture is picked and is reset to "" by onCancel.
     */
    private String imagePath;
    /**
     * Closed by dismissChooser; the reference is kept after dismissing.
     */
    EditDialog dismissableDialog;
    /**
     * A ViewStub can be inflated only once, so this flag switches showEmptyView from inflating to
     * only making the stub visible.
     */
    private boolean firstInflate = true;
    /**
     * Registered in onCreate for the refresh action and unregistered in onDestroy.
     */
    private BroadcastReceiver refreshReceiver = new ProductCategoryRefreshReceiver(this);
    /**
     * Given to HttpPostFormService so that the upload result comes back through
     * ProductCategoryHandler.
     */
    public Handler handler = new ProductCategoryHandler(this);

    /**
     * Target file of the camera capture. Its path is saved in onSaveInstanceState and restored in
     * onCreate, so request 2 can still find it.
     */
    private File cameraFile = null;

    /**
     * 删除品类请求
     */
    final void uploadImage(String requestUrl) {
        // Requests the given URL and passes the reply to DeleteCategoryCallback, which holds this
        // activity.
        HttpExecutor.getInstance().requestString(requestUrl, new DeleteCategoryCallback(this));
    }

    /**
     * 新增品类
     */
    private void uploadCategoryWithImage(String imagePath) {
        // Plain form fields: the series name set by onConfirm, plus the customer id and user key
        // of the current session.
        Map<String, String> mapText = new HashMap<String, String>();
        mapText.put("ProductSeriesName", seriesName);
        mapText.put("UserCustomerId", UserSession.getInstance().userCustomerId);
        mapText.put("UserKey", MChatApplication.getInstance().UserKey);
        // File fields map a form field name to a local path. With no picture picked the value is
        // null, or "" after a cancel.
        LinkedHashMap<String, String> mapFile = new LinkedHashMap<String, String>();
        mapFile.put("SeriesImage", imagePath);
        // Logs only the field names, not their values.
        Logger.info("Rowan", "params ========" + mapText.keySet());
        Logger.info("Rowan", "convertFileMap======" + mapFile);
        // The service is started with a bare Intent that carries no extras. The URL, fields,
        // files, context and handler therefore reach it only through this static configure call,
        // which must come before startService.
        HttpPostFormService.configure(ApiUrls.PRODUCT_SERIES_ADD_URL, mapText, mapFile, this, handler);
        Intent service = new Intent(this, HttpPostFormService.class);
        startService(service);
    }

    /**
     * Closes and drops the create dialog and clears the pending name and image path, so the next
     * dialog does not reuse the last pick.
     */
    @Override
    public void onCancel() {
        if (createCategoryDialog != null) {
            createCategoryDialog.dismiss();
            createCategoryDialog = null;
        }
        seriesName = "";
        imagePath = "";
    }

    /**
     * Checks run in order: empty name, all-digit name, then an exact, case-sensitive match against
     * seriesList. For example, "123" is refused as numeric, and "Shoes" is refused when a series
     * named "Shoes" exists. Any refusal shows a toast and leaves the dialog open.
     */
    @Override
    public void onConfirm(String name) {
        if (StringUtils.isEmpty(name)) {
            Toast.makeText(activity, "分类名称不能为空", Toast.LENGTH_SHORT).show();
        } else {
            if (StringUtils.isNumeric(name)) {
                Toast.makeText(activity, "分类名称不能为纯数字", Toast.LENGTH_SHORT).show();
            } else {
                for (ProductCategoryResponse.TypesEntity.SeriesListEntity entity : seriesList) {
                    if (name.equals(entity.ProductSeriesName)) {
                        Toast.makeText(activity, "分类名称不能重复", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Set first because uploadCategoryWithImage takes the name from seriesName, not
                // from its argument.
                seriesName = name;
                uploadCategoryWithImage(imagePath);

                if (createCategoryDialog != null) {
                    createCategoryDialog.dismiss();
                    createCategoryDialog = null;
                }
            }
        }
    }

    /**
     * Sets the title and binds CategoryAdapter2 to the list, with click and long-click listeners
     * that hold this activity. It also wires the back arrow and the create row to onClick.
     */
    public void initViews() {
        findViewById(R.id.imageView_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.back_name)).setText("商品分类");
        emptyStub = (ViewStub) findViewById(R.id.custom_empty_layout);
        seriesList = new ArrayList<>();
        categoryListView = (ListView) findViewById(R.id.product_category_listview);
        categoryAdapter = new CategoryAdapter2(this);
        categoryListView.setAdapter(categoryAdapter);
        categoryListView.setOnItemClickListener(new ProductCategoryItemClickListener(this));
        categoryListView.setOnItemLongClickListener(new ProductCategoryLongClickListener(this));
        findViewById(R.id.product_category_create_new_category_layout).setOnClickListener(this);
    }

    /**
     * 关闭编辑或删除弹窗
     */
    public void dismissChooser() {
        // Does nothing when no dialog has been set.
        if (dismissableDialog != null) {
            dismissableDialog.dismiss();
        }
    }

    /**
     * 请求所有产品分类
     */
    public void loadCategories() {
        // Skipped once the activity is finishing, so no loading dialog is shown on a closing
        // window.
        if (!isFinishing()) {
            loadingDialog.show();
            // The parameters are joined to the base URL with "&", not "?".
            String requestUrl = ApiUrls.PRODUCT_SERIES_LIST_URL + "&UserCustomerId="
                    + UserSession.getInstance().userCustomerId + "&UserKey=" + MChatApplication.getInstance().UserKey;
            HttpExecutor.getInstance().requestString(requestUrl, new ProductCategoryCallback(this));
        }
    }

    /**
     * 如果没有分类，则显示空布局
     */
    public void showEmptyView() {
        // The first call inflates the stub and keeps the inflated view; later calls only make the
        // stub visible again. If emptyStub is null, firstInflate stays true and nothing is shown.
        if (firstInflate) {
            if (emptyStub != null) {
                emptyView = emptyStub.inflate();
                firstInflate = false;
            }
        } else {
            emptyStub.setVisibility(View.VISIBLE);
        }
        // The texts are set on every call: the title reads that there are no categories, and the
        // second line is hidden.
        if (emptyView != null) {
            emptyTitleView = (TextView) emptyView.findViewById(R.id.custom_empty_tv1);
            emptyTitleView.setText("暂无分类");
            emptySubView = (TextView) emptyView.findViewById(R.id.custom_empty_tv2);
            emptySubView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles three request codes: 10 for the ChangeHeadDialog2 result, 2 for the camera
        // capture started in onLeftClick, and 11 for a result whose extras carry the image as a
        // Bitmap under "data". Branches 10 and 11 write into createCategoryDialog, which must
        // still be open.
        switch (requestCode) {
            case 10://修改头像
                // imagePath is replaced whenever the result carries one, but the preview is
                // refreshed only when "isHeadImg" is "1" after trimming.
                if (data != null && data.getStringExtra("imagePath") != null) {
                    imagePath = data.getStringExtra("imagePath");
                    if (data.getStringExtra("isHeadImg").trim().equals("1")) {
                        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                        createCategoryDialog.setImage(bitmap);
                    }
                }
                break;
            case 2://通过拍照获取图片
                // cameraFile comes back from the saved state if the activity was recreated. If it
                // is still null, a fresh name is made, so the crop is pointed at a file the camera
                // never wrote.
                if (cameraFile == null) {
                    cameraFile = new File(Constant.CACHE_DIR + "/" + StringUtils.getUUID());
                }
                // The path is rebuilt from CACHE_DIR and the file name, which matches cameraFile's
                // own path when onLeftClick created it. The crop is then started on that file.
                String dirPath = Constant.CACHE_DIR + "/" + cameraFile.getName();
                AppTools.startPhotoZoom(ProductCategoryActivity.this, Uri.fromFile(new File(dirPath)));
                break;
            // Writes the returned bitmap to a new UUID-named file in CACHE_DIR, decodes it back
            // for the dialog preview, and keeps its absolute path as imagePath for the upload.
            case 11:
                if (data != null) {
                    Bundle extra = data.getExtras();
                    if (extra != null) {
                        Bitmap mBitmap = (Bitmap) extra.getParcelable("data");
                        String name = StringUtils.getUUID();
                        String path = Constant.CACHE_DIR + "/" + name;
                        // The generated name has no "."; ".jpg" is appended to it.
                        path = path + ".jpg";
                        File file = FileUtil.saveFile(new File(path), mBitmap);
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        createCategoryDialog.setImage(bitmap);
                        imagePath = file.getAbsolutePath();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Result 128 is set only on the system back key; the back arrow in onClick finishes
        // without any result.
        if (returnResult) {
            setResult(128);
        }
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageView_back:
                finish();
                break;
            // A new dialog is built on each tap, with this activity as its listener, so its
            // buttons reach onConfirm and onCancel.
            case R.id.product_category_create_new_category_layout:
                createCategoryDialog = new ImageUploadDialog(this);
                createCategoryDialog.setListener(this);
                createCategoryDialog.setTitle(R.string.create_new_category);
                createCategoryDialog.setButtonTexts(getResources().getString(R.string.cannal),
                        getResources().getString(R.string.confirm));
                createCategoryDialog.show();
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before anything else, so a camera result delivered after recreation still finds
        // the file.
        if (savedInstanceState != null && savedInstanceState.getString("cameraFile") != null) {
            cameraFile = new File(savedInstanceState.getString("cameraFile"));
        }
        setContentView(R.layout.activity_product_category_layout);
        activity = this;
        // When source is "1", the activity is not added to MChatApplication's list, though
        // onDestroy removes it either way.
        this.source = getIntent().getStringExtra("serise_");
        if (!"1".equals(source)) {
            MChatApplication.addActivity(this);
        }
        // loadingDialog must exist before loadCategories, which shows it, runs at the end of
        // onCreate.
        loadingDialog = new RefreshLoadingDialog(activity);
        IntentFilter refreshFilter = new IntentFilter();
        refreshFilter.addAction("receiver_refresh_product_manage_data");
        activity.registerReceiver(refreshReceiver, refreshFilter);
        // initViews creates seriesList and the adapter before the first request is sent.
        initViews();
        loadCategories();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(refreshReceiver);
        MChatApplication.removeActivity(this);
        super.onDestroy();
    }

    /**
     * With camera permission, it makes a new UUID-named file in CACHE_DIR, asks the camera app to
     * write there, and waits for request 2. Without permission, it requests CAMERA with code 1 and
     * a rationale text.
     */
    @Override
    @PermissionRequest(requestCode = 1)
    public void onLeftClick() {
        if (AppPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            photoChoiceDialog.dismiss();
            cameraFile = new File(Constant.CACHE_DIR + "/" + StringUtils.getUUID());
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra("orientation", 0);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
            startActivityForResult(intent, 2);
        } else {
            AppPermissions.requestPermissions(this, "是否允许访问摄像头", 1, new String[]{Manifest.permission.CAMERA});
        }
    }

    /* 来自 {@link PermissionCallbacks} */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Shows one explanation dialog per denied permission for camera and external-storage read.
        // Other permissions are ignored, and two denials show two dialogs.
        for (String permission : perms) {
            if (permission.equals(Manifest.permission.CAMERA)) {
                AppHelper.showPermissionDialog(this, getString(R.string.camera_permissions));
            } else if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                AppHelper.showPermissionDialog(this, getString(R.string.storage_permissions));
            }
        }
    }

    /* 来自 {@link PermissionCallbacks} */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * Forwards the results to AppPermissions, with this activity as the callbacks receiver.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        /* 注意：必须调用onRequestPermissionsResult方法，否则监听不到权限授权回调 */
        AppPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Opens ChangeHeadDialog2 for request 10 with fixed "headImage" and "url" extras; its
     * "imagePath" result is read in onActivityResult.
     */
    @Override
    public void onRightClick() {
        photoChoiceDialog.dismiss();
        Intent intent = new Intent(this, ChangeHeadDialog2.class);
        /**
         * 新增头像提示
         */
        intent.putExtra("headImage", "headImage");
        intent.putExtra("url", "123");
        startActivityForResult(intent, 10);
    }

}
