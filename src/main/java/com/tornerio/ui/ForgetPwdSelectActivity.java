/*
 * Lets the user choose how to recover a password: by phone number or by platform account. It reads
 * two optional extras from the launching intent, keeps them in fields, and forwards them to
 * whichever recovery screen the user taps. The back icon simply finishes the activity.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

public class ForgetPwdSelectActivity extends CommonBaseActivity implements View.OnClickListener {
    private TextView titleView;
    private ImageView backImage;
    private TextView enterPhoneView, soleAccountView;
    private boolean isActivity;
    private String mobilePhone;

    private void initViews() {
        // Both extras are optional. A missing isActivity becomes false, a missing mobilePhone
        // stays null, and either value is passed on unchanged.
        isActivity = getIntent().getBooleanExtra("isActivity", false);
        mobilePhone = getIntent().getStringExtra("mobilePhone");

        titleView = (TextView) findViewById(R.id.back_name);
        titleView.setText("选择哪种方式找回密码");
        backImage = (ImageView) findViewById(R.id.imageView_back);
        backImage.setOnClickListener(this);

        enterPhoneView = (TextView) findViewById(R.id.forget_enter_phone);
        enterPhoneView.setOnClickListener(this);

        soleAccountView = (TextView) findViewById(R.id.forget_enter_soleacount);
        soleAccountView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageView_back:
                finish();
                break;
            case R.id.forget_enter_phone:
                Intent intent1 = new Intent(this, ForgetPwdActivity.class);
                intent1.putExtra("isActivity", isActivity);
                intent1.putExtra("mobilePhone", mobilePhone);
                startActivity(intent1);
                break;
            // The account route forwards only isActivity, because that screen starts from an
            // account the user types rather than from a known phone number.
            case R.id.forget_enter_soleacount:
                Intent intent2 = new Intent(this, ForgetPwdSoleAcountActivity.class);
                intent2.putExtra("isActivity", isActivity);
                startActivity(intent2);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgetpwd_layout);
        initViews();
    }
}
