/*
 * Shows an electronics industry home screen: a banner pager with dot indicators, a category grid
 * and buttons leading to product, brand, application, programme, purchase, supply and search
 * screens. onCreate shows a loading dialog, binds the views and starts two requests whose listener
 * classes receive this activity. refreshBanner and bindTypeGrid are package-visible and rebuild
 * the banner and grid from adList and dataList. onResume and onPause mark the start and end of the
 * page for analytics.
 */
package com.tornerio.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.ElectronicsBannerBean.TypesBean.AdDataBean;
import com.tornerio.bean.ElectronicsBean;
import com.tornerio.bean.ElectronicsBean.TypesBean.DataListBean;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.view.MyTextView;
import com.tornerio.view.MyViewPager;
import com.tornerio.view.NoScrollGridView;
import com.tornerio.view.TitleAnimScrollView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 电子工业页面
 */
public class ElectronicsActivity extends CommonBaseActivity implements View.OnClickListener {
    MyViewPager bannerPager;
    private LinearLayout indicatorContainer;
    private LinearLayout productLayout, brandLayout, applyLayout, programmeLayout;
    private TextView searchText;
    private TextView purchaseText, supplyText;
    private MyTextView titleText;
    private NoScrollGridView typeGrid;
    //滚动控制
    private TitleAnimScrollView scrollView;
    private ImageView backImage;

    /**
     * Static, so a single instance is shared by every instance of this activity.
     */
    public static ElectronicsBean electronicsData = new ElectronicsBean();

    /**
     * One dot per ad, rebuilt by buildIndicators; selectIndicator reads it, so that method must
     * run first.
     */
    private ImageView[] pageIndicators;
    RefreshLoadingDialog loadingDialog;

    private ElectronicsBannerPagerAdapter bannerAdapter;
    private SimpleListAdapter typeAdapter;
    Context context = this;

    //pager
    private ElectronicsBannerAutoScroller bannerRefresher;

    /**
     * bindTypeGrid hands dataList to the adapter only when creating it; later calls only notify
     * the existing adapter.
     */
    List<AdDataBean> adList = new ArrayList<>();
    List<DataListBean> dataList = new ArrayList<>();

    /**
     * The banner and category requests run independently, so either listener may be called first.
     */
    private void loadData() {
        String url = ApiUrls.electronicsBannerUrl;
        HttpExecutor.getInstance().requestString(url, new ElectronicsBannerLoadListener(this));

        String url1 = ApiUrls.ELECTRONICS_CATEGORY_URL;
        HttpExecutor.getInstance().requestString(url1, new ElectronicsListLoadListener(this));
    }

    /**
     * Marks dot i with icon_221 and all others with icon_222. If i is outside the array, no index
     * matches, so every dot shows icon_222.
     */
    final void selectIndicator(int i) {
        for (int j = 0; j < pageIndicators.length; j++) {
            if (i != j) {
                pageIndicators[j].setBackgroundResource(R.drawable.icon_222);
            } else {
                pageIndicators[i].setBackgroundResource(R.drawable.icon_221);
            }
        }

    }

    public static String parentCategoryKey = "parentCategoryId";

