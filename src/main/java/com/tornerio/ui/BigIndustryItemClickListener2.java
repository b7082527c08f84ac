/*
 * Handles a tap on a top-level industry row in the multi-select screen by recording the row's
 * position, id and name on the activity. It then either returns that choice at once or asks the
 * server for the next level. When syzxFlag is "SYZX", the screen finishes with result 6666.
 * Otherwise the mid-level list for the chosen id is requested, and the activity's handler receives
 * the reply.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.Logger;

import java.util.Map;

class BigIndustryItemClickListener2 implements AdapterView.OnItemClickListener {
    final MyMultiActivity activity;

    BigIndustryItemClickListener2(MyMultiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        activity.selectedBigPos = position;
        // Resetting selectedIndex to -1 clears any earlier sub-row match; the handler sets it
        // again only when a loaded row matches smallIndustryId.
        activity.selectedIndex = -1;
        activity.bigAdapter.setSelectedPosition(position);
        activity.bigAdapter.notifyDataSetInvalidated();
        Map<String, String> map = (Map<String, String>) parent
                .getItemAtPosition(position);
        activity.bigIndustryId = map.get("BigIndustryId");
        activity.bigIndustryName = map.get("BigIndustryName");
        Logger.info("Draco", "BigIndustryId-------" + activity.bigIndustryId);
        if ("SYZX".equals(activity.syzxFlag)) {
            activity.listView.setVisibility(View.VISIBLE);
            activity.subListView.setVisibility(View.GONE);
            Intent data = new Intent();

            // Mid-level extras are sent as empty strings, so the result carries the same four keys
            // as a mid-level pick does.
            data.putExtra("MidIndustryName", "");
            data.putExtra("MidIndustryID", "");
            data.putExtra("BigIndustryName", activity.bigIndustryName);
            data.putExtra("BigIndustryId", activity.bigIndustryId);
            activity.setResult(6666, data);
            activity.finish();
        } else {
            activity.subListView.setVisibility(View.VISIBLE);
            // The id is appended straight to the base URL, so id "7" requests MID_INDUSTRY_URL +
            // "7".
            String url = ApiUrls.MID_INDUSTRY_URL
                    + activity.bigIndustryId;
            activity.chatService.requestFriendInfo(url, activity.handler);
        }
    }
}
