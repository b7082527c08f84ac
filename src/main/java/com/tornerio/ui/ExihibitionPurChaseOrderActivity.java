/*
 * Shows the current account's purchase orders in a SoleRecyclerView that loads further pages as
 * the user scrolls, filtered by industry. onCreate builds the views and adapter, requests page 1,
 * then builds the industry choices from the application-wide category list. loadOrders reads
 * dataType, selectedMonth and pageIndex. onLoadMore advances the page, while applyFilter, the
 * public entry for a new industry choice, restarts at page 1. Replies go to PurchaseOrderCallback,
 * which receives this activity.
 */
package com.tornerio.ui;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.bean.IndestryBean;
import com.tornerio.bean.PurchaseBean;
import com.tornerio.bean.response.NewProductIndexResponse;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.popup.IndustryFilterPopup;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.tornerio.view.recycleview.OnLoadMoreListener;
import com.tornerio.view.recycleview.SoleRecyclerView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.User;
import com.galvanix.ichat.db.UserDBManager;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;

public class ExihibitionPurChaseOrderActivity extends CommonBaseActivity implements View.OnClickListener,OnLoadMoreListener {

    private TextView titleText;

    private ImageView backImage;

    SoleRecyclerView recyclerView;

    RelativeLayout emptyLayout;

    private TextView filterText;


    private IndustryFilterPopup filterPopup;

    RefreshLoadingDialog loadingDialog;
    boolean loadingMore;

    ArrayList<PurchaseBean.TypesBean.DataListBean> purchases;

    /**
     * Selected industry id, sent as dataType; "0" matches the "所有" entry with id 0.
     */
    private String dataType = "0";

    private String industryName;

    /**
     * "所有" first, then each type-1 category; loadIndustryCategories appends to it.
     */
    ArrayList<IndestryBean.TypesBean.DataListBean> industryList = new ArrayList<IndestryBean.TypesBean.DataListBean>();


    private ArrayList<NewProductIndexResponse.TypesBean.IndustryBean> industryCategories =
            new ArrayList<NewProductIndexResponse.TypesBean.IndustryBean>();

    private ArrayList<String> monthList = new ArrayList<String>();

    PurchaseOrderAdapter orderAdapter;
    private User currentUser;

    int pageIndex = 1;

    /**
     * Only read by loadOrders and passed to the popup; applyFilter does not change it, so the
     * request's yearFilter stays empty here.
     */
    private String selectedMonth = "";

    private final int codeRequestLoad = 666;
    private final int codeRequestRefresh = 777;
    private final int codeRequestMore = 888;
    private final int codeRequestFilter = 999;
    private final int codeNone = 0;

    /**
     * Builds popup entries from the shared category list: "所有" with id 0, then every category of
     * type 1, using its O2OBigCategroyId as id. Entries are appended, so a second call would
     * duplicate them.
     */
    private void loadIndustryCategories() {


        this.industryCategories = MChatApplication.getInstance().industryList;

        ArrayList<IndestryBean.TypesBean.DataListBean> items = new ArrayList<>();
        IndestryBean.TypesBean.DataListBean industryAll = new IndestryBean.TypesBean.DataListBean();
        industryAll.setId(0);
        industryAll.setIndustryName("所有");
        items.add(industryAll);

        for (int i = 0; i < this.industryCategories.size(); i ++) {
            if (1 == this.industryCategories.get(i).getCategoryType()) {
                IndestryBean.TypesBean.DataListBean industry = new IndestryBean.TypesBean.DataListBean();
                industry.setId(this.industryCategories.get(i).getO2OBigCategroyId());
                industry.setIndustryName(this.industryCategories.get(i).getCategoryname());
                industry.setCatogeryImg(this.industryCategories.get(i).getCategoryimg());
                items.add(industry);
            }
        }
        this.industryList.addAll(items);
    }

    private void loadOrders() {
        String yearFilter = "";
        // A year such as "2010年" loses its trailing character to give yearFilter=2010; empty or
        // "全部" sends none.
        if (StringUtils.isNotEmpty(this.selectedMonth)) {
            if (!this.selectedMonth.equals("全部")) {

                    // 目前只到年
                    yearFilter =  this.selectedMonth.substring(0, selectedMonth.length() - 1);
                }

        }

        String accountId = this.dataType;
        currentUser = UserDBManager.getManager().getCurrentUser();
        //参数为accountId、pageIndex、pageSize、YearFilter=2015&dataType=
        String url = ApiUrls.purchaseListUrl + "&dataType=" + accountId + "&accountId=" + UserSession.getInstance().accountId + "&yearFilter=" + yearFilter + "&PageIndex=" + String.valueOf(this.pageIndex) + "&PageSize=" + "10";

        Logger.info("msg",">>>>>>>>>===" + url);
        HttpExecutor.getInstance().requestString(url, new PurchaseOrderCallback(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exhibition_personal_order_layout);
        initViews();
        loadOrders();
        loadIndustryCategories();
    }

    private void initViews() {
        this.purchases = new ArrayList<>();

        loadingDialog = new RefreshLoadingDialog(this);

        titleText = (TextView) findViewById(R.id.back_name);
        titleText.setText("我的采购");

        // Matches the "所有" entry that the default dataType "0" selects.
        this.industryName = "所有";

        backImage = (ImageView) findViewById(R.id.imageView_back);
        backImage.setOnClickListener(this);

        emptyLayout = (RelativeLayout) findViewById(R.id.selling_empty_layout);
        emptyLayout.setVisibility(View.GONE);

        // 通用列表视图..
        recyclerView = (SoleRecyclerView) findViewById(R.id.exhibition_recyclerview);
        this.orderAdapter = new PurchaseOrderAdapter(this, this, R.layout.item_purchase_order_layout, this.purchases);
        this.recyclerView.setAdapter(this.orderAdapter);
        this.recyclerView.setOnAdapterLoadingListener(this);

        filterText = (TextView) findViewById(R.id.title_right_tv);
        filterText.setText("筛选");
        filterText.setOnClickListener(this);
    }

    /**
     * Requests the next page with unchanged filters; loadingMore marks the request as a load-more.
     */
    @Override
    public void onLoadMore() {
        this.loadingMore = true;
        pageIndex++;
        loadOrders();
    }

    @Override
    public void onScrolledFromTop(boolean isLoading) {

    }

    /**
     * Only the industry is taken and month is ignored. A null or empty industry keeps the previous
     * one, and paging restarts at 1 either way.
     */
    public void applyFilter(String month, IndestryBean.TypesBean.DataListBean industry) {
        if (StringUtils.isNotEmpty(industry)) {
            this.industryName = industry.getIndustryName();
            this.dataType = "" + industry.getId();
        }
        this.pageIndex = 1;
        this.loadOrders();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageView_back:
                this.finish();
                break;

            // Opens the industry popup in mode "0" under the filter button, and clears the
            // recycler's previous total before results for a new filter arrive.
            case R.id.title_right_tv:
                filterPopup = new IndustryFilterPopup(this, this.monthList, this.industryList, this.selectedMonth,this.industryName,"0");
                filterPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
                filterPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                filterPopup.showAsDropDown(filterText);
                filterPopup.update();
                recyclerView.setPreviousTotal(0);
                break;


        }
    }
}
