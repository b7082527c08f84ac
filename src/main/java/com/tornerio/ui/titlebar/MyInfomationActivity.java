/*
 * A profile screen that shows the signed-in user's details from the UserSession singleton, lets
 * each field be edited, and replaces the avatar with a camera shot or a picked image. Name,
 * department, position and email edits go to ChangeInfoActivity, and each comes back through
 * onActivityResult under its own request code. Photos pass from the camera to a crop step and are
 * then uploaded by starting HttpPostFormService, with results delivered to uiHandler. When the
 * launch extra "args" ends with "setting", the screen also checks phone and email before it can be
 * closed, and onPause copies changed fields back into UserSession and sets AppConfig's isUpdating
 * flag. Selected photo paths are shared with other code through the static list
 * PhotoBitmapUtils.filePaths.
 */
package com.tornerio.ui.titlebar;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.bean.response.UserInfoResponse;
import com.tornerio.bean.response.UserPicResponse;
import com.tornerio.dialog.ChangeHeadDialog2;
import com.tornerio.dialog.ButtonClickListener;
import com.tornerio.dialog.EditDialog;
import com.tornerio.dialog.QrCodeShowDialog;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.image.ImageDisplayHelper;
import com.tornerio.permissions.AppPermissions;
import com.tornerio.permissions.PermissionRequest;
import com.tornerio.service.HttpPostFormService;
import com.tornerio.service.ShareTaskManager;
import com.tornerio.ui.BindAccountActivity;
import com.tornerio.ui.ChangeInfoActivity;
import com.tornerio.ui.City_ListView_Activity;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppConfig;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.PhotoBitmapUtils;
import com.tornerio.utils.UserSession;
import com.tornerio.view.RoundAngleImageView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.Constant;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.SNSImage;
import com.galvanix.ichat.util.AppTools;
import com.galvanix.ichat.util.BitmapUtil;
import com.galvanix.ichat.util.FileUtil;
import com.galvanix.ichat.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own click listener, the photo dialog's two-button listener and the target of
 * the AppPermissions callbacks.
 */
@SuppressLint("NewApi")
public class MyInfomationActivity extends CommonBaseActivity implements View.OnClickListener, ButtonClickListener, AppPermissions.PermissionCallbacks {
    DisplayMetrics screenMetrics;
    TextView nameText;
    RefreshLoadingDialog pickerDialog;
    TextView deptText;
    TextView emailText;
    TextView fancyNameText;
    EditText introduceEdit;
    TextView professionText;
    private String backgroundImg;
    private RoundAngleImageView headImage;
    private ImageView titleLeftImage;
    private TextView cityText;
    private TextView phoneText;
    private TextView nickNameText;
    private TextView occupationText;
    /**
     * Read only by the QR-code dialog branch that runs when the screen is not in setting mode.
     */
    private ArrayList<UserInfoResponse> userInfos;
    /**
     * Local image entries; addPicsToList inserts new ones at the front.
     */
    private ArrayList<UserPicResponse.AllPicListEntity> picList = new ArrayList<UserPicResponse.AllPicListEntity>();
    private Context context;
    private EditDialog pictureDialog;// 图片编辑弹窗控件
    private String customerId;
    private int pickCount;
    /**
     * The "args" launch extra; any value ending in "setting" turns on validation, write-back in
     * onPause and the auto-submit in onResume.
     */
    private String action;

    private ShareTaskManager userManager;
    /**
     * Output file handed to the camera in onLeftClick; its path is saved in onSaveInstanceState so
     * a recreated activity can still find the shot.
     */
    private File cameraFile = null;
    private File cropFile = null;
    /**
     * Set by submitPics so that onResume does not upload the same selected photos a second time.
     */
    private boolean submitted = false;
    /**
     * When non-empty, uploadImage and the crop result cases take the background-image route
     * instead of the avatar route.
     */
    private String bgImageUrl = "";
    private Spinner sexSpinner;
    private ArrayAdapter<String> sexAdapter;
    /**
     * The intent that started this activity; upload steps record "imagePath", "isHeadImg" and
     * "imgPath" extras on it.
     */
    private Intent launchIntent;

    private TextView titleMidText;
    private RelativeLayout userNameLayout;
    private RelativeLayout deptLayout;
    private RelativeLayout professionLayout;
    private RelativeLayout emailLayout;
    private RelativeLayout sexLayout;
    private RelativeLayout cityLayout;
    private RelativeLayout scanCodeLayout;

    private QrCodeShowDialog scanCodeDialog;

    /**
     * Explicit intent for HttpPostFormService, built at the end of onCreate and started after each
     * upload is configured.
     */
    private Intent serviceIntent;


    private String savedPath = "";


