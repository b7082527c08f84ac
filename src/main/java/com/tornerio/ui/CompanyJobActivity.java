/*
 * Shows a company's job postings page by page, with the company name and id taken from the intent.
 * onCreate builds the views and loads the first page. The list view's load-more hook calls
 * onLoadMore, which raises pageIndex and loads again. Each load builds a URL and hands it to
 * HttpExecutor with a CompanyJobCallback that holds this activity. jobList is the list the adapter
 * is built on, and showEmptyView is the public way to show the empty-state message.
 */
package com.tornerio.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.bean.CompanyJobBean.TypesBean.JobsBean;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.view.recycleview.OnLoadMoreListener;
import com.tornerio.view.recycleview.SoleRecyclerView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

import java.util.ArrayList;

public class CompanyJobActivity extends CommonBaseActivity implements View.OnClickListener, OnLoadMoreListener {

    private TextView titleMidText;
    private ImageView titleLeftIcon;
    ArrayList<JobsBean> jobList;
    private String companyName;
    private String companyId;
    SoleRecyclerView recyclerView;
    CompanyJobAdapter jobAdapter;
    private ViewStub emptyViewStub;
    private TextView emptyTv1;
    private TextView emptyTv2;
    private View emptyView;
    @Override
    public void onScrolledFromTop(boolean isVisible) {

    }

    @Override
    public void onLoadMore() {
        // Page advances before the request; a failed load moves it back, so the next attempt asks
        // for that page again.
        pageIndex++;
        loadJobs();
    }


    /**
     * Pages count from 1, so the load in onCreate asks for PageIndex=1.
     */
    int pageIndex = 1;
    private boolean emptyInflatePending = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_infoced);

        initViews();
        loadJobs();
    }

    /**
     * Only the company name goes through Uri.encode; the id is inserted unchanged, and the
     * finished URL is passed through AppHelper.appendUserIdParam. Example: after two load-more
     * calls, the URL carries PageSize=10&PageIndex=3.
     */
    private void loadJobs() {

        //Method=Jobs&cName=xx&cId=xx&PageSize=xx&PageIndex=xx
        String url = AppHelper.appendUserIdParam(ApiUrls.COMPANY_DATA_URL + "Method=Jobs&cName=" + Uri.encode(companyName) + "&cId="
                + companyId + "&PageSize=10&PageIndex=" + pageIndex);
        HttpExecutor.getInstance().requestString(url, new CompanyJobCallback(this));
    }

    private void initViews() {
        emptyViewStub = (ViewStub) findViewById(R.id.custom_empty_layout);
        // jobList must exist before the adapter below is constructed with it.
        jobList = new ArrayList<JobsBean>();
        companyName = getIntent().getStringExtra("companyName");
        companyId = getIntent().getStringExtra("companyID");
        titleMidText = (TextView) findViewById(R.id.title_mid_tv);
        titleMidText.setText("企业招聘");
        titleLeftIcon = (ImageView) findViewById(R.id.title_left_iv);
        titleLeftIcon.setOnClickListener(this);
        recyclerView = (SoleRecyclerView) findViewById(R.id.rv_content);
        jobAdapter = new CompanyJobAdapter(this, this, R.layout.item_companyjob_layout, jobList);
        // Registering this activity as the loading listener is what lets the list view call
        // onLoadMore.
        recyclerView.setOnAdapterLoadingListener(this);
        recyclerView.setAdapter(jobAdapter);
    }

    /**
     * The first call with a non-null stub inflates it, keeps the returned view and clears the
     * flag. Later calls take the else branch. The message goes into the first text, and the second
     * text is hidden.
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
        // Only the back icon's id is handled, and it closes the screen; other ids fall through.
        switch (view.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
        }
    }
}
