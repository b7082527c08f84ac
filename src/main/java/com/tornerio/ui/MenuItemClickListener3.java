/*
 * Handles taps in BusinessMsgSendActivity's popup menu. The row's "menu_name" is mapped to a case
 * number by activity.menuIndexOf, and each case works directly on the activity's fields. Collect
 * asks the page for price info, then either shows a toast or posts handler message 20005. Forward
 * fills the shared AppConfig extras and uploads them through postService, and share fills them and
 * opens the share menu. The remaining cases open the micro-site page, the publisher's profile or
 * the login screen, or the friend picker for a result.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tornerio.bean.response.UserInfoResponse;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppConfig;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;

import java.util.HashMap;
import java.util.List;

// --- Menu item click handling for BusinessMsgSendActivity ---
class MenuItemClickListener3 implements AdapterView.OnItemClickListener {

	final BusinessMsgSendActivity activity;
	final List<? extends HashMap<String, ?>> menuList;

	MenuItemClickListener3(BusinessMsgSendActivity activity, List<? extends HashMap<String, ?>> menuList){
		this.activity = activity;
		this.menuList = menuList;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Each row is a map whose "menu_name" value must be a String, or this cast throws.
		String menuName = (String) menuList.get(position).get("menu_name");
		switch (activity.menuIndexOf(menuName)) {
		case 0:// 收藏
			// The page's getPriceInfo script is called before count is checked, whatever the
			// outcome.
			activity.webView.loadUrl("javascript:getPriceInfo()");
			Logger.info("lisa", "收藏");
			// When count is 1, the collection_over text is shown as a toast and the popup stays
			// open; any other value closes the popup and leaves the rest to handler message 20005.
			if (activity.count == 1) {
				activity.toastText = activity.getResources().getString(R.string.collection_over);
				activity.toast.setText(activity.toastText);
				activity.toast.show();
			} else {
				activity.menuPopup.dismiss();
				activity.handler.sendEmptyMessage(20005);
			}

			break;
		case 1:// 转发
			if (activity.menuPopup != null) {
				if (activity.menuPopup.isShowing()) {
					activity.menuPopup.dismiss();
				}
			}
			// extras is a field on the AppConfig singleton and is replaced with a fresh map here,
			// so anything an earlier action left in it is dropped.
			AppConfig.getInstance().extras = new HashMap<String, String>();
			AppConfig.getInstance().extras.put("Uid",
					UserSession.getInstance().userCustomerId);
			// isTrad "1" sends ShangQingType 5, and any other value, null included, sends 6;
			// InfoType is "1" either way.
			if (activity.isTrad != null && activity.isTrad.equals("1")) {
				AppConfig.getInstance().extras.put("InfoType", "1");
				AppConfig.getInstance().extras.put("ShangQingType", "5");
			}else{
			AppConfig.getInstance().extras.put("InfoType", "1");
			AppConfig.getInstance().extras.put("ShangQingType", "6");}
			AppConfig.getInstance().extras.put("InfoId", BusinessMsgSendActivity.shangqingId);
			if(activity.productTitle!=null){
				// When the title contains the bracketed accommdate label, the first four
				// characters are cut off, and productTitle itself keeps the shortened title for
				// later actions.
				if(activity.productTitle.contains("["+activity.getResources().getString(R.string.accommdate)+"]")){
					activity.productTitle=activity.productTitle.substring(4, activity.productTitle.length());
				}
			}
			AppConfig.getInstance().extras.put("InfoTitle", activity.productTitle);
			AppConfig.getInstance().extras.put("Comment", "");
			AppConfig.getInstance().extras.put("imgUrl", activity.productImgUrl);
			AppConfig.getInstance().extras.put("ShareWebSite",activity.getResources().getString(R.string.dynamic_soumai));
			AppConfig.getInstance().extras.put("UserCustomerId",UserSession.getInstance().userCustomerId);
			AppConfig.getInstance().extras.put("UserKey",MChatApplication.getInstance().UserKey);
			// The upload reports to activity.handler, so its result is handled there, not in this
			// listener.
			activity.postService.uploadShareFile(AppConfig.getInstance().extras,ApiUrls.submitUrl, activity.handler);
			break;
		case 2:// 分享
			Logger.info("lisa","点击了分享");
			activity.menuPopup.dismiss();
			AppConfig config = AppConfig.getInstance();
			config.extras = new HashMap<String, String>();
			config.extras.put("Uid", UserSession.getInstance().userCustomerId);
			// Sharing sends InfoType "11" for isTrad "1" and "1" otherwise, and sets no
			// ShangQingType.
			if(activity.isTrad!=null && activity.isTrad.equals("1")){
				config.extras.put("InfoType", "11");
			}else{
				config.extras.put("InfoType", "1");
			}
			config.extras.put("InfoId", BusinessMsgSendActivity.shangqingId);
			// Here only the value put in extras is shortened; productTitle itself stays as it is.
			if(activity.productTitle.contains("["+activity.getResources().getString(R.string.accommdate)+"]")){
				config.extras.put("InfoTitle", activity.productTitle.substring(4, activity.productTitle.length()));
			}else {
				config.extras.put("InfoTitle", activity.productTitle);
			}
			config.extras.put("Comment", "");
			config.extras.put("imgUrl", activity.productImgUrl);
			activity.showShareMenu(false, null, false);
			break;
		case 3:
			Logger.info("lisa","===>>>点击了微站");
			activity.menuPopup.dismiss();
			// Runs only when at least one user info row exists; the page address is built from the
			// first row's account name.
			if(activity.userInfoList!=null && activity.userInfoList.size()>0){
				String shangqingTitle=activity.productTitle;
				String accountName=activity.userInfoList.get(0).getAccountName();
				String accountId=activity.userInfoList.get(0).getAccountID();
				String url="http://"+accountName+".wz.51sole.com/";
				Intent intent=new Intent(activity.context,ShowNetPagesActivity.class);
				intent.putExtra("url", url);
				intent.putExtra("ShangqingTitle", shangqingTitle);
				intent.putExtra("AccountID", accountId);
				intent.putExtra("CompanyName", activity.companyName);
				activity.context.startActivity(intent);
			}
			break;
		case 4:
			activity.menuPopup.dismiss();
			if(activity.userInfoList!=null && activity.userInfoList.size()!=0){
				// This reuses the activity's own Intent, so the extras it arrived with travel on
				// to the next screen along with the new ones.
				Intent intent = activity.getIntent();
				// A logged-in user goes to PersonanInformationActivity with the first user row's
				// details; otherwise the same intent goes to LoginNewActivity. Both happen only
				// when userInfoList is non-empty.
				if (MChatApplication.getInstance().isLogin ) {
					intent.setClass(activity,PersonanInformationActivity.class);
					UserInfoResponse userInfo=activity.userInfoList.get(0);
					intent.putExtra("othersId",userInfo.getUserCustomerName());
					// othersName falls back to the customer name when the nickname is null or
					// empty.
					if(userInfo.getNiName()!=null && userInfo.getNiName().length()>0){
						intent.putExtra("othersName", userInfo.getNiName());
					}else{
						intent.putExtra("othersName", userInfo.getUserCustomerName());
					}
					intent.putExtra("BgImgUrl",userInfo.getBgImgUrl());
					intent.putExtra("HeadImg",userInfo.getHeadImg());
					intent.putExtra("AccountName", userInfo.getAccountName());
					intent.putExtra("AccountID",userInfo.getAccountID());
					intent.putExtra("Company",userInfo.getCompany());
					intent.putExtra("CompanyLogoUrl",userInfo.getCompanyLogoUrl());
					intent.putExtra("ProductCount",userInfo.getProductCount());
					intent.putExtra("CaiGouCount", userInfo.getCaiGouCount());
					intent.putExtra("JobCount",userInfo.getJobCount());
					intent.putExtra("ZiZhiCount",userInfo.getZiZhiCount());
					intent.putExtra("UserCustomerId",userInfo.getUserCustomerId());
				} else {
					intent.setClass(activity.context, LoginNewActivity.class);
				}
				activity.startActivity(intent);
			}
			break;
			case 5:
				// Asks the page for price info, closes the popup if it is showing, then opens the
				// friend list with request code 2, which comes back to the activity's
				// onActivityResult.
				activity.webView.loadUrl("javascript:getPriceInfo()");
				if (activity.menuPopup != null) {
					if (activity.menuPopup.isShowing()) {
						activity.menuPopup.dismiss();
					}
				}
				Intent intent = new Intent(activity,
						MyFridendListOfShareActivity.class);
				intent.putExtra("type", "1");
				activity.startActivityForResult(intent, 2);
				break;
		default:
			break;
		}

	}

};
