/*
 * Handles a tap on a small-level industry row on the info screen by storing its id and name and
 * showing the name. It sets flagSmall, which ConfirmClickListener checks, and closes all three
 * dropdowns. When fromPublic is "yes", it goes on to the product attribute screen. It passes the
 * chosen big, mid and small ids and names as extras, plus selectedMap, selectedMap1 and groups as
 * serializable extras.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.tornerio.utils.Logger;
import com.galvanix.ichat.util.StringUtils;

import java.util.Map;

class SmallIndustryItemClickListener implements AdapterView.OnItemClickListener {
    final MyInfoMultiActivity activity;

    SmallIndustryItemClickListener(MyInfoMultiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        Map<String, String> map = (Map<String, String>) parent
                .getItemAtPosition(position);
        activity.smallIndustryId = map.get("SmallIndustryId");
        activity.savedKey = map.get("SmallIndustryName");

        // The name is cut before its first "(", so "Steel(12)" becomes "Steel"; the trimmed name
        // is both displayed and sent.
        if (activity.savedKey != null && activity.savedKey.contains("(")) {
            activity.savedKey = activity.savedKey
                    .substring(0, activity.savedKey.indexOf("("));
        }
        activity.smallIndustryText.setText(activity.savedKey);

        activity.flagY = false;
        activity.hasFooter = false;
        activity.flagW = false;

        activity.flagSmall = true;
        activity.bigIndustry.setVisibility(View.GONE);
        activity.midIndustry.setVisibility(View.GONE);
        activity.smallIndustry.setVisibility(View.GONE);

        // An empty big id is replaced with the string "4" before any extras are built.
        if (StringUtils.isEmpty(activity.bigIndustryId)) {
            activity.bigIndustryId = String.valueOf(4);
        }

        if (activity.fromPublic != null && activity.fromPublic.equals("yes")) {
            Intent intent = new Intent(activity, ProductAttributesActivity.class);
            intent.putExtra("BigIndustryId", activity.bigIndustryId);
            intent.putExtra("BigIndustryName", activity.savedId);
            // The keys "SubIndustryId" and lower-case "smallIndustryId" match the spellings
            // ConfirmClickListener uses for its result.
            intent.putExtra("SubIndustryId", activity.midIndustryId);
            intent.putExtra("MidIndustryName", activity.savedName);
            intent.putExtra("smallIndustryId", activity.smallIndustryId);
            intent.putExtra("SmallIndustryName", activity.savedKey);

            Logger.info("msg", ">>>>>>>>>==="
                    + activity.selectedMap);
            Bundle bundle = new Bundle();
            // The bundle entries are named "map", "map1" and "Groups".
            bundle.putSerializable("map", activity.selectedMap);
            bundle.putSerializable("map1", activity.selectedMap1);
            bundle.putSerializable("Groups", activity.groups);
            intent.putExtras(bundle);

            activity.startActivity(intent);
        }
    }
}
