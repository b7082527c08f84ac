/*
 * Shows a paged product search list without location or user parameters. searchType 1 queries a
 * mid-industry by industryId. searchType 2 runs a search in which industryId is sent as
 * ShengYiQuanClassID together with a ShengYiQuanID. onCreate reads keyword, sortType, industryId
 * and searchType from arguments and sends the first request before the view exists, and onLoadMore
 * asks for the next page. Every loadProducts call sends its request, and
 * ProductTransactionLoadCallback receives this fragment. setRefreshing binds the products list to
 * a new adapter in list or grid form.
 */
package com.tornerio.ui.fragment;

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
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.view.recycleview.OnLoadMoreListener;
import com.tornerio.view.recycleview.SoleRecyclerView;
import com.example.ui.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class ProductTransactionFragment extends ProductBaseFragment  implements View.OnClickListener,OnLoadMoreListener{

    /**
     * Argument keys read in onCreate: param3 holds industryId and param4 holds searchType.
     */
    private final static String ARG_PARAM1 = "param1";
    private final static String ARG_PARAM2 = "param2";
    private final static String ARG_PARAM3 = "param3";
    private final static String ARG_PARAM4="param4";
    ArrayList<ProductByMidIndustryResponse.TypesEntity.ProductListEntity> products = new ArrayList<ProductByMidIndustryResponse.TypesEntity.ProductListEntity>();
    SoleRecyclerView recyclerView;
    ProductListAdapter adapter;
    private ViewStub emptyStub;
    private TextView emptyTitleView;
    private TextView emptySubtitleView;
    private ImageView iv_top;
    private int industryId;
    private View emptyView;
    /**
     * 1-based page sent as PageIndex; within this class only onLoadMore changes it.
     */
    int pageIndex=1;
    private String keyword;
    private String sortType;
    private int searchType;

    public ProductTransactionFragment(){

    }

    /**
     * True until the empty-state stub has been inflated; afterwards the stub is shown through
     * visibility.
     */
    private boolean emptyFlag=true;

    @Override
    public void onLoadMore() {
        // Flags a follow-on page, advances, then requests it with the stored keyword and
        // industryId.
        loadingMore=true;
        pageIndex++;
        try {
            loadProducts(keyword, industryId, 0, searchType,false);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }




    /**
     * Stores only searchType and sets requested; keyword, industryId and shengYiQuanId are used
     * for this URL alone. Unlike the sales list, every call sends a request with no duplicate
     * check. The keyword is URL-encoded as UTF-8, hence the checked exception.
     */
    @Override
    public void loadProducts(String keyword,int industryId,int shengYiQuanId,int searchType,boolean force) throws UnsupportedEncodingException {
        this.searchType=searchType;
        requested=true;
        String url=null;
        if (searchType==1){
            url=ApiUrls.PRODUCT_SEARCH_URL+"&methodData=GetIndustryData&PageIndex="+pageIndex+
                    "&PageSize=10&MidIndustryId="+industryId+"&SortType="+sortType
                    +"&keyWord="+ URLEncoder.encode(keyword,"UTF-8")+"&IsOther=0";

        }
        else if (searchType==2){
            url=ApiUrls.PRODUCT_SEARCH_URL+"&methodData=Search&PageIndex="+pageIndex+
                    "&PageSize=10&ShengYiQuanClassID="+industryId+"&ShengYiQuanID="+shengYiQuanId+"&SortType="+sortType
                    +"&keyWord="+URLEncoder.encode(keyword,"UTF-8");

        }

        requestUrl(url);
    }


    /**
     * onLoadMore sets loadingMore, loadProducts sets requested, and setUserVisibleHint sets
     * needsReload; none of them is cleared within this class.
     */
    boolean loadingMore;
    boolean requested;
    boolean loaded;
    boolean needsReload;


    private void requestUrl(String url) {
        HttpExecutor httpExecutor=HttpExecutor.getInstance();
        httpExecutor.requestString(url,new ProductTransactionLoadCallback(this));
    }


    @Override
    public void onScrolledFromTop(boolean b) {
        if (b){
            iv_top.setVisibility(View.VISIBLE);
        }
        else {iv_top.setVisibility(View.GONE);}
    }

    /**
     * Inflates the stub on the first call and only changes its visibility later. The texts are set
     * only when an inflated view exists, because the stub is still null before onViewCreated.
     */
    public void showEmptyView(){
        if(emptyFlag){
            if(emptyStub!=null){
                emptyView = emptyStub.inflate();
                emptyFlag=false;
            }
        }else {
            emptyStub.setVisibility(View.VISIBLE);
        }

        if(emptyView!=null) {
            emptyTitleView = (TextView) emptyView.findViewById(R.id.custom_empty_tv1);

            emptyTitleView.setText(getString(R.string.no_related_business));


            emptySubtitleView = (TextView) emptyView.findViewById(R.id.custom_empty_tv2);
            emptySubtitleView.setVisibility(View.GONE);
        }

    }

    /**
     * true gives a two-column vertical grid and false a single list; a new adapter over the same
     * products list keeps loaded rows across the switch.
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


        recyclerView.setAdapter(adapter);
        recyclerView.setOnAdapterLoadingListener(this);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are read only if set, and industryId defaults to 0.
        if (getArguments() != null) {
            keyword=getArguments().getString(ARG_PARAM1);
            sortType=getArguments().getString(ARG_PARAM2);
            searchType=getArguments().getInt(ARG_PARAM4);
            industryId=getArguments().getInt(ARG_PARAM3,0);
            try {
                loadProducts(keyword,industryId,0,searchType,false);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Kept so setRefreshing can look up the list again when recyclerView is null.
     */
    private  View rootView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_product_comprehensive, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView=view;
        recyclerView=(SoleRecyclerView)view.findViewById(R.id.product_recyclerView);
        emptyStub=(ViewStub) view.findViewById(R.id.custom_empty_layout);

        iv_top= (ImageView) view.findViewById(R.id.iv_return_top);
        iv_top.setOnClickListener(this);
        // Starts as a single list.
        setRefreshing(false);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible with no rows only raises needsReload; no request is sent here.
        if (isVisibleToUser&&products.size()==0){
            needsReload=true;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.iv_return_top:
                recyclerView.scrollToPosition(0);
                break;
        }
    }
}
