/*
 * Screen for composing a post: a text field, images from the camera or the gallery, and a publish
 * button that checks the input, saves an Article locally and writes the text and image paths back
 * into the launching intent before setResult. Camera and gallery results arrive in
 * onActivityResult, which sends each bitmap either to onImageSaved or to addImageItem, depending
 * on pageType. onImageSaved appends a cache path to the static PhotoBitmapUtils.filePaths, and
 * addImageItem builds an SNSImage in images. The static PhotoBitmapUtils lists are shared with the
 * album and photo screens, are cleared in initViews and are cleared again after publishing. The
 * exit confirmation dialog and publishArticle both report to the handler.
 */
package com.tornerio.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.tornerio.adapter.ImageGridAdapter;
import com.tornerio.adapter.SnsImageAdapter;
import com.tornerio.dialog.ButtonClickListener;
import com.tornerio.dialog.DelMsgSelectDialog2;
import com.tornerio.dialog.EditDialog;
import com.tornerio.permissions.AppPermissions;
import com.tornerio.permissions.PermissionRequest;
import com.tornerio.service.HttpPostFormService;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.Logger;
import com.tornerio.utils.PhotoBitmapUtils;
import com.example.ui.R;
import com.galvanix.cim.nio.constant.CIMConstant;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.Constant;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.Article;
import com.galvanix.ichat.bean.Page;
import com.galvanix.ichat.bean.SNSImage;
import com.galvanix.ichat.bean.User;
import com.galvanix.ichat.component.CustomGridView;
import com.galvanix.ichat.db.ArticleDBManager;
import com.galvanix.ichat.db.UserDBManager;
import com.galvanix.ichat.network.HttpAPIResponser;
import com.galvanix.ichat.util.AppTools;
import com.galvanix.ichat.util.BitmapUtil;
import com.galvanix.ichat.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上传文章
 */
@SuppressLint("NewApi")
public class ArticlePublishActivity extends CommonBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, ButtonClickListener, AppPermissions.PermissionCallbacks, 	HttpAPIResponser{
    private EditText contentEdit;
    /**
     * SNSImage entries for the grid; initViews appends a trailing null as the add slot,
     * addImageItem inserts before it and getRequestParams drops it before serializing.
     */
    ArrayList<SNSImage> images = new ArrayList<SNSImage>();
    protected SnsImageAdapter imageAdapter;
    CustomGridView imageGrid;
    Context context = this;
    // 动态，商情图片集合
    private ArrayList<Map<String, String>> imagePaths = new ArrayList<Map<String, String>>();
    /**
     * Target file for the camera app; it is kept in the saved instance state so onActivityResult
     * can still find the photo if the activity is recreated while the camera runs.
     */
    private File imageFile = null;
    /**
     * Intent that launched this screen; results are written into it and handed back through
     * setResult.
     */
    private Intent resultIntent;
    private Article article = new Article();
    /**
     * Cache path of the last image added; a non-empty value counts as unsaved work in the exit
     * checks for the non-"dongtai" page types.
     */
    String imagePath = "";
    private DisplayMetrics displayMetrics;
    ImageGridAdapter photoAdapter;
    String pageType = "dongtai";
    private User currentUser;
    EditText titleEdit;//标题
    EditText publicEdit;//全民
    private EditDialog pickerDialog;
    /**
     * Grid position recorded by onItemLongClick and removed by the delete context item.
     */
    int selectedPosition;
    private Intent serviceIntent;
    private String defaultText = "";
    private DelMsgSelectDialog2 exitDialog;
    /**
     * Receives the exit dialog's answer and the message that publishArticle sends after
     * publishing.
     */
    private Handler handler = new ArticlePublishHandler(ArticlePublishActivity.this);
    // 照相图片临时路径
    private String cameraPath = "";
    TextView textLength;//文字个数
    LinearLayout dongtaiLayout;
    /**
     * Image being built by addImageItem; it is replaced on every call.
     */
    private SNSImage currentImage = null;


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the camera file's path is stored, under the key "imageFile", which onCreate reads
        // back.
        super.onSaveInstanceState(outState);
        if (imageFile != null)
            outState.putString("imageFile", imageFile.getAbsolutePath());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before setContentView so a pending camera result can still be matched to its
        // file.
        if (savedInstanceState != null && savedInstanceState.getString("imageFile") != null)
            imageFile = new File(savedInstanceState.getString("imageFile"));
        setContentView(R.layout.activity_article_publish);
        initViews();
        // Taken after initViews; it stays the same object for the whole lifetime of the screen.
        resultIntent = getIntent();
        MChatApplication.addActivity(this);

