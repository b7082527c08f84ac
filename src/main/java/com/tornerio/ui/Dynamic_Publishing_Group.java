package com.tornerio.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.adapter.ImageGridAdapter;
import com.tornerio.dialog.ButtonClickListener;
import com.tornerio.dialog.CommentHintDialog;
import com.tornerio.dialog.DelMsgSelectDialog2;
import com.tornerio.dialog.EditDialog;
import com.tornerio.dialog.LoadingDialog2;
import com.tornerio.permissions.AppPermissions;
import com.tornerio.permissions.PermissionRequest;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.Logger;
import com.tornerio.utils.PhotoBitmapUtils;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.Constant;
import com.galvanix.ichat.component.CustomGridView;
import com.galvanix.ichat.util.BitmapUtil;
import com.galvanix.ichat.util.FileUtil;
import com.galvanix.ichat.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Dynamic_Publishing_Group extends CommonBaseActivity implements View.OnClickListener, ButtonClickListener, AppPermissions.PermissionCallbacks {

    /**
     * Target file for the camera capture, created in onLeftClick under Constant.CACHE_DIR. Being
     * non-null also makes back and close open the discard dialog. Its path survives recreation
     * through onSaveInstanceState and onCreate.
     */
    private File cameraFile = null;


    private EditText contentEdit;
    private ImageView backImage;
    private TextView publishButton;
    private CustomGridView imageGridView;


    ImageGridAdapter imageAdapter;
    /**
     * Rebuilt on each publish tap. It maps "FileUrl" for the first path and "FileUrl2" to
     * "FileUrl6" for the rest.
     */
    Map<String, String> fileParams;

    private Intent intent;


    private DelMsgSelectDialog2 discardDialog;

    LoadingDialog2 progressDialog;


    Context context = this;
    /**
     * Grid model that addPhoto edits. onCreate seeds it with a single null entry, and addPhoto
     * keeps an empty map at the end as the add slot.
     */
    ArrayList<Map<String, String>> imageList;
    String content;

    /**
     * Suffix for the "image_path" map keys and "imgPath" intent extras. It rises by one only after
     * a photo is stored by addPhoto.
     */
    private int imageCount = 0;
    private Map<String, String> imageParams;

    private Map<String, String> publishParams;

    private TextView titleText;


    /**
     * Static, so all instances share it; showToast shows whatever was last assigned.
     */
    static String toastMessage = "";

    private Toast toast;
    List<String> imagePaths = new ArrayList<String>();

    /**
     * Starts as "0", but onCreate replaces it with the "GroupId" extra, which may be null.
     */
    private String groupId = "0";
    /**
     * "1" means the post is handed back with setResult instead of being published here.
     */
    private String fromSource = "0";
    /**
     * Case 0 of the publish loop resets this string. With no paths, the loop never runs and the
     * previous value, initially empty, is kept.
     */
    private String fileAllUrls = "";//所有图片的地址

    TextView inputCountText;


    CommentHintDialog bottomDialog;

    /**
     * Needs setContentView to have run, since every view is looked up in the inflated layout. The
     * title bar is reused: its right text becomes the publish button and its left image the back
     * button.
     */
    public void initViews() {
        contentEdit = (EditText) findViewById(R.id.dynamic_publishing_group_publish_content);
        imageGridView = (CustomGridView) findViewById(R.id.dynamic_publishing_group_imageGridView);

        publishButton = (TextView) findViewById(R.id.title_right_tv);
        publishButton.setText(getResources().getString(R.string.pulish));

        backImage = (ImageView) findViewById(R.id.title_left_iv);
        titleText = (TextView) findViewById(R.id.title_mid_tv);
        titleText.setText(getResources().getString(R.string.create_q_d));
        publishButton.setOnClickListener(this);
        backImage.setOnClickListener(this);
        inputCountText = (TextView) findViewById(R.id.input_text_count);
        contentEdit.addTextChangedListener(new ContentWatcher(Dynamic_Publishing_Group.this));
    }

    /**
     * Creates a new dialog on each call and keeps it in progressDialog, so onKeyDown can dismiss
     * it on the first back press.
     */
    public void showProgressDialog2(String message, boolean iscancel) {
        progressDialog = new LoadingDialog2(Dynamic_Publishing_Group.this);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(iscancel);
        progressDialog.show();

    }

    /**
     * Shows the shared static toastMessage in the centre of the screen.
     */
    public void showToast() {
        toast = Toast.makeText(getApplicationContext(), toastMessage, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Passed to the discard dialog and the grid adapter, so their messages reach this activity
     * through DynamicPublishingHandler.
     */
    private Handler handler = new DynamicPublishingHandler(this);

    /**
     * Rotates by the given degrees, for example 90 from EXIF, over the full source width and
     * height.
     */
    public static Bitmap rotateBitmap(int orientationDegree, Bitmap src) {
        Matrix m = new Matrix();
        m.postRotate(orientationDegree);

        return AppHelper.createTransformedBitmap(src, src.getWidth(), src.getHeight(), m);
    }

    private boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * getAvailableSdSize returns mebibytes, so this needs mounted storage with at least 200 MiB
     * free.
     */
    private boolean hasEnoughStorage() {
        return isSdCardMounted() && getAvailableSdSize() >= 200L;
    }

    /**
     * Added to filePaths when a request-code-0 result arrives; it starts empty.
     */
    private String pendingPath = "";


    /**
     * Returns the file's path even when storage is low and nothing was written, so the caller
     * records the path either way.
     */
    public String saveCompressedPhoto(Bitmap bitmap, File file) {
        if (hasEnoughStorage()) {
            BitmapUtil.compressionAndSavePhoto(bitmap, file);
        } else {
            Toast.makeText(context, "SD卡空间不足", Toast.LENGTH_SHORT).show();
        }

        return file.getAbsolutePath();
    }

    /**
     * Compresses and saves the bitmap, renames the file to a UUID name in the cache dir and
     * records that name under "image_path" plus imageCount. It also stores a thumbnail name and
     * adds the photo to the grid list.
     */
    public void addPhoto(Bitmap b, File file) {
        imageParams = new HashMap<String, String>();
        Bitmap bm = null;
        DisplayMetrics dm = new DisplayMetrics();
        // 取得窗口属性
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        if (hasEnoughStorage()) {
            // bm is recycled below, so it must not be used after that point.
            bm = BitmapUtil.compressionAndSavePhoto(b, file);

            String imageName = StringUtils.getUUID();
            // The map stores only the bare name; full paths are built as CACHE_DIR + "/" + name.
            file.renameTo(new File(Constant.CACHE_DIR + "/" + imageName));
            imageParams.put("image_path" + imageCount, imageName);

            String thumbName = StringUtils.getUUID();
            Bitmap thumb = BitmapUtil.getThumbnail(bm, thumbName);


            // getThumbnail may hand back the same bitmap. In that case the thumbnail key reuses
            // the image name and nothing extra is recycled, which avoids recycling bm twice.
            if (thumb == bm) {
                imageParams.put("thumb_iamge_path", imageParams.get("image_path" + imageCount));
            } else {
                imageParams.put("thumb_iamge_path", thumbName);
                thumb.recycle();
            }

            // Writes the path into the launch intent held in the field, not a new intent.
            intent.putExtra("imgPath" + imageCount, Constant.CACHE_DIR + "/" + imageName);
            bm.recycle();

            // At six entries or fewer, the trailing slot is swapped for the photo plus a new slot:
            // [null] becomes [p1, {}]. Once the list holds seven entries (six photos and the
            // slot), the oldest is dropped and the new photo goes just before the slot, keeping
            // seven.
            if (imageList.size() <= 6) {
                if (imageList.size() >= 1) {
                    imageList.remove(imageList.size() - 1);
                }
                imageList.add(imageParams);
                imageList.add(new HashMap<String, String>());
            } else {
                imageList.remove(0);
                imageList.add(imageList.size() - 1, imageParams);

            }
            imagePaths.add(Constant.CACHE_DIR + "/" + imageName);
            imageAdapter.notifyDataSetChanged();
            imageCount++;
        } else {
            Toast.makeText(context, "SD卡空间不足", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * 可用存储空间
     */
    @SuppressWarnings("deprecation")
    public long getAvailableSdSize() {
        // Free space in mebibytes is block size times available blocks, divided by 1024 twice, all
        // in long. For example, 4096-byte blocks × 102400 blocks gives 419,430,400 bytes, which is
        // 400.
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize = statFs.getBlockSize();
        long availableCount = statFs.getAvailableBlocks();
        return blockSize * availableCount / 1024L / 1024L;
    }

    /**
     * Handles only RESULT_OK returns: request code 1 is the camera started in onLeftClick, and
     * request code 0 adds pendingPath.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Logger.error("yyc", "return=============" + resultCode);


        // This branch covers only completed camera and gallery returns.
        if (resultCode == RESULT_OK) {

            // 1: 拍照返回
            if (requestCode == 1) {
                try {

                    // cameraFile is restored from the saved state if the activity was recreated
                    // while the camera was open. If it is still null, a fresh name is used, so the
                    // decode below reads a file the camera never wrote.
                    if (cameraFile == null) {
                        cameraFile = new File(Constant.CACHE_DIR + "/" + StringUtils.getUUID());
                    }

                    // The path is rebuilt from the cache dir and the file name, so a cameraFile
                    // restored from saved state resolves to the same location.
                    String path = Constant.CACHE_DIR + "/" + cameraFile.getName();
                    Bitmap bitmap = BitmapFactory.decodeFile(path, null);
                    int degree = AppHelper.getExifRotation(path);

                    // The bitmap is rotated only when EXIF reports a nonzero angle. The result is
                    // then saved to the same file in every case.
                    if (degree > 0) {
                        bitmap = rotateBitmap(degree, bitmap);
                    }

                    // Overwrites the capture with the compressed copy and records its path in the
                    // shared list that the publish step reads.
                    String cameraPath = saveCompressedPhoto(bitmap, cameraFile);
                    PhotoBitmapUtils.filePaths.add(cameraPath);

                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
            // Album-style additions stop at six paths; the camera branch above has no such cap.
            if (requestCode == 0 && PhotoBitmapUtils.filePaths.size() < 6 && resultCode == RESULT_OK) {
                PhotoBitmapUtils.filePaths.add(pendingPath);


            }


        }
    }

    /**
     * Text that is whitespace only does not count as an edit, thanks to trim. With nothing to
     * lose, the shared lists are cleared before finishing. Unlike the title-bar back button, this
     * path also calls FileUtil.deleteDir.
     */
    @Override
    public void onBackPressed() {

        if (contentEdit.getText().toString().trim().length() > 0 || cameraFile != null) {


            discardDialog = new DelMsgSelectDialog2(Dynamic_Publishing_Group
                    .this, "放弃此次编辑?", handler);
            discardDialog.show();

        } else {
            if (PhotoBitmapUtils.filePaths != null) {
                PhotoBitmapUtils.filePaths.clear();
                PhotoBitmapUtils.index = 0;
            }
            if (PhotoBitmapUtils.bitmaps != null) {
                PhotoBitmapUtils.bitmaps.clear();
            }
            FileUtil.deleteDir();
            Dynamic_Publishing_Group.this.finish();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_right_tv:

                // getText().toString() is never null. The empty check is not trimmed, so
                // whitespace-only text passes here, unlike the trimmed check used for the discard
                // prompt.
                content = contentEdit.getText().toString();
                fileParams = new HashMap<String, String>();
                if (content == null || "".equals(content)) {
                    Toast.makeText(this, "动态内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Fixed form fields sent with every post: InfoType "1", __VIEWSTATE and Button1
                // are constants, and the user id comes from the session singleton.
                publishParams = new HashMap<>();  //发布动态
                publishParams.put("GroupId", groupId);
                publishParams.put("InfoType", "1");
                publishParams.put("UserCustomerId", UserSession.getInstance().userCustomerId);
                publishParams.put("InfoContent", content);
                publishParams.put("__VIEWSTATE", "SuVhDxBx0bIymwpRD66B1aWH6ITdgbzcqTqPdG2HpXldxH+2sfXWhTwtQDiW8JQsMoOrhm9cw/oP9VZ4H34re/efmeqF3dgfLHALvrY7mtTO4vUaz02itA==");
                publishParams.put("Button1", "Submit");


                for (int h = 0; h < PhotoBitmapUtils.filePaths.size(); h++) {
                    switch (h) {
                        case 0:
                            fileParams.put("FileUrl", PhotoBitmapUtils.filePaths.get(0));
                            fileAllUrls = "file://" + PhotoBitmapUtils.filePaths.get(0);
                            break;
                        case 1:
                            fileParams.put("FileUrl2", PhotoBitmapUtils.filePaths.get(1));
                            fileAllUrls = fileAllUrls + "," + "file://" + PhotoBitmapUtils.filePaths.get(1);
                            break;
                        case 2:
                            fileParams.put("FileUrl3", PhotoBitmapUtils.filePaths.get(2));
                            fileAllUrls = fileAllUrls + "," + "file://" + PhotoBitmapUtils.filePaths.get(2);
                            break;
                        case 3:
                            fileParams.put("FileUrl4", PhotoBitmapUtils.filePaths.get(3));
                            fileAllUrls = fileAllUrls + "," + "file://" + PhotoBitmapUtils.filePaths.get(3);
                            break;
                        case 4:
                            fileParams.put("FileUrl5", PhotoBitmapUtils.filePaths.get(4));
                            fileAllUrls = fileAllUrls + "," + "file://" + PhotoBitmapUtils.filePaths.get(4);
                            break;
                        case 5:
                            fileParams.put("FileUrl6", PhotoBitmapUtils.filePaths.get(5));
                            fileAllUrls = fileAllUrls + "," + "file://" + PhotoBitmapUtils.filePaths.get(5);
                            break;
                    }


                }

                Logger.error("yyc3", "fileAll=============" + fileAllUrls);
                // The caller receives the maps under "map" and "filemap" and the joined string
                // under "fileAll", with result code 15. The shared lists are cleared only after
                // the bundle is built, because the loop above has already copied the paths.
                if (fromSource.equals("1")) {
                    Bundle dynamicBundle = new Bundle();
                    dynamicBundle.putSerializable("map", (Serializable) publishParams);
                    dynamicBundle.putSerializable("filemap", (Serializable) fileParams);
                    dynamicBundle.putString("fileAll", fileAllUrls);
                    Intent intent = new Intent();
                    intent.putExtras(dynamicBundle);
                    setResult(15, intent);
                    if (PhotoBitmapUtils.filePaths != null) {
                        PhotoBitmapUtils.filePaths.clear();
                        PhotoBitmapUtils.index = 0;
                    }
                    if (PhotoBitmapUtils.bitmaps != null) {
                        PhotoBitmapUtils.bitmaps.clear();
                    }
                    this.finish();
                } else {
                    // Shows a cancellable loading dialog.
                    showPublishingProgress(fileParams);
                }


                break;

            // Same rules as the system back key, but without FileUtil.deleteDir.
            case R.id.title_left_iv:

                if (contentEdit.getText().toString().trim().length() > 0 || cameraFile != null) {


                    discardDialog = new DelMsgSelectDialog2(Dynamic_Publishing_Group
                            .this, "放弃此次编辑?", handler);
                    discardDialog.show();

                } else {
                    if (PhotoBitmapUtils.filePaths != null) {
                        PhotoBitmapUtils.filePaths.clear();
                        PhotoBitmapUtils.index = 0;
                    }
                    if (PhotoBitmapUtils.bitmaps != null) {
                        PhotoBitmapUtils.bitmaps.clear();
                    }
                    Dynamic_Publishing_Group.this.finish();
                }
                break;
            // When there is nothing to discard, this path finishes without clearing the shared
            // static lists.
            case R.id.publish_back:

                if (contentEdit.getText().toString().trim().length() > 0 || cameraFile != null) {


                    discardDialog = new DelMsgSelectDialog2(Dynamic_Publishing_Group
                            .this, "放弃此次编辑?", handler);
                    discardDialog.show();

                } else {
                    Dynamic_Publishing_Group.this.finish();
                }

                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // cameraFile is restored before anything else, so a capture started before recreation is
        // still known to onActivityResult and the discard check.
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null && savedInstanceState.getString("cameraFile") != null) {
            cameraFile = new File(savedInstanceState.getString("cameraFile"));
        }
        setContentView(R.layout.dynamic_publishing_group);
        // The static lists may hold paths from an earlier screen, so each new session starts
        // empty.
        if (PhotoBitmapUtils.bitmaps != null) {
            PhotoBitmapUtils.bitmaps.clear();
        }
        if (PhotoBitmapUtils.filePaths != null) {
            PhotoBitmapUtils.filePaths.clear();
        }
        PhotoBitmapUtils.index = 0;
        initViews();

        intent = getIntent();

        if (getIntent().getStringExtra("from") != null) {
            fromSource = getIntent().getStringExtra("from");
        }
        groupId = intent.getStringExtra("GroupId");
        imageList = new ArrayList<Map<String, String>>();
        imageList.add(null);

        DisplayMetrics dm = new DisplayMetrics();
        // 取得窗口属性
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Column count follows screen width: under 540 px gives 3, 540–1080 gives 4 (for example
        // 720), and above 1080 gives 5 (for example 1440).
        if (dm.widthPixels >= 540 && dm.widthPixels <= 1080) {

            imageGridView.setNumColumns(4);

        } else if (dm.widthPixels < 540) {

            imageGridView.setNumColumns(3);
        } else {
            imageGridView.setNumColumns(5);
        }
        imageAdapter = new ImageGridAdapter(Dynamic_Publishing_Group.this, null,
                dm.widthPixels, dm.heightPixels, handler, false);
        imageGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));//去除选中颜色
        imageAdapter.refresh();//重载adapter
        imageGridView.setAdapter(imageAdapter);


        // onLeftClick handles the first button (camera) and onRightClick the second (album)
        // through ButtonClickListener.
        pickDialog = new EditDialog(this);
        pickDialog.setListener(this);
        pickDialog.setTitle("选择");
        pickDialog.setMessage("选择图片方式");
        pickDialog.setButtonTexts("拍照", "相册");

        imageGridView.setOnItemClickListener(new DynamicPublishingItemClickListener(this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keeps the capture path across process recreation while the camera app is in front;
        // onCreate reads it back.
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString("cameraFile", cameraFile.getAbsolutePath());
        }
    }

    @Override
    public void onDestroy() {
        // Clears the ImageLoader singleton's memory cache, which is shared app-wide, not just this
        // screen's images.
        ImageLoader.getInstance().clearMemoryCache();
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger.error("lzy", "onKeyDown=============" + 1);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The first back press dismisses a showing progress dialog, and the key is then passed
            // to super. Otherwise the usual back handling runs and the key is consumed.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            } else {
                onBackPressed();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    EditDialog pickDialog;

    @Override
    protected void onResume() {
        super.onResume();

        // Re-runs the adapter refresh whenever the screen returns to the front, for example after
        // the camera or album screen closes.
        imageAdapter.refresh();//重载adapter
    }

    /**
     * With camera permission, a fresh UUID file is created and passed as EXTRA_OUTPUT, and request
     * code 1 matches the camera branch of onActivityResult. Without it, permission is requested
     * under code 1, the same code as the annotation.
     */
    @PermissionRequest(requestCode = 1)
    @Override
    public void onLeftClick() {

        if (AppPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            pickDialog.dismiss();
            cameraFile = new File(Constant.CACHE_DIR + "/" + StringUtils.getUUID());
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra("orientation", 0);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));// 保存路径
            startActivityForResult(intent, 1);
        } else {
            AppPermissions.requestPermissions(this, "是否允许访问摄像头", 1, new String[]{Manifest.permission.CAMERA});
        }

    }

    /**
     * The album screen is started with startActivity, so it sends no result to onActivityResult;
     * permission requests use code 2.
     */
    @PermissionRequest(requestCode = 2)
    @Override
    public void onRightClick() {
        if (AppPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            pickDialog.dismiss();
            Intent select = new Intent(this, AlbumsSelectHomeActivity.class);
            startActivity(select);
        } else {
            AppPermissions.requestPermissions(this, "是否允许访问相册", 2, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        //传递调用AppPermission
        AppPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * Shows one explanation dialog per denied camera or storage permission; other denied
     * permissions are ignored.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        for (String per : perms
                ) {
            if (per.equals(Manifest.permission.CAMERA)) {
                AppHelper.showPermissionDialog(Dynamic_Publishing_Group.this, getString(R.string.camera_permissions));
            } else if (per.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                AppHelper.showPermissionDialog(Dynamic_Publishing_Group.this, getString(R.string.storage_permissions));
            }
        }

    }

    /**
     * Shows a cancellable "publishing" dialog and stores it in progressDialog, so the back key
     * dismisses it first.
     */
    private void showPublishingProgress(final Map<String, String> fileParams) {
        this.showProgressDialog2("动态发布中...", true);
    }

}
