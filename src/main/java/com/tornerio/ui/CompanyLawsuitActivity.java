/*
 * Lists a company's court cases page by page and opens a detail screen for a tapped row. onCreate
 * binds the views, attaches a CompanyLawsuitAdapter over lawsuitList with this activity as loading
 * listener, and loads page 1. onLoadMore raises pageNum and loads the next page. Requests go
 * through HttpExecutor with a CompanyLawsuitCallback that holds this activity. onClick handles
 * both the back icon and the row view id.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.bean.response.CompanyLawsuitResponse.TypesBean.LawsuitBean;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.view.recycleview.OnLoadMoreListener;
import com.tornerio.view.recycleview.SoleRecyclerView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

import java.util.ArrayList;

/**
 * des:企业法律诉讼
 */

public class CompanyLawsuitActivity extends CommonBaseActivity implements
        View.OnClickListener, OnLoadMoreListener {

    SoleRecyclerView recyclerView;
    CompanyLawsuitAdapter lawsuitAdapter;
    private ImageView backIcon;
    private String companyName;
    private String companyId;
    private ViewStub emptyViewStub;
    private TextView emptyTv1;
    private TextView emptyTv2;
    /**
     * Despite its name, this holds the inflated empty view; emptyInflatePendingFlag is the
     * once-only inflate flag.
     */
    private View emptyInflatePending;

    @Override
    public void onScrolledFromTop(boolean isVisible) {

    }

    @Override
    public void onLoadMore() {
        // Moves to the next page before loading; a failed load moves it back.
        pageNum++;
        loadLawsuits();
    }

    ArrayList<LawsuitBean> lawsuitList = new ArrayList<LawsuitBean>();
    /**
     * Pages count from 1, so the load in onCreate asks for page 1.
     */
    int pageNum = 1;
    private boolean emptyInflatePendingFlag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_lawsuit);
        initViews();
        loadLawsuits();
    }

    /**
     * Uses methodData=GSLawsuit with a pageNum parameter and no page-size parameter. Example: the
     * first load-more call requests a URL ending in &pageNum=2, before appendUserIdParam adds its
     * part.
     */
    private void loadLawsuits() {
        // The name is URL-encoded; the id is concatenated as is.
        String url = AppHelper.appendUserIdParam(ApiUrls.COMPANY_BUSINESS_URL + "methodData=GSLawsuit&cName=" + Uri.encode(companyName) + "&cId=" + companyId + "&pageNum=" + pageNum);
        HttpExecutor.getInstance().requestString(url, new CompanyLawsuitCallback(this));
    }

    private void initViews() {

        emptyViewStub = (ViewStub) findViewById(R.id.custom_empty_layout);
        recyclerView = (SoleRecyclerView) findViewById(R.id.rv_company_lawsuit);
        TextView titleMidText = (TextView) findViewById(R.id.title_mid_tv);
        backIcon = (ImageView) findViewById(R.id.title_left_iv);
        companyName = getIntent().getStringExtra("companyName");
        companyId = getIntent().getStringExtra("companyID");

        backIcon.setOnClickListener(this);
        titleMidText.setText("法院判决");
        // The adapter is handed lawsuitList itself, the same list onClick indexes by position.
        lawsuitAdapter = new CompanyLawsuitAdapter(this, this,
                R.layout.company_lawsuit_item, lawsuitList);
        recyclerView.setOnAdapterLoadingListener(this);
        recyclerView.setAdapter(lawsuitAdapter);

    }

    /**
     * Inflates the stub on the first call that finds it non-null and keeps the view in
     * emptyInflatePending; later calls take the else branch. The first text shows the message, and
     * the second is hidden.
     */
    public void showEmptyView(String text1){
        if(emptyInflatePendingFlag) {
            if(emptyViewStub != null) {
                emptyInflatePending = emptyViewStub.inflate();
                emptyInflatePendingFlag = false;
            }
        } else {
            emptyViewStub.setVisibility(View.VISIBLE);
        }
        if(emptyInflatePending != null) {
            emptyTv1 = (TextView) emptyInflatePending.findViewById(R.id.custom_empty_tv1);
            emptyTv1.setText(text1);
            emptyTv2 = (TextView) emptyInflatePending.findViewById(R.id.custom_empty_tv2);
            emptyTv2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
            // The row's tag must hold its Integer position in lawsuitList. A missing tag fails the
            // unboxing cast, and an out-of-range position fails get. The whole LawsuitBean goes
            // into the intent under "lawsuitBean".
            case R.id.rl_lawsuit_item:
                int position = (Integer) view.getTag();
                LawsuitBean lawsuit = lawsuitList.get(position);
                Intent intent = new Intent(CompanyLawsuitActivity.this, LawsuitDetailActivity.class);
                intent.putExtra("lawsuitBean", lawsuit);
                startActivity(intent);
                break;
        }
    }

}
