package com.tornerio.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.tornerio.bean.response.CopyrightResponse;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.view.recycleview.OnLoadMoreListener;
import com.tornerio.view.recycleview.SoleRecyclerView;
import com.example.ui.R;

import java.util.ArrayList;

public class ProductionCopyrightFragment extends Fragment implements OnLoadMoreListener{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String authorName;
    private String authorId;
    SoleRecyclerView recyclerView;
    CopyrightAdapter adapter;
    ViewStub emptyStub;
    private TextView emptyTitleView;
    private TextView emptySubtitleView;

    /**
     * The same list instance is handed to the adapter in initViews.
     */
    ArrayList<CopyrightResponse.TypesBean.CopyrightBean> works = new ArrayList<>();
    /**
     * 1-based page sent as PageIndex; only onLoadMore advances it, and nothing resets it.
     */
    int pageIndex=1;

    public ProductionCopyrightFragment() {

    }


    /**
     * The author name and author id are both inserted into the query without
     * encoding.
     */
    public static ProductionCopyrightFragment newInstance(String authorName, String authorId) {
        ProductionCopyrightFragment fragment = new ProductionCopyrightFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, authorName);
        args.putString(ARG_PARAM2, authorId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            authorName= getArguments().getString(ARG_PARAM1);
            authorId = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_soft_copyright, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views and adapter are set up before the first request, which starts here rather than
        // in onCreate.
        initViews(view);
        loadWorks();
    }

    //超过10个字符时截取前10个字符
    String truncate(String s) {
        String result;
        // Strings of 10 characters or fewer, and null, come back unchanged; a 12-character string
        // returns its first 10 characters.
        if (s != null && s.length() > 10) {
            result = s.substring(0, 10);
        } else {
            result = s;
        }
        return result;
    }


    private void initViews(View view) {
        recyclerView = (SoleRecyclerView) view.findViewById(R.id.rv_content);
        adapter = new CopyrightAdapter(this,getActivity(),R.layout.item_production_copyright,works);
        recyclerView.setOnAdapterLoadingListener(this);
        recyclerView.setAdapter(adapter);
        emptyStub=(ViewStub) view.findViewById(R.id.custom_empty_layout);
    }

    /**
     * The page is taken from pageIndex, which onLoadMore advances first. The user id is appended
     * after the other parameters.
     */
    private void loadWorks() {
        HttpExecutor httpExecutor=HttpExecutor.getInstance();
        // The name passes through Uri.encode, while the id is appended as it is.
        String url=ApiUrls.COPYRIGHT_QUERY_URL+"Method=CopyRight"+
                "&cName="+Uri.encode(authorName)+
                "&cId="+authorId+
                "&PageIndex="+pageIndex;
        url=AppHelper.appendUserIdParam(url);
        httpExecutor.requestString(url,new CopyrightLoadCallback(this));

    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        loadWorks();
    }

    @Override
    public void onScrolledFromTop(boolean visible) {

    }
    /**
     * emptyFlag stays true until the stub is inflated, and emptyInflated holds the inflated view,
     * so later calls change visibility instead of inflating again.
     */
    private boolean emptyFlag=true;
    private View emptyInflated;
    public void showEmptyView(){
        if(emptyFlag){
            if(emptyStub!=null){
                emptyInflated = emptyStub.inflate();
                emptyFlag=false;
            }
        }else {
            emptyStub.setVisibility(View.VISIBLE);
        }

        if(emptyInflated!=null) {
            emptyTitleView = (TextView) emptyInflated.findViewById(R.id.custom_empty_tv1);
            // The text is set only while the fragment is attached.
            if (isAdded()) {
                emptyTitleView.setText("暂无相关作品著作权");
            }

            emptySubtitleView = (TextView) emptyInflated.findViewById(R.id.custom_empty_tv2);
            emptySubtitleView.setVisibility(View.GONE);
        }

    }
}
