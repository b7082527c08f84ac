/*
 * Parses the category reply for MoreIndrstryActivity as a MoreIndustryBean, stores its data list
 * on the activity and refreshes the list when there is data.
 */
package com.tornerio.ui;

import android.util.Log;

import com.tornerio.bean.MoreIndustryBean;
import com.tornerio.utils.HttpCallback;

class IndustryCallback2 extends HttpCallback {
    final MoreIndrstryActivity activity;

    IndustryCallback2(MoreIndrstryActivity activity) {
        super(MoreIndustryBean.class);
        this.activity = activity;
    }

    public void handleResponse(MoreIndustryBean response) {
        if (response.isIsSuccess()) {
            Log.e("zhangwenxue", ">>>>>>isIsSuccess");
            activity.industryList = response.getTypes().getDatalist();
            // An empty or null list is still stored, but refreshList runs only when the list has
            // at least one entry.
            if (activity.industryList != null && activity.industryList.size() > 0)
                activity.refreshList();
        }
    }

    @Override
    public void onError() {
    }

    @Override
    public void onSuccess(Object result) {
        handleResponse((MoreIndustryBean) result);
    }
}
