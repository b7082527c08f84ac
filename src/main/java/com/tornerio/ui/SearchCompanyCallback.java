/*
 * Handles the company search response for SearchBusinessContactActivity, parsed as a list of
 * BusinessContactInfo. Results are appended to the activity's businessContacts, then a new
 * ContactSearchAdapter is set on the list and load-more is turned off, so company search shows a
 * single page. When the combined list is empty it hides the list and shows the no-company text and
 * the create-company prompt. Errors dismiss a showing progress dialog and toast a timeout message.
 */
package com.tornerio.ui;

import com.alibaba.fastjson.TypeReference;
import android.view.View;
import android.widget.Toast;

import com.tornerio.adapter.ContactSearchAdapter;
import com.tornerio.bean.BusinessContactInfo;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

import java.util.List;

class SearchCompanyCallback extends HttpCallback
{

  final SearchBusinessContactActivity activity;

  SearchCompanyCallback(SearchBusinessContactActivity searchActivity)
  {
    // The anonymous TypeReference subclass keeps the generic List<BusinessContactInfo> type so the
    // parser can build typed elements.
    super(new TypeReference<List<BusinessContactInfo>>() {}.getType());
    activity = searchActivity;
  }

  public void onError()
  {
    if ((activity.progressDialog) != null && (activity.progressDialog.isShowing()))
            activity.progressDialog.dismiss();
    Toast.makeText(activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
  }

  public void onSuccess(Object result)
  {
    showCompanyList((List)result);
  }

  public void showCompanyList(List<BusinessContactInfo> companies)
  {
      // A null result leaves the screen unchanged.
      if (companies != null)
      {
              activity.listView.setDividerHeight(1);
              activity.loadingText.setVisibility(View.GONE);
              // Results are appended to whatever businessContacts already holds, not substituted
              // for it.
              activity.businessContacts.addAll(companies);
              if ((activity.businessContacts != null) && (activity.businessContacts.size() > 0))
              {
                      // The adapter is rebuilt on each response rather than notified of changes.
                      activity.contactAdapter = new ContactSearchAdapter(activity.context, activity.businessContacts, activity.handler);
                      activity.listView.setAdapter(activity.contactAdapter);
                      activity.notifyLoadFinished();
                      activity.pullDownView.finishLoading();
                      activity.pullDownView.disableLoadMore();
              }
              else
              {
                      activity.listView.setVisibility(View.GONE);
                      activity.noFriendText.setText(activity.getResources().getString(R.string.search_no_company));
                      activity.noFriendText.setVisibility(View.VISIBLE);
                      activity.createCompanyText.setVisibility(View.VISIBLE);
              }
      }
  }
}
