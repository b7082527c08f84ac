/*
 * Loads a paged product list into a SoleRecyclerView, shown as a single column or a two-column
 * grid. newInstance packs the search parameters into the argument bundle. onCreate unpacks them
 * and requests page 1 right away, before any view exists, and ProductComprehensiveCallback
 * receives each response. The recycler view calls onLoadMore as its loading listener, which
 * advances pageIndex and rebuilds the URL through loadProducts, while a tag search resets paging
 * to page 1. lastRequestUrl stops a request whose URL matches the previous one, and showEmptyView
 * inflates a placeholder only when asked.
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

/**
 * Product list page whose request URL is built from the keyword, industry id, sort type and
 * coordinates passed to newInstance. Paging goes through onLoadMore.
 */
public class ProductComprehensiveFragment extends ProductBaseFragment implements View.OnClickListener, OnLoadMoreListener {
    /**
     * The bundle keys hold, in order: keyword, sort type, industry id, search type, longitude and
     * latitude.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    private static final String ARG_PARAM5 = "param5";
    private static final String ARG_PARAM6 = "param6";
    /**
     * Handed to every ProductListAdapter that setRefreshing builds, so switching between list and
     * grid keeps the items already loaded.
     */
    ArrayList<ProductByMidIndustryResponse.TypesEntity.ProductListEntity> productList = new ArrayList<>();
    /**
     * Pages are 1-based with a size of 10. onLoadMore increments this before building the next URL.
     */
    int pageIndex = 1;

    /**
     * Set true by every loadProducts call and never cleared in this class.
     */
    boolean loading;
    private String keyword;
    private int categoryId;
    private String sortType;
    SoleRecyclerView recyclerView;
    ProductListAdapter adapter;
    private View rootView;
    private ImageView returnTopButton;

    private View emptyView;

    private TextView emptyTitle;

    private TextView emptySubtitle;

    ViewStub emptyStub;
    /**
     * Appended to the URL as plain doubles, so 113.5 becomes "lot=113.5". They are 0.0 when the
     * bundle lacks them.
     */
    private double lot;
    private double lat;
    /**
     * Holds the last URL actually requested, for the comparison at the end of loadProducts.
     */
    private String lastRequestUrl;
    private int searchType;// 1: GetIndustryData, 2: Search

    /**
     * A ViewStub can be inflated only once, so this flag sends later calls down the setVisibility
     * path instead.
     */
    private boolean firstEmpty = true;

    public ProductComprehensiveFragment() {
        // Required empty public constructor
    }


