/*
 * Lets the user type a keyword and search points of interest in the company category through the
 * AMap PoiSearch service, and shows the hits in a recycler list. onCreate reads the search type
 * and an optional centre point from the Intent, then initViews wires up the list, the text field
 * and the tappable search row. Tapping that row hides the keyboard and calls searchPois, which
 * starts an asynchronous query. onPoiSearched later replaces the contents of poiItems, the list
 * handed to the adapter, and asks the adapter to redraw.
 */
package com.tornerio.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.tornerio.adapter.NearbyCompanyAdapter;
import com.tornerio.utils.AppHelper;
import com.tornerio.view.recycleview.SoleRecyclerView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;

/**
 * 地图搜索，
 */

public class SearchByMapKeywordResultActivity extends CommonBaseActivity implements
        View.OnClickListener, PoiSearch.OnPoiSearchListener {

    EditText searchText;
    private RelativeLayout keywordResultLayout;
    private ImageView titleLeftImage;
    private SoleRecyclerView recyclerView;
    private NearbyCompanyAdapter nearbyAdapter;
    /**
     * Read from the "iSearchKey" extra, with a default of 1. Only the value 6 changes anything
     * here, and it swaps the field's hint.
     */
    private int searchType;

    ArrayList<PoiItem> poiItems;
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    /**
     * Page index sent with each query. It starts at 0 and nothing in this class advances it, so
     * each search asks for the first page of up to 20 items.
     */
    private int pageNum = 0;
    /**
     * Optional search centre taken from the "LatLonPoint" extra; when it is null, searchPois sets
     * no bound.
     */
    LatLonPoint location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_by_map_keyword_result);
        searchType = getIntent().getIntExtra("iSearchKey", 1);
        location = getIntent().getParcelableExtra("LatLonPoint");
        pageNum = 0;
        initViews();
        if (searchType == 6) {
            searchText.setHint(R.string.tingli);
        }

    }

    private void initViews() {

        titleLeftImage = ((ImageView) findViewById(R.id.title_left_iv));
        titleLeftImage.setOnClickListener(this);

        recyclerView = ((SoleRecyclerView) findViewById(R.id.nearby_company_recyclerview));
        poiItems = new ArrayList<>();
        // The adapter is handed poiItems, and onPoiSearched refills that same list object before
        // calling notifyDataSetChanged.
        nearbyAdapter = new NearbyCompanyAdapter(this, R.layout.item_nearby_companies_layout, poiItems, itemClickListener);
        recyclerView.setAdapter(nearbyAdapter);

        searchText = ((EditText) findViewById(R.id.tv_search_text));
        searchText.addTextChangedListener(new KeywordTextWatcher(this));
        searchText.setOnEditorActionListener(new MapKeywordEditorActionListener(this));

        keywordResultLayout = (RelativeLayout) findViewById(R.id.rl_search_by_keyword_result);
        keywordResultLayout.setOnClickListener(this);
    }

    /**
     * Each call replaces query and poiSearch with new objects and sends one asynchronous request,
     * whose results arrive in onPoiSearched.
     */
    protected void searchPois(String keyword, String cityCode, LatLonPoint mLoc) {
        query = new PoiSearch.Query(keyword, "公司企业", "");
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(pageNum);// 设置查第一页

        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        if (mLoc != null) {
            poiSearch.setBound(new PoiSearch.SearchBound(mLoc, 5000, true));// 设置搜索区域为以mLoc点为圆心，其周围5000米范围
        }
        poiSearch.searchPOIAsyn();
    }


    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Only status 1000 counts as success. Any other code, or a success with no result or no
        // POI list, shows the same no-results toast and leaves the current list as it was.
        if (i == 1000) {

            if (poiResult != null && poiResult.getPois() != null) {
                if (poiItems != null) {
                    poiItems.clear();
                }
                poiItems.addAll(poiResult.getPois());
                nearbyAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(SearchByMapKeywordResultActivity.this, R.string.no_search_content, Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(SearchByMapKeywordResultActivity.this, R.string.no_search_content, Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Assigned by a field initializer, which runs when the object is built, before onCreate calls
     * initViews where the adapter takes this listener.
     */
    private View.OnClickListener itemClickListener = new PoiItemClickListener(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_search_by_keyword_result:
                AppHelper.hideKeyboard(this, searchText);
                String keyword = searchText.getText().toString();
                // An empty keyword puts an error on the field instead of searching; otherwise the
                // current text and the stored location are passed on.
                if (StringUtils.isNotEmpty(keyword)) {
                    searchPois(keyword, "", location);
                } else {
                    searchText.setError(getString(R.string.enter_search_content));
                }
                break;
            case R.id.title_left_iv:
                finish();
                break;
        }
    }


}
