/*
 * Shows a two-level industry picker: big industries come from the cached "select_bigindustry.json"
 * through JsonCache, and the mid industries of the selected entry are requested over the network.
 * onCreate fills bigDataList, preselects the entry whose id matches the "BigIndustryId" extra and
 * calls selectBigIndustry, which highlights it and requests its mid list. Responses go to
 * MultiActivityHandler, which is registered with NetworkTaskManager before any request. Item
 * clicks on either list are handled by separate listener classes that hold this activity.
 */
package com.tornerio.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.adapter.SelectableIndustryAdapter;
import com.tornerio.adapter.SelectableSubIndustryAdapter;
import com.tornerio.jsoncache.JsonCache;
import com.tornerio.service.NetworkTaskManager;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.Logger;
import com.tornerio.view.MyMultiListView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.util.AppTools;

import java.util.ArrayList;
import java.util.Map;

public class MyMultiActivity extends CommonBaseActivity {

    /**
     * Filled from the "MidIndustryId" extra.
     */
    String smallIndustryId;

    MyMultiListView listView, subListView;

    ArrayList<Map<String, String>> bigList, midList, smallList;

    com.tornerio.service.NetworkTaskManager chatService;

    SelectableIndustryAdapter bigAdapter;

    SelectableSubIndustryAdapter midAdapter;

    Context context = this;

    com.tornerio.dialog.RefreshLoadingDialog dialog;

    ArrayList<Map<String, String>> bigDataList = new ArrayList<Map<String, String>>();
    /**
     * Stays empty unless the "SYZX" extra is present.
     */
    String syzxFlag = "";
    /**
     * selectedBigPos defaults to 0, so the first cached entry is selected when no id matches.
     */
    int selectedBigPos = 0, selectedIndex = -1;
    String bigIndustryId, midIndustryId, bigIndustryName;
    Handler handler = new MultiActivityHandler(this);

    private void initViews() {
        // One footer view instance is added to both lists.
        View footerView = getLayoutInflater().inflate(R.layout.listview_foot_layout, null);
        listView = (MyMultiListView) findViewById(R.id.my_multi_listView);
        listView.addFooterView(footerView);
        subListView = (MyMultiListView) findViewById(R.id.my_multi_subListView);
        subListView.addFooterView(footerView);

        AppTools.setStatusBarBackground(this);

        ((TextView) findViewById(R.id.back_name)).setText(getResources().getString(R.string.industry));
        ((ImageView) findViewById(R.id.imageView_back)).setOnClickListener(new MultiCloseClickListener(this));
    }

    /**
     * Requires bigAdapter and a bigDataList with an entry at selectedBigPos; with an empty list,
     * get(0) throws IndexOutOfBoundsException.
     */
    final void selectBigIndustry() {
        bigAdapter.setSelectedPosition(selectedBigPos);
        Map<String, String> bigds = bigDataList.get(selectedBigPos);
        String BigIndustryId = bigds.get("BigIndustryId");
        // Invalidates the list so that the adapter redraws the new highlight.
        bigAdapter.notifyDataSetInvalidated();
        Logger.info("Draco", "BigIndustryId-------" + BigIndustryId);

        // The mid list URL is midIndustryUrl with the big id appended.
        String req_url = ApiUrls.midIndustryUrl + BigIndustryId;
        chatService.requestFriendInfo(req_url, handler);
    }

    @Override
    public void finish() {
        Logger.info("Draco", "finish------");
        overridePendingTransition(0, R.anim.slide_down_out);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mymultilistview_layout);

        if (getIntent().getStringExtra("SYZX") != null) {
            syzxFlag = getIntent().getStringExtra("SYZX");
        }

        bigIndustryId = getIntent().getStringExtra("BigIndustryId");
        smallIndustryId = getIntent().getStringExtra("MidIndustryId");
        dialog = new com.tornerio.dialog.RefreshLoadingDialog(MyMultiActivity.this);

        initViews();

        bigDataList = new ArrayList<Map<String, String>>();
        smallList = new ArrayList<Map<String, String>>();

        chatService = NetworkTaskManager.getInstance();

        chatService.setHandler(handler);

        String cache_url = "select_bigindustry.json";

        // loadAreaList may return null, and then no adapter is set and no request is made.
        bigList = JsonCache.loadAreaList(cache_url);

        if (bigList != null) {

            bigDataList.addAll(bigList);
            bigAdapter = new SelectableIndustryAdapter(context, bigDataList);

            listView.setAdapter(bigAdapter);
            // The loop has no break, so if ids repeat, the last matching index wins; a null
            // bigIndustryId leaves position 0.
            for (int i = 0; i < bigDataList.size(); i++) {
                if (bigIndustryId != null && bigIndustryId.equals(bigDataList.get(i).get("BigIndustryId"))) {
                    selectedBigPos = i;
                }
            }
            selectBigIndustry();

            listView.setVisibility(View.VISIBLE);
            subListView.setVisibility(View.VISIBLE);
        }

        // Sent whether or not the cache loaded.
        handler.sendEmptyMessage(9002);
        listView.setOnItemClickListener(new BigIndustryItemClickListener2(this));
        subListView.setOnItemClickListener(new MidIndustryResultItemClickListener(this));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.KEYCODE_BACK) {
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

}
