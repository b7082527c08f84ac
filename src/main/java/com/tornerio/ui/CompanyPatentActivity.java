/*
 * Lists a company's patents page by page and opens a detail screen for a tapped row. onCreate
 * binds the views, attaches a CompanyPatentAdapter over patentList with this activity as both
 * click and loading listener, and loads page 1. onLoadMore raises pageIndex and loads again. Each
 * request goes through HttpExecutor with a CompanyPatentCallback that holds this activity.
 * isWithinNinetyDays is a static helper visible to the package that tests how old a timestamp
 * string is.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.bean.response.CompanyPatentResponse.TypesBean.PatentBean;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.view.recycleview.OnLoadMoreListener;
import com.tornerio.view.recycleview.SoleRecyclerView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 企业专利
 */
public class CompanyPatentActivity extends CommonBaseActivity implements View.OnClickListener, OnLoadMoreListener {

    SoleRecyclerView recyclerView;
    CompanyPatentAdapter patentAdapter;
    private ImageView backIcon;
    private String companyName;
    private String companyId;
    private ViewStub emptyViewStub;
    private TextView emptyTv1;
    private TextView emptyTv2;
    private View emptyView;

    @Override
    public void onScrolledFromTop(boolean isVisible) {

    }

    @Override
    public void onLoadMore() {
        // The page number is raised first, so loadPatents reads the new value when it builds the
        // URL.
        pageIndex++;
        loadPatents();
    }

    ArrayList<PatentBean> patentList = new ArrayList<PatentBean>();
    /**
     * Pages count from 1.
     */
    int pageIndex = 1;
    private boolean emptyInflatePending = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_patent);

        initViews();
        loadPatents();
    }

    private void initViews() {
        emptyViewStub = (ViewStub) findViewById(R.id.custom_empty_layout);
        recyclerView = (SoleRecyclerView) findViewById(R.id.rv_content);
        TextView titleMidText = (TextView) findViewById(R.id.title_mid_tv);
        backIcon = (ImageView) findViewById(R.id.title_left_iv);
        companyName = getIntent().getStringExtra("companyName");
        companyId = getIntent().getStringExtra("companyID");

        backIcon.setOnClickListener(this);
        titleMidText.setText("专利");
        patentAdapter = new CompanyPatentAdapter(this,this,R.layout.item_company_patent,patentList);
        recyclerView.setOnAdapterLoadingListener(this);
        recyclerView.setAdapter(patentAdapter);

    }

    /**
     * The URL has no PageSize parameter. Only the name is URL-encoded. Example: pageIndex 2 gives
     * a URL ending in &PageIndex=2, before AppHelper.appendUserIdParam runs.
     */
    private void loadPatents() {
        //Method=Patent&cName=xx&cId=xx&PageIndex=xx
        String url = AppHelper.appendUserIdParam(ApiUrls.COMPANY_DATA_URL + "Method=Patent&cName=" + Uri.encode(companyName) + "&cId=" + companyId + "&PageIndex=" + pageIndex);
        HttpExecutor.getInstance().requestString(url, new CompanyPatentCallback(this));
    }

    /**
     * Parses createTime as yyyy-MM-dd HH:mm:ss in the default time zone and returns true when now
     * minus that time is at most 90 days. The 90L forces long arithmetic, because 90×24×60×60×1000
     * = 7,776,000,000 ms does not fit in an int. A time 100 days back gives 8,640,000,000 ms, so
     * the result is false. A future time gives a negative difference, so the result is true.
     * Unparseable text prints the stack trace and returns false. Each call builds its own
     * formatter, so no SimpleDateFormat instance is shared between calls.
     */
    static boolean isWithinNinetyDays(String createTime) {
        boolean result = false;

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date createDate = format.parse(createTime);
            long value = System.currentTimeMillis() - createDate.getTime();
            if (value <= 90L * 24 * 60 * 60 * 1000) {
                result = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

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
        switch (view.getId()) {
            // The row's tag must be its Integer position in patentList. Only the patent's id goes
            // to the detail screen, which reads it back with getStringExtra("patentId").
            case R.id.ll_patent:
                int position = (Integer) view.getTag();
                PatentBean patent = patentList.get(position);
                Intent intent = new Intent(CompanyPatentActivity.this, CompanyPatentDetailActivity.class);
                intent.putExtra("patentId", patent.getId());
                startActivity(intent);
                break;
            case R.id.title_left_iv:
                finish();
                break;
        }
    }

}
