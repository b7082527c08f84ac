/*
 * Edits three product keywords. The fields are prefilled from the extras "product_keyword1" to
 * "product_keyword3", and the confirm button returns all three field texts under the same keys
 * with RESULT_OK. The back arrow finishes without a result, and both paths hide the keyboard.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tornerio.utils.AppHelper;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

public class ProductKeywordActivity extends CommonBaseActivity implements View.OnClickListener {
    private EditText keywordEdit1;
    private EditText keywordEdit2;
    private EditText keywordEdit3;
    /**
     * 添加关键字确定按钮
     */
    private TextView confirmView;
    /**
     * 添加关键字页面标题
     */
    private TextView titleView;

    /**
     * Incoming values, used only to prefill the fields.
     */
    private String keyword1, keyword2, keyword3;

    private void initViews() {
        titleView = (TextView) findViewById(R.id.title_mid_tv);
        confirmView = (TextView) findViewById(R.id.title_right_tv);
        titleView.setText("产品关键字");
        confirmView.setText("确定");
        confirmView.setOnClickListener(this);
        findViewById(R.id.title_left_iv).setOnClickListener(this);
        keyword1 = getIntent().getStringExtra("product_keyword1");
        keyword2 = getIntent().getStringExtra("product_keyword2");
        keyword3 = getIntent().getStringExtra("product_keyword3");
        keywordEdit1 = (EditText) findViewById(R.id.product_keyword1);
        keywordEdit2 = (EditText) findViewById(R.id.product_keyword2);
        keywordEdit3 = (EditText) findViewById(R.id.product_keyword3);
        // A missing or empty extra leaves the field as the layout defines it.
        if (!TextUtils.isEmpty(keyword1)) {
            keywordEdit1.setText(keyword1);
        }
        if (!TextUtils.isEmpty(keyword2)) {
            keywordEdit2.setText(keyword2);
        }
        if (!TextUtils.isEmpty(keyword3)) {
            keywordEdit3.setText(keyword3);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_iv:
                // Both buttons pass keywordEdit1 to hideKeyboard, whichever field has focus.
                AppHelper.hideKeyboard(this, keywordEdit1);
                finish();
                break;
            // All three texts are returned even when empty, so the caller gets "" for a cleared
            // field.
            case R.id.title_right_tv:
                Intent data = new Intent();
                data.putExtra("product_keyword1", keywordEdit1.getText().toString());
                data.putExtra("product_keyword2", keywordEdit2.getText().toString());
                data.putExtra("product_keyword3", keywordEdit3.getText().toString());
                setResult(RESULT_OK, data);
                AppHelper.hideKeyboard(this, keywordEdit1);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_key);
        initViews();
    }
}
