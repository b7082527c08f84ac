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
        super(new TypeReference<List<UserInfoResponse>>() {}.getType());
        this.activity = activity;
    }

    public void openUserProfile(List<UserInfoResponse> list)
    {
        activity.progressDialog.dismiss();
        ArrayList arraylist = (ArrayList)list;
        UserInfoResponse userinforesponse = null;
        if(arraylist != null && arraylist.size() > 0)
            userinforesponse = (UserInfoResponse)arraylist.get(0);
        if(userinforesponse != null)
        {
            Intent intent = new Intent();
            if(MChatApplication.getInstance().isLogin)
            {
                if(UserSession.getInstance().userCustomerId != null && UserSession.getInstance().userCustomerId.equals(userinforesponse.getUserCustomerId()))
                {
                    intent.setClass(activity, PersonDongTanActivity2.class);
                    intent.putExtra("UserCustomerId", UserSession.getInstance().userCustomerId);
                    intent.putExtra("othersName", UserSession.getInstance().nickName);
                    intent.putExtra("headimg", UserSession.getInstance().headImg);
                    intent.putExtra("bgImg", UserSession.getInstance().bgImg);
                    activity.startActivity(intent);
                    return;
                }
                intent.setClass(activity, PersonanInformationActivity.class);
                intent.putExtra("othersId", userinforesponse.getUserCustomerName());
                if(userinforesponse.getNiName() != null && userinforesponse.getNiName().length() > 0)
                    intent.putExtra("othersName", userinforesponse.getNiName());
                else
                    intent.putExtra("othersName", userinforesponse.getUserCustomerName());
                intent.putExtra("BgImgUrl", userinforesponse.getBgImgUrl());
                intent.putExtra("HeadImg", userinforesponse.getHeadImg());
                intent.putExtra("AccountName", userinforesponse.getAccountName());
                intent.putExtra("AccountID", userinforesponse.getAccountID());
                intent.putExtra("Company", userinforesponse.getCompany());
                intent.putExtra("CompanyLogoUrl", userinforesponse.getCompanyLogoUrl());
                intent.putExtra("ProductCount", userinforesponse.getProductCount());
                intent.putExtra("CaiGouCount", userinforesponse.getCaiGouCount());
                intent.putExtra("JobCount", userinforesponse.getJobCount());
                intent.putExtra("ZiZhiCount", userinforesponse.getZiZhiCount());
                intent.putExtra("UserCustomerId", userinforesponse.getUserCustomerId());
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
