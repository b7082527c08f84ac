/*
 * Shows the wallet balance and leads to the recharge and withdrawal-password screens. The balance
 * is requested on every resume, and AccountBalanceCallback handles the answer. The request URL is
 * built from the session's user and account ids and the application's UserKey.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;

/**
 * 我的账户：shows the wallet balance (AccountBalanceCallback) and leads to recharging and to
 * setting the withdrawal password.
 */
public class Account_Management_New_One_Activity extends CommonBaseActivity implements View.OnClickListener {

    /**
     * The account's IsPwd flag: "1" once a withdrawal password is set.
     */
    static String cachedValue;

    String price;
    TextView priceText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No balance request here: onResume always follows onCreate and sends it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_management);
        findViewById(R.id.title_left_iv).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_mid_tv)).setText("我的账户");
        priceText = (TextView) findViewById(R.id.account_balance_tv);
        findViewById(R.id.account_recharge_layout).setOnClickListener(this);
        findViewById(R.id.account_password_layout).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so a recharge or a new password shows at once.
        requestBalance();
    }

    private void requestBalance() {
        // All three values are read at call time, so a changed session or key is used on the next
        // resume.
        String url = ApiUrls.ACCOUNT_INFO_URL + "userCustomerID=" + UserSession.getInstance().userCustomerId
                + "&AccountID=" + UserSession.getInstance().accountId + "&UserKey="
                + MChatApplication.getInstance().UserKey;
        HttpExecutor.getInstance().requestString(url, new AccountBalanceCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
            case R.id.account_recharge_layout:
                // The "from" extra tells RechargeActivity which screen opened it.
                startActivity(new Intent(this, RechargeActivity.class).putExtra("from", "recharge"));
                break;
            case R.id.account_password_layout:
                startActivity(new Intent(this, AddPasswordActivity.class));
                break;
            default:
                break;
        }
    }
}
