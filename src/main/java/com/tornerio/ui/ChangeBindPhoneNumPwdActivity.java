/*
 * Asks for the login password and sends it to the shared change-bind endpoint as a type "1"
 * request, with empty code and phone fields. The password is trimmed, must be 8 to 20 characters
 * long, and is passed through Md5Util.md5Upper before it is sent. The response is handled by a
 * ChangePwdCallback built around this activity.
 */
package com.tornerio.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.Md5Util;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class ChangeBindPhoneNumPwdActivity extends CommonBaseActivity implements View.OnClickListener {

    /**
     * Set in onCreate before initViews, and used by the validation toasts.
     */
    Context context;
    private EditText pwdInput;

    private void initViews() {
        TextView title = (TextView) findViewById(R.id.back_name);
        title.setText("更换绑定手机号");
        findViewById(R.id.imageView_back).setOnClickListener(this);

        pwdInput = (EditText) findViewById(R.id.change_phone_num_login_pwd_et);
        findViewById(R.id.change_phone_num_pwd_confirm_layout).setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.change_phone_num_pwd_confirm_layout:
                String pwd = pwdInput.getText().toString().trim();
                if (StringUtils.isEmpty(pwd)) {
                    Toast.makeText(context, R.string.text7, Toast.LENGTH_SHORT).show();
                    return;
                } else if (pwd.length() < 8 || pwd.length() > 20) {
                    Toast.makeText(context, R.string.text17, Toast.LENGTH_SHORT).show();
                    return;
                }

                Map<String, String> pwdRequest = new HashMap<>();
                pwdRequest.put("UserCustomerName", UserSession.getInstance().userCustomerName);
                // Only the output of Md5Util.md5Upper goes into the request, never the typed text.
                pwdRequest.put("pwd", Md5Util.md5Upper(pwd));
                pwdRequest.put("UserCustomerId", UserSession.getInstance().userCustomerId);
                // Code and number are sent empty because this type "1" request carries no new
                // phone.
                pwdRequest.put("LastCode", "");
                pwdRequest.put("MobilePhone", "");
                pwdRequest.put("type", "1");
                pwdRequest.put("UserKey", MChatApplication.getInstance().UserKey);

                submitRequest(ApiUrls.CHANGE_BIND_INFO, pwdRequest);

                break;
            case R.id.imageView_back:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_bind_phone_num_pwd_layout);
        context = this;
        initViews();

    }

    private void submitRequest(String requestType, Map<String, String> commonRequest) {
        // Passes the application context for the request, while the callback gets this activity.
        HttpExecutor.getInstance().requestWithParams(requestType, commonRequest, this.getApplicationContext(), new ChangePwdCallback(this));
    }


}
