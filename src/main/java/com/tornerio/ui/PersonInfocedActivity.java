/*
 * Lists court records for one company, one page at a time, from a query URL built from the company
 * name, the company ID and the page. initViews reads both values from the intent and attaches the
 * adapter, then onCreate requests page 1. Each load-more event raises page and requests again, and
 * PersonEnforcedCallback receives every response. showEmpty replaces the list with a message.
 */
package com.tornerio.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.bean.response.PersonEnforcedResponse;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.view.recycleview.OnLoadMoreListener;
import com.tornerio.view.recycleview.SoleRecyclerView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

import java.util.ArrayList;

public class PersonInfocedActivity extends CommonBaseActivity implements View.OnClickListener, OnLoadMoreListener {

    SoleRecyclerView recyclerView;
    private ImageView backButton;
    private ViewStub emptyStub;
    private View emptyView;
    private TextView emptyText;
    private TextView emptySubText;
    private boolean emptyNotInflated = true;
    /**
     * Backing list handed to EnforcedCourtAdapter, which also gets this activity as a listener.
     */
    ArrayList<PersonEnforcedResponse.TypesBean.CourtBean> courts = new ArrayList<>();
    EnforcedCourtAdapter adapter;
    /**
     * One-based page number sent as PageIndex.
     */
    int page = 1;
    private String companyName;
    private String companyId;

    private void initViews() {
        emptyStub = (ViewStub) findViewById(R.id.custom_empty_layout);
        recyclerView = (SoleRecyclerView) findViewById(R.id.rv_content);
        TextView titleTitle = (TextView) findViewById(R.id.title_mid_tv);
        backButton = (ImageView) findViewById(R.id.title_left_iv);
        companyName=getIntent().getStringExtra("companyName");
        // Both extras are null if the launching intent omits them.
        companyId=getIntent().getStringExtra("companyID");
        backButton.setOnClickListener(this);
        titleTitle.setText("被执行人");
        adapter = new EnforcedCourtAdapter(this, this, R.layout.item_person_infoced, courts);
        recyclerView.setOnAdapterLoadingListener(this);
        recyclerView.setAdapter(adapter);
    }


    private void loadCourts() {
        // The name is URL-encoded and the ID concatenated as is. PageIndex starts at 1.
        String url = AppHelper.appendUserIdParam(ApiUrls.enterpriseQueryUrl + "Method=Court" + "&cName=" + Uri.encode(companyName) + "&cId=" + companyId + "&PageIndex=" + page);
        // The response goes to a PersonEnforcedCallback bound to this activity.
        HttpExecutor.getInstance().requestString(url, new PersonEnforcedCallback(this));
    }

    @Override
    public void onLoadMore() {
        // Raised before the request, so the first load-more asks for page 2.
        page++;
        loadCourts();
    }

    /**
     * The stub is inflated on the first call and only made visible on later ones; the given text
     * goes in the first line and the second line is hidden.
     */
    public void showEmpty(String text) {
        if (emptyNotInflated) {
            if (emptyStub != null) {
                emptyView = emptyStub.inflate();
                emptyNotInflated = false;
            }
        } else {
            emptyStub.setVisibility(View.VISIBLE);
        }
        if (emptyView != null) {
            emptyText = (TextView) emptyView.findViewById(R.id.custom_empty_tv1);
            emptyText.setText(text);
            emptySubText = (TextView) emptyView.findViewById(R.id.custom_empty_tv2);
            emptySubText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrolledFromTop(boolean isLoading) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_iv:
                finish();
                break;

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_infoced);
        // initViews must run first because loadCourts uses companyName and companyId.
        initViews();
        loadCourts();
    }

}