    /**
     * The first call creates the adapter with dataList. Later calls scroll the grid back to the
     * first item and notify the existing adapter.
     */
    final void bindTypeGrid() {
        if (typeAdapter == null) {
            typeAdapter = new ElectronicsCategoryAdapter(this, context, R.layout.item_gv_electronics, dataList);
            typeGrid.setAdapter(typeAdapter);
        } else {
            typeGrid.setSelection(0);
            typeAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Focus is moved to the grid after the title took it in onCreate.
     */
    private void bindListeners() {
        bannerPager.setOnPageChangeListener(new ElectronicsBannerPageChangeListener(this));
        typeGrid.setFocusable(true);
        typeGrid.setFocusableInTouchMode(true);
        typeGrid.requestFocus();
        typeGrid.setOnItemClickListener(new ElectronicsCategoryItemClickListener(this));
    }


    /////////////////////////////////////////////////////////////////////////////
    //banner
    final void refreshBanner() {
        setupPager();
        buildIndicators();
        selectIndicator(0);
        bannerRefresher.start();
    }

    /**
     * Creates the auto-scroller and pager adapter only once; repeat calls just notify the existing
     * adapter.
     */
    private void setupPager() {
        if (bannerRefresher == null) {
            bannerRefresher = new ElectronicsBannerAutoScroller(this);
        }

        if (bannerAdapter == null) {
            bannerAdapter = new ElectronicsBannerPagerAdapter(this);
            bannerPager.setAdapter(bannerAdapter);
        } else {
            bannerAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Each dot is 12 dp square with a 5 dp left margin, and the first starts as selected. Dots are
     * added to the container only when there are at least two ads. With one ad, the array has an
     * entry but nothing is shown; with none, the array is empty.
     */
    private void buildIndicators() {
        indicatorContainer.removeAllViews();

        pageIndicators = new ImageView[adList.size()];
        for (int i = 0; i < adList.size(); i++) {
            ImageView imageView = new ImageView(context);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppHelper.dipToPx(this, 12), AppHelper.dipToPx(this, 12));
            params.leftMargin = AppHelper.dipToPx(this, 5);
            pageIndicators[i] = imageView;
            if (i == 0) {
                pageIndicators[i].setBackgroundResource(R.drawable.icon_221);
            } else {
                pageIndicators[i].setBackgroundResource(R.drawable.icon_222);
            }
            if (adList.size() > 1)
                indicatorContainer.addView(pageIndicators[i], params);
        }
    }


    /**
     * Every button except back is gated by AppHelper.isClickAllowed. Purchase and supply open the
     * same activity and differ only by "formStr" "1" or "2", and search passes the int 3 as
     * "from".
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.cp_ll:
                if (AppHelper.isClickAllowed()) {
                    intent.setClass(context, DianziProductActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.pp_ll:
                if (AppHelper.isClickAllowed()) {
                    intent.setClass(context, InternetPlusBrandActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.yy_ll:
                if (AppHelper.isClickAllowed()) {
                    intent.setClass(context, ElectronicsApplyActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.fa_ll:
                if (AppHelper.isClickAllowed()) {
                    intent.setClass(context, ElectronicsProgrammeActivtity.class);
                    startActivity(intent);
                }

                break;
            case R.id.caigou_tv:
                if (AppHelper.isClickAllowed()) {
                    intent.setClass(context, ElectronicsCaiGouOrGongHuoActivity.class);
                    intent.putExtra("formStr", "1");
                    startActivity(intent);
                }

                break;
            case R.id.gonghuo_tv:
                if (AppHelper.isClickAllowed()) {
                    intent.setClass(context, ElectronicsCaiGouOrGongHuoActivity.class);
                    intent.putExtra("formStr", "2");
                    startActivity(intent);
                }

                break;
            case R.id.tv_search:
                if (AppHelper.isClickAllowed()) {
                    intent.setClass(context, SearchByKeyWords.class);
                    intent.putExtra("from", 3);
                    startActivity(intent);
                }

                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electronics);
        // The loading dialog is shown before any request is sent.
        loadingDialog = new RefreshLoadingDialog(context);
        loadingDialog.show();
        //动画
        scrollView = (TitleAnimScrollView) this.findViewById(R.id.sv_electronics_industry);
        // Scrolls down 20 px at start and gives the scroll view the title bar to animate as the
        // page scrolls.
        scrollView.smoothScrollTo(0, 20);
        View topic = findViewById(R.id.electronics_title);
        scrollView.setBgView(topic);

        // The title takes focus first; bindListeners later moves focus to the grid.
        titleText = (MyTextView) findViewById(R.id.title_mid_tv);
        titleText.setFocusable(true);
        titleText.setFocusableInTouchMode(true);
        titleText.requestFocus();
        titleText.setText(getIntent().getStringExtra("name"));

        bannerPager = (MyViewPager) findViewById(R.id.vp_main);
        indicatorContainer = (LinearLayout) findViewById(R.id.ll_container);
        productLayout = (LinearLayout) findViewById(R.id.cp_ll);
        brandLayout = (LinearLayout) findViewById(R.id.pp_ll);
        applyLayout = (LinearLayout) findViewById(R.id.yy_ll);
        programmeLayout = (LinearLayout) findViewById(R.id.fa_ll);
        searchText = (TextView) findViewById(R.id.tv_search);
        purchaseText = (TextView) findViewById(R.id.caigou_tv);
        supplyText = (TextView) findViewById(R.id.gonghuo_tv);
        backImage = (ImageView) findViewById(R.id.iv_back);

        productLayout.setOnClickListener(this);
        brandLayout.setOnClickListener(this);
        applyLayout.setOnClickListener(this);
        programmeLayout.setOnClickListener(this);
        searchText.setOnClickListener(this);
        purchaseText.setOnClickListener(this);
        supplyText.setOnClickListener(this);
        backImage.setOnClickListener(this);
        typeGrid = (NoScrollGridView) findViewById(R.id.gv_electronics_industry);

        // Requests are queued before the pager and grid listeners are attached.
        loadData();
        bindListeners();

    }


    /**
     * Ends the analytics page record that onResume started.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ElectronicsActivity");

    }


    /**
     * Starts the analytics page record under the same name used in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ElectronicsActivity");

    }
}
