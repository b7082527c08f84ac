package com.tornerio.ui;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSONObject;
import com.tornerio.bean.WebCallBackBean;
import com.tornerio.utils.Logger;
import com.galvanix.ichat.activity.ChatFriendMessageActivity;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.StringUtils;

public class ChamberAlertH5Activity$JsObject {
    final ChamberAlertH5Activity activity;
    public ChamberAlertH5Activity$JsObject(ChamberAlertH5Activity activity){
        this.activity = activity;
    }
	
	
	@JavascriptInterface
	public void getMessage(String isEnabled, int userRole, String jsonStr) {
		activity.webView.post(new ChamberAlertH5Activity$JsObject$4(this));
		WebCallBackBean webc = JSONObject.parseObject(jsonStr, WebCallBackBean.class);
		Intent intent2 = new Intent();
		switch (userRole) {
		case 1:// 会员企业
			intent2.setClass(activity, SearchCompanyInfomationActivity.class);

			org.json.JSONObject js = new org.json.JSONObject();
			try {
				js.put("CompanyAddress", webc.getTable().get(0)
						.getCompanyAddress());
				js.put("MobilePhone", webc.getTable().get(0)
						.getMobilePhone());
				js.put("LegalPersonName", webc.getTable().get(0)
						.getUserCustomerName());
				js.put("CompanyName", webc.getTable().get(0)
						.getCompanyName());
				js.put("CompanyID", webc.getTable().get(0).getCompanyID()
						+ "");
				js.put("BgImageUrl",
						"http://img.chamber.example/weixinstore/20160415/b_617_201604151050261212.jpg");
			} catch (org.json.JSONException e1) {
				e1.printStackTrace();
			}

			intent2.putExtra("companyBean", js.toString());
			activity.startActivity(intent2);

			break;
		case 2:// 会员个人
			intent2.setClass(activity, ChatFriendMessageActivity.class);

			intent2.putExtra("othersId", webc.getTable().get(0).getUserCustomerName());
			intent2.putExtra("othersName", webc.getTable().get(0).getUserCustomerName());
			intent2.putExtra(
					"headimg",
					webc.getTable().get(0).getHeadImg() != null ? webc
							.getTable().get(0).getHeadImg() : "");
			intent2.putExtra("UserCustomerId", webc.getTable().get(0).getUserCustomerId());
			intent2.putExtra("AccountID", webc.getTable().get(0).getAccountID()
					);
			activity.startActivity(intent2);
			break;

		}

	}

	// 获取用户信息用，进入相应的界面
	@JavascriptInterface
	public void getZuJiUserInfo(String UserCustomerId) {
		activity.webView.post(new ChamberAlertH5Activity$JsObject$1(this));

		if (!StringUtils.isEmpty(UserCustomerId)) {
			Intent intent = new Intent();
			if (MChatApplication.getInstance().isLogin) {

				intent.setClass(activity, PersonanInformationActivity.class);
				intent.putExtra("UserCustomerId", UserCustomerId);
			} else
				intent.setClass(activity, LoginNewActivity.class);
			activity.startActivity(intent);
		}
	}

	// 跳去支付的,有起始页的
	@JavascriptInterface
	public void sendUserPay(String isEnabled, int userRole, String jsonStr) {
		Logger.info("msg", ">>>>>>>>>=sendUserPay===");
		Intent intent = new Intent(activity,Order_PayMent_Mode_Activity.class);
		intent.putExtra("order", jsonStr);
		activity.startActivityForResult(intent, 17);
	}

	// 跳去支付的,没起始页的
	@JavascriptInterface
	public void sendDetailPay(String isEnabled, int userRole, String jsonStr) {
		activity.webView.post(new ChamberAlertH5Activity$JsObject$3(this));
		Intent intent = new Intent(activity,Order_PayMent_Mode_Activity.class);
		intent.putExtra("order", jsonStr);
		activity.startActivityForResult(intent, 17);
	}
	
	// 跳去支付的
	@JavascriptInterface
	public void sendPay(String isEnabled, int userRole, String jsonStr) {
		activity.webView.post(new ChamberAlertH5Activity$JsObject$2(this));
		Intent intent = new Intent(activity,Order_PayMent_Mode_Activity.class);
		intent.putExtra("order", jsonStr);
		activity.startActivityForResult(intent, 17);
	}
}
