/*
 * Lets the user set the company logo or manage the company's qualification certificate images,
 * depending on the "isLogo" intent extra. In logo mode the current logo is shown from the session
 * URL. A new image from the camera or the system picker goes through AppTools.startPhotoZoom, is
 * saved under Constant.CACHE_DIR, shown, and uploaded. In certificate mode the list is fetched
 * through HttpExecutor into a grid adapter. New images come from the camera, the picker or the
 * pending paths in PhotoBitmapUtils.filePaths, which onResume uploads whenever the uploading flag
 * is false. Each new image is added at the top of the shared certificates list before
 * HttpPostFormService is configured and started. Upload results arrive on the shared handler.
 */
package com.tornerio.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.bean.response.CompanyCertificateResponse;
import com.tornerio.dialog.ButtonClickListener;
import com.tornerio.dialog.EditDialog;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.image.ImageDisplayHelper;
import com.tornerio.permissions.AppPermissions;
import com.tornerio.permissions.PermissionRequest;
import com.tornerio.service.HttpPostFormService;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.Logger;
import com.tornerio.utils.PhotoBitmapUtils;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.Constant;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.SNSImage;
import com.galvanix.ichat.component.CustomGridView;
import com.galvanix.ichat.util.AppTools;
import com.galvanix.ichat.util.BitmapUtil;
import com.galvanix.ichat.util.FileUtil;
import com.galvanix.ichat.util.StringUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 公司logo/营业机执照认证
 */
