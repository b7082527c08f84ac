/*
 * Displays a paged, pull-to-refresh list of release entries for one account, whose id arrives as
 * the first fragment argument. onViewCreated resets pageIndex and the list, binds a
 * NewSLCommonAdapter to releaseList and fires the first loadData. onRefresh and onMore adjust
 * pageIndex before loadData sends a GET built from it. NewSLCommonCallback receives each response
 * with this fragment.
 */
package com.tornerio.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.ComSlStorkBean;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.view.PullDownListener;
import com.tornerio.view.PullDownView;
import com.example.ui.R;

import java.util.ArrayList;

public class NewSLCommonFragment extends Fragment implements PullDownListener{
    /**
     * ARG_PARAM1 carries the account id that is placed in every list URL.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String accountId;
    private String param2;


    PullDownView pullDownView;

    SimpleListAdapter adapter;

    RelativeLayout emptyView;
    /**
     * The adapter is given this same list object, so changes made to it later are what the list
     * shows.
     */
    ArrayList<ComSlStorkBean.TypesBean.DataListBean> releaseList=new ArrayList<>();

    /**
     * One-based page number sent as pageIndex, with the page size fixed at 10 in the URL.
     */
    int pageIndex=1;

    private TextView emptyTextView1;

    private TextView emptyTextView2;

    public NewSLCommonFragment() {
    }



    private void loadData(){
        // The values are concatenated without encoding. A null accountId becomes the text "null"
        // in the query.
        String url=ApiUrls.RELEASE_LIST_URL+"&pageIndex="+pageIndex+"&pageSize=10&accountId="+accountId;
        Log.d("lqx", "initdate :"+url);
        HttpExecutor.getInstance().requestString(url, new NewSLCommonCallback(this));
    }

    private void initViews(View view){
        emptyView = (RelativeLayout) view.findViewById(R.id.emtpy_view);
        // The empty view starts hidden and only its first text line is used, set to the no-data
        // string.
        emptyView.setVisibility(View.GONE);
        emptyTextView1 = (TextView) view.findViewById(R.id.custom_empty_tv1);
        emptyTextView1.setText(R.string.without_data);

        emptyTextView2 = (TextView) view.findViewById(R.id.custom_empty_tv2);
        emptyTextView2.setVisibility(View.GONE);
        pullDownView=(PullDownView)view.findViewById(R.id.detil_relase_listview);
        adapter=new NewSLCommonAdapter(this,getActivity(), R.layout.item_detail_release,releaseList);
        pullDownView.getListView().setDividerHeight(0);
        pullDownView.getListView().setAdapter(adapter);
        pullDownView.updateViewState();

        // The pull listener is set last, after the adapter is bound.
        pullDownView.setOnPullDownListener(this);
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
            param2 = getArguments().getString(ARG_PARAM2);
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
        // Loads each time a view is created, starting again from the first page; the list is
        // emptied before the new adapter wraps it.
        pageIndex=1;
        releaseList.clear();
        initViews(view);
        loadData();
    }

    @Override
    public void onMoveDown() {

    }

    @Override
    public void onMoveUp() {

    }

    @Override
    public void onRefresh() {
        // pageIndex is moved before the request; a failed load-more steps it back (NewSLCommonCallback).
        pageIndex=1;
        loadData();
    }

    @Override
    public void onMore() {
        // Advances before the request, so the URL asks for the next page.
        pageIndex+=1;
        loadData();
    }
}
