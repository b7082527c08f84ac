/*
 * Hosts a purchase-posting screen. onCreate loads the layout, then initFragment reads the
 * "strType" extra, matches it against four fixed codes to pick one BulkCaigouOrSupplyFragment
 * subclass, and puts it in fragment_container through AppHelper.replaceFragment. The back icon
 * finishes the activity.
 */
package com.tornerio.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tornerio.ui.fragment.BulkCaigouOrSupplyFragment;
import com.tornerio.ui.fragment.BulkHGReleaseCaigouFragment;
import com.tornerio.ui.fragment.BulkMTReleaseCaigouFragment;
import com.tornerio.ui.fragment.BulkSLReleaseCaigouFragment;
import com.tornerio.ui.fragment.BulkZGReleaseCaigouFragment;
import com.tornerio.utils.AppHelper;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

public class ReleaseCaigouActivity extends CommonBaseActivity implements View.OnClickListener {
    private TextView titleTxt;
    private String type;
    /**
     * Holds whichever of the four purchase fragments the type code selected.
     */
    private BulkCaigouOrSupplyFragment fragment;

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
        titleTxt.setText("发布采购");

        // The "strType" extra must be present, since equals is called on it; each of the four
        // codes selects a different fragment subclass.
        if (type.equals("666")){
            fragment = new BulkMTReleaseCaigouFragment();
        }else if (type.equals("888")){
            fragment = new BulkSLReleaseCaigouFragment();
        }else if (type.equals("777")){
            fragment = new BulkZGReleaseCaigouFragment();
        }else if (type.equals("999")){
            fragment = new BulkHGReleaseCaigouFragment();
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
