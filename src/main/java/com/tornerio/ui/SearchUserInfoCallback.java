/*
 * Opens a profile screen from a user lookup made by SearchBusinessContactActivity, with the
 * response parsed as a list of UserInfoResponse. Only the first user in the list is used. When
 * logged in, the signed-in user's own id opens PersonDongTanActivity2 with session fields, and any
 * other id opens PersonanInformationActivity with that user's profile fields and counts; when not
 * logged in, LoginNewActivity opens. Errors and empty results dismiss a showing progress dialog,
 * and errors also toast a timeout message.
 */
package com.tornerio.ui;

import com.alibaba.fastjson.TypeReference;
import android.content.Intent;
import android.widget.Toast;

import com.tornerio.bean.response.UserInfoResponse;
import com.tornerio.utils.HttpCallback;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;

import java.util.ArrayList;
import java.util.List;

class SearchUserInfoCallback extends HttpCallback
{

  final SearchBusinessContactActivity activity;

  SearchUserInfoCallback(SearchBusinessContactActivity searchActivity)
  {
    super(new TypeReference<List<UserInfoResponse>>() {}.getType());
    activity = searchActivity;
  }

  public void onError()
  {
    if ((activity.progressDialog != null)&& (activity.progressDialog.isShowing()))
            activity.progressDialog.dismiss();
    Toast.makeText(activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
  }

  public void onSuccess(Object result)
  {
    openUserProfile((List)result);
  }

  public void openUserProfile(List<UserInfoResponse> userList)
  {
      // The list is stored on the activity even when null or empty; the cast assumes the parser
      // built an ArrayList.
      activity.userInfoList = ((ArrayList)userList);
      UserInfoResponse userInfo = null;
    if (activity.userInfoList != null && (activity.userInfoList.size() > 0))
    {
      userInfo = activity.userInfoList.get(0);
    }
    // With no user the progress dialog is dismissed.
    if (userInfo != null)
    {
            Intent intent = new Intent();
            if (MChatApplication.getInstance().isLogin)
            {
                    // A null session id never matches, so the user is shown as another person's
                    // profile.
                    if ((UserSession.getInstance().userCustomerId != null) && UserSession.getInstance().userCustomerId.equals(userInfo.getUserCustomerId()))
                    {
                            intent.setClass(activity, PersonDongTanActivity2.class);
                            intent.putExtra("UserCustomerId", UserSession.getInstance().userCustomerId);
                            intent.putExtra("othersName", UserSession.getInstance().userCustomerName);
                            intent.putExtra("headimg", UserSession.getInstance().headImg);
                            intent.putExtra("bgImg", UserSession.getInstance().bgImg);
                            activity.startActivity(intent);
                            // The own-profile path returns without dismissing the progress dialog.
                            return;
                    }
                    intent.setClass(activity, PersonanInformationActivity.class);
                    intent.putExtra("othersId", userInfo.getUserCustomerName());
                    // The display name falls back to the customer name when the nickname is null
                    // or empty.
                    if ((userInfo.getNiName() != null) && (userInfo.getNiName().length() > 0))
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
            }
            else
            {
                // Without login no user extras are added; only the login screen class is set.
                intent.setClass(activity, LoginNewActivity.class);
            }
            // Unlike the other paths, this dismiss has no null or isShowing check, so
            // progressDialog must exist here.
            activity.progressDialog.dismiss();
            activity.startActivity(intent);
    }
    else if ((activity.progressDialog != null) && (activity.progressDialog.isShowing()))
    {
            activity.progressDialog.dismiss();
    }
  }
}
