/*
 * Handles the reply to a company profile update for CompanyAccountSetupActivity. On a reply of "1"
 * it copies the trimmed company name and address from the screen into UserSession and the stored
 * current user, saves that user and shows a success notice. Any other reply shows a failure
 * notice, and a network error shows the timeout toast.
 */
package com.tornerio.ui.titlebar;

import android.widget.Toast;

import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpCallback;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.bean.UserDetail;
import com.galvanix.ichat.db.UserDetailDBManager;

class CompanyInfoUpdateCallback extends HttpCallback {
    final CompanyAccountSetupActivity activity;

    CompanyInfoUpdateCallback(CompanyAccountSetupActivity activity) {
        this.activity = activity;
    }

    public void handleCompanyUpdate(String response) {
        String result = response;
        if("1".equals(result)){
            UserDetailDBManager manager = UserDetailDBManager.getManager();
            UserDetail ud = manager.getCurrentUser();
            // With no current user in the database, a "1" reply changes nothing and shows no
            // notice at all.
            if(ud!=null){
                UserSession.getInstance().companyName = activity.companyNameView.getText().toString().trim();
                ud.Company = UserSession.getInstance().companyName;
                UserSession.getInstance().companyAddress = activity.companyAddressView.getText().toString().trim();
                ud.CompanyAddress= UserSession.getInstance().companyAddress;
                manager.modifyProfile(ud);
                AppHelper.showNotification("公司资料更新成功",activity);
            }
        }else{
            AppHelper.showNotification("公司资料更新失败",activity);
        }

    }

    @Override
    public void onSuccess(Object data) {
        handleCompanyUpdate((String) data);
    }

    @Override
    public void onError() {
        Toast.makeText(activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
    }
}
