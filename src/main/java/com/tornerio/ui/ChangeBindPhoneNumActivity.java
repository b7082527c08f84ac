/*
 * Lets the user enter a phone number, request an SMS verification code for it, and then confirm
 * rebinding the account's phone or account number. onCreate looks up the views and reads the
 * intent, attaches the click handlers, then loads session data and builds the countdown. onClick
 * handles both the code request and the confirm step. The confirm step checks the number format,
 * compares the typed code with expectedCode and the number with the session number, then either
 * hands both back to the caller or opens a confirm dialog whose left button calls
 * submitBindRequest. The "strid" extra set to "1" switches to account-binding mode, which changes
 * the title, the hint and the code endpoint.
 */
package com.tornerio.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.dialog.ButtonClickListener;
import com.tornerio.dialog.CommonToastDialog;
import com.tornerio.dialog.EditDialog;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppConfig;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.tornerio.view.EditTextView;
import com.tornerio.view.MyTextView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Serves as the click listener for the verify, confirm and back views, and as the
 * ButtonClickListener of the confirm dialog.
 */
public class ChangeBindPhoneNumActivity extends CommonBaseActivity implements View.OnClickListener, ButtonClickListener {


    Context context;
    MyTextView verifyCodeButton;
    ProgressBar progressBar;
    EditTextView verifyCodeInput;

    /**
     * Number read from UserSession; the confirm step requires the typed number to equal it
     * exactly.
     */
    String savedPhone;
    /**
     * Trimmed text of the number field, read again on every verify-code click and every confirm
     * click.
     */
    String mobilePhone;
    private String lastCode;                 //用户输入的验证码
    /**
     * Compared with lastCode on confirm; while it is empty, the confirm step stops and asks the
     * user to fetch a code first.
     */
    String expectedCode;       // 获取到的验证码

    /**
     * Set true once the bind request is sent; while it is true, confirm clicks do nothing.
     */
    boolean submitting = false;
    /**
     * Holds the confirm dialog; submitBindRequest and onRightClick dismiss it only if it is
     * showing.
     */
    private EditDialog loadingDialog;


    /*
    获取验证码的倒计时，60s
     */
    private SmsCountDownTimer2 countDownTimer;


    private EditTextView newPhoneInput;                 // 输入手机号
    private TextView oldPhoneText;                   // 显示的手机号
    private LinearLayout confirmLayout;             // 确认键
    private TextView enterButton;
    /**
     * Value of the "strid" extra; "1" selects account-binding mode, and anything else, including
     * null, selects phone-rebinding mode.
     */
    String strId;


    private String extraText1, extraText2, extraText3, purchaseNum, purchaseAddress, purchaseTime, purchaseDesc;


    private void initViews() {

        MyTextView title = (MyTextView) findViewById(R.id.back_name);
        findViewById(R.id.imageView_back).setOnClickListener(this);
        enterButton = (TextView) findViewById(R.id.enter_btn);


        Intent intent = getIntent();
        strId = intent.getStringExtra("strid");
        extraText1 = intent.getStringExtra("text1");
        extraText2 = intent.getStringExtra("text2");
        extraText3 = intent.getStringExtra("text3");

        purchaseNum = intent.getStringExtra("purchase_num");
        purchaseAddress = intent.getStringExtra("purchase_address");
        purchaseTime = intent.getStringExtra("purchase_time");
        purchaseDesc = intent.getStringExtra("purchase_desc");


        /**若有存储的用户的号码，就显示，没有就显示默认的提示**/
        newPhoneInput = (EditTextView) findViewById(R.id.change_phone_num_new_num);
        oldPhoneText = (TextView) findViewById(R.id.change_phone_num_old_num);
        savedPhone = UserSession.getInstance().mobilePhone;

        /*发送验证码*/
        verifyCodeButton = (MyTextView) findViewById(R.id.change_phone_num_get_verify_code_tv);
        verifyCodeInput = (EditTextView) findViewById(R.id.change_phone_num_verify_code_et);


        // Account mode hides the old-number line and prefills any saved number with the cursor at
        // its end. Phone mode prefills without moving the cursor and keeps the old-number line
        // visible.
        if (strId != null && strId.equals("1")) {//绑定账号
            oldPhoneText.setVisibility(View.GONE);
            title.setText("验证码");
            if (TextUtils.isEmpty(savedPhone)) {
                newPhoneInput.setHint(getResources().getString(R.string.account));
            } else {
                newPhoneInput.setText(savedPhone);
                newPhoneInput.setSelection(savedPhone.length());
            }
        } else {//绑定手机号
            if (TextUtils.isEmpty(savedPhone)) {
                newPhoneInput.setHint(getResources().getString(R.string.new_phone_num));
            } else {
                newPhoneInput.setText(savedPhone);
            }

            title.setText("更换绑定手机号");
            oldPhoneText.setVisibility(View.VISIBLE);
        }


        confirmLayout = (LinearLayout) findViewById(R.id.change_phone_num_confirm_layout);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

    }

