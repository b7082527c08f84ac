/*
 * Resets a password with an SMS code. "Get code" checks that the phone is 11 digits starting with
 * 1, starts a 60-second countdown and requests a code. Confirm validates phone, password (8-20
 * characters, not Chinese) and code, then posts mobilePhone, SmsCode and Pwd to the reset
 * endpoint. initViews must run before initData, because initData fills usernameEdit and creates
 * the countDownTimer that onClick relies on.
 */
package com.tornerio.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.dialog.CommonToastDialog;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.Logger;
import com.tornerio.view.EditTextView;
import com.tornerio.view.MyTextView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * A single onClick handles every button on this screen by switching on the view id.
 */
public class ForgetPwdActivity extends CommonBaseActivity implements View.OnClickListener {
    EditTextView usernameEdit;
    EditTextView verifyCodeEdit;
    EditTextView passwordEdit;
    ImageView usernameClearButton;
    ImageView passwordClearButton;
    private TextView topTitle;
    TextView confirmButton;
    MyTextView getCodeButton;
    Context context;

    SharedPreferences.Editor prefsEditor;

    boolean usernameValid = true;
    /**
     * Flipped by each tap on the toggle button; it starts false.
     */
    private boolean passwordVisible = false;

    private String phoneNumber;

    private ImageButton passwordToggleButton;

    boolean fromActivity;

    /*
     * 初始化所有控件
     */
    private void initViews() {
        fromActivity = getIntent().getBooleanExtra("isActivity", false);
        phoneNumber = getIntent().getStringExtra("phoneStr");
        ImageView backButton = (ImageView) findViewById(R.id.imageView_back);
        backButton.setOnClickListener(this);
        TextView backName = (TextView) findViewById(R.id.back_name);
        backName.setText(R.string.foget_pwd_title);
        getCodeButton = (MyTextView) findViewById(R.id.forget_pwd_get_verify_code_tv);
        getCodeButton.setOnClickListener(this);

        topTitle = (TextView) findViewById(R.id.forget_pwd_top_title);
        usernameEdit = (EditTextView) findViewById(R.id.forget_pwd_username_et);
        verifyCodeEdit = (EditTextView) findViewById(R.id.forget_pwd_verify_code_et);
        passwordEdit = (EditTextView) findViewById(R.id.forget_pwd_password_et);
        usernameClearButton = (ImageView) findViewById(R.id.forget_pwd_username_clear_iv);
        usernameClearButton.setOnClickListener(this);
        passwordClearButton = (ImageView) findViewById(R.id.forget_pwd_password_clear_iv);
        passwordClearButton.setOnClickListener(this);
        confirmButton = (TextView) findViewById(R.id.forget_pwd_confirm_tv);
        confirmButton.setOnClickListener(this);
        // Must come after setOnClickListener, because setting a click listener makes the view
        // clickable again.
        confirmButton.setClickable(false);
        passwordToggleButton = (ImageButton) findViewById(R.id.forget_pwd_password_btn);
        passwordToggleButton.setOnClickListener(this);

        // Each watcher and touch listener below is built with this activity, so it can reach the
        // fields above.
        usernameEdit.addTextChangedListener(new ForgetPwdInputWatcher(this));
        verifyCodeEdit.addTextChangedListener(new ForgetPwdButtonWatcher(this));
        passwordEdit.addTextChangedListener(new ForgetPwdCodeWatcher(this));

        usernameEdit.setOnTouchListener(new ForgetPwdPhoneTouchListener(this));
        passwordEdit.setOnTouchListener(new ForgetPwdPasswordTouchListener(this));
        verifyCodeEdit.setOnTouchListener(new ForgetPwdTouchDismissListener(this));
    }

    /*
     * 初始化用户的信息
     */
    private void initData() {
        SharedPreferences prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // 得到用户的手机号
        String mobilePhone = getIntent().getStringExtra("mobilePhone");
        // The username field is filled in only when the passed number also passes AppHelper's
        // mobile-number check.
        if (mobilePhone != null && mobilePhone.length() > 0 && AppHelper.isMobilePhoneNumber(mobilePhone)) {
            usernameEdit.setText(mobilePhone);
        }

        // Runs for 60,000 ms with a tick every 1,000 ms, which gives 60 ticks.
        countDownTimer = new ForgetPwdCountDownTimer(this, 60 * 1000, 1 * 1000);
    }

    private void requestVerifyCode(String url) {
        HttpExecutor.getInstance().requestString(url, new ForgetPwdCodeCallback(this));
    }

