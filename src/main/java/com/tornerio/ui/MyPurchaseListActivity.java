/*
 * Shows the user's purchases as three swipeable tabs, each a MyPurchaseListFragment set to
 * purchase type 1, 2 or 3. A RadioGroup selects pages through onCheckedChanged, a CursorIndicator
 * follows the pager, and TabPageChangeListener handles swipes.
 */
package com.tornerio.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tornerio.adapter.PageViewFragmentAdapter;
import com.tornerio.ui.fragment.MyPurchaseListFragment;
import com.tornerio.view.AutoScrollImageView.indicator.CursorIndicator;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

import java.util.ArrayList;

public class MyPurchaseListActivity extends CommonBaseActivity implements RadioGroup.OnCheckedChangeListener {

    private ViewPager viewPager;

    RadioGroup radioGroup;

    CursorIndicator cursorIndicator;

    private RadioButton firstRadio, secondRadio, thirdRadio;

    private ArrayList<Fragment> fragments;

    private MyPurchaseListFragment fragment1, fragment2, fragment3;

    private void initViews() {
        TextView titleText = (TextView) findViewById(R.id.title_mid_tv);

        titleText.setText("我的");
        findViewById(R.id.title_left_iv).setOnClickListener(new PurchaseListCloseClickListener(this));

        viewPager = (ViewPager) findViewById(R.id.recharge_viewpager);
        radioGroup = (RadioGroup) findViewById(R.id.recharge_radiogroup);
        radioGroup.setOnCheckedChangeListener(this);
        cursorIndicator = (CursorIndicator) findViewById(R.id.recharge_ci_cursor);

        // All three fields look up the id purchase_mypurchase, so they refer to the same view.
        firstRadio = ((RadioButton) findViewById(R.id.purchase_mypurchase));
        secondRadio = ((RadioButton) findViewById(R.id.purchase_mypurchase));
        thirdRadio = ((RadioButton) findViewById(R.id.purchase_mypurchase));

        fragments = new ArrayList<Fragment>();

        fragment1 = new MyPurchaseListFragment();
        fragment2 = new MyPurchaseListFragment();
        // The type is set on each fragment before it is handed to the pager adapter.
        fragment1.setPurchaseType(1);
        fragment2.setPurchaseType(2);
        fragment3 = new MyPurchaseListFragment();
        fragment3.setPurchaseType(3);

        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        viewPager.setAdapter(new PageViewFragmentAdapter(this.getSupportFragmentManager(), this, fragments));
        // A limit of 3 keeps every tab's fragment alive when the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        // The indicator is told there are 3 pages, matching the three fragments.
        cursorIndicator.setViewPager(viewPager, 3);

        viewPager.setOnPageChangeListener(new TabPageChangeListener(this));

        // Only the presence of the "isFromTimely" extra is checked, not its value.
        if (getIntent().getStringExtra("isFromTimely") != null) {
            firstRadio.setChecked(true);
            secondRadio.setChecked(false);
            thirdRadio.setChecked(false);

        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps buttons to pages: purchase_mycaigou to 0, purchase_mypurchase to 1 (type 2) and
        // purchase_waitting to 2; other ids do nothing.
        switch (checkedId) {
            case R.id.purchase_mycaigou:
                viewPager.setCurrentItem(0, true);
                break;
            case R.id.purchase_waitting:
                viewPager.setCurrentItem(2, true);
                break;
            case R.id.purchase_mypurchase:
                viewPager.setCurrentItem(1, true);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_purchase);

        initViews();
    }
}
