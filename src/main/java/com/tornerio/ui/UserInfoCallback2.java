/*
 * Parses a user-info reply as a list of UserInfoResponse and opens a screen for the first entry.
 * When the app is not logged in, it opens LoginNewActivity instead. When the entry is the
 * session's own user, it opens PersonDongTanActivity2 with data from UserSession, and otherwise
 * PersonanInformationActivity with the entry's own fields. The fragment's loading dialog is always
 * dismissed first, and a null or empty list opens nothing.
 */
package com.tornerio.ui;

import com.alibaba.fastjson.TypeReference;
import android.content.Intent;

import com.tornerio.bean.response.UserInfoResponse;
import com.tornerio.utils.HttpCallback;
import com.tornerio.utils.UserSession;
import com.galvanix.ichat.app.MChatApplication;

import java.util.ArrayList;
import java.util.List;

class UserInfoCallback2 extends HttpCallback
{
    UserInfoCallback2(FindFragment fragment)
    {
        super(new TypeReference<List<UserInfoResponse>>() {}.getType());
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    public void openUserProfile(List<UserInfoResponse> results)
    {
        // The dismiss comes before any check, so the dialog closes even when no screen opens;
        // fragment.loadingDialog must not be null here.
        fragment.loadingDialog.dismiss();
        
        // The cast requires an ArrayList, and the parsed list is kept on the fragment as
        // userInfoList.
        fragment.userInfoList = (ArrayList<UserInfoResponse>) results;
        UserInfoResponse userInfo = null;
        if (fragment.userInfoList != null && fragment.userInfoList.size() > 0)
        {
            userInfo = fragment.userInfoList.get(0);
        }
        if (userInfo != null)
        {
            Intent intent = new Intent();
            if (MChatApplication.getInstance().isLogin)
            {
                // A null session id fails this test, so the reply is then treated as another
                // user's profile.
                if (UserSession.getInstance().userCustomerId != null && UserSession.getInstance().userCustomerId.equals(userInfo.getUserCustomerId()))
                {
                    intent.setClass(fragment.getActivity(), PersonDongTanActivity2.class);
                    intent.putExtra("UserCustomerId", UserSession.getInstance().userCustomerId);
                    intent.putExtra("othersName", UserSession.getInstance().userCustomerName);
                    intent.putExtra("headimg", UserSession.getInstance().headImg);
                    intent.putExtra("bgImg", UserSession.getInstance().bgImg);
                    fragment.startActivity(intent);
                }
                else
                {
                    intent.setClass(fragment.activity, PersonanInformationActivity.class);
                    intent.putExtra("othersId", userInfo.getUserCustomerName());
                    // An empty nickname falls back to the user customer name, just as null does.
                    if(userInfo.getNiName() != null && userInfo.getNiName().length() > 0){
                        intent.putExtra("othersName", userInfo.getNiName());
                    }else{
                        intent.putExtra("othersName", userInfo.getUserCustomerName());
                    }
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
                    fragment.activity.startActivity(intent);
                }
            }
            else
            {
                intent.setClass(fragment.activity, LoginNewActivity.class);
                fragment.activity.startActivity(intent);
            }
        }
    }

    @Override
    public void onSuccess(Object result)
    {
        List<UserInfoResponse> results = (List<UserInfoResponse>) result;
        openUserProfile(results);
    }

    /**
     * Errors are ignored: no screen opens and no message is shown.
     */
    @Override
    public void onError()
    {
    }

    final FindFragment fragment;
}