        serviceIntent = new Intent();
        serviceIntent.setClass(this, HttpPostFormService.class);
    }

    /* 按照传入的度数，对图片进行旋转
     *
     * @param degree
     *            要旋转的度数
     * @param bitmap
     *            要旋转的图片
     * @return 旋转后的图片
     */
    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        // Rotates about the origin by the given degrees, for example an EXIF value of 90 for a
        // sideways photo; AppHelper then draws the full width and height through the matrix.
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();


        final Bitmap newbitmap = AppHelper.createTransformedBitmap(bitmap, width, height, matrix);

        return newbitmap;
    }

    final void uploadImage(String url) {
        // The response goes to ArticlePublishCallback, which is given this activity.
        HttpExecutor.getInstance().requestString(url, new ArticlePublishCallback(this));
    }

    /**
     * 判断文本是否超过字数限制
     *
     * @param text  文本内容字符串
     * @param limit 要超过文本字数
     * @return
     */
    private boolean isTextOverLimit(String text, int limit) {
        // Strictly greater than: with a limit of 3000, a 3000-character text passes and a
        // 3001-character one is over; a null text throws.
        return text.length() > limit ? true : false;
    }

    /**
     * 解析Uri返回图片路径
     *
     * @param selectedImage
     * @return
     */
    @SuppressLint("NewApi")
    public String getImagePath(Uri selectedImage) {
        String imagePath = "";
        // Build.VERSION.SDK is a string, so it is parsed before comparing; only document URIs on
        // API levels above 18 take this branch.
        if (Integer.valueOf(Build.VERSION.SDK) > 18 && DocumentsContract.isDocumentUri(this, selectedImage)) {
            // A document id such as "image:42" is split at the colon, and the part after it is
            // used as the MediaStore _ID in the query below.
            String wholeID = DocumentsContract.getDocumentId(selectedImage);
            String[] projection = {MediaStore.Images.Media.DATA};
            String sel = MediaStore.Images.Media._ID + "=?";

            Cursor cursor = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, sel, new String[]{wholeID.split(":")[1]}, null);
            int column_index = cursor.getColumnIndex(projection[0]);
            // If no row matches, the empty string set above is returned.
            if (cursor.moveToFirst())
                imagePath = cursor.getString(column_index);
            cursor.close();
        } else {
            String[] STORE_IMAGES = {MediaStore.Images.Media.DATA};

            // Other URIs are queried directly for their DATA column, and the first row is read.
            Cursor cursor = this.getContentResolver().query(selectedImage, STORE_IMAGES, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            imagePath = cursor.getString(column_index);
        }
        return imagePath;
    }

    public void initViews() {
        textLength = (TextView) findViewById(R.id.text_length);
        dongtaiLayout = (LinearLayout) findViewById(R.id.dongtai_layout);
        findViewById(R.id.title_left_iv).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_right_tv)).setText(R.string.fabu);
        findViewById(R.id.title_right_tv).setOnClickListener(this);
        imageGrid = (CustomGridView) findViewById(R.id.imageGridView);
        ((TextView) findViewById(R.id.title_mid_tv)).setText(R.string.title);
        contentEdit = (EditText) findViewById(R.id.content);
        contentEdit.addTextChangedListener(new TextLengthWatcher(this));
        titleEdit = (EditText) findViewById(R.id.edit_workmate_title);
        publicEdit = (EditText) findViewById(R.id.public_content);
        // The static lists may still hold entries from an earlier screen, so they are emptied
        // before the grid is built.
        if (null != PhotoBitmapUtils.filePaths) {
            PhotoBitmapUtils.filePaths.clear();
        }

        if (null != PhotoBitmapUtils.bitmaps) {
            PhotoBitmapUtils.bitmaps.clear();
        }

        // The null entries act as the trailing add tile in both lists.
        images.add(null);
        imagePaths.add(null);
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Columns follow screen width: 540 to 1080 px gives 4 (for example 720), below 540 gives
        // 3, and above 1080 gives 5 (for example 1440).
        if (displayMetrics.widthPixels >= 540 && displayMetrics.widthPixels <= 1080) {
            imageGrid.setNumColumns(4);
        } else if (displayMetrics.widthPixels < 540) {
            imageGrid.setNumColumns(3);
        } else {
            imageGrid.setNumColumns(5);
        }
        // The adapter gets the screen size and the handler; refresh is called now and again in
        // onResume so it picks up the shared path lists.
        photoAdapter = new ImageGridAdapter(context, imagePaths, displayMetrics.widthPixels, displayMetrics.heightPixels, handler, false);
        imageGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        photoAdapter.refresh();
        imageGrid.setAdapter(photoAdapter);
        imageGrid.setOnItemClickListener(this);
        currentUser = UserDBManager.getManager().getCurrentUser();
        // The picker offers photograph and album; its choices come back through onLeftClick
        // (camera) and onRightClick (album).
        pickerDialog = new EditDialog(this);
        pickerDialog.setListener(this);
        pickerDialog.setTitle(R.string.dialogtitle);
        pickerDialog.setMessage(getResources().getString(R.string.picturestyle));
        pickerDialog.setButtonTexts(getResources().getString(R.string.photograph), getResources().getString(R.string.album));

        contentEdit.requestFocus();
    }

    public void onImageSaved(Bitmap bitmap, File file) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        String uuid = StringUtils.getUUID();
        // The capture is moved into the cache directory under a fresh UUID name, and that path is
        // what gets recorded and later returned.
        file.renameTo(new File(Constant.CACHE_DIR + "/" + uuid));

        imagePath = Constant.CACHE_DIR + "/" + uuid;
        Logger.info("Nimbus", "照相返回路径-----------" + imagePath);
        if (null != PhotoBitmapUtils.filePaths) {
            // The path joins the shared list that drives the exit check, the empty check in
            // onClick and the publish result.
            PhotoBitmapUtils.filePaths.add(imagePath);
        }
        photoAdapter.notifyDataSetChanged();
    }

    public void publishArticle() {
        // Called for its side effect of copying the content, account, type and image JSON into
        // article.
        getRequestParams();
        // gid and timestamp both come from the current time in milliseconds.
        article.gid = String.valueOf(System.currentTimeMillis());
        article.timestamp = String.valueOf(System.currentTimeMillis());

        ArticleDBManager.getManager().save(article);

        resultIntent.putExtra("TxtContent", contentEdit.getText().toString());
        // The paths are joined with commas, for example ["a","b","c"] becomes "a,b,c"; with no
        // paths the string stays empty.
        String pathstr = "";
        if (null != PhotoBitmapUtils.filePaths && PhotoBitmapUtils.filePaths.size() == 1) {
            pathstr=PhotoBitmapUtils.filePaths.get(0);
        }else if(null != PhotoBitmapUtils.filePaths && PhotoBitmapUtils.filePaths.size()>1){
			/*用于返回图片*/
            for (int i = 0; i < PhotoBitmapUtils.filePaths.size(); i++) {
                if (i == 0) {
                    pathstr = PhotoBitmapUtils.filePaths.get(i);
                } else {
                    pathstr = pathstr + "," + PhotoBitmapUtils.filePaths.get(i);
                }
            }
         }

        Logger.info("Nimbus", "上传图片------------" + pathstr);
        resultIntent.putExtra("imgPath", pathstr);
        // "Img1" carries an empty string when there are no paths and a string list otherwise; when
        // filePaths is null, nothing is written.
        if (null != PhotoBitmapUtils.filePaths && PhotoBitmapUtils.filePaths.size() == 0) {
            resultIntent.putExtra("Img1", "");
        } else if (null != PhotoBitmapUtils.filePaths && PhotoBitmapUtils.filePaths.size() > 0) {
            ArrayList<String> path = new ArrayList<String>();
            for (int i = 0; i < PhotoBitmapUtils.filePaths.size(); i++) {
                path.add(PhotoBitmapUtils.filePaths.get(i));
            }
            resultIntent.putStringArrayListExtra("Img1", path);
        }
        resultIntent.putExtra("activity", "ArticlePublishActivity");
        setResult(Activity.RESULT_OK, resultIntent);
        // Any pending message with this code is removed first, so only one is queued for the
        // handler.
        handler.removeMessages(123654);
        handler.sendEmptyMessage(123654);
        images.clear();
        // The shared lists and the index are reset so the next compose screen starts empty.
        if (null != PhotoBitmapUtils.filePaths) {
            PhotoBitmapUtils.filePaths.clear();
            PhotoBitmapUtils.index = 0;
        }
        if (null != PhotoBitmapUtils.bitmaps) {
            PhotoBitmapUtils.bitmaps.clear();
        }
    }


    public void addImageItem(Bitmap bitmap, File file) {
        currentImage = new SNSImage();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Width for display, the screen width minus 200 px; on a 1080 px screen that is 880.
        final int view_image_width_height = metrics.widthPixels - 200;

        Bitmap resampiler = BitmapUtil.compressionAndSavePhoto_view(bitmap);

        String uuid = StringUtils.getUUID();
        file.renameTo(new File(Constant.CACHE_DIR + "/" + uuid));
        // The image is renamed to a new UUID in the cache directory; this name is also the
        // SNSImage's image field.
        imagePath = Constant.CACHE_DIR + "/" + uuid;
        currentImage.image = uuid;
        currentImage.oh = resampiler.getHeight();
        currentImage.ow = resampiler.getWidth();

        String thumbUuid = StringUtils.getUUID();

        Bitmap thumpMapTemp = BitmapUtil.getThumbnail(resampiler, thumbUuid);
        currentImage.th = thumpMapTemp.getHeight();
        currentImage.tw = thumpMapTemp.getWidth();
        // getThumbnail may return the source bitmap itself; then no separate thumbnail exists and
        // the image name is reused, otherwise the thumbnail is recycled once its size has been
        // read.
        if (thumpMapTemp == resampiler) {
            currentImage.thumbnail = currentImage.image;
        } else {
            currentImage.thumbnail = thumbUuid;
            thumpMapTemp.recycle();
        }
        thumpMapTemp = null;

        currentImage.view_width = view_image_width_height;
        resultIntent.putExtra("imgPath", (Constant.CACHE_DIR + "/" + uuid));

        // Recycled only after every size has been read from it.
        resampiler.recycle();

        // Keeps a single image before the null slot: [null] becomes [a, null], and [a, null] loses
        // a and becomes [b, null].
        if (images.size() == 1) {
            images.add(images.size() - 1, currentImage);
        } else {
            images.remove(0);
            images.add(images.size() - 1, currentImage);
        }
        imageAdapter.notifyDataSetChanged();
    }

    public void hideKeyboard() {
        View v = getWindow().peekDecorView();
        if (null != v) {
            AppHelper.hideKeyboard(context, v);
        }
    }

    @Override
    public Map<String, Object> getRequestParams() {
        // A size above 1 means at least one real image besides the trailing null, which is removed
        // before serializing; the same JSON list is stored as both thumbnail and image.
        if (images.size() > 1) {
            List<SNSImage> list = new ArrayList<SNSImage>();
            list.addAll(images);
            list.remove(list.size() - 1);
            apiParams.put("thumbnail", JSON.toJSONString(list));
            apiParams.put("image", JSON.toJSONString(list));

            article.thumbnail = String.valueOf(apiParams.get("thumbnail"));
            article.image = String.valueOf(apiParams.get("image"));

            list.clear();
            list = null;
        }

        // The content field is itself JSON, holding the trimmed text, the user's name and icon,
        // and the device model.
        Map<String, String> map = new HashMap<String, String>();
        map.put("content", contentEdit.getText().toString().trim());
        map.put("name", currentUser.name);
        map.put("icon", currentUser.icon);
        map.put("device", Build.MODEL);
        apiParams.put("content", JSON.toJSONString(map));
        apiParams.put("account", currentUser.account);
        apiParams.put("type", 0);

        // The article keeps the parameters in string form, so type is stored as "0".
        article.content = String.valueOf(apiParams.get("content"));
        article.account = String.valueOf(apiParams.get("account"));
        article.type = String.valueOf(apiParams.get("type"));

        return apiParams;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String path = "";
        if (resultCode == Activity.RESULT_OK) {
            // 拍照返回
            if (requestCode == 1) {
                try {
                    // imageFile is kept across recreation; if it is missing, a new name is made and
                    // decoding reads a file that may not exist; the exception is caught below.
                    if (imageFile == null) {
                        imageFile = new File(Constant.CACHE_DIR + "/" + StringUtils.getUUID());
                    }

                    BitmapFactory.Options options = null;
                    // The photo is read from the cache directory by the file's name; options is
                    // null, so the default decoding applies.
                    Bitmap bitmap = AppHelper.decodeFileWithOptions(Constant.CACHE_DIR + "/" + imageFile.getName(), options);
                    int orientation = AppHelper.getExifRotation(Constant.CACHE_DIR + "/" + imageFile.getName());

                    // Only a positive EXIF rotation leads to rotating before the image is stored.
                    if (orientation > 0) {
                        Bitmap rotateBitmap = rotateBitmap(orientation, bitmap);

                        // The "dongtai" and "shangqing" page types record a path for the shared
                        // list; other types build an SNSImage entry.
                        if (pageType.equals("dongtai") || pageType.equals("shangqing")) {
                            onImageSaved(rotateBitmap, imageFile);
                        } else {
                            addImageItem(rotateBitmap, imageFile);
                        }
                    } else {
                        if (pageType.equals("dongtai") || pageType.equals("shangqing")) {
                            onImageSaved(bitmap, imageFile);
                        } else {
                            addImageItem(bitmap, imageFile);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // 相册选择返回
            if (requestCode == 2 && data != null) {
                try {
                    Logger.info("Nimbus", "data.getData-----" + data.getData());
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), data.getData());

                    if (imageFile == null) {
                        imageFile = new File(Constant.CACHE_DIR + "/" + StringUtils.getUUID());
                    }
                    Logger.info("Nimbus", "图片选择------" + imageFile);
                    path = getImagePath(data.getData());
                    // The text after the last dot, for example "jpg" from "/a/b.jpg"; a path with
                    // no dot gives the whole path.
                    String extension = path.substring(path.lastIndexOf(".") + 1);
                    // 判断图片格式
                    if (AppHelper.isImageFile(extension)) {
                        int orientation = AppHelper.getExifRotation(path);
                        if (orientation > 0) {
                            Bitmap rotateBitmap = rotateBitmap(orientation, bitmap);
                            addImageItem(rotateBitmap, imageFile);
                        } else {
                            addImageItem(bitmap, imageFile);
                        }
                    } else {
                        // A file that is not an image only shows an alert; nothing is added.
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle(R.string.alert)
                                .setMessage(R.string.text74)
                                .setPositiveButton(R.string.confirm, null)
                                .show();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 0) {
                // Caps the list at six: with five paths one more is added, with six it is not.
                if (PhotoBitmapUtils.filePaths.size() < 6 && resultCode == Activity.RESULT_OK) {
                    PhotoBitmapUtils.filePaths.add(cameraPath);
                }
            }

        }
    }

    @Override
    public void onBackPressed() {
        // Any text or any recorded image counts as unsaved work and asks for confirmation through
        // the dialog, whose answer goes to the handler; otherwise the screen just closes.
        if (pageType.equals("dongtai") || pageType.equals("shangqing")) {
            if (contentEdit.getText().toString().trim().length() > 0 || null != PhotoBitmapUtils.filePaths && PhotoBitmapUtils.filePaths.size() > 0) {
                exitDialog = new DelMsgSelectDialog2(context,
                        getResources().getString(R.string.text64), handler);
                exitDialog.show();
            } else {
                ArticlePublishActivity.this.finish();
            }
        } else {
            // Other page types check the title, the public text and the last image path instead.
            if (titleEdit.getText().toString().trim().length() > 0 || publicEdit.getText().toString().trim().length() > 0 || !imagePath.equals("")) {
                exitDialog = new DelMsgSelectDialog2(ArticlePublishActivity.this,
                        getResources().getString(R.string.text64), handler);
                exitDialog.show();
            } else {
                ArticlePublishActivity.this.finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The close button uses the same unsaved-work checks as onBackPressed.
            case R.id.title_left_iv: {// 关闭
                hideKeyboard();

                if (pageType.equals("dongtai") || pageType.equals("shangqing")) {
                    if (contentEdit.getText().toString().trim().length() > 0 || null != PhotoBitmapUtils.filePaths && PhotoBitmapUtils.filePaths.size() > 0) {
                        exitDialog = new DelMsgSelectDialog2(context,
                                context.getResources().getString(R.string.text64), handler);
                        exitDialog.show();
                    } else {
                        this.finish();
                    }
                } else {
                    if (titleEdit.getText().toString().trim().length() > 0 || publicEdit.getText().toString().trim().length() > 0 || !imagePath.equals("")) {
                        exitDialog = new DelMsgSelectDialog2(ArticlePublishActivity.this,
                                context.getResources().getString(R.string.text64), handler);
                        exitDialog.show();
                    } else {
                        this.finish();
                    }
                }
                break;
            }

            case R.id.title_right_tv: {// 点击发布按钮
                hideKeyboard();

                // Connectivity is checked first, so offline taps only show a toast.
                if (!AppTools.netWorkAvailable(this)) {
                    Toast.makeText(this, "网络连接不可用,请设置网络", Toast.LENGTH_SHORT).show();
                } else {
                    // 如果正文字数为0且图像也为0
                    if ((null != PhotoBitmapUtils.filePaths && PhotoBitmapUtils.filePaths.size() == 0 && StringUtils.isEmpty(contentEdit.getText().toString().trim()))) {
                        Toast pageNullHint = Toast.makeText(ArticlePublishActivity.this, R.string.text66, Toast.LENGTH_SHORT);
                        pageNullHint.setGravity(Gravity.CENTER, 0, 0);
                        pageNullHint.show();
                        return;
                    }

                    // The limit applies to the trimmed text (see isTextOverLimit).
                    if (isTextOverLimit(contentEdit.getText().toString().trim(), 3000)) {
                        Toast textOverLimitHint = Toast.makeText(ArticlePublishActivity.this, R.string.text100, Toast.LENGTH_SHORT);
                        textOverLimitHint.setGravity(Gravity.CENTER, 0, 0);
                        textOverLimitHint.show();
                        return;
                    }

                    // The progress dialog is hidden in onSuccess or onFailed.
                    showProgressDialog(getResources().getString(R.string.text73));
                    publishArticle();
                }
                break;
            }

            default: {
                break;
            }
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Integer.MAX_VALUE is the id of the delete item added in onCreateContextMenu.
        if (item.getItemId() == Integer.MAX_VALUE) {
            images.remove(selectedPosition);
            // A null is appended so the trailing add slot survives the removal; a new adapter is
            // then set on the grid.
            images.add(null);
            imageFile = null;
            imagePath = "";
            imageAdapter = new SnsImageAdapter(ArticlePublishActivity.this, images);
            imageGrid.setAdapter(imageAdapter);
        }
        return true;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        menu.add(Menu.FIRST, Integer.MAX_VALUE, 1, R.string.delete);
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public void onDestroy() {
        // Releases decoded images held in the image loader's memory cache when the screen goes
        // away.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
        MChatApplication.removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onFailed(Exception e) {
        // On failure only the progress dialog is closed; the input stays for another try.
        hideProgressDialog();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!pageType.equals("dongtai") && !pageType.equals("shangqing")) {//如果是上传文章
            pickerDialog.show();
        } else {
            // The tile just after the chosen bitmaps is the add tile: with three bitmaps, position
            // 3 opens the picker, while position 1 opens PhotoActivity with ID 1; at six images
            // the add tile does nothing.
            if (position == PhotoBitmapUtils.bitmaps.size()) {
                if (position != 6) {
                    pickerDialog.show();
                }
            } else {
                Intent setitIntent = new Intent(context, PhotoActivity.class);
                setitIntent.putExtra("ID", position);
                startActivity(setitIntent);
            }

        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The trailing add slot consumes the long press; other positions are recorded and the
        // press is left unhandled.
        if (images.size() - 1 == position) {
            return true;
        }
        selectedPosition = position;
        return false;
    }

    @Override
    @PermissionRequest(requestCode = 1)
    public void onLeftClick() {
        boolean gotCameraPermission = AppPermissions.hasPermissions(ArticlePublishActivity.this, Manifest.permission.CAMERA);
        if (gotCameraPermission) {
            pickerDialog.dismiss();
            // Each shot gets a fresh UUID file, passed as EXTRA_OUTPUT so the camera writes there
            // and onActivityResult can read it by name.
            imageFile = new File(Constant.CACHE_DIR + "/" + StringUtils.getUUID());
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra("orientation", 0);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
            startActivityForResult(intent, 1);
        } else {
            // The request code 1 matches the @PermissionRequest annotation on this method.
            AppPermissions.requestPermissions(ArticlePublishActivity.this, "是否允许访问摄像头", 1, new String[]{Manifest.permission.CAMERA});
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // Each denied permission gets its own explanation dialog; permissions other than the
        // camera and storage are ignored.
        for (String permission : list) {
            if (permission.equals(Manifest.permission.CAMERA)) {
                AppHelper.showPermissionDialog(this, getString(R.string.camera_permissions));
            } else if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                AppHelper.showPermissionDialog(this, getString(R.string.storage_permissions));
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {

    }

    @Override
    public void onRequest() {
        // Called when an HTTP request starts; the dialog is closed in onSuccess or onFailed.
        showProgressDialog(getResources().getString(R.string.text73));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Passes the result to AppPermissions, which reports back through onPermissionsGranted or
        // onPermissionsDenied.
        AppPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the grid when the user returns, for example from the album or photo screen.
        photoAdapter.refresh();
    }

    @Override
    @PermissionRequest(requestCode = 2)
    public void onRightClick() {
        boolean gotCameraPermission = AppPermissions.hasPermissions(ArticlePublishActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (gotCameraPermission) {
            pickerDialog.dismiss();
            // These page types open the album screen without a request code, so nothing comes back
            // through onActivityResult; other types pick a single image with request code 2.
            if (pageType.equals("dongtai") || pageType.equals("shangqing")) {//如果是发动态
                Intent albums = new Intent(ArticlePublishActivity.this, AlbumsSelectHomeActivity.class);
                startActivity(albums);
            } else {
                Intent getImageByAlbum = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(getImageByAlbum, 2);
            }
        } else {
            AppPermissions.requestPermissions(ArticlePublishActivity.this, "是否允许访问相册", 2, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
        }
    }

    @Override
    public void onSuccess(Object actionResult, List<?> dataList, Page page, String status_code, String status_message) {

        hideProgressDialog();

        // Only a 200 status saves the article and returns the text and thumbnail JSON; any other
        // status leaves the screen open after the dialog closes.
        if (CIMConstant.ReturnCode.CODE_200.equals(status_code)) {

            article.gid = String.valueOf(System.currentTimeMillis());
            article.timestamp = String.valueOf(System.currentTimeMillis());

            ArticleDBManager.getManager().save(article);

            resultIntent.putExtra("TxtContent", contentEdit.getText().toString());
            if (article.thumbnail == null) {
                resultIntent.putExtra("Img1", "");
            } else {
                resultIntent.putExtra("Img1", article.thumbnail);
            }
            resultIntent.putExtra("activity", "ArticlePublishActivity");
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
            images.clear();
        }

    }

}
