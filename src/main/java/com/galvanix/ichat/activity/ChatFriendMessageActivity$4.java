package com.galvanix.ichat.activity;

import android.content.Intent;

import com.tornerio.bean.response.UserInfoResponse;
import com.tornerio.ui.LoginNewActivity;
import com.tornerio.ui.PersonanInformationActivity;
import com.tornerio.utils.HttpCallback;
import com.galvanix.ichat.app.MChatApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the other user's profile from the first entry of a user-info lookup, or the login screen
 * when no one is logged in.
 */
class ChatFriendMessageActivity$4 extends HttpCallback<List<UserInfoResponse>> {
    final ChatFriendMessageActivity activity;

	ChatFriendMessageActivity$4(ChatFriendMessageActivity chatfriendmessageactivity) {
		super();
		activity = chatfriendmessageactivity;
	}

    @Override
    public void onSuccess(List<UserInfoResponse> userInfoResponse) {
    	// The cast assumes the callback always delivers an ArrayList; any other List type throws
    	// ClassCastException here.
    	ArrayList<UserInfoResponse> u = (ArrayList<UserInfoResponse>) userInfoResponse;
    	// This local shadows the activity field, so the field must be reached as this.activity
    	// below.
    	UserInfoResponse activity=null;
    	if(u!=null&&u.size()>0){
    		activity = u.get(0);
    	}
		// On an empty or null list nothing happens and the loading dialog stays open.
		if (activity != null) {
			Intent intent = new Intent();
			if (MChatApplication.getInstance().isLogin) {
				intent.setClass(this.activity,
						PersonanInformationActivity.class);
				intent.putExtra("othersId",activity.getUserCustomerName());
				// An empty or null nickname falls back to the customer name as the display name.
				if (activity.getNiName() != null
						&& activity.getNiName().length() > 0) {
					intent.putExtra("othersName", activity.getNiName());
				} else {
					intent.putExtra("othersName",activity.getUserCustomerName());
				}
				intent.putExtra("BgImgUrl",activity.getBgImgUrl());
				intent.putExtra("HeadImg",activity.getHeadImg());
				intent.putExtra("AccountName", activity.getAccountName());
				intent.putExtra("AccountID", activity.getAccountID());
				intent.putExtra("Company", activity.getCompany());
				intent.putExtra("CompanyLogoUrl",activity.getCompanyLogoUrl());
				intent.putExtra("ProductCount", activity.getProductCount());
				intent.putExtra("CaiGouCount", activity.getCaiGouCount());
				intent.putExtra("JobCount", activity.getJobCount());
				intent.putExtra("ZiZhiCount", activity.getZiZhiCount());
				intent.putExtra("IsGuanZhued", activity.getIsGuanZhued());
				intent.putExtra("UserCustomerId",activity.getUserCustomerId());
			} else {
				intent.setClass(this.activity, LoginNewActivity.class);
			}
			// The dialog is dismissed only on a non-empty result; onError leaves it showing.
			this.activity.mLoadingDialog.dismiss();
			this.activity.startActivity(intent);
		}
    }

    @Override
    public void onError() {
    }
}
