/*
 * Recovers a password starting from an account name. When the next button is tapped, the typed
 * account is checked and URL-encoded, then sent as a ForgotPwd lookup request whose response goes
 * to AccountLookupCallback. Three package-private final methods carry out the possible next steps:
 * navigateToPhone opens phone recovery, openSecurityActivity opens security-question recovery, and
 * showCustomerService swaps the next button for a contact panel. The three result lists are
 * cleared before each request, so entries from an earlier lookup do not stay behind.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.bean.ForgetBean;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.view.EditTextView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ForgetPwdSoleAcountActivity extends CommonBaseActivity implements View.OnClickListener {
    private TextView titleView;
    private ImageView backImage;
    private EditTextView accountEdit;
    RefreshLoadingDialog loadingDialog;
    // 安全问题列表
    ArrayList<ForgetBean.TypesBean.SecurityBean> securityList;
    // 绑定手机列表
    ArrayList<ForgetBean.TypesBean.PhoneBean> phoneList;
    // 客服信息列表
    ArrayList<ForgetBean.TypesBean.KefuBean> kefuList;

    private TextView bindingResultView, customerServiceView, qqView, telephoneView, emailView;
    /**
     * Holds the URL-encoded form of the typed account once requestAccount has run, and is
     * forwarded as acountStr. It starts as an empty string.
     */
    private String accountName = "";
    private LinearLayout noPhoneLayout;
    private boolean isActivity;

    private void initViews() {
        isActivity = getIntent().getBooleanExtra("isActivity", false);
        loadingDialog = new RefreshLoadingDialog(this);
        securityList = new ArrayList<ForgetBean.TypesBean.SecurityBean>();
        phoneList = new ArrayList<ForgetBean.TypesBean.PhoneBean>();
        kefuList = new ArrayList<ForgetBean.TypesBean.KefuBean>();
        titleView = (TextView) findViewById(R.id.back_name);
        titleView.setText("根据示例平台账号找回密码");
        backImage = (ImageView) findViewById(R.id.imageView_back);
        backImage.setOnClickListener(this);

        findViewById(R.id.forget_pwd_next_btn).setOnClickListener(this);
        accountEdit = (EditTextView) findViewById(R.id.forget_pwd_acount_edit);

        noPhoneLayout = (LinearLayout) findViewById(R.id.forget_no_phone_layout);
        // The contact panel stays hidden until showCustomerService reveals it.
        noPhoneLayout.setVisibility(View.GONE);

        bindingResultView = (TextView) findViewById(R.id.result_binding);
        customerServiceView = (TextView) findViewById(R.id.forget_customer_service);
        qqView = (TextView) findViewById(R.id.forget_qq);
        telephoneView = (TextView) findViewById(R.id.forget_telephone);
        emailView = (TextView) findViewById(R.id.tv_service_email);
    }

    final void navigateToPhone(ArrayList<ForgetBean.TypesBean.PhoneBean> phone) {
        Intent intent = new Intent(this, ForgetPwdActivity.class);
        intent.putExtra("isActivity", isActivity);
        // Only the first entry's number is forwarded, so the list must hold at least one element.
        intent.putExtra("mobilePhone", phone.get(0).getMobilePhone());
        startActivity(intent);
    }

    /**
     * Reads only the first customer-service entry, so the list must be non-empty. The name, email
     * and QQ rows are shown only when their value is non-empty. The telephone row is always set
     * and falls back to a placeholder text when no number is present.
     */
    final void showCustomerService(List<ForgetBean.TypesBean.KefuBean> kefu) {
        // Hiding the next button stops further lookups, since that button is the only trigger for
        // requestAccount.
        findViewById(R.id.forget_pwd_next_btn).setVisibility(View.GONE);
        noPhoneLayout.setVisibility(View.VISIBLE);
        if (StringUtils.isNotEmpty(kefu.get(0).getName())) {
            customerServiceView.setVisibility(View.VISIBLE);
            customerServiceView.setText(StringUtils.isNotEmpty(kefu.get(0)
                    .getName()) ? "专属客服: " + kefu.get(0).getName() : "专属客服: 暂无");
        }
        if (!TextUtils.isEmpty(kefu.get(0).getEmail())) {
            emailView.setVisibility(View.VISIBLE);
            emailView.setText("邮箱：" + kefu.get(0).getEmail());
        }
        if (StringUtils.isNotEmpty(kefu.get(0).getQQ())) {
            qqView.setVisibility(View.VISIBLE);
            qqView.setText(StringUtils.isNotEmpty(kefu.get(0)
                    .getQQ()) ? "Q  Q ：" + kefu.get(0).getQQ() : "Q  Q ：暂无");
        }
        telephoneView.setText(StringUtils.isNotEmpty(kefu.get(0).getTel()) ? "电  话 : " + kefu.get(0)
                .getTel() : "电  话 : 暂无");
    }

    private void requestAccount() {
        loadingDialog.show();

        try {
            // Encoding makes the name usable as a query value. For example, a space becomes + and
            // each non-ASCII character becomes %XX escapes of its UTF-8 bytes.
            accountName = URLEncoder.encode(accountEdit.getText().toString().trim(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The method and account are appended with & rather than ?, so forgotPwdUrl must already
        // carry a query string.
        String url = ApiUrls.forgotPwdUrl + "&Method=ForgotPwd" + "&AccountName=" + accountName;

        // The lists are cleared before the request, so results from an earlier lookup are not
        // mixed with the new response.
        securityList.clear();
        phoneList.clear();
        kefuList.clear();

        HttpExecutor.getInstance().requestString(url, new AccountLookupCallback(this));
    }

    /**
     * Packs the security-question list as a Serializable into a Bundle under infolist. It also
     * sends isActivity and the encoded account under acountStr.
     */
    final void openSecurityActivity(ArrayList<ForgetBean.TypesBean.SecurityBean> result) {
        Intent intent1 = new Intent(this, ForgetPwdSecurityActivity.class);
        intent1.putExtra("isActivity", isActivity);
        Bundle bundleList = new Bundle();
        bundleList.putSerializable("infolist", result);
        intent1.putExtras(bundleList);
        intent1.putExtra("acountStr", accountName);
        startActivity(intent1);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageView_back:
                finish();
                break;
            case R.id.forget_pwd_next_btn:
                // Whitespace-only input counts as empty: "   " trims to nothing, shows the toast,
                // and sends no request.
                if (TextUtils.isEmpty(accountEdit.getText().toString().trim())) {
                    Toast.makeText(getApplicationContext(), "示例平台账号不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    requestAccount();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_pwd_soleacount_layout);
        initViews();
    }
}
