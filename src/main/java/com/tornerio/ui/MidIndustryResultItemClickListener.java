/*
 * Finishes the multi-select screen with result 6666 when a mid-level row is tapped. The result
 * carries that row's mid name and id together with the big-level id and name already stored on the
 * activity. It also records the tapped position in AppState.midIndustryPosition and re-applies the
 * stored big-level position to the big adapter.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tornerio.utils.AppState;

import java.util.Map;

class MidIndustryResultItemClickListener
        implements
        AdapterView.OnItemClickListener {

    final MyMultiActivity activity;

    MidIndustryResultItemClickListener(MyMultiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {

        activity.bigAdapter.setSelectedPosition(AppState.bigIndustryPosition);
        AppState.midIndustryPosition = position;
        Map<String, String> map = (Map<String, String>) parent
                .getItemAtPosition(position);

        Intent data = new Intent();

        data.putExtra("MidIndustryName", map.get("MidIndustryName"));
        // The id is read from key "MidIndustryId" but sent as "MidIndustryID", the same key
        // BigIndustryItemClickListener2 uses for its result.
        data.putExtra("MidIndustryID", map.get("MidIndustryId"));
        data.putExtra("BigIndustryName", activity.bigIndustryName);
        data.putExtra("BigIndustryId", activity.bigIndustryId);
        activity.setResult(6666, data);
        activity.finish();
    }
}
