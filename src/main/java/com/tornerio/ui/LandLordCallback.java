/*
 * Takes the first LandLordUtil from a list result and copies its account id, customer id and
 * company name into BusinessMsgSendActivity. It then posts 7786, so the activity's handler loads
 * seller info on the main thread.
 */
package com.tornerio.ui;

import com.tornerio.bean.LandLordUtil;
import com.tornerio.utils.HttpCallback;

import java.util.List;

class LandLordCallback extends HttpCallback<List<LandLordUtil>> {

    private final BusinessMsgSendActivity activity;

    LandLordCallback(BusinessMsgSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<LandLordUtil> landLordUtils) {
        // A null or empty list, or a null first entry, leaves the activity's fields unchanged and
        // posts nothing.
        if(landLordUtils != null && landLordUtils.size() > 0 && landLordUtils.get(0) != null) {
            activity.landLordUtil = landLordUtils.get(0);
            if(activity.landLordUtil != null){
                activity.collectAccountId = activity.landLordUtil.getAccountID();
                activity.sellerCustomerId = activity.landLordUtil.getUserCustomerId();
                activity.companyName = activity.landLordUtil.getCompanyName();
                activity.handler.sendEmptyMessage(7786);
            }
        }
    }

    @Override
    public void onError() {

    }
}
