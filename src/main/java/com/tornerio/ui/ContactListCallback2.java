/*
 * Receives one page of recommended business contacts, decoded into a List of BusinessContactInfo.
 * onSuccess hands the list to onContactsLoaded. That method drops the signed-in user's own entry
 * and appends the page to cityContacts, replacing the list on page 1. It then tells the pull-down
 * whether more pages exist and refreshes both lists. onError only closes the progress dialog and
 * shows a timeout toast.
 */
package com.tornerio.ui;

import com.alibaba.fastjson.TypeReference;
import android.view.View;
import android.widget.Toast;

import com.tornerio.bean.BusinessContactInfo;
import com.tornerio.utils.HttpCallback;
import com.tornerio.utils.UserSession;
import com.example.ui.R;

import java.util.ArrayList;
import java.util.List;

class ContactListCallback2 extends HttpCallback {
    final FindBusinessContactActivity activity;

    ContactListCallback2(FindBusinessContactActivity activity) {
        // The anonymous subclass captures List<BusinessContactInfo>, so the base class can decode
        // the response into that type.
        super(new TypeReference<List<BusinessContactInfo>>() {}.getType());
        this.activity = activity;
    }

    public void onContactsLoaded(List<BusinessContactInfo> result) {
        activity.recommendContacts.clear();
        activity.recommendContacts = (ArrayList<BusinessContactInfo>) result;
        // The page size is taken before the user's own entry is removed, so a full page of 10
        // still counts as full.
        int pageSize = result == null ? 0 : result.size();

        // 去除返回的结果中有自己
        if (activity.recommendContacts != null && activity.recommendContacts.size() > 0) {
            String customerId = UserSession.getInstance().userCustomerId;
            for (BusinessContactInfo BusinessContactInfo : activity.recommendContacts) {
                if (BusinessContactInfo.getUserCustomerId().equals(customerId)) {
                    activity.recommendContacts.remove(BusinessContactInfo);
                    // Only the first entry with the user's id is removed. Breaking right after
                    // remove keeps the for-each iterator from advancing over the changed list.
                    break;
                }
            }
        }

        // Fewer than 10 results marks the last page (onNoMoreData), while 10 or more lets the
        // pull-down ask for the next one. Page 1 replaces cityContacts and later pages append to
        // it.
        if (activity.recommendContacts != null && pageSize < 10) {
            if (activity.recommendPageIndex == 1) {
                activity.cityContacts.clear();
            }
            activity.cityContacts.addAll(activity.recommendContacts);
            activity.cityPullDown.onNoMoreData();
        } else if(activity.recommendContacts != null && pageSize >= 10) {
            if (activity.recommendPageIndex == 1) {
                activity.cityContacts.clear();
            }
            activity.cityContacts.addAll(activity.recommendContacts);
            activity.cityPullDown.onLoadComplete();
        }

        // Refreshes the views unless a recommend load is still running and nothing is listed yet.
        if (!activity.isLoadingRecommend || activity.cityContacts.size() != 0) {

            // Industry results are copied in only on industry page 1, and only when there are
            // some.
            if (activity.industryResults.size() > 0 && activity.industryPageIndex == 1) {
                if (activity.industryPageIndex == 1) {
                    activity.industryContacts.clear();
                }
                activity.industryContacts.addAll(activity.industryResults);
            }

            activity.industryAdapter.notifyDataSetChanged();
            activity.cityAdapter.notifyDataSetChanged();
            activity.cityListView.setVisibility(View.VISIBLE);
            activity.stopCityRefresh();
            activity.cityPullDown.onLoadComplete();
        }
    }

    @Override
    public void onError() {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        Toast.makeText(activity, R.string.connect_timeout_text,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object o) {
        onContactsLoaded((List) o);
    }
}
