/*
 * Lists the products of one belt industry in a two-column grid with paging, sort and filter
 * controls. The launching intent supplies coordinates, province, belt and industry, which seed
 * both the filter bar and the search URL. loadProducts builds the search request from those fields
 * and the current page. The recycler view's load-more callback advances the page, while sort and
 * filter changes reset it to 1. An inflatable empty layout is shown by showEmptyView and hidden
 * when a first page replaces existing results.
 */
package com.tornerio.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.adapter.SimpleRecyclerAdapter;
import com.tornerio.bean.response.ProductByMidIndustryResponse;
import com.tornerio.popup.ProductBeltPopup;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.view.recycleview.OnLoadMoreListener;
import com.tornerio.view.recycleview.SoleRecyclerView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class ProductBeltDetailActivity extends CommonBaseActivity implements OnLoadMoreListener {

    SoleRecyclerView recyclerView;
    SimpleRecyclerAdapter adapter;
    ArrayList<ProductByMidIndustryResponse.TypesEntity.ProductListEntity> products=new ArrayList<>();
     GridLayoutManager layoutManager;
     RelativeLayout filterLayout;

    ProductBeltPopup dialog;
    CheckBox priceCheck;
    /**
     * Next page to request. onLoadMore increments it before loading, and each sort or filter
     * change sets it back to 1.
     */
    int pageIndex=1;
    private int pageSize=10;
    private RelativeLayout allTypeLayout;
    private RelativeLayout priceLayout;
    private RelativeLayout provinceLayout;
    String belt="";
    private String sortType="zonghe";
    String industry="";
    String province="";
    private String longitude="";
    private String latitude="";
    private CheckBox provinceCheck;
    private View emptyView;
    private ViewStub emptyViewStub;
    private TextView emptyTitleText;
    private TextView emptySubText;
    /**
     * True until the stub is inflated. A ViewStub can be inflated only once, so later calls change
     * its visibility instead.
     */
    private boolean emptyViewPending=true;
    Activity activity;

    Context context = this;
    TextView allTypeText;
    TextView priceText;
    TextView provinceText;
    TextView filterText;
    CheckBox filterCheck;

    private void initViews() {
        activity = this;
        findViewById(R.id.title_left_iv).setOnClickListener(new ProductBeltDetailBackClickListener(this));
        Intent intent=getIntent();

        // A missing extra leaves its field null. TextUtils.isEmpty treats null as empty, so a
        // missing province, belt or industry is neither highlighted nor sent as a filter.
        longitude = intent.getStringExtra("lot");
        latitude = intent.getStringExtra("lat");
        province=intent.getStringExtra("province");
        belt=intent.getStringExtra("belt");
        industry =intent.getStringExtra("industry");
        TextView  titleText = (TextView)findViewById(R.id.title_mid_tv);
        titleText.setText(industry);

        recyclerView= (SoleRecyclerView) findViewById(R.id.rv_product_belt);
        layoutManager=new GridLayoutManager(this,2);
        recyclerView.setLayoutManager(layoutManager);
        emptyViewStub = (ViewStub) findViewById(R.id.custom_empty_layout);
        // The recycler view calls this activity's onLoadMore through the listener registered just
        // below.
        adapter = new ProductBeltDetailAdapter(this,this,R.layout.item_product_gridview_page,products);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnAdapterLoadingListener(this);



        allTypeLayout = (RelativeLayout)findViewById(R.id.rl_all_type);
        priceLayout = (RelativeLayout)findViewById(R.id.rl_price);
        provinceLayout = (RelativeLayout)findViewById(R.id.rl_province);
        filterLayout = (RelativeLayout)findViewById(R.id.rl_filter);

        allTypeText = (TextView) findViewById(R.id.tv_all_type);
        priceText = (TextView)findViewById(R.id.tv_price);
        provinceText = (TextView)findViewById(R.id.tv_province);
        filterText = (TextView)findViewById(R.id.tv_filter);
        priceCheck = (CheckBox)findViewById(R.id.cb_price);
        provinceCheck = (CheckBox)findViewById(R.id.cb_province);
        filterCheck = (CheckBox)findViewById(R.id.cb_filter);


        // A province from the intent is shown in the focus colour. A belt marks the filter control
        // as active, with its checkbox checked and visible.
        if(!TextUtils.isEmpty(province)){
            provinceText.setTextColor(getResources().getColor(R.color.main_tab_bottom_color_focus));
            provinceText.setText(province);
        }
        if(!TextUtils.isEmpty(belt)){
            filterText.setTextColor(getResources().getColor(R.color.main_tab_bottom_color_focus));
            filterCheck.setChecked(true);
            filterCheck.setVisibility(View.VISIBLE);

        }

        allTypeLayout.setOnClickListener(new DefaultSortClickListener(this));
        priceLayout.setOnClickListener(new PriceSortClickListener(this));
        provinceLayout.setOnClickListener(new FilterClickListener(this));
        filterLayout.setOnClickListener(new AreaClickListener(this));

    }

    final void loadProducts() {
        // Same URL rules as the belt overview screen: empty or 不限 filters are left out, and filter
        // values are UTF-8 encoded while the sort and coordinates are not. Example: page 2 with
        // sort zonghe and a belt set gives ...&pageIndex=2&ChanYeDai= followed by the encoded
        // belt.
        StringBuilder sb=new StringBuilder(ApiUrls.productBeltUrl+"Method=Search&SortType="+sortType+"&lot="+longitude+"&lat="+latitude+"&pageIndex="+pageIndex);
        if(!TextUtils.isEmpty(belt)&&!"不限".equals(belt)){
            try {
                sb.append("&ChanYeDai=").append(URLEncoder.encode(belt, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        if(!TextUtils.isEmpty(province)&&!"不限".equals(province)){
            try {
                sb.append("&ShengFen=").append(URLEncoder.encode(province, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        if(!TextUtils.isEmpty(industry)&&!"不限".equals(industry)){
            try {
                sb.append("&HangYe=").append(URLEncoder.encode(industry, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // a fresh first page clears the old results and scrolls back to the top
        if(pageIndex==1&&products.size()>0){
            // After inflation, setting visibility on the stub applies to the inflated empty view,
            // so this hides it. Before inflation it affects only the stub.
            emptyViewStub.setVisibility(View.GONE);
            products.clear();
            layoutManager.scrollToPosition(0);
            // The recycler view's previous total is reset to 0 together with the list.
            recyclerView.setPreviousTotal(0);
            adapter.notifyDataSetChanged();
        }
        HttpExecutor.getInstance().requestString(sb.toString(),new ProductBeltDetailListCallback(this));

    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        loadProducts();
    }

    @Override
    public void onScrolledFromTop(boolean isLoadingCompleted) {

    }

    public void setSortType(String sortType) {
        this.sortType =sortType;
        pageIndex=1;
        loadProducts();
    }

    public void filterByIndustry(String  belt,String industry) {
        this.belt =belt;
        this.industry =industry;
        pageIndex=1;
        loadProducts();
    }

    /**
     * Resets only the sort and page. The belt, industry and province filters stay as they are,
     * unlike the overview screen's reset.
     */
    public void resetFilters() {
        sortType="zonghe";
        pageIndex=1;
        loadProducts();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_belt_detail);
        initViews();
        loadProducts();
    }

    public void showEmptyView() {
        // The first call inflates the stub and keeps the inflated view, and later calls show it
        // again through the stub. If the stub is null, nothing is inflated and no texts are set.
        // Otherwise the fixed title is set each time and the second line is hidden.
        if(emptyViewPending){
            if (emptyViewStub != null) {
                emptyView = emptyViewStub.inflate();
                emptyViewPending = false;
            }
        }else{
            emptyViewStub.setVisibility(View.VISIBLE);
        }
        if(emptyView!=null){
            emptyTitleText = (TextView) emptyView.findViewById(R.id.custom_empty_tv1);
            emptyTitleText.setText("暂无相关产品");
            emptySubText = (TextView) emptyView.findViewById(R.id.custom_empty_tv2);
            emptySubText.setVisibility(View.GONE);
        }
    }


}
