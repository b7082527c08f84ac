/*
 * Drives the news list of one website. Message 10002 builds the news URL from the industry and
 * website ids and requests it, 10001 appends the returned news to groupList and shows it, and
 * 11001 shows a timeout toast.
 */
package com.tornerio.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.tornerio.adapter.NewsListAdapter;
import com.tornerio.utils.ApiUrls;
import com.example.ui.R;

import java.util.ArrayList;

/**
 * Loads and shows the news of one website.
 */
class WebSiteHandler extends Handler {

    final Shangyezixun_WebSite_Activity activity;

    WebSiteHandler(Shangyezixun_WebSite_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 11001:
                Toast.makeText(activity, R.string.connect_timeout_text,
                        Toast.LENGTH_SHORT).show();
                break;

            // 商业资讯加载网站新闻
            case 10001:
                // msg.obj must be a non-null ArrayList, since addAll would throw on null.
                ArrayList mList = (ArrayList) msg.obj;
                activity.groupList.addAll(mList);
                // Items are appended rather than replaced, so a repeated reply grows the list. The
                // empty hint replaces the list only when the combined list is still empty.
                if (activity.groupList.size() == 0) {
                    activity.listView.setVisibility(View.GONE);
                    activity.hintText.setVisibility(View.VISIBLE);
                } else {
                    // A new adapter is created on every non-empty reply.
                    activity.newsAdapter = new NewsListAdapter(
                            activity.context, activity.groupList);
                    activity.listView.setAdapter(activity.newsAdapter);
                }
                break;

            // 商业资讯根据网站加载新闻
            case 10002:
                // Requests page 1 with ten items per page, with the reply sent back to this
                // handler.
                String tempUrl = ApiUrls.webSiteNewsUrl
                        + "ShengYiQuanID="
                        + activity.industryId
                        + "&WebSiteID="
                        + activity.webSiteId
                        + "&PageSize=10&page=1";
                activity.taskManager.requestComments(tempUrl, activity.handler);
                break;

            default:
                break;
        }
    }
}
