/*
 * Shows a menu of the user's own releases. onCreate sets the 我的发布 title and routes the back arrow
 * and the three rows to this activity's onClick, which dispatches on the clicked view's id. The
 * back arrow finishes the screen, and each row starts its own list screen for supply orders,
 * purchases or delegations.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

/**
 * 我的发布：what the user's company has released at the exhibitions - its supply orders, its
 * purchases and its delegations, each a list of its own.
 */
public class CompanyReleaseActivity extends CommonBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_release);
        ((TextView) findViewById(R.id.title_mid_tv)).setText("我的发布");
        findViewById(R.id.title_left_iv).setOnClickListener(this);
        findViewById(R.id.release_supply_layout).setOnClickListener(this);
        findViewById(R.id.release_purchase_layout).setOnClickListener(this);
        findViewById(R.id.release_delegate_layout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
            case R.id.release_supply_layout:
                // startActivity without finish keeps this menu on the back stack, so pressing back
                // from any of the three lists returns here.
                startActivity(new Intent(this, ExihibitionSupplyOrderActivity.class));
                break;
            case R.id.release_purchase_layout:
                startActivity(new Intent(this, ExihibitionPurChaseOrderActivity.class));
                break;
            case R.id.release_delegate_layout:
                startActivity(new Intent(this, ExihibitionDelegateOrderActivity.class));
                break;
            default:
                break;
        }
    }
}
