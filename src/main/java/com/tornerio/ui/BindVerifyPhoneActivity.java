/*
 * Warns that a phone number is already bound to another account and asks whether to move the
 * binding to the current user. initViews reads the phone, the other account's name and the
 * isActivity flag from the intent and writes both notices. Confirm opens BindVerifySmsActivity
 * with those values; back and cancel just close the screen.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

public class BindVerifyPhoneActivity extends CommonBaseActivity implements View.OnClickListener {

	private ImageView backImageView;
	private TextView backNameView;
	private TextView oldBindAccountView, currentAccountView;
	private RefreshLoadingDialog loadingDialog;

	private boolean fromActivity;

	private String phoneNumber,userNameSuffix;

	private void initViews() {

		phoneNumber = getIntent().getStringExtra("phones");
		userNameSuffix = getIntent().getStringExtra("userName");
		fromActivity = getIntent().getBooleanExtra("isActivity",false);

		// Only the last six characters are kept and shown after "***", e.g. "abcdefghij" becomes
		// "efghij"; names of six or fewer characters stay whole.
		if(userNameSuffix!=null && userNameSuffix.length()>6)
			userNameSuffix = userNameSuffix.substring(userNameSuffix.length()-6);

		loadingDialog = new RefreshLoadingDialog(this);

		oldBindAccountView = (TextView)findViewById(R.id.tv_old_bind_accout);
		currentAccountView = (TextView)findViewById(R.id.tv_current_accout);

		oldBindAccountView.setText("手机号码 "+phoneNumber+" 已经绑定了云集站账号***"+userNameSuffix+"！");
		// The current account name is read from the UserSession singleton, not from the intent.
		currentAccountView.setText("如果要继续绑定云联账号"+UserSession.getInstance().userCustomerName+"，该手机号码与云集站账号***"+userNameSuffix+"的绑定将被取消。");

		backImageView = (ImageView) findViewById(R.id.imageView_back);
		backImageView.setOnClickListener(this);

		backNameView = (TextView) findViewById(R.id.back_name);
		backNameView.setText("验证手机号码");

		findViewById(R.id.verify_enter_btn).setOnClickListener(this);
		findViewById(R.id.verify_cancel_btn).setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bind_verify_phone_layout);
		initViews();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.imageView_back:
				finish();
				break;
			// Forwards the shortened name, not the full one, so the next screen gets the same
			// six-character suffix; this screen stays open underneath.
			case R.id.verify_enter_btn:
				Intent intent = new Intent(this, BindVerifySmsActivity.class);
				intent.putExtra("phones", phoneNumber);
				intent.putExtra("userName", userNameSuffix);
				intent.putExtra("isActivity", fromActivity);
				startActivity(intent);
				break;
			case R.id.verify_cancel_btn:
				finish();
				break;
		}
	}


}
