/*
 * Shows an image, given as a file path in the "imgPath" intent extra, in a crop view where the
 * user draws a region. Confirming saves that region to a fixed cache file, shows a loading dialog
 * and posts message 1 to the handler 500 ms later. The title bar's right icon opens a two-button
 * dialog: camera capture into a fresh cache file, or gallery pick. Both come back through
 * onActivityResult with request codes 1 and 2, which set imgPath and reload the view. The camera
 * file path is kept across recreation in the saved state, and searchImage, searchImageByUrl and
 * recognizeText send network requests whose callbacks receive this activity.
 */
package com.tornerio.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.dialog.ButtonClickListener;
import com.tornerio.dialog.EditDialog;
import com.tornerio.dialog.LoadingDialog2;
import com.tornerio.permissions.AppPermissions;
import com.tornerio.permissions.PermissionRequest;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.view.CropShapeView;
import com.example.ui.R;
import com.galvanix.ichat.app.Constant;
import com.galvanix.ichat.util.BitmapUtil;
import com.galvanix.ichat.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

public class CropImgActivity extends AppCompatActivity implements View.OnClickListener, ButtonClickListener, AppPermissions.PermissionCallbacks {
    private CropShapeView cropView;
    private ImageView titleLeftImage;
    private ImageView titleRightImage;
    private TextView titleText;

    private TextView chooseAgainText;
    private TextView confirmText;

    private String imgPath;
    private File cameraFile;
    private EditDialog chooseDialog;

    private Bitmap bitmap;

    /**
     * Fixed output path, so each successful confirm overwrites the previous crop and only the
     * latest one exists on disk.
     */
    static final String cropImgPath = Constant.CACHE_DIR + "/cropImg.jpg";

    /**
     * Built with a reference to this activity; the confirm button posts message 1 to it.
     */
    private Handler handler = new CropImgHandler(this);

    /**
     * Read from the "iSearchKey" extra in onCreate and -1 when the extra is absent; the value 10
     * keeps the choose dialog from opening.
     */
    int searchKey;

    /**
     * Null or empty paths are ignored; otherwise the path is posted to the upload URL and the
     * reply goes to a CropUploadCallback holding this activity.
     */
    final void searchImage(String imagePath) {
        if (StringUtils.isNotEmpty(imagePath)) {
            HttpExecutor.getInstance().postRequest(ApiUrls.UPLOAD_IMAGE_URL, imagePath, new CropUploadCallback(this));
        }
    }

    private void initViews() {
        cropView = (CropShapeView) findViewById(R.id.iv_need_crop);
        titleLeftImage = (ImageView) findViewById(R.id.title_left_iv);
        titleLeftImage.setOnClickListener(this);
        titleRightImage=((ImageView)findViewById(R.id.title_right_iv));
        titleRightImage.setImageResource(R.drawable.search_camera_icon);
        titleRightImage.setVisibility(View.VISIBLE);
        titleRightImage.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.title_mid_tv);
        chooseAgainText = (TextView) findViewById(R.id.tv_choose_again);
        confirmText = (TextView) findViewById(R.id.tv_confirm_use);

        titleText.setText("展示图片");
        chooseAgainText.setOnClickListener(this);
        confirmText.setOnClickListener(this);

        // Must be set before loadImage; if the extra is missing, loadImage skips everything and
        // the crop view stays empty.
        imgPath = getIntent().getStringExtra("imgPath");
        loadImage();

