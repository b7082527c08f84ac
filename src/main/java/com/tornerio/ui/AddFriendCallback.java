/*
 * Handles the reply to a request made from PersonanInformationActivity. On a successful
 * CommonResponse it raises the global AppState.friendRemarkChanged flag, stores the string given
 * at construction as the activity's backName and redraws the basic info block. On error it shows a
 * short toast.
 */
package com.tornerio.ui;

import android.widget.Toast;

import com.tornerio.bean.response.CommonResponse;
import com.tornerio.utils.AppState;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

class AddFriendCallback extends HttpCallback {
    final PersonanInformationActivity activity;
    final String userId;

    AddFriendCallback(PersonanInformationActivity activity, String userId) {
        super(CommonResponse.class);
        this.activity = activity;
        this.userId = userId;
    }

    public void handleSetupResult(CommonResponse response) {
        // A null or unsuccessful response changes nothing, so the flag, backName and views stay as
        // they were.
        if (response != null && response.IsSuccess) {
            AppState.friendRemarkChanged = true;
            this.activity.backName = this.userId;
            // Without company info there is nothing to redraw, but backName is already updated so
            // a later redraw picks it up.
            if (this.activity.personItem.getTypes().getCompanyInfo() != null) {
                String nickName = this.activity.personItem.getTypes().getCompanyInfo().getNiName();
                this.activity.showBasicInfo(this.activity.personItem.getTypes().getCompanyInfo().getContactArea(), nickName, this.activity.backName, this.activity.personItem.getTypes().getCompanyInfo().getSex());
            }
        }
    }

    @Override
    public void onSuccess(Object response) {
        handleSetupResult((CommonResponse) response);
    }

    @Override
    public void onError() {
        Toast.makeText(this.activity.getApplicationContext(), R.string.enter_setup, Toast.LENGTH_SHORT).show();
    }
}
