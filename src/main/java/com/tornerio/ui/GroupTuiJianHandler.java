/*
 * Drives the two paged lists of GroupTuiJianIndustry, recommended groups and search results, which
 * share one list view and one pull-down view. URL action messages send requests to the activity's
 * handler. Messages 1021 and 10012 apply a page of recommended groups and a page of search results
 * respectively. Each page is appended to an accumulated list; page 1 creates the adapter, and
 * later pages only notify it. Load-more is enabled only after a full page of 10, and isLoading
 * ends true after a short page and false after a full one.
 */
package com.tornerio.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.tornerio.adapter.GroupAdapter;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.Logger;
import com.example.ui.R;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;

class GroupTuiJianHandler extends Handler {

    private final GroupTuiJianIndustry industryActivity;

    GroupTuiJianHandler(GroupTuiJianIndustry industryActivity) {
        this.industryActivity = industryActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // param is built fresh for each message, and only the recommend branch uses it.
        String param = "";
        switch (msg.what) {
            case GroupTuiJianIndustry.GROUP_URL_ACTION:
                // A non-empty midIndustryId takes precedence over bigIndustryId. For example,
                // midIndustryId "7" on page 1 gives Page=1&PageSize=10&MidIndustryId=7.
                if (industryActivity.midIndustryId != null && industryActivity.midIndustryId.length() > 0) {
                    param += "MidIndustryId=" + industryActivity.midIndustryId;

                } else param += "BigIndustryId=" + industryActivity.bigIndustryId;
                String url = ApiUrls.recommendGroupsUrl + "Page=" + industryActivity.groupPage + "&PageSize=10&" + param;
                industryActivity.chatService.requestProfile(url, industryActivity.handler);

                break;
            case 1021:
                // Clears the previous page list before its reference is replaced, while groupList
                // keeps the accumulated rows across pages; msg.obj must be a non-null ArrayList.
                industryActivity.groupItems.clear();
                industryActivity.groupItems = (ArrayList<Map<String, String>>) msg.obj;
                if (industryActivity.groupItems.size() > 0) {
                    industryActivity.groupList.addAll(industryActivity.groupItems);
                }

                // Page 1 installs a new adapter over groupList; later pages rely on the adapter
                // from an earlier page 1 and only notify it.
                if (industryActivity.groupPage == 1 && industryActivity.groupList != null) {
                    industryActivity.groupAdapter = new GroupAdapter(industryActivity, industryActivity.groupList);
                    industryActivity.listView.setAdapter(industryActivity.groupAdapter);
                } else {
                    industryActivity.groupAdapter.notifyDataSetChanged();
                }

                industryActivity.refreshData();

                // Fewer than 10 items marks the last page, so load-more is disabled and isLoading
                // is set to true. A full page of 10 keeps load-more enabled and also sets
                // groupTypeText to groupName.
                if (industryActivity.groupItems.size() < 10) {
                    industryActivity.recomPullDownView.disableLoadMore();
                    industryActivity.isLoading = true;
                } else {
                    industryActivity.isLoading = false;
                    industryActivity.groupTypeText.setText(industryActivity.groupName);
                    industryActivity.recomPullDownView.enableLoadMore();
                }

                break;

            case GroupTuiJianIndustry.SEARCH_URL_ACTION:
                // The one-argument URLEncoder.encode encodes the search text with the platform's
                // default charset.
                String cnDataStr = URLEncoder.encode(industryActivity.searchEdit.getText().toString());
                industryActivity.chatService.requestExtraData(ApiUrls.searchGroupsUrl + "GroupName=" + cnDataStr + "&page=" + industryActivity.searchPage + "&PageSize=10", industryActivity.handler);
                break;
            case 10012:
                Logger.info("Nora", "==searchGroup=10012");
                // As in 1021, the previous page list is cleared, while resultItems keeps the
                // accumulated search rows.
                industryActivity.searchItems.clear();
                industryActivity.searchItems = (ArrayList<Map<String, String>>) msg.obj;
                if (industryActivity.searchItems.size() > 0) {
                    industryActivity.resultItems.addAll(industryActivity.searchItems);
                }

                // An empty accumulated result shows the no-result text and hides the recommend
                // layout; a non-empty result hides searchNullLayout and shows the recommend
                // layout.
                if (industryActivity.resultItems == null || industryActivity.resultItems.size() == 0) {
                    industryActivity.searchLoadingText.setText("没有搜索到相关内容");
                    industryActivity.recommendLayout.setVisibility(View.GONE);
                } else {
                    industryActivity.searchNullLayout.setVisibility(View.GONE);
                    industryActivity.recommendLayout.setVisibility(View.VISIBLE);
                }

                // Page 1 creates searchAdapter over resultItems, and setting it on listView
                // replaces the recommend adapter; later pages only notify the existing
                // searchAdapter.
                if (industryActivity.searchPage == 1 && industryActivity.resultItems != null) {
                    industryActivity.searchAdapter = new GroupAdapter(industryActivity, industryActivity.resultItems);
                    industryActivity.listView.setAdapter(industryActivity.searchAdapter);
                } else {
                    industryActivity.searchAdapter.notifyDataSetChanged();
                }

                industryActivity.refreshData();

                // Applies the same last-page rule as 1021 but leaves groupTypeText unchanged.
                if (industryActivity.searchItems.size() < 10) {
                    industryActivity.recomPullDownView.disableLoadMore();
                    industryActivity.isLoading = true;
                } else {
                    industryActivity.isLoading = false;
                    industryActivity.recomPullDownView.enableLoadMore();
                }

                // The search spinner is hidden and the search icon shown only after the results
                // are applied.
                industryActivity.searchProgress.setVisibility(View.GONE);
                industryActivity.searchPicView.setVisibility(View.VISIBLE);

                break;
            case 11001:
                // Message 11001 only shows a toast; list state and isLoading are left as they are.
                Toast.makeText(industryActivity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
