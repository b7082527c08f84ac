/*
 * Shows the user's recharge records in a pull-down list, fetched 10 at a time. onCreate runs
 * initViews, which hides the empty-state view, sets the title and finds the list. It then runs
 * initList, which attaches an adapter over recordList and requests page 1. Each request passes
 * this activity to RechargeDetailCallback. onMore moves to the next page only while loadedList
 * holds entries.
 */
package com.tornerio.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.adapter.RechargeRecordAdapter;
import com.tornerio.bean.response.RechargeResponse.RechargeListEntity;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.UserSession;
import com.tornerio.view.PullDownListener;
import com.tornerio.view.PullDownView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;

import java.util.ArrayList;

/**
 * 充值记录
 *
 */
public class RechargeDetailActvity extends CommonBaseActivity implements
        PullDownListener {

    private ImageView backButton;

    PullDownView pullDownView;

    private TextView titleText;

    private ListView listView;

    ArrayList<RechargeListEntity> recordList;

    ArrayList<RechargeListEntity> loadedList;

    RechargeRecordAdapter adapter;

    int pageIndex = 1;

    private RelativeLayout emptyLayout;

    private TextView emptyText;

    private TextView emptyHintText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_discu_my_red_packet);

        initViews();

        initList();

    }


    /**
     * 获取充值信息
     */
    private void requestRechargeList() {
        // Page size is fixed at 10, so pageIndex 3 asks for records 21 to 30. The user's customer
        // ID, account ID and UserKey are added as plain query values.
        String url = ApiUrls.RECHARGE_RECORD_URL + "UserCustomerId=" + UserSession.getInstance().userCustomerId
                + "&AccountID=" + UserSession.getInstance().accountId + "&PageSize=10"
                + "&PageIndex=" + pageIndex + "&UserKey=" + MChatApplication.getInstance().UserKey;
        HttpExecutor.getInstance().requestString(url,
                new RechargeDetailCallback(this));
    }

    /**
     * 初始化上拉刷新列表
     */
    final void setupPullDown() {
        // Turns on automatic load-more, shows the header and footer, and marks the first load as
        // finished.
        pullDownView.setAutoLoadMore(true, 1);
        pullDownView.showHeaderView();
        pullDownView.showFooterView();
        pullDownView.notifyLoadFinished();
    }

    public void initViews() {
        emptyLayout = (RelativeLayout) findViewById(R.id.custom_empty_lin);
        emptyLayout.setVisibility(View.GONE);
        emptyText = (TextView) findViewById(R.id.custom_empty_tv1);
        emptyText.setText("暂无充值记录");
        emptyHintText = (TextView) findViewById(R.id.custom_empty_tv2);
        emptyHintText.setVisibility(View.GONE);
        titleText = (TextView) findViewById(R.id.back_name);
        titleText.setText(R.string.recharge_detai);
        backButton = (ImageView) findViewById(R.id.imageView_back);
        backButton.setOnClickListener(new RechargeDetailCloseListener(this));
        // initList reads pullDownView, so initViews must run before it.
        pageIndex = 1;
        pullDownView = (PullDownView) findViewById(R.id.lv_dic_my_red_packet);
    }


    public void initList() {

        recordList = new ArrayList<>();

        // The adapter is built over the same recordList instance that this activity created just
        // above.
        adapter = new RechargeRecordAdapter(this, recordList, "3");

        pullDownView.setOnPullDownListener(this);

        listView = pullDownView.getListView();
        listView.setAdapter(adapter);
        listView.setFooterDividersEnabled(false);

        // Page 1 is requested here once; further pages are requested only from onMore.
        requestRechargeList();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter reference is cleared when the activity is destroyed.
        presenter = null;

    }

    @Override
    public void onMoveDown() {

    }

    @Override
    public void onMoveUp() {

    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onMore() {
        // With loadedList null or empty, onMore only closes the footer's loading state. Otherwise
        // it fetches the next page, for example page 2 after page 1.
        if (loadedList == null || loadedList.size() == 0) {
            pullDownView.notifyMoreFinished();
        } else {
            pageIndex++;
            requestRechargeList();
        }
    }

    private Marker presenter;

}
