package com.tornerio.ui;

import android.util.Log;

import com.tornerio.bean.MoreIndustryBean;
import com.tornerio.utils.HttpCallback;

/**
 * Loads the category list into the activity.
 */
class IndustryCallback2 extends HttpCallback {
    final MoreIndrstryActivity activity;

    IndustryCallback2(MoreIndrstryActivity moreindrstryactivity) {
        super(MoreIndustryBean.class);
        activity = moreindrstryactivity;
    }

    public void handleResponse(MoreIndustryBean moreindustrybean) {
        // A failed response leaves the list unchanged. An empty or null list replaces it but skips
        // the refresh.
        if (moreindustrybean.isIsSuccess()) {
            Log.e("zhangwenxue", ">>>>>>isIsSuccess");
            activity.industryList = moreindustrybean.getTypes().getDatalist();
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
