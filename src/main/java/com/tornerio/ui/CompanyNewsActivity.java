/*
 * Shows a company's news items page by page, with the company name and id taken from the intent.
 * onCreate binds the views and loads page 1. The list view's load-more hook calls onLoadMore,
 * which raises pageIndex and loads again. Each request goes through HttpExecutor with a
 * CompanyNewsCallback that holds this activity. newsList is the list the adapter is built on, and
 * showEmptyView shows the empty-state message.
 */
package com.tornerio.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.bean.CompanyNewsBean.TypesBean.NewsBean;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.view.recycleview.OnLoadMoreListener;
import com.tornerio.view.recycleview.SoleRecyclerView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

import java.util.ArrayList;

/**
 * 企业新闻列表
 */
public class CompanyNewsActivity extends CommonBaseActivity implements View.OnClickListener, OnLoadMoreListener {

    private TextView titleMidText;
    private ImageView backIcon;
    SoleRecyclerView recyclerView;
    private String companyName;
    private String companyId;
    CompanyNewsAdapter newsAdapter;
    ArrayList<NewsBean> newsList;
    private ViewStub emptyViewStub;
    private TextView emptyTv1;
    private TextView emptyTv2;
    private View emptyView;
    @Override
    public void onScrolledFromTop(boolean isVisible) {

    }

    @Override
    public void onLoadMore() {
        // The page number grows before the request and is rolled back on failure.
        pageIndex++;
        loadNews();
    }

    /**
     * Pages count from 1, so the first request carries PageIndex=1.
     */
    int pageIndex = 1;
    private boolean emptyInflatePending = true;
    /**
     * Built as a field initializer, so it exists, bound to this activity, before onCreate runs.
     */
    View.OnClickListener itemClickListener = new CompanyNewsItemClickListener(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_infoced);

        initViews();

        loadNews();
    }

    /**
     * The name is passed through Uri.encode, but the id is not. The page size is fixed at 10, so
     * page 3 asks for items 21 to 30 when counted from 1. The URL then goes through
     * AppHelper.appendUserIdParam.
     */
    private void loadNews() {
        //Method=News&cName=xx&cId=xx&PageSize=xx&PageIndex=xx
        String url = AppHelper.appendUserIdParam(ApiUrls.COMPANY_DATA_URL + "Method=News&cName=" + Uri.encode(companyName) + "&cId="
                + companyId + "&PageSize=10&PageIndex=" + pageIndex);
        HttpExecutor.getInstance().requestString(url, new CompanyNewsCallback(this));
    }

    private void initViews() {
        emptyViewStub = (ViewStub) findViewById(R.id.custom_empty_layout);
        // Created before the adapter below, which is constructed with it.
        newsList = new ArrayList<NewsBean>();
        companyName = getIntent().getStringExtra("companyName");
        companyId = getIntent().getStringExtra("companyID");
        titleMidText = (TextView) findViewById(R.id.title_mid_tv);
        titleMidText.setText("企业新闻");
        backIcon = (ImageView) findViewById(R.id.title_left_iv);
        backIcon.setOnClickListener(this);
        recyclerView = (SoleRecyclerView) findViewById(R.id.rv_content);
        newsAdapter = new CompanyNewsAdapter(this, this, R.layout.item_cnews_layout, newsList);
        // This registration is what lets the list view call onLoadMore.
        recyclerView.setOnAdapterLoadingListener(this);
        recyclerView.setAdapter(newsAdapter);
    }

    /**
     * The stub is inflated only on the first call that finds it non-null; later calls take the
     * else branch. The message fills the first text, and the second text is hidden.
     */
    public void showEmptyView(String text1){
        if(emptyInflatePending) {
            if(emptyViewStub != null) {
                emptyView = emptyViewStub.inflate();
                emptyInflatePending = false;
            }
        } else {
            emptyViewStub.setVisibility(View.VISIBLE);
        }
        if(emptyView != null) {
            emptyTv1 = (TextView) emptyView.findViewById(R.id.custom_empty_tv1);
            emptyTv1.setText(text1);
            emptyTv2 = (TextView) emptyView.findViewById(R.id.custom_empty_tv2);
            emptyTv2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back icon's id is handled, and it closes the screen.
        switch (view.getId()){
            case R.id.title_left_iv:
                finish();
                break;
        }
    }
}
