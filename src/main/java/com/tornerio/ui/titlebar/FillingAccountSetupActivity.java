/*
 * Runs the profile-completion screen. Each of seven profile items (logo, company name, industry,
 * company address, name, city, position) has a pair of rows: an empty row to fill in and a filled
 * row showing the value. UserProfileChecker decides which row of each pair is visible, first in
 * initViews and again on every onResume. Tapping a row starts an editing activity with a request
 * code. onActivityResult writes the returned value into the view, the UserSession singleton and
 * the current UserDetail database record, and for the city also posts it to the server. A camera
 * photo goes through a crop step and then saveHeadImage, which compresses it, queues it in the
 * shared PhotoBitmapUtils.filePaths list and starts HttpPostFormService, while network replies
 * arrive through callback objects and uiHandler.
 */
package com.tornerio.ui.titlebar;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.bean.response.CompanyInfoResponse;
import com.tornerio.dialog.ButtonClickListener;
import com.tornerio.dialog.ChangeHeadDialog2;
import com.tornerio.dialog.EditDialog;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.image.ImageDisplayHelper;
import com.tornerio.permissions.AppPermissions;
import com.tornerio.permissions.PermissionRequest;
import com.tornerio.service.HttpPostFormService;
import com.tornerio.ui.AutoMatchCompanyActivity;
import com.tornerio.ui.ChangeInfoActivity;
import com.tornerio.ui.City_ListView_Activity;
import com.tornerio.ui.MyInfoMultiActivity;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppConfig;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.Logger;
import com.tornerio.utils.PhotoBitmapUtils;
import com.tornerio.utils.UserProfileChecker;
import com.tornerio.utils.UserSession;
import com.tornerio.view.RoundAngleImageView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.Constant;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.SNSImage;
import com.galvanix.ichat.bean.UserDetail;
import com.galvanix.ichat.db.UserDetailDBManager;
import com.galvanix.ichat.util.AppTools;
import com.galvanix.ichat.util.BitmapUtil;
import com.galvanix.ichat.util.FileUtil;
import com.galvanix.ichat.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

