/*
 * Shows the products of one mid-level industry in a grid, either browsed by industry or narrowed
 * by a search. newInstance stores the industry id and a sort parameter. When the fragment becomes
 * visible with no products and no search yet, it posts message 2105621 to its handler, and a
 * non-empty sortParam makes onViewCreated take that path at once. loadData builds a
 * GetIndustryData or Search URL from pageIndex, sortType and the saved search fields. loadProducts
 * saves those fields and sends a Search request itself, and every response goes to
 * ProductIndustyCallback.
 */
package com.tornerio.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.adapter.ProductGridAdapter;
import com.tornerio.bean.response.ProductByMidIndustryResponse;
import com.tornerio.callback.IndustryListener;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.UserSession;
import com.tornerio.view.recycleview.OnLoadMoreListener;
import com.tornerio.view.recycleview.SoleRecyclerView;
import com.tornerio.view.recycleview.SpaceItemDecoration;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class ProductIndustyFragment extends ProductBaseFragment implements View.OnClickListener, OnLoadMoreListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    ArrayList<ProductByMidIndustryResponse.TypesEntity.ProductListEntity> productList = new ArrayList<>();
    /**
     * 1-based page number sent with a fixed page size of 10.
     */
    int pageIndex = 1;

    /**
     * searched becomes true on the first loadProducts call and from then on stops
     * setUserVisibleHint from posting the initial message.
     */
    boolean loading, searched;
    String sortParam;
    /**
     * Sent as SortType in every URL this class builds.
     */
    String sortType = "zonghe";
    SoleRecyclerView recyclerView;
    Handler handler = new ProductIndustyHandler(this);
    private int searchType;
    ProductGridAdapter adapter;
    private int midIndustryId;
    ArrayList<TextView> tabViews = new ArrayList<>();
    private View rootView;
    /**
     * Handed to ProductGridAdapter in onViewCreated.
     */
    IndustryListener listener = new ProductIndustySortListener(this);
    private ImageView returnTopButton;
    private String keyword;
    /**
     * classId and productId are saved by loadProducts so that loadData's Search branch can repeat
     * the same query for later pages.
     */
    private int classId;
    private int productId;
    ViewStub emptyStub;
    private TextView emptyTitle;
    private TextView emptySubtitle;
    private boolean firstEmpty = true;
    private View emptyView;

    public ProductIndustyFragment() {
        // Required empty public constructor
    }

    public static ProductIndustyFragment newInstance(int midIndustryId, String sortParam) {
        ProductIndustyFragment fragment = new ProductIndustyFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, midIndustryId);
        args.putString(ARG_PARAM2, sortParam);
        fragment.setArguments(args);
        return fragment;
    }

    private void loadUrl(String url) {
		HttpExecutor.getInstance().requestString(url, new ProductIndustyCallback(this));
    }

    /**
     * searchType 1 repeats the saved search with keyword, class id and ShengYiQuanID. Any other
     * value, including the default 0 before any search, requests GetIndustryData for
     * midIndustryId.
     */
    final void loadData() {
        if (searchType == 1) {
            String url = null;
            try {
                url = ApiUrls.industryUrl + "&MeThod=Search&PageIndex=" + pageIndex + "&PageSize=10"
                        + "&UserCustomerId=" + UserSession.getInstance().userCustomerId + "&MidIndustryId=" + midIndustryId + "&ShengYiQuanClassID=" + classId + "&ShengYiQuanID=" + productId + "&SortType="
                        + sortType + "&keyWord=" + URLEncoder.encode(keyword, "UTF-8") + "&UserKey=" + MChatApplication.getInstance().UserKey;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            loadUrl(url);
        } else {
            String url = ApiUrls.industryUrl + "&MeThod=GetIndustryData&PageIndex=" + pageIndex + "&PageSize=10"
                    + "&UserCustomerId=" + UserSession.getInstance().userCustomerId + "&MidIndustryId=" + midIndustryId + "&SortType=" + sortType + "&UserKey=" + MChatApplication.getInstance().UserKey;
            loadUrl(url);
        }

    }

    @Override
    public void onLoadMore() {
        // Posts message 2105621 instead of building a request here. Because pageIndex is raised
        // first, whatever request follows from that message uses the next page.
        loading = true;
        pageIndex++;
        handler.sendEmptyMessage(2105621);
    }

    @Override
    public void loadProducts(String keyWord, int classId, int ShengYiQuanID, int searchType, boolean isClickTagSearch) throws UnsupportedEncodingException {
        this.searchType = searchType;
        this.keyword = keyWord;
        this.productId = ShengYiQuanID;
        this.classId = classId;
        searched = true;
        loadUrl(ApiUrls.industryUrl + "&MeThod=Search&PageIndex=" + pageIndex + "&PageSize=10"
                + "&UserCustomerId=" + UserSession.getInstance().userCustomerId + "&MidIndustryId=" + midIndustryId + "&ShengYiQuanClassID=" + classId + "&ShengYiQuanID=" + ShengYiQuanID + "&SortType="
                + sortType + "&keyWord=" + URLEncoder.encode(keyWord, "UTF-8") + "&UserKey=" + MChatApplication.getInstance().UserKey);
    }

    @Override
    public void onScrolledFromTop(boolean visible) {
        if (visible) returnTopButton.setVisibility(View.VISIBLE);
        else returnTopButton.setVisibility(View.GONE);
    }

    /**
     * Inflates the placeholder stub once. Later calls make it visible again and then reset its
     * title and hide its subtitle.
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
        emptyTitle = ((TextView) emptyView.findViewById(R.id.custom_empty_tv1));
        emptyTitle.setText(getString(R.string.no_related_business));
        emptySubtitle = ((TextView) emptyView.findViewById(R.id.custom_empty_tv2));
        emptySubtitle.setVisibility(View.GONE);
    }

    @Override
    public void setRefreshing(boolean isDoubleChart) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
        if (getArguments() != null) {
            // With no arguments, midIndustryId stays 0 and sortParam stays null.
            midIndustryId = getArguments().getInt(ARG_PARAM1);
            sortParam = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_price, container, false);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        if (!StringUtils.isEmpty(sortParam)) {
            // Runs before recyclerView and the adapter are assigned below. That ordering works
            // only because setUserVisibleHint just posts a message and does not touch the views.
            setUserVisibleHint(true);
        }
        recyclerView = (SoleRecyclerView) rootView.findViewById(R.id.product_recyclerView);
        emptyStub = (ViewStub) rootView.findViewById(R.id.custom_empty_layout);
        returnTopButton = (ImageView) rootView.findViewById(R.id.iv_return_top);
        returnTopButton.setOnClickListener(this);
        adapter = new ProductGridAdapter(getActivity(), productList, listener);
        // The spacing decoration uses the R.dimen.space size in pixels and is added each time the
        // view is created.
        recyclerView.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.space)));
        recyclerView.setAdapter(adapter);
        recyclerView.setOnAdapterLoadingListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The handler message is posted only for the first load, before any search.
        if (isVisibleToUser && productList.size() == 0 && !searched) {
            handler.sendEmptyMessage(2105621);
        }
    }
}
