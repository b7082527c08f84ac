/*
 * Appends the industry entries from a successful response to the activity's industryList. Nothing
 * is cleared first, so each successful call adds to the entries already there. Null, unsuccessful
 * or empty responses, and errors, leave the list unchanged, and no view is notified here.
 */
package com.tornerio.ui;

import com.tornerio.bean.IndestryBean;
import com.tornerio.utils.HttpCallback;

class ExhibitionIndustryCallback extends HttpCallback<IndestryBean> {
    final ExhibitionActivitiesActivity activity;

    ExhibitionIndustryCallback(ExhibitionActivitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(IndestryBean commonBean) {
        handleIndustries(commonBean);
    }

    @Override
    public void onError() {
    }

    private void handleIndustries(IndestryBean commonBean) {
        if (commonBean != null && commonBean.isIsSuccess()) {
            if (commonBean.getTypes() != null && commonBean.getTypes().getDataList() != null
                    && commonBean.getTypes().getDataList().size() > 0) {
                activity.industryList.addAll(commonBean.getTypes().getDataList());
            }
        }
    }
}