    /**
     * Request verify code.
     * 获取验证码
     *
     * @param requestType the request type
     */
    private void requestVerifyCode(String requestType) {
        // The response goes to a VerifyCodeCallback built around this activity.
        HttpExecutor.getInstance().requestString(requestType, new VerifyCodeCallback(this));
    }

    private void setListeners() {
        verifyCodeButton.setOnClickListener(this);
        confirmLayout.setOnClickListener(this);
    }

    private void initData() {
        context = this;

        // Built here rather than in initViews, so resetVerifyButton does nothing if it is called
        // before initData has run.
        countDownTimer = new SmsCountDownTimer2(this, 60000L, 1000L);


        // Read again from the session; only a non-null value is formatted into the old-number
        // string resource.
        savedPhone = UserSession.getInstance().mobilePhone;
        if (savedPhone != null) {
            oldPhoneText.setText(getString(R.string.change_phone_num_old_number, savedPhone));
        }

        Intent intent = getIntent();
        // When true, a confirm that passes all checks returns the number and code to the caller
        // instead of opening the dialog.
        fromNewPurchase = intent.getBooleanExtra("isFromNewPurchase", false);


    }

    /**
     * Submit phone change.
     * 更换绑定的手机号
     *
     * @param requestType   the request type
     * @param commonRequest the common request
     */
    private void submitPhoneChange(String requestType, Map<String, String> commonRequest) {
        HttpExecutor.getInstance().requestWithParams(requestType, commonRequest, this.getApplicationContext(), new BindPhoneCallback(this));
    }


    private boolean fromNewPurchase;

