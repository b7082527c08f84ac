/*
 * Routes a tap on an industry category to a screen chosen by the category id, passing either its
 * name and id or a style string; each launch happens only when AppHelper.isClickAllowed returns
 * true.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tornerio.bean.MoreIndustryBean;
import com.tornerio.utils.AppHelper;

class IndustryItemClickListener3
        implements android.widget.AdapterView.OnItemClickListener {
    final MoreIndrstryActivity activity;

    IndustryItemClickListener3(MoreIndrstryActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent();

        // The tapped position indexes industryList directly, so the list must match the rows the
        // adapter shows.
        MoreIndustryBean.TypesBean.DatalistBean category = activity.industryList.get(position);
        // Ids 666, 777, 888 and 999 skip this block and open DetailRelaseActivity with the id as a
        // string extra, e.g. id 777 sends style "777".
        if (category.getO2OBigCategroyId() != 666
                && category.getO2OBigCategroyId() != 777
                && category.getO2OBigCategroyId() != 888
                && category.getO2OBigCategroyId() != 999) {
            // Id 3 opens ElectronicsActivity; any other id, such as 5, opens
            // SelectBottomItemIndustryActivity, both with extras name and id.
            if (category.getO2OBigCategroyId() == 3) {
                if (AppHelper.isClickAllowed()) {
                    intent.setClass(activity.context, ElectronicsActivity.class);
                    intent.putExtra("name", category.getO2OBigCategroyName());
                    intent.putExtra("id", category.getO2OBigCategroyId());
                    activity.startActivity(intent);
                }
            } else if (AppHelper.isClickAllowed()) {
                intent.setClass(activity.context, SelectBottomItemIndustryActivity.class);
                intent.putExtra("name", category.getO2OBigCategroyName());
                intent.putExtra("id", category.getO2OBigCategroyId());
                activity.startActivity(intent);
            }
        } else if (AppHelper.isClickAllowed()) {
            Intent intent1 = new Intent(activity.context, DetailRelaseActivity.class);
            intent1.putExtra("style", String.valueOf(category.getO2OBigCategroyId()));
            activity.startActivity(intent1);
        }
    }
}
