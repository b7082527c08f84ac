/*
 * Hosts a supply-posting screen on the same activity_release_caigou layout as the purchase screen.
 * initFragment reads the "strType" extra, matches it against the same four codes to pick one
 * SearchBaseFragment subclass, and puts it in fragment_container through
 * AppHelper.replaceFragment. The back icon finishes the activity.
 */
package com.tornerio.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tornerio.ui.fragment.BulkHGSupplyCommodityFragment;
import com.tornerio.ui.fragment.BulkMTSupplyCommodityFragment;
import com.tornerio.ui.fragment.BulkSLSupplyCommodityFragment;
import com.tornerio.ui.fragment.BulkZGSupplyCommodityFragment;
import com.tornerio.ui.fragment.SearchBaseFragment;
import com.tornerio.utils.AppHelper;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

public class ReleaseGongHuoActivity extends CommonBaseActivity implements View.OnClickListener {

    private TextView titleTxt;
    private String type;
    /**
     * Holds whichever of the four supply fragments the type code selected.
     */
    private SearchBaseFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_caigou);
        initFragment();
        initListeners();
    }

    private void initFragment() {
        type = getIntent().getStringExtra("strType");
        titleTxt = (TextView) findViewById(R.id.title_mid_tv);
        titleTxt.setText("发布供货");

        // The "strType" extra must be present, since equals is called on it; each code maps to the
        // supply fragment for the same category as on the purchase screen.
        if (type.equals("666")) {
            fragment = new BulkMTSupplyCommodityFragment();
        } else if (type.equals("888")) {
            fragment = new BulkSLSupplyCommodityFragment();
        } else if (type.equals("777")) {
            fragment = new BulkZGSupplyCommodityFragment();
        } else if (type.equals("999")) {
            fragment = new BulkHGSupplyCommodityFragment();
        }

        // The fragment chosen above fills fragment_container.
        AppHelper.replaceFragment(R.id.fragment_container, this, fragment);
    }

    private void initListeners() {
        findViewById(R.id.title_left_iv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
        }
    }
}
