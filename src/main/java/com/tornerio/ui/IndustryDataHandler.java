/*
 * Drives the industry picker screen through message codes posted to the activity's handler. Case
 * 9002 reads the big-industry list from JsonCache, requests it when the cache has none, and
 * otherwise reposts it as 9001. Case 9001 builds the group adapter from cached mid industries and
 * always requests them again; 9003 stores a mid list from msg.obj. Case 9004 shows small
 * industries, while 9005, 9006 and 3002 change selectedIndustries and the selected panel; 11001
 * shows a timeout toast.
 */
package com.tornerio.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.tornerio.adapter.IndustryAdapter;
import com.tornerio.adapter.IndustryChildAdapter;
import com.tornerio.adapter.IndustryExpandableAdapter;
import com.tornerio.jsoncache.JsonCache;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.Logger;
import com.example.ui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class IndustryDataHandler extends Handler {
    final ExpandableListViewActivity activity;

    IndustryDataHandler(ExpandableListViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // m_msg and bigIndustryUrl are used only by case 9002.
        Message m_msg;
        String bigIndustryUrl;

        switch (msg.what) {
            case 11001:
                Toast.makeText(activity, R.string.connect_timeout_text,
                        Toast.LENGTH_SHORT).show();
                break;

            case 9004:
                // 接收到中间行业列表数据

                if (activity.thirdLevelItems != null && activity.thirdLevelItems.size() > 0) {
                    activity.thirdLevelItems.clear();
                }
                activity.thirdLevelItems = (ArrayList<Map<String, String>>) msg.obj;

                if (activity.thirdLevelItems != null) {
                    // A new child adapter is built for each list and is given selectedItem and
                    // selectedIndustries, so later 9005 and 9006 changes show after
                    // notifyDataSetChanged.
                    activity.childAdapter = new IndustryChildAdapter(activity,
                            activity.thirdLevelItems, activity.handler, activity.selectedItem, activity.selectedIndustries);
                    activity.industryListView.setAdapter(activity.childAdapter);

                    activity.childAdapter.notifyDataSetChanged();
                }

                break;

            case 9001:
                // The list in msg.obj is taken only while the field is still null. When 9002 found
                // a cached list, the field is already set and the same list arrives in msg.obj.
                if (activity.firstLevelItems == null) {
                    activity.firstLevelItems = new ArrayList<Map<String, String>>();
                    activity.firstLevelItems = (ArrayList<Map<String, String>>) msg.obj;
                }
                Logger.error("DebugTag", "=mlist=>>"
                        + activity.firstLevelItems.size());

                // 一级列表填充成功后加载二级列表
                String jsonStr1 = ApiUrls.industryListUrl;
                // Mid industries come from the cache first, so the tree can be built at once; the
                // request below is sent whether or not the cache had data.
                activity.secondLevelItems = JsonCache.loadMapList("select_industry.json");
                if (activity.secondLevelItems != null) {
                    activity.groupAdapter = new IndustryExpandableAdapter(
                            activity, activity.firstLevelItems, activity.secondLevelItems);
                    activity.expandableListView.setAdapter(activity.groupAdapter);
                    activity.industryService.requestFriendInfo(jsonStr1, activity.handler);
                } else {
                    activity.industryService.requestFriendInfo(jsonStr1, activity.handler);
                }

                break;

            case 9003:
                // 一级列表都填充完成
                // 加载二级列表
                activity.secondLevelItems = (ArrayList<Map<String, String>>) msg.obj;
                if (activity.groupAdapter != null) {
                    activity.groupAdapter.notifyDataSetChanged();
                } else {
                    activity.groupAdapter = new IndustryExpandableAdapter(activity, activity.firstLevelItems,
                            activity.secondLevelItems);
                    activity.expandableListView.setAdapter(activity.groupAdapter);
                }

                break;

            case 9002:
                // 进入行业列表界面后首先加载一级列表
                activity.firstLevelItems = JsonCache.loadAreaList("select_bigindustry.json");
                // 填充一级列表
                if (activity.firstLevelItems == null) {

                    Logger.error("DebugTag", "进入大行业方法1----------------");
                    bigIndustryUrl = ApiUrls.bigIndustryUrl;
                    activity.industryService.requestIndustry(bigIndustryUrl, activity.handler);

                } else {
                    Logger.error("DebugTag", "进入大行业方法2----------------");
                    m_msg = new Message();
                    m_msg.obj = activity.firstLevelItems;
                    m_msg.what = 9001;

                    // sendMessage queues the message, so case 9001 runs after this call returns,
                    // not inside it.
                    activity.handler.sendMessage(m_msg);
                }
                break;

            case 9005:
                // msg.obj is the single industry map being added.
                Map<String, String> returnArrayList = (Map<String, String>) msg.obj;

                // When the list exists, it is cleared and seeded with one empty map before the new
                // entry is appended. After this case it holds exactly two entries: the empty map
                // first, then the new selection.
                if (activity.selectedIndustries != null) {
                    activity.selectedIndustries.clear();
                    activity.selectedIndustries.add(new HashMap<String, String>());
                    if (activity.selectedAdapter != null) {

                        activity.selectedAdapter.notifyDataSetChanged();
                    } else {

                        activity.selectedAdapter = new IndustryAdapter(activity,
                                activity.selectedIndustries, activity.handler);
                        activity.selectedListView.setAdapter(activity.selectedAdapter);
                    }

                }
                activity.selectedIndustries.add(returnArrayList);
                Logger.error("DebugTag", "returnArrayList长度++++++++++++++++++********"
                        + activity.selectedIndustries.size());

                if (activity.selectedAdapter != null) {
                    activity.selectedAdapter.notifyDataSetChanged();

                } else {
                    activity.selectedAdapter = new IndustryAdapter(activity,
                            activity.selectedIndustries, activity.handler);

                    activity.selectedListView.setAdapter(activity.selectedAdapter);

                }

                // The panel is shown whenever the list is non-empty, which the seeding above makes
                // true each time the list existed.
                if (activity.selectedIndustries != null
                        && activity.selectedIndustries.size() > 0) {
                    activity.selectedContainer.setVisibility(View.VISIBLE);
                } else {
                    activity.selectedContainer.setVisibility(View.GONE);
                }

                break;

            case 9006:

                // Removes entries whose id and name both match msg.obj. It uses small-industry
                // keys when a small-industry list is loaded and non-empty, mid-industry keys when
                // the list is loaded but empty, and nothing when it is null.
                for (int j = 0; j < activity.selectedIndustries.size(); j++) {

                    if (activity.thirdLevelItems != null && activity.thirdLevelItems.size() > 0) {

                        if (((Map<String, String>) msg.obj)
                                .get("SmallIndustryId")
                                .equals(activity.selectedIndustries.get(j).get(
                                        "SmallIndustryId"))
                                && ((Map<String, String>) msg.obj)
                                .get("SmallIndustryName")
                                .equals(activity.selectedIndustries.get(j)
                                        .get("SmallIndustryName"))) {
                            activity.selectedIndustries.remove(j);

                        }
                    } else if (activity.thirdLevelItems != null && activity.thirdLevelItems.size() == 0) {
                        if (((Map<String, String>) msg.obj)
                                .get("MidIndustryId")
                                .equals(activity.selectedIndustries.get(j).get(
                                        "MidIndustryId"))
                                && ((Map<String, String>) msg.obj)
                                .get("MidIndustryName")
                                .equals(activity.selectedIndustries.get(j)
                                        .get("MidIndustryName"))) {
                            activity.selectedIndustries.remove(j);

                        }
                    }

                }

                // An emptied list hides the panel without refreshing the selected adapter.
                if (activity.selectedIndustries != null
                        && activity.selectedIndustries.size() != 0) {
                    activity.selectedAdapter.notifyDataSetChanged();
                } else {
                    activity.selectedContainer.setVisibility(View.GONE);
                }
                // Requires a child adapter, which in this handler only a 9004 with a non-null list
                // creates.
                activity.childAdapter.notifyDataSetChanged();
                Logger.error("DebugTag", "删除后的数组长度******" + activity.selectedIndustries.size());
                break;
            case 3002:

                // msg.obj carries the row index as a String; for example, "2" removes
                // selectedIndustries entry 2, and a non-numeric string throws
                // NumberFormatException.
                int index = Integer.parseInt((String) msg.obj);

                // Closes the delete dialog opened by SelectedDeleteItemListener if it is still
                // showing.
                if (activity.industryDialog != null && activity.industryDialog.isShowing()) {
                    activity.industryDialog.dismiss();
                }
                activity.selectedIndustries.remove(index);
                if (activity.selectedIndustries.size() != 0) {

                    activity.selectedAdapter.notifyDataSetChanged();
                } else {
                    activity.selectedContainer.setVisibility(View.GONE);
                }

                // Unlike 9006, this case null-checks the child adapter, so a removal still works
                // before any 9004 has built one.
                if (activity.childAdapter != null) {
                    activity.childAdapter.notifyDataSetChanged();
                }

                Logger.error("DebugTag", "删除后的数组长度******"
                        + activity.selectedIndustries.size());
                break;

            default:
                break;
        }
    }
}