    /**
     * @param keyword keyword
     * @param industryId industry id
     * @param sortType sort type
     * @param searchType search type (1: GetIndustryData, 2: Search)
     * @param longitude longitude
     * @param latitude latitude
     * @return fragment fragment
     */
    public static ProductComprehensiveFragment newInstance(String keyword, int industryId, String sortType, int searchType, double longitude, double latitude) {
        // The sort type goes under ARG_PARAM2 and the industry id under ARG_PARAM3, in the
        // opposite order to the parameter list. onCreate reads them back with the same keys.
        ProductComprehensiveFragment fragment = new ProductComprehensiveFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, keyword);
        args.putString(ARG_PARAM2, sortType);
        args.putInt(ARG_PARAM3, industryId);
        args.putInt(ARG_PARAM4, searchType);
        args.putDouble(ARG_PARAM5, longitude);
        args.putDouble(ARG_PARAM6, latitude);
        fragment.setArguments(args);
        return fragment;
    }

    private void fetchUrl(String url) {
		HttpExecutor.getInstance().requestString(url, new ProductComprehensiveCallback(this));
    }

    @Override
    public void onLoadMore() {
        // Incrementing first means the first onLoadMore asks for page 2, since onCreate already
        // requested page 1.
        pageIndex++;
        try {
            // Passes the categoryId field set in onCreate. The parent argument 0 is not used by
            // loadProducts.
            loadProducts(keyword, categoryId, 0, searchType, false);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadProducts(String keyword, final int categoryId, int parent, final int searchType, boolean isClickTagSearch) throws UnsupportedEncodingException {
        // searchType and keyword are stored for onLoadMore. The categoryId argument is used only
        // in this URL and does not update the field.
        this.searchType = searchType;
        loading = true;
        this.keyword = keyword;
        // A tag search starts again from page 1 and resets the recycler view's previous total to
        // 0.
        if (isClickTagSearch) {
            pageIndex = 1;
            recyclerView.setPreviousTotal(0);
        }
        String url = null;

        // Type 1 adds MidIndustryId and IsOther=0, and type 2 leaves both out. For any other value
        // url stays null. On page 3, for example, the URL carries "PageIndex=3&PageSize=10".
        if (searchType == 1) {
            url = ApiUrls.productListUrl + "&methodData=GetIndustryData&PageIndex=" + pageIndex + "&PageSize=10&MidIndustryId=" + categoryId + "&SortType="
                    + sortType + "&lot="+lot+"&lat="+lat+"&keyWord=" + URLEncoder.encode(keyword, "UTF-8") + "&IsOther=0&UserCustomerId=" + UserSession.getInstance().userCustomerId;
        } else if (searchType == 2) {
            url = ApiUrls.productListUrl + "&methodData=Search&PageIndex=" + pageIndex + "&PageSize=10&SortType="
                    + sortType + "&lot="+lot+"&lat="+lat+"&keyWord=" + URLEncoder.encode(keyword, "UTF-8") + "&UserCustomerId=" + UserSession.getInstance().userCustomerId;
        }
        SoleProductListActivity activity = (SoleProductListActivity) getActivity();
        // isTrad is added only while the host activity is attached and its selected sort is not
        // -1. The host must be a SoleProductListActivity, or the cast throws.
        if (activity != null && activity.getSelectedSort() != -1) {
            url = url + "&isTrad=" + activity.getSelectedSort();
        }
        // only request when the url differs from the previous request
        if (url == null || !url.equals(lastRequestUrl)) {
            // pageIndex is part of the URL, so each onLoadMore builds a new one. A repeated tag
            // search for the same keyword on page 1 produces the same URL and is dropped.
            lastRequestUrl = url;
            fetchUrl(url);
        }
    }


    @Override
    public void onScrolledFromTop(boolean visible) {
        if (visible) returnTopButton.setVisibility(View.VISIBLE);
        else returnTopButton.setVisibility(View.GONE);
    }

    /**
     * After the first inflation, setVisibility on the stub is passed on to the inflated view, so
     * the same placeholder is shown again.
     */
    public void showEmptyView() {
        if (firstEmpty) {
            if (emptyStub != null) {
                emptyView = emptyStub.inflate();
                firstEmpty = false;
            }
        } else {
            emptyStub.setVisibility(View.VISIBLE);
        }

        if (emptyView != null) {
            emptyTitle = ((TextView) emptyView.findViewById(R.id.custom_empty_tv1));
            // getString requires the fragment to be attached, so the title is only set while
            // isAdded is true.
            if(isAdded())emptyTitle.setText(getString(R.string.no_related_business));
            emptySubtitle = ((TextView) emptyView.findViewById(R.id.custom_empty_tv2));
            emptySubtitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void setRefreshing(boolean isDoubleChart) {
        if (recyclerView == null)
            recyclerView = (SoleRecyclerView) rootView.findViewById(R.id.product_recyclerView);

        LinearLayoutManager layoutManager;
        if (isDoubleChart)
            layoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        else
            layoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(layoutManager);
        adapter = new ProductListAdapter(getActivity(), productList, isDoubleChart);
        recyclerView.setAdapter(adapter);

        // Registered again on every rebuild so load-more keeps working after a layout switch.
        recyclerView.setOnAdapterLoadingListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return_top:
                recyclerView.scrollToPosition(0);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments nothing is stored and no request is made.
        if (getArguments() != null) {
            keyword = getArguments().getString(ARG_PARAM1);
            sortType = getArguments().getString(ARG_PARAM2);
            // ARG_PARAM3 holds the industry id and ARG_PARAM2 the sort type.
            searchType = getArguments().getInt(ARG_PARAM4);
            categoryId = getArguments().getInt(ARG_PARAM3, 0);
            lot = getArguments().getDouble(ARG_PARAM5);
            lat = getArguments().getDouble(ARG_PARAM6);
            try {
                // isClickTagSearch is false here, so loadProducts does not touch recyclerView,
                // which is still null at this point in the lifecycle.
                loadProducts(keyword, categoryId, 0, searchType, false);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_product_comprehensive, container, false);
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && productList.size() == 0) {
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rootView is kept so setRefreshing can look up the recycler view later. The list starts
        // in single-column mode.
        rootView = view;
        recyclerView = (SoleRecyclerView) rootView.findViewById(R.id.product_recyclerView);
        emptyStub = (ViewStub) rootView.findViewById(R.id.custom_empty_layout);
        returnTopButton = (ImageView) rootView.findViewById(R.id.iv_return_top);
        returnTopButton.setOnClickListener(this);
        setRefreshing(false);
    }
}
