/*
 * Opens PersonanInformationActivity for the publisher of the post shown in GroupDongTaiActivity,
 * using fields from the first map in dynamicDetail.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;

class PublisherClickListener implements View.OnClickListener {

    private final GroupDongTaiActivity activity;

    PublisherClickListener(GroupDongTaiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // Nothing happens until dynamicDetail holds an entry. The same UserCustomerId is sent
        // under both othersId and UserCustomerId, and othersName is added only when niName is
        // non-empty.
        if (activity.dynamicDetail.size() > 0) {
            Intent intent = new Intent(activity.context,
                    PersonanInformationActivity.class);
            intent.putExtra("othersId", activity.dynamicDetail.get(0).get("UserCustomerId"));
            if (activity.dynamicDetail.get(0).get("niName") != null
                    && activity.dynamicDetail.get(0).get("niName").length() > 0) {
                intent.putExtra("othersName",
                        activity.dynamicDetail.get(0).get("niName"));
            }
            intent.putExtra("HeadImg", activity.dynamicDetail.get(0).get("HeadImg"));
            intent.putExtra("UserCustomerId", activity.dynamicDetail.get(0).get("UserCustomerId"));
            activity.context.startActivity(intent);
        }
    }
}
