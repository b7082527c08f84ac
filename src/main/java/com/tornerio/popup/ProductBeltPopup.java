/*
 * Shows a two-list filter, with regions of the selected province in one list and industries of the
 * selected region in the other, and reports the chosen pair to a FilterResultCallback. The full
 * constructor stores the initial selections, starts loading ProductBeltIndustry.json through
 * ProductBeltCallback, then builds the views. The adapters read and write selectedRegion and
 * selectedHangYe on this object, and the regionNames and hangYeNames lists they show are refilled
 * in place, so adapters and popup share them.
 */
package com.tornerio.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.tornerio.adapter.FilterResultCallback;
import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.response.ProductBeltIndustryResponse;
import com.tornerio.jsoncache.JsonCache;
import com.example.ui.R;

import java.util.ArrayList;
import java.util.List;

public class ProductBeltPopup extends PopupWindow implements View.OnClickListener {

    public ProductBeltPopup(Activity activity) {
        super(activity);
    }

    Activity activity;

    /**
     * Empty or null arguments keep the field defaults. loadData runs before setupViews, so a
     * callback that completes at once finds provinceAdapter still null.
     */
    public ProductBeltPopup(Activity activity, String province, String region, String hangYe) {
        this(activity);
        this.activity = activity;
        if (!TextUtils.isEmpty(province)) {
            selectedProvince = province;
        }

        if (!TextUtils.isEmpty(region)) {
            selectedRegion = region;
        }

        if (!TextUtils.isEmpty(hangYe)) {
            selectedHangYe = hangYe;
        }

        loadData();
        setupViews();

    }

    private void loadData() {
        JsonCache.loadJson("ProductBeltIndustry.json", new ProductBeltCallback(this));
    }

    private void setupViews() {
        View root = View.inflate(activity, R.layout.popwindow_product_belt, null);
        setContentView(root);
        industryList = (ListView) root.findViewById(R.id.lv_industry);
        productBeltList = (ListView) root.findViewById(R.id.lv_product_belt_name);
        provinceAdapter = new ProvinceAdapter(this, activity, R.layout.item_product_belt_province, hangYeNames);
        industryList.setAdapter(provinceAdapter);

        beltNameAdapter = new BeltNameAdapter(this, activity, R.layout.item_product_belt_province, regionNames);
        productBeltList.setAdapter(beltNameAdapter);

        root.findViewById(R.id.rl_parent).setOnClickListener(new DismissClickListener(this));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setListener(FilterResultCallback listener) {
        this.listener = listener;
    }

    private ListView industryList;
    private ListView productBeltList;
    private FilterResultCallback listener;

    private SimpleListAdapter provinceAdapter;
    SimpleListAdapter beltNameAdapter;
    private ArrayList<String> hangYeNames = new ArrayList<>();
    String selectedHangYe = "不限";
    String selectedProvince = "";
    String selectedRegion = "";

    ArrayList<ProductBeltIndustryResponse.ContentBean.DataInfoBean> dataInfos = new ArrayList<>();
    ArrayList<String> regionNames = new ArrayList<>();

    /**
     * Rebuilds regionNames in place, keeping the order and any duplicates from dataInfos; a
     * province with no entries leaves it empty.
     */
    void fillRegions(String provinceName) {
        regionNames.clear();
        for (ProductBeltIndustryResponse.ContentBean.DataInfoBean infoBean : dataInfos) {
            if (infoBean.getShengFen().equals(provinceName)) {
                regionNames.add(infoBean.getDiQuChanYeDaiName());
            }
        }
    }

    /**
     * hangYeNames is cleared only when an entry matches, so an unknown region keeps the previous
     * industries; if several entries share the region name, each match clears the list and the
     * last one wins.
     */
    final void fillIndustries(String regionName) {
        for (ProductBeltIndustryResponse.ContentBean.DataInfoBean infoBean : dataInfos) {
            if (infoBean.getDiQuChanYeDaiName().equals(regionName)) {
                hangYeNames.clear();
                List<ProductBeltIndustryResponse.ContentBean.DataInfoBean.HangYesBean> hangYes = infoBean.getHangYes();
                if (hangYes != null && hangYes.size() > 0) {
                    for (ProductBeltIndustryResponse.ContentBean.DataInfoBean.HangYesBean hangYeBean : hangYes) {
                        hangYeNames.add(hangYeBean.getHangYeChanYeDaiName());
                    }
                }
            }
        }
        // The check covers calls that arrive before setupViews creates the adapter.
        if (provinceAdapter != null) {
            provinceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_content:
                // The tag is the row position that ProvinceAdapter passes with this popup as click
                // listener. setListener must have been called before any tap, since listener is
                // used without a check.
                dismiss();
                int index = (Integer) v.getTag();
                provinceAdapter.notifyDataSetInvalidated();
                selectedHangYe = hangYeNames.get(index);
                listener.onFilterChanged(selectedRegion, selectedHangYe);
                break;
        }
    }


}
