/*
 * Lets a user bind a phone number by requesting an SMS code and submitting it, or skip straight to
 * MainActivity. onCreate sets context before initViews and initData, because initData reads
 * preferences through it and the click handlers use it for toasts. The code request goes through
 * HttpExecutor with a callback. The bind submit is configured on HttpPostFormService and started
 * as a service, reporting to handler, which is also registered on the shared NetworkTaskManager. A
 * one-minute countdown throttles repeat code requests, and going back clears the user session.
 */
package com.tornerio.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.dialog.CommonToastDialog;
import com.tornerio.service.HttpPostFormService;
import com.tornerio.service.NetworkTaskManager;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppConfig;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.galvanix.ichat.util.StringUtils;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机绑定界面
 */
public class LoginBindPhoneActivity extends CommonBaseActivity implements View.OnClickListener
{
    EditText usernameEdit;
    EditText verifyCodeEdit;
    TextView getVerifyCodeView;
    private TextView rightTitleView;
    private String phone;
    private SmsCountDownTimer3 countDownTimer;


    /**
     * 调度Http请求的工具类
     */
    private NetworkTaskManager service;
    Context context;
    ProgressDialog progressDialog;
    SharedPreferences.Editor editor;
    String mobilePhone;
    public Handler handler = new BindPhoneHandler(this);


    private void initViews()
    {
        findViewById(R.id.imageView_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.back_name)).setText(R.string.phone_bind);
        findViewById(R.id.login_bind_submit_tv).setOnClickListener(this);


        rightTitleView = (TextView) findViewById(R.id.title_right_tv);
        rightTitleView.setVisibility(View.VISIBLE);
        rightTitleView.setOnClickListener(this);
        rightTitleView.setText(R.string.jump_main);

        usernameEdit = (EditText) findViewById(R.id.login_bind_username_et);
        verifyCodeEdit = (EditText) findViewById(R.id.login_bind_verify_code_et);
        getVerifyCodeView = (TextView) findViewById(R.id.login_bind_get_verify_code_tv);
        getVerifyCodeView.setOnClickListener(this);



    }

    private void initData()
    {
        // Opens an editor on the private "settings" preferences.
        editor = context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit();

        // 获取调度Http请求的工具类
        service = NetworkTaskManager.getInstance();
        service.setHandler(handler);

        //计时器,防止手机验证码重新请求
        countDownTimer = new SmsCountDownTimer3(this, (1 * 60 * 1000), 1 * 1000);
    }

    /**
     * 发送验证码请求
     * @param url
     */
    private void requestVerifyCode(String url)
    {
        // The response goes to a callback that holds this activity.
        HttpExecutor.getInstance().requestString(url, new BindPhoneSmsCallback(this));
    }



    // 显示toast方法
    public void showMessage(String message)
    {
        // Messages are shown in a CommonToastDialog on the stored context.
        CommonToastDialog dialog = new CommonToastDialog(context, message) ;
        dialog.show();
    }

    //submit 手机绑定请求==========================================================================
    //<p class="p"><b>参数：</b>MobilePhone,SmsCode,UserCustomerId,HeadImg,UserKey</p>
    private void submitBind()
    {
        Map<String, String> params = new HashMap<>();
        // The phone number is kept in a field as well as sent in the request.
        mobilePhone = usernameEdit.getText().toString().trim();
        params.put("MobilePhone", mobilePhone);
        params.put("SmsCode", verifyCodeEdit.getText().toString().trim());
        params.put("UserCustomerId", UserSession.getInstance().userCustomerId);
        params.put("UserKey", MChatApplication.getInstance().UserKey);
        Map<String, String> headMap = new HashMap<>();
        // HeadImg is sent as an empty header value.
        headMap.put("HeadImg", "");
        progressDialog = ProgressDialog.show(this, null, "手机绑定中... ");
        // A cancelable dialog lets the user dismiss it while the service is still working.
        progressDialog.setCancelable(true);
        Intent startService = new Intent(this, HttpPostFormService.class);
        // configure must run before startService. The URL, parameters, headers and handler go
        // through configure rather than through Intent extras.
        HttpPostFormService.configure(ApiUrls.bindPhoneUrl, params, headMap, this, handler);

        context.startService(startService);
    }



    /**
     * 设置获取验证码按钮为初始状态
     */
    final void resetVerifyButton()
    {
        // Nothing happens before initData has created the timer. Otherwise the timer is cancelled
        // and the button text and clickability are restored.
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
            getVerifyCodeView.setText(R.string.text41);
            getVerifyCodeView.setClickable(true);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imageView_back://后退
                onBackPressed();
                break;

            case R.id.login_bind_get_verify_code_tv://获取验证码
                phone = usernameEdit.getText().toString().trim();
                // An empty number and a malformed number show different toasts and stop before any
                // request.
                if (StringUtils.isEmpty(phone)) {
                    Toast.makeText(context, R.string.text8, Toast.LENGTH_SHORT).show();
                    return;
                }
                // matches() requires the whole string to be exactly 11 digits starting with 1. For
                // example, 13800000000 passes, while the 10-digit 1380000000 fails.
                String regex = "1\\d{10}";
                if (!phone.matches(regex)) {
                    Toast.makeText(context, R.string.text9, Toast.LENGTH_SHORT).show();
                    return;
                }
                // UserCustomerName is filled with this phone only if no value is stored yet.
                if (AppConfig.getInstance().settings!=null&& AppConfig.getInstance().settings.get("UserCustomerName")==null)
                    AppConfig.getInstance().settings.put("UserCustomerName", phone);

                String code = null;
                //从被保存的key-value对里面获取到LastCode
                if (AppConfig.getInstance().settings.get("LastCode") != null) {
                    code = AppConfig.getInstance().settings.get("LastCode");
                }
                if (null == code || code.length() == 0) {
                    Logger.info("mira", "=code=>>发送请求");
                    String method = getVerifyCodeView.getText().toString().trim();
                    // The button text acts as the gate: the timer starts and the request is sent
                    // only when the text is one of these two labels.
                    if ("重新验证".equals(method) || "获取验证码".equals(method)) {
                        //开始计时
                        countDownTimer.start();
                        //根据手机号发送验证码
                        String url = ApiUrls.sendVerifyCodeUrl + phone;
                        requestVerifyCode(url);
                    }
                }
                break;

            case R.id.title_right_tv://跳过
                // Skipping opens MainActivity, closes the login screen through the application,
                // then finishes this screen.
                Intent intent = new Intent(context, MainActivity.class);
                startActivity(intent);
                MChatApplication.finishLoginActivity();
                finish();
                break;

            case R.id.login_bind_submit_tv://提交手机绑定
                // This local variable shadows the phone field and is used only for the empty
                // check.
                String phone = usernameEdit.getText().toString().trim();
                if (StringUtils.isEmpty(phone)) {
                    Toast.makeText(context, "账号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                String verifyCode = verifyCodeEdit.getText().toString().trim();
                if (StringUtils.isEmpty(verifyCode)) {
                    Toast.makeText(context, "请先获取验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                submitBind();
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        // The session is cleared before the screen closes, so backing out of binding leaves no
        // logged-in user.
        UserSession.clearSession();
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_bind_phone_activity_layout);
        context = this;
        initViews();
        initData();
    }




}
