/*
 * Collects a refund reason from the user, returns it to the calling screen as the "refundText"
 * extra, and closes.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

public class OrderManagementRefundActivity extends CommonBaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private EditText refundInput;
    private Button submitButton;


    public void initViews() {
        backButton = (ImageView) findViewById(R.id.imageView_back);
        refundInput = (EditText) findViewById(R.id.order_management_refund_ed);
        submitButton = (Button) findViewById(R.id.order_management_refund_submit);
        ((TextView) findViewById(R.id.back_name)).setText(getResources().getString(R.string.outMonery));

        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_back:
                // Closing without setResult gives the caller RESULT_CANCELED, which neither order
                // screen handles.
                finish();
                break;
            case R.id.order_management_refund_submit:
                Intent data = new Intent();
                data.putExtra("refundText", refundInput.getText().toString());
                // Result code 3333 is the code that the shipped-orders fragment and the all-orders
                // activity check before they read "refundText"; an empty input is still returned.
                setResult(3333, data);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, since findViewById returns null until then.
        setContentView(R.layout.order_management_refund);
        initViews();
    }

}