public class CompanyImgActivity extends CommonBaseActivity implements View.OnClickListener, ButtonClickListener,
        AppPermissions.PermissionCallbacks{

    /**
     * Holds the cropped bitmap written as a ".jpg" in the cache directory when a request 11 result
     * arrives; its absolute path becomes imagePath.
     */
    private File cropFile;
    private TextView titleText, emptyTitleText, emptySubText;
    private ImageView logoImage;
    /**
     * Path of the last image chosen for upload, set by the request 11 and request 2 branches and
     * passed straight to uploadImage.
     */
    private String imagePath;
    /**
     * Set to true before each certificate-mode upload; onResume skips the pending-image upload
     * while it is true. This class itself only ever sets it to true.
     */
    boolean uploading;
    /**
     * Target file handed to the camera through the "output" extra. It is written to the saved
     * state and restored in onCreate, so a recreated activity can still find the photo.
     */
    private File cameraFile;

    private RelativeLayout logoRoot;
    private ScrollView photoScrollView;
    /**
     * isLogo, isEmpty and isOtherCompany come from intent extras in initViews. emptyInflatable
     * stays true until the ViewStub has been inflated once, because a ViewStub can be inflated
     * only a single time.
     */
    private boolean isLogo, isEmpty, emptyInflatable = true;
    /**
     * True when showing another account's certificates: the delete title button is hidden and
     * accountId replaces the session id in the list URL.
     */
    boolean isOtherCompany = false;
    private View emptyView;
    private ViewStub emptyStub;

    /* 认证列表相关*/
    TextView rightTitleText;
    /**
     * Screen width in pixels, read in certificate mode only and passed to every
     * CertificateGridAdapter built here.
     */
    int screenWidth;
    CustomGridView gridView;
    com.tornerio.adapter.CertificateGridAdapter certificateAdapter;
    /**
     * Certificates shown in the grid; every locally added entry is inserted at index 0, so the
     * newest additions come first.
     */
    ArrayList<CompanyCertificateResponse> certificates;
    /**
     * Kept parallel to certificates: after each addition it is cleared and refilled with every
     * entry's getImg() value, in the same order.
     */
    ArrayList<String> certificateImages;
    /**
     * Read from the "AccountId" extra with default 0; used in the list URL only when
     * isOtherCompany is true.
     */
    private int accountId;
    private LinearLayout logoSelectLayout;
    int counter;
    /**
     * Loading dialog created in initViews and shown by loadCertificateList before the request goes
     * out.
     */
    RefreshLoadingDialog progressDialog;
    /**
     * Initialised with the activity itself, so it is usable as soon as the object exists,
     * including inside initViews.
     */
    Context context = this;
    com.tornerio.utils.DelMsgSelectDialog deleteDialog;
    boolean selectMode = false;
    /**
     * selectedIds is not read anywhere in this class.
     */
    ArrayList<String> selectedIds = new ArrayList<String>();

    /**
     * Source chooser: its left button ("拍照") reaches onLeftClick for the camera, its right button
     * ("相册") reaches onRightClick for the album, through ButtonClickListener.
     */
    EditDialog pickTypeDialog;

    /**
     * Passed to HttpPostFormService.configure in every upload path, so the upload outcome comes
     * back through this handler.
     */
    Handler handler = new CompanyImgHandler(this);

    /**
     * 旋转图片
     */
    public static Bitmap rotateBitmap(int orientation, Bitmap bitmap) {
        // orientation is in degrees, as returned by AppHelper.getExifRotation in onActivityResult;
        // for example 90 turns the photo a quarter turn, so a 4000x3000 photo becomes 3000x4000.
        Matrix matrix = new Matrix();
        matrix.postRotate(orientation);
        // 创建新的图片
        Bitmap resizedBitmap = AppHelper.createTransformedBitmap(bitmap, bitmap.getWidth(),
                bitmap.getHeight(), matrix);
        return resizedBitmap;
    }

    /**
     * The argument is in milliseconds, as passed from System.currentTimeMillis().
     */
    private String formatTime(long millis) {
        Date date = new Date(millis);
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        // Formats with the default locale and time zone; uploads use it to fill both the start and
        // end date with the current time.
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd hh:mm:ss");
        return sdf.format(calendar.getTime());
    }

    private void initViews() {
        // setContentView must already have run in onCreate, otherwise every findViewById here
        // returns null.
        emptyStub = (ViewStub) findViewById(R.id.custom_empty_layout);
        logoRoot = (RelativeLayout) findViewById(R.id.rl_logo_root);
        photoScrollView = (ScrollView) findViewById(R.id.sv_photo_root);
        logoSelectLayout = (LinearLayout) findViewById(R.id.logo_select_picture_image);
        logoImage = (ImageView) findViewById(R.id.logo_picture);

        // A missing "isLogo" extra defaults to true, so an intent without extras opens logo mode.
        isLogo = getIntent().getBooleanExtra("isLogo",true);
        isOtherCompany = getIntent().getBooleanExtra("isOtherCompany",false);
        isEmpty = getIntent().getBooleanExtra("isEmpty",false);
        accountId = getIntent().getIntExtra("AccountId", 0);
        progressDialog = new RefreshLoadingDialog(context);
        findViewById(R.id.title_left_iv).setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.title_mid_tv);

        if(isLogo){
            titleText.setText(R.string.company_logo);
            photoScrollView.setVisibility(View.GONE);
            logoSelectLayout.setOnClickListener(this);
            // Shows the logo URL kept in UserSession when there is one, scaled to the screen
            // width; otherwise the bundled default logo is shown.
            if(!StringUtils.isEmpty(UserSession.getInstance().companyLogoUrl)){
                ImageDisplayHelper.displayImage(UserSession.getInstance().companyLogoUrl, logoImage, AppHelper.getScreenWidth(this));
            } else{
                logoImage.setImageResource(R.drawable.company_logo_default);
            }
        } else{
            // Certificate mode: the logo area is hidden and the grid area remains.
            titleText.setText(R.string.company_qualification);
            logoRoot.setVisibility(View.GONE);

            // Reads the real display width, e.g. 1080 on a 1080x1920 screen; the adapter sizes the
            // grid cells from it.
            DisplayMetrics dm = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(dm);
            screenWidth = dm.widthPixels;

            rightTitleText = (TextView) findViewById(R.id.title_right_tv);

            certificateImages = new ArrayList<>();
            certificates = new ArrayList<>();
            // The adapter receives the certificates list itself, and later changes push a full
            // copy through replaceAll.
            certificateAdapter = new com.tornerio.adapter.CertificateGridAdapter(context, certificates, screenWidth,isOtherCompany);
            gridView = (CustomGridView) findViewById(R.id.imageGridView);

            gridView.setAdapter(certificateAdapter);
            rightTitleText.setText(getResources().getString(R.string.deletec));

            // When another company has no certificates (isEmpty), the empty view is shown and the
            // method returns early. That skips the list request, the click listeners and the
            // creation of pickTypeDialog.
            if(isOtherCompany){
                rightTitleText.setVisibility(View.GONE);
                if(isEmpty){
                    showEmptyView();
                    return ;
                }
            } else{
                rightTitleText.setVisibility(View.VISIBLE);
            }

            // certificates was created empty just above, so at this point the condition is always
            // true: the list is always requested, and the delete button is hidden until the
            // response arrives.
            if (certificates == null || certificates.size() == 0) {
                loadCertificateList();
                rightTitleText.setVisibility(View.GONE);
            }

            // Both listeners get the activity so they can reach its package-private fields and
            // methods, such as requestData and loadCertificateList.
            rightTitleText.setOnClickListener(new com.tornerio.ui.CompanyImgEditClickListener(this));
            gridView.setOnItemClickListener(new com.tornerio.ui.CompanyImgItemClickListener(this));
        }

        // Built for both modes; the title texts are fixed Chinese strings.
        pickTypeDialog = new EditDialog(this);
        pickTypeDialog.setListener(this);
        pickTypeDialog.setTitle("选择");
        pickTypeDialog.setMessage("选择图片方式");
        pickTypeDialog.setButtonTexts("拍照", "相册");
    }

    final void requestData(String url){
        // Package-private so other classes in com.tornerio.ui can call it; the response is handled
        // by CompanyImgDeleteCallback.
        HttpExecutor.getInstance().requestString(url, new com.tornerio.ui.CompanyImgDeleteCallback(this));
    }

    /**
     * 提交单个证书
     */
    private void submitCertificate(String imgPath, String certName, String organ, String startDate, String endDate){
        // Used for the request 0 result, where the user typed the certificate name, issuing body
        // and dates; the flag keeps onResume from starting a second upload.
        uploading = true;
        Map<String, String> param = new HashMap<>();
        param.put("__VIEWSTATE", "v+c6w8wPbPPkcX5dfv3CAvM7IxQKLXmeoz+P3A3Oy9kQ9s01Z6pT+J/Q4F00ZImfktoyfmQNK65wKdFiRb5Thd3QChBYxfgZUbqh88KVud/Gy536SWvBNA==");
        param.put("UserId", UserSession.getInstance().userCustomerId);
        param.put("certname", certName);
        param.put("organ", organ);
        param.put("startdate", startDate);
        param.put("enddate", endDate);
        param.put("Button1", "Submit");
        param.put("UserCustomerId", UserSession.getInstance().userCustomerId);
        param.put("UserKey", MChatApplication.getInstance().UserKey);
        HashMap<String, String> files = new HashMap<String, String>();
        // The form field "img" carries the local file path for HttpPostFormService to attach.
        if (imgPath.length() > 0) {
            files.put("img", imgPath);
        } else {
            files.put("img", "");
        }
        // The intent below carries no extras, so the service gets the request only through
        // configure, which must run before startService.
        HttpPostFormService.configure(ApiUrls.QUALIFICATION_IMAGE_UPLOAD, param, files, this, handler);
        Intent intent = new Intent();
        intent.setClass(this, HttpPostFormService.class);
        startService(intent);
    }

    /**
     * 上传图片
     * @param imgPath
     */
    private void uploadImage(String imgPath){
        // Null or empty paths return without any request or toast.
        if(StringUtils.isNotEmpty(imgPath)){
            Map<String, String> param = new HashMap<>();
            // Logo uploads post the file under "CompanyLogo" to COMPANY_LOGO_UPLOAD and leave the
            // uploading flag untouched. Qualification uploads post under "img" with empty name and
            // organ fields.
            if(isLogo){
                Logger.info("Tovin", "上传公司logo");
                Toast.makeText(this, "开始上传公司logo", Toast.LENGTH_SHORT).show();
                param.put("__VIEWSTATE", "TePwp9f5nwXOASnpMw8ob48Kmmks1m1T5onmn9UFnF4z+Aj4QMkXVpD1T+bas00PaPGxG2jijlnNW8YJlN//LJgbG4lC8DSOHuYBp5K1BYv93jFFtZA6EQ==");
                param.put("AccountID", UserSession.getInstance().userCustomerId);
                param.put("Button1", "Submit");
                param.put("UserCustomerId", UserSession.getInstance().userCustomerId);
                param.put("UserKey", MChatApplication.getInstance().UserKey);
                HashMap<String, String> files = new HashMap<String, String>();
                if (imgPath.length() > 0) {
                    files.put("CompanyLogo", imgPath);
                } else {
                    files.put("CompanyLogo", "");
                }
                HttpPostFormService.configure(ApiUrls.COMPANY_LOGO_UPLOAD, param, files, this, handler);
            } else{
                Logger.info("Tovin", "开始上传资质");
                uploading = true;
                param.put("__VIEWSTATE", "v+c6w8wPbPPkcX5dfv3CAvM7IxQKLXmeoz+P3A3Oy9kQ9s01Z6pT+J/Q4F00ZImfktoyfmQNK65wKdFiRb5Thd3QChBYxfgZUbqh88KVud/Gy536SWvBNA==");
                param.put("UserId", UserSession.getInstance().userCustomerId);
                param.put("certname", "");
                param.put("organ", "");
                // With no dates entered by the user, the start and end date are both set to the
                // current time in the formatTime pattern.
                param.put("startdate", formatTime(System.currentTimeMillis()));
                param.put("enddate", formatTime(System.currentTimeMillis()));
                param.put("Button1", "Submit");
                param.put("UserCustomerId", UserSession.getInstance().userCustomerId);
                param.put("UserKey", MChatApplication.getInstance().UserKey);
                HashMap<String, String> files = new HashMap<String, String>();
                if (imgPath.length() > 0) {
                    files.put("img", imgPath);
                } else {
                    files.put("img", "");
                }
                HttpPostFormService.configure(ApiUrls.QUALIFICATION_IMAGE_UPLOAD, param, files, this, handler);
            }
            // Shared by both branches: the service is started only after the matching configure
            // call above has stored its request.
            Intent intent = new Intent();
            intent.setClass(this, HttpPostFormService.class);
            startService(intent);
        }
    }

    /**
     * 上传认证列表
     * @param imgPathList
     */
    private void uploadCertificates(ArrayList<String> imgPathList){
        // A null or empty list does nothing; otherwise all images go out in one request through
        // configureWithFiles.
        if(null != imgPathList && imgPathList.size() > 0){
            // Placeholders are added to the grid before the request starts, so the images show at
            // once without waiting for the server.
            addCertificates(imgPathList);

            uploading = true;
            Map<String, String> param = new HashMap<>();
            param.put("__VIEWSTATE", "v+c6w8wPbPPkcX5dfv3CAvM7IxQKLXmeoz+P3A3Oy9kQ9s01Z6pT+J/Q4F00ZImfktoyfmQNK65wKdFiRb5Thd3QChBYxfgZUbqh88KVud/Gy536SWvBNA==");
            param.put("UserId", UserSession.getInstance().userCustomerId);
            param.put("certname", "");
            param.put("organ", "");
            param.put("startdate", formatTime(System.currentTimeMillis()));
            param.put("enddate", formatTime(System.currentTimeMillis()));
            param.put("Button1", "Submit");
            param.put("UserCustomerId", UserSession.getInstance().userCustomerId);
            param.put("UserKey", MChatApplication.getInstance().UserKey);
            // The single-file map stays empty here, because the images travel as the path list
            // passed to configureWithFiles.
            HashMap<String, String> files = new HashMap<String, String>();
            HttpPostFormService.configureWithFiles(ApiUrls.QUALIFICATION_IMAGE_UPLOAD, param, files, imgPathList, this, handler);

            // The toast text is handed to the service's static helper instead of the activity's
            // own Toast.
            HttpPostFormService.showToast(getResources().getString(R.string.text60), 0);
            Intent intent = new Intent();
            intent.setClass(this, HttpPostFormService.class);
            startService(intent);
        }
    }

    /**
     * 添加证书
     */
    private void addCertificates(ArrayList<String> imgPathList){
        // Each path becomes a blank certificate whose only content is the local uploadFile.
        // Inserting at index 0 reverses the batch: paths [a, b, c] end up as [c, b, a, ...older
        // entries].
        for(String path:imgPathList){
            CompanyCertificateResponse certificate = new CompanyCertificateResponse();
            certificate.setID("");
            certificate.setImg("");
            certificate.setCertname("");
            certificate.setOrgan("");
            certificate.setStartdate("");
            certificate.setEnddate("");
            certificate.setSysdate("");
            certificate.setUploadFile(path);
            // Recreates the list if it was never made, for example when this runs before
            // certificate-mode setup.
            if(certificates != null){
                certificates.add(0,certificate);
            } else{
                certificates = new ArrayList<>();
                certificates.add(0,certificate);
            }
        }

        // Rebuilt from scratch so it stays index-aligned with certificates; new placeholders
        // contribute "" because their img is empty.
        if(certificateImages != null){
            certificateImages.clear();
        }

        for (int i = 0; i < certificates.size();i++){
            certificateImages.add(certificates.get(i).getImg());
        }
        // replaceAll hands the adapter the updated list before the refresh; the fallback builds a
        // new adapter when none exists yet.
        if(certificateAdapter != null){
            certificateAdapter.replaceAll(certificates);
            certificateAdapter.notifyDataSetChanged();
        } else{
            certificateAdapter = new com.tornerio.adapter.CertificateGridAdapter(context, certificates, screenWidth,isOtherCompany);
            gridView.setAdapter(certificateAdapter);
        }
    }

    /**
     * Skipped while the activity is finishing, since showing a dialog on a closing window can
     * fail.
     */
    final void loadCertificateList() {
        if(!isFinishing()){
            progressDialog.show();
            // Appends the numeric id to the base URL; with no "AccountId" extra another company's
            // list is requested with id 0.
            String url = isOtherCompany ? ApiUrls.certificateListUrl+accountId : ApiUrls.certificateListUrl + UserSession.getInstance().userCustomerId;
            // CompanyImgLoadCallback receives the response string for this activity.
            HttpExecutor.getInstance().requestString(url, new com.tornerio.ui.CompanyImgLoadCallback(this));
        }
    }

    /**
     * Copies the non-null paths of the shared static list and leaves the source unchanged; it
     * returns an empty list when there are no paths.
     */
    private ArrayList<String> collectPendingImages() {
        ArrayList<String> newImages = new ArrayList<>();
        for (String filepath : PhotoBitmapUtils.filePaths) {
            if (filepath != null) {
                newImages.add(filepath);
            }
        }
        return newImages;
    }

    /**
     * 空页面
     */
    public void showEmptyView() {
        // The first call inflates the stub and keeps the inflated view. Later calls set the stub's
        // visibility, which a ViewStub forwards to the view it inflated. If the stub is missing,
        // nothing is inflated and the flag stays true.
        if (emptyInflatable) {
            if (emptyStub != null) {
                emptyView = emptyStub.inflate();
                emptyInflatable = false;
            }
        } else {
            emptyStub.setVisibility(View.VISIBLE);
        }
        // The texts are set on every call, which is harmless after the first.
        if (emptyView != null) {
            emptyTitleText = (TextView) emptyView.findViewById(R.id.custom_empty_tv1);
            emptyTitleText.setText("暂无公司资质");

            emptySubText = (TextView) emptyView.findViewById(R.id.custom_empty_tv2);
            emptySubText.setVisibility(View.GONE);
        }
    }

    /**
     * 拍照
     */
    public void saveCapturedImage(Bitmap bitmap, File path) {
        // The SNSImage is filled with the file names and the sizes of the saved image and its
        // thumbnail.
        SNSImage image = new SNSImage();
        int width;
        int height;
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
        // The view width is the screen width minus 200 pixels, e.g. 1080 - 200 = 880; it bounds
        // the compressed copy together with the screen height.
        width = width - 200;

        //原图
        String fileName = StringUtils.getUUID();

        //缩放
        Bitmap visibleStateImage = BitmapUtil.compressionAndSavePhoto_view(bitmap, path, width, height);
        //原图
        path.renameTo(new File(Constant.CACHE_DIR + "/" + fileName));
        // After the rename the photo lives under this UUID name; queueing it in
        // PhotoBitmapUtils.filePaths lets the pending upload below and onResume pick it up.
        String deletePath = Constant.CACHE_DIR + "/" + fileName;
        if (PhotoBitmapUtils.filePaths != null) {
            PhotoBitmapUtils.filePaths.add(deletePath);
        }
        image.image = fileName;

        image.oh = visibleStateImage.getHeight();
        image.ow = visibleStateImage.getWidth();

        String thumbnail = StringUtils.getUUID();

        //缩略
        Bitmap thumbnailImage = BitmapUtil.getThumbnail(visibleStateImage, thumbnail);

        image.th = thumbnailImage.getHeight();
        image.tw = thumbnailImage.getWidth();

        // When getThumbnail hands back the same bitmap, the image is already thumbnail-sized: the
        // thumbnail reuses the image name, and the bitmap is recycled only once, below.
        if (thumbnailImage == visibleStateImage) {
            image.thumbnail = image.image;
        } else {
            image.thumbnail = thumbnail;
            thumbnailImage.recycle();
        }

        image.view_width = width;
        visibleStateImage.recycle();

        // Uploads every pending path, not only the photo just taken, so earlier queued entries go
        // out in the same request.
        ArrayList<String> newFiles = collectPendingImages();
        if(newFiles.size() > 0){
            uploadCertificates(newFiles);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 0 brings back a certificate with typed fields; request 1 is the camera started
        // in onLeftClick.
        switch (requestCode) {
            case 0:
                if(resultCode == RESULT_OK && intent != null){
                    String content = intent.getStringExtra("content");
                    String imgPath = intent.getStringExtra("imgPath");
                    String jigouname = intent.getStringExtra("jigouname");
                    String startime = intent.getStringExtra("startime");
                    String endtime = intent.getStringExtra("endtime");
                    // The upload starts first; then a local entry with the same fields is added at
                    // the top of the grid so it shows at once.
                    submitCertificate(imgPath,content,jigouname,startime,endtime);

                    CompanyCertificateResponse certificate = new CompanyCertificateResponse();
                    certificate.setID("");
                    certificate.setImg("");
                    certificate.setCertname(content);
                    certificate.setOrgan(jigouname);
                    certificate.setStartdate(startime);
                    certificate.setEnddate(endtime);
                    certificate.setSysdate("");
                    certificate.setUploadFile(imgPath);
                    if(certificates != null){
                        certificates.add(0,certificate);
                    } else{
                        certificates = new ArrayList<>();
                        certificates.add(0,certificate);
                    }
                    if(certificateImages != null){
                        certificateImages.clear();
                    }
                    // Same rebuild as in addCertificates: the image list is cleared and refilled
                    // index by index from certificates.
                    for (int i = 0; i < certificates.size();i++){
                        certificateImages.add(certificates.get(i).getImg());
                    }
                    if(certificateAdapter != null){
                        certificateAdapter.replaceAll(certificates);
                        certificateAdapter.notifyDataSetChanged();
                    } else{
                        certificateAdapter = new com.tornerio.adapter.CertificateGridAdapter(context, certificates, screenWidth,isOtherCompany);
                        gridView.setAdapter(certificateAdapter);
                    }
                }
                break;
            case 1:
                // Any result other than RESULT_CANCELED counts as a photo taken, including
                // RESULT_OK. The intent is not checked because the camera writes to
                // cameraFile through the "output" extra and may return no data.
                if (resultCode != RESULT_CANCELED) {
                    // In logo mode the photo goes to cropping via AppTools.startPhotoZoom instead
                    // of being uploaded directly.
                    if(isLogo) {
                        AppTools.startPhotoZoom(CompanyImgActivity.this, Uri.fromFile(cameraFile));
                    } else{
                        try {
                            // cameraFile comes back from the saved state if the activity was
                            // recreated while the camera was open; if it is still null, a fresh
                            // name is made, but no file exists under it, so the decode finds nothing.
                            if (cameraFile == null) {
                                cameraFile = new File(Constant.CACHE_DIR + "/" + StringUtils.getUUID());
                            }
                            // The path is rebuilt from the cache directory and the file name,
                            // which matches the location onLeftClick chose. Any failure from here
                            // on, such as a missing photo, is caught and printed below.
                            Bitmap originImage = BitmapFactory.decodeFile(Constant.CACHE_DIR + "/" + cameraFile.getName(), null);
                            int angle = AppHelper.getExifRotation(Constant.CACHE_DIR + "/" + cameraFile.getName());
                            //旋转图片
                            if (angle > 0) {
                                Bitmap visibleStateImage = rotateBitmap(angle, originImage);
                                saveCapturedImage(visibleStateImage, cameraFile);
                            } else {
                                saveCapturedImage(originImage, cameraFile);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        }
        // Runs after the first switch for every result. Request codes 0 and 1 match none of its
        // cases, so no result is handled twice.
        if (resultCode == RESULT_OK && intent != null) {
            switch (requestCode) {
                case 11:
                    // Request 11 expects the bitmap in the "data" extra; without extras nothing
                    // happens.
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        Bitmap bitmap = bundle.getParcelable("data");
                        String fileName = Constant.CACHE_DIR + "/" + StringUtils.getUUID();
                        // The image is saved under fileName with ".jpg" appended.
                        String jpeg = fileName + ".jpg";
                        File file1 = new File(jpeg);
                        cropFile = FileUtil.saveFile(file1, bitmap);
                        // Decoded back from the saved file, so the bitmap shown matches what will
                        // be uploaded.
                        bitmap = BitmapFactory.decodeFile(cropFile.getAbsolutePath());

                        imagePath = cropFile.getAbsolutePath();

                        // Logo mode only previews the new image; certificate mode adds a
                        // placeholder to the grid top. Both then upload imagePath.
                        if(isLogo){
                            logoImage.setImageBitmap(bitmap);
                        } else{
                            CompanyCertificateResponse certificate = new CompanyCertificateResponse();
                            certificate.setID("");
                            certificate.setImg("");
                            certificate.setCertname("");
                            certificate.setOrgan("");
                            certificate.setStartdate("");
                            certificate.setEnddate("");
                            certificate.setSysdate("");
                            certificate.setUploadFile(imagePath);
                            if(certificates != null){
                                certificates.add(0,certificate);
                            } else{
                                certificates = new ArrayList<>();
                                certificates.add(0,certificate);
                            }
                            if(certificateImages != null){
                                certificateImages.clear();
                            }
                            for (int i = 0; i < certificates.size();i++){
                                certificateImages.add(certificates.get(i).getImg());
                            }
                            if(certificateAdapter != null){
                                certificateAdapter.replaceAll(certificates);
                                certificateAdapter.notifyDataSetChanged();
                            } else{
                                certificateAdapter = new com.tornerio.adapter.CertificateGridAdapter(context, certificates, screenWidth,isOtherCompany);
                                gridView.setAdapter(certificateAdapter);
                            }
                        }
                        Logger.info("Tovin", "图的路径-----" + cropFile.getAbsolutePath());
                        uploadImage(imagePath);
                    }
                    break;
                case 2:
                    if(isLogo){
                        // In logo mode the picked image goes to cropping, just as a camera photo
                        // does.
                        AppTools.startPhotoZoom(CompanyImgActivity.this, intent.getData());
                    } else{
                        // Resolves the content URI to a file path through the MediaStore DATA
                        // column, taking the first row of the query.
                        Uri uri = intent.getData();
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = this.getContentResolver().query(uri,filePathColumn, null,null, null);
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        String picturePath = cursor.getString(columnIndex);
                        cursor.close();
                        imagePath = picturePath;
                        CompanyCertificateResponse certificate = new CompanyCertificateResponse();
                        certificate.setID("");
                        certificate.setImg("");
                        certificate.setCertname("");
                        certificate.setOrgan("");
                        certificate.setStartdate("");
                        certificate.setEnddate("");
                        certificate.setSysdate("");
                        certificate.setUploadFile(imagePath);
                        if(certificates != null){
                            certificates.add(0,certificate);
                        } else{
                            certificates = new ArrayList<>();
                            certificates.add(0,certificate);
                        }
                        if(certificateImages != null){
                            certificateImages.clear();
                        }
                        for (int j = 0; j < certificates.size();j++){
                            certificateImages.add(certificates.get(j).getImg());
                        }
                        if(certificateAdapter != null){
                            certificateAdapter.replaceAll(certificates);
                            certificateAdapter.notifyDataSetChanged();
                        } else{
                            certificateAdapter = new com.tornerio.adapter.CertificateGridAdapter(context, certificates, screenWidth,isOtherCompany);
                            gridView.setAdapter(certificateAdapter);
                        }
                        // Certificate mode uploads the picked file directly, without cropping.
                        uploadImage(imagePath);
                    }
                    break;
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Only the back icon and the logo picker are registered with this listener; any other id
        // is ignored.
        switch (v.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
            case R.id.logo_select_picture_image:
                pickTypeDialog.show();
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera target path if the activity is destroyed while the camera app is in
        // front; otherwise the photo could not be found afterwards.
        if (cameraFile != null) {
            outState.putString("cameraFile", cameraFile.getAbsolutePath());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The path is restored before initViews, so a camera result arriving after recreation sees
        // the original cameraFile.
        if (savedInstanceState != null && savedInstanceState.getString("cameraFile") != null) {
            cameraFile = new File(savedInstanceState.getString("cameraFile"));
        }
        // The layout must be set before initViews looks up its views.
        setContentView(R.layout.activity_company_img);
        initViews();
    }

    @PermissionRequest(requestCode = 1)
    @Override
    public void onLeftClick() {
        // The annotation's request code matches the code passed to requestPermissions below.
        if(AppPermissions.hasPermissions(CompanyImgActivity.this,Manifest.permission.CAMERA)){
            if(null != pickTypeDialog && pickTypeDialog.isShowing()){
                pickTypeDialog.dismiss();
            }
            // Each capture gets a new UUID name in the cache directory; mkdir creates only the
            // last missing directory level.
            cameraFile = new File(Constant.CACHE_DIR + "/" + StringUtils.getUUID());

            if(!cameraFile.exists()){
                cameraFile.getParentFile().mkdir();
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra("orientation",0);
            // "output" is the MediaStore.EXTRA_OUTPUT key, so the camera writes the full photo to
            // cameraFile and the result is read from disk.
            intent.putExtra("output", Uri.fromFile(cameraFile));
            // Request 1 routes the result to the camera branch of onActivityResult.
            startActivityForResult(intent, 1);
        } else{
            AppPermissions.requestPermissions(this,"是否允许访问摄像头",1,new String[]{Manifest.permission.CAMERA});
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Shows one explanation dialog for each denied permission this screen uses, camera or
        // storage; any other permission is ignored.
        for (String perm:perms){
            if(perm.equals(Manifest.permission.CAMERA)){
                AppHelper.showPermissionDialog((Context) this, getString(R.string.camera_permissions));
            } else if(perm.equals(Manifest.permission.READ_EXTERNAL_STORAGE)){
                AppHelper.showPermissionDialog((Context) this, getString(R.string.storage_permissions));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards to AppPermissions, which reports back through this activity's
        // PermissionCallbacks methods.
        AppPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults,this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        //请求服务器
        if(!uploading) {
            if (collectPendingImages().size() > 0) {
                uploadCertificates(collectPendingImages());
            }
        }
    }

    /**
     * The request code matches the storage request in the else branch below.
     */
    @PermissionRequest(requestCode = 2)
    @Override
    public void onRightClick() {
        if(AppPermissions.hasPermissions(CompanyImgActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)){
            if(null != pickTypeDialog && pickTypeDialog.isShowing()){
                pickTypeDialog.dismiss();
            }
            // Logo mode uses the system picker with request 2. Certificate mode opens the album
            // screen without a result code, and its picks are read back later in onResume.
            if(isLogo){
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 2);
            } else{
                startActivity(new Intent(this, AlbumsSelectHomeActivity.class));
            }
        } else {
            AppPermissions.requestPermissions(this, "是否允许访问相册",2,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
        }
    }

}
