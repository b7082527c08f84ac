/*
 * Shows a paged contact search screen. Each query is built from the search box text plus optional
 * industry, area, company type and profession filters. Filter state lives in fields. onCreate
 * seeds them from intent extras, and click handlers, onActivityResult and applyFilter change them.
 * loadConnections reads them every time it builds the request URL and repaints the filter tabs.
 * Each filter path shown here resets pageIndex to 1 before calling loadConnections, while
 * onLoadMore advances it. Responses go to SearchHotCallback, and showEmptyView puts up a
 * placeholder when asked.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.adapter.RmHotAdapter;
import com.tornerio.bean.RmHotItem.TypesBean.ConnectionsBean;
import com.tornerio.popup.ContactFilterPopup;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.AppState;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.UserSession;
import com.tornerio.view.recycleview.OnLoadMoreListener;
import com.tornerio.view.recycleview.SoleRecyclerView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * 查询所有类型的联系人
 */
public class SearchAllTypeContantsActivity extends CommonBaseActivity implements View.OnClickListener, OnLoadMoreListener {
    SoleRecyclerView recyclerView;
    RmHotAdapter adapter;

    /**
     * One-based page number sent as PageIndex. Filter changes set it back to 1, and only
     * onLoadMore increments it.
     */
    int pageIndex = 1;
    /**
     * Passed to RmHotAdapter in initViews, so this list is what the recycler view displays. The
     * filter button also checks whether it is empty.
     */
    ArrayList<ConnectionsBean> contacts = new ArrayList<>();
    /**
     * onLoadMore reads this list. A size of exactly 10 is the only case in which another page is
     * requested.
     */
    ArrayList<ConnectionsBean> results = new ArrayList<>();
    private String keywords;
    private RelativeLayout allTypeLayout;
    private RelativeLayout filterLayout;
    private RelativeLayout areaLayout;
    private RelativeLayout industryLayout;
    private LinearLayout filterContentLayout;
    private TextView cancelView;
    private TextView confirmView;
    private TextView areaView;
    private TextView industryView;
    private TextView allTypeView;
    private TextView filterView;
    private CheckBox filterCheckBox;
    private CheckBox industryCheckBox;
    private CheckBox areaCheckBox;
    private boolean filterShown;
    /**
     * "不限" here and in profession means no restriction. loadConnections leaves a parameter out of
     * the URL when it holds this value or is empty.
     */
    private String companyType = "不限";
    private String profession = "不限";
    private ContactFilterPopup filterPopup;
    private String industryId;
    private String areaId;
    private String bigIndustryId;
    private String areaName;
    private String industryName;
    EditText searchEdit;
    private TextView emptyTitleView;
    private TextView emptyHintView;
    ViewStub emptyViewStub;
    /**
     * Stays true until the ViewStub is inflated. A ViewStub can be inflated only once, so later
     * showEmptyView calls only make it visible.
     */
    private boolean emptyViewPending = true;
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_all_type_contants);

        recyclerView = (SoleRecyclerView) findViewById(R.id.rv_contact_result);
        // searchEdit must be looked up before initViews attaches its editor listener and before
        // loadConnections reads its text.
        searchEdit = (EditText) findViewById(R.id.tv_search_contact);

        // Each extra is optional. A missing filter extra leaves its field null, and
        // loadConnections treats null like an empty filter, because TextUtils.isEmpty(null) is
        // true.
        keywords = getIntent().getStringExtra("keywords");
        if (StringUtils.isNotEmpty(keywords)) {
            searchEdit.setText(keywords);
            searchEdit.setSelection(keywords.length());
        }
        if (null != getIntent().getStringExtra("IndustryName")) {
            industryName = getIntent().getStringExtra("IndustryName");
        }
        if (null != getIntent().getStringExtra("IndustryId")) {
            industryId = getIntent().getStringExtra("IndustryId");
        }
        if (null != getIntent().getStringExtra("BigIndustryId")) {
            bigIndustryId = getIntent().getStringExtra("BigIndustryId");
        }
        if (null != getIntent().getStringExtra("AreaId")) {
            areaId = getIntent().getStringExtra("AreaId");
        }
        if (null != getIntent().getStringExtra("areaName")) {
            areaName = getIntent().getStringExtra("areaName");
        }
        // initViews must run before the first load, because loadConnections updates the tab views
        // and check boxes that initViews finds.
        initViews();

        loadConnections(keywords);
    }

    private void initViews() {
        allTypeLayout = (RelativeLayout) findViewById(R.id.rl_all_type);
        areaLayout = (RelativeLayout) findViewById(R.id.rl_area_filter);
        industryLayout = (RelativeLayout) findViewById(R.id.rl_industry_filter);
        filterLayout = (RelativeLayout) findViewById(R.id.rl_filter);
        filterContentLayout = (LinearLayout) findViewById(R.id.ll_filter_content);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        confirmView = (TextView) findViewById(R.id.tv_confirm);
        areaView = (TextView) findViewById(R.id.tv_area);
        industryView = (TextView) findViewById(R.id.tv_industry);
        allTypeView = (TextView) findViewById(R.id.tv_all_type);
        filterView = (TextView) findViewById(R.id.tv_filter);
        filterCheckBox = (CheckBox) findViewById(R.id.cb_filter);
        industryCheckBox = (CheckBox) findViewById(R.id.cb_filter_industry);
        areaCheckBox = (CheckBox) findViewById(R.id.cb_filter_area);
        searchEdit.setOnEditorActionListener(new SearchContactEditorListener(this));
        findViewById(R.id.title_left_iv).setOnClickListener(this);
        findViewById(R.id.iv_add_friend).setOnClickListener(this);
        allTypeLayout.setOnClickListener(this);
        filterLayout.setOnClickListener(this);
        areaLayout.setOnClickListener(this);
        industryLayout.setOnClickListener(this);
        // The all-types tab starts selected. loadConnections unselects it once an industry or area
        // filter is set.
        allTypeView.setSelected(true);
        recyclerView.setOnAdapterLoadingListener(this);
        adapter = new RmHotAdapter(this, contacts);
        recyclerView.setAdapter(adapter);
        emptyViewStub = (ViewStub) findViewById(R.id.custom_empty_layout);

    }

    @Override
    public void onScrolledFromTop(boolean isLoading) {
    }

    @Override
    public void onLoadMore() {
        // Example: on page 1 a result of 10 entries moves pageIndex to 2 and loads again. A result
        // of 7 instead reports onLoadFinished(1) and stops paging.
        if (results != null && results.size() == 10) {
            pageIndex++;
            loadConnections(keywords);
        } else {
            recyclerView.onLoadFinished(pageIndex);
        }
    }

    /**
     * 筛选-公司类型-职业类型
     *
     * @param companyType 公司类型
     * @param profession  职业
     */
    public void applyFilter(String companyType, String profession) {

        // Runs when at least one argument is non-empty. If both are "不限", the filter tab is greyed
        // and unticked. Any other pair highlights and ticks it.
        if (!TextUtils.isEmpty(companyType) || !TextUtils.isEmpty(profession)) {
            this.companyType = companyType;
            this.profession = profession;

            if (companyType.equals("不限") && profession.equals("不限")) {
                filterView.setTextColor(getResources().getColor(R.color.black));
                filterCheckBox.setChecked(false);
            } else {
                filterView.setTextColor(getResources().getColor(R.color.contact_type_filter));
                filterCheckBox.setChecked(true);
            }
            // A new filter pair restarts paging from the first page.
            pageIndex = 1;
            loadConnections(keywords);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_iv:
                finish();
                break;

            case R.id.rl_all_type:
                // Clears company type, profession, area and industry id to empty strings, which
                // loadConnections treats the same as "不限". It then zeroes the recycler view's
                // previous total and reloads page 1.
                companyType = "";
                profession = "";
                areaId = "";
                areaName = "";
                industryId = "";
                pageIndex = 1;
                allTypeView.setTextColor(getResources().getColor(R.color.contact_type_filter));
                filterCheckBox.setChecked(false);
                filterView.setTextColor(getResources().getColor(R.color.black));
                recyclerView.setPreviousTotal(0);
                loadConnections(keywords);
                break;

            case R.id.rl_filter:
                filterShown = !filterShown;

                // With no contacts loaded, the popup opens with profession preset to "不限" instead
                // of the current profession.
                if (contacts == null || contacts.size() == 0) {
                    filterPopup = new ContactFilterPopup(SearchAllTypeContantsActivity.this, companyType, "不限");
                } else {
                    filterPopup = new ContactFilterPopup(SearchAllTypeContantsActivity.this, companyType, profession);
                }
                filterPopup.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
                filterPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                filterPopup.showAsDropDown(filterLayout);
                filterPopup.update();
                recyclerView.setPreviousTotal(0);
                break;

            case R.id.rl_industry_filter:
                Intent intent = new Intent(this, MyMultiActivity.class);
                intent.putExtra("BigIndustryId", bigIndustryId);
                intent.putExtra("MidIndustryId", industryId);
                // The request code is not checked on return. onActivityResult chooses its branch
                // by the result code alone.
                startActivityForResult(intent, 7777);

                break;

            case R.id.rl_area_filter:
                Intent intent1 = new Intent(this, City_ListView_Activity.class);
                intent1.putExtra("areaName", areaName);
                startActivityForResult(intent1, 0);
                break;

            case R.id.iv_add_friend:
                // Opening the business contact search requires a login. Otherwise a login prompt
                // is shown.
                if (!MChatApplication.getInstance().isLogin) {
                    AppHelper.showLoginDialog(this, "要先登录才能查看详情哦");
                } else {
                    Intent intent2 = new Intent(this, SearchBusinessContactActivity.class);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent2);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 8888 carries the AreaName and AreaID extras, and 6666 carries the industry
        // extras. Any other code goes straight to the superclass.
        switch (resultCode) {
            case 8888:
                pageIndex = 1;
                String AreaName = data.getStringExtra("AreaName");
                String AreaId = data.getStringExtra("AreaID");
                // "全国" clears both area fields, so no AreaId parameter is sent.
                if ("全国".equals(AreaName)) {
                    areaId = "";
                    areaName = "";
                } else {
                    areaId = AreaId;
                    areaName = AreaName;
                }
                recyclerView.setPreviousTotal(0);
                loadConnections(keywords);
                break;

            case 6666:
                pageIndex = 1;
                String IndustryName = data.getStringExtra("MidIndustryName");
                industryId = data.getStringExtra("MidIndustryID");
                bigIndustryId = data.getStringExtra("BigIndustryId");
                // Only the first four characters are kept: a six-character name keeps its first
                // four, and a three-character name stays whole.
                if (IndustryName.length() > 4) {
                    industryName = IndustryName.substring(0, 4);
                } else {
                    industryName = IndustryName;
                }
                recyclerView.setPreviousTotal(0);
                loadConnections(keywords);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    final void loadConnections(String keywords) {
        StringBuffer buffer = new StringBuffer();
        // Example: with pageIndex 2, industryId "12", no area, and both type filters at "不限", the
        // URL ends in PageIndex=2&UserCustomerId=<id>&MidIndustryId=12.
        buffer.append(ApiUrls.dataServiceUrl + "methodData=Connections&PageIndex=" + pageIndex + "&UserCustomerId=" + UserSession.getInstance().userCustomerId);
        // Order matters for the all-types colour. This industry check may set the highlight
        // colour, and the later area, company type and profession checks turn it black whenever
        // any of them is active.
        if (!TextUtils.isEmpty(industryId)) {
            buffer.append("&MidIndustryId=" + industryId);
            industryView.setSelected(true);
            allTypeView.setSelected(false);
            industryCheckBox.setChecked(true);
            allTypeView.setTextColor(getResources().getColor(R.color.black));
        } else {
            industryView.setSelected(false);
            industryCheckBox.setChecked(false);
            allTypeView.setTextColor(getResources().getColor(R.color.contact_type_filter));
        }

        if (!TextUtils.isEmpty(areaId)) {
            buffer.append("&AreaId=" + areaId);
            areaView.setSelected(true);
            allTypeView.setSelected(false);
            areaCheckBox.setChecked(true);
            allTypeView.setTextColor(getResources().getColor(R.color.black));
        } else {
            areaView.setSelected(false);
            areaCheckBox.setChecked(false);
        }
        // Only a value that is non-empty and not "不限" is added, percent-encoded as UTF-8 so
        // non-ASCII text stays valid in the query.
        if (!TextUtils.isEmpty(companyType) && !companyType.equals("不限")) {
            allTypeView.setTextColor(getResources().getColor(R.color.black));

            try {
                buffer.append("&CompanyType=" + URLEncoder.encode(companyType, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(profession) && !profession.equals("不限")) {
            allTypeView.setTextColor(getResources().getColor(R.color.black));

            try {
                buffer.append("&Profession=" + URLEncoder.encode(profession, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // The Keyword value comes from the current text of searchEdit, so whatever is in the box
        // is sent with each page load.
        if (StringUtils.isNotEmpty(searchEdit.getText().toString())) {
            try {
                buffer.append("&Keyword=" + URLEncoder.encode(searchEdit.getText().toString(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // The finished URL is requested through HttpExecutor, with a SearchHotCallback built
        // around this activity handling the response.
        HttpExecutor.getInstance().requestString(buffer.toString(), new SearchHotCallback(SearchAllTypeContantsActivity.this));
    }

    public void showEmptyView() {

        // The first call inflates the stub and keeps the inflated view. Later calls reuse it by
        // making the stub visible again.
        if (emptyViewPending) {
            if (emptyViewStub != null) {
                emptyView = emptyViewStub.inflate();
                emptyViewPending = false;
            }
        } else {
            emptyViewStub.setVisibility(View.VISIBLE);
        }
        // The texts are set on every call: the no-related-contacts title is shown and the second
        // hint line is hidden.
        if (emptyView != null) {
            emptyTitleView = (TextView) emptyView.findViewById(R.id.custom_empty_tv1);
            emptyTitleView.setText(getString(R.string.no_related_constact));
            emptyHintView = (TextView) emptyView.findViewById(R.id.custom_empty_tv2);
            emptyHintView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared AppState selection indexes to -1 when this screen is destroyed.
        AppState.firstSelection = -1;
        AppState.secondSelection = -1;
    }
}
