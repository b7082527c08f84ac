/*
 * Pages through a list of image URLs received in the Intent, with an optional dot strip underneath
 * and a way to add the current image to favorites. onCreate builds the pager adapter from the
 * imageList extra. A saved position takes precedence over the requested one. When isFromZPQ is
 * set, onCreate copies the ids and profile fields that submitImageInfo later sends. Page changes
 * and messages go to separate listener and handler classes that receive this activity. onDestroy
 * clears both the image loader's memory cache and the application's imageCache.
 */
package com.tornerio.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.tornerio.utils.FavoriteHelper;
import com.tornerio.utils.HackyViewPager;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.component.OptionsDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 这个是用于进行图片的跳转的界面
 *
 */
public class ImagePagerActivity extends FragmentActivity {

    private HackyViewPager viewPager;
    MChatApplication app;
    // 中间商品底部的信息
    private GridView infoGridView;
    // 是否需要请求收藏状态
    boolean needCollectedMethod;

    // 信息List的适配器
    ImagePagerAdapter infoAdapter;
    int index = 0;
    Integer[] dotDrawables = {R.drawable.dot1, R.drawable.dot2};
    private int spacing = 20;
    private int padding = 10;
    private int verticalPadding = 5;

    // 企业商品的id保存
    private String infoId;

    // 当前用户使用的用户id
    private String currentCostorId;

    // 用户自己点击关注方的id
    private String followedAccountId;

    //被关注者的CustomerId
    private String followedUserCustomerId;

    private String userCustomerId;
    private String headImg;
    private String niName;
    //大图集合
    ArrayList<String> imageList;
    public OptionsDialog optionsDialog;

    private int currentPosition;
    Handler handler  = new ImagePagerHandler(this);

    /**
     * Sends the image at the pager's current index, so imageList must hold at least currentItem +
     * 1 entries. The text content is always sent empty. The fields filled in onCreate stay null
     * unless isFromZPQ was true. The "13" argument is passed to FavoriteHelper unchanged.
     */
    final void submitImageInfo()
    {
        HashMap<String,String>params = new HashMap<>();

        params.put("userCustomerId",userCustomerId);
        params.put("imgUrl",imageList.get(viewPager.getCurrentItem()));
        params.put("xiangPianQiangId",infoId);
        params.put("txtContent","");
        params.put("headImg",headImg);
        params.put("niName",niName);
        FavoriteHelper.addFavorite(params,"13",this);
    }

    /**
     * 为底部ImageView设置适配器
     */
    private void setupGridView()
    {
        // The adapter receives this activity in both constructor arguments.
        infoAdapter = new ImagePagerAdapter(ImagePagerActivity.this, ImagePagerActivity.this);
        infoGridView.setAdapter(infoAdapter);

        new BitmapFactory();
        // The dot1 drawable's size sets every column width and the strip height. The bitmap is
        // only measured here and is recycled at the end of the method.
        Bitmap bitmap = BitmapFactory.decodeResource(
                getResources(), R.drawable.dot1);
        int itemWidth = bitmap.getWidth();
        int itemHeight = bitmap.getHeight();
        infoGridView.setColumnWidth(itemWidth);
        infoGridView.setHorizontalSpacing(spacing);
        infoGridView.setNumColumns(imageList.size());

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) infoGridView
                .getLayoutParams();

        // The width covers every dot, the gaps between them, and padding on both sides. For
        // example, 3 images with 12-px dots give 3*12 + 2*20 + 20 = 96 px.
        params.width = itemWidth * imageList.size()
                + (imageList.size() - 1) * spacing + (padding << 1);

        // The shift doubles verticalPadding, so the height is the dot height plus 10.
        params.height = itemHeight + (verticalPadding << 1);

        infoGridView.setLayoutParams(params);
        infoGridView.setPadding(padding, verticalPadding, padding,
                verticalPadding);

        if (bitmap != null && (!bitmap.isRecycled())) {
            bitmap.recycle();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_detail_pager);
        app = (MChatApplication) this.getApplicationContext();
        // The same pair of animations is also applied when leaving through the back key.
        overridePendingTransition(R.anim.head_in, R.anim.head_out);

        currentPosition = getIntent().getIntExtra("imagePosition", 0);

        needCollectedMethod = getIntent().getBooleanExtra("isNeedCollectedMethod", false);

        ArrayList<String> list = getIntent().getStringArrayListExtra("imageList");
        viewPager = (HackyViewPager) findViewById(R.id.pager);
        ImageDetailPagerAdapter adapter = new ImageDetailPagerAdapter(this, getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);
        infoGridView = (GridView) findViewById(R.id.infoshow_gridview);
        // The dot strip is only built when there is more than one image. Otherwise the grid is
        // hidden and never given an adapter.
        if (imageList != null && imageList.size() > 1) {
            setupGridView();
        } else {
            infoGridView.setVisibility(View.GONE);
        }

        // 更新下标
        viewPager.setOnPageChangeListener(new ImagePageChangeListener(this));

        // A saved position replaces imagePosition, so a re-created activity returns to the page
        // that was showing.
        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt("STATE_POSITION");
        }

        // This runs after setAdapter, so the pager has pages to move to.
        viewPager.setCurrentItem(currentPosition);
        boolean isFromZPQ = getIntent().getBooleanExtra("isFromZPQ", false);
        // The favorite fields are copied only for this entry path.
        if (isFromZPQ) {
            infoId = getIntent().getStringExtra("InfoID");
            currentCostorId = getIntent().getStringExtra("currentUserCostorID");
            followedAccountId = getIntent().getStringExtra("GuanZhuedAccountID");
            followedUserCustomerId = getIntent().getStringExtra("GuanZhuedUserCustomerId");
            headImg = getIntent().getStringExtra("headimg");
            userCustomerId = getIntent().getStringExtra("userCustomerId");
            niName = getIntent().getStringExtra("niname");
        }

    }


    @Override
    public void onDestroy() {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
        // 清空imageCache
        app.imageCache.clear();
        super.onDestroy();
    }

    /**
     * 后退的方法
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes with the exit animation. The event is still passed to super
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // 关闭当前的activity
            finish();

            // 创建退出的动画
            overridePendingTransition(R.anim.head_in, R.anim.head_out);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The analytics agent is paired with onResume so time on this screen is counted per visit.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the pager index that onCreate reads back under the same key.
        outState.putInt("STATE_POSITION", viewPager.getCurrentItem());
    }
}