    /**
     * Submit bind request.
     * 提交绑定手机号或账号
     */
    private void submitBindRequest() {
        // Uses the same endpoint as the password screen; type "2" selects a phone change, and pwd
        // is sent empty along with the typed code and number.
        Map<String, String> commonRequest = new HashMap<String, String>();
        commonRequest.put("UserCustomerName", UserSession.getInstance().userCustomerName);
        commonRequest.put("pwd", "");
        commonRequest.put("UserCustomerId", UserSession.getInstance().userCustomerId);
        commonRequest.put("LastCode", lastCode);
        commonRequest.put("MobilePhone", mobilePhone);
        commonRequest.put("type", "2"); // 1:修改密码，2:更换手机号
        commonRequest.put("UserKey", MChatApplication.getInstance().UserKey);
        // Sets submitting, shows the progress bar and dismisses the confirm dialog before sending;
        // from then on, submitting blocks further confirm clicks.
        submitting = true; // 不允许点击submit按钮
        progressBar.setVisibility(View.VISIBLE);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        submitPhoneChange(ApiUrls.CHANGE_BIND_INFO, commonRequest);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.change_phone_num_get_verify_code_tv:


                /** start to count down and get the verify code.**/
                mobilePhone = newPhoneInput.getText().toString().trim();
                if (StringUtils.isEmpty(mobilePhone)) {
                    Toast.makeText(context, R.string.text8, Toast.LENGTH_SHORT).show();
                } else if (!mobilePhone.matches("1\\d{10}")) {
                    Toast.makeText(context, R.string.text9, Toast.LENGTH_SHORT).show();
                } else {

                    // Account mode always clears the code field, starts the countdown and requests
                    // a code.
                    if (strId != null && strId.equals("1")) {
                        verifyCodeInput.setText("");//每次点击都要清空
                        countDownTimer.start();
                        // 配置验证码
                        requestVerifyCode(ApiUrls.BIND_ACCOUNT_VERIFY_CODE + mobilePhone);

                    } else {

                        // Phone mode first stores the number as UserCustomerName in the AppConfig
                        // settings when that key is absent.
                        if (null != AppConfig.getInstance().settings && null == AppConfig.getInstance().settings.get("UserCustomerName")) {
                            AppConfig.getInstance().settings.put("UserCustomerName", mobilePhone);
                        }

                        // A code is requested only when the settings hold no non-empty LastCode
                        // and the button shows one of its two idle titles; otherwise the click
                        // does nothing.
                        if (null == AppConfig.getInstance().settings.get("LastCode") || AppConfig.getInstance().settings.get("LastCode").length() == 0) {
                            Logger.info("kora", "=code=>>发送请求");

                            String btnTitle = verifyCodeButton.getText().toString().trim();
                            if ("重新验证".equals(btnTitle) || "获取验证码".equals(btnTitle)) {
                                verifyCodeInput.setText("");//每次点击都要清空
                                countDownTimer.start();
                                // 配置验证码
                                requestVerifyCode(ApiUrls.CHANGE_PHONE_VERIFY_CODE + mobilePhone);
                            }
                        }
                    }

                }
                break;

            case R.id.change_phone_num_confirm_layout:    // 点击确认键
                lastCode = verifyCodeInput.getText().toString().trim();
                mobilePhone = newPhoneInput.getText().toString().trim();
                Intent intent = new Intent();
                hideKeyboard();

                // The checks run in this order, and the first failure shows its toast and returns:
                // empty number, bad format, empty code, no fetched code, number different from the
                // session number, wrong code.
                if (!submitting) {
                    if (TextUtils.isEmpty(mobilePhone)) {
                        if (strId != null && strId.equals("1")) {
                            Toast.makeText(context, R.string.input_phone_toast, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "请输入新手机号码", Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                    if (!mobilePhone.matches("1\\d{10}")) {
                        Toast.makeText(context, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(lastCode)) {
                        Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (StringUtils.isEmpty(expectedCode)) {
                        Toast.makeText(context, "请先获取验证码", Toast.LENGTH_SHORT).show();
                        return;
                    }


                    // Example: with session number 13800000000, a typed 13900000000 stops here
                    // even if the code is correct.
                    if (!mobilePhone.equals(savedPhone)) {
                        Toast.makeText(context, "验证码与手机号码不匹配", Toast.LENGTH_SHORT).show();
                        return;
                    }


                    if (!expectedCode.equals(lastCode))              // 验证码错误
                    {
                        Toast.makeText(context, "验证码有误", Toast.LENGTH_SHORT).show();
                        return;
                    }


                    // Sends result code 1111 with the extras MobilePhone and LastCode back to the
                    // caller and closes, without sending any request.
                    if (fromNewPurchase) {
                        intent = new Intent();
                        intent.putExtra("MobilePhone", mobilePhone);
                        intent.putExtra("LastCode", lastCode);
                        setResult(1111, intent);
                        finish();
                        return;
                    }
                    // The dialog's listener is this activity, so its buttons lead to onLeftClick
                    // and onRightClick.
                    loadingDialog = new EditDialog(context);
                    loadingDialog.setMessage("确定将绑定手机号更换为" + mobilePhone + "?");
                    loadingDialog.setButtonTexts("确定", "取消");
                    loadingDialog.setListener(this);
                    loadingDialog.show();

                }

                break;

            case R.id.imageView_back:

                finish();
                break;
        }
    }

    /**
     * Hide keyboard.
     */
    public void hideKeyboard() {
        // Hides the soft keyboard through AppHelper, using the new-number field.
        AppHelper.hideKeyboard(context, (View) newPhoneInput);
    }


    /**
     * Show dialog.
     *
     * @param content the content
     */
    public void showDialog(String content) {
        // Creates a new CommonToastDialog on each call to show the given text.
        CommonToastDialog mainRepeatDialog = new CommonToastDialog(context, content);
        mainRepeatDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run first, because setListeners and initData use the views it looks up.
        setContentView(R.layout.activity_change_bind_phone_num);
        initViews();
        setListeners();
        initData();
    }

    /**
     * Cancels the countdown and restores the button's label and clickability; it does nothing
     * before initData has built the timer.
     */
    final void resetVerifyButton() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            verifyCodeButton.setText(R.string.text41);
            verifyCodeButton.setClickable(true);
        }

    }


    @Override
    public void onLeftClick() {
        // Confirming in the dialog sends the bind request.
        submitBindRequest();
    }

    @Override
    public void onRightClick() {
        // Closes the dialog without sending anything.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