    /*
     * 显示提示对话框。
     */
    public void showMessageDialog(String message) {
        CommonToastDialog dialog = new CommonToastDialog(context, message);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Every click hides both clear buttons before the switch runs, whichever view was tapped.
        usernameClearButton.setVisibility(View.GONE);
        passwordClearButton.setVisibility(View.GONE);
        switch (v.getId()) {
            case R.id.imageView_back:
                finish();
                break;
            case R.id.forget_pwd_get_verify_code_tv:
                String tempName = usernameEdit.getText().toString().trim();
                if (StringUtils.isEmpty(tempName)) {
                    Toast.makeText(context, R.string.text8, Toast.LENGTH_SHORT).show();
                    return;
                }

                // Requires exactly 11 digits with a leading 1: "10000000000" matches, and a
                // 10-digit string does not.
                if (!tempName.matches("1\\d{10}")) {
                    Toast.makeText(context, R.string.text9, Toast.LENGTH_SHORT).show();
                    return;
                }
                String verifyTxt = getCodeButton.getText().toString().trim();
                // A code is requested only while the button shows one of these two idle labels.
                // Any other label ignores the tap, so the timer is never restarted mid-count.
                if ("重新验证".equals(verifyTxt) || "获取验证码".equals(verifyTxt)) {
                    countDownTimer.start();
                    Logger.info("Morgan", "..进入.start." + tempName);
                    // The trimmed phone number is appended to the URL as it is.
                    String sendYZMUrl = ApiUrls.SEND_VERIFY_CODE_URL + tempName;
                    requestVerifyCode(sendYZMUrl);
                }
                break;
            case R.id.forget_pwd_username_clear_iv:
                usernameEdit.setText("");
                break;
            case R.id.forget_pwd_password_btn:
                // When passwordVisible is true, the text is shown plainly with the "unvisible"
                // icon and the flag becomes false; otherwise the text is masked and the flag
                // becomes true. In both branches the cursor is moved to the end of the text after
                // the switch.
                if (passwordVisible) {
                    passwordToggleButton.setImageResource(R.drawable.register_password_unvisible);
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    int position = passwordEdit.getText().toString().length();
                    passwordEdit.setSelection(position);
                    passwordVisible = false;
                } else {
                    passwordToggleButton.setImageResource(R.drawable.register_password_visible);
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    int position = passwordEdit.getText().toString().length();
                    passwordEdit.setSelection(position);
                    passwordVisible = true;
                }

                break;
            case R.id.forget_pwd_password_clear_iv:
                passwordEdit.setText("");
                break;
            case R.id.forget_pwd_confirm_tv:
                String password = passwordEdit.getText().toString().trim();
                String verifyCode = verifyCodeEdit.getText().toString().trim();
                String phoneNum = usernameEdit.getText().toString().trim();
                // The checks run in this order: phone empty, phone format, password empty, length,
                // Chinese characters, code empty. The first failure shows a toast and returns
                // without sending anything.
                if (StringUtils.isEmpty(phoneNum)) {
                    Toast.makeText(context, R.string.register_phone_num_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!phoneNum.matches("1\\d{10}")) {
                    Toast.makeText(context, R.string.text9, Toast.LENGTH_SHORT).show();
                    return;
                }

                if (StringUtils.isEmpty(password)) {
                    Toast.makeText(context, R.string.text7, Toast.LENGTH_SHORT).show();
                    return;
                }

                // The length is counted after trimming: 8 to 20 inclusive passes, so 7 characters
                // are rejected and 20 are accepted.
                if (password.length() < 8 || password.length() > 20) {
                    Toast.makeText(context, R.string.text17, Toast.LENGTH_SHORT).show();
                    return;
                }

                if (StringUtils.isChinese(password)) {
                    Toast.makeText(context, R.string.password_is_chinese_toast, Toast.LENGTH_SHORT).show();
                    return;
                }

                if (StringUtils.isEmpty(verifyCode)) {
                    Toast.makeText(context, R.string.text18, Toast.LENGTH_SHORT).show();
                    return;
                }
                Map<String, String> params = new HashMap<String, String>();
                params.put("mobilePhone", usernameEdit.getText().toString().trim());
                params.put("SmsCode", verifyCode);
                params.put("Pwd", password);
                // The activity is passed as the request's context, and ForgetPwdResetCallback
                // handles the response.
                HttpExecutor.getInstance().requestWithParams(ApiUrls.RESET_PASSWORD_URL, params, ForgetPwdActivity.this, new ForgetPwdResetCallback(this));
                break;
            default:
                break;
        }
    }

    /**
     * Assigned in initData and null until then.
     */
    ForgetPwdCountDownTimer countDownTimer;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_pwd_activity_layout);
        context = this;
        initViews();
        initData();
    }
}
