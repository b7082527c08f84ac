/*
 * Shows the current account's delegated orders in a SoleRecyclerView that loads further pages as
 * the user scrolls, filtered by industry and, through a year list, by year. onCreate builds the
 * views and adapter, requests page 1, then builds the industry choices from the application-wide
 * category list. loadOrders always reads dataType, selectedMonth and pageIndex, so onLoadMore and
 * applyFilter set these before calling it. DelegateOrderCallback receives this activity to handle
 * each reply. The filter button opens an IndustryFilterPopup, and applyFilter is the public entry
 * that stores a new choice and restarts at page 1.
 */
package com.tornerio.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.bean.DelegateBean;
import com.tornerio.bean.IndestryBean;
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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExihibitionDelegateOrderActivity extends CommonBaseActivity implements View.OnClickListener,OnLoadMoreListener {

    private TextView titleText;

    private ImageView backImage;

    SoleRecyclerView recyclerView;

    RelativeLayout emptyLayout;

    private TextView filterText;


    private IndustryFilterPopup filterPopup;

    RefreshLoadingDialog loadingDialog;
    /**
     * Set by onLoadMore before a next-page request.
     */
    boolean loadingMore;

    ArrayList<DelegateBean.TypesBean.DataListBean> orders;

    /**
     * Selected industry id, sent as dataType; "0" matches the "所有" entry added with id 0.
     */
    private String dataType = "0";

    private String industryName;

    /**
     * Popup choices: "所有" first, then each category of type 1 except "电子".
     */
    ArrayList<IndestryBean.TypesBean.DataListBean> industryList = new ArrayList<IndestryBean.TypesBean.DataListBean>();


    private ArrayList<NewProductIndexResponse.TypesBean.IndustryBean> industryCategories =
            new ArrayList<NewProductIndexResponse.TypesBean.IndustryBean>();

    private ArrayList<String> monthList = new ArrayList<String>();

    DelegateOrderAdapter orderAdapter;
    private User currentUser;

    int pageIndex = 1;

    /**
     * Year choice such as "2010年"; empty or "全部" sends no year filter.
     */
    private String selectedMonth = "";

    private final int codeRequestLoad = 666;
    private final int codeRequestRefresh = 777;
    private final int codeRequestMore = 888;
    private final int codeRequestFilter = 999;
    private final int codeNone = 0;

    private ExecutorService executor;

    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Converts the shared categories into popup entries. It adds the "所有" entry with id 0, then
     * each category whose type is 1 except the one named "电子", using its O2OBigCategroyId as id.
     * Entries are appended, so a second call would list each category twice.
     */
    private void loadIndustryCategories() {


        this.industryCategories = MChatApplication.getInstance().industryList;

        ArrayList<IndestryBean.TypesBean.DataListBean> items = new ArrayList<>();
        IndestryBean.TypesBean.DataListBean industryAll = new IndestryBean.TypesBean.DataListBean();
        industryAll.setId(0);
        industryAll.setIndustryName("所有");
        this.industryName = "所有";
        items.add(industryAll);

        for (int i = 0; i < this.industryCategories.size(); i ++) {
            if (1 == this.industryCategories.get(i).getCategoryType()) {
                IndestryBean.TypesBean.DataListBean industry = new IndestryBean.TypesBean.DataListBean();
                if (!"电子".equals(this.industryCategories.get(i).getCategoryname())) {
                    industry.setId(this.industryCategories.get(i).getO2OBigCategroyId());
                    industry.setIndustryName(this.industryCategories.get(i).getCategoryname());
                    industry.setCatogeryImg(this.industryCategories.get(i).getCategoryimg());
                    items.add(industry);
                }

            }
        }
        this.industryList.addAll(items);
    }

    private void loadOrders() {
        String yearFilter = "";
        if (StringUtils.isNotEmpty(this.selectedMonth)) {
            if (!this.selectedMonth.equals("全部")) {

                // 去掉末尾的“年”
                yearFilter =  this.selectedMonth.substring(0, selectedMonth.length() - 1);


            }
        }

        String accountId = this.dataType;
        currentUser = UserDBManager.getManager().getCurrentUser();
        //“参数为accountId、pageIndex、pageSize、YearFilter=2015&dataType=”，
        String url = ApiUrls.delegateListUrl + "&dataType=" + accountId + "&accountId=" + UserSession.getInstance().accountId + "&yearFilter=" + yearFilter + "&PageIndex=" + String.valueOf(this.pageIndex) + "&PageSize=" + "10";
        Logger.info("msg callback",">>>>>>>>>===" + url);
        HttpExecutor.getInstance().requestString(url, new DelegateOrderCallback(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exhibition_personal_order_layout);
        executor = Executors.newFixedThreadPool(3);
        initViews();
        loadOrders();
        loadIndustryCategories();
    }

    private void initViews() {
        this.orders = new ArrayList<>();

        loadingDialog = new RefreshLoadingDialog(this);

        titleText = (TextView) findViewById(R.id.back_name);
        titleText.setText("我的委托");

        backImage = (ImageView) findViewById(R.id.imageView_back);
        backImage.setOnClickListener(this);

        emptyLayout = (RelativeLayout) findViewById(R.id.selling_empty_layout);
        emptyLayout.setVisibility(View.GONE);

        // 通用列表视图..
        recyclerView = (SoleRecyclerView) findViewById(R.id.exhibition_recyclerview);
        this.orderAdapter = new DelegateOrderAdapter(this,this,R.layout.item_delegate_order_layout,this.orders);
        this.recyclerView.setAdapter(this.orderAdapter);
        this.recyclerView.setOnAdapterLoadingListener(this);

        filterText = (TextView) findViewById(R.id.title_right_tv);
        filterText.setText("筛选");
        filterText.setOnClickListener(this);
    }

    /**
     * Builds 12 entries: "全部" at position 0, then i + 2005 for i from 1 to 11, that is "2006年"
     * through "2016年".
     */
    private void initMonthList() {
        this.monthList = new ArrayList<String>();
        for (int i = 0; i < 12; i++) {
            if (i == 0) {
                this.monthList.add("全部");
            } else {
                this.monthList.add((i + 2005) + "年");
            }
        }
    }

    /**
     * The next page uses the same filters; loadingMore marks the request as a load-more.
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
     * Stores whichever of month and industry is given, keeping the earlier value for a null or
     * empty argument, then reloads from page 1. The industry id becomes dataType.
     */
    public void applyFilter(String month, IndestryBean.TypesBean.DataListBean industry) {
        if (StringUtils.isNotEmpty(month)) {
            this.selectedMonth = month;
        }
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


            case R.id.title_right_tv:
                filterPopup = new IndustryFilterPopup(this, this.monthList, this.industryList, this.selectedMonth,this.industryName,"0");
                filterPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
                filterPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                filterPopup.showAsDropDown(filterText);
                filterPopup.update();
                // Clears the recycler's previous total before results for a new filter arrive.
                recyclerView.setPreviousTotal(0);
                break;

            case R.id.top_month_layout:

                // Rebuilds the year list before creating a mode "1" popup.
                initMonthList();
                filterPopup = new IndustryFilterPopup(this, this.monthList, this.industryList, this.selectedMonth, this.industryName,"1");
                filterPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
                filterPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                filterPopup.update();
                recyclerView.setPreviousTotal(0);
                break;


        }
    }
}
