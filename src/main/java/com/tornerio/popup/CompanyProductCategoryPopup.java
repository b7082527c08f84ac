/*
 * Full-screen popup with an expandable list of product series and their small series. The caller
 * passes parallel lists, groups for the series rows and categories for each row's small series,
 * plus a Handler that receives the pick. A small series arrives as what 4 with arg1 1 and a
 * name/ID map. A series with no small series arrives as what 5 with arg1 2 and the group itself.
 * Either pick also closes the popup.
 */
package com.tornerio.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;

import com.tornerio.bean.response.ProductCategoryResponse;
import com.example.ui.R;

import java.util.ArrayList;
import java.util.List;

public class CompanyProductCategoryPopup extends PopupWindow {
    
    Context context;
    List<ProductCategoryResponse> groups = new ArrayList<ProductCategoryResponse>();
    List<ProductCategoryResponse> categories = new ArrayList<ProductCategoryResponse>();
    ExpandableListView listView;
    Handler handler;
    private View contentView;
    CategoryExpandableAdapter adapter;
    
    public CompanyProductCategoryPopup(Activity context, Handler handler, List<ProductCategoryResponse> groups,
            List<ProductCategoryResponse> categories) {
        this.context = context;
        this.groups = groups;
        this.categories = categories;
        this.handler = handler;
        contentView =
                ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                        R.layout.product_type_popwindow, null);
        listView = (ExpandableListView) contentView.findViewById(R.id.expand_ctv);
        adapter = new CategoryExpandableAdapter(this);
        listView.setAdapter(adapter);
        contentView.findViewById(R.id.popuwindowTouch).setOnClickListener(new CategoryDismissListener(this));
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // Alpha 0x55 over black dims the screen behind the list to about a third opacity (85 of
        // 255).
        setBackgroundDrawable(new ColorDrawable(0x55000000));
        // Expanding a group keeps only one group open and sends series without small series
        // straight to the handler.
        listView.setOnGroupExpandListener(new GroupExpandListener(this));
    }
}
