package com.tornerio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tornerio.bean.MoreIndustryBean;
import com.tornerio.utils.AppHelper;

/**
 * Opens a screen for the tapped industry category, and each path is gated by the click throttle.
 */
class IndustryItemClickListener3
        implements android.widget.AdapterView.OnItemClickListener {
    final MoreIndrstryActivity activity;

    IndustryItemClickListener3(MoreIndrstryActivity moreindrstryactivity) {
        activity = moreindrstryactivity;
    }


    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        Intent intent = new Intent();

        MoreIndustryBean.TypesBean.DatalistBean datalistbean = activity.industryList.get(i);
        // Categories 666, 777, 888 and 999 open the release form, with the id passed as a string
        // "style" extra.
        if (datalistbean.getO2OBigCategroyId() != 666
                && datalistbean.getO2OBigCategroyId() != 777
                && datalistbean.getO2OBigCategroyId() != 888
                && datalistbean.getO2OBigCategroyId() != 999) {
            // Category 3 goes to ElectronicsActivity; every other category opens
            // SelectBottomItemIndustryActivity with the same name and id.
            if (datalistbean.getO2OBigCategroyId() == 3) {
                if (AppHelper.isClickAllowed()) {
                    intent.setClass(activity.context, ElectronicsActivity.class);
                    intent.putExtra("name", datalistbean.getO2OBigCategroyName());
                    intent.putExtra("id", datalistbean.getO2OBigCategroyId());
                    activity.startActivity(intent);
                }
            } else if (AppHelper.isClickAllowed()) {
                intent.setClass(activity.context, SelectBottomItemIndustryActivity.class);
                intent.putExtra("name", datalistbean.getO2OBigCategroyName());
                intent.putExtra("id", datalistbean.getO2OBigCategroyId());
                activity.startActivity(intent);
            }
        } else if (AppHelper.isClickAllowed()) {
            Intent intent1 = new Intent(activity.context, DetailRelaseActivity.class);
            intent1.putExtra("style", String.valueOf(datalistbean.getO2OBigCategroyId()));
            activity.startActivity(intent1);
        }
    }
}
