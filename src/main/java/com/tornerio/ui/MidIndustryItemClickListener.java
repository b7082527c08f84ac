/*
 * Handles a tap on a mid-level industry row on the info screen by storing its id and name and
 * showing the name. It then requests the small-level list for that id, with the reply going to the
 * activity's handler. It also sets flagMid, which ConfirmClickListener checks, resets the
 * small-level label to its prompt text and hides the mid dropdown.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.AdapterView;

import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.Logger;

import java.util.Map;

class MidIndustryItemClickListener implements AdapterView.OnItemClickListener {
    final MyInfoMultiActivity activity;

    MidIndustryItemClickListener(MyInfoMultiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        activity.bigAdapter.setSelectedPosition(position);
        activity.bigAdapter.notifyDataSetInvalidated();
        Map<String, String> map = (Map<String, String>) parent
                .getItemAtPosition(position);
        activity.midIndustryId = map.get("MidIndustryId");
        Logger.info("Cathy", "MidIndustryId===" + activity.midIndustryId);
        activity.savedName = map.get("MidIndustryName");
        activity.midIndustryText.setText(activity.savedName);
        String url = ApiUrls.SMALL_INDUSTRY_URL
                + activity.midIndustryId;
        activity.chatService.requestSubject(url, activity.handler);
        Logger.info("lisa", "====>>>>" + url);

        activity.flagW = false;
        // flagMid being true makes ConfirmClickListener require a small-level pick unless
        // flagNoSmall is set.
        activity.flagMid = true;

        activity.smallIndustryText.setText("点击选择");

        activity.midIndustry.setVisibility(View.GONE);
    }
}
