/*
 * Verifies a phone number by SMS code and then asks the server to move the binding to it.
 * initViews builds a 60-second countdown, reads the phone, name and isActivity flag, sets the
 * title text and asks for a code at once when the code button shows an idle label. The code button
 * can ask again while no "LastCode" is stored in AppConfig. The confirm button posts
 * UpdateBindingPhone, with the typed code, to the user service through BindVerifySmsCallback. Code
 * requests go through BindVerifySmsStringCallback, and showMessage lets other classes pop a toast
 * dialog here.
 */
package com.tornerio.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.dialog.CommonToastDialog;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppConfig;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.UserSession;
import com.tornerio.view.EditTextView;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;

import java.util.HashMap;
import java.util.Map;

public class BindVerifySmsActivity extends CommonBaseActivity implements View.OnClickListener {

	private ImageView backImageView;
	private TextView backNameView, bindTitleView,enterButton;
	TextView getCodeView;
	EditTextView verifyCodeEdit;
	RefreshLoadingDialog loadingDialog;
	private SmsCountDownTimer countDownTimer;
	boolean fromActivity;
	String phoneNumber;
	private String userName;

	/**重置获取验证取消计时*/
	final void resetCodeButton() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
			getCodeView.setText(R.string.text41);
			getCodeView.setClickable(true);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bindverifysms_layout);
		initViews();
	}

	private void initViews() {
		// 60000 ms in total with a 1000 ms step gives sixty one-second ticks.
		countDownTimer = new SmsCountDownTimer(this, 60000L, 1000L);
		fromActivity = getIntent().getBooleanExtra("isActivity", false);
		phoneNumber = getIntent().getStringExtra("phones");
		userName = getIntent().getStringExtra("userName");
		loadingDialog = new RefreshLoadingDialog(this);

		backImageView = (ImageView) findViewById(R.id.imageView_back);
		backImageView.setOnClickListener(this);

		backNameView = (TextView) findViewById(R.id.back_name);
		backNameView.setText("验证手机号码");

		bindTitleView = (TextView) findViewById(R.id.bind_title_txt);

		// With a name given the title asks about moving the binding to UserSession's mobile phone;
		// without one it only says a code was sent to phoneNumber.
		if (StringUtils.isNotEmpty(userName)) {
			bindTitleView.setText("手机号码 " + phoneNumber + " 已经与云集站账号: " + userName
					+ " 绑定,是否要将云集站账号更换为当前使用的号码: " + UserSession.getInstance().mobilePhone + " ?");
		} else {
			bindTitleView.setText("我们已经给您的手机号码: "+phoneNumber +" 发送了一个验证码");
		}

		verifyCodeEdit = (EditTextView) findViewById(R.id.login_bind_verify_code_et);
		getCodeView = (TextView) findViewById(R.id.login_bind_get_verify_code_tv);
		getCodeView.setOnClickListener(this);

		enterButton = (TextView) findViewById(R.id.bindsms_enter_btn);
		enterButton.setOnClickListener(this);

		// The code is requested at once only if the button already reads one of the two idle
		// labels, so a label the layout starts with decides whether this happens.
		String getStatus = getCodeView.getText().toString().trim();
		if ("重新验证".equals(getStatus) || "获取验证码".equals(getStatus)) {
			countDownTimer.start();
			// The phone number is appended straight onto sendSmsCodeUrl as the query value.
			sendVerifyCode(ApiUrls.sendSmsCodeUrl + phoneNumber);
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.imageView_back:
				finish();
				break;
			case R.id.login_bind_get_verify_code_tv:
				// A new code is requested only while AppConfig holds no "LastCode" or an empty
				// one, and only when the button shows an idle label.
				if (AppConfig.getInstance().settings.get("LastCode") == null || AppConfig.getInstance().settings.get("LastCode").length() == 0) {
					String getStatus = getCodeView.getText().toString()
							.trim();
					if ("重新验证".equals(getStatus) || "获取验证码".equals(getStatus)) {
						countDownTimer.start();
						sendVerifyCode(ApiUrls.sendSmsCodeUrl+ phoneNumber);
					}
				}

				break;
			case R.id.bindsms_enter_btn:
				updateBindingPhone();
				break;
		}
	}


	/** 提交数据 */
	private void submitRequest(String url, Map<String, String> params) {
		// Posts the parameters with the application context; this method does not check the reply.
		HttpExecutor.getInstance().requestWithParams(url, params, getApplicationContext(), new BindVerifySmsCallback(this));

	}

	/**
	 * 将绑定账号更换为当前使用的号码
	 */
	private void updateBindingPhone() {
		// The loading dialog is shown before the request and is not dismissed in this class.
		loadingDialog.show();
		Map<String, String> params = new HashMap<>();
		params.put("Method", "UpdateBindingPhone");
		params.put("UserCustomerName", UserSession.getInstance().userCustomerName);
		// pwd is sent empty and type as "2"; identity comes from UserSession and the app-wide
		// UserKey.
		params.put("pwd", "");
		params.put("UserCustomerId", UserSession.getInstance().userCustomerId);
		params.put("LastCode", verifyCodeEdit.getText().toString().trim());
		params.put("MobilePhone", phoneNumber);
		params.put("type", "2");
		params.put("UserKey", MChatApplication.getInstance().UserKey);
		submitRequest(ApiUrls.userServiceUrl, params);
	}

	/**
	 * 获取验证码
	 */
	private void sendVerifyCode(String path) {
		HttpExecutor.getInstance().requestString(path, new BindVerifySmsStringCallback(this));

	}

	/**
	 * Public, so code outside the class can show a message dialog over this screen.
	 */
	public void showMessage(String msg){
		CommonToastDialog toastDialog = new CommonToastDialog(this,msg);
		toastDialog.show();
	}

}
