/*
 * Looks up a user from a list response and opens the matching page: the current user's own
 * activity page, another user's profile page, or the login screen when nobody is logged in. The
 * result is parsed as a List of UserInfoResponse through a fastjson TypeReference, and only the
 * first entry is used. A null or empty list just dismisses the loading dialog.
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

/**
 * HttpCallback that loads user info and opens the matching profile page.
 */
class UserProfileCallback extends HttpCallback {

    final HomeFindProductFragment fragment;

    UserProfileCallback(HomeFindProductFragment fragment) {
        // The anonymous TypeReference subclass keeps the generic List element type, which a plain
        // class literal would lose.
        super(new TypeReference<List<UserInfoResponse>>() {}.getType());
        this.fragment = fragment;
    }

    public void handleUserInfo(List<UserInfoResponse> list) {
        fragment.loadingDialog.dismiss();
        // Stored on the fragment as an ArrayList, so the list delivered by the parser has to be of
        // that type for the cast to pass.
        fragment.userInfos = (ArrayList<UserInfoResponse>) list;

        UserInfoResponse user = null;

        if (fragment.userInfos != null && fragment.userInfos.size() > 0) {
            user = fragment.userInfos.get(0);
        }
        if (user != null) {
            Intent intent = new Intent();
            if (MChatApplication.getInstance().isLogin) {
                // The own-profile check needs a non-null session id before equals; a match opens
                // PersonDongTanActivity2 filled from the session rather than the response and
                // returns, so none of the extras below are added.
                if (UserSession.getInstance().userCustomerId != null && UserSession.getInstance().userCustomerId.equals(user.getUserCustomerId())) {
                    intent.setClass(fragment.getActivity(), PersonDongTanActivity2.class);
                    intent.putExtra("UserCustomerId", UserSession.getInstance().userCustomerId);
                    intent.putExtra("othersName", UserSession.getInstance().nickName);
                    intent.putExtra("headimg", UserSession.getInstance().headImg);
                    intent.putExtra("bgImg", UserSession.getInstance().bgImageUrl);
                    fragment.startActivity(intent);
                    return;
                } else {
                    intent.setClass(fragment.getActivity(), PersonanInformationActivity.class);
                }
                intent.putExtra("othersId", user.getUserCustomerName());
                // A null or empty nickname falls back to the customer name for the display name.
                if (user.getNiName() != null && user.getNiName().length() > 0) {
                    intent.putExtra("othersName", user.getNiName());
                } else {
                    intent.putExtra("othersName", user.getUserCustomerName());
                }

                intent.putExtra("BgImgUrl", user.getBgImgUrl());
                intent.putExtra("HeadImg", user.getHeadImg());
                intent.putExtra("AccountName", user.getAccountName());
                intent.putExtra("AccountID", user.getAccountID());
                intent.putExtra("Company", user.getCompany());
                intent.putExtra("CompanyLogoUrl", user.getCompanyLogoUrl());
                intent.putExtra("ProductCount", user.getProductCount());
                intent.putExtra("CaiGouCount", user.getCaiGouCount());
                intent.putExtra("JobCount", user.getJobCount());
                intent.putExtra("ZiZhiCount", user.getZiZhiCount());
                intent.putExtra("UserCustomerId", user.getUserCustomerId());

            } else {
                // When nobody is logged in, the login screen opens with no user extras.
                intent.setClass(fragment.getActivity(), LoginNewActivity.class);
            }
            fragment.getActivity().startActivity(intent);
        }
    }

    @Override
    public void onSuccess(Object t) {
        handleUserInfo((List<UserInfoResponse>) t);
    }

    @Override
    public void onError() {
    }
}
