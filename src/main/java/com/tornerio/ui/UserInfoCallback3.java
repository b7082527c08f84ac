/*
 * Opens a profile after a user info lookup, using the first entry of the parsed list. A logged-out
 * viewer is sent to LoginNewActivity. A logged-in viewer whose customer id matches the entry sees
 * their own page; otherwise the other user's information page opens with the counts and company
 * details from the reply. The progress dialog is dismissed first in every case, and a null or
 * empty list opens nothing.
 */
package com.tornerio.ui;

import com.alibaba.fastjson.TypeReference;
import android.content.Intent;

import com.tornerio.bean.response.UserInfoResponse;
import com.galvanix.ichat.app.MChatApplication;
import com.tornerio.utils.HttpCallback;
import com.tornerio.utils.UserSession;

import java.util.ArrayList;
import java.util.List;

class UserInfoCallback3 extends HttpCallback {

    final MainActivity activity;

    UserInfoCallback3(MainActivity activity) {
        // The type token makes HttpCallback deliver a List of UserInfoResponse, which
        // openUserProfile receives.
        super(new TypeReference<List<UserInfoResponse>>() {}.getType());
        this.activity = activity;
    }

    public void openUserProfile(List<UserInfoResponse> list)
    {
        activity.progressDialog.dismiss();
        ArrayList users = (ArrayList)list;
        UserInfoResponse userInfo = null;
        // Only the first entry is used; any further entries are ignored.
        if(users != null && users.size() > 0)
            userInfo = (UserInfoResponse)users.get(0);
        if(userInfo != null)
        {
            Intent intent = new Intent();
            if(MChatApplication.getInstance().isLogin)
            {
                // A null session id skips the self check, so the other-user page is shown.
                if(UserSession.getInstance().userCustomerId != null && UserSession.getInstance().userCustomerId.equals(userInfo.getUserCustomerId()))
                {
                    intent.setClass(activity, PersonDongTanActivity2.class);
                    intent.putExtra("UserCustomerId", UserSession.getInstance().userCustomerId);
                    intent.putExtra("othersName", UserSession.getInstance().nickName);
                    intent.putExtra("headimg", UserSession.getInstance().headImg);
                    intent.putExtra("bgImg", UserSession.getInstance().bgImg);
                    activity.startActivity(intent);
                    // Returns early because the own-profile intent has already been started.
                    return;
                }
                intent.setClass(activity, PersonanInformationActivity.class);
                intent.putExtra("othersId", userInfo.getUserCustomerName());
                // The nickname is preferred; a null or empty one falls back to the account name,
                // so niName "" shows UserCustomerName.
                if(userInfo.getNiName() != null && userInfo.getNiName().length() > 0)
                    intent.putExtra("othersName", userInfo.getNiName());
                else
                    intent.putExtra("othersName", userInfo.getUserCustomerName());
                intent.putExtra("BgImgUrl", userInfo.getBgImgUrl());
                intent.putExtra("HeadImg", userInfo.getHeadImg());
                intent.putExtra("AccountName", userInfo.getAccountName());
                intent.putExtra("AccountID", userInfo.getAccountID());
                intent.putExtra("Company", userInfo.getCompany());
                intent.putExtra("CompanyLogoUrl", userInfo.getCompanyLogoUrl());
                intent.putExtra("ProductCount", userInfo.getProductCount());
                intent.putExtra("CaiGouCount", userInfo.getCaiGouCount());
                intent.putExtra("JobCount", userInfo.getJobCount());
                intent.putExtra("ZiZhiCount", userInfo.getZiZhiCount());
                intent.putExtra("UserCustomerId", userInfo.getUserCustomerId());
            } else
            {
                intent.setClass(activity, LoginNewActivity.class);
            }
            activity.startActivity(intent);
        }
    }

    @Override
    public void onError()
    {
    }

    @Override
    public void onSuccess(Object response)
    {
        openUserProfile((List)response);
    }
}
