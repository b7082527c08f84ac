/*
 * Opens GroupInfomationActivity for a tapped group row, passing GroupID, GroupName and
 * GroupImageUrl from the row's string map. When the row's UserCustomerId equals the session user's
 * ID, it also passes UserType "1". Null rows are ignored.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tornerio.utils.UserSession;

import java.util.Map;

class GroupTuiJianItemClickListener implements AdapterView.OnItemClickListener {

    private final GroupTuiJianIndustry industryActivity;

    GroupTuiJianItemClickListener(GroupTuiJianIndustry industryActivity) {
        this.industryActivity = industryActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The adapter's items must be string maps; the cast does not check the generic types.
        Map<String, String> cache = (Map<String, String>) parent.getItemAtPosition(position);
        if (cache != null) {

            Intent intent = new Intent(industryActivity, GroupInfomationActivity.class);
            intent.putExtra("GroupID", cache.get("GroupID"));
            intent.putExtra("GroupName", cache.get("GroupName"));
            intent.putExtra("GroupImageUrl", cache.get("GroupImageUrl"));
            // The owner's own group opens as its owner's, as GroupListClickListener opens it.
            if (UserSession.getInstance().userCustomerId.equals(cache.get("UserCustomerId"))) {
                intent.putExtra("UserType", "1");
            }
            industryActivity.startActivity(intent);
        }
    }
}
