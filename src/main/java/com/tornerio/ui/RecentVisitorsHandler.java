/*
 * Main-thread handler that drives the recent visitors screen. Message 8601 builds the paged
 * visitors URL and asks the message service to fetch it; the reply comes back to the activity's
 * visitorHandler as message 8602. Message 8602 fills the visitor count, the trend chart and the
 * list, and sets the load-more state. Message 11001 closes the progress dialog and shows a timeout
 * toast. Message 10000 sends a friend request for a chosen row, and message 5544 reports an
 * existing friend. It writes activity fields and views directly.
 */
package com.tornerio.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tornerio.adapter.VisitorAdapter;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.UserSession;
import com.tornerio.view.AccessTrendView;
import com.example.ui.R;

import java.util.ArrayList;
import java.util.Map;

class RecentVisitorsHandler extends Handler
{
	final RecentVisitorsActivity activity;

    RecentVisitorsHandler(RecentVisitorsActivity recentVisitorsActivity)
    {
        super();
        activity = recentVisitorsActivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        switch (message.what)
        {
        case 11001: 
        	if(activity.progressDialog != null && activity.progressDialog.isShowing())
        		activity.progressDialog.dismiss();
            Toast.makeText(activity, R.string.connect_timeout_text, android.widget.Toast.LENGTH_SHORT).show();
            break;

        case 8601: 
            //最近访客
            StringBuilder urlBuilder = new StringBuilder();
            // The page size is fixed at 10 and the page number comes from the activity; for
            // example, pageIndex 2 appends &page=2&PageSize=10 after the customer id.
            urlBuilder.append(ApiUrls.RECENT_VISITORS_URL).append(UserSession.getInstance().userCustomerId).append((new StringBuilder("&page=")).append(activity.pageIndex).toString()).append("&PageSize=").append(10);
            activity.messageService.requestTags(urlBuilder.toString(), 
            		activity.visitorHandler);
            break;

        // message.obj is expected to be a Map whose VisitorsCount is a String and whose
        // VisitorsCountList and VisitorsInfo are lists of string maps. A null obj only closes the
        // dialog and clears moreList.
        case 8602: {
            //最近访客
            if(activity.progressDialog != null && activity.progressDialog.isShowing())
                activity.progressDialog.dismiss();
            // Clearing the previous page's list is harmless because its items were already copied
            // into visitorList.
            if(activity.moreList != null)
                activity.moreList.clear();
            Object visitorData = (Map)message.obj;
            if(visitorData != null) {
                activity.searchText = (String)((Map) (visitorData)).get("VisitorsCount");
                // A missing or empty count is shown as 0.
                if(TextUtils.isEmpty(activity.searchText))
                	activity.searchText = "0";
                activity.visitorsCountText.setText(activity.searchText);
                activity.visitorsLayout.setVisibility(android.view.View.VISIBLE);
                // 最近来访人数
                activity.cacheList = (ArrayList<Map<String, String>>)((Map) (visitorData)).get("VisitorsCountList");
                // 最近来访人的信息列表
                activity.moreList = (ArrayList<Map<String, String>>)((Map) (visitorData)).get("VisitorsInfo");
                // Items are appended to visitorList, so pages add up across loads; a null or empty
                // page turns load-more off.
                if(activity.moreList != null && activity.moreList.size() > 0)
                    activity.visitorList.addAll(activity.moreList);
                else
                    activity.pullDownView.disableLoadMore();
                // With no visitors at all, the empty layout is shown and break leaves the switch,
                // skipping chart and adapter setup.
                if (activity.visitorList == null || activity.visitorList.size() == 0)
                {
                    activity.findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
                    break;
                }
                // Only page 1 creates the trend chart and the adapter, and later pages just notify
                // that adapter. Page 1 must therefore arrive before any later page, or
                // visitorsAdapter is still null.
                if(activity.pageIndex == 1) {
                    activity.contentView = new AccessTrendView(activity, activity.cacheList, activity.headerWidth, activity.headerHeight, activity.density);
                    activity.contentView.setMinimumHeight(300);
                    activity.contentView.setMinimumWidth(300);
                    activity.contentView.invalidate();
                    activity.headerLayout.addView(activity.contentView);
                    activity.visitorsAdapter = new VisitorAdapter(activity, activity.visitorList, activity.visitorHandler);
                    activity.listView.setAdapter(activity.visitorsAdapter);
                } else {
                    activity.visitorsAdapter.notifyDataSetChanged();
                }
                activity.initPullDown();
                // Load-more stays on only when at least 9 items have been loaded in total and the
                // latest page was non-empty; for example, 8 items turn it off.
                if (activity.visitorList.size() < 9 || activity.moreList == null || activity.moreList.isEmpty())
                    activity.pullDownView.disableLoadMore();
                else
                    activity.pullDownView.enableLoadMore();
            }
            
            break;
        }
        
        case 10000: {
        	// arg1 carries the index of the row that sendFriendRequest acts on.
        	activity.selectedIndex = message.arg1;
            activity.sendFriendRequest();
            break;
        }

        case 5544: {
            // 已经是好友
            Toast.makeText(activity.context, "已是好友", Toast.LENGTH_SHORT).show();
            break;
        }
        
        default:
            break;
        }
    }
}
