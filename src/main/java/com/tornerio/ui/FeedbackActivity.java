/*
 * Collects free-text feedback and posts it to the feedback endpoint. The submit button checks that
 * the trimmed text is at most 500 characters and not empty, then shows a progress dialog. It sends
 * the text with the account id and UserKey through HttpExecutor, and FeedbackCallback receives the
 * reply.
 */
package com.tornerio.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
 * 我的反馈
 */
public class FeedbackActivity extends CommonBaseActivity implements View.OnClickListener {

	EditText contentEdit;
	ProgressDialog progressDialog;
	private TextView submitButton;
	private ImageView backButton;
	TextView tipsView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		this.setContentView(R.layout.myinfo_feedback);

		initViews();


	}

	/**
	 * 初始化页面元素
	 */
	private void initViews() {

		progressDialog = new ProgressDialog(FeedbackActivity.this);
		contentEdit = (EditText) findViewById(R.id.yijian_context);
		submitButton = (TextView) findViewById(R.id.title_right_tv);
		submitButton.setText(getResources().getString(R.string.up_step));
		backButton = (ImageView) findViewById(R.id.title_left_iv);


		((TextView) findViewById(R.id.title_mid_tv)).setText(getResources().getString(R.string.text49));
		tipsView = (TextView) findViewById(R.id.feedback_tips);
		tipsView.setVisibility(View.GONE);
		submitButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}



	/**
	 * 请求接口 上传数据
	 * @param parames
	 * @param url
	 */
	private void submitFeedback(Map<String, String> parames, String url) {
		// Passes this activity along with the form map, and the reply goes to FeedbackCallback.
		HttpExecutor.getInstance().requestWithParams(url, parames, this, new FeedbackCallback(this));
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_left_iv:
				finish();
				tipsView.setVisibility(View.GONE);
				break;
			case  R.id.title_right_tv:
				if (contentEdit!=null) {
					// Length is counted after trimming, so 500 characters with surrounding spaces
					// still pass, while 501 are rejected.
					if (contentEdit.getText().toString().trim().length() > 500) {
						Toast.makeText(FeedbackActivity.this, "反馈内容不能超过500个字符", Toast.LENGTH_SHORT).show();
						return;
					}
				}
				// Whitespace-only input trims to empty and is rejected here.
				if (!StringUtils.isNotEmpty(contentEdit.getText().toString().trim())
						|| contentEdit.getText().toString().trim().length() <= 0) {
					Toast.makeText(FeedbackActivity.this, "反馈内容不能为空", Toast.LENGTH_SHORT).show();
					return;
				}

				// The dialog is shown only after both checks pass.
				progressDialog.setMessage("正在发送...");
				progressDialog.show();

				Map<String, String> parames = new HashMap<>();
				// The same accountId is sent as both UserCustomerId and AccountID.
				parames.put("UserCustomerId", UserSession.getInstance().accountId);
				parames.put("AccountID",  UserSession.getInstance().accountId);
				parames.put("FanKuiContent", contentEdit.getText().toString().trim());
				parames.put("UserKey", MChatApplication.getInstance().UserKey);
				submitFeedback(parames, ApiUrls.feedbackUrl);
				break;
		}
	}
}
