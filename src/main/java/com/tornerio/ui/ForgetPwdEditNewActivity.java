/*
 * Last step of the security-question reset. It takes the account ("acounts") and the answered
 * SecurityBean ("sbean") from ForgetPwdSecurityActivity and shows the account. On confirm it posts
 * an EditPwd request carrying the URL-encoded new password and the bean's question and answer, and
 * the result goes to PasswordResetCallback.
 */
package com.tornerio.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.bean.ForgetBean;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.view.EditTextView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class ForgetPwdEditNewActivity extends CommonBaseActivity implements View.OnClickListener {

    private TextView titleView;
    private ImageView backButton;
    private EditTextView newPwdEdit;
    private ForgetBean.TypesBean.SecurityBean securityBean;
    private TextView confirmButton;
    private String account;
    private TextView accountText;
    boolean fromActivity;
    RefreshLoadingDialog loadingDialog;

    private void initViews(){
        // These extra keys must match the ones ForgetPwdSecurityActivity puts on its intent.
        fromActivity = getIntent().getBooleanExtra("isActivity",false);
        account = getIntent().getStringExtra("acounts");
        securityBean = (ForgetBean.TypesBean.SecurityBean) getIntent().getSerializableExtra("sbean");
        loadingDialog = new RefreshLoadingDialog(this);
        titleView = (TextView) findViewById(R.id.back_name);
        titleView.setText("忘记密码");

        backButton = (ImageView) findViewById(R.id.imageView_back);
        backButton.setOnClickListener(this);

        newPwdEdit = (EditTextView) findViewById(R.id.new_pwd);

        confirmButton = (TextView) findViewById(R.id.enter_update);
        confirmButton.setOnClickListener(this);

        accountText = (TextView)findViewById(R.id.forget_newpwd_acount);
        accountText.setText(account);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imageView_back:
                finish();
                break;
            case R.id.enter_update:
                String pwd = "";
                try {
                    // If the encoding is unsupported, pwd stays "" and the request is still sent
                    // with it.
                    pwd = URLEncoder.encode(newPwdEdit.getText().toString().trim(),"UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // The loading dialog is shown just before the request is sent.
                loadingDialog.show();
                Map<String,String> params = new HashMap<>();
                params.put("Method","EditPwd");
                params.put("AccountName",account);
                params.put("UserPwd",pwd);
                // The question is trimmed before sending, while the answer is sent exactly as
                // stored in the bean.
                params.put("Question",securityBean.getProblem().trim());
                params.put("Answer",securityBean.getAnswer());
                HttpExecutor.getInstance().requestWithParams(ApiUrls.EDIT_PASSWORD_URL,params, this,new PasswordResetCallback(this));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_editnewpwd_layout);
        initViews();
    }
}
