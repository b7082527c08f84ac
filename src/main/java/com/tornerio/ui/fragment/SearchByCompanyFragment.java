/*
 * Hosts the hot-company list of the search screen and keeps its loaded entries across re-creation.
 * onCreate restores companyList from the "data" Serializable in the saved state, and
 * onSaveInstanceState writes it back, so a restored list reaches initViews instead of being
 * replaced. Loading goes through SearchByCompanyHandler: initViews sends it a message once the
 * views are found, and scheduleLoad posts a CompanyCacheLoader to it. loadHotCompanies asks the
 * server for page 1 of 5 hot enterprises for the current user and passes the reply to
 * CompanyLoadCallback.
 */
package com.tornerio.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornerio.bean.CompanyItem;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.UserSession;
import com.tornerio.view.SoleImageView;
import com.tornerio.view.recycleview.SoleRecyclerView;
import com.example.ui.R;

import java.util.ArrayList;

/**
 * 搜索 热门企业列表
 */
public class SearchByCompanyFragment extends SearchBaseFragment {

    SoleRecyclerView recyclerView;
    CompanyAdapter adapter;
    ArrayList<CompanyItem.TypesBean.CompanyEntity> companyList;
    SoleImageView headerImage;
    boolean loadingFlag;


    SharedPreferences.Editor editor;
    SharedPreferences preferences;

    View.OnClickListener clickListener = new CompanyItemClickListener(this);
    Handler handler = new SearchByCompanyHandler(this);

    final void scheduleLoad() {
        handler.post(new CompanyCacheLoader(this));
    }

    private void initViews(View view) {
        // The header image belongs to the host activity's layout, not to this fragment's view, so
        // it is looked up through getActivity().
        headerImage = (SoleImageView) getActivity().findViewById(R.id.search_layout_header_image);
        // A list restored in onCreate is kept; otherwise an empty one is created.
        if (companyList == null) companyList = new ArrayList<>();
        recyclerView = (SoleRecyclerView) view.findViewById(R.id.search_company_recyclerview);
        handler.sendEmptyMessage(2105653);

    }

    final void loadHotCompanies() {
        // Requests the first page of five items for the customer id held by UserSession.
        String url = ApiUrls.METHOD_DATA_URL + "methodData=HotEnterprise&PageIndex=1&PageSize=5&UserCustomerId=" + UserSession.getInstance().userCustomerId;
        HttpExecutor.getInstance().requestObject(url, new CompanyLoadCallback(this));

    }

    public SearchByCompanyFragment() {
    }

    @Override
    public void onSearchSubmit(String keyword, String type, String value) {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the private "settings" file rather than default preferences, opened here before any
        // view exists.
        preferences = getContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
        editor = preferences.edit();
        if (savedInstanceState != null && savedInstanceState.getSerializable("data") != null) {
            companyList = (ArrayList<CompanyItem.TypesBean.CompanyEntity>) savedInstanceState.getSerializable("data");
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_by_company_new, container, false);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The list is stored as a Serializable, which matches the cast in onCreate.
        if (companyList != null) outState.putSerializable("data", companyList);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);


    }


}
