/*
 * Sets a payment password on a screen that reuses the modify-password layout with the old-password
 * field hidden. onCreate wires the title bar's left icon and right text to onClick. The left icon
 * closes the screen. The right text checks the two entries and sends an MD5 of the upper-cased
 * password with the session's user id and UserKey to ApiUrls.SET_PAY_PASSWORD. The reply goes to a
 * SetPasswordCallback built with this activity.
 */
package com.tornerio.ui;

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

// 更改支付密码界面
public class AddPasswordActivity extends CommonBaseActivity implements View.OnClickListener {

    private EditText passwordNewEdit, passwordConfirmEdit;


    @Override
    public void onClick(View v) {
        Map<String, String> params;
        switch (v.getId()) {
            case R.id.title_left_iv:
                finish();
                break;

            // Three checks run in order: both fields are filled, the first entry is 8 to 20
            // characters inclusive, and the two entries are equal. The first check that fails
            // shows a toast and returns before any request is built, so nothing is sent.
            case R.id.title_right_tv:
                String newPass = passwordNewEdit.getText().toString();
                String newPass2 = passwordConfirmEdit.getText().toString();

                if (StringUtils.isEmpty(newPass) || StringUtils.isEmpty(newPass2)) {
                    Toast.makeText(this, "提现密码不能设置为空!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the first entry's length is measured. A 7-character "abc1234" is rejected,
                // while an 8-character "abc12345" passes.
                if (newPass.length() < 8 || newPass.length() > 20) {
                    Toast.makeText(this, getString(R.string.text17), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!(newPass.equals(newPass2))) {
                    Toast.makeText(this, "两次密码设置不一致!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // API 设置支付密码
                params = new HashMap<String, String>();
                params.put("userCustomerID", UserSession.getInstance().userCustomerId);
                // Upper-casing comes before hashing, so "Abcd1234" and "ABCD1234" send the same
                // value. The equality check above is still case-sensitive, so both fields must
                // match exactly.
                params.put("NewPassword", Md5Util.md5Upper(newPass2.toUpperCase()));
                params.put("UserKey", MChatApplication.getInstance().UserKey);
                HttpExecutor.getInstance().requestWithParams(ApiUrls.SET_PAY_PASSWORD, params, getApplicationContext(), new SetPasswordCallback(this));
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);


        passwordNewEdit = ((EditText) findViewById(R.id.password_et));
        passwordConfirmEdit = ((EditText) findViewById(R.id.password_confirm_et));

        TextView modify = (TextView) findViewById(R.id.title_right_tv);


        modify.setText(getResources().getString(R.string.ok));
        modify.setOnClickListener(this);


        // Hiding the old-password field leaves only the new and confirm fields visible, and the
        // request carries no old password.
        findViewById(R.id.password_old_et).setVisibility(View.GONE);


        findViewById(R.id.title_left_iv).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_mid_tv)).setText(getResources().getString(R.string.select_password));

    }
}
