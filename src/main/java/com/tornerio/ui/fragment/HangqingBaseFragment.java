/*
 * A paged, pull-to-refresh list of items for one part ID. setPartId stores the ID in the
 * arguments, and onCreate reads it. onViewCreated wires the PullDownView and the empty view, then
 * requests page 1. Pull-down resets pageIndex to 1 and pull-up increments it. Each request goes
 * through HttpExecutor with a HangqingDataCallback. onDataLoaded merges the result into dataList,
 * which the adapter shares, and switches between the list and the empty view.
 */
package com.tornerio.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.CommonListBean;
import com.tornerio.bean.CommonTypeBean;
import com.tornerio.bean.HangqingBean;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.view.PullDownListener;
import com.tornerio.view.PullDownView;
import com.example.ui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HangqingBaseFragment extends Fragment implements PullDownListener {
    private String partId;
    private PullDownView pullDownView;
    private RelativeLayout emptyView;
    private TextView emptyTitleView;
    private TextView emptySubtitleView;

    /**
     * The adapter gets this list by reference. onDataLoaded changes it in place and then notifies
     * the adapter.
     */
    private ArrayList dataList = new ArrayList();
    /**
     * Pages are 1-based. Page 1 means a fresh load that replaces the list.
     */
    private int pageIndex = 1;
    private SimpleListAdapter adapter;
    /**
     * The map is reused across requests, and pageIndex and pageSize are overwritten on each call.
     */
    private Map<String, String> requestParams = new HashMap<>();

    public HangqingBaseFragment() {
    }

    /**
     * The page size is fixed at 10. The part ID is appended to the base list URL as a PartId
     * parameter with an '&' separator.
     */
    private void loadData() {
        requestParams.put("pageIndex", "" + pageIndex);
        requestParams.put("pageSize", "10");

        String url = ApiUrls.hangqingListUrl + "&PartId=" + partId;

        HttpExecutor.getInstance().requestWithParams(url, requestParams, getActivity(), new HangqingDataCallback(this));
    }

    private void initViews(View view) {
        emptyView = (RelativeLayout) view.findViewById(R.id.emtpy_view);
        emptyView.setVisibility(View.GONE);
        emptyTitleView = (TextView) view.findViewById(R.id.custom_empty_tv1);
        emptyTitleView.setText(R.string.without_data);
        emptySubtitleView = (TextView) view.findViewById(R.id.custom_empty_tv2);
        emptySubtitleView.setVisibility(View.GONE);

        pullDownView = (PullDownView) view.findViewById(R.id.detil_relase_listview);
        pullDownView.getListView().setHeaderDividersEnabled(false);
        // The adapter is created here, before the listener is set, and it receives the same
        // dataList that onDataLoaded fills.
        adapter = createAdapter(dataList);
        pullDownView.getListView().setAdapter(adapter);
        pullDownView.initLoadMore();
        pullDownView.setOnPullDownListener(this);
    }

    /**
     * Public so that subclasses can supply a different adapter over the same shared list.
     */
    public SimpleListAdapter createAdapter(final List dataList) {
        return new HangqingAdapter(this, getContext(), R.layout.item_detail_hangqing, dataList);
    }

    protected void onDataLoaded(CommonListBean<CommonTypeBean<HangqingBean>> result) {
        // The list is cleared before the result is checked. An empty result on page 1 therefore
        // leaves zero rows, which shows the empty view and reports no more data.
        if (pageIndex == 1) {
            dataList.clear();
        }
        if (result != null && result.getTypes() != null && result.getTypes().getDataList() != null && result.getTypes().getDataList().size() > 0) {
            dataList.addAll(result.getTypes().getDataList());
            pullDownView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            pullDownView.notifyLoadFinished();
        } else {
            //展示空view
            if (dataList.size() == 0) {
                pullDownView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                pullDownView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
            pullDownView.notifyNoMoreData();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The ID is stored under "PartId", the key onCreate reads. This replaces any earlier
     * arguments, so it has to be called before the fragment is attached.
     */
    public void setPartId(String partId) {
        Bundle bundle = new Bundle();
        bundle.putString("PartId", partId);
        setArguments(bundle);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            partId = getArguments().getString("PartId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_by_company, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        loadData();
    }

    //==============================   下拉上拉监听   ==============================
    @Override
    public void onRefresh() {
        // A refresh starts over from page 1, which makes onDataLoaded clear the list.
        pageIndex = 1;
        loadData();
    }

    @Override
    public void onMore() {
        // The page number is raised before the request, so the request asks for the next page.
        pageIndex++;
        loadData();
    }

    @Override
    public void onMoveUp() {

    }

    @Override
    public void onMoveDown() {

    }
}
