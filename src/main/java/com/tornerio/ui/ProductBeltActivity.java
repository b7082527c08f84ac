/*
 * Shows the product belt market screen: a two-column grid of ads, industries and products, all
 * loaded from the product belt endpoint. On creation it starts a high-accuracy location request,
 * sets up the grid, and fetches the belt industry list unless a cached JSON file exists. The first
 * location callback triggers the index request. The public filter and sort methods reset paging
 * and rebuild the search URL from the shared filter fields, so every change starts again at page
 * 1.
 */
package com.tornerio.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.tornerio.adapter.ProductBeltAdapter;
import com.tornerio.bean.response.ProductAdResponse;
import com.tornerio.bean.response.ProductByMidIndustryResponse;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.jsoncache.JsonCache;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class ProductBeltActivity extends CommonBaseActivity implements AMapLocationListener{
    RecyclerView recyclerView;
    ProductBeltAdapter adapter;
    ArrayList<ProductAdResponse.TypesBean.AdsBean> ads=new ArrayList<>();
    ArrayList<ProductAdResponse.TypesBean.ChanyedaiBean> industryList=new ArrayList<>();
    /**
     * Emptied by searchProducts whenever a first page is requested after the adapter exists.
     */
    ArrayList<ProductByMidIndustryResponse.TypesEntity.ProductListEntity> productList=new ArrayList<>();
    RefreshLoadingDialog loadingDialog;
    AMapLocationClient locationClient;
    GridLayoutManager layoutManager;
    int pageIndex=1;
    int pageSize=10;
    /**
     * Filter values for the search URL. An empty value or 不限 leaves the matching parameter out.
     */
    private String chanYeDai="";
    private String sortType="zonghe";
    private String hangYe="";
    private String province="";

    /**
     * Set by loadProductIndex so that later location callbacks do not request the index again.
     */
    private boolean locationFetched;
    public AMapLocationClientOption locationOption = null;
    /**
     * Coordinates as strings, empty until a successful fix. searchProducts sends them as lot and
     * lat even when they are empty.
     */
    String  longitude = "";
    String  latitude  = "";

    private void loadIndustryData() {
        // The industry list is requested only when ProductBeltIndustry.json is not cached yet.
        boolean fileCache=JsonCache.fileExists("ProductBeltIndustry.json");
        if(!fileCache){
            String url=ApiUrls.productBeltUrl+"Method=GetChanYeDaiHangYe";
            HttpExecutor.getInstance().requestString(url,new ProductBeltIndustryCallback(this));
        }

    }

     /**
      * Example: sortType zonghe, no fix yet and page 1 give
      * ...Method=Search&SortType=zonghe&lot=&lat=&pageIndex=1. Filter values are URL-encoded as
      * UTF-8, while the sort type and coordinates are appended unencoded.
      */
     final void searchProducts() {
        StringBuilder sb=new StringBuilder(ApiUrls.productBeltUrl+"Method=Search&SortType="+sortType+"&lot="+longitude+"&lat="+latitude+"&pageIndex="+pageIndex);
        if(!TextUtils.isEmpty(chanYeDai)&&!"不限".equals(chanYeDai)){
            try {
                sb.append("&ChanYeDai=").append(URLEncoder.encode(chanYeDai, "UTF-8"));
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
        if(!TextUtils.isEmpty(hangYe)&&!"不限".equals(hangYe)){
            try {
                sb.append("&HangYe=").append(URLEncoder.encode(hangYe, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // A first-page search clears the old products at once, so stale items are not shown while
        // the request runs. The clear is skipped before the adapter exists.
        if(pageIndex==1&&adapter!=null){
            productList.clear();
            adapter.notifyDataSetChanged();
        }
        HttpExecutor.getInstance().requestString(sb.toString(),new ProductBeltListCallback(this));

    }

    private void initLocation() {

            //初始化定位
            locationClient = new AMapLocationClient(this);
            //初始化定位参数
            locationOption = new AMapLocationClientOption();
            //设置定位监听
            locationClient.setLocationListener(this);
            //设置定位模式为高精度模式
            locationOption.setLocationMode(com.amap.api.location.AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位间隔
            locationOption.setInterval(5000L);
            //设置定位参数
            locationClient.setLocationOption(locationOption);
        // Fixes are delivered to onLocationChanged at the 5-second interval until one succeeds.
        locationClient.startLocation();



    }

    private void initViews() {
        findViewById(R.id.title_left_iv).setOnClickListener(new ProductBeltBackClickListener(this));
        TextView titleText = (TextView)findViewById(R.id.title_mid_tv);
        titleText.setText("产业市场");

        loadingDialog = new RefreshLoadingDialog(this);

        recyclerView= (RecyclerView) findViewById(R.id.rv_product_belt);
        layoutManager=new GridLayoutManager(this,2);
        layoutManager.setSpanSizeLookup(new ProductBeltSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new ProductBeltScrollListener(this));

    }

    private void loadProductIndex() {
        // Marked before the request, so a location callback arriving meanwhile does not start a
        // second index request.
        locationFetched=true;
        loadingDialog.show();

        String url=ApiUrls.productBeltUrl+"Method=GetChanYeIndex";
        HttpExecutor.getInstance().requestString(url,new ProductBeltAdCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_belt);
        initLocation();
        initViews();
        loadIndustryData();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != locationClient) {
            locationClient.onDestroy();
        }
    }


    /**
     * Clears every filter, sets the sort back to zonghe, and reloads page 1.
     */
    public void resetFilters() {
        sortType="zonghe";
        pageIndex=1;
        chanYeDai="";
        hangYe="";
        province="";
        searchProducts();
    }
    public void setSortType(String sortType) {
        this.sortType =sortType;
        pageIndex=1;
        searchProducts();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // On a successful fix the coordinates are stored and the client is stopped and
            // released, so only one fix is used. On an error the client keeps running.
            if (amapLocation.getErrorCode() == 0) {
                latitude = amapLocation.getLatitude() + "";
                longitude = amapLocation.getLongitude() + "";

                if (locationClient != null) {
                    locationClient.stopLocation();
                    locationClient.unRegisterLocationListener(this);
                    locationClient.onDestroy();
                }
            }
        }
            // the product index is requested once, on the first location callback
            if(!locationFetched){
                loadProductIndex();
            }

    }

    /**
     * Keeps the province and sort type, and changes only the belt and industry.
     */
    public void filterByIndustry(String  belt,String industry) {
        this.chanYeDai =belt;
        hangYe=industry;
        pageIndex=1;
        searchProducts();
    }

    /**
     * Choosing a province drops the belt and industry filters but keeps the sort type.
     */
    public void filterByProvince(String  province) {
        this. province=province;
        pageIndex=1;
        chanYeDai="";
        hangYe="";

        searchProducts();
    }
}