//完善账号资料页
@SuppressLint("ResourceAsColor")
public class FillingAccountSetupActivity extends CommonBaseActivity implements DatePickerDialog.OnDateSetListener,
        View.OnClickListener, ButtonClickListener, AppPermissions.PermissionCallbacks {
    /**
     * Built by initDatePicker with today's date as its initial selection, with this activity as
     * its OnDateSetListener.
     */
    private DatePickerDialog datePickerDialog;

    /**
     * Hidden by onResume once UserProfileChecker reports the profile as no longer incomplete;
     * nothing in onResume shows it again.
     */
    private LinearLayout llNotFilled;
    // 已填项
    private RelativeLayout rlLogoFilled, rlCompanyNameFilled, rlCompanyAddressFilled, rlIndustryFilled, rlNameFilled,
            rlCityFilled, rlPositionFilled;
    // 未填项
    private RelativeLayout rlLogoSelect, rlCompanyName, rlCompanyAddress, rlIndustry, rlName, rlCity, rlPosition;
    /**
     * Same layout id as rlLogoSelect, so both fields refer to the same row; onCreate attaches the
     * click listener through this field after initViews has assigned it.
     */
    private RelativeLayout logoClickLayout;
    /**
     * Labels shown by companyTypeAdapter, which onCreate builds with the spinner_company_type item
     * layout.
     */
    private final static String[] companyTypes = {"生产型", "贸易型", "服务型", "政府", "其他机构"};
    private ImageView titleLeftIcon;
    private TextView rightTitleView;
    private TextView personNameView, personCityView, positionView;

    private RoundAngleImageView logoView;
    TextView companyNameView;
    private TextView industryView;
    TextView companyAddressView;
    private TextView nameView, cityNameView, positionNameView;

    /**
     * Two-button chooser for the logo. The left button runs onLeftClick (camera, after a
     * permission check) and the right button runs onRightClick (ChangeHeadDialog2, request 10).
     */
    private EditDialog pictureDialog;

    private ArrayAdapter<String> companyTypeAdapter;
    /**
     * Assigned at field initialisation, which is legal because the instance already exists; used
     * wherever the dialogs, toasts and adapter need a Context.
     */
    private Context context = FillingAccountSetupActivity.this;
    /**
     * Created and shown in onCreate just before the two profile requests are sent.
     */
    RefreshLoadingDialog loadingDialog;

    ArrayList<CompanyInfoResponse> companyInfoList;
    String tempText, tempText2, tempText3;
    /**
     * Built only at the end of onCreate and targets HttpPostFormService; uploadImages starts it,
     * so an upload needs onCreate to have finished.
     */
    private Intent serviceIntent;
    /**
     * Checked and cleared in onResume, which then runs loadProfile once more.
     */
    private boolean reloadOnResume;
    /**
     * Sent as the WorkingModel field by saveCompanyInfo. saveAndFinish compares it with
     * initialWorkingModel, and any difference is enough to trigger a save.
     */
    String workingModel = "服务型";

    String initialWorkingModel = "";

    /**
     * Empty by default; none of the methods in this class read or write it.
     */
    String tempText4 = "";
    private String tempText5 = "";
    /**
     * Output file for the system camera. onLeftClick replaces it with a new UUID name on every
     * launch, and it is saved in onSaveInstanceState so request 2 can still find it if the
     * activity is recreated while the camera is open.
     */
    private File photoFile = null;
    /**
     * Created lazily in the request 2 branch, only when photoFile already exists; it is used as
     * the crop source only when cropFilePath is non-empty.
     */
    private File cropFile = null;
    /**
     * Reference record for saveAndFinish: its company address is compared with the address view,
     * and a null value forces a save.
     */
    CompanyInfoResponse companyInfo = new CompanyInfoResponse();
    private String cropFilePath = "";
    /**
     * Filled from the company-name view by saveCompanyInfo and from the request 101 result.
     * onClick passes it to the name editor as oldContent when it is non-empty.
     */
    private String companyName;
    /**
     * Snapshot of industryView's text taken at the end of onCreate; saveAndFinish saves when the
     * current text differs from it.
     */
    private String initialIndustryName;
    /**
     * Set to true in onResume as soon as a big or small industry name is present. True selects the
     * filled industry row, and nothing in this class sets it back to false.
     */
    private boolean industryMissing = false;
    /**
     * Raised when the industry picker is launched and lowered by the next onResume, which then
     * calls refreshIndustry.
     */
    private boolean returningFromIndustry = false;
    /**
     * The intent this activity was started with; saveHeadImage adds an imgPath extra to it, so
     * later readers of getIntent() see the new head image path.
     */
    private Intent launchIntent;

    /**
     * Cache-directory path of the most recently saved head image, also appended to
     * PhotoBitmapUtils.filePaths.
     */
    private String cachedImagePath = "";


    /**
     * Rotates by angle degrees around the origin through a Matrix and passes the full source width
     * and height to AppHelper.createTransformedBitmap. Request 1 uses it to undo the EXIF
     * orientation of a camera photo.
     */
    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap resizedBitmap = AppHelper.createTransformedBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), matrix);
        return resizedBitmap;
    }

    private void refreshIndustry() {
    }

    /**
     * Handed to HttpPostFormService.configureWithFiles as the handler for the upload;
     * FillingAccountHandler holds a reference to this activity.
     */
    public Handler uiHandler = new FillingAccountHandler(this);

    /**
     * Posts params to the URL given as step. Both the company update and the city update reply
     * through FillingAccountUpdateCallback.
     */
    private void postForm(Map<String, String> params, String step) {
        HttpExecutor.getInstance().requestWithParams(step, params, this, new FillingAccountUpdateCallback(this));
    }

    /**
     * 是否已提交图片
     */
    private boolean uploadInProgress = false;

    /**
     * 提交图片后台
     */
    private void uploadImages(ArrayList<String> images) {
        // Set before the request is built, so the flag is already up when the service starts.
        uploadInProgress = true;
        // Fixed form-state value posted as __VIEWSTATE, together with txtUid and Button1, so the
        // upload is sent as the form submission the endpoint expects.
        String viewState = "Wbe8tmCcw5Izw/mU3OFvjPF2Y+TK2aKEfiggzWrGhsi8dztp/TfOL+slCJNonSCMJTODUDgMZ+BeiFt4Cw48eEaNAvo3TLQSmJ7/EixOWJCQMgKOviatTg==";

        Map<String, String> params = new HashMap<String, String>();
        params.put("__VIEWSTATE", viewState);
        params.put("txtUid", UserSession.getInstance().userCustomerId);
        params.put("Button1", "Submit");
        params.put("UserCustomerId", UserSession.getInstance().userCustomerId);
        params.put("UserKey", MChatApplication.getInstance().UserKey);
        // Stays empty; the files to send travel in the images list instead.
        HashMap<String, String> files = new HashMap<String, String>();
        HttpPostFormService.configureWithFiles(ApiUrls.UPLOAD_IMAGE_URL, params, files, images, this, uiHandler);
        HttpPostFormService.showToast(getResources().getString(R.string.text60), 0);
        // configureWithFiles and showToast must run before the service starts, because the service
        // reads the task it was given when it begins.
        startService(serviceIntent);
    }

    /**
     * Must run after setContentView, because every lookup here reads the inflated layout. It wires
     * all the row clicks to onClick, sets up the picture chooser and picks the visible row of each
     * pair from UserProfileChecker.
     */
    private void initViews() {

        titleLeftIcon = (ImageView) findViewById(R.id.title_left_iv);
        titleLeftIcon.setOnClickListener(this);
        TextView titleMiddleView = (TextView) findViewById(R.id.title_mid_tv);
        titleMiddleView.setText("完善资料");
        rlLogoSelect = (RelativeLayout) findViewById(R.id.logo_select_picture_image);
        rlLogoFilled = (RelativeLayout) findViewById(R.id.logo_select_picture_image_filled);
        rlCompanyName = (RelativeLayout) findViewById(R.id.rl_company_name);
        rlCompanyAddress = (RelativeLayout) findViewById(R.id.rl_company_address);
        rlIndustry = (RelativeLayout) findViewById(R.id.rl_industry);
        llNotFilled = (LinearLayout) findViewById(R.id.ll_notfilled);
        rlName = (RelativeLayout) findViewById(R.id.rl_name);
        rlCity = (RelativeLayout) findViewById(R.id.rl_city);
        rlPosition = (RelativeLayout) findViewById(R.id.rl_zhiwei);

        rlLogoSelect.setOnClickListener(this);
        rlCompanyName.setOnClickListener(this);
        rlCompanyAddress.setOnClickListener(this);

        personNameView = (TextView) findViewById(R.id.person_name_filled);
        personCityView = (TextView) findViewById(R.id.person_city_filled);
        positionView = (TextView) findViewById(R.id.person_position_filled);

        rightTitleView = (TextView) findViewById(R.id.title_right_tv);
        rightTitleView.setOnClickListener(this);

        rlIndustry.setOnClickListener(this);
        rlName.setOnClickListener(this);
        rlCity.setOnClickListener(this);
        rlPosition.setOnClickListener(this);
        rlLogoFilled = (RelativeLayout) findViewById(R.id.logo_select_picture_image_filled);

        rlCompanyNameFilled = (RelativeLayout) findViewById(R.id.rl_company_name_filled);

        rlCompanyAddressFilled = (RelativeLayout) findViewById(R.id.rl_company_address_filled);
        rlIndustryFilled = (RelativeLayout) findViewById(R.id.rl_industry_filled);
        rlNameFilled = (RelativeLayout) findViewById(R.id.rl_name_filled);
        rlCityFilled = (RelativeLayout) findViewById(R.id.rl_city_filled);
        rlPositionFilled = (RelativeLayout) findViewById(R.id.rl_zhiwei_filled);

        rlLogoFilled.setOnClickListener(this);
        rlCompanyNameFilled.setOnClickListener(this);
        rlCompanyAddressFilled.setOnClickListener(this);
        rlIndustryFilled.setOnClickListener(this);
        rlNameFilled.setOnClickListener(this);
        rlCityFilled.setOnClickListener(this);
        rlPositionFilled.setOnClickListener(this);

        companyNameView = (TextView) findViewById(R.id.companyName_filled);
        industryView = (TextView) findViewById(R.id.industry_name_filled);
        companyAddressView = (TextView) findViewById(R.id.companyAddress_filled);
        // Same id as personNameView. cityNameView and positionNameView below likewise share ids
        // with personCityView and positionView, so text set through one field is what onClick
        // reads through the other.
        nameView = (TextView) findViewById(R.id.person_name_filled);

        cityNameView = (TextView) findViewById(R.id.person_city_filled);
        positionNameView = (TextView) findViewById(R.id.person_position_filled);

        // The right title button carries this label, and tapping it runs saveAndFinish.
        rightTitleView.setText(R.string.up_step);

        logoView = (RoundAngleImageView) findViewById(R.id.logo_picture_filled);

        // The chooser is built once here and reused; this activity is its ButtonClickListener,
        // which is how onLeftClick and onRightClick are reached.
        pictureDialog = new EditDialog(FillingAccountSetupActivity.this);
        pictureDialog.setListener(this);
        pictureDialog.setTitle(R.string.dialogtitle);
        pictureDialog.setMessage(getResources().getString(R.string.picturestyle));
        pictureDialog.setButtonTexts(getResources().getString(R.string.photograph), getResources()
                .getString(R.string.album));
        // 设置LOGO是否显示完善栏
        if (UserProfileChecker.getInstance().isAvatarUrlMissing()) {
            rlLogoSelect.setVisibility(View.VISIBLE);
            rlLogoFilled.setVisibility(View.GONE);
            logoView.setImageResource(R.drawable.icon_048);

        } else {
            rlLogoSelect.setVisibility(View.GONE);
            rlLogoFilled.setVisibility(View.VISIBLE);
            ImageDisplayHelper.displayIconImage(UserSession.getInstance().headImg, logoView);
        }

        // 设置公司名称是否显示完善栏
        if (UserProfileChecker.getInstance().isCompanyNameMissing()) {
            rlCompanyName.setVisibility(View.VISIBLE);
            rlCompanyNameFilled.setVisibility(View.GONE);
        } else {
            rlCompanyName.setVisibility(View.GONE);
            rlCompanyNameFilled.setVisibility(View.VISIBLE);
            companyNameView.setText(UserSession.getInstance().companyName);
        }
        // 设置行业名称是否显示完善栏
        if (UserProfileChecker.getInstance().isIndustryMissing()) {
            rlIndustry.setVisibility(View.VISIBLE);
            rlIndustryFilled.setVisibility(View.GONE);
        } else {
            rlIndustry.setVisibility(View.GONE);
            rlIndustryFilled.setVisibility(View.VISIBLE);
            // At creation the filled industry row shows bigIndustryName. onResume later prefers
            // smallIndustryName when one is present.
            industryView.setText(UserSession.getInstance().bigIndustryName);
        }

        // 设置公司地址是否显示完善栏
        if (UserProfileChecker.getInstance().isCompanyAddressMissing()) {
            rlCompanyAddress.setVisibility(View.VISIBLE);
            rlCompanyAddressFilled.setVisibility(View.GONE);
        } else {
            rlCompanyAddress.setVisibility(View.GONE);
            rlCompanyAddressFilled.setVisibility(View.VISIBLE);
            companyAddressView.setText(UserSession.getInstance().companyAddress);
        }

        // 设置名字是否显示完善栏
        if (UserProfileChecker.getInstance().isRealNameMissing()) {
            rlName.setVisibility(View.VISIBLE);
            rlNameFilled.setVisibility(View.GONE);
        } else {
            rlName.setVisibility(View.GONE);
            rlNameFilled.setVisibility(View.VISIBLE);
            nameView.setText(UserSession.getInstance().nickName);
        }
        // 设置城市是否显示完善栏
        if (UserProfileChecker.getInstance().isRegionMissing()) {
            rlCity.setVisibility(View.VISIBLE);
            rlCityFilled.setVisibility(View.GONE);
        } else {
            rlCity.setVisibility(View.GONE);
            rlCityFilled.setVisibility(View.VISIBLE);
            cityNameView.setText(UserSession.getInstance().city);
        }
        // 设置职位是否显示完善栏
        if (UserProfileChecker.getInstance().isJobTitleMissing()) {
            rlPosition.setVisibility(View.VISIBLE);
            rlPositionFilled.setVisibility(View.GONE);
        } else {
            rlPosition.setVisibility(View.GONE);
            rlPositionFilled.setVisibility(View.VISIBLE);
            positionNameView.setText(UserSession.getInstance().profession);
        }

        logoClickLayout = (RelativeLayout) findViewById(R.id.logo_select_picture_image);
        // logoView is made visible whichever logo row was chosen above.
        logoView.setVisibility(View.VISIBLE);

        initDatePicker();
        findViewById(R.id.rl_industry).setOnClickListener(this);

    }

    /**
     * Uses the current time; Calendar.MONTH is zero-based, which is the form DatePickerDialog
     * expects for its month argument.
     */
    private void initDatePicker() {
        Calendar cal = Calendar.getInstance(Locale.CHINA);
        cal.setTime(new Date());
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        datePickerDialog = new DatePickerDialog(this, this, year, month, day);
    }

    /**
     * Reads the company name and address straight from their views and sends fixed zero or empty
     * values for the other company fields. An empty name only shows the text23 toast and sends
     * nothing, although the parameter map has already been built.
     */
    private void saveCompanyInfo() {
        companyName = companyNameView.getText().toString().trim();
        Map<String, String> params = new HashMap<String, String>();
        params.put("AccountId", UserSession.getInstance().accountId);
        params.put("RegFund", "0");
        params.put("CompanyType", "");
        params.put("WorkingModel", workingModel);
        params.put("Turnover", "0");
        params.put("EmployeeNum", "");
        params.put("CompanyName", companyName);
        params.put("CompanyAddress", companyAddressView.getText().toString().trim());
        params.put("UserCustomerId", UserSession.getInstance().userCustomerId);
        params.put("UserKey", MChatApplication.getInstance().UserKey);
        if (StringUtils.isEmpty(companyName)) {
            Toast.makeText(context, R.string.text23, Toast.LENGTH_SHORT).show();
        } else {
            postForm(params, ApiUrls.UPDATE_COMPANY_URL);
        }
    }

    // 有改动时才保存并退出
    private void saveAndFinish() {
        // Saves and closes only when companyInfo is null or the working model, the industry text
        // or the address differs from its reference value; otherwise the screen stays open. The
        // company name is not among the compared values. finish() follows saveCompanyInfo even
        // when the empty-name check blocked the request.
        if (companyInfo == null || !workingModel.equals(initialWorkingModel)
                || !industryView.getText().toString().trim().equals(initialIndustryName)
                || !companyAddressView.getText().toString().equals(companyInfo.getCompanyAddress())) {
            saveCompanyInfo();
            this.finish();
        }
    }

    private void loadCompanyInfo() {
        // The account id is appended straight after "AccountId=", so COMPANY_INFO_URL must already
        // end with the query separator.
        String url = ApiUrls.COMPANY_INFO_URL + "AccountId=" + UserSession.getInstance().accountId;
        Logger.error("filling", " company url:" + url);

        HttpExecutor.getInstance().requestString(url, new FillingCompanyInfoCallback(this));
    }


    //完善资料页图片上传后台参数。
    private ArrayList<String> getPendingImagePaths() {
        ArrayList<String> filePath = new ArrayList<>();
        for (String path : PhotoBitmapUtils.filePaths) {
            if (path != null) {
                filePath.add(path);
            }
        }
        return filePath;
    }

    //完善资料页 更换头像
    public void saveHeadImage(Bitmap bitmap, File imgFile) {
        SNSImage image = new SNSImage();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        width = width - 200;
        bitmap = BitmapUtil.compressionAndSavePhoto_view(bitmap, imgFile, width, height);
        String fileId = StringUtils.getUUID();
        // The file is moved to a UUID name before its path is recorded, so the queued path,
        // cachedImagePath and the imgPath extra all point at the same renamed file.
        imgFile.renameTo(new File(Constant.CACHE_DIR + "/" + fileId));
        cachedImagePath = Constant.CACHE_DIR + "/" + fileId;
        if (PhotoBitmapUtils.filePaths != null) {
            PhotoBitmapUtils.filePaths.add(cachedImagePath);
        }
        image.image = fileId;
        // Original dimensions are read before the bitmap is recycled at the end of the method.
        image.oh = bitmap.getHeight();
        image.ow = bitmap.getWidth();
        String thumbnailId = StringUtils.getUUID();
        Bitmap thumbnail = BitmapUtil.getThumbnail(bitmap, thumbnailId);
        image.th = thumbnail.getHeight();
        image.tw = thumbnail.getWidth();
        // When getThumbnail hands back the same object, the thumbnail id reuses the image id and
        // the bitmap is not recycled here, since it is still read below and recycled only once.
        if (thumbnail == bitmap) {
            image.thumbnail = image.image;
        } else {
            image.thumbnail = thumbnailId;
            thumbnail.recycle();
        }
        image.view_width = width;

        launchIntent.putExtra("imgPath", Constant.CACHE_DIR + "/" + fileId);

        bitmap.recycle();
        //有待上传的图片时提交后台
        if(getPendingImagePaths().size()>0){
            uploadImages(getPendingImagePaths());
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent intent) {
        switch (requestCode) {
            // Runs only for a non-cancelled result. It decodes the file that carries photoFile's
            // name in the cache directory, applies the EXIF rotation and hands the result to
            // saveHeadImage.
            case 1:
                if (resultCode != RESULT_CANCELED) {
                    try {
                        // If photoFile was lost, a new UUID name is made so the path can still be
                        // built.
                        if (photoFile == null) {
                            photoFile = new File(Constant.CACHE_DIR + "/" + StringUtils.getUUID());
                        }
                        String path = Constant.CACHE_DIR + "/" + photoFile.getName();
                        Bitmap bitmap = BitmapFactory.decodeFile(path, null);

                        int exifRotation = AppHelper.getExifRotation(path);
                        // Only a positive EXIF angle triggers rotateBitmap; 0 leaves the decoded
                        // bitmap as it is.
                        if (exifRotation > 0) {
                            bitmap = rotateBitmap(exifRotation, bitmap);
                        }
                        saveHeadImage(bitmap, photoFile);
                        // On success the method returns here, so neither the resultCode switch nor
                        // super runs for this result.
                        return;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Picks the file to crop: cropFile when cropFilePath is non-empty, otherwise
            // photoFile. The chosen file is opened by AppTools.startPhotoZoom through a file Uri.
            case 2:// 拍照结果返回
                if (photoFile == null) {
                    photoFile = new File(Constant.CACHE_DIR + "/" + StringUtils.getUUID());
                } else {
                    if (cropFile == null) {
                        cropFile = new File(Constant.CACHE_DIR + "/" + StringUtils.getUUID());
                    }
                }
                File zoomFile;
                if (StringUtils.isNotEmpty(cropFilePath)) {
                    zoomFile = new File(Constant.CACHE_DIR + "/" + cropFile.getName());
                } else {
                    zoomFile = new File(Constant.CACHE_DIR + "/" + photoFile.getName());
                }

                AppTools.startPhotoZoom(FillingAccountSetupActivity.this, Uri.fromFile(zoomFile));
                break;
            case 10: // 更改头像返回
                // Requires an imagePath extra; without one the method returns early.
                if (intent != null && intent.getStringExtra("imagePath") != null) {
                    String photoString = intent.getStringExtra("imagePath");
                    Log.i("fillingAccount", photoString);
                    String isHeadImg = intent.getStringExtra("isHeadImg");
                    // Only an isHeadImg value of "1" after trimming updates the logo view, the
                    // session head image and the stored user record.
                    if (isHeadImg.trim().equals("1")) {
                        Bitmap logoImageBitmap = BitmapFactory.decodeFile(photoString);
                        logoView.setImageBitmap(logoImageBitmap);
                        UserSession.getInstance().headImg = photoString;
                        UserDetailDBManager userDB = UserDetailDBManager.getManager();
                        UserDetail user = userDB.getCurrentUser();
                        if (user != null) {
                            UserSession.getInstance().headImg = photoString;
                            user.HeadImg = photoString;
                            userDB.modifyProfile(user);
                        }
                    }
                } else {
                    return;
                }
                break;
            // Takes the bitmap from the "data" extra and saves it as a UUID-named .jpg in the
            // cache directory. It then decodes that file back for the logo view and stores its
            // absolute path as the head image when a current user exists.
            case 11:
                if (intent != null) {
                    Bundle extras = intent.getExtras();
                    if (extras != null) {
                        Bitmap photo = (Bitmap) extras.getParcelable("data");
                        String tempPath = Constant.CACHE_DIR + "/" + StringUtils.getUUID();
                        String jpgPath = tempPath + ".jpg";
                        File file = FileUtil.saveFile(new File(jpgPath), photo);
                        String absolutePath = file.getAbsolutePath();
                        Bitmap logoImageBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        logoView.setImageBitmap(logoImageBitmap);
                        UserDetailDBManager userDB = UserDetailDBManager.getManager();
                        UserDetail user = userDB.getCurrentUser();
                        if (user != null) {
                            UserSession.getInstance().headImg = absolutePath;
                            user.HeadImg = absolutePath;
                            userDB.modifyProfile(user);
                        }
                    }
                }
                break;
            // Result code 64 is the success value from the edit screens; any other result returns
            // early. On success the name goes to the view, the companyName field and the
            // isUpdating flag, and to the session and database only when a current user exists.
            case 101:
                if (resultCode == 64) {

                    String info = intent.getStringExtra("info");
                    companyName = info;
                    if (intent != null && info != null) {
                        AppConfig.getInstance().isUpdating = true;
                        companyNameView.setText(info);
                        UserDetailDBManager userDB = UserDetailDBManager.getManager();
                        UserDetail user = userDB.getCurrentUser();
                        if (user != null) {
                            UserSession.getInstance().companyName = info;
                            user.Company = info;
                            userDB.modifyProfile(user);
                        }
                    }

                } else {
                    return;
                }
                break;
            // Same 64 handling as the company name. The address is written to the view, and to the
            // session and user record when a user exists; the isUpdating flag is not set on this
            // path.
            case 102:
                if (resultCode == 64) {
                    String info = intent.getStringExtra("info");
                    if (intent != null && info != null) {
                        companyAddressView.setText(info);
                        UserDetailDBManager userDB = UserDetailDBManager.getManager();
                        UserDetail user = userDB.getCurrentUser();
                        if (user != null) {
                            UserSession.getInstance().companyAddress = info;
                            user.CompanyAddress = info;
                            userDB.modifyProfile(user);
                        }
                    }
                } else {
                    return;
                }
                break;
            // The nickname is written to the session before the user lookup, so the session
            // changes even when no database user exists.
            case 104:
                if (resultCode == 64) {
                    String info = intent.getStringExtra("info");

                    if (intent != null && info != null) {
                        UserSession.getInstance().nickName = info;
                        AppConfig.getInstance().isUpdating = true;
                        nameView.setText(info);
                        UserDetailDBManager userDB = UserDetailDBManager.getManager();
                        UserDetail user = userDB.getCurrentUser();
                        if (user != null) {
                            UserSession.getInstance().nickName = info;
                            user.niName = info;
                            userDB.modifyProfile(user);
                        }
                    }
                } else {
                    return;
                }
                break;
            // The position is written to the session before the user lookup, then to the view and,
            // when a user exists, to the Profession field.
            case 105:
                if (resultCode == 64) {
                    String info = intent.getStringExtra("info");
                    if (intent != null && info != null) {
                        UserSession.getInstance().profession = info;
                        AppConfig.getInstance().isUpdating = true;
                        positionNameView.setText(info);
                        UserDetailDBManager userDB = UserDetailDBManager.getManager();
                        UserDetail user = userDB.getCurrentUser();
                        if (user != null) {
                            UserSession.getInstance().profession = info;
                            user.Profession = info;
                            userDB.modifyProfile(user);
                        }
                    }


                } else {
                    return;
                }
                break;
            // The picked industry is stored as the small industry name, which onResume then
            // prefers over the big one when choosing the displayed text.
            case 106:
                if (resultCode == 64) {
                    String info = intent.getStringExtra("info");
                    if (intent != null && info != null) {
                        AppConfig.getInstance().isUpdating = true;
                        industryView.setText(info);
                        UserDetailDBManager userDB = UserDetailDBManager.getManager();
                        UserDetail user = userDB.getCurrentUser();
                        if (user != null) {
                            UserSession.getInstance().smallIndustryName = info;
                            user.SmallIndustryName = info;
                            userDB.modifyProfile(user);
                        }
                    }
                } else {
                    return;
                }
                break;

            default:
                break;
        }
        switch (resultCode) {
            // City picker result. Focus is moved to the parent layout, the area name is written to
            // the view, the session and the user record, and the City field is then posted to the
            // customer-info endpoint.
            case 8888:
                LinearLayout parent = (LinearLayout) findViewById(R.id.parent);
                parent.setFocusable(true);
                parent.setFocusableInTouchMode(true);
                parent.requestFocus();
                String info = intent.getStringExtra("AreaName");
                personCityView.setText(info);
                UserDetailDBManager userDB = UserDetailDBManager.getManager();
                UserDetail user = userDB.getCurrentUser();
                if (user != null) {
                    UserSession.getInstance().city = info;
                    user.City = info;
                    userDB.modifyProfile(user);
                }

                Map<String, String> params = new HashMap<String, String>();
                params.put("UserCustomerId", UserSession.getInstance().userCustomerId);
                params.put("City", info);
                params.put("UserKey", MChatApplication.getInstance().UserKey);
                UserSession.getInstance().city = info;
                postForm(params, ApiUrls.UPDATE_CUSTOMER_INFO_URL);

                break;
            default:
                break;
        }
        // Reached only when no branch above returned early.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        // Leaves without running saveAndFinish, so only edits already written by onActivityResult
        // remain.
        this.finish();
    }

    @Override
    public void onClick(View v) {
        // Each editable row opens its own editor with a distinct request code, which selects the
        // matching branch in onActivityResult.
        switch (v.getId()) {
            case R.id.title_left_iv:// 返回
                this.finish();
                break;
            case R.id.title_right_tv:// 保存，更新公司基本信息
                saveAndFinish();
                break;
            case R.id.logo_select_picture_image:

                // Both logo rows lead to the same picture chooser.
                pendingPhotoPick = true;
                pictureDialog.show();
                break;
            case R.id.rl_company_name:// 企业相关信息栏
                Intent intent = new Intent();
                intent.setClass(this, AutoMatchCompanyActivity.class);
                intent.putExtra("title", "公司名称");

                // The company-name editor receives oldContent only when the companyName field is
                // non-empty.
                if (!TextUtils.isEmpty(companyName)) {
                    intent.putExtra("oldContent", companyName);
                }

                startActivityForResult(intent, 101);

                break;
            case R.id.rl_industry:
                // Raised before launch so the next onResume knows the industry picker was shown.
                returningFromIndustry = true;
                final Intent industryIntent = new Intent(this, MyInfoMultiActivity.class);
                industryIntent.putExtra("isFromCompanySetupActivity", "yes");
                startActivityForResult(industryIntent, 106);
                FillingAccountSetupActivity.this.overridePendingTransition(R.anim.slide_up_in, 0);
                break;

            case R.id.rl_company_address:// 公司地址信息栏
                Intent intentCompanyAddress = new Intent();
                intentCompanyAddress.setClass(this, ChangeInfoActivity.class);
                intentCompanyAddress.putExtra("title", "公司地址");
                // The address editor has a 50-character limit, and the old value is cut to match:
                // a 60-character address is passed as its first 50 characters.
                intentCompanyAddress.putExtra("maxCount", 50);

                String address = companyAddressView.getText().toString();

                if (!TextUtils.isEmpty(address)) {
                    if (address.length() > 50) {
                        address = address.substring(0, 50);
                    }
                    intentCompanyAddress.putExtra("oldContent", address);
                }
                startActivityForResult(intentCompanyAddress, 102);
                break;
            case R.id.rl_name:
                Intent intentName = new Intent();
                intentName.setClass(this, ChangeInfoActivity.class);
                intentName.putExtra("title", "名字");
                // The name editor has a 15-character limit and an empty-name prompt; the existing
                // name is passed uncut.
                intentName.putExtra("maxCount", 15);
                if (!TextUtils.isEmpty(personNameView.getText())) {
                    intentName.putExtra("oldContent", personNameView.getText().toString());
                }
                // 名字为空时的提示
                intentName.putExtra("toastPrompt",
                        getResources().getString(R.string.niname_can_not_be_empty));

                startActivityForResult(intentName, 104);
                break;
            case R.id.rl_city:
                final Intent intentCity = new Intent(this, City_ListView_Activity.class);
                intentCity.putExtra("areaName", personCityView.getText().toString());
                intentCity.putExtra("from", 1);
                // Request code 0 matches no branch of the first switch; the selection is handled
                // by the resultCode 8888 branch instead.
                startActivityForResult(intentCity, 0);
                FillingAccountSetupActivity.this.overridePendingTransition(R.anim.slide_up_in, 0);
                break;
            case R.id.rl_zhiwei:
                Intent intentPosition = new Intent();
                intentPosition.setClass(this, ChangeInfoActivity.class);
                intentPosition.putExtra("title", "职位");

                // The position editor is given no maxCount extra.
                if (!TextUtils.isEmpty(positionView.getText())) {
                    intentPosition.putExtra("oldContent", positionView.getText().toString());
                }
                startActivityForResult(intentPosition, 105);
                break;
            case R.id.logo_select_picture_image_filled:
                pendingPhotoPick = true;
                pictureDialog.show();
                break;

            default:
                break;
        }

    }

    private boolean pendingPhotoPick;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null)
            outState.putString("photoFile", photoFile.getAbsolutePath());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getString("photoFile") != null)
            photoFile = new File(savedInstanceState.getString("photoFile"));
        setContentView(R.layout.personalinfo_setup_layout);
        MChatApplication.addActivity(this);
        launchIntent = getIntent();
        loadingDialog = new RefreshLoadingDialog(context);
        initViews();
        logoClickLayout.setOnClickListener(this);
        companyTypeAdapter = new ArrayAdapter<>(context, R.layout.spinner_company_type, companyTypes);
        // The dialog is shown before both requests are sent; their replies go to separate callback
        // objects.
        loadingDialog.show();
        loadCompanyInfo();
        loadProfile();
        refreshIndustry();
        initialIndustryName = industryView.getText().toString();
        serviceIntent = new Intent();
        serviceIntent.setClass(this, HttpPostFormService.class);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
    }

    @Override
    public void onDestroy() {
        MChatApplication.removeActivity(this);
        // Clears the image loader's in-memory cache when leaving, after unregistering from the
        // application's activity list.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
        super.onDestroy();
    }

    @Override
    @PermissionRequest(requestCode = 1)
    public void onLeftClick() {
        if (AppPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            pictureDialog.dismiss();
            photoFile = new File(Constant.CACHE_DIR + "/" + StringUtils.getUUID());
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 启动系统相机
            intent.putExtra("orientation", 0);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            startActivityForResult(intent, 2);
        } else {
            AppPermissions.requestPermissions(this, "是否允许访问摄像头", 1,
                    new String[]{Manifest.permission.CAMERA});
        }
    }

    @Override
    public void onRightClick() {
        pictureDialog.dismiss();
        Intent intent = new Intent(this, ChangeHeadDialog2.class);
        intent.putExtra("headImage", "headImage");
        startActivityForResult(intent, 10);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        AppPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        for (String s : list) {
            if (s.equals(Manifest.permission.CAMERA)) {
                AppHelper.showPermissionDialog((Context) this, this.getString(R.string.camera_permissions));
            } else if (s.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                AppHelper.showPermissionDialog((Context) this, this.getString(R.string.storage_permissions));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (returningFromIndustry) {
            returningFromIndustry = false;
            refreshIndustry();
        }

        // 设置LOGO是否显示完善栏
        if (UserProfileChecker.getInstance().isAvatarUrlMissing()) {
            rlLogoSelect.setVisibility(View.VISIBLE);
            rlLogoFilled.setVisibility(View.GONE);
            logoView.setImageResource(R.drawable.icon_048);
        } else {
            // For the filled logo row this method only switches visibility and does not reload the
            // image into logoView.
            rlLogoSelect.setVisibility(View.GONE);
            rlLogoFilled.setVisibility(View.VISIBLE);
            String iconImg = UserSession.getInstance().headImg;
        }

        // 设置公司名称是否显示完善栏
        if (UserProfileChecker.getInstance().isCompanyNameMissing()) {
            rlCompanyName.setVisibility(View.VISIBLE);
            rlCompanyNameFilled.setVisibility(View.GONE);
        } else {
            rlCompanyName.setVisibility(View.GONE);
            rlCompanyNameFilled.setVisibility(View.VISIBLE);
            companyNameView.setText(UserSession.getInstance().companyName);
        }

        String nameStr = "";
        // 设置行业名称是否显示完善栏
        if (!UserProfileChecker.getInstance().isIndustryMissing()) {
            industryMissing = true;
            nameStr = UserSession.getInstance().bigIndustryName;
        }

        if (!UserProfileChecker.getInstance().isIndustryMissing()) {
            industryMissing = true;
            nameStr = UserSession.getInstance().bigIndustryName;
        }

        if (!UserProfileChecker.getInstance().isSmallIndustryMissing()) {
            industryMissing = true;
            nameStr = UserSession.getInstance().smallIndustryName;
        }

        if (!industryMissing) {
            rlIndustry.setVisibility(View.VISIBLE);
            rlIndustryFilled.setVisibility(View.GONE);
        } else {
            rlIndustry.setVisibility(View.GONE);
            rlIndustryFilled.setVisibility(View.VISIBLE);
            industryView.setText(nameStr);
        }

        // 设置公司地址是否显示完善栏
        if (UserProfileChecker.getInstance().isCompanyAddressMissing()) {
            rlCompanyAddress.setVisibility(View.VISIBLE);
            rlCompanyAddressFilled.setVisibility(View.GONE);
        } else {
            rlCompanyAddress.setVisibility(View.GONE);
            rlCompanyAddressFilled.setVisibility(View.VISIBLE);
            companyAddressView.setText(UserSession.getInstance().companyAddress);
        }

        // 设置名字是否显示完善栏
        if (UserProfileChecker.getInstance().isRealNameMissing()) {
            rlName.setVisibility(View.VISIBLE);
            rlNameFilled.setVisibility(View.GONE);
        } else {
            rlName.setVisibility(View.GONE);
            rlNameFilled.setVisibility(View.VISIBLE);
            nameView.setText(UserSession.getInstance().nickName);
        }

        // 设置城市是否显示完善栏
        if (UserProfileChecker.getInstance().isRegionMissing()) {
            rlCity.setVisibility(View.VISIBLE);
            rlCityFilled.setVisibility(View.GONE);
        } else {
            rlCity.setVisibility(View.GONE);
            rlCityFilled.setVisibility(View.VISIBLE);
            cityNameView.setText(UserSession.getInstance().city);
        }

        // 设置职位是否显示完善栏
        if (UserProfileChecker.getInstance().isJobTitleMissing()) {
            rlPosition.setVisibility(View.VISIBLE);
            rlPositionFilled.setVisibility(View.GONE);
        } else {
            rlPosition.setVisibility(View.GONE);
            rlPositionFilled.setVisibility(View.VISIBLE);
            positionNameView.setText(UserSession.getInstance().profession);
        }

        // Reloads the profile once, and only when reloadOnResume was raised.
        if (reloadOnResume) {
            reloadOnResume = false;
            loadProfile();
        }

        if (!UserProfileChecker.getInstance().isProfileIncomplete()) {
            llNotFilled.setVisibility(View.GONE);
        }
    }

    /**
     * Skipped while the activity is finishing. The account id is appended straight to
     * CERTIFICATE_INFO_URL, and the reply goes to FillingCertificateCheckCallback.
     */
    private void loadProfile() {
        if (!FillingAccountSetupActivity.this.isFinishing()) {
            String url = ApiUrls.CERTIFICATE_INFO_URL + UserSession.getInstance().accountId;
            HttpExecutor.getInstance().requestString(url, new FillingCertificateCheckCallback(this));
        }
    }
}
