/*
 * Runs GroupBusiness's screen logic as a message loop: each message code on business.handler
 * triggers one step, and several steps either post the next code or pass that same handler to a
 * request. Code 6710886 shows the loading dialog and, for a logged-in user, fills myGroups from
 * the local group database. 1010 adds a cached industry group to the other list and requests the
 * user's groups; 1011 stores them and may post 1020, whose answer 1021 stores before closing the
 * dialog. 10011 sends a paged group search, and 10012 shows its results.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.tornerio.ui.titlebar.CompanyAccountSetupActivity;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.JsonDataParser;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.db.GroupDBManager;
import com.galvanix.ichat.util.StringUtils;

import java.net.URLEncoder;
import java.util.ArrayList;

class GroupBusinessHandler extends Handler
{
  final GroupBusiness business;

  GroupBusinessHandler(GroupBusiness business) {
    this.business = business;
  }
  
  @Override
  public void handleMessage(Message message)
  {
    super.handleMessage(message);
    switch (message.what)
    {
    // Codes not listed below are ignored.
    default: 
      return;
    case 6710886: 
      this.business.loadingDialog.show();
      this.business.initViews();
      if (MChatApplication.getInstance().isLogin)
      {
        this.business.myGroupList.setVisibility(View.VISIBLE);
        this.business.findViewById(R.id.my_group_line).setVisibility(View.VISIBLE);
        this.business.findViewById(R.id.my_group_txt).setVisibility(View.VISIBLE);
        // Rows come from GroupDBManager for the current user id with the flag "1", and the
        // groupcontent JSON of each row is parsed into one myGroups entry.
        this.business.groupList = GroupDBManager.getManager().queryGroupList(UserSession.getInstance().userCustomerId, "1");
        int count = this.business.groupList.size();
        int i = 0;
        while (i < count)
        {
          this.business.myGroups.add(JsonDataParser.parseGroupDetail(this.business.groupList.get(i).groupcontent));
          i += 1;
        }
        this.business.myGroupAdapter.notifyOnUiThread();
        return;
      }
      // Logged-out users get the my-groups list, its divider and its label hidden.
      this.business.myGroupList.setVisibility(View.GONE);
      this.business.findViewById(R.id.my_group_line).setVisibility(View.GONE);
      this.business.findViewById(R.id.my_group_txt).setVisibility(View.GONE);
      return;
    case 40001: 
      // Uses the group id that GroupSearchResultClickListener stores in groupKeyValue just before
      // it posts this code.
      this.business.loadGroupDetail(this.business.groupKeyValue);
      return;
    case 1011: 
      if (this.business.myGroups != null) {
        this.business.myGroups.clear();
      }
      // message.obj must be an ArrayList, and its items are added without a type check.
      this.business.myGroups.addAll((ArrayList)message.obj);
      this.business.myGroupAdapter.notifyOnUiThread();
      // needRefresh skips the request for code 1020 once and is then reset, so the next 1011 asks
      // for it again.
      if (!GroupBusiness.needRefresh) {
        this.business.handler.sendEmptyMessage(1020);
      }
      GroupBusiness.needRefresh = false;
      return;
    case 1010: 
    {
      // Reads cached industry-group JSON from the settings store, and the empty default means
      // nothing is added.
      String json = this.business.settings.getString("industryGroup", "");
      Logger.info("msg", ">>>>>>>>>sjson===" + json);
      if (StringUtils.isNotEmpty(json)) {
        this.business.recommendGroups.add(JsonDataParser.parseIndustryGroup(json));
      }
      this.business.recommendAdapter.notifyDataSetChanged();
      // Asks for page 1 with up to 100 groups of the current user. For user id 42, the URL ends in
      // 42&page=1&pageSize=100.
      this.business.groupService.requestShare(ApiUrls.MY_GROUP_LIST_URL + UserSession.getInstance().userCustomerId + "&page=" + 1 + "&pageSize=" + 100, this.business.handler);
      return;
    }
    case 1021: 
      if (this.business.recommendGroups != null) {
        this.business.recommendGroups.clear();
      }
      this.business.recommendGroups.addAll((ArrayList)message.obj);
      this.business.recommendAdapter.notifyDataSetChanged();
      // Among the success codes, only this one closes the dialog, and it does not do so while the
      // activity is finishing.
      if ((this.business.loadingDialog != null) && (this.business.loadingDialog.isShowing()) && (!this.business.isFinishing())) {
        this.business.loadingDialog.dismiss();
      }
      return;
    case 1020: 
      this.business.groupService.requestCategories(ApiUrls.RECOMMEND_GROUP_URL, this.business.handler);
      return;
    case 11001: 
      if ((this.business.loadingDialog != null) && (this.business.loadingDialog.isShowing())) {
        this.business.loadingDialog.dismiss();
      }
      // Code 11001 is the failure path: it closes the dialog and shows a timeout toast.
      Toast.makeText(this.business, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
      return;
    case 10012: 
    {
      this.business.pullDownView.setVisibility(View.VISIBLE);
      ArrayList results = (ArrayList)message.obj;
      // With loadingMore set, the new page is appended and the flag is cleared. Otherwise the
      // results replace the list and pageIndex goes back to 1.
      if (this.business.loadingMore)
      {
        this.business.searchGroups.addAll(results);
        this.business.loadingMore = false;
      }
      else
      {
        this.business.searchGroups.clear();
        this.business.searchGroups.addAll(results);
        this.business.pageIndex = 1;
      }
      this.business.searchAdapter.notifyDataSetChanged();
      this.business.pullDownView.onLoadComplete();
      this.business.searchResultView.setVisibility(View.VISIBLE);
      // An empty result shows the no-results layout with its message and hides both list views.
      if ((this.business.searchGroups != null) && (this.business.searchGroups.size() != 0))
      {
        this.business.searchNullLayout.setVisibility(View.GONE);
        this.business.pullDownView.setVisibility(View.VISIBLE);
        this.business.searchCompleteView.setVisibility(View.VISIBLE);
      }
      else
      {
        this.business.searchNullLayout.setVisibility(View.VISIBLE);
        this.business.searchStatusView.setText("没有搜索到相关内容");
        this.business.searchCompleteView.setVisibility(View.GONE);
        this.business.pullDownView.setVisibility(View.GONE);
      }
      this.business.searchProgress.setVisibility(View.GONE);
      this.business.searchPic.setVisibility(View.VISIBLE);
      return;
    }
    case 10011: 
    {
      // The trimmed search text is URL-encoded with the platform default charset, so "a b" becomes
      // a+b. The query asks for the current pageIndex with 10 groups per page.
      String keyword = URLEncoder.encode(this.business.searchInput.getText().toString().trim());
      String url = ApiUrls.SEARCH_GROUP_URL + "GroupName=" + keyword + "&page=" + this.business.pageIndex + "&PageSize=10";
      Logger.info("devlog", "search group url: " + url);
      this.business.groupService.requestExtraData(url, this.business.handler);
      return;
    }
    case 2105432: 
      Intent intent = new Intent(this.business, CompanyAccountSetupActivity.class);
      this.business.startActivity(intent);
    }
  }
}
