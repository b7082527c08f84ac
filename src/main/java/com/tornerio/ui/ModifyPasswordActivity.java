/*
 * Checks and submits a password change. onCreate reads "from" (default 0) and hides the old
 * password field when it is 1. The OK button runs its checks in order: required fields, a new
 * password of 8 to 20 characters, and a matching confirmation. It stops with a toast at the first
 * failure, otherwise posts the fields to MODIFY_PASSWORD_URL and lets ModifyPasswordCallback
 * handle the reply.
 */
package com.tornerio.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改登录密码. Opened with from=1 after the bound phone's code was verified (GetVlCodeActivity):
 * then only the new password is asked. Otherwise the old password is asked too, and a wrong one
 * is reported (ModifyPasswordCallback mode 1).
 */
public class ModifyPasswordActivity extends CommonBaseActivity implements View.OnClickListener {

	private EditText oldPasswordEdit, passwordNewEdit, passwordConfirmEdit;
	private int from;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_password);
		from = getIntent().getIntExtra("from", 0);

		oldPasswordEdit = (EditText) findViewById(R.id.password_old_et);
		passwordNewEdit = (EditText) findViewById(R.id.password_et);
		passwordConfirmEdit = (EditText) findViewById(R.id.password_confirm_et);
		if (from == 1) {
			oldPasswordEdit.setVisibility(View.GONE);
		}

		TextView modify = (TextView) findViewById(R.id.title_right_tv);
		modify.setText(getResources().getString(R.string.ok));
		modify.setOnClickListener(this);
		findViewById(R.id.title_left_iv).setOnClickListener(this);
		((TextView) findViewById(R.id.title_mid_tv)).setText("修改密码");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_iv:
			finish();
			break;
		case R.id.title_right_tv:
			// All three fields are trimmed, so leading and trailing spaces are never sent, and a
			// value of only spaces counts as empty.
			String oldPass = oldPasswordEdit.getText().toString().trim();
			String newPass = passwordNewEdit.getText().toString().trim();
			String newPass2 = passwordConfirmEdit.getText().toString().trim();
			// The old password is required only when from is not 1; the hidden field is still
			// read, but its value is not checked.
			if ((from != 1 && StringUtils.isEmpty(oldPass)) || StringUtils.isEmpty(newPass) || StringUtils.isEmpty(newPass2)) {
				Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			// The length is measured after trimming: 7 characters fail, and 8 through 20 pass.
			if (newPass.length() < 8 || newPass.length() > 20) {
				Toast.makeText(this, getString(R.string.text17), Toast.LENGTH_SHORT).show();
				return;
			}
			// Compared after trimming, so "pass1234 " matches "pass1234".
			if (!newPass.equals(newPass2)) {
				Toast.makeText(this, "新密码跟确认密码不一致", Toast.LENGTH_SHORT).show();
				return;
			}
			Map<String, String> params = new HashMap<String, String>();
			params.put("UserCustomerId", UserSession.getInstance().userCustomerId);
			params.put("MobilePhone", UserSession.getInstance().mobilePhone);
			// OldPass is sent only on the path where the user typed it.
			if (from != 1) {
				params.put("OldPass", oldPass);
			}
			params.put("Pass", newPass);
			params.put("UserKey", MChatApplication.getInstance().UserKey);
			// Mode 0 after the code check, mode 1 when the old password is checked too.
			HttpExecutor.getInstance().requestWithParams(ApiUrls.MODIFY_PASSWORD_URL, params, this,
					new ModifyPasswordCallback(this, from == 1 ? 0 : 1));
			break;
		}
	}
}
