/*
 * Handles one page of contact search results for SearchBusinessContactActivity, parsed as a list
 * of BusinessContactInfo. Page 1 clears businessContacts and installs a new ContactListAdapter2;
 * later pages append and notify the existing adapter, so searchAdapter must already exist from
 * page 1. The page size decides whether load-more stays on, and an empty first page shows the
 * no-friend text. Errors dismiss a showing progress dialog and toast a timeout message.
 */
package com.tornerio.ui;

import com.alibaba.fastjson.TypeReference;
import android.view.View;
import android.widget.Toast;

import com.tornerio.adapter.ContactListAdapter2;
import com.tornerio.bean.BusinessContactInfo;
import com.tornerio.utils.HttpCallback;
import com.tornerio.utils.Logger;
import com.example.ui.R;

import java.util.List;

class SearchContactCallback extends HttpCallback
{

  final SearchBusinessContactActivity activity;

  SearchContactCallback(SearchBusinessContactActivity searchActivity)
  {
    super(new TypeReference<List<BusinessContactInfo>>() {}.getType());
    activity = searchActivity;
  }

  public void onError()
  {
      if ((activity.progressDialog != null) && (activity.progressDialog.isShowing()))
              activity.progressDialog.dismiss();
      Toast.makeText(activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
  }

  public void onSuccess(Object result)
  {
    showSearchResults((List)result);
  }

  public void showSearchResults(List<BusinessContactInfo> contacts)
  {
      // The divider and loading-text changes happen even when the result is null.
      activity.listView.setDividerHeight(1);
      activity.loadingText.setVisibility(View.GONE);
      // A null page, or an empty page after the first, changes nothing, so the last page stays.
      if (contacts != null && (contacts.size() > 0 || activity.pageIndex == 1))
      {
              // pageItems keeps the latest page for the load-more decision below.
              activity.pageItems = contacts;
              if (activity.pageIndex == 1)
              {
                      activity.businessContacts.clear();
                      Logger.info("devtwo", "====>>page=1");
              }
              if (activity.pageItems.size() > 0)
                      activity.businessContacts.addAll(activity.pageItems);
              if (activity.pageIndex == 1)
              {
                      activity.searchAdapter = new ContactListAdapter2(activity, activity.businessContacts, activity.handler);
                      activity.listView.setAdapter(activity.searchAdapter);
              }
              else
              {
                      activity.searchAdapter.notifyDataSetChanged();
              }
              activity.notifyLoadFinished();
              // A page shorter than 10 items is the last one
              if (activity.pageItems.size() < 10)
                      activity.pullDownView.disableLoadMore();
              else
                      activity.pullDownView.enableLoadMore();
              // Only an empty first page gets here, since empty later pages are filtered out
              // above; finishLoading is called only on this path in this method.
              if (activity.businessContacts.size() == 0)
              {
                      activity.noFriendText.setVisibility(View.VISIBLE);
                      activity.pullDownView.finishLoading();
              }
      }
  }
}
