/*
 * Processes the industry select screen's messages on the main thread. These are a timeout toast,
 * the big-industry list reply, the sub-industry list reply, and a trigger that requests the
 * big-industry list. Each list reply replaces the activity's items and builds a new adapter rather
 * than appending. The big-industry branch then calls loadSubIndustries.
 */
package com.tornerio.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.tornerio.adapter.BigIndustryAdapter;
import com.tornerio.adapter.SelectableSubIndustryAdapter;
import com.tornerio.utils.ApiUrls;
import com.example.ui.R;

import java.util.ArrayList;

/**
 * Handles the industry list responses of the industry select screen.
 */
class IndustrySelectHandler extends Handler {

    final Shangqing_sales_b2c_industry_select_Activity activity;

    IndustrySelectHandler(Shangqing_sales_b2c_industry_select_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 11001:
                // The dialog is dismissed only if it exists and is showing, so a timeout after it
                // has closed just shows the toast.
                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                Toast.makeText(activity, R.string.connect_timeout_text,
                        Toast.LENGTH_SHORT).show();
                break;

            case 9001:
                // msg.obj is taken as a raw ArrayList of item maps. A reply of any other type
                // would throw ClassCastException here.
                activity.bigIndustryItems = (ArrayList) msg.obj;
                activity.bigIndustryAdapter = new BigIndustryAdapter(activity.context, activity.bigIndustryItems);
                activity.bigIndustryListView.setAdapter(activity.bigIndustryAdapter);
                activity.loadSubIndustries();

                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                break;

            case 9003:
                activity.bigIndustryListView.setVisibility(View.VISIBLE);
                activity.subIndustryListView.setVisibility(View.VISIBLE);
                activity.subIndustryItems = (ArrayList) msg.obj;
                activity.subIndustryAdapter = new SelectableSubIndustryAdapter(activity.context, activity.subIndustryItems);
                activity.subIndustryListView.setAdapter(activity.subIndustryAdapter);
                // The first sub industry is highlighted by default, and notifyDataSetInvalidated
                // redraws the rows with that selection.
                activity.subIndustryAdapter.setSelectedPosition(0);
                activity.subIndustryAdapter.notifyDataSetInvalidated();
                break;

            case 50000:
                // Requests the big-industry list, with the reply delivered back to this same
                // handler.
                activity.taskManager.requestIndustry(ApiUrls.bigIndustryUrl, activity.handler);
                break;

            default:
                break;
        }
    }
}
