package com.tornerio.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

public class SoftCopyrightFragment extends Fragment implements OnLoadMoreListener {
    /**
     * Read from "param1" and "param2" in onCreate. They stay null when the fragment has no
     * arguments.
     */
    private String categoryName;
    private String categoryId;
    SoleRecyclerView recyclerView;
    SoftCopyrightAdapter adapter;
    /**
     * Created with the field so the adapter holds this same list instance from initViews onward.
     */
    ArrayList<CopyrightResponse.TypesBean.SoftrightBean> items=new ArrayList<>();
    ViewStub emptyViewStub;
    private TextView emptyTitleText;
    private TextView emptySubText;
    /**
     * The 1-based page index. This class only ever increments it and never resets it.
     */
    int pageIndex=1;
    private View emptyView;
    private boolean emptyViewInflated=true;

    public static SoftCopyrightFragment newInstance(String categoryName,String categoryId) {
        SoftCopyrightFragment fragment = new SoftCopyrightFragment();
        Bundle args = new Bundle();
        args.putString("param1", categoryName);
        args.putString("param2", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    // Keeps at most the first 10 characters
    String shortenText(String text){
        // Null is returned as it is. A 12-character text returns its characters 0 to 9, and a text
        // of 10 or fewer characters is returned unchanged.
        return text != null && text.length() > 10 ? text.substring(0, 10) : text;
    }

    /**
     * Registers this fragment as the load-more listener before the adapter is attached.
     */
    private void initViews(View view){
        recyclerView=(SoleRecyclerView)view.findViewById(R.id.rv_content);
        adapter=new SoftCopyrightAdapter(this,getActivity(),R.layout.item_soft_copyright,items);
        recyclerView.setOnAdapterLoadingListener(this);
        recyclerView.setAdapter(adapter);
        emptyViewStub=(ViewStub)view.findViewById(R.id.custom_empty_layout);
    }
    /**
     * For example, name "A B", id 3 and page 2 give
     * ...Method=SoftRight&cName=A%20B&cId=3&PageIndex=2. AppHelper then adds the user id
     * parameter.
     */
    private void loadCopyrights(){
        StringBuilder url=new StringBuilder();
        // The category name is URL-encoded; the id is appended as is.
        url.append(ApiUrls.copyrightUrl).append("Method=").append("SoftRight").append("&cName=").append(Uri.encode(categoryName)).append("&cId=").append(categoryId).append("&PageIndex=").append(pageIndex);
        HttpExecutor.getInstance().requestString(AppHelper.appendUserIdParam(url.toString()),new SoftCopyrightCallback(this));

    }
    /**
     * If arguments are missing, categoryName and categoryId are left null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            categoryName = getArguments().getString("param1");
            categoryId = getArguments().getString("param2");
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_soft_copyright,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        loadCopyrights();
    }


    /**
     * Increments before requesting, so the first call asks for page 2 after the initial page 1.
     */
    @Override
    public void onLoadMore() {
        pageIndex++;
        loadCopyrights();

    }

    @Override
    public void onScrolledFromTop(boolean finished) {

    }
    /**
     * The first call inflates the stub, and later calls take the else branch. The title is set
     * only while the fragment is added to an activity, and the subtitle is always hidden.
     */
    public void showEmptyView(){
        if (emptyViewInflated) {
            if (emptyViewStub != null)
            {
                emptyView = emptyViewStub.inflate();
                emptyViewInflated = false;
            }
        }
        else
        {
            emptyViewStub.setVisibility(View.VISIBLE);
        }
        if (emptyView != null) {
            emptyTitleText = ((TextView)emptyView.findViewById(R.id.custom_empty_tv1));
            if(isAdded())
            emptyTitleText.setText("暂无相关软件著作权");
            emptySubText= ((TextView)emptyView.findViewById(R.id.custom_empty_tv2));
            emptySubText.setVisibility(View.GONE);
        }
    }
}
