/*
 * When a top-level industry row is tapped, highlights it and stores its id and name on the
 * industry select activity. It then reveals the sub-industry list and asks the task manager to
 * fetch that industry's mid industries, with the reply going to the activity's handler.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.AdapterView;

import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.Logger;

import java.util.Map;

/**
 * Selects a big industry and loads its mid industries.
 */
class BigIndustryClickListener implements AdapterView.OnItemClickListener {

    final Shangqing_sales_b2c_industry_select_Activity activity;

    BigIndustryClickListener(Shangqing_sales_b2c_industry_select_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        Map<String, String> map = (Map<String, String>) parent
                .getItemAtPosition(position);

        activity.bigIndustryAdapter.setSelectedPosition(position);
        activity.bigIndustryAdapter.notifyDataSetInvalidated();

        // MidIndustryClickListener later returns this id and name to the caller along with the
        // chosen mid industry.
        activity.bigIndustryId = map.get("BigIndustryId");
        activity.bigIndustryName = map.get("BigIndustryName");
        Logger.info("Orion", "BigIndustryId-------" + activity.bigIndustryId);

        activity.subIndustryListView.setVisibility(View.VISIBLE);

        // The id is appended directly to the end of midIndustryUrl.
        String url = ApiUrls.midIndustryUrl + activity.bigIndustryId;
        activity.taskManager.requestFriendInfo(url, activity.handler);
    }
}
