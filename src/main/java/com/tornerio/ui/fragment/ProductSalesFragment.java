/*
 * Shows a page-by-page list of products for a keyword search, sorted by sortType and tied to a
 * longitude, latitude and the current user. searchType 1 searches within a mid-industry and
 * searchType 2 searches across all products. newInstance packs the search into arguments, and
 * onCreate unpacks them and sends the first request before any view exists. Later pages come from
 * onLoadMore, while setKeyword restarts at page 1. loadProducts builds the query URL and skips it
 * when it equals lastUrl, and ProductSalesCallback receives this fragment. setRefreshing binds the
 * shared products list to a fresh adapter in list or two-column grid form.
 */
package com.tornerio.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.adapter.ProductListAdapter;
import com.tornerio.bean.response.ProductByMidIndustryResponse;
import com.tornerio.ui.CurrentLocationActivity;
import com.tornerio.ui.SoleProductListActivity;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.UserSession;
import com.tornerio.view.recycleview.OnLoadMoreListener;
import com.tornerio.view.recycleview.SoleRecyclerView;
import com.example.ui.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class ProductSalesFragment extends ProductBaseFragment  implements View.OnClickListener,OnLoadMoreListener{

    /**
     * Argument keys shared by newInstance and onCreate: ARG_PARAM3 holds industryId and ARG_PARAM4
     * holds searchType, so both sides must keep using the same constant for each value.
     */
    private final static String ARG_PARAM1 = "param1";
    private final static String ARG_PARAM2 = "param2";
    private final static String ARG_PARAM3 = "PARAM3";
    private final static String ARG_PARAM4 = "param4";
    private final static String ARG_PARAM5 = "param5";
    private final static String ARG_PARAM6 = "param6";
    private final static String ARG_PARAM7 = "param7";
    /**
     * Rows shown by the adapter; the same list object is handed to every adapter setRefreshing
     * creates, and it is cleared only when a page-1 request goes out after the view exists.
     */
    ArrayList<ProductByMidIndustryResponse.TypesEntity.ProductListEntity> products = new ArrayList<ProductByMidIndustryResponse.TypesEntity.ProductListEntity>();
    SoleRecyclerView recyclerView;
    ProductListAdapter adapter;
    ViewStub emptyStub;
    private TextView emptyTitleView;
    private TextView emptySubtitleView;
    private ImageView iv_top;
    private int industryId;
    private View emptyView;
    /**
     * 1-based page number sent as PageIndex; onLoadMore advances it, while setKeyword and a forced
     * load reset it to 1.
     */
    int pageIndex=1;
    private String keyword;
    private String sortType;
    private int searchType;
    /**
     * Last URL requested; loadProducts sends nothing when the new URL equals it, and it starts
     * empty so the first load is sent.
     */
    String lastUrl="";
    private double longitude;
    private double latitude;
    private TextView mty_location;

    private String locationName;
    public ProductSalesFragment(){

    }
    /**
     * Stores the whole search in the argument Bundle, which Android keeps when it re-creates the
     * fragment; onCreate reads these values back and starts the first load.
     */
    public static ProductSalesFragment newInstance(String keyword,int industryId,String sortType,int searchType,
                                                   double longitude,double latitude,String locationName) {
        ProductSalesFragment fragment = new ProductSalesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, keyword);
        args.putString(ARG_PARAM2, sortType);
        args.putInt(ARG_PARAM3, industryId);
        args.putInt(ARG_PARAM4, searchType);
        args.putDouble(ARG_PARAM5, longitude);
        args.putDouble(ARG_PARAM6, latitude);
        args.putString(ARG_PARAM7, locationName);

        fragment.setArguments(args);
        return fragment;
    }


    /**
     * True until the empty-state ViewStub has been inflated; a ViewStub inflates only once, so
     * later calls show it through visibility instead.
     */
    private boolean emptyInflated=true;
    @Override
    public void onLoadMore() {
        // Advancing first makes the URL carry the next page, so it differs from lastUrl and is
        // sent. force stays false so the page is not reset. For example, after page 1 this
        // requests PageIndex=2.
        pageIndex++;
        try {
            loadProducts(keyword, industryId, 0, searchType,false);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * The incoming value is stored as sortType and paging restarts at page 1. While attached, the
     * host activity is cast to SoleProductListActivity, and its flag and keywords drive this load;
     * otherwise the stored keyword and searchType are reused. If nothing changed, the URL equals
     * lastUrl and no request is sent.
     */
    @Override
    public void setKeyword(String sortType){
        super.setKeyword(sortType);
        this.sortType=sortType;
        pageIndex=1;
        try {
            SoleProductListActivity activity = (SoleProductListActivity)getActivity();
            if (activity != null) {
                searchType = activity.flag;
                loadProducts(activity.keywords, industryId,0, searchType,false);
            }  else {
                loadProducts(keyword, industryId, 0, searchType,false);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    private  View rootView;
    /**
     * Stores keyword and searchType for later pages, then builds the query for the current
     * pageIndex. Type 1 asks for GetIndustryData within MidIndustryId, and type 2 asks for a plain
     * Search; both send sortType, the coordinates and the user's customer id. The keyword is
     * URL-encoded as UTF-8, which is why each caller catches UnsupportedEncodingException.
     */
    @Override
    public void loadProducts(String keyword, int industryId,int param2, int searchType,boolean force) throws UnsupportedEncodingException {
        this.searchType = searchType;
        this.keyword = keyword;
        if (force) {
            pageIndex = 1;
        }

        String url=null;
        if (searchType == 1) {
            url = ApiUrls.PRODUCT_SEARCH_URL + "&methodData=GetIndustryData&PageIndex=" + pageIndex + "&PageSize=10&MidIndustryId=" + industryId + "&SortType=" + sortType + "&keyWord=" + URLEncoder.encode(keyword, "UTF-8") + "&lot=" + longitude + "&lat=" + latitude + "&IsOther=0&UserCustomerId=" + UserSession.getInstance().userCustomerId;

        } else if (searchType == 2) {
            url = ApiUrls.PRODUCT_SEARCH_URL + "&methodData=Search&PageIndex=" + pageIndex + "&PageSize=10&SortType=" + sortType + "&lot=" + longitude + "&lat=" + latitude + "&keyWord=" + URLEncoder.encode(keyword, "UTF-8") + "&UserCustomerId=" + UserSession.getInstance().userCustomerId;


        }
        SoleProductListActivity activity = (SoleProductListActivity)getActivity();
        // A selected sort of -1 adds nothing; any other value is appended as isTrad, so a change
        // in it alone also yields a new URL.
        if (activity!=null&&activity.getSelectedSort()!=-1){
            url += ("&isTrad=" + activity.getSelectedSort());
        }
        //请求地址未变化时不重复请求
        if (url==null||!url.equals(lastUrl)){
            lastUrl=url;
            // A page-1 request replaces the list, so the rows and the view's load-more total are
            // reset. Before onViewCreated, recyclerView is still null, so the first load from
            // onCreate skips this on an empty list.
            if(pageIndex==1&&(recyclerView!=null)){
                products.clear();
                recyclerView.setPreviousTotal(0);
            }

            requestProducts(url);
        }
    }





    /**
     * Shows the back-to-top button while the list is scrolled away from the top and hides it
     * otherwise; iv_top exists only after onViewCreated.
     */
    @Override
    public void onScrolledFromTop(boolean b) {
        if (b){
            iv_top.setVisibility(View.VISIBLE);
        }
        else {iv_top.setVisibility(View.GONE);}
    }

    public void showEmptyView(){
        // The first call inflates the stub into the layout; after that, setting the stub's
        // visibility acts on the inflated view.
        if(emptyInflated){
            if(emptyStub!=null){
                emptyView = emptyStub.inflate();
                emptyInflated=false;
            }
        }else {
            emptyStub.setVisibility(View.VISIBLE);
        }

            emptyTitleView = (TextView) emptyView.findViewById(R.id.custom_empty_tv1);
            // getString needs the fragment attached to an activity, so the title is set only while
            // added.
            if (isAdded()) {
                emptyTitleView.setText(getString(R.string.no_related_business));
            }

            emptySubtitleView = (TextView) emptyView.findViewById(R.id.custom_empty_tv2);
            emptySubtitleView.setVisibility(View.GONE);


    }

    /**
     * The flag picks the layout: true gives a two-column vertical grid and false a single list. A
     * new adapter is built over the same products list, so loaded rows survive the switch.
     * recyclerView is looked up from rootView if it is not yet set.
     */
    @Override
    public void setRefreshing(boolean columns) {
        if (recyclerView==null){
            recyclerView = (SoleRecyclerView) rootView.findViewById(R.id.product_recyclerView);
        }

        LinearLayoutManager layoutManager;
        if (columns){
            layoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        }
        else {
            layoutManager = new LinearLayoutManager(getActivity());
        }
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ProductListAdapter(getActivity(),products,columns);
        adapter.setFilterEnabled(true);


        recyclerView.setAdapter(adapter);
        recyclerView.setOnAdapterLoadingListener(this);


    }

    private void requestProducts(String url) {
        // The reply is handled by ProductSalesCallback, which holds this fragment.
        HttpExecutor.getInstance().requestString(url, new ProductSalesCallback(this));

    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments exist only when the fragment was built through newInstance; in that case the
        // first request goes out here, before any view exists.
        if (getArguments() != null) {
            keyword=getArguments().getString(ARG_PARAM1);
            sortType=getArguments().getString(ARG_PARAM2);
            searchType=getArguments().getInt(ARG_PARAM4);
            // Falls back to 0 when no industry id was stored.
            industryId=getArguments().getInt(ARG_PARAM3,0);
            longitude = getArguments().getDouble(ARG_PARAM5);
            latitude=getArguments().getDouble(ARG_PARAM6);
            locationName=getArguments().getString(ARG_PARAM7);
            try {
                loadProducts(keyword,industryId,0,searchType,false);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_product_sales, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Kept so setRefreshing can find the list again if recyclerView is null.
        rootView=view;
        recyclerView=(SoleRecyclerView)view.findViewById(R.id.product_recyclerView);
        emptyStub=(ViewStub) view.findViewById(R.id.custom_empty_layout);

        iv_top= (ImageView) view.findViewById(R.id.iv_return_top);
        iv_top.setOnClickListener(this);

        mty_location = (TextView) view.findViewById(R.id.mty_location);
        mty_location.setVisibility(View.VISIBLE);
        // locationName is formatted into the common_current_location string, and a tap on the
        // label is handled in onClick.
        mty_location.setText(getActivity().getString(R.string.common_current_location, locationName));
        mty_location.setOnClickListener(this);
        // Starts in single-column list mode.
        setRefreshing(false);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()){

            case R.id.iv_return_top:
                // Jumps straight to the first row without animation.
                recyclerView.scrollToPosition(0);
                break;
            case R.id.mty_location:
                // Opens the location screen; no result is awaited here.
                intent = new Intent(getActivity(), CurrentLocationActivity.class);
                getActivity().startActivity(intent);
                break;
        }
    }
}