    /**
     * Rotates by angle degrees over the bitmap's full width and height; for example, an EXIF
     * rotation of 90 turns a 4000x3000 shot into a 3000x4000 one.
     */
    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        //rotate image
        Matrix rotateMatrix = new Matrix();
        rotateMatrix.postRotate(angle);
        return AppHelper.createTransformedBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), rotateMatrix);

    }


    /**
     * Sends the uploaded image URL to the server, either as the background (BgImgUrl) or as the
     * avatar (HeadImg), and the choice depends only on whether bgImageUrl is empty. Both routes
     * send the user id and key and store the URL on the launch intent before the service starts.
     */
    private void uploadImage(String url) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("UserCustomerId", UserSession.getInstance().userCustomerId);
        param.put("UserKey", MChatApplication.getInstance().UserKey);

        HashMap<String, String> addparam = new HashMap<String, String>();
        // An empty url still sends the field, with an empty value, so the server gets the key in
        // either branch.
        if (StringUtils.isNotEmpty(bgImageUrl)) {
            /** 背景图片*/
            if (url.length() > 0) {
                addparam.put("BgImgUrl", url);
            } else {
                addparam.put("BgImgUrl", "");
            }
            // isHeadImg "0" marks a background image and "1" marks an avatar, the same flag that
            // case 10 of onActivityResult reads back from ChangeHeadDialog2.
            launchIntent.putExtra("imagePath", url);
            launchIntent.putExtra("isHeadImg", "0");
            HttpPostFormService.configure(ApiUrls.BACKGROUND_UPLOAD,
                    param, addparam, this, uiHandler);
        } else {
            /** 头像*/
            if (url.length() > 0) {
                addparam.put("HeadImg", url);
            } else {
                addparam.put("HeadImg", "");
            }
            launchIntent.putExtra("imagePath", url);
            launchIntent.putExtra("isHeadImg", "1");
            HttpPostFormService.configure(ApiUrls.HEAD_IMAGE_UPLOAD,
                    param, addparam, this, uiHandler);
        }
        // configure only stores the request; the upload runs when HttpPostFormService is
        // started here.
        startService(serviceIntent);
    }


    /**
     * Wraps each path in an entry whose server fields are blank and whose UploadFile is the local
     * path. Each one is inserted at index 0, so the batch ends up reversed: paths [a, b] added to
     * [x] give [b, a, x].
     */
    private void addPicsToList(ArrayList<String> picPaths) {

        for (String picPath : picPaths) {
            UserPicResponse.AllPicListEntity item = new UserPicResponse.AllPicListEntity();
            item.setID("");
            item.setImgUrl("");
            item.setCertname("");
            item.setOrgan("");
            item.setStartdate("");
            item.setEnddate("");
            item.setSysdate("");
            item.setUploadFile(picPath);

            // A null list is replaced with a new one before the insert, so the method never fails
            // on a null picList.
            if (picList != null) {
                picList.add(0, item);
            } else {
                picList = new ArrayList<UserPicResponse.AllPicListEntity>();
                picList.add(0, item);
            }
        }
    }


    /**
     * Posts form parameters to url; the response is handled by ProfileSaveCallback, which is given
     * this activity. The city update is the one caller here.
     */
    private void postRequest(Map<String, String> params, String url) {

        HttpExecutor.getInstance().requestWithParams(url, params,
                this, new ProfileSaveCallback(this));

    }

    /**
     * Binds the views, wires click listeners, builds the photo-source dialog and fills each field
     * from UserSession. Fields whose session value is null or empty keep the layout's default
     * text.
     */
    private void initViews() {
        // Clears photo paths and bitmaps left from earlier use, so that onResume does not submit
        // them as this screen's selection.
        if (PhotoBitmapUtils.filePaths != null) {
            PhotoBitmapUtils.filePaths.clear();
        }
        if (PhotoBitmapUtils.bitmaps != null) {
            PhotoBitmapUtils.bitmaps.clear();
        }
        headImage = (RoundAngleImageView) findViewById(R.id.friend_headimg);
        headImage.setVisibility(View.VISIBLE);

        nameText = (TextView) findViewById(R.id.tv_name);

        userNameLayout = (RelativeLayout) findViewById(R.id.rl_username);
        sexLayout = (RelativeLayout) findViewById(R.id.rl_sex);
        cityLayout = (RelativeLayout) findViewById(R.id.rl_city);
        scanCodeLayout = (RelativeLayout) findViewById(R.id.rl_scan_code);

        userNameLayout.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        cityLayout.setOnClickListener(this);
        scanCodeLayout.setOnClickListener(this);

        sexSpinner = (Spinner) findViewById(R.id.sp_sex_type);
        // Spinner items come from GENDER_ITEMS, so index 0 is the first entry and index 1 the
        // second.
        sexAdapter = new ArrayAdapter<String>(context,
                R.layout.spinner_company_type, GENDER_ITEMS);
        sexSpinner.setAdapter(sexAdapter);

        // GenderSpinnerListener gets this activity so the selection handler can reach it.
        sexSpinner.setOnItemSelectedListener(new GenderSpinnerListener(this));

        // The left button goes to onLeftClick (camera) and the right button to onRightClick (image
        // picker activity).
        pictureDialog = new EditDialog(this);
        pictureDialog.setListener(this);
        pictureDialog.setTitle(R.string.dialogtitle);
        pictureDialog.setMessage(getResources().getString(R.string.picturestyle));
        pictureDialog.setButtonTexts(getResources().getString(R.string.photograph), getResources().getString(R.string.album));

        screenMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(screenMetrics);

        if (screenMetrics.widthPixels >= 540 && screenMetrics.widthPixels <= 1080) {
            pickCount = 6;
        } else {
            pickCount = 6;
        }

        headImage.setOnClickListener(this);


        // A stored avatar URL is loaded into the round view; otherwise a bundled default icon is
        // shown.
        if (UserSession.getInstance().headImg != null && UserSession.getInstance().headImg.length() > 0) {
            ImageDisplayHelper.displayIconImage(
                    UserSession.getInstance().headImg, headImage);
        } else {
            headImage.setImageResource(R.drawable.icon_048);
        }

        titleMidText = (TextView) findViewById(R.id.title_mid_tv);
        titleMidText.setText(getResources().getString(R.string.myinfo_name));
        titleLeftImage = (ImageView) findViewById(R.id.title_left_iv);
        nickNameText = (TextView) findViewById(R.id.niName);
        if (UserSession.getInstance().userCustomerName != null && UserSession.getInstance().userCustomerName.length() > 0) {
            nickNameText.setText(UserSession.getInstance().userCustomerName);
        }
        if (UserSession.getInstance().nickName != null && UserSession.getInstance().nickName.length() > 0) {
            nameText.setText(UserSession.getInstance().nickName);
        }

        // Sex "2" selects spinner index 1; "1" or any other value leaves the default index 0.
        if (UserSession.getInstance().sex != null && UserSession.getInstance().sex.length() > 0) {
            if (UserSession.getInstance().sex.equals("1")) {
                //男
            }
            if (UserSession.getInstance().sex.equals("2")) {
                sexSpinner.setSelection(1);
                //女
            }
        }


        phoneText = (TextView) findViewById(R.id.mobilPhone);

        // The phone row launches account binding from onClick.
        findViewById(R.id.telephone).setOnClickListener(this);
        // If mobileBound is not "1", a fixed placeholder is shown instead of the number, and the
        // validators in onClick, onKeyDown and onPause skip that placeholder.
        if (UserSession.getInstance().mobileBound.equals("1")) {
            phoneText.setText(UserSession.getInstance().mobilePhone);
        } else {
            phoneText.setText("未绑定");
        }

        emailText = (TextView) findViewById(R.id.email);
        emailLayout = (RelativeLayout) findViewById(R.id.rl_email);
        emailLayout.setOnClickListener(this);
        if (UserSession.getInstance().email != null && UserSession.getInstance().email.length() > 0) {
            emailText.setText(UserSession.getInstance().email);
        }


        occupationText = (TextView) findViewById(R.id.friend_occupation);
        if (UserSession.getInstance().occupation != null && UserSession.getInstance().occupation.length() > 0) {
            occupationText.setText(UserSession.getInstance().occupation);
        }

        deptText = (TextView) findViewById(R.id.deptName);
        deptLayout = (RelativeLayout) findViewById(R.id.rl_dept);
        deptLayout.setOnClickListener(this);
        if (UserSession.getInstance().deptName != null && UserSession.getInstance().deptName.length() > 0) {
            deptText.setText(UserSession.getInstance().deptName);
        }

        professionText = (TextView) findViewById(R.id.zhiwei);
        professionLayout = (RelativeLayout) findViewById(R.id.rl_profession);
        professionLayout.setOnClickListener(this);
        if (UserSession.getInstance().profession != null && UserSession.getInstance().profession.length() > 0) {
            professionText.setText(UserSession.getInstance().profession);
        }
        fancyNameText = (TextView) findViewById(R.id.fancy_name);
        if (UserSession.getInstance().hobbies != null && UserSession.getInstance().hobbies.length() > 0) {
            fancyNameText.setText(UserSession.getInstance().hobbies);
        }


        cityText = (TextView) findViewById(R.id.cityName);
        // A saved city that begins with the "please choose" prompt is treated as unset and is not
        // displayed.
        if (UserSession.getInstance().city != null && UserSession.getInstance().city.length() > 0 && !UserSession.getInstance().city.startsWith(getResources().getString(R.string.please_choose))) {
            cityText.setText(UserSession.getInstance().city);

            cityText.getText().toString();
        }

        titleLeftImage.setOnClickListener(this);

        introduceEdit = (EditText) findViewById(R.id.myIntroduce);
        if (UserSession.getInstance().introduction != null && UserSession.getInstance().introduction.length() > 0) {
            introduceEdit.setText(UserSession.getInstance().introduction);
        }
    }

    /**
     * Short toast placed at the screen centre rather than the default bottom position.
     */
    private void showToast(String msg) {
        Toast prompt = Toast.makeText(MyInfomationActivity.this, msg, Toast.LENGTH_SHORT);
        prompt.setGravity(Gravity.CENTER, 0, 0);
        prompt.show();
    }


    /**
     * Uploads the selected photo files in one multipart request. submitted is set first so that a
     * later onResume does not send the same list again.
     */
    private void submitPics(ArrayList<String> filesList) {


        submitted = true;
        addPicsToList(filesList);
        Map<String, String> params = new HashMap<String, String>();
        // Fixed form fields sent unchanged with every photo upload, together with the user id
        // under two names and the user key.
        params.put("__VIEWSTATE", "Wbe8tmCcw5Izw/mU3OFvjPF2Y+TK2aKEfiggzWrGhsi8dztp/TfOL+slCJNonSCMJTODUDgMZ+BeiFt4Cw48eEaNAvo3TLQSmJ7/EixOWJCQMgKOviatTg==");
        params.put("txtUid", UserSession.getInstance().userCustomerId);
        params.put("Button1", "Submit");
        params.put("UserCustomerId", UserSession.getInstance().userCustomerId);
        params.put("UserKey", MChatApplication.getInstance().UserKey);


        HashMap<String, String> addparam = new HashMap<String, String>();

        // Only the form and the file list are stored here; nothing is sent until startService
        // below.
        HttpPostFormService.configureWithFiles(ApiUrls.uploadPicsUrl, params, addparam, filesList, this, uiHandler);

        // A status toast from the string resources is queued through the service.
        HttpPostFormService.showToast(getResources().getString(R.string.text60), 0);
        startService(serviceIntent);

    }

    /**
     * Builds a new list of the non-null entries of PhotoBitmapUtils.filePaths, so the caller can
     * hand it on without the shared list changing under it.
     */
    private ArrayList<String> getSelectedPaths() {

        ArrayList<String> filesList = new ArrayList<String>();
        for (String filePath : PhotoBitmapUtils.filePaths) {
            if (filePath != null) {
                filesList.add(filePath);
            }
        }

        return filesList;

    }

    /**
     * Compresses the bitmap into ff at a width of screen width minus 200 pixels, renames the file
     * to a new UUID in the cache directory, adds that path to the shared selection, fills SNSImage
     * size data and uploads the selection. The bitmap is recycled here, so callers must not use it
     * afterwards.
     */
    public void saveCompressedPhoto(Bitmap bitmap, File ff) {
        SNSImage sns = new SNSImage();

        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);

        int mwidth = metric.widthPixels;
        int mheight = metric.heightPixels;
        // For example, a 1080-pixel-wide screen gives a target width of 880 while the full screen
        // height is kept.
        int view_width = mwidth - 200;
        bitmap = BitmapUtil.compressionAndSavePhoto_view(bitmap, ff, view_width, mheight);

        String name = StringUtils.getUUID();
        // The compressed file gets a fresh UUID name; savedPath and the "imgPath" extra both use
        // that new path.
        ff.renameTo(new File(Constant.CACHE_DIR + "/" + name));
        savedPath = Constant.CACHE_DIR + "/" + name;
        if (PhotoBitmapUtils.filePaths != null) {
            PhotoBitmapUtils.filePaths.add(savedPath);
        }

        sns.image = name;
        sns.oh = bitmap.getHeight();
        sns.ow = bitmap.getWidth();

        String thumbname = StringUtils.getUUID();
        // getThumbnail may return the same bitmap when no smaller copy is needed; in that case the
        // thumbnail keeps the main image's name and is not recycled separately.
        Bitmap thumbnail = BitmapUtil.getThumbnail(bitmap, thumbname);
        sns.th = thumbnail.getHeight();
        sns.tw = thumbnail.getWidth();
        if (thumbnail == bitmap) {
            sns.thumbnail = sns.image;
        } else {
            sns.thumbnail = thumbname;
            thumbnail.recycle();
        }
        sns.view_width = view_width;
        launchIntent.putExtra("imgPath", Constant.CACHE_DIR + "/" + name);
        // Recycled only after its height and width have been read and the thumbnail has been made
        // from it.
        bitmap.recycle();


        // The whole shared selection is uploaded, including paths added earlier, not only this
        // photo.
        if (getSelectedPaths().size() > 0) {
            submitPics(getSelectedPaths());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            // Decodes the camera file, corrects it for the EXIF rotation, then compresses and
            // uploads it. On success the method returns here, so the resultCode switch and super
            // are skipped.
            case 1:
                // RESULT_CANCELED means no photo was taken.
                if (resultCode == RESULT_CANCELED)
                    break;
                // Decoding or file errors are printed and fall through to break, so the later
                // resultCode switch still runs.
                try {
                    // cameraFile comes back from the saved state if the activity was recreated
                    // while the camera was open. If it is still null, a fresh name is made, and it
                    // does not point to the captured file.
                    if (cameraFile == null) {
                        cameraFile = new File(Constant.CACHE_DIR + "/" + StringUtils.getUUID());
                    }
                    String path = Constant.CACHE_DIR + "/" + cameraFile.getName();
                    Bitmap bitmap = BitmapFactory.decodeFile(path, null);
                    // Only a positive EXIF rotation triggers rotateBitmap; 0 keeps the decoded
                    // bitmap as it is.
                    int exifRotation = AppHelper.getExifRotation(path);
                    if (exifRotation > 0) {
                        saveCompressedPhoto(rotateBitmap(exifRotation, bitmap), cameraFile);
                    } else {
                        saveCompressedPhoto(bitmap, cameraFile);
                    }
                    return;

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // The camera wrote to cameraFile (request code 2 from onLeftClick); that file, or
            // cropFile in background mode, is passed to the crop screen.
            case 2:
                if (resultCode != RESULT_OK)
                    break;
                String path;
                // Only one of the two files is created here: cameraFile when it is missing,
                // otherwise cropFile when that is missing.
                if (cameraFile == null) {
                    cameraFile = new File(Constant.CACHE_DIR + "/" + StringUtils.getUUID());
                } else if (cropFile == null) {
                    cropFile = new File(Constant.CACHE_DIR + "/" + StringUtils.getUUID());
                }

                if (StringUtils.isNotEmpty(bgImageUrl)) {
                    path = Constant.CACHE_DIR + "/" + cropFile.getName();
                } else {
                    path = Constant.CACHE_DIR + "/" + cameraFile.getName();
                }
                AppTools.startPhotoZoom(MyInfomationActivity.this,
                        Uri.fromFile(new File(path)));

                break;

            // Result from ChangeHeadDialog2 (request code 10). The avatar view and the session's
            // headImg are updated only when isHeadImg is "1".
            case 10:
                if (data == null || data.getStringExtra("imagePath") == null) {
                    return;
                }
                String imgPathOfChooseHeadDialog = data
                        .getStringExtra("imagePath");
                if (data.getStringExtra("isHeadImg").trim().equals("1")) { // 头像
                    Bitmap bitmapp = BitmapFactory.decodeFile(imgPathOfChooseHeadDialog);
                    headImage.setImageBitmap(bitmapp);
                    UserSession.getInstance().headImg = imgPathOfChooseHeadDialog;
                }

                break;

            // The crop result carries a Bitmap in the "data" extra. It is written to a new UUID
            // .jpg in the cache, shown as the avatar unless in background mode, and its local path
            // is passed to uploadImage.
            case 11:

                if (data != null) {
                    Bundle extra = data.getExtras();
                    if (extra != null) {
                        Bitmap bitMap = extra.getParcelable("data");

                        String fileNames = Constant.CACHE_DIR + "/" + StringUtils.getUUID();

                        // ".jpg" is appended to the generated name, which has no ".".
                        fileNames = fileNames + ".jpg";
                        // The saved file is decoded again so the view shows exactly what was
                        // written to disk.
                        File saveFile = FileUtil.saveFile(new File(fileNames), bitMap);
                        Bitmap bitmap1 = BitmapFactory.decodeFile(saveFile.getAbsolutePath());
                        if (!StringUtils.isNotEmpty(bgImageUrl)) {
                            headImage.setImageBitmap(bitmap1);
                        }
                        uploadImage(saveFile.getAbsolutePath());
                    }

                }
                break;

            // Cases 101 to 104 are the ChangeInfoActivity results for name, department, position
            // and email; result code 64 with an "info" extra updates the session, the view and the
            // isUpdating flag.
            case 101:
                if (resultCode == 64) {
                    String curInfo = data.getStringExtra("info");
                    if (data != null && curInfo != null) {
                        UserSession.getInstance().nickName = curInfo;
                        AppConfig.getInstance().isUpdating = true;
                        nameText.setText(curInfo);
                    }
                } else {
                    // Any result code other than 64 returns at once, so the city handling and
                    // super.onActivityResult are skipped for this request.
                    return;
                }
                break;

            case 102:
                if (resultCode == 64) {
                    String curInfo = data.getStringExtra("info");
                    if (data != null && curInfo != null) {
                        UserSession.getInstance().deptName = curInfo;
                        AppConfig.getInstance().isUpdating = true;
                        deptText.setText(curInfo);
                    }
                } else {
                    return;
                }
                break;

            case 103:
                if (resultCode == 64) {
                    String curInfo = data.getStringExtra("info");
                    if (data != null && curInfo != null) {
                        UserSession.getInstance().profession = curInfo;
                        AppConfig.getInstance().isUpdating = true;
                        professionText.setText(curInfo);
                    }
                } else {
                    return;
                }
                break;

            case 104:
                if (resultCode == 64) {
                    String curInfo = data.getStringExtra("info");
                    if (data != null && curInfo != null) {
                        UserSession.getInstance().email = curInfo;
                        AppConfig.getInstance().isUpdating = true;
                        emailText.setText(curInfo);
                    }
                } else {
                    return;
                }
                break;
        }
        // The second switch looks only at resultCode, so it runs after any request case that did
        // not return.
        switch (resultCode) {
            case 0:
                break;
            // Result code 8888 carries the chosen city in "AreaName"; the picker is launched from
            // onClick with request code 0.
            case 8888:
                // Focus is moved to the root layout so no field keeps it after the picker closes.
                LinearLayout mLayout = (LinearLayout) findViewById(R.id.parent);
                mLayout.setFocusable(true);
                mLayout.setFocusableInTouchMode(true);
                mLayout.requestFocus();

                String cityNmes = data.getStringExtra("AreaName");
                cityText.setText(cityNmes);

                HashMap<String, String> paramMap = new HashMap<String, String>();
                paramMap.put("UserCustomerId", UserSession.getInstance().userCustomerId);
                paramMap.put("City", cityNmes);
                paramMap.put("UserKey", MChatApplication.getInstance().UserKey);
                // The session is updated locally before the server call, so the new city is shown
                // even while the post is still pending.
                UserSession.getInstance().city = cityNmes;
                postRequest(paramMap,
                        ApiUrls.updateCityUrl);
                break;

            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Resets the shared photo index after the activity has begun to finish.
        PhotoBitmapUtils.index = 0;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // The title-bar back button. In setting mode it closes the screen only when the phone
            // and email pass their checks and the name is not empty.
            case R.id.title_left_iv:
                if (StringUtils.isNotEmpty(action) && action.endsWith("setting")) {

                    String curPhone = phoneText.getText().toString().trim();
                    if (!curPhone.equals("未绑定")) {
                        if (!StringUtils.isEmpty(curPhone)) {
                            // The phone must be exactly 11 digits starting with 1: "12345678901"
                            // passes, while "1234567890" (10 digits) and "22345678901" fail. An
                            // empty value or the unbound placeholder skips the check.
                            if (!curPhone.matches("1\\d{10}")) {
                                showToast("手机号码错误");
                                return;
                            }
                        }
                    }
                    if (StringUtils.isEmpty(nameText.getText().toString())) {
                        showToast(getResources().getString(R.string.niname_can_not_be_empty));
                        return;
                    }
                    String curEmail = emailText.getText().toString().trim();
                    if (!StringUtils.isEmpty(curEmail)) {
                        if (!curEmail.matches("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$")) {
                            showToast("电子邮箱错误");
                            return;
                        }
                    }
                }

                finish();

                break;
            // Opens account binding only when userCustomerName does not start with "1"; "types" is
            // "1" when a phone is already bound and empty otherwise.
            case R.id.telephone:
                Intent bindAccintIntent = new Intent(this, BindAccountActivity.class);
                if (UserSession.getInstance().mobileBound.equals("1")) {
                    if (!UserSession.getInstance().userCustomerName.startsWith("1")) {
                        bindAccintIntent.putExtra("types", "1");
                        bindAccintIntent.putExtra("mobilePhone", UserSession.getInstance().mobilePhone);
                        startActivity(bindAccintIntent);
                    }
                } else {
                    if (!UserSession.getInstance().userCustomerName.startsWith("1")) {
                        bindAccintIntent.putExtra("types", "");
                        bindAccintIntent.putExtra("mobilePhone", UserSession.getInstance().mobilePhone);
                        startActivity(bindAccintIntent);
                    }
                }
                break;
            case R.id.friend_headimg:
                pictureDialog.show();
                break;

            // maxCount 15 and the empty-name prompt are handed to the editor; the result comes
            // back as request code 101.
            case R.id.rl_username:
                Intent intent = new Intent();
                intent.setClass(this, ChangeInfoActivity.class);
                intent.putExtra("title", "名字");
                intent.putExtra("maxCount", 15);
                if (!TextUtils.isEmpty(nameText.getText())) {
                    intent.putExtra("oldContent", nameText.getText().toString());
                }
                intent.putExtra("toastPrompt", getResources().getString(R.string.niname_can_not_be_empty));

                startActivityForResult(intent, 101);
                break;

            // In setting mode the QR dialog shows the session's own data; otherwise it uses the
            // first userInfos entry, and with no entries it opens without any fields set.
            case R.id.rl_scan_code:
                scanCodeDialog = new QrCodeShowDialog(this);
                if (StringUtils.isNotEmpty(action) && action.endsWith("setting")) {
                    scanCodeDialog.setImageUrl(UserSession.getInstance().headImg);
                    scanCodeDialog.setName(UserSession.getInstance().nickName);
                    scanCodeDialog.setSex(UserSession.getInstance().sex);
                    scanCodeDialog.setCode(UserSession.getInstance().userCustomerId);
                    scanCodeDialog.setContent(UserSession.getInstance().userCustomerName);
                    scanCodeDialog.setAddress(UserSession.getInstance().city);
                } else if (userInfos != null && userInfos.size() > 0) {
                    scanCodeDialog.setImageUrl(userInfos.get(0).getHeadImg());
                    scanCodeDialog.setName(userInfos.get(0).getNiName());
                    scanCodeDialog.setSex(userInfos.get(0).getSex());
                    scanCodeDialog.setCode(userInfos.get(0).getUserCustomerId());
                    scanCodeDialog.setContent(userInfos.get(0).getUserCustomerName());
                    scanCodeDialog.setAddress(userInfos.get(0).getCity());
                }

                scanCodeDialog.show();

                break;

            case R.id.rl_sex:
                // The whole row opens the spinner's dropdown, as if the spinner itself had been
                // tapped.
                sexSpinner.performClick();
                break;

            case R.id.rl_city:
                Intent inDate = new Intent(this, City_ListView_Activity.class);
                inDate.putExtra("areaName", cityText.getText().toString());
                inDate.putExtra("from", 1);
                // Request code 0 is not handled in the first switch; the city comes back through
                // the resultCode 8888 branch.
                startActivityForResult(inDate, 0);
                overridePendingTransition(R.anim.slide_up_in, 0);
                break;

            case R.id.rl_dept:
                intent = new Intent();
                intent.setClass(this, ChangeInfoActivity.class);
                intent.putExtra("title", "部门");
                if (!TextUtils.isEmpty(deptText.getText())) {
                    intent.putExtra("oldContent", deptText.getText().toString());
                }
                startActivityForResult(intent, 102);
                break;

            case R.id.rl_profession:
                intent = new Intent();
                intent.setClass(this, ChangeInfoActivity.class);
                intent.putExtra("title", "职位");
                if (!TextUtils.isEmpty(professionText.getText())) {
                    intent.putExtra("oldContent", professionText.getText().toString());
                }
                startActivityForResult(intent, 103);
                break;

            case R.id.rl_email:
                intent = new Intent();
                intent.setClass(this, ChangeInfoActivity.class);
                intent.putExtra("title", "电子邮件");
                // contentType 1 is passed only for email.
                intent.putExtra("contentType", 1);
                if (!TextUtils.isEmpty(emailText.getText())) {
                    intent.putExtra("oldContent", emailText.getText().toString());
                }
                startActivityForResult(intent, 104);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only cameraFile is saved, because a camera result may reach a recreated instance;
        // onCreate reads it back under the same key.
        if (cameraFile != null) {
            outState.putString("cameraFile", cameraFile.getAbsolutePath());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before initViews so a camera result delivered after recreation still points to
        // the captured file.
        if (savedInstanceState != null && savedInstanceState.getString("cameraFile") != null) {
            cameraFile = new File(savedInstanceState.getString("cameraFile"));
        }

        context = this;
        userManager = ShareTaskManager.getInstance();

        launchIntent = getIntent();

        MChatApplication.addActivity(this);
        pickerDialog = new RefreshLoadingDialog(this);

        // Launch extras are read before setContentView; action then controls validation,
        // write-back and auto-submit throughout.
        action = launchIntent.getStringExtra("args");
        customerId = launchIntent.getStringExtra("usercustomerID");
        backgroundImg = launchIntent.getStringExtra("backgroundImg");

        setContentView(R.layout.myinfoamtion_setup_new);
        initViews();

        // Reset after initViews so the flag only reflects edits made on this screen.
        AppConfig.getInstance().isUpdating = false;

        // Built last, but always before any upload can run, since uploads only start from results
        // and onResume, which follow onCreate.
        serviceIntent = new Intent();
        serviceIntent.setClass(this, HttpPostFormService.class);
    }

    @Override
    public void onDestroy() {
        // Pairs with addActivity in onCreate so the application's activity list does not keep this
        // instance.
        MChatApplication.removeActivity(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In setting mode a hardware Back press is consumed (false, without calling super) while
        // the phone or email is invalid or the name is empty, so the screen stays open; the checks
        // match the title-bar button's.
        if (StringUtils.isNotEmpty(action) && action.endsWith("setting")) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                String curPhone = phoneText.getText().toString().trim();
                if (!curPhone.equals("未绑定")) {
                    if (curPhone.length() > 0) {
                        if (!curPhone.matches("1\\d{10}")) {
                            showToast("手机号码错误");
                            return false;
                        }
                    }
                }
                if (StringUtils.isEmpty(nameText.getText().toString())) {
                    showToast(getResources().getString(R.string.niname_can_not_be_empty));
                    return false;
                }
                String curEmail = emailText.getText().toString().trim();
                if (curEmail.length() > 0) {
                    if (!curEmail.matches("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$")) {
                        showToast("电子邮箱错误");
                        return false;
                    }
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    //拍照
    @PermissionRequest(requestCode = 1)
    @Override
    public void onLeftClick() {
        // With camera permission granted, the photo dialog closes and the camera writes straight
        // into a new UUID file in the cache; its result arrives as request code 2. Without
        // permission, a request is made under code 1, matching the PermissionRequest annotation.
        if (AppPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            pictureDialog.dismiss();
            cameraFile = new File(Constant.CACHE_DIR + "/" + StringUtils.getUUID());
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra("orientation", 0);
            // EXTRA_OUTPUT makes the camera save the full-size image to cameraFile rather than
            // return a small bitmap in the result intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
            startActivityForResult(intent, 2);
        } else {
            AppPermissions.requestPermissions(this, "是否允许访问摄像头", 1, new String[]{Manifest.permission.CAMERA});
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // In setting mode, each field that differs from the session is copied into UserSession and
        // isUpdating is set. A failed check shows a toast and returns, which skips the remaining
        // fields but cannot stop the pause itself.
        if (StringUtils.isNotEmpty(action) && action.endsWith("setting")) {
            // The name is trimmed and passed through StringUtils.stringFilter before it is
            // compared with the session and its length is checked.
            String newName = StringUtils.stringFilter(nameText.getText().toString().trim());

            if (UserSession.getInstance().nickName == null ||
                    !newName.equals(UserSession.getInstance().nickName)) {
                // Names longer than 10 characters are not stored; for example, 11 characters show
                // the toast and leave every later field unsynced.
                if (newName.length() > 10) {
                    showToast("名字最大长度为10个字符");
                    return;
                }
                UserSession.getInstance().nickName = newName;
                AppConfig.getInstance().isUpdating = true;
            }
            // initialSex is the session value read when the activity object was built, so any
            // later change to UserSession.sex marks the profile as updated.
            if (initialSex != null && !initialSex.equals(UserSession.getInstance().sex)) {
                AppConfig.getInstance().isUpdating = true;

            }
            // A null session email counts as changed, so whatever the view holds, even an empty
            // string, is stored once it passes the format and 30-character checks.
            if (UserSession.getInstance().email == null ||
                    (UserSession.getInstance().email != null && !emailText.getText().toString().trim().equals(UserSession.getInstance().email))) {

                String curEmail = emailText.getText().toString().trim();
                if (curEmail.length() > 0) {
                    if (!curEmail.matches("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$")) {
                        showToast("电子邮箱错误");
                        return;
                    }
                }

                if (curEmail.length() > 30) {
                    showToast("电子邮箱最大长度为30个字符");
                    return;
                }
                UserSession.getInstance().email = curEmail;
                AppConfig.getInstance().isUpdating = true;

            }
            if (UserSession.getInstance().mobilePhone == null ||
                    (UserSession.getInstance().mobilePhone != null && !phoneText.getText().toString().trim().equals(UserSession.getInstance().mobilePhone))) {

                String curPhone = phoneText.getText().toString().trim();
                // The unbound placeholder skips the format check and is then written into
                // mobilePhone like any other value.
                if (!curPhone.equals("未绑定")) {
                    if (curPhone.length() > 0) {
                        if (!curPhone.matches("1\\d{10}")) {
                            showToast("手机号码错误");
                            return;
                        }
                    }
                }

                UserSession.getInstance().mobilePhone = phoneText.getText().toString().trim();
                AppConfig.getInstance().isUpdating = true;

            }

            // Occupation, department and position each allow at most 15 trimmed characters; 16
            // shows a toast and stops the sync.
            if (UserSession.getInstance().occupation == null ||
                    (UserSession.getInstance().occupation != null && !occupationText.getText().toString().trim().equals(UserSession.getInstance().occupation))) {
                if (occupationText.getText().toString().trim().length() > 15) {
                    showToast("职业最多15个字符");
                    return;
                }

                UserSession.getInstance().occupation = occupationText.getText().toString().trim();
                AppConfig.getInstance().isUpdating = true;

            }


            if (UserSession.getInstance().deptName == null ||
                    (UserSession.getInstance().deptName != null && !deptText.getText().toString().trim().equals(UserSession.getInstance().deptName))) {

                String curDept = deptText.getText().toString().trim();
                if (curDept.length() > 15) {
                    showToast("部门最多15个字符");
                    return;
                }

                UserSession.getInstance().deptName = curDept;
                AppConfig.getInstance().isUpdating = true;

            }

            if (UserSession.getInstance().profession == null ||
                    (UserSession.getInstance().profession != null && !professionText.getText().toString().trim().equals(UserSession.getInstance().profession))) {
                String curProfession = professionText.getText().toString().trim();
                if (curProfession.length() > 15) {
                    showToast("职务最大长度为15个字符");
                    return;
                }

                UserSession.getInstance().profession = curProfession;
                AppConfig.getInstance().isUpdating = true;

            }

            // Hobbies have no length limit and are copied whenever they differ or the session
            // value is null.
            if (UserSession.getInstance().hobbies == null ||
                    (UserSession.getInstance().hobbies != null && !fancyNameText.getText().toString().trim().equals(UserSession.getInstance().hobbies))) {
                UserSession.getInstance().hobbies = fancyNameText.getText().toString().trim();
                AppConfig.getInstance().isUpdating = true;

            }


            // The 1000-character limit is checked on the untrimmed text, and exceeding it only
            // shows a toast, without returning.
            if (introduceEdit.getText().length() > 1000) {
                showToast("个人介绍最多1000个字符");
            } else {
                // Unlike the fields above, a null session introduction is left unchanged.
                if (UserSession.getInstance().introduction != null
                        && !introduceEdit.getText().toString().trim().equals(UserSession.getInstance().introduction)) {
                    UserSession.getInstance().introduction = introduceEdit.getText().toString().trim();
                    AppConfig.getInstance().isUpdating = true;

                }
            }


        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Each denied permission gets its own explanation dialog; only camera and storage are
        // handled, and other permissions are ignored.
        for (String permission : perms) {
            if (permission.equals(Manifest.permission.CAMERA)) {
                AppHelper.showPermissionDialog(this, getString(R.string.camera_permissions));
            } else if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                AppHelper.showPermissionDialog(this, getString(R.string.storage_permissions));
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the raw result to AppPermissions with this activity as the callback target for
        // the granted and denied handlers above.
        AppPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Photos selected elsewhere and left in PhotoBitmapUtils.filePaths are uploaded once when
        // the screen resumes in setting mode; submitted blocks a second upload.
        if (StringUtils.isNotEmpty(action) && action.endsWith("setting") && !submitted) {
            if (getSelectedPaths().size() > 0) {
                submitPics(getSelectedPaths());
            }
        }

        // Phone and names are refreshed on every resume in setting mode, so values changed by the
        // binding screen appear on return.
        if (StringUtils.isNotEmpty(action) && action.endsWith("setting")) {
            if (UserSession.getInstance().mobileBound.equals("1")) {
                phoneText.setText(UserSession.getInstance().mobilePhone);
            } else {
                phoneText.setText("未绑定");
            }
            nickNameText.setText(UserSession.getInstance().userCustomerName);
            nameText.setText(UserSession.getInstance().nickName);

        }
    }

    @Override
    public void onRightClick() {
        pictureDialog.dismiss();
        // The picker reports back through request code 10, where isHeadImg decides whether the
        // avatar is replaced.
        Intent inPut = new Intent(this, ChangeHeadDialog2.class);
        inPut.putExtra("headImage", "headImage");
        startActivityForResult(inPut, 10);
    }

    /**
     * Given to HttpPostFormService with every configured upload; ConnectTimeoutHandler receives
     * this activity.
     */
    public Handler uiHandler = new ConnectTimeoutHandler(this);

    /**
     * Spinner order: index 0 is the first entry and index 1 the second, which is the index chosen
     * when the session sex is "2".
     */
    static final String[] GENDER_ITEMS = {"男", "女"};
    String gender = "男";

    /**
     * Evaluated when the activity object is constructed, before onCreate runs; onPause compares
     * against it.
     */
    private String initialSex = UserSession.getInstance().sex;


}
