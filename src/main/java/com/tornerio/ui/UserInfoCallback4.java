/*
 * Handles the user-info reply for BusinessMsgSendActivity. On any non-null list it reveals one of
 * two more-buttons, stores the list in the activity, and takes isFav from the first entry's follow
 * flag. A failed request only shows the timeout toast. It writes the activity's fields directly,
 * so those views must be bound before a reply can arrive.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.Toast;

import com.tornerio.bean.response.UserInfoResponse;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

import java.util.ArrayList;
import java.util.List;

class UserInfoCallback4 extends HttpCallback<List<UserInfoResponse>> {

    private final BusinessMsgSendActivity activity;

    UserInfoCallback4(BusinessMsgSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<UserInfoResponse> userInfoResponses) {
        // A null reply leaves both buttons as they were. An empty list still reveals a button,
        // then skips the isFav step.
        if (userInfoResponses != null) {
            // isTrad "1" shows the shopping more-button, and any other value or null shows the
            // plain one.
            if (activity.isTrad != null && activity.isTrad.equals("1")) {
                activity.shoppingMoreButton.setVisibility(View.VISIBLE);
            } else {
                activity.moreButton.setVisibility(View.VISIBLE);
            }
            // This cast assumes the parser returns an ArrayList, and any other List type throws
            // ClassCastException.
            activity.userInfoList = (ArrayList<UserInfoResponse>) userInfoResponses;
            if (activity.userInfoList != null &&
                    activity.userInfoList.size() > 0 &&
                    activity.userInfoList.get(0) != null) {
                // Only the first entry is read, even when the reply holds more.
                String isFavStr = activity.userInfoList.get(0).getIsGuanZhued();
                // isFav changes only on "1" or "0", and any other value keeps the current state.
                if ("1".equals(isFavStr)) {
                    activity.isFav = true;
                } else if ("0".equals(isFavStr)) {
                    activity.isFav = false;
                }
            }
        }
    }

    @Override
    public void onError() {
        // Nothing is stored on error, so userInfoList and isFav keep their earlier values.
        Toast.makeText(activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
    }
}
