/*
 * Contact search screen whose work is done by helper classes. Once views are set up,
 * SearchContactsHandler is sent an initial message. Each search posts a SearchContactsCacheLoader
 * carrying the keyword onto that same handler. loadHotConnections fetches a fixed first page of
 * five hot connections and passes the reply to SearchContactsResultCallback. The items list
 * survives recreation through the saved state entry "data".
 */
package com.tornerio.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornerio.bean.RmHotItem;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.view.SoleImageView;
import com.tornerio.view.recycleview.OnLoadMoreListener;
import com.tornerio.view.recycleview.SoleRecyclerView;
import com.example.ui.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Contact search screen. Data arrives through the handler and cache loader. onLoadMore is empty, so
 * paging never advances.
 */
public class SearchContactsFragment extends SearchBaseFragment implements View.OnClickListener, OnLoadMoreListener {

    /**
     * Opened in onCreate on the private "settings" preferences. The editor is created once and
     * kept for reuse.
     */
    SharedPreferences.Editor editor;
    SharedPreferences preferences;
    SearchContactsAdapter adapter;
    /**
     * The result list. onCreate may restore it from saved state, and initViews creates an empty
     * list only if it is still null.
     */
    ArrayList<RmHotItem.TypesBean.ConnectionsBean> items;
    SoleRecyclerView productRecyclerView;
    SoleImageView headerImage;
    private String keyword;
    private String areaId;
    private TextView areaText;
    private int pageIndex=1;


    @Override
    public void onLoadMore() {

    }
    /**
     * A single queue shared by the initial message from initViews and the loaders posted by
     * loadData, so they run in the order they were queued.
     */
    Handler handler=new SearchContactsHandler(SearchContactsFragment.this);

    View.OnClickListener clickListener=new SearchContactsItemClickListener(this);
    /**
     * The header image is looked up in the host activity's layout, not in this fragment's view.
     * The 2105653 message is sent after items is guaranteed non-null.
     */
    private void initViews(View view){
        headerImage =(SoleImageView) getActivity().findViewById(R.id.search_layout_header_image);
        if(items==null)items=new ArrayList<>();
        productRecyclerView=(SoleRecyclerView) view.findViewById(R.id.search_product_recyclerview);
        handler.sendEmptyMessage(2105653);

    }




    /**
     * Posting puts the load behind work already queued on the handler, such as the initial
     * message, instead of running it now.
     */
    void loadData(String keyword){
        handler.post(new SearchContactsCacheLoader(SearchContactsFragment.this,keyword));
    }
    /**
     * The request URL holds only the method, page 1 and page size 5, so the result does not depend
     * on the keyword. UTF-8 is always supported, so the request is always sent.
     */
    final void loadHotConnections(String keyword) {
        String hotConnUrl=null;
        try {
            URLEncoder.encode(keyword, "UTF-8");
            hotConnUrl=ApiUrls.hotConnectionsUrl + "methodData=HotConns&PageIndex=1&PageSize=5";
            HttpExecutor.getInstance().requestObject(hotConnUrl, new SearchContactsResultCallback(this));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    /**
     * Every submit reloads, including repeated or empty text. category and tagChoice are ignored.
     */
    @Override
    public void onSearchSubmit(String query, String category, String tagChoice) {
        keyword=query;
        loadData(keyword);
    }


    @Override
    public void onScrolledFromTop(boolean finished) {

    }
    /**
     * On result code 8888 the paging and area id are reset, and the label shows at most the first
     * two characters of the name. A five-character AreaName is displayed as its first two
     * characters.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode){
            case 8888:
                pageIndex=1;
                String AreaName=data.getStringExtra("AreaName");
                areaId=data.getStringExtra("AreaID");
                if(AreaName.length()>2){
                    AreaName=AreaName.substring(0,2);
                }
                areaText.setText(AreaName);
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_left_iv:
                getActivity().finish();
                break;
        }
    }

    boolean isLoaded;
    /**
     * Restores items from the "data" entry written by onSaveInstanceState, so a recreated fragment
     * keeps its list before initViews runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences=getContext().getSharedPreferences("settings", Activity.MODE_PRIVATE);
        editor=preferences.edit();

        if (savedInstanceState != null && savedInstanceState.getSerializable("data") != null) {
            items=(ArrayList)savedInstanceState.getSerializable("data");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_by_product,container,false);
    }

    /**
     * Saves the list only when it exists. ArrayList is Serializable, so the list can round-trip
     * through the Bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle savedState) {
        super.onSaveInstanceState(savedState);
        if (items != null) {
            savedState.putSerializable("data",items);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);

    }
}
