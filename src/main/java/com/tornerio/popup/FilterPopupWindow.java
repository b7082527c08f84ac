/*
 * Full-screen transparent popup listing distinct province names taken from a cached JSON file.
 * loadData runs before initViews, and ProvinceDataCallback fills provinces and dataInfos. The list
 * adapter is built on that same provinces list. Tapping a province reports it to the
 * FilterSelectListener and closes the popup; tapping the ll_parent view closes it without a pick.
 */
package com.tornerio.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.tornerio.bean.response.ProductBeltIndustryResponse.ContentBean.DataInfoBean;
import com.tornerio.jsoncache.JsonCache;
import com.example.ui.R;

import java.util.ArrayList;

public class FilterPopupWindow extends PopupWindow {
    
    private Activity activity;
    /**
     * Distinct province names in first-seen order, the same list object the adapter displays.
     */
    ArrayList<String> provinces = new ArrayList<String>();
    FilterSelectListener listener;
    private ListView listView;
    /**
     * Every record from the last non-empty load, replaced as a whole on each one.
     */
    ArrayList<DataInfoBean> dataInfos = new ArrayList<DataInfoBean>();
    
    public FilterPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        loadData();
        initViews();
    }
    
    private void initViews() {
        View view = View.inflate(this.activity, R.layout.popup_province, null);
        setContentView(view);
        setOutsideTouchable(true);
        setFocusable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        view.findViewById(R.id.ll_parent).setOnClickListener(new ProvinceDismissListener(this));
        listView = (ListView) view.findViewById(R.id.lv_province);
        listView.setAdapter(new ProvinceAdapter2(this, this.activity, R.layout.item_province, provinces));
    }
    
    /**
     * Reads ProductBeltIndustry.json through JsonCache and hands the result to
     * ProvinceDataCallback, which fills the lists above.
     */
    private void loadData() {
        JsonCache.loadJson("ProductBeltIndustry.json", new ProvinceDataCallback(this));
    }
    
    public void setOnProvinceSelectedListener(FilterSelectListener listener) {
        this.listener = listener;
    }
    
}
