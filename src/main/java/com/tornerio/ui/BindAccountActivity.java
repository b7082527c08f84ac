/*
 * Entry screen for binding a mobile number, with a layout that depends on the "types" extra. With
 * types "1" it shows the number passed in "mobilePhone" and a button to change it. Otherwise it
 * shows a bind button, plus a skip button when types is non-empty. The bind and change screens get
 * the incoming "isActivity" flag as an extra, while skip stores it on the application instance
 * before opening MainActivity.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.StringUtils;

public class BindAccountActivity extends CommonBaseActivity implements View.OnClickListener {

    private TextView bindButton;//绑定按钮
    private TextView updatePhoneButton;//修改手机按钮
    private TextView centerPhone;//当前绑定的手机号码
    private String mobilePhone;//当前绑定的手机号码
    private ImageView backImage;//返回
    private TextView backName;//标题
    private TextView rightText;
    private String types="";
    private boolean isActivity;

    /**
     * 初始化UI
     */
    private void initView() {
        types = getIntent().getStringExtra("types");
        mobilePhone = getIntent().getStringExtra("mobilePhone");
        isActivity=getIntent().getBooleanExtra("isActivity",false);
        rightText = (TextView) findViewById(R.id.title_right_tv);
        // Hidden by default, and only the branch for a non-empty types other than "1" makes it
        // visible as the skip button and registers its click.
        rightText.setVisibility(View.GONE);
        // Types "1" shows only bing_boom_layout. Any other non-empty value shows bing_top_layout
        // with skip, and an empty value shows bing_top_layout without skip.
        if(StringUtils.isNotEmpty(types)){
            if(types.equals("1")){
                findViewById(R.id.bing_top_layout).setVisibility(View.GONE);
                findViewById(R.id.bing_boom_layout).setVisibility(View.VISIBLE);
            }else{
                findViewById(R.id.bing_top_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.bing_boom_layout).setVisibility(View.GONE);
                rightText.setOnClickListener(this);
                rightText.setText("跳过");
                rightText.setVisibility(View.VISIBLE);
            }
        }else{
            findViewById(R.id.bing_top_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.bing_boom_layout).setVisibility(View.GONE);
        }
        backImage = (ImageView) findViewById(R.id.imageView_back);
        backImage.setOnClickListener(this);
        backName = (TextView) findViewById(R.id.back_name);
        backName.setText("绑定手机号码");
        bindButton = (TextView) findViewById(R.id.bindaccount_btn);
        bindButton.setOnClickListener(this);
        centerPhone=(TextView)findViewById(R.id.bing_center_phone);
        // Shows the number from the "mobilePhone" extra as given, with no formatting.
        centerPhone.setText(mobilePhone);
        updatePhoneButton = (TextView) findViewById(R.id.update_bing_phone_btn);
        updatePhoneButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_back://返回
                finish();
                break;
            // Unlike back, the navigation cases start a new screen without finishing this one, so
            // it stays on the back stack.
            case R.id.bindaccount_btn://绑定手机
                Intent intent=new Intent(BindAccountActivity.this,BindIphoneActivity.class);
                intent.putExtra("isActivity",isActivity);
                startActivity(intent);
                break;
            case R.id.update_bing_phone_btn://更新绑定手机
                Intent intents=new Intent(BindAccountActivity.this,ChangeBindPhoneNumPwdActivity.class);
                intents.putExtra("isActivity",isActivity);
                startActivity(intents);
                break;
            case R.id.title_right_tv://跳过
                Intent intent2=new Intent(BindAccountActivity.this,MainActivity.class);
                // Skip passes the flag through the application singleton instead of as an intent
                // extra, as the other two buttons do.
                MChatApplication.getInstance().isActivity=isActivity;
                startActivity(intent2);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bing_account_layout);
        initView();
    }
}
