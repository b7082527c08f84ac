/*
 * Shows the signed-in account's supply orders in a paged list and lets the user narrow them by
 * year and industry. onCreate builds the views, sends the first page request, and then fills
 * industryList from the application's cached industry categories. The filter popup is built from
 * yearList, industryList and the current yearFilter and industryName. applyFilter stores the
 * chosen values, resets pageIndex to 1 and requests again, while onLoadMore moves pageIndex
 * forward. requestOrders builds every request from these shared fields and hands the response to
 * SupplyOrderCallback.
 */
package com.tornerio.ui;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.bean.IndestryBean;
import com.tornerio.bean.SupplyBean;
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

/**
 * 我的供货
 */
public class ExihibitionSupplyOrderActivity extends  CommonBaseActivity
        implements View.OnClickListener, OnLoadMoreListener {

    private TextView titleView, filterButton;
    private ImageView backButton;


    /**
     * 筛选框
     */
    private IndustryFilterPopup filterPopup;
    /**
     * Year choices for the popup. The list stays empty until initYearList runs from the
     * date-filter click.
     */
    private ArrayList<String> yearList = new ArrayList<>();
    /**
     * Industry choices for the popup. loadIndustryFilter fills it once, with the "所有" entry first.
     */
    ArrayList<IndestryBean.TypesBean.DataListBean> industryList = new ArrayList<>();

    private ArrayList<NewProductIndexResponse.TypesBean.IndustryBean> industries = new ArrayList<>();

    private User currentUser;

    /**
     * Current filter state. yearFilter holds a popup label such as "2010年" or "全部", industryName
     * holds the shown industry label, and dataTypeId holds the industry id sent as dataType.
     */
    private String yearFilter = "", industryName, dataTypeId;
    private final int firstCode = 666,
            secondCode = 777,
            thirdCode = 888,
            fourthCode = 999,
            defaultValue = 0;
    RefreshLoadingDialog loadingDialog;


    /**
     * 列表
     */
    SoleRecyclerView exhibitionRecyclerview;
    /**
     * Backing list handed to SupplyOrderAdapter in initViews, which is the only place this class
     * assigns it.
     */
    ArrayList<SupplyBean.TypesBean.DataListBean> supplyList;
    SupplyOrderAdapter adapter;
    RelativeLayout emptyLayout;
    /**
     * Loadmore
     */
    int pageIndex = 1; // 当前页
    /**
     * onLoadMore sets this to true before it requests the next page.
     */
    boolean loadingMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exhibition_personal_order_layout);
        // initViews runs first so the adapter and empty layout exist. The first request then goes
        // out unfiltered (dataType 0, empty yearFilter, page 1), before the industry choices are
        // built.
        initViews();
        requestOrders();
        loadIndustryFilter();
    }

    /**
     * 初始化页面元素
     */
    private void initViews() {
        supplyList = new ArrayList<>();
        loadingDialog = new RefreshLoadingDialog(this);

        titleView = (TextView) findViewById(R.id.back_name);
        titleView.setText("我的供货");

        backButton = (ImageView) findViewById(R.id.imageView_back);
        backButton.setOnClickListener(this);

        emptyLayout = (RelativeLayout) findViewById(R.id.selling_empty_layout);
        emptyLayout.setVisibility(View.GONE);

        exhibitionRecyclerview = (SoleRecyclerView) findViewById(R.id.exhibition_recyclerview);
        adapter = new SupplyOrderAdapter(this, this, R.layout.item_purchase_order_layout, supplyList);
        exhibitionRecyclerview.setAdapter(adapter);
        // Registers this activity as the OnLoadMoreListener, so the list can call onLoadMore.
        exhibitionRecyclerview.setOnAdapterLoadingListener(this);

        filterButton = (TextView) findViewById(R.id.title_right_tv);
        filterButton.setText("筛选");
        filterButton.setOnClickListener(this);

    }

    /**
     * 加载供货列表
     */
    private void requestOrders() {

        // Drops the last character of the year label, so "2010年" is sent as "2010". An empty label
        // or "全部" sends an empty yearFilter.
        String timeFilter = (StringUtils.isNotEmpty(yearFilter) && !yearFilter.equals("全部")) ?
                yearFilter.substring(0, yearFilter.length() - 1) : "";
        currentUser = UserDBManager.getManager().getCurrentUser();

        // dataTypeId stays null until applyFilter receives an industry; until then the request
        // uses the id of the "所有" entry (0), matching the default industryName.
        String url = ApiUrls.newInterchangeUrl + "&dataType=" + (dataTypeId == null ? "0" : dataTypeId) + "&accountId=" + UserSession.getInstance().accountId
                + "&yearFilter=" + timeFilter
                + "&PageIndex=" + pageIndex + "&PageSize=10";
        Logger.info("msg", ">>>>>>>>>===" + url);
        // PageSize is fixed at 10, so each onLoadMore step asks for the next ten rows (pageIndex 3
        // covers rows 21 to 30). SupplyOrderCallback handles the response.
        HttpExecutor.getInstance().requestString(url, new SupplyOrderCallback(this));
    }

    /**
     * 初始化筛选条件（行业）
     */
    private void loadIndustryFilter() {
        // Reads the application's shared industry list by reference. Only entries with category
        // type 1 become filter choices.
        industries = MChatApplication.getInstance().industryList;
        ArrayList<IndestryBean.TypesBean.DataListBean> dataListBeen = new ArrayList<>();
        // The added "所有" entry with id 0 always comes first, and industryName starts on it so the
        // popup receives it as the initial industry.
        IndestryBean.TypesBean.DataListBean allIndustry = new IndestryBean.TypesBean.DataListBean();
        allIndustry.setId(0);
        allIndustry.setIndustryName("所有");
        industryName = "所有";
        dataListBeen.add(allIndustry);

        for (int i = 0; i < industries.size(); i++) {
            if (1 == industries.get(i).getCategoryType()) {
                IndestryBean.TypesBean.DataListBean dataListBean = new IndestryBean.TypesBean.DataListBean();
                dataListBean.setId(industries.get(i).getO2OBigCategroyId());
                dataListBean.setIndustryName(industries.get(i).getCategoryname());
                dataListBean.setCatogeryImg(industries.get(i).getCategoryimg());
                dataListBeen.add(dataListBean);
            }
        }
        // addAll appends, so calling this again would repeat every entry. Here it runs only from
        // onCreate.
        industryList.addAll(dataListBeen);
    }

    /**
     * 初始化筛选条件（日期）
     */
    private void initYearList() {
        // Rebuilt on every date-filter click. It gives "全部" followed by "2006年" through "2016年"
        // (2005 + i for i = 1 to 11).
        yearList = new ArrayList<>();

        for (int i = 0; i < 12; i++) {
            if (i == 0) {
                yearList.add("全部");
            } else {
                int _year = 2005 + i;
                yearList.add(_year + "年");
            }
        }
    }

    @Override
    public void onLoadMore() {
        // pageIndex moves forward before requestOrders, so the request fetches the next page (1
        // becomes 2 on the first scroll to the end).
        loadingMore = true;
        pageIndex += 1;
        requestOrders();
    }

    /**
     * 应用筛选
     *
     * @param year
     * @param dataListBean
     */
    public void applyFilter(String year, IndestryBean.TypesBean.DataListBean dataListBean) {
        // The previous choice stays in place when year is empty or when StringUtils.isNotEmpty
        // judges dataListBean empty. This lets one filter change without clearing the other.
        if (StringUtils.isNotEmpty(year)) {
            yearFilter = year;
        }
        if (StringUtils.isNotEmpty(dataListBean)) {
            industryName = dataListBean.getIndustryName();
            // The numeric id becomes a string so requestOrders can append it as dataType.
            dataTypeId = dataListBean.getId() + "";
        }
        // Any filter change restarts at page 1.
        pageIndex = 1;
        requestOrders();
    }

    @Override
    public void onScrolledFromTop(boolean isNoneMore) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_back:
                finish();
                break;
            // Date-filter click: rebuilds the year list and creates the popup in mode "1".
            case R.id.top_month_layout:     // 日期筛选
                initYearList();
                filterPopup = new IndustryFilterPopup(this, yearList, industryList,
                        yearFilter, industryName, "1");
                filterPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
                filterPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                filterPopup.update();
                // Resets the recycler view's previous total to 0 before the filtered query's
                // results arrive.
                exhibitionRecyclerview.setPreviousTotal(0);
                break;
            case R.id.title_right_tv:
                // Filter button: builds the popup in mode "0" with the current choices and anchors
                // it below filterButton.
                filterPopup = new IndustryFilterPopup(this, yearList, industryList,
                        yearFilter, industryName, "0");
                filterPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
                filterPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                filterPopup.showAsDropDown(filterButton);
                filterPopup.update();
                exhibitionRecyclerview.setPreviousTotal(0);
                break;
        }
    }

}
