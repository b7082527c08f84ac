/*
 * Shows a paged list of purchase requests that can be narrowed by industry and by region. onCreate
 * inflates the layout, and initViews wires the click handlers and attaches the adapter to the
 * shared purchaseList. onResume and both filter setters reset to page 1 and call requestList,
 * while onLoadMore asks for the next page. Each request hands this activity to
 * PurchaseHallCallback, and the two filter popups are created on first use and then reused.
 * requestList folds whatever industry and city IDs are stored at that moment into the query.
 */
package com.tornerio.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tornerio.adapter.SimpleRecyclerAdapter;
import com.tornerio.bean.PublishCaiGouBean;
import com.tornerio.popup.AreaFilterPopup;
import com.tornerio.popup.CategoryFilterPopup;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.UserSession;
import com.tornerio.view.recycleview.OnLoadMoreListener;
import com.tornerio.view.recycleview.SoleRecyclerView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PurchaseHallActivity extends CommonBaseActivity implements View.OnClickListener,OnLoadMoreListener {

    private ImageView backButton;
    private LinearLayout industryLayout,regionLayout;

    private CategoryFilterPopup industryPopup;
    private AreaFilterPopup regionPopup;

    private TextView regionText,industryText;

    Context context = this;
    SoleRecyclerView recyclerView;

    /**
     * Backing list for the adapter, passed to it once when setupAdapter first runs.
     */
    List<PublishCaiGouBean.TypesBean.DataListBean> purchaseList = new ArrayList<>();
    SimpleRecyclerAdapter adapter;

    /**
     * 1-based page number: set to 1 on resume and whenever a filter is applied, and raised by one
     * in onLoadMore.
     */
    int pageIndex = 1;
    /**
     * Records the most recently applied filter: 1 after an industry choice, 2 after a region
     * choice.
     */
    private int filterMode = 0;
    private String provinceId;
    private String cityId;
    private String bigIndustryId;
    private String bigMidIndustryId;

    private void initViews() {

        backButton = (ImageView)findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);

        industryLayout = (LinearLayout)findViewById(R.id.industry_ll);
        industryLayout.setOnClickListener(this);

        regionLayout = (LinearLayout)findViewById(R.id.region_ll);
        regionLayout.setOnClickListener(this);

        regionText = (TextView)findViewById(R.id.region_tv);
        industryText = (TextView)findViewById(R.id.industry_tv);

        recyclerView = (SoleRecyclerView) findViewById(R.id.detail_purchase_hall_listview);
        recyclerView.setOnAdapterLoadingListener(this);
        setupAdapter();

    }

    /**
     * Builds the adapter only on the first call and attaches it to the list; every later call just
     * calls notifyDataSetChanged on that same adapter.
     */
    void setupAdapter() {
        if (adapter== null) {
            adapter = new PurchaseHallAdapter(this,this,R.layout.item_purchase_hall,purchaseList);
            recyclerView.setAdapter(adapter);

        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void requestList(){

        // The page size is fixed at 10, so pageIndex 2 asks for items 11 to 20. Values are joined
        // into the URL as plain text, without any encoding.
        String url = ApiUrls.PURCHASE_LIST_URL+"&pageIndex="+pageIndex+"&pageSize=10&BigIndustryId="+bigIndustryId+"&BigMidIndustryId="+bigMidIndustryId+"&BaoJiaCustomerId="+ UserSession.getInstance().userCustomerId+"&IsJieSu=0&CustomerId=&ProductKey=&ProvinceId=&SmallIndustryId=&CityId="+cityId;

        Log.e("huanglei", ">>>>>>getPublishCaiGouUrl:".concat(url));

        // The reply goes to PurchaseHallCallback, which holds a reference to this activity.
        HttpExecutor.getInstance().requestString(url,new PurchaseHallCallback(this));

    }

    @Override
    public void onLoadMore() {

        // The page number is raised before the request, so the first scroll past page 1 fetches
        // page 2.
        pageIndex ++;
        requestList();
    }

    @Override
    public void onScrolledFromTop(boolean isLoading) {

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
                //切换行业
            case R.id.industry_ll:
                // Created on first use and kept in the field, so later clicks reuse the same
                // popup.
                if (industryPopup==null){
                    industryPopup = new CategoryFilterPopup(this);
                }
                //使popview不被软键盘遮挡
                industryPopup.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
                //使输入框能输入字符
                industryPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                // Both popups drop down below regionLayout, not below the view that was clicked.
                industryPopup.showAsDropDown(regionLayout);
                industryPopup.setFocusable(true);
                industryPopup.setBackgroundDrawable(new BitmapDrawable());
                // Keeps the window fully opaque. The dismiss listener also gets this activity.
                this.setWindowAlpha(1.0F);
                industryPopup.setOnDismissListener(new PurchaseHallDismissListener(this));
                industryPopup.update();
                break;

            //切换地区
            case R.id.region_ll:
                if (regionPopup==null){
                    regionPopup = new AreaFilterPopup(this,"3");
                }
                //使popview不被软键盘遮挡
                regionPopup.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
                //使输入框能输入字符
                regionPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                regionPopup.showAsDropDown(regionLayout);
                regionPopup.setFocusable(true);
                regionPopup.setBackgroundDrawable(new BitmapDrawable());
                this.setWindowAlpha(1.0F);
                regionPopup.setOnDismissListener(new PurchaseHallDismissListener(this));
                regionPopup.update();
                break;
        }
    }

    /**
     * Reads the window attributes, changes only alpha, and writes them back; the new alpha takes
     * effect only through setAttributes.
     */
    public void setWindowAlpha(float alpha){

        WindowManager.LayoutParams params= this.getWindow().getAttributes();
        params.alpha=alpha;
        this.getWindow().setAttributes(params);
    }

    /**
     * Nothing happens unless a city is given, so a province alone is ignored. A city choice stores
     * both IDs, shows the city name and reloads from page 1.
     */
    public void setRegionFilter(String provinceId,String provinceName,String cityid,String cityName){
        if(StringUtils.isNotEmpty(cityid)){
            this.provinceId=provinceId;
            this.cityId=cityid;
            regionText.setText(cityName);
            filterMode=2;
            pageIndex=1;
            requestList();
        }
    }

    /**
     * Needs both the first and the second level IDs; the third level is accepted but not stored.
     * levelName becomes the label.
     */
    public void setIndustryFilter(String firstIndustry,String secondIndustry,String thirdIndustry,String levelName) {
        if (StringUtils.isNotEmpty(secondIndustry)&&StringUtils.isNotEmpty(firstIndustry)) {
            this.bigIndustryId =firstIndustry;
            this.bigMidIndustryId =secondIndustry;
            industryText.setText(levelName);
            filterMode = 1;
            pageIndex=1;
            requestList();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_hall);

        initViews();
    }

    /**
     * Runs after onCreate and on every return to the foreground, so the first load and each reload
     * always start again at page 1.
     */
    protected void onResume() {
        super.onResume();
        pageIndex=1;
        requestList();
    }
}
