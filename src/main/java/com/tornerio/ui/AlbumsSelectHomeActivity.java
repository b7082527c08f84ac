/*
 * Lists the device's image buckets in a grid with a back button. onCreate reads two boolean intent
 * extras into package-visible fields. It initialises the ImageBucketHelper singleton with the
 * application context and loads the buckets. Only then does it build the views, because the grid
 * adapter is created over the loaded list. Item clicks, image loading and the back button are
 * handled by helper objects that are given this activity. onDestroy clears the Universal Image
 * Loader memory cache.
 */
package com.tornerio.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.album.ImageBucketHelper;
import com.tornerio.bean.ImageBucket;
import com.tornerio.utils.BitmapCache;
import com.tornerio.utils.ImageLoadCallback;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

import java.util.ArrayList;

public class AlbumsSelectHomeActivity extends CommonBaseActivity {

    private ImageBucketHelper imageBucketHelper;
    private ArrayList<ImageBucket> imageBuckets;

    private GridView albumGridView;
    private ImageView backImageView;
    private SimpleListAdapter bucketAdapter;
    boolean isTwoAdapter;
    boolean isCompressionAndSavePhoto = false;
    /**
     * This bitmap is static, so it is shared by every instance. It is decoded again each time
     * loadImageBuckets runs and stays referenced after the activity is destroyed.
     */
    public static Bitmap addPictureBitmap;

    /**
     * Both the callback and the cache are created when the activity is constructed, before
     * onCreate runs.
     */
    final ImageLoadCallback imageLoadListener = new AlbumImageLoadCallback(AlbumsSelectHomeActivity.this);
    final BitmapCache bitmapCache = new BitmapCache();

    private void loadImageBuckets() {
        // The cast needs getBuckets to return an ArrayList instance; otherwise it throws a
        // ClassCastException at run time.
        imageBuckets = (ArrayList<ImageBucket>) imageBucketHelper.getBuckets(false);
        addPictureBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.shangqing_add_picture);
    }

    private void initViews() {

        albumGridView = (GridView) findViewById(R.id.gridview);
        backImageView = (ImageView) findViewById(R.id.imageView_back);

        TextView backTextView = (TextView) findViewById(R.id.back_name);
        backTextView.setText(getResources().getString(R.string.photo_album));

        // The adapter receives the imageBuckets reference itself, so loadImageBuckets must have
        // run first or the grid gets a null list.
        bucketAdapter = new AlbumBucketAdapter(this, AlbumsSelectHomeActivity.this, R.layout.item_image_bucket_yyc, imageBuckets);

        albumGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        albumGridView.setAdapter(bucketAdapter);

        albumGridView.setOnItemClickListener(new AlbumItemClickListener(AlbumsSelectHomeActivity.this));

        backImageView.setOnClickListener(new FinishClickListener3(AlbumsSelectHomeActivity.this));

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_photo_choose);

        isTwoAdapter = getIntent().getBooleanExtra("isTwoAdapter", false);

        imageBucketHelper = ImageBucketHelper.getInstance();
        // init must come before loadImageBuckets, which calls getBuckets on the same helper.
        imageBucketHelper.init(getApplicationContext());
        isCompressionAndSavePhoto = getIntent().getBooleanExtra("isCompressionAndSavePhoto", false);
        loadImageBuckets();

        initViews();
    }

    @Override
    public void onDestroy() {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
        super.onDestroy();
    }

}
