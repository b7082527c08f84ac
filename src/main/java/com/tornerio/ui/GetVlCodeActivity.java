/*
 * Verifies a one-time SMS code for the phone number held in UserSession. The resend button
 * disables itself, starts a 60-second countdown and requests a new code. The next button strips
 * asterisks from the input and posts the code together with the user id, phone number and UserKey.
 * Both requests go through HttpExecutor with callbacks that receive this activity, and the
 * countdown is cancelled in onDestroy.
 */
package com.tornerio.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;

import java.util.HashMap;
import java.util.Map;

public class GetVlCodeActivity extends CommonBaseActivity implements
        View.OnClickListener {

    private TextView tipsView;
    private EditText vlCodeEdit;
    Button resendButton;
    // 计时器
    CountDownTimer countDownTimer = new ResendCountDown(this, 60000L, 1000L);

    /**
     * 短信验证码
     */
    private void sendVerifyCode(String url) {
        HttpExecutor.getInstance().requestString(url, new SendCodeCallback(this));
    }

    /**
     * 短信验证码
     */
    private void verifyCode(String url, Map<String, String> params) {
        HttpExecutor.getInstance().requestWithParams(url, params, getApplicationContext(), new VerifyCodeCallback2(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_management_image_back:
                // 返回上阶页面
                finish();
                break;
            case R.id.resend:
                // 发送监证码
                resendButton.setClickable(false);
                countDownTimer.start();
                // The phone number is appended directly to sendCodeUrl.
                sendVerifyCode(ApiUrls.sendCodeUrl + UserSession.getInstance().mobilePhone);// 发送验证码
                break;
            case R.id.next:
                // 手机验证码完成
                String vlCode = vlCodeEdit.getText().toString().replaceAll("\\*", "");
                if (!"".equals(vlCode)) {
                    Map<String, String> params = new HashMap<>();
                    params.put("userCustomerID", UserSession.getInstance().userCustomerId);
                    params.put("MobilePhone", UserSession.getInstance().mobilePhone);
                    params.put("UserKey", MChatApplication.getInstance().UserKey);
                    params.put("code", vlCode);
                    verifyCode(ApiUrls.verifyCodeUrl, params);
                } else {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getvlcode);

        TextView nextView = (TextView) findViewById(R.id.next);
        tipsView = (TextView) findViewById(R.id.tips);
        String mobilePhone = UserSession.getInstance().mobilePhone;
        // Keeps everything after the seventh character, so an 11-digit number yields its last 4
        // digits. The number must have at least 7 characters, or substring throws.
        String msg = mobilePhone.substring(7, mobilePhone.length());

        tipsView.setText("为保障账号安全，请确保身份后，重新设置密码，系统会发送验证码到尾号" + msg
                + "的手机上，请注意查收");
        vlCodeEdit = (EditText) findViewById(R.id.vlcode_ET);
        resendButton = (Button) findViewById(R.id.resend);

        resendButton.setOnClickListener(this);
        nextView.setOnClickListener(this);
        findViewById(R.id.account_management_image_back).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any pending timer ticks once the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
