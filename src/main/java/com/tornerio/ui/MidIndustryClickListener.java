/*
 * Finishes the industry select screen with the tapped mid industry and the big industry stored
 * earlier by BigIndustryClickListener, under result code 6666.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/**
 * Returns the chosen big and mid industry to the caller.
 */
class MidIndustryClickListener implements AdapterView.OnItemClickListener {

    final Shangqing_sales_b2c_industry_select_Activity activity;

    MidIndustryClickListener(Shangqing_sales_b2c_industry_select_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        Map<String, String> map = (Map<String, String>) parent
                .getItemAtPosition(position);

        Intent intent = new Intent();
        intent.putExtra("MidIndustryName", map.get("MidIndustryName"));
        // The map key is "MidIndustryId" but the extra is named "MidIndustryID", so callers must
        // read that spelling.
        intent.putExtra("MidIndustryID", map.get("MidIndustryId"));
        // If no big industry was tapped yet, these extras carry whatever the activity fields
        // currently hold.
        intent.putExtra("BigIndustryName", activity.bigIndustryName);
        intent.putExtra("BigIndustryId", activity.bigIndustryId);
        activity.setResult(6666, intent);
        activity.finish();
    }
}
