/*
 * Recharge screen that hosts fragments in a ViewPager under a title bar. The intent extra "from"
 * decides both the title texts and whether RechargeRedPacketFragment is added to the pager.
 * MyOnPageChangeListener holds the activity and, when the page changes, recolours the two tab
 * labels and slides the underline image by tabOffset. It tracks the current tab in currentTab. The
 * back button, the back key and onBackPressed all finish the activity.
 */
package com.tornerio.ui;

import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.adapter.MyFragmentPagerAdapter;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

import java.util.ArrayList;

/**
 * 充值页面
 *
 */
public class RechargeActivity extends CommonBaseActivity implements Marker, UnusedMarker {

    ImageView backImage;
    private ViewPager viewPager;
    private ImageView backButton;
    TextView redPacketTab, walletTab;

    private ArrayList<Fragment> fragments;

    private MyFragmentPagerAdapter pagerAdapter;

    Resources resources;

    /**
     * The selected tab, 0 or 1. onPageSelected compares against it to pick the slide direction and
     * then stores the new position.
     */
    int currentTab = 0;
    private int pendingTab = 0;

    private RechargeRedPacketFragment rechargeFragment;

    private TextView titleText;

    private String from;

    private TextView rightTitleText;

    int tabOffset; // 下划线偏移量

    /*
     * (非 Javadoc)
     *
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.discu_red_packet_layout);


        // Must be present: both initTitleBar and initViewPager call endsWith on this value.
        from = getIntent().getStringExtra("from");

        resources = getResources();


        initTitleBar();
        initViewPager();

        currentTab = 0;

        // The top of the visible display frame is the first row below the system bars at the top;
        // it is stored in windowTop.
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        windowTop = rect.top;

    }

    // 初始化顶部标题
    private void initTitleBar() {

        backButton = (ImageView) findViewById(R.id.imageView_back);
        backButton.setOnClickListener(new RechargeCloseClickListener(this));

        titleText = (TextView) findViewById(R.id.back_name);

        rightTitleText = (TextView) findViewById(R.id.title_right_tv);
        rightTitleText.setOnClickListener(new RechargeDetailClickListener(this));

        // A suffix match, so any value ending in "recharge", such as "walletrecharge", gets the
        // pay title and the detail link.
        if (from.endsWith("recharge")) {
            titleText.setText(getString(R.string.alpay_wechat_pay));
            rightTitleText.setText(R.string.recharge_detai);
        }

    }

    // 初始化viewpager
    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.red_packet_main_layout_vPager);

        fragments = new ArrayList<Fragment>();
        // Any other value leaves the pager with no fragments at all.
        if (from.endsWith("recharge")) {
            rechargeFragment = new RechargeRedPacketFragment();
            fragments.add(rechargeFragment);
        }

        pagerAdapter = new MyFragmentPagerAdapter<>(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        // Keeps one page on each side of the current page alive in memory.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener(this));

    }

    @Override
    public void onBackPressed() {
        this.finish();
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
        this.finish();

    }

    /**
     * Returns true for every key, so no key press reaches the base class. The back key also
     * finishes the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private int windowTop = 0;

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * A static nested class with an explicit activity reference, so it reads the activity's tab
     * fields through that reference.
     */
    public static class MyOnPageChangeListener implements OnPageChangeListener {

            final RechargeActivity activity;

            public MyOnPageChangeListener(RechargeActivity activity) {
                this.activity = activity;
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {

                Animation animation = null;

                // The slide runs only when the page actually changes tab. Going from tab 1 to tab
                // 0 moves the underline from tabOffset back to 0 and greys the other label, and
                // case 1 mirrors this.
                switch (position) {
                    case 0:
                        if (activity.currentTab == 1) {
                            animation = new TranslateAnimation(activity.tabOffset, 0, 0, 0);
                            activity.redPacketTab.setTextColor(activity.resources.getColor(R.color.gray));
                        }
                        activity.walletTab.setTextColor(activity.resources.getColor(R.color.black));
                        break;

                    case 1:
                        if (activity.currentTab == 0) {
                            animation = new TranslateAnimation(0, activity.tabOffset, 0, 0);
                            activity.walletTab.setTextColor(activity.resources.getColor(R.color.gray));
                        }
                        activity.redPacketTab.setTextColor(activity.resources.getColor(R.color.black));
                        break;
                }
                // Stored before the animation runs, so the next selection compares against this
                // page.
                activity.currentTab = position;
                // setFillAfter keeps the underline at its end position once the 300 ms slide is
                // over.
                animation.setFillAfter(true);
                animation.setDuration(300);
                activity.backImage.startAnimation(animation);
            }

        }
}
