/*
 * Two-tab brand screen. A ViewPager holds a letter fragment and an area fragment, and a bottom
 * indicator line slides between the tab labels. initViews measures the display, sizes the line to
 * half the screen, stores tabOffset and sets the static initialized flag. It then wires up the tab
 * labels, the pager and the page-change listener. MyOnPageChangeListener reads tabOffset,
 * currentTab and the tab views from the activity. It recolors the labels, animates the line, and
 * records the new tab so the next change knows which way to slide.
 */
package com.tornerio.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.adapter.MyFragmentPagerAdapter;
import com.tornerio.ui.fragment.BrandAreaFragment;
import com.tornerio.ui.fragment.BrandLetterFragment;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

import java.util.ArrayList;

public class InternetPlusBrandActivity extends CommonBaseActivity implements View.OnClickListener {

    ViewPager viewPager;    //页卡内容
    public static boolean initialized = false;

    private int initialOffset=0;

    /**
     * 底部指示线的宽度
     */
    private int halfScreenWidth;
    ImageView bottomLine;
    TextView letterTab;
    TextView areaTab;


    private MyFragmentPagerAdapter pagerAdapter;

    private ImageView backImageView;
    private TextView titleView;
    int currentTab = 0;
    int tabOffset;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.internet_plusbrand_layout);

        initViews();
    }

    private void initViews() {
        backImageView = (ImageView) findViewById(R.id.imageView_back);
        backImageView.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.back_name);
        titleView.setText("品牌");


        bottomLine = (ImageView) findViewById(R.id.iv_bottom_line);

        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        // On a 1080-px display this gives 540, which also becomes the indicator line's width.
        halfScreenWidth = width / 2;
        LayoutParams layoutParams = findViewById(R.id.iv_bottom_line)
                .getLayoutParams();
        layoutParams.width = halfScreenWidth;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        // With both widths measured at 1080 px, this is (540 - 540) / 2 = 0. The result is stored
        // in initialOffset.
        initialOffset = (int) (( screenWidth /2.0-halfScreenWidth) / 2.0);
        // This is the distance the line travels between tab 0 and tab 1, 540 px on a 1080-px
        // screen.
        tabOffset = (int) ( screenWidth /2.0);

        initialized = true;

        letterTab = (TextView) findViewById(R.id.internet_plusbrand_letter);
        areaTab = (TextView) findViewById(R.id.internet_plusbrand_area);

        // currentTab is still 0 when the activity is first created, so the letter tab starts
        // highlighted.
        if (currentTab == 0) {
            letterTab.setTextColor(ContextCompat.getColor(this, R.color.customer_text_color1));
        } else if (currentTab == 1) {
            areaTab.setTextColor(ContextCompat.getColor(this, R.color.customer_text_color1));
        }

        // The index given to each listener is the tab that label stands for.
        letterTab.setOnClickListener(new BrandTabClickListener(this,0));
        areaTab.setOnClickListener(new BrandTabClickListener(this,1));

        viewPager = (ViewPager) findViewById(R.id.vPager);

        // 初始化ViewPager集合
        final BrandLetterFragment fra1 = BrandLetterFragment.newInstance();
        final BrandAreaFragment fra2 = BrandAreaFragment.newInstance();
        //放进集合中用来对Viewpager进行适配
        fragments = new ArrayList<Fragment>();
        fragments.add(fra1);
        fragments.add(fra2);
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps both fragments alive, so switching tabs does not rebuild either one.
        viewPager.setOffscreenPageLimit(2);
        // Starting on page 0 matches the initial currentTab and the highlighted letter tab.
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener(this));
    }

    private ArrayList<Fragment> fragments;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_back:
                this.finish();
                break;
        }
    }

    /**
     * A static class holding an explicit activity reference, rather than an inner class.
     */
    public static class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        final InternetPlusBrandActivity activity;

        public MyOnPageChangeListener(InternetPlusBrandActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // The line moves between x = 0 (letter tab) and x = tabOffset (area tab). For example,
            // going from tab 0 to tab 1 on a 1080-px screen animates from 0 to 540.
            int one = activity.tabOffset;
            Animation animation = null;
            switch (position) {
                case 0:
                    // The animation is built, and the old label grayed, only when the previous tab
                    // was the other one.
                    if (activity.currentTab == 1) {
                        animation = new TranslateAnimation(one, 0, 0, 0);
                        activity.areaTab.setTextColor(ContextCompat.getColor(activity, R.color.gray));
                    }
                    activity.letterTab.setTextColor(ContextCompat.getColor(activity, R.color.customer_text_color1));
                    break;
                case 1:
                    if (activity.currentTab == 0) {
                        animation = new TranslateAnimation(0, one, 0, 0);
                        activity.letterTab.setTextColor(ContextCompat.getColor(activity, R.color.gray));
                    }
                    activity.areaTab.setTextColor(ContextCompat.getColor(activity, R.color.customer_text_color1));
                    break;
            }
            // Recorded so the next selection can tell which direction to animate.
            activity.currentTab = position;
            // Fill-after keeps the line at its end position, because a view animation does not
            // move the view's layout.
            animation.setFillAfter(true);
            animation.setDuration(300);
            activity.bottomLine.startAnimation(animation);
        }
    }
}