        // The left button "拍照" leads to onLeftClick (camera) and the right button "相册" leads to
        // onRightClick (gallery).
        chooseDialog = new EditDialog(this);
        chooseDialog.setListener(this);
        chooseDialog.setTitle("选择");
        chooseDialog.setMessage("选择图片方式");
        chooseDialog.setButtonTexts("拍照", "相册");
    }

    final void searchImageByUrl(String url) {
        // 根据URL搜索图片
        url = ApiUrls.SERVICE_URL + "methodData=AnalyseImg&SearchImg=" + url;
        HttpExecutor.getInstance().requestString(url, new CropOcrCallback(this));
    }

    /**
     * 载入图片
     */
    private void loadImage() {
        if (!TextUtils.isEmpty(imgPath)) {
            //此处应该压缩
            bitmap = BitmapUtil.compressBitmap(imgPath);
            cropView.setImageBitmap(bitmap);
            // Resetting after the new bitmap is set clears any region drawn on the previous image.
            cropView.reset();
        }
    }

    final void recognizeText(String url) {
        // 识别图片文字
        url = ApiUrls.SERVICE_URL + "methodData=AnalyseTextImg&TextImgUrl=" + url;
        HttpExecutor.getInstance().requestString(url, new CropOcrResponseCallback(this));
    }

    /**
     * Replaced by a new dialog on every showLoading call.
     */
    LoadingDialog2 loadingDialog;

    public void showLoading(String msg, boolean isCancel) {
        // No dialog is created for an activity that is already finishing.
        if (!isFinishing()) {
            loadingDialog = new LoadingDialog2(this);
            loadingDialog.setMessage(msg);
            loadingDialog.setCancelable(isCancel);
            loadingDialog.show();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Any result except cancelled is accepted, because the photo was written to
                // cameraFile through EXTRA_OUTPUT and the returned intent is not read.
                if (resultCode != RESULT_CANCELED) {
                    // If cameraFile is not set, a new, empty UUID path is created, so the load
                    // then shows no photo.
                    if (cameraFile == null) {
                        cameraFile = new File(Constant.CACHE_DIR + "/" + StringUtils.getUUID());
                    }
                    imgPath = cameraFile.getAbsolutePath();
                    loadImage();
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    // If no intent came back, imgPath and the view stay as they were.
                    if (data != null) {
                        Uri selectedImage = data.getData();
                        String[] filePathColumns = {MediaStore.Images.Media.DATA};
                        // Turns the picked content Uri into a file path through the MediaStore
                        // DATA column.
                        Cursor c = getContentResolver().query(selectedImage, filePathColumns, null, null, null);
                        if (c != null && c.moveToFirst()) {
                            int columnIndex = c.getColumnIndex(filePathColumns[0]);
                            String imagePath = c.getString(columnIndex);
                            c.close();
                            imgPath = imagePath;
                        } else {
                            imgPath = selectedImage.getPath();
                        }
                        loadImage();
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
            case R.id.tv_choose_again:
                // Clears the drawn region and reapplies the already loaded bitmap.
                cropView.reset();
                cropView.setImageBitmap(bitmap);
                break;
            case R.id.tv_confirm_use:
                boolean result = cropView.saveCroppedImage(cropImgPath);
                // A false result means nothing usable was saved, and the toast asks the user to
                // draw the search area.
                if (result) {
                    showLoading("正在识别图片中...",true);
                    // What runs after the 500 ms delay is decided by CropImgHandler for message 1.
                    handler.sendEmptyMessageDelayed(1, 500);
                } else {
                    Toast.makeText(getApplicationContext(), "请画出要搜索的区域", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.title_right_iv:
                if(searchKey!=10){// 搜索类型为10时不弹出选择图片的对话框
                    chooseDialog.show();
                }
                break;
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_img);
        // Restores the camera path written in onSaveInstanceState, so a camera result that arrives
        // after the activity is recreated still points at the captured file.
        if (savedInstanceState != null && savedInstanceState.getString("cameraFile") != null) {
            cameraFile = new File(savedInstanceState.getString("cameraFile"));
        }
        searchKey=getIntent().getIntExtra("iSearchKey",-1);
        initViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString("cameraFile", cameraFile.getAbsolutePath());
        }
    }

    /**
     * The annotation's request code 1 matches the code passed to requestPermissions below, and
     * onPermissionsGranted does nothing, so after a grant the user taps again.
     */
    @Override
    @PermissionRequest(requestCode = 1)
    public void onLeftClick() {
        if (AppPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            if (chooseDialog != null && chooseDialog.isShowing()) {
                chooseDialog.dismiss();
            }
            // Each capture gets a new UUID-named file, assigned before the camera starts so that
            // onActivityResult and onSaveInstanceState see this path.
            cameraFile = new File(Constant.CACHE_DIR + "/" + StringUtils.getUUID());
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
            intent.putExtra(MediaStore.Images.ImageColumns.ORIENTATION, 0);
            startActivityForResult(intent, 1);
        } else {
            //申请动态权限
            AppPermissions.requestPermissions(this, "是否允许访问摄像头", 1, new String[]{Manifest.permission.CAMERA});
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms){
        if (perms!=null&&perms.size()>0) {
            if(Manifest.permission.CAMERA.equals(perms.get(0))){
                AppHelper.showPermissionDialog((Context) this,"摄像头");
            }else if(Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(perms.get(0))) {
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
        // Hands the results to AppPermissions with this activity as the receiver of the grant and
        // deny callbacks.
        AppPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    @PermissionRequest(requestCode = 132)
    public void onRightClick() {
        // Unlike onLeftClick, the dialog is dismissed before the permission check, so it closes
        // even when permission must still be requested.
        if (chooseDialog != null && chooseDialog.isShowing()) {
            chooseDialog.dismiss();
        }
        // Storage permission controls the gallery pick, whose result arrives in onActivityResult
        // under request code 2.
        if (AppPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, 2);
        } else {
            //申请动态权限
            AppPermissions.requestPermissions(this, "需要保存图片到SD卡,是否允许", 132, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }
    }
}
