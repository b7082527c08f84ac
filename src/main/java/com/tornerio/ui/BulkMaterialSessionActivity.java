/*
 * Shows a bulk-material session screen with four filter tabs (all types, area, industry, filter)
 * above a result list. onCreate inflates the layout and calls initViews, which looks up the tab
 * labels, their containers and the SoleRecyclerView and binds a BulkMaterialSessionAdapter over
 * items using the item_companyjob_layout row. initData then gives items a new list of ten
 * generated strings.
 */
package com.tornerio.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.view.recycleview.SoleRecyclerView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

import java.util.ArrayList;

/**
 * 散装物料会话
 */
public class BulkMaterialSessionActivity extends CommonBaseActivity implements View.OnClickListener {
    private TextView allTypeText, areaText,industryText,filterText;
    private RelativeLayout allTypeLayout,areaLayout,industryLayout,filterLayout;
    private SoleRecyclerView resultRecyclerView;
    private BulkMaterialSessionAdapter resultAdapter;
    private String emptyText = "";
    /**
     * Starts as an empty list so the adapter built in initViews gets a non-null list.
     */
    private ArrayList<String> items = new ArrayList<>();

    /**
     * Makes a new list of ten placeholder strings, "iitem0" to "iitem9", and assigns it to items.
     */
    private void initData(){
        items = new ArrayList<>();
        for(int i=0;i<10;i++)
            items.add("iitem"+i);
    }

    private void initViews() {
        allTypeText = (TextView) findViewById(R.id.tv_all_type);
        areaText = (TextView) findViewById(R.id.tv_area);
        industryText = (TextView) findViewById(R.id.tv_industry);
        filterText = (TextView) findViewById(R.id.tv_filter);

        allTypeLayout = (RelativeLayout) findViewById(R.id.rl_all_type);
        areaLayout = (RelativeLayout) findViewById(R.id.rl_area_filter);
        industryLayout = (RelativeLayout) findViewById(R.id.rl_industry_filter);
        filterLayout = (RelativeLayout) findViewById(R.id.rl_filter);

        resultRecyclerView = (SoleRecyclerView) findViewById(R.id.rv_bulk_material_result);

        // The activity is passed twice, once as the context and once as the click listener.
        resultAdapter = new BulkMaterialSessionAdapter(this, this, R.layout.item_companyjob_layout, items);
        resultRecyclerView.setAdapter(resultAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bulkmaterial_session_layout);
        initViews();
        initData();
    }
}
