/*
 * Shows two market-index pages in a swipeable pager whose current page can also be chosen with a
 * two-button radio group. initView reads a style code from the launching intent and builds both
 * fragments through createFragment, which turns that code into the part id each fragment gets. It
 * then wires the pager to its adapter, cursor indicator and page-change listener. onCreate sets
 * the layout before initView and initTitleBar, which both look views up by id.
 */
package com.tornerio.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tornerio.adapter.PageViewFragmentAdapter;
import com.tornerio.ui.fragment.HangqingBaseFragment;
import com.tornerio.view.AutoScrollImageView.indicator.CursorIndicator;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;

public class HangqingActivity extends CommonBaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private HangqingBaseFragment firstFragment;
    private HangqingBaseFragment secondFragment;
    private ViewPager viewPager;
    CursorIndicator cursorIndicator;
    private ArrayList<Fragment> fragments;
    RadioGroup radioGroup;
    private String style;


    /*
     * 初始化控件
     *
     * */
    private void initTitleBar() {
        findViewById(R.id.title_left_iv).setOnClickListener(this);

    }


    private void initView() {
        style = getIntent().getStringExtra("style");
        ((TextView)findViewById(R.id.title_mid_tv)).setText("行情指数");
        fragments = new ArrayList<>();
        firstFragment = createFragment(0);
        secondFragment = createFragment(1);
        fragments.add(firstFragment);
        fragments.add(secondFragment);
        radioGroup = (RadioGroup) findViewById(R.id.recharge_radiogroup);
        radioGroup.setOnCheckedChangeListener(this);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        cursorIndicator = (CursorIndicator) findViewById(R.id.recharge_ci_cursor);
        viewPager.setAdapter(new PageViewFragmentAdapter(getSupportFragmentManager(), this, fragments));
        // With only two pages, a limit of 2 keeps the page that is off screen alive instead of
        // rebuilding its fragment on every swipe.
        viewPager.setOffscreenPageLimit(2);
        // The indicator is told there are 2 pages, matching the size of fragments.
        cursorIndicator.setupWithViewPager(viewPager, 2);
        viewPager.setOnPageChangeListener(new HangqingPageChangeListener(this));
    }

    /**
     * Each style names a pair of consecutive part ids, position 0 taking the first: 888 gives 1
     * and 2, 999 gives 3 and 4, 777 gives 5 and 6, 666 gives 7 and 8. A null, empty or unlisted
     * style returns null for both pages.
     */
    public HangqingBaseFragment createFragment(int position) {
        HangqingBaseFragment fragment = null;
        if(StringUtils.isNotEmpty(style) && style.equals("888")){
            fragment = new HangqingBaseFragment();
            fragment.setPartId((position + 1)+"");
        }else if(StringUtils.isNotEmpty(style) && style.equals("666")){
            fragment = new HangqingBaseFragment();
            fragment.setPartId((position + 7)+"");
        }else if(StringUtils.isNotEmpty(style) && style.equals("777")){
            fragment = new HangqingBaseFragment();
            fragment.setPartId((position + 5)+"");
        }else if(StringUtils.isNotEmpty(style) && style.equals("999")){
            fragment = new HangqingBaseFragment();
            fragment.setPartId((position + 3)+"");
        }

        return fragment;
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The two radio buttons map to pages 0 and 1 with animation; any other id leaves the pager
        // where it is.
        switch (checkedId) {
            case R.id.purchase_mycaigou:
                viewPager.setCurrentItem(0, true);
                break;
            case R.id.purchase_waitting:
                viewPager.setCurrentItem(1, true);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hangqing_view);
        initView();
        initTitleBar();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Fixed two-page adapter that only supplies page titles, for positions 0 and 1; any other
     * position gets a null title.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        protected MyPagerAdapter() {
            super(null);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return "相关行情";
            } else if (position == 1) {
                return "价格指数";
            }

            return null;
        }
    }
}
