/*
 * Shows the collection screen: a title bar with a back button, three tab labels with an underline
 * one third of the screen wide, and a ViewPager holding a single OthersCollectionFragment built
 * from the "from" extra. onCreate must run initTitleBar before initCursor, because initCursor
 * attaches a listener to sentTab, which initTitleBar looks up. The activity registers itself with
 * MChatApplication on creation, removes itself on destruction, and also clears the image loader's
 * memory cache at that point.
 */
package com.tornerio.ui.titlebar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.adapter.MyFragmentPagerAdapter;
import com.tornerio.listener.BackClickListener;
import com.tornerio.ui.fragment.OthersCollectionFragment;
import com.tornerio.utils.Logger;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;

import java.util.ArrayList;

public class MyCollectionActivity extends CommonBaseActivity {
    Context context = this;
    public TextView shippedTab;
    public TextView pendingPaymentTab;
    public TextView sentTab;
    private ImageView bottomLine;
    private int tabWidth;
    private int lineOffset;
    private int secondTabOffset;    //第二个Tab页移动的距离
    private int lineWidth;
    private int currentIndex = 0;
    private ArrayList<Fragment> fragments;
    private MyFragmentPagerAdapter pagerAdapter;
    private int statusBarTop = 0;
    ViewPager viewPager;
    private OthersCollectionFragment collectionFragment;

    private void initCursor() {
        // Only the third tab gets a click listener here, with index 2.
        sentTab.setOnClickListener(new TabClickListener(this, 2));

        bottomLine = (ImageView) findViewById(R.id.iv_bottom_line);

        // 重新设置下划线宽度
        int display = getWindowManager().getDefaultDisplay().getWidth();
        // The underline is one third of the display width, e.g. 1080 px gives 360 px.
        int width = display / 3;
        View lineView = findViewById(R.id.iv_bottom_line);
        lineView.getLayoutParams().width = width;
        lineWidth = width;
        Logger.error("Mockuser", "cursor imageview width=" + lineWidth);

        DisplayMetrics mDisplayMetrics = new DisplayMetrics();       //获取分辨率
        getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        int screenWidth = mDisplayMetrics.widthPixels;
        double criterionValue = (double) screenWidth / 3;
        // Centers the underline within one tab: when both width readings agree, e.g. 360.0 for the
        // tab and 360 for the line, the offset is 0.
        lineOffset = (int) (((criterionValue - lineWidth) / 2));
        Logger.error("Mockuser","offset="+lineOffset);

        tabWidth = (int)criterionValue;

        // Distance to the third tab's position, e.g. 2 x 360 = 720 px.
        secondTabOffset = tabWidth *2 ;
    }

    private void initViewPager(String str){

        viewPager = (ViewPager) findViewById(R.id.my_collection_layout_vPager);
          /*初始化碎片对象*/
        fragments = new ArrayList<Fragment>();
        /*添加碎片*/
        collectionFragment =  OthersCollectionFragment.newInstance(str);
        fragments.add(collectionFragment);

        pagerAdapter = new MyFragmentPagerAdapter<Fragment>(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(pagerAdapter);
        // ViewPager raises values below 1 to 1, so this still keeps neighbouring pages alive; with
        // a single fragment it has no effect.
        viewPager.setOffscreenPageLimit(0);
        viewPager.setCurrentItem(0);
    }
    private void initTitleBar(){
        ImageView backImageView = (ImageView) findViewById(R.id.imageView_back);
        backImageView.setOnClickListener(new BackClickListener(this));
        TextView title = (TextView) findViewById(R.id.back_name);
        title.setText(getResources().getString(R.string.text45));

        bottomLine = (ImageView) findViewById(R.id.iv_bottom_line);
        shippedTab = (TextView) findViewById(R.id.order_management_main_layout_shipped);
        pendingPaymentTab = (TextView) findViewById(R.id.order_management_main_layout_pending_payment);
        sentTab = (TextView) findViewById(R.id.order_management_main_layout_sended);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mycollection_layout);
        MChatApplication.addActivity(MyCollectionActivity.this);
        Intent intent = getIntent();
        String str = intent.getStringExtra("from");
        initTitleBar();
        initCursor();
        initViewPager(str);
        currentIndex = 0;
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top of the visible display frame is the status bar height while the status bar is
        // shown.
        statusBarTop = frame.top;
    }

    @Override
    public void onDestroy() {
        MChatApplication.removeActivity(MyCollectionActivity.this);
        // Frees the image loader's cached bitmaps when the screen is closed.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
        super.onDestroy();
    }
}
