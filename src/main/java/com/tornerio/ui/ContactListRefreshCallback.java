/*
 * Merges a contact-list reply, parsed as a list of BusinessContactInfo, into
 * FindBusinessContactActivity's industryContacts. It first clears that list when industryPageIndex
 * is 1, then appends any results, refreshes the adapter, shows the list and ends the
 * pull-to-refresh state.
 */
package com.tornerio.ui;

import com.alibaba.fastjson.TypeReference;
import android.view.View;
import android.widget.Toast;

import com.tornerio.bean.BusinessContactInfo;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

import java.util.ArrayList;
import java.util.List;

/** 查询联系人列表的回调 */
class ContactListRefreshCallback extends HttpCallback
{
    ContactListRefreshCallback(FindBusinessContactActivity activity)
    {
        super(new TypeReference<List<BusinessContactInfo>>() {}.getType());
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    public void showContacts(List<BusinessContactInfo> results)
    {
        if (activity.progressDialog != null && activity.progressDialog.isShowing())
        {
            activity.progressDialog.dismiss();
        }
        
        activity.industryResults.clear();
        activity.industryResults = (ArrayList<BusinessContactInfo>) results;
        
        // The page-1 clear happens before the empty check, so a first page with no results empties
        // the list and also shows "without data".
        if (activity.industryPageIndex == 1)
        {
            activity.industryContacts.clear();
        }
        // A null or empty result leaves the contacts of later pages unchanged and only shows the
        // toast.
        if (activity.industryResults != null && activity.industryResults.size() > 0)
        {
            activity.industryContacts.addAll(activity.industryResults);
        }
        else
        {
            Toast.makeText(activity, activity.getString(R.string.without_data), Toast.LENGTH_SHORT).show();
        }
        // There is one adapter refresh after both branches, so cleared and appended states are
        // always redrawn.
        activity.industryAdapter.notifyDataSetChanged();
        activity.industryListView.setVisibility(View.VISIBLE);
        activity.stopIndustryRefresh();
        activity.industryPullDown.onRefreshComplete();
    }

    @Override
    public void onSuccess(Object result)
    {
        showContacts((List<BusinessContactInfo>) result);
    }

    @Override
    public void onError()
    {
        // Only a toast is shown; the progress dialog and the refresh state are left as they are.
        Toast.makeText(activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
    }

    final FindBusinessContactActivity activity;
}
