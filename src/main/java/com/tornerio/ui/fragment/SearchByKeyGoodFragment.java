/*
 * Keeps a keyword, a page number and a loadingMore flag in fields, and uses them to page product
 * results into a recycler. onSearchSubmit resets these fields for a first-page search, and
 * onLoadMore moves to the next page; both send the request through loadProducts, and
 * KeyGoodLoadCallback receives the reply. onCreate builds the product and state lists, and
 * onCreateView passes those same objects to the adapter, so onCreate must run first.
 * onSearchSubmit also needs the views that onCreateView binds. updateProductStatus sends a
 * separate shelf request, and ProductRefreshCallback receives its reply.
 */
package com.tornerio.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tornerio.adapter.ProductManageAdapter;
import com.tornerio.bean.response.ProductManageResponse.TypesEntity.ProductListEntity;
import com.tornerio.ui.SearchByKeyWords;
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

/**
 * Search tab that pages product results for a keyword into a recycler view; onSearchSubmit starts a new
 * search and onLoadMore fetches the next page.
 */
public class SearchByKeyGoodFragment extends SearchBaseFragment implements OnLoadMoreListener {
    private String argParam1;
    private String argParam2;

    /**
     * The host activity, cast in onCreate. It must be a SearchByKeyWords or the cast throws
     * ClassCastException, and it is the context handed to the adapter.
     */
    SearchByKeyWords searchActivity;

    /**
     * One-based page number sent as PageIndex. onSearchSubmit resets it to 1, and each onLoadMore
     * call adds one before the request, so the first load-more asks for page 2.
     */
    int pageIndex = 1;
    SoleRecyclerView recyclerView;
    ProductManageAdapter adapter;
    /**
     * These three lists are the same objects the adapter holds, so assigning new lists to these
     * fields later would leave the adapter reading the old ones.
     */
    ArrayList<ProductListEntity> products;
    ArrayList<Boolean> checkedStates;
    ArrayList<Boolean> selectedStates;
    /**
     * True while the pending request is for a next page (set by onLoadMore) and false for a fresh
     * search (set by onSearchSubmit).
     */
    boolean loadingMore;
    RelativeLayout emptyLayout;

    String keyword;

    public SearchByKeyGoodFragment() {
        // Required empty public constructor
    }

    /**
     * Both strings go into the argument bundle under param1 and param2, and onCreate reads them
     * back. Arguments survive when the system re-creates the fragment; constructor values would
     * not.
     */
    public static SearchByKeyGoodFragment newInstance(String param1, String param2) {
        SearchByKeyGoodFragment fragment = new SearchByKeyGoodFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchActivity = (SearchByKeyWords)this.getActivity();
        products = new ArrayList<>();
        checkedStates = new ArrayList<>();
        selectedStates = new ArrayList<>();
        if (getArguments() != null) {
            argParam1 = getArguments().getString("param1");
            argParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.selling_layout, null);
        emptyLayout = (RelativeLayout) view.findViewById(R.id.selling_empty_layout);
        // Stays hidden until a search is submitted with an empty keyword.
        emptyLayout.setVisibility(View.GONE);
        recyclerView = (SoleRecyclerView) view.findViewById(R.id.selling_recycler_view);
        SpaceItemDecoration sid = new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.space));
        recyclerView.addItemDecoration(sid);
        // Registers this fragment so the recycler calls onLoadMore when it wants more rows.
        recyclerView.setOnAdapterLoadingListener(this);
        adapter = new ProductManageAdapter(searchActivity, products, checkedStates, selectedStates,this);
        recyclerView.setAdapter(adapter);
        recyclerView.hideFooter();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onScrolledFromTop(boolean visible) {
        
    }

    /**
     * Sends one request for the current pageIndex and keyword and returns nothing; the reply
     * arrives later in KeyGoodLoadCallback. For example, keyword "red shoe" on page 2 puts
     * PageIndex=2 and keyword=red+shoe into the URL, because URLEncoder turns spaces into plus
     * signs.
     */
    private void loadProducts() {
        try {
            // Page size is fixed at 10 and the keyword is URL-encoded as UTF-8; a null keyword
            // would make encode throw, so onSearchSubmit only calls this with a non-empty keyword.
            String url = ApiUrls.PRODUCT_SEARCH_URL + "&PageIndex=" + pageIndex + "&pagesize=10&UserCustomerId=" + UserSession.getInstance().userCustomerId
                    + "&OrderType=1&" + "keyword=" + URLEncoder.encode(keyword, "UTF-8")
                    + "&UserKey=" + MChatApplication.getInstance().UserKey;
            HttpExecutor.getInstance().requestString(url, new KeyGoodLoadCallback(this));
        } catch (UnsupportedEncodingException e) {
            // If encoding fails, only the stack trace is printed and no request is sent.
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMore() {
        loadingMore = true;
        pageIndex = pageIndex + 1;
        loadProducts();
    }
    
    /**
     * status is sent unchanged as IsXiaJia, and productId is appended without URL encoding, so
     * both reach the server exactly as the caller passes them.
     */
    public void updateProductStatus(int status, String productId) {
        String url = ApiUrls.PRODUCT_SHELF_URL + "&ProductIDs=" + productId + "&IsXiaJia="
                + status + "&UserCustomerId=" + UserSession.getInstance().userCustomerId
                + "&UserKey=" + MChatApplication.getInstance().UserKey;
        HttpExecutor.getInstance().requestString(url,
                new ProductRefreshCallback(this));
    }
    
    @Override
    public void onSearchSubmit(String keywords, String type, String extra) {
        // type and extra are ignored; only the keyword drives the search.
        keyword = keywords;
        loadingMore = false;
        pageIndex = 1;
        if (StringUtils.isNotEmpty(keyword)) {
            // search by keyword
            loadProducts();

        } else {
            // no keyword: show the empty view
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }
}
