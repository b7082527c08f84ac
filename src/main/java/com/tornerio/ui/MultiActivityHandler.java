/*
 * Receives messages on the multi-select screen's handler and updates its lists from them. Message
 * 9002 shows the loading dialog when no big list is held, then requests the big-level list.
 * Message 9001 carries that list: it replaces bigDataList, gets a new adapter and then calls
 * selectBigIndustry. Message 9003 carries the mid-level list for the sub list and highlights the
 * row matching smallIndustryId, unless syzxFlag is "SYZX". Message 11001 shows a timeout toast.
 */
package com.tornerio.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.tornerio.adapter.SelectableIndustryAdapter;
import com.tornerio.adapter.SelectableSubIndustryAdapter;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.Logger;
import com.example.ui.R;

import java.util.ArrayList;
import java.util.Map;

class MultiActivityHandler extends Handler {
    final MyMultiActivity activity;

    MultiActivityHandler(MyMultiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 9001:
                if (!activity.isFinishing()
                        && activity.dialog.isShowing()) {
                    activity.dialog.dismiss();
                }
                activity.midList = (ArrayList<Map<String, String>>) msg.obj;
                // A null or empty reply leaves the current rows and adapter unchanged.
                if (activity.midList != null && activity.midList.size() > 0) {
                    if (activity.bigDataList != null) {
                        activity.bigDataList.clear();
                    }
                    activity.bigDataList.addAll(activity.midList);

                    // A new adapter is built on every load and stored in activity.bigAdapter, so
                    // the click listeners that call setSelectedPosition work on this instance.
                    activity.bigAdapter = new SelectableIndustryAdapter(
                            activity.context, activity.bigDataList);
                    activity.listView.setAdapter(activity.bigAdapter);
                    // 选中与用户相匹配的大行业
                    activity.selectBigIndustry();
                }
                break;
            case 9002:
                // The dialog is shown only while no big list is held.
                if (activity.bigList == null
                        || activity.bigList.size() == 0) {
                    activity.dialog.show();
                }
                activity.chatService.requestIndustry(ApiUrls.BIG_INDUSTRY_URL, activity.handler);
                break;
            case 9003:
                Logger.error("yyc", "syzx=========" + activity.syzxFlag);
                // In "SYZX" mode only the top list stays visible, and the reply's list is not
                // read.
                if ("SYZX".equals(activity.syzxFlag)) {
                    activity.subListView.setVisibility(View.GONE);
                    activity.listView.setVisibility(View.VISIBLE);
                } else {
                    activity.listView.setVisibility(View.VISIBLE);
                    activity.subListView.setVisibility(View.VISIBLE);
                    activity.smallList = (ArrayList<Map<String, String>>) msg.obj;

                    activity.midAdapter = new SelectableSubIndustryAdapter(
                            activity.context, activity.smallList);
                    activity.subListView.setAdapter(activity.midAdapter);
                    // 将用户信息匹配的中行业定位
                    if (activity.smallIndustryId != null) {
                        if (activity.smallList != null && activity.smallList.size() > 0) {
                            // The loop does not stop at a match, so the last match wins; matches
                            // at rows 1 and 4 give selectedIndex 4.
                            for (int i = 0; i < activity.smallList.size(); i++) {
                                if (activity.smallIndustryId.equals(activity.smallList.get(i)
                                        .get("MidIndustryId"))) {
                                    activity.selectedIndex = i;
                                }
                            }
                        }
                    }
                    // selectedIndex stays -1 when no row matches, so no row is highlighted.
                    if (activity.selectedIndex != -1) {
                        activity.midAdapter.setSelectedPosition(activity.selectedIndex);
                        activity.midAdapter.notifyDataSetInvalidated();
                    }
                }
                break;
            case 11001:
                Toast.makeText(activity, R.string.connect_timeout_text,
                        Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
