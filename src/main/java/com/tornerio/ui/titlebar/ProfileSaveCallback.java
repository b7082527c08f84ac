/*
 * Finishes a profile save from the server's reply string. A reply of "1", or one starting with
 * "-1", copies the trimmed text-box values into the session and both stored user records and shows
 * the success notice. Any other reply, null included, only shows the failure notice.
 */
package com.tornerio.ui.titlebar;

import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpCallback;
import com.tornerio.utils.UserSession;
import com.galvanix.ichat.bean.User;
import com.galvanix.ichat.bean.UserDetail;
import com.galvanix.ichat.db.UserDBManager;
import com.galvanix.ichat.db.UserDetailDBManager;

//修改个人资料的回调
class ProfileSaveCallback extends HttpCallback {

	final MyInfomationActivity activity;

	ProfileSaveCallback(MyInfomationActivity activity) {
		this.activity = activity;
	}

	/**
	 * A failed request leaves the screen, the session and the stored records unchanged, and shows
	 * nothing.
	 */
	@Override
	public void onError() {
	}

	@Override
	public void onSuccess(Object object) {
		// The success payload must be a String; any other type throws ClassCastException here
		// before the reply is judged.
		String flagStr = (String) object;
		handleSaveResult(flagStr);
	}

	/**
	 * //最终判定结果
	 */
	public void handleSaveResult(String flagStr) {
		// Putting the literal first lets a null reply fall through to the failure branch instead
		// of throwing.
		if ("1".equals(flagStr)) {
			AppHelper.showNotification("修改个人资料成功", activity);
			UserDetailDBManager detailDBManager = UserDetailDBManager
					.getManager();
			UserDetail userD = detailDBManager.getCurrentUser();
			UserDBManager userDBManager = UserDBManager.getManager();
			User userUser = userDBManager.getCurrentUser();
			// City comes from the session rather than a text box, so it keeps whatever another
			// step last stored there.
			userD.City = UserSession.getInstance().city;
			// Each chained assignment trims the box text, stores it in the session field and then
			// in the record field. The nickname is read twice so that the user name and the detail
			// nickname both get it.
			userUser.name = UserSession.getInstance().nickName = activity.nameText.getText().toString().trim();
			userD.niName = UserSession.getInstance().nickName = activity.nameText.getText().toString().trim();
			userD.Email = UserSession.getInstance().email = activity.emailText.getText().toString().trim();
			userD.DeptName = UserSession.getInstance().deptName = activity.deptText.getText().toString().trim();
			userD.Profession = UserSession.getInstance().profession = activity.professionText.getText().toString().trim();
			userD.XingQuAiHao = UserSession.getInstance().hobbies = activity.fancyNameText.getText().toString().trim();
			userD.GeRenShuoMing = UserSession.getInstance().introduction = activity.introduceEdit.getText().toString().trim();
			// Both records are edited in place and written back only after every field is set.
			detailDBManager.modifyProfile(userD);
			userDBManager.modifyProfile(userUser);
		} else if (flagStr != null && flagStr.startsWith("-1")) {
			AppHelper.showNotification("修改个人资料成功", activity);
			UserDetailDBManager detailDBManager = UserDetailDBManager
					.getManager();
			UserDetail userD = detailDBManager.getCurrentUser();
			UserDBManager userDBManager = UserDBManager.getManager();
			User userUser = userDBManager.getCurrentUser();
			userD.City = UserSession.getInstance().city;
			userUser.name = UserSession.getInstance().nickName = activity.nameText.getText().toString().trim();
			userD.niName = UserSession.getInstance().nickName = activity.nameText.getText().toString().trim();
			userD.Email = UserSession.getInstance().email = activity.emailText.getText().toString().trim();
			userD.DeptName = UserSession.getInstance().deptName = activity.deptText.getText().toString().trim();
			userD.Profession = UserSession.getInstance().profession = activity.professionText.getText().toString().trim();
			userD.XingQuAiHao = UserSession.getInstance().hobbies = activity.fancyNameText.getText().toString().trim();
			userD.GeRenShuoMing = UserSession.getInstance().introduction = activity.introduceEdit.getText().toString().trim();
			detailDBManager.modifyProfile(userD);
			userDBManager.modifyProfile(userUser);
		} else {
			AppHelper.showNotification("修改个人资料失败", activity);
		}
	}

}
