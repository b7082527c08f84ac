/*
 * Drop-down popup that lists brands read from a local database, sorted by letter, beside a letter
 * index bar. The constructor inflates the layout, wires the views and list listeners in initViews,
 * then loads and sorts the brands. That order matters, because loading uses the adapter and
 * comparator that initViews creates. The adapter holds new bean objects built from the query
 * result rather than the objects the query returned.
 */
package com.tornerio.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tornerio.adapter.BrandAdapter;
import com.tornerio.bean.ElectronicsBrandBean;
import com.tornerio.utils.BrandLetterComparator;
import com.tornerio.view.MyLetterListView;
import com.tornerio.view.PinnedHeaderListView;
import com.example.ui.R;
import com.galvanix.ichat.db.ElectronicsBrandDBManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 品牌筛选弹窗
 */
public class BrandFilterPopup extends PopupWindow {
    
    PinnedHeaderListView listView;
    BrandAdapter adapter;
    List<ElectronicsBrandBean> brands = new ArrayList<ElectronicsBrandBean>();
    Context context;
    private MyLetterListView letterListView;
    TextView sortKeyView;
    BrandClickListener selectListener;
    private BrandLetterComparator comparator;
    
    /**
     * Rounds dp to the nearest whole pixel: 350 dp at density 2.625 is 918.75, plus 0.5 is 919.25,
     * cast down to 919.
     */
    public static int dpToPx(Context context, float dp) {
        
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
        
    }
    
    /**
     * Builds one new bean per record and copies each field by hand. The letter is copied only when
     * it is exactly one character from A to Z. Any other value, such as a lowercase letter or '#',
     * leaves the copy's letter unset.
     */
    private List<ElectronicsBrandBean> copyBrands(List<ElectronicsBrandBean> brands) {
        List<ElectronicsBrandBean> brandsList = new ArrayList<ElectronicsBrandBean>();
        ElectronicsBrandBean entity = null;
        int len = brands.size();
        for (int i = 0; i < len; i++) {
            entity = new ElectronicsBrandBean();
            entity.setChangShangName(brands.get(i).getChangShangName());
            entity.setZongBuSuoZaiDi(brands.get(i).getZongBuSuoZaiDi());
            entity.setLocation(brands.get(i).getLocation());
            entity.setChangShangDesc(brands.get(i).getChangShangDesc());
            entity.setChangShangID(Integer.valueOf(brands.get(i).getChangShangID()));
            entity.setChangShangLogoUrl(brands.get(i).getChangShangLogoUrl());
            entity.setCNChangShangName(brands.get(i).getCNChangShangName());
            entity.setCID(brands.get(i).getCID());
            String letter = brands.get(i).getLetter();
            if (letter.matches("[A-Z]")) {
                entity.setLetter(letter.toUpperCase());
            }
            brandsList.add(entity);
        }
        return brandsList;
    }
    
    /**
     * The adapter starts on the empty brands list; loadBrands later hands it the sorted copy
     * instead.
     */
    private void initViews(View contentView) {
        listView = (PinnedHeaderListView) contentView.findViewById(R.id.brand_list_view);
        letterListView = (MyLetterListView) contentView.findViewById(R.id.mLetterListView);
        comparator = new BrandLetterComparator();
        letterListView.setOnItemClickListener(new IndexLetterListener(this));
        listView.setOnItemClickListener(new BrandItemClickListener(this));
        adapter = new BrandAdapter(context, brands);
        listView.setAdapter(adapter);
        // Full width and a fixed 350 dp height, so the brand list scrolls inside that box.
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(dpToPx(context, 350f));
        setOutsideTouchable(true);
        setFocusable(true);
        // 0xffffff has a zero alpha byte, so this background is fully transparent.
        setBackgroundDrawable(new ColorDrawable(0xffffff));
        listView.setOnScrollListener(new BrandScrollListener(this));
    }
    
    public BrandFilterPopup(Context context) {
        super(context);
        this.context = context;
        // The layout is inflated and set before initViews, which finds every view through
        // getContentView.
        setContentView(View.inflate(context, R.layout.eleic_top_brandletterlayout, null));
        initViews(getContentView());
        // Loading comes last because it needs the adapter and comparator created in initViews.
        loadBrands();
        
    }
    
    /**
     * Reads the brand list from the database manager, copies and sorts it, and gives the result to
     * the adapter. An empty query leaves the empty list, the adapter and the sort-key label
     * untouched.
     */
    private void loadBrands() {
        List<ElectronicsBrandBean> list = ElectronicsBrandDBManager.getManager().queryBrandList();
        if (list.size() > 0) {
            brands = copyBrands(list);
            Collections.sort(brands, comparator);
            adapter.setBrands(brands);
            adapter.notifyDataSetChanged();
            // The sort-key label starts with the first sorted brand's letter, so it matches the
            // top of the list before any scrolling.
            sortKeyView = (TextView) getContentView().findViewById(R.id.sort_key);
            if (brands.size()>0) {
                sortKeyView.setText(brands.get(0).getLetter());
            }
            
        }
    }
    
    public BrandAdapter getAdapter() {
        return adapter;
    }
    
    public void setOnSelectListener(BrandClickListener selectListener) {
        this.selectListener = selectListener;
    }
    
    public void setShowLetterPop(boolean showLetterPop) {
        letterListView.setShowPop(showLetterPop);
    }
    
}
