/*
 * Generic base for paged pull-to-refresh lists whose response type is the subclass's type argument
 * T. Before the fragment is created, callers set the URL, account ID and an extra parameter
 * through setParams, and the part ID through setPartId. onCreate restores the two strings from the
 * arguments. onViewCreated wires the views, asks the subclass for an adapter over dataList, and
 * loads page 1. Each request goes through HttpExecutor with a MingqiDataCallback that is given the
 * reflected type. onDataLoaded merges the result into dataList and switches between the list and
 * the empty view.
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
import com.tornerio.utils.HttpExecutor;
import com.tornerio.view.PullDownListener;
import com.tornerio.view.PullDownView;
import com.example.ui.R;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class MingqiBaseFragment<T> extends Fragment implements PullDownListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String accountId;
    /**
     * url and partId are kept in plain fields; only the two strings passed to setParams go into
     * the arguments bundle.
     */
    private String url;
    private String partId;
    private String extraParam;
    PullDownView pullDownView;
    private RelativeLayout emptyView;
    private TextView emptyTitleView;
    private TextView emptySubtitleView;

    private ArrayList dataList = new ArrayList();
    int pageIndex = 1;
    private SimpleListAdapter adapter;
    private Map<String, String> requestParams = new HashMap<>();

    public MingqiBaseFragment() {
    }

    /**
     * Subclasses build the row adapter. It receives the shared dataList and the part ID set before
     * the view was created.
     */
    public abstract SimpleListAdapter createAdapter(final List dataList, String partId);

    /**
     * Each request sends the page, a fixed page size of 10 and the account ID read from the
     * arguments.
     */
    private void loadData() {
        requestParams.put("pageIndex", "" + pageIndex);
        requestParams.put("pageSize", "10");
        requestParams.put("accountId", accountId);
        // This reflection needs the concrete class to extend MingqiBaseFragment directly with a
        // real type argument, for example class X extends MingqiBaseFragment<SomeResponse>.
        // Otherwise the cast to ParameterizedType fails, or index 0 is not T.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        HttpExecutor.getInstance().requestWithParams(url, requestParams, getActivity(), new MingqiDataCallback(this, type));
    }

    private void initViews(View view) {
        emptyView = (RelativeLayout) view.findViewById(R.id.emtpy_view);
        emptyView.setVisibility(View.GONE);
        emptyTitleView = (TextView) view.findViewById(R.id.custom_empty_tv1);
        emptyTitleView.setText(R.string.without_data);
        emptySubtitleView = (TextView) view.findViewById(R.id.custom_empty_tv2);
        emptySubtitleView.setVisibility(View.GONE);

        pullDownView = (PullDownView) view.findViewById(R.id.detil_relase_listview);
        adapter = createAdapter(dataList, partId);
        pullDownView.setOnPullDownListener(this);
        pullDownView.getListView().setAdapter(adapter);
        pullDownView.initLoadMore();
        pullDownView.getListView().setDividerHeight(0);
    }

    /**
     * T has to be a CommonListBean, or the cast throws ClassCastException. Page 1 replaces the
     * rows and later pages append to them.
     */
    protected void onDataLoaded(T result) {
        CommonListBean<CommonTypeBean> commonListBean = (CommonListBean<CommonTypeBean>) result;
        if (pageIndex == 1) {
            dataList.clear();
        }
        if (commonListBean != null && commonListBean.getTypes() != null && commonListBean.getTypes().getDataList() != null && commonListBean.getTypes().getDataList().size() > 0) {
            dataList.addAll(commonListBean.getTypes().getDataList());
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
     * This is stored only in a field and is read when initViews calls createAdapter, so it must be
     * set before the view is created.
     */
    public void setPartId(String partId) {
        this.partId = partId;
    }

    /**
     * param1 becomes accountId and params becomes extraParam in onCreate. The url goes straight to
     * a field. This replaces any earlier arguments.
     */
    public void setParams(String url, String param1, String params) {
        Bundle args = new Bundle();
        this.url = url;
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, params);
        setArguments(args);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            accountId = getArguments().getString(ARG_PARAM1);
            extraParam = getArguments().getString(ARG_PARAM2);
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

    /**
     * A pull-up raises pageIndex before the request, so the request asks for the next page.
     */
    @Override
    public void onMore() {
        // Each request reloads the response type by reflection; a failed page steps the index
        // back, so the next load asks for it again.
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
