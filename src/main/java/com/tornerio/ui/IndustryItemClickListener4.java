/*
 * Records which industry the user tapped in the grid. It copies that row's name and id into the
 * RegisterIndustryActivity and remembers the position. It then has the adapter redraw with that
 * row marked as selected.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class IndustryItemClickListener4 implements AdapterView.OnItemClickListener {

    final RegisterIndustryActivity activity;

    IndustryItemClickListener4(RegisterIndustryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Each adapter item is a map keyed by "BigIndustryName" and "BigIndustryId"; a missing key
        // leaves the matching activity field null.
        Map<String, Object> map = (Map<String, Object>) adapterView.getItemAtPosition(position);
        activity.bigIndustryName = (String) map.get("BigIndustryName");
        activity.bigIndustryId = (String) map.get("BigIndustryId");
        activity.selectedPosition = position;
        activity.industryAdapter.setSelectedIndex(position);
        activity.industryAdapter.notifyDataSetChanged();
    }
}
