/*
 * Shows a paged list of companies that match a keyword plus optional industry, company-type and
 * area filters. It builds the request URL from those filters, sends it through HttpExecutor, and
 * passes the reply to SearchCompanyResultCallback. The filter fields and pageIndex are shared by
 * every entry point. Filter and keyword changes set pageIndex back to 1 before calling
 * loadCompanies again, while onLoadMore advances it instead. The industry and area pickers are
 * separate activities whose results come back through onActivityResult. Company type comes from a
 * CompanyTypePopup that answers through onItemClick. loadCompanies also repaints the filter bar,
 * so it needs the views that initViews binds.
 */
package com.tornerio.ui.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.bean.SearchCompanyItem;
import com.tornerio.callback.IndustryListener;
import com.tornerio.popup.CompanyTypePopup;
import com.tornerio.ui.City_ListView_Activity;
import com.tornerio.ui.SkyEyeIndustyActivity;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.tornerio.view.recycleview.OnLoadMoreListener;
import com.tornerio.view.recycleview.SoleRecyclerView;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class SearchCompanyFragment extends SearchBaseFragment implements View.OnClickListener, IndustryListener, OnLoadMoreListener {
	/**
	 * The last search text used. onCreate replaces it with the "keywords" argument, which may be
	 * null, and loadCompanies and onSearchSubmit replace it with any non-empty query.
	 */
	private String keyword="";
    /**
     * The industry filter id. It comes from the "IndustryId" argument or from the MidIndustryID
     * result extra. Null or empty means no MidIndustryId parameter is sent.
     */
    private String industryId;
    /**
     * The same list instance is handed to SearchCompanyAdapter in initViews, so replacing the
     * field afterwards would detach it from the adapter.
     */
    ArrayList<SearchCompanyItem.TypesBean.CompanyEntity> companies;
    SoleRecyclerView companyRecyclerView;
    SearchCompanyAdapter companyAdapter;
    private RelativeLayout allTypeLayout;//所有类型
    private RelativeLayout filterLayout;
    private CheckBox filterCheckBox;
    private TextView filterText;
    /**
     * 所有类型 is the no-type-filter value. For it, or for an empty value, loadCompanies omits CType
     * and resets the type filter's look.
     */
    private String companyType="所有类型";
    private RelativeLayout industryFilterLayout;
    private CheckBox industryCheckBox;
    private TextView industryText;
    private RelativeLayout areaFilterLayout;
    private CheckBox areaCheckBox;
    private TextView areaText;
    /**
     * The area filter id. Empty means no AreaId parameter. It is cleared by the all-types row and
     * by the 全国 area result.
     */
    private String areaId;
    private TextView allTypeText;
    private TextView emptyTitleText;
    private TextView emptySubText;
    ViewStub emptyViewStub;
    private View emptyView;
    /**
     * Stays true until the stub has been inflated. A ViewStub can be inflated only once, so later
     * showEmptyView calls take the else branch.
     */
    private boolean emptyViewInflated=true;
    /**
     * A new popup is created on each tap of the type filter. The reference is kept so onItemClick
     * can dismiss it.
     */
    private CompanyTypePopup filterPopup;
    /**
     * Sent to the city picker as the areaName extra. It is cleared together with areaId.
     */
    private String areaName;

    /**
     * Binds the filter bar and the result list, and registers this fragment as the click,
     * load-more and adapter listener. It runs before the first loadCompanies call, which writes to
     * these views.
     */
    private void initViews(View view){
        allTypeLayout=(RelativeLayout) view.findViewById(R.id.rl_all_type);
        areaFilterLayout=(RelativeLayout) view.findViewById(R.id.rl_area_filter);
        industryFilterLayout=(RelativeLayout) view.findViewById(R.id.rl_industry_filter);
        filterLayout=(RelativeLayout) view.findViewById(R.id.rl_filter);
        areaText=(TextView) view.findViewById(R.id.tv_area);
        industryText=(TextView) view.findViewById(R.id.tv_industry);
        allTypeText=(TextView) view.findViewById(R.id.tv_all_type);
        filterText=(TextView) view.findViewById(R.id.tv_filter);
        filterText.setText(getString(R.string.search_company_type));
        filterCheckBox=(CheckBox) view.findViewById(R.id.cb_filter);
        industryCheckBox=(CheckBox) view.findViewById(R.id.cb_filter_industry);
        areaCheckBox=(CheckBox) view.findViewById(R.id.cb_filter_area);
        allTypeLayout.setOnClickListener(this);
        filterLayout.setOnClickListener(this);
        areaFilterLayout.setOnClickListener(this);
        industryFilterLayout.setOnClickListener(this);
        allTypeText.setSelected(true);
        companies=new ArrayList<>();
        companyRecyclerView=(SoleRecyclerView)view.findViewById(R.id.search_company_result_recyclerview);
        companyRecyclerView.setOnTouchListener(new SearchCompanyTouchListener(SearchCompanyFragment.this));
        companyRecyclerView.setOnAdapterLoadingListener(this);
        companyAdapter=new SearchCompanyAdapter(SearchCompanyFragment.this,getActivity(),R.layout.item_searchcompany,companies);
        companyRecyclerView.setAdapter(companyAdapter);
        // The empty layout stays an uninflated stub until showEmptyView needs it.
        emptyViewStub=(ViewStub)view.findViewById(R.id.custom_empty_layout);
    }
    /**
     * Stores the keyword and the industry id under the keys that onCreate reads back. industrys
     * may be null or empty when no industry filter is wanted.
     */
    public static SearchCompanyFragment newInstance(String keywords,String industrys) {
        SearchCompanyFragment searchCompanyFragment = new SearchCompanyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keywords",keywords);
        bundle.putString("IndustryId",industrys);
        searchCompanyFragment.setArguments(bundle);
        return searchCompanyFragment;
    }


    @Override
    public void onLoadMore() {
        // Advances the page before the request, so the first onLoadMore fetches page 2, since the
        // first load used page 1.
        pageIndex++;
        loadCompanies(keyword);

    }

    /**
     * The 1-based page sent as PageIndex. Only onLoadMore increments it.
     */
    int pageIndex=1;
    
    View.OnClickListener clickListener=new SearchCompanyItemClickListener(SearchCompanyFragment.this);
    /**
     * Called by CompanyTypePopup with the chosen type string as item. An empty choice only closes
     * the popup. Otherwise companyType takes the value as it is and the first page is reloaded. 不限
     * shows the filter as cleared, and any other value highlights it.
     */
    @Override
    public void onItemClick(View view, int position, Object item, int itemType) {
        if(filterPopup!=null){
            filterPopup.dismiss();
        }
        filterText.setSelected(false);
        String ctype=(String)item;
        if(StringUtils.isNotEmpty(ctype)){
            pageIndex=1;
            companyType=ctype;
            if("不限".equals(companyType)){
                filterCheckBox.setChecked(false);
                filterText.setTextColor(getResources().getColor(R.color.black));
            }else{
                filterCheckBox.setChecked(true);
                filterText.setTextColor(getResources().getColor(R.color.contact_type_filter));
            }
            loadCompanies(keyword);
        }


    }

    /**
     * Rebuilds the whole URL from the current state on every call. For example, pageIndex 2,
     * industryId "12", companyType 所有类型, no area and query "abc" give
     * ...PageIndex=2&UserCustomerId=<session id>&MidIndustryId=12&Keyword=abc.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void loadCompanies(String query){
        StringBuffer searchUrl=new StringBuffer();
        // The base query always carries the method name, the page and the session's user customer
        // id. Optional filters are appended after it.
        searchUrl.append(ApiUrls.searchCompanyUrl+"methodData=SearchEntCond&PageIndex="+pageIndex+"&UserCustomerId="+ UserSession.getInstance().userCustomerId);
        // Each filter block appends its parameter and also sets its checkbox and selected state,
        // so the bar matches what is sent.
        if(!TextUtils.isEmpty(industryId)){
            searchUrl.append("&MidIndustryId="+industryId);
            industryText.setSelected(true);
            industryCheckBox.setChecked(true);
        }else{
            industryText.setSelected(false);
            industryCheckBox.setChecked(false);
        }
        // The type is URL-encoded as UTF-8 because type values can contain non-ASCII characters.
        if(!TextUtils.isEmpty(companyType)&&!companyType.equals("所有类型")){
            try {
                searchUrl.append("&CType="+URLEncoder.encode(companyType, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }else{
            filterCheckBox.setChecked(false);
            filterText.setTextColor(getResources().getColor(R.color.black));
        }
        if(!TextUtils.isEmpty(areaId)){
            searchUrl.append("&AreaId="+areaId);
            areaText.setSelected(true);
            areaCheckBox.setChecked(true);
        }else{
            areaText.setSelected(false);
            areaCheckBox.setChecked(false);
        }
        // The all-types label is highlighted only when industry, area and type filters are all
        // inactive.
        if(TextUtils.isEmpty(areaId)&&TextUtils.isEmpty(industryId)&&(TextUtils.isEmpty(companyType)||companyType.equals("所有类型"))){
            allTypeText.setTextColor(getResources().getColor(R.color.contact_type_filter));
        }else{
            allTypeText.setTextColor(getResources().getColor(R.color.black));
        }
        // A non-empty query also becomes the stored keyword, so later pages and filter reloads
        // reuse it. An empty or null query leaves keyword unchanged and sends no Keyword.
        if(StringUtils.isNotEmpty(query)){
            keyword=query;
            try {
                searchUrl.append("&Keyword="+URLEncoder.encode(query, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }
        Logger.error("lqx", "company list:"+searchUrl.toString());
        // The request completes through SearchCompanyResultCallback, which is given this fragment.
        HttpExecutor.getInstance().requestString(searchUrl.toString(), new SearchCompanyResultCallback(SearchCompanyFragment.this));

    }
    /**
     * Empty queries and a repeat of the current keyword are ignored, so submitting the same text
     * again does not reload. A new query restarts at page 1 and sets the recycler's previous total
     * back to 0.
     */
    @Override
    public void onSearchSubmit(String query, String category, String tagChoice) {
        if (StringUtils.isNotEmpty(query)&&!query.equals(keyword)) {
            keyword = query;
            pageIndex=1;
            companyRecyclerView.setPreviousTotal(0);
            loadCompanies(query);
        }
    }


    @Override
    public void onScrolledFromTop(boolean finished) {

    }
    /**
     * The first call inflates the stub and keeps the inflated view. The title text is set and the
     * subtitle hidden on every call where that view exists.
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
            emptyTitleText.setText("暂无企业");
            emptySubText= ((TextView)emptyView.findViewById(R.id.custom_empty_tv2));
            emptySubText.setVisibility(View.GONE);
        }

    }

    /**
     * Dispatches on resultCode, not requestCode. 6666 supplies the MidIndustryID extra, and 8888
     * supplies the AreaName and AreaID extras. Both reset paging and reload, and both read data
     * without a null check.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode){
            case 6666:
                pageIndex=1;
                String MidIndustryName=data.getStringExtra("MidIndustryName");
                industryId=data.getStringExtra("MidIndustryID");
                companyRecyclerView.setPreviousTotal(0);
                loadCompanies(keyword);
                break;
            case 8888:
                pageIndex=1;
                String AreaName=data.getStringExtra("AreaName");
                String AreaID=data.getStringExtra("AreaID");
                // The 全国 entry clears the area filter instead of storing its id. A null AreaName
                // falls to the else branch and stores both extras as they are.
                if(AreaName!=null&&AreaName.equals("全国")){
                    areaId="";
                    areaName="";
                }else{
                    areaId=AreaID;
                    areaName=AreaName;
                }
                companyRecyclerView.setPreviousTotal(0);
                loadCompanies(keyword);
                break;
        }

    }

    /**
     * rl_all_type clears every filter and reloads page 1. rl_filter opens the type popup under the
     * filter bar and reloads at once with the current type. The industry and area rows launch
     * picker activities with request codes 7777 and 0.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_all_type:
                companyType="所有类型";
                areaId="";
                areaName="";
                industryId="";
                pageIndex=1;
                allTypeText.setTextColor(getResources().getColor(R.color.contact_type_filter));
                companyRecyclerView.setPreviousTotal(0);
                loadCompanies(keyword);
                break;
            case R.id.rl_filter:
                pageIndex=1;
                companyRecyclerView.setPreviousTotal(0);
                // Seeded with the current type and with this fragment as listener, so a choice
                // comes back through onItemClick.
                filterPopup=new CompanyTypePopup(getContext(),companyType,SearchCompanyFragment.this);
                filterPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
                filterPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                filterPopup.showAsDropDown(filterLayout);
                filterPopup.update();
                loadCompanies(keyword);
                break;
            case R.id.rl_industry_filter:
                Intent intent=new Intent(getActivity(),SkyEyeIndustyActivity.class);
                intent.putExtra("MidIndustryID",industryId);
                // Started from the host activity, so the result reaches this fragment's
                // onActivityResult only if the activity passes it on.
                getActivity().startActivityForResult(intent, 7777);
                break;
            case R.id.rl_area_filter:
                Intent intent2=new Intent(getActivity(),City_ListView_Activity.class);
                intent2.putExtra("areaName", areaName);
                intent2.putExtra("from",0);
                getActivity().startActivityForResult(intent2, 0);
                break;
        }
    }

    /**
     * Expects the arguments written by newInstance. A missing "keywords" entry leaves keyword
     * null, which loadCompanies treats as no keyword.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keyword=getArguments().getString("keywords");
        industryId=getArguments().getString("IndustryId");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.search_company_layout,container,false);
    }

    /**
     * Views are bound before the first load because loadCompanies writes to the filter views.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        loadCompanies(keyword);
    }
}
