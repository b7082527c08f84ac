/*
 * Handles the reply to a contact-list query for FindBusinessContactActivity. The HTTP layer parses
 * the body as a list of BusinessContactInfo and calls onSuccess or onError. onSuccess merges the
 * page into the activity's shared industryContacts list according to industryPageIndex, refreshes
 * the adapter and ends the pull-to-refresh state. onError only closes the progress dialog and
 * shows a timeout toast.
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
class ContactListCallback3 extends HttpCallback
{
    ContactListCallback3(FindBusinessContactActivity activity)
    {
        // The anonymous TypeReference subclass keeps the full generic type
        // List<BusinessContactInfo>, which erasure would otherwise lose, so the parser can build
        // typed elements.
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
        // The cast requires the parser to return an ArrayList; any other List implementation
        // throws ClassCastException here.
        activity.industryResults = (ArrayList<BusinessContactInfo>) results;
        if (activity.industryResults.size() > 0)
        {
            // Page 1 replaces the accumulated contacts and later pages append; for example, a
            // second page of 20 results grows a 20-item list to 40.
            if (activity.industryPageIndex == 1)
            {
                activity.industryContacts.clear();
            }
            activity.industryContacts.addAll(activity.industryResults);
        }
        else
        {
            // An empty page shows the "without data" toast; only on page 1 does it also empty the
            // list, so on later pages the earlier contacts stay.
            Toast.makeText(activity, activity.getString(R.string.without_data), Toast.LENGTH_SHORT).show();
            if (activity.industryPageIndex == 1)
            {
                activity.industryContacts.clear();
            }
            activity.industryAdapter.notifyDataSetChanged();
        }
        if (activity.progressDialog != null)
        {
            activity.progressDialog.dismiss();
        }
        activity.industryAdapter.notifyDataSetChanged();
        activity.industryListView.setVisibility(View.VISIBLE);
        // Both calls end the pull-to-refresh state whether or not any data came back.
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
        if (activity.progressDialog != null && activity.progressDialog.isShowing())
        {
            activity.progressDialog.dismiss();
        }
        
        Toast.makeText(activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
    }

    final FindBusinessContactActivity activity;
}
