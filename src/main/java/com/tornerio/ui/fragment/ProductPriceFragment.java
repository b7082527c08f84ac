/*
 * Loads a paged product list from the search parameters in its argument bundle and shows it as a
 * single column or a two-column grid. onCreate requests page 1 as soon as the arguments are read,
 * and ProductPriceCallback receives each response. The recycler view calls onLoadMore to advance
 * pageIndex and rebuild the URL through loadProducts. Unlike ProductComprehensiveFragment, every
 * loadProducts call sends its request even if the URL repeats, and a tag search resets only
 * pageIndex.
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

public class ProductPriceFragment extends ProductBaseFragment implements View.OnClickListener, OnLoadMoreListener {
    /**
     * The bundle keys hold, in order: keyword, sort type, category id, search type, longitude and
     * latitude.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    private static final String ARG_PARAM5 = "param5";
    private static final String ARG_PARAM6 = "param6";
    /**
     * Handed to each ProductListAdapter that setRefreshing creates, so switching layouts keeps the
     * rows already loaded.
     */
    ArrayList<ProductByMidIndustryResponse.TypesEntity.ProductListEntity> productList = new ArrayList<>();
    int pageIndex = 1;

    private String keyword;
    private int categoryId;
    private String sortType;
    SoleRecyclerView recyclerView;
    ProductListAdapter adapter;
    private View rootView;
    private ImageView returnTopButton;
    private double lot;
    private double lat;
    private int searchType;// 1: GetIndustryData, 2: Search

    private View emptyView;

    private TextView emptyTitle;

    private TextView emptySubtitle;

    ViewStub emptyStub;

    /**
     * Keeps the ViewStub from being inflated a second time. Later calls only change its
     * visibility.
     */
    private boolean firstEmpty = true;

    public ProductPriceFragment() {
        // Required empty public constructor
    }


    private void fetchUrl(String url) {
		// The response goes to ProductPriceCallback, which receives this fragment.
		HttpExecutor.getInstance().requestString(url, new ProductPriceCallback(this));
    }

    @Override
    public void onLoadMore() {
        // Incrementing first means the first onLoadMore asks for page 2, because onCreate requested
        // page 1.
        pageIndex++;
        try {
            // Uses the categoryId field from onCreate. The parent argument 0 is not read by
            // loadProducts.
            loadProducts(keyword, categoryId, 0, searchType, false);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadProducts(String keyword, int categoryId, int parent, int searchType, boolean isClickTagSearch) throws UnsupportedEncodingException {
        // searchType and keyword are stored for onLoadMore. The categoryId argument shapes only
        // this URL and does not update the field.
        this.searchType = searchType;
        this.keyword = keyword;
        if (isClickTagSearch) {
            pageIndex = 1;
        }
        String url = null;
        // Type 1 adds MidIndustryId and IsOther=0, and type 2 leaves them out. Any other type
        // leaves url null. Page 2, for example, sends "PageIndex=2&PageSize=10".
        if (searchType == 1) {
            url = ApiUrls.productListUrl + "&methodData=GetIndustryData&PageIndex=" + pageIndex + "&PageSize=10&MidIndustryId=" + categoryId + "&SortType="
                    + sortType + "&keyWord=" + URLEncoder.encode(keyword, "UTF-8")+"&lot="+lot+"&lat="+lat + "&IsOther=0&UserCustomerId=" + UserSession.getInstance().userCustomerId;
        } else if (searchType == 2) {
            url = ApiUrls.productListUrl + "&methodData=Search&PageIndex=" + pageIndex + "&PageSize=10&SortType="
                    + sortType + "&lot="+lot+"&lat="+lat+"&keyWord=" + URLEncoder.encode(keyword, "UTF-8") + "&UserCustomerId=" + UserSession.getInstance().userCustomerId;
        }
        SoleProductListActivity activity = (SoleProductListActivity) getActivity();
        // isTrad is added only while a SoleProductListActivity host is attached and its selected
        // sort is not -1.
        if (activity != null && activity.getSelectedSort() != -1) {
            url = url + "&isTrad=" + activity.getSelectedSort();
        }
        // There is no duplicate check, so an identical URL is requested again.
        fetchUrl(url);
    }

    @Override
    public void onScrolledFromTop(boolean visible) {
        if (visible) returnTopButton.setVisibility(View.VISIBLE);
        else returnTopButton.setVisibility(View.GONE);
    }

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
            // getString requires an attached fragment, so the title is set only while isAdded is
            // true.
            if (isAdded())
                emptyTitle.setText(getString(R.string.no_related_business));
            emptySubtitle = ((TextView) emptyView.findViewById(R.id.custom_empty_tv2));
            emptySubtitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void setRefreshing(boolean isDoubleChart) {
        // GridLayoutManager is a subclass of LinearLayoutManager, so true gives a two-column
        // vertical grid and false a plain list. Both the manager and the adapter are replaced on
        // every call.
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
        // With no arguments, nothing is stored and no request is sent.
        if (getArguments() != null) {
            keyword = getArguments().getString(ARG_PARAM1);
            sortType = getArguments().getString(ARG_PARAM2);
            searchType = getArguments().getInt(ARG_PARAM4);
            categoryId = getArguments().getInt(ARG_PARAM3, 0);
            lot = getArguments().getDouble(ARG_PARAM5);
            lat = getArguments().getDouble(ARG_PARAM6);
            try {
                // isClickTagSearch is false, so this early call does not need the recycler view,
                // which has not been created yet.
                loadProducts(keyword, categoryId, 0, searchType, false);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Uses the same layout as ProductComprehensiveFragment, so the same recycler, stub and
        // button ids are looked up below.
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
        rootView = view;
        // rootView is stored before setRefreshing, which reads it if recyclerView is still null.
        // The list starts in single-column mode.
        recyclerView = (SoleRecyclerView) rootView.findViewById(R.id.product_recyclerView);
        emptyStub = (ViewStub) rootView.findViewById(R.id.custom_empty_layout);
        returnTopButton = (ImageView) rootView.findViewById(R.id.iv_return_top);
        returnTopButton.setOnClickListener(this);
        setRefreshing(false);
    }
}
