/*
 * Form screen that collects a certificate name, issuing organisation, start and end dates and one
 * picture, then returns them to the screen that started it. The picker dialog's left button opens
 * the camera under request 1 and its right button opens the gallery under request 2.
 * onActivityResult decodes the picture, rotates it by its EXIF angle and hands it to saveImage,
 * which compresses it into the cache directory under a UUID name, records the full path on
 * resultIntent as "imgPath" and puts the entry into imageItems. imageItems always ends with a null
 * entry, so a null at index 0 means no picture has been chosen. Publishing checks that every field
 * is filled in and that the name has at most 250 characters, then sets the launching Intent, now
 * carrying the extras, as the result. cameraFile is saved across recreation so that a camera
 * result can still be found.
 */
package com.tornerio.ui.titlebar;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.adapter.ThumbGridAdapter;
import com.tornerio.dialog.ButtonClickListener;
import com.tornerio.dialog.CommentHintDialog;
import com.tornerio.dialog.DelMsgSelectDialog2;
import com.tornerio.dialog.EditDialog;
import com.tornerio.permissions.AppPermissions;
import com.tornerio.permissions.AppPermissions.PermissionCallbacks;
import com.tornerio.permissions.PermissionRequest;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.Logger;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.Constant;
import com.galvanix.ichat.component.CustomGridView;
import com.galvanix.ichat.util.BitmapUtil;
import com.galvanix.ichat.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Company_Zizhi_Public_Activity extends CommonBaseActivity implements View.OnClickListener,
ButtonClickListener,PermissionCallbacks {

    private TextView publishView;
    CustomGridView gridView;
    EditText nameEdit;
    EditText jigouEdit;
    TextView startTimeView;
    TextView endTimeView;

    private TextView deleteText;

    EditDialog pickerDialog;
    private File cameraFile;

    private Intent resultIntent;
    /**
     * Bound to this activity and passed to each discard-confirmation dialog.
     */
    private Handler  handler = new PublicCertificateHandler(this);
    protected ThumbGridAdapter adapter;
    /**
     * Describes the picture last saved: "image_path" holds the cache file name and
     * "thumb_iamge_path" the thumbnail name.
     */
    private Map<String, String> imageInfo;

    private DelMsgSelectDialog2 discardDialog;
    /**
     * Either [null] or [picture, null]; saveImage keeps it at one picture at most.
     */
    private List<Map<String, String>> imageItems = new ArrayList<Map<String, String>>();	//  - 单张图片列表
    Context context=this;

    private CommentHintDialog alertDialog;

    private String filePath="";

    /**
     * Rotates around the origin with a single matrix and transforms the full width and height,
     * e.g. 90 degrees turns a 4000x3000 photo into a 3000x4000 bitmap.
     */
    public static Bitmap rotateBitmap(int rotateDegree, Bitmap bm) {
        Matrix m = new Matrix();
        m.postRotate(rotateDegree);
        return AppHelper.createTransformedBitmap(bm, bm.getWidth(), bm.getHeight(),  m);
    }

    /**
     * True only when strictly longer than the limit: with a limit of 250, a 250-character name
     * passes and a 251-character name does not.
     */
    private boolean isLengthExceeding(String numStr, int maxLength){
        //设定一个字符串的最大长
        int length = numStr.length();
        if(length > maxLength){
            return true;
        }else{
            return false;
        }
    }

    // 判断结束时间是否晚于开始时间
    boolean isEndAfterStart(String start, String end) {
        // Both strings must be yyyy-MM-dd; equal dates give a difference of 0 and return false,
        // and a string that fails to parse also ends in false after its stack trace is printed.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date beginDate = sdf.parse(start);
            Date endDate = sdf.parse(end);

            if((endDate.getTime() - beginDate.getTime())>0){		//设置截止时间必须晚于开始时间
                return true;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;

    }

    private void initViews() {

        publishView = (TextView) findViewById(R.id.title_right_tv);
        publishView.setText(getResources().getString(R.string.pulish));
        publishView.setOnClickListener(this);

        findViewById(R.id.title_left_iv).setOnClickListener(this);

        TextView titleText = (TextView) findViewById(R.id.title_mid_tv);
        titleText.setText(getResources().getString(R.string.qualification_uploading));

        nameEdit = (EditText) findViewById(R.id.company_zizhi_name);
        jigouEdit=(EditText) findViewById(R.id.company_zizhi_jigou);
        startTimeView=(TextView) findViewById(R.id.company_zizhi_startime);
        endTimeView=(TextView) findViewById(R.id.company_zizhi_endtime);

        startTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);

        gridView = (CustomGridView) findViewById(R.id.imageGridView);
        // Seeds the list with the single null entry that marks "no picture yet".
        imageItems.add(null);
        adapter = new ThumbGridAdapter(this, imageItems);
        gridView.setAdapter(adapter);
        registerForContextMenu(gridView);

        // The left button (拍照) arrives in onLeftClick and the right button (相册) in onRightClick,
        // because this activity is the dialog's listener.
        pickerDialog = new EditDialog(this);
        pickerDialog.setListener(this);
        pickerDialog.setTitle("选择");
        pickerDialog.setMessage("选择图片方式");
        pickerDialog.setButtonTexts("拍照", "相册");

        deleteText=(TextView) findViewById(R.id.del_text);
        deleteText.setOnClickListener(this);
    }

    private boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    // 是否具有足够存储空间（50M）
    private boolean hasEnoughStorage() {
        // Requires mounted external storage and at least 50 MB free; saveImage refuses to save
        // otherwise.
        return isSdCardMounted() && getAvailableStorageMb() >= 50L;
    }

    // 可用的存储空间，单位M
    public long getAvailableStorageMb() {
        StatFs state = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize = state.getBlockSize();
        long availableBlocks = state.getAvailableBlocks();
        // Block count times block size in long arithmetic, then two integer divisions, e.g. 25600
        // blocks of 4096 bytes is 104857600 bytes, which gives 100 MB; any remainder is dropped.
        return  availableBlocks * blockSize / 1024 / 1024;
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    public String getPathFromUri(Uri uri){
        String path = "";
        // From API 19 a document URI carries an id such as "image:42"; the part after the colon
        // ("42") is looked up as _id in the external images table to find the file path.
        if(Integer.valueOf(Build.VERSION.SDK) > 18 && DocumentsContract.isDocumentUri(context, uri)){
            String docId = DocumentsContract.getDocumentId(uri);
            String [] split=docId.split(":");
            String id = split[1];
            String[] projection = { MediaStore.Images.Media.DATA };
            Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, "_id=?", new String[]{id}, null);
            // No cursor leaves the path empty.
            if (cursor == null) {

            } else {
                int column_index = cursor.getColumnIndex(projection[0]);
                if (cursor.moveToFirst()) {
                    path = cursor.getString(column_index);
                }
                cursor.close();
            }
        }else{
            // Older or non-document URIs are queried directly for their DATA column.
            String[] proj = { MediaStore.Images.Media.DATA };
            Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);

            if (cursor == null) {

            } else {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                path = cursor.getString(column_index);
            }
        }
        return path;
    }

    public void saveImage(Bitmap bitmap, File bmpFile) {
        // 保存图片到指定目录
        imageInfo = new HashMap<String, String>();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        if (hasEnoughStorage()) {
            // Compresses the bitmap into bmpFile and continues with the bitmap this returns.
            bitmap = BitmapUtil.compressionAndSavePhoto(bitmap, bmpFile);
            Logger.error("Testuser", "file==========="+bmpFile);

            // change name
            String imageName = StringUtils.getUUID();
            String iamgePath = Constant.CACHE_DIR+"/"+imageName;
            // The saved file is renamed to a new UUID in the cache directory; image_path keeps
            // only the name, while the imgPath extra below carries the full path.
            bmpFile.renameTo(new File(iamgePath));

            imageInfo.put("image_path", imageName);
            String thumbName = StringUtils.getUUID();
            Bitmap thumbBmp = BitmapUtil.getThumbnail(bitmap, thumbName);
            // When getThumbnail returns the same bitmap, the image name doubles as the thumbnail
            // name and nothing is recycled here, because bitmap.recycle below covers it.
            if (thumbBmp == bitmap) {
                imageInfo.put("thumb_iamge_path", imageInfo.get("image_path"));
            } else {
                imageInfo.put("thumb_iamge_path", thumbName);
                thumbBmp.recycle();
            }
            resultIntent.putExtra("imgPath", Constant.CACHE_DIR+"/"+imageName);
            bitmap.recycle();

            // With only the null entry, [null] becomes [info, null]; otherwise the old picture is
            // removed first, so [old, null] becomes [null] and then [info, null].
            if(imageItems.size()==1){
                imageItems.add(imageItems.size()-1, imageInfo);
            }else{
                imageItems.remove(0);
                imageItems.add(imageItems.size() - 1, imageInfo);
            }

            deleteText.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(context, "SD卡空间不足", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Only successful results are handled; a cancelled pick or capture falls through to the
        // superclass.
        if(resultCode==RESULT_OK){
            switch (requestCode) {
                // cameraFile was named in onLeftClick, or restored in onCreate when the activity
                // was recreated while the camera was open.
                case 1:	//  - 拍摄
                {
                    if(cameraFile == null) {
                        cameraFile = new File(Constant.CACHE_DIR +"/" + StringUtils.getUUID());
                    }
                    // The file is read back from the cache directory by name, which is where
                    // onLeftClick asked the camera to write it.
                    Bitmap bitmap = BitmapFactory.decodeFile(Constant.CACHE_DIR +"/"+ cameraFile.getName(), null);
                    int rotateDegree = AppHelper.getExifRotation(Constant.CACHE_DIR +"/" +  cameraFile.getName());
                    // Only a positive EXIF angle triggers a rotation; both branches then save the
                    // picture the same way.
                    if(rotateDegree>0){
                        bitmap = rotateBitmap(rotateDegree, bitmap);
                        saveImage(bitmap, cameraFile);
                    }else{
                        saveImage(bitmap, cameraFile);
                    }
                }
                // Returning here skips the superclass call for results that were handled.
                return;
                case 2:	//  - 相册
                {
                    try {
                        // 获取图片
                        if(data!=null){
                            Logger.info("Demouser", "data.getData-----" + data.getData());
                            if(data.getData()==null){
                                return;
                            }
                            // The bitmap is read from the content URI itself, while the file path
                            // found below is used only for the type check and the EXIF angle.
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(),data.getData());
                            if(cameraFile==null) {
                                cameraFile = new File(Constant.CACHE_DIR +"/" + StringUtils.getUUID());
                            }
                            Logger.info("Demouser", "图片选择------" + cameraFile);
                            String pathFromUri = getPathFromUri(data.getData());
                            // Takes everything after the last dot, e.g. "/sdcard/DCIM/a.jpg" gives
                            // "jpg"; a path without a dot yields the whole path, because
                            // lastIndexOf returns -1.
                            String extension = pathFromUri.substring(pathFromUri.lastIndexOf(".") + 1);
                            boolean isImage = AppHelper.isImageFile(extension);
                            // A file that is not an image shows a warning and stops, so nothing is
                            // saved.
                            if(!isImage){
                                new AlertDialog.Builder(this)
                                        .setTitle("警告")
                                        .setMessage("请选择图片！").setPositiveButton("确定",null).show();
                                return;
                            }
                            int degree=AppHelper.getExifRotation(pathFromUri);
                            if(degree>0){
                                bitmap= rotateBitmap(degree, bitmap);
                                saveImage(bitmap, cameraFile);
                            }else{
                                saveImage(bitmap, cameraFile);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                return;

                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 有未填写完的内容时先确认是否放弃编辑
    @Override
    public void onBackPressed() {
        // Leaves at once only when all four text fields are blank and no picture is set; anything
        // entered brings up the discard confirmation instead.
        if(nameEdit.getText().toString().trim().length()==0 && jigouEdit.getText().toString().trim().length()==0
                && endTimeView.getText().toString().trim().length()==0
                && startTimeView.getText().toString().trim().length()==0
                && imageItems.get(0)==null){
            finish();
        }else{
            discardDialog = new DelMsgSelectDialog2(this, "放弃此次编辑?", handler);
            discardDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_iv:	/*返回键*/
            {

                // Same check as onBackPressed, so the title-bar back icon and the system back key
                // behave alike.
                if(nameEdit.getText().toString().trim().length()==0 && jigouEdit.getText().toString().trim().length()==0
                        && endTimeView.getText().toString().trim().length()==0
                        && startTimeView.getText().toString().trim().length()==0
                        && imageItems.get(0)==null){
                    finish();
                }else{
                    discardDialog = new DelMsgSelectDialog2(Company_Zizhi_Public_Activity.this, "放弃此次编辑?", handler);
                    discardDialog.show();
                }
            }break;
            case R.id.title_right_tv:	/*  - 发布 */
            {
                String time1=startTimeView.getText().toString().trim();
                String time2=endTimeView.getText().toString().trim();
                String organisationName=jigouEdit.getText().toString().trim();
                // Every field and the picture are required; a null at index 0 means no picture has
                // been chosen.
                if(nameEdit.getText().toString().trim().length()==0 || organisationName.length()==0
                        ||time1.length()==0||time2.length()==0
                        ||imageItems.get(0)==null){
                    alertDialog = new CommentHintDialog(context, "各项不能为空,请填写");
                    alertDialog.show();

                }else{
                    if(isLengthExceeding(nameEdit.getText().toString().trim(), 250)){
                        Toast toast = Toast.makeText(context, "资质名称不能超过250个字", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }else{
                        // resultIntent is the launching Intent; together with the imgPath set in
                        // saveImage, these extras are what the caller reads under request code 0.
                        resultIntent.putExtra("content", nameEdit.getText().toString());
                        resultIntent.putExtra("filepath", filePath);
                        resultIntent.putExtra("jigouname", organisationName);
                        resultIntent.putExtra("startime", time1);
                        resultIntent.putExtra("endtime", time2);
                        setResult(RESULT_OK, resultIntent);
                        finish();
                        imageItems.clear();
                    }
                }
            }break;
            case R.id.del_text:
            {
                // Resets to the [null] state and attaches a new adapter over the same list.
                if(imageItems!=null && imageItems.size()!=0){
                    imageItems.clear();
                    imageItems.add(null);
                    deleteText.setVisibility(View.GONE);

                    adapter = new ThumbGridAdapter(this, imageItems);
                    gridView.setAdapter(adapter);

                }

            }break;

            default:
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera target path, because the activity may be recreated while the camera app
        // is in front, and case 1 needs the file name.
        if (cameraFile != null) {
            outState.putString("cameraFile", cameraFile.getAbsolutePath());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before the views are built, so a pending camera result can still locate its
        // file.
        if (savedInstanceState != null && savedInstanceState.getString("cameraFile") != null) {
            cameraFile = new File(savedInstanceState.getString("cameraFile"));
        }
        setContentView(R.layout.company_zizhi_public_layout);

        initViews();
        // Results are written onto the launching Intent, so this must be set before saveImage or
        // publish can run.
        resultIntent = getIntent();
        gridView.setOnItemClickListener(new PublicCertificateClickListener(this));
        startTimeView.setOnTouchListener(new EffectiveDateTouchListener(this));
        endTimeView.setOnTouchListener(new ExpiryDateTouchListener(this));
    }

    /**
     * The annotation ties this method to permission request code 1, the same code used when asking
     * for the camera below.
     */
    @PermissionRequest(requestCode = 1)
    @Override
    public void onLeftClick() {
        if(AppPermissions.hasPermissions(Company_Zizhi_Public_Activity.this, Manifest.permission.CAMERA)){
            if(pickerDialog!=null && pickerDialog.isShowing()){
                pickerDialog.dismiss();
            }
            // A new UUID file for each capture; EXTRA_OUTPUT makes the camera write the full-size
            // image there rather than returning a thumbnail.
            cameraFile = new File(Constant.CACHE_DIR +"/" + StringUtils.getUUID());
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra("orientation", 0);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
            startActivityForResult(intent, 1);
        }else{
            AppPermissions.requestPermissions(Company_Zizhi_Public_Activity.this,"是否允许访问摄像头",1,new String[]{Manifest.permission.CAMERA});

        }

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Shows a matching explanation dialog for each denied camera or storage permission; any
        // other permission is ignored.
        for(String str:perms){
            if(str.equals(Manifest.permission.CAMERA)){
                AppHelper.showPermissionDialog((Context) this,getString(R.string.camera_permissions));

            }else if(str.equals(Manifest.permission.READ_EXTERNAL_STORAGE)){
                AppHelper.showPermissionDialog((Context) this,getString(R.string.storage_permissions));
            }
        }

    }
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to AppPermissions with this activity as its
        // PermissionCallbacks, so it can reach onPermissionsGranted and onPermissionsDenied.
        AppPermissions.onRequestPermissionsResult(requestCode,
                permissions,
                grantResults,
                this);
    }

    @Override
    public void onRightClick() {
        if(pickerDialog!=null && pickerDialog.isShowing()){
            pickerDialog.dismiss();
        }
        // Opens the gallery picker under request code 2, without any permission check.
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 2);
    }
}
