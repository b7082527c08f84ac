/*
 * Shows a grid of selectable images passed in through the launching Intent, and saves a bitmap
 * only after checking free space. onCreate reads the Intent flags and the serialized image list
 * before calling initViews, because the grid adapter is built from those fields. When isFromCaiGou
 * is set, the action button and its finishing bar are hidden. Grid selection, item clicks, closing
 * and the done button are handled by separate listener classes that each receive this activity.
 * The shared handler is passed on to the adapter.
 */
package com.tornerio.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.adapter.ImageGridAdapter2;
import com.tornerio.bean.ImageItem;
import com.tornerio.utils.AppHelper;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.util.BitmapUtil;

import java.io.File;
import java.util.List;

/**
 * 这个是用于进行图片显示的界面
 */
public class ImageGridViewActivity extends CommonBaseActivity {
    Handler handler = new ImageGridHandler(this);

    boolean isTwoAdapter;
    boolean isCompressAndSave = false;  //是否压缩并且保存
    boolean isFromCaiGou;//是否来自采购

    Button actionButton;

    private GridView gridView;
    private ImageView backImageView;
    /**
     * 数据源
     */
    private List<ImageItem> imageItems;

    /**
     * 显示数据的adapter
     */
    ImageGridAdapter2 adapter;

    /**
     * 旋转图片
     *
     * @param angle
     * @param bitmap
     * @return Bitmap
     */
    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        //旋转图片动作
        Matrix matrix = new Matrix();
        // The angle is in degrees. The matrix and the full source width and height go to
        // AppHelper, which builds the bitmap that is returned.
        matrix.postRotate(angle);
        // 创建新的图片
        Bitmap resizedBitmap = AppHelper
                .createTransformedBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), matrix);
        return resizedBitmap;
    }

    private boolean isSdCardMounted() {

        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

    }

    private boolean hasEnoughSpace() {

        // The check short-circuits, so StatFs is queried only when external storage is mounted.
        // The 200 threshold is in megabytes, the unit getAvailableSpaceMb returns.
        return isSdCardMounted() && getAvailableSpaceMb() >= 200;

    }


    private void initViews() {
        gridView = (GridView) findViewById(R.id.gridview);
        // A transparent selector removes the default highlight drawn behind a pressed cell.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // This needs imageItems, isTwoAdapter and isFromCaiGou already read in onCreate. The
        // isOnePhoto extra defaults to 0 when absent.
        adapter = new ImageGridAdapter2(ImageGridViewActivity.this, imageItems,
                handler, isTwoAdapter, getIntent()
                .getIntExtra("isOnePhoto", 0), isFromCaiGou);
        gridView.setAdapter(adapter);
        adapter.setSelectionListener(new ImageGridCountListener(this));
        gridView.setOnItemClickListener(new ImageGridItemClickListener(this));

        ((TextView) findViewById(R.id.back_name)).setText(getResources().getString(R.string.album));
        backImageView = (ImageView) findViewById(R.id.imageView_back);
        backImageView.setOnClickListener(new ImageGridCloseClickListener(this));
    }

    public long getAvailableSpaceMb() {
        final File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize(); // block buffer size
        long availableBlocks = stat.getAvailableBlocks();
        // The byte count is multiplied in long, then truncated to whole megabytes. For example,
        // 51,200 blocks of 4,096 bytes is 209,715,200 bytes, which gives exactly 200 MB and just
        // passes hasEnoughSpace.
        return (availableBlocks * blockSize) / 1024 / 1024;
    }

    public String saveBitmap(Bitmap bmp, File file) {
        // With too little space nothing is written and a toast is shown. The file path is returned
        // in both branches, so the return value does not tell the caller whether the save
        // happened.
        if (hasEnoughSpace()) {
            if (bmp != null && file != null) {
                BitmapUtil.compressionAndSavePhoto(bmp, file);
            }

        } else {
            Toast.makeText(getApplicationContext(), "SD卡空间不足", Toast.LENGTH_SHORT).show();
        }
        return file.getAbsolutePath();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_grid);

        // These extras must be read before initViews, which passes them to the adapter
        // constructor.
        isCompressAndSave = getIntent().getBooleanExtra("isCompressionAndSavePhoto", false);
        imageItems = (List<ImageItem>) getIntent().getSerializableExtra("imagelist");
        isTwoAdapter = getIntent().getBooleanExtra("isTwoAdapter", false);
        isFromCaiGou = getIntent().getBooleanExtra("isFromCaiGou", false); //是否来自采购

        LinearLayout ll = (LinearLayout) findViewById(R.id.activity_image_grid_finish);
        actionButton = (Button) findViewById(R.id.bt);

        // Hides both the button and the bar that holds it.
        if (isFromCaiGou) {
            actionButton.setVisibility(View.GONE);
            ll.setVisibility(View.GONE);
        }
        initViews();
        actionButton.setOnClickListener(new ImageGridDoneClickListener(this));
    }


    @Override
    public void onDestroy() {
        // Clearing the image loader's memory cache on destroy releases the decoded bitmaps it
        // holds for this grid.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
        super.onDestroy();
    }
}
