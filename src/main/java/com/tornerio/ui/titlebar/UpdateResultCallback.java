/*
 * Turns the profile-upload reply into a notice. A reply of "1" or "-1" counts as success and any
 * other reply as failure, while a network error shows nothing.
 */
package com.tornerio.ui.titlebar;

import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

class UpdateResultCallback extends HttpCallback {
    final MyInfosetupActivity activity;

    UpdateResultCallback(MyInfosetupActivity activity) {
        this.activity = activity;
    }

    public void handleUpdateResult(String result) {
        // The constants are compared first, so a null reply falls through to the failure notice.
        if("1".equals(result)||"-1".equals(result)){
            AppHelper.showNotification(activity.getResources().getString(R.string.myinfo_update_successfully),activity);
        }else{
            AppHelper.showNotification(activity.getResources().getString(R.string.myinfo_update_failure),activity);
        }
    }

    @Override
    public void onSuccess(Object data) {
        handleUpdateResult((String) data);
    }

    @Override
    public void onError() {

    }
}
