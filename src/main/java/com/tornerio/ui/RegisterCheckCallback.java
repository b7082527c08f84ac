/*
 * Handles the server reply to the account check made during registration. A return code of "-1" or
 * "-2" only shows an error toast. Any other code builds login parameters from AppConfig settings
 * and clears the stored friend list. It then opens BindSoleAccountActivity when the reply lists
 * existing users, or RegisterIndustryActivity otherwise. A null reply or a transport error shows
 * the timeout toast, and every path first dismisses the progress dialog if it is showing.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.widget.Toast;

import com.tornerio.bean.response.CheckSoleAccountResponse;
import com.tornerio.utils.AppConfig;
import com.tornerio.utils.HttpCallback;
import com.tornerio.utils.SerializableMap;
import com.example.ui.R;
import com.galvanix.ichat.db.FriendDBManager;

class RegisterCheckCallback extends HttpCallback {

	final RegisterActivity registerActivity;


	RegisterCheckCallback(RegisterActivity registerActivity) {
		super(CheckSoleAccountResponse.class);
		this.registerActivity = registerActivity;
	}


	public void handleResponse(CheckSoleAccountResponse response) {
		if (registerActivity.progressDialog != null
				&& registerActivity.progressDialog.isShowing()) {
			registerActivity.progressDialog.dismiss();
		}
		if (response != null) {
			if ("-1".equals(response.getReturnCode())) {
				Toast.makeText(registerActivity.getApplicationContext(),
						R.string.text14,
						Toast.LENGTH_SHORT).show();
			} else if ("-2".equals(response.getReturnCode())) {
				Toast.makeText(registerActivity.getApplicationContext(),
						R.string.verlidation_wrong,
						Toast.LENGTH_SHORT).show();
			} else {
				// loginParams lives on the activity and is reused, so clearing it drops keys left
				// by an earlier reply before the new ones go in.
				registerActivity.loginParams.clear();
				if (registerActivity.isThirdPartyLogin) {
					// For a third-party login the account name is the trimmed typed username
					// joined to the stored UserCustomerName with the "∫" separator, e.g. "abc" and
					// "u1" give "abc∫u1".
					String str = registerActivity.usernameEdit.getText().toString().trim()
							+ "∫"
							+ AppConfig.getInstance().settings.get("UserCustomerName");
					registerActivity.loginParams.put("UserCustomerName", str);
				} else {
					registerActivity.loginParams.put("UserCustomerName", AppConfig.getInstance().settings.get("UserCustomerName"));
				}

				registerActivity.loginParams.put("LastCode", AppConfig.getInstance().settings.get("LastCode"));
				registerActivity.loginParams.put("Pwd", AppConfig.getInstance().settings.get("Pwd"));
				registerActivity.loginParams.put("YaoQingRenShouJi", "");
				// The parameters are wrapped in a SerializableMap so they can be passed as the
				// "register_params" Intent extra to either next screen.
				SerializableMap map = new SerializableMap();
				map.setMap(registerActivity.loginParams);
				if (FriendDBManager.getManager() != null)
					FriendDBManager.getManager().delFriendList();
				// The bind screen is chosen only when types and its user list are both non-null
				// and the list holds at least one entry; an empty list goes to industry selection
				// instead.
				if (response.getTypes() != null && response.getTypes().getUsers() != null && response.getTypes().getUsers().size() > 0) {
					Intent intent = new Intent(registerActivity.context, BindSoleAccountActivity.class);
					intent.putExtra("isActivity", registerActivity.fromActivity);
					intent.putExtra("register_params", map);
					intent.putExtra("checkSoleAccountResponse", response);
					registerActivity.startActivity(intent);
				} else {
					Intent intent = new Intent(registerActivity.context, RegisterIndustryActivity.class);
					intent.putExtra("isActivity", registerActivity.fromActivity);
					intent.putExtra("register_params", map);
					registerActivity.startActivity(intent);
				}
			}
		} else {
			if (registerActivity.progressDialog != null
					&& registerActivity.progressDialog.isShowing()) {
				registerActivity.progressDialog.dismiss();
			}
			Toast.makeText(registerActivity.getApplicationContext(),
					R.string.connect_timeout_text, Toast.LENGTH_SHORT)
					.show();
		}
	}


	@Override
	public void onError() {
		if (registerActivity.progressDialog != null
				&& registerActivity.progressDialog.isShowing()) {
			registerActivity.progressDialog.dismiss();
		}
		Toast.makeText(registerActivity.getApplicationContext(),
				R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();

	}


	@Override
	public void onSuccess(Object object) {
		handleResponse((CheckSoleAccountResponse) object);

	}

}
