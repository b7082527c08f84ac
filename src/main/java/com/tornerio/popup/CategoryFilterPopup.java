/*
 * Shows a two-column category picker in a full-screen PopupWindow and reports the choice when the
 * host is a PurchaseHallActivity. The constructor inflates the layout and calls loadCategories.
 * loadCategories reads first-level rows from CategoryManager, presets the first row's id and,
 * through restoreSelection, loads its second-level rows with loadSubCategories.
 * CategoryClickListener and SubCategoryClickListener write the index, id and name fields directly
 * and trigger reloads or dismiss. dismiss closes the window first and then passes the four values
 * to the host.
 */
package com.tornerio.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.CategoryBean;
import com.tornerio.ui.PurchaseHallActivity;
import com.tornerio.utils.AppState;
import com.tornerio.view.MyMultiListView;
import com.example.ui.R;
import com.galvanix.ichat.db.CategoryManager;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类别筛选 PopupWindow
 * 包含一级分类和二级分类两个列表, 关闭时把选择结果回传给 PurchaseHallActivity
 */
public class CategoryFilterPopup extends PopupWindow {

    private MyMultiListView industryListView;
    private MyMultiListView subListView;

    private List<CategoryBean> firstLevelCategories = new ArrayList<>(); //一级分类
    private List<CategoryBean> subLevelCategories = new ArrayList<>(); //二级分类

    /**
     * The two adapters compare row positions against these indices. selectedSubIndex starts at -1,
     * so no child row is highlighted until a tap sets it.
     */
    int selectedIndex = 0;//选中的一级分类的索引
    int selectedSubIndex = -1;//选中二级分类的索引
    private SimpleListAdapter categoryAdapter; //一级分类Adapter
    private SimpleListAdapter subCategoryAdapter; //二级分类Adapter
    Activity activity;

    /**
     * loadCategories presets industryId from the first row, but only a click sets industryName, so
     * closing without a tap reports the first id with a null name.
     */
    String industryId, industryName; //一级分类id,名字
    String subIndustryId, subIndustryName; //二级分类id,名字

    /**
     * Relies on PopupWindow's no-argument constructor and builds everything here, so the popup is
     * ready to show when this returns.
     */
    public CategoryFilterPopup(Activity mContext) {
        this.activity = mContext;
        initView();
    }

    private void initView() {
        View view = View.inflate(activity, R.layout.type_condition_layout, null);
        setContentView(view);
        industryListView = (MyMultiListView) view.findViewById(R.id.my_multi_listView);
        subListView = (MyMultiListView) view.findViewById(R.id.my_multi_subListView);

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Unlike AreaFilterPopup, this window fills the screen in both directions. The transparent
        // background, outside touch and focus let a tap outside close it through dismiss.
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //popup底部View背景透明
        loadCategories();
    }

    //加载二级分类
    final void loadSubCategories(String parentId) {

        //查询二级分类
        List vListCB = CategoryManager.getManager().queryCategoryByLevelAndParentId(parentId, "2");
        Log.e("tester", ">>>>>>vListCB.size():" + vListCB.size());

        // When there are rows, the shared list is refilled and the adapter is created once,
        // reused, and reattached. When there are none, the list is emptied and any existing
        // adapter redraws an empty column.
        if (vListCB != null && vListCB.size() > 0) {
            subLevelCategories.clear();
            subLevelCategories.addAll(vListCB);
            if (subCategoryAdapter == null) {
                subCategoryAdapter = new SubCategoryAdapter(this, this.activity, R.layout.mymultilistview_item_layout, subLevelCategories);
            }
            subListView.setAdapter(subCategoryAdapter);
        } else {
            subLevelCategories.clear();
            if (subCategoryAdapter != null) {
                subCategoryAdapter.notifyDataSetChanged();
            }
        }
    }

    //加载一级分类
    private void loadCategories() {
        // Clearing the remembered position here means restoreSelection below takes its fallback
        // branch for every new popup.
        AppState.selectedCategoryPosition = -1;
        List<CategoryBean> vListCB = CategoryManager.getManager().queryCategoryByLevel("1");
        if (vListCB != null) {
            firstLevelCategories.addAll(vListCB);
        }
        // With no first-level rows, no adapter is attached, restoreSelection is skipped and
        // industryId stays null.
        if (firstLevelCategories.size() > 0) {
            industryId = String.valueOf(firstLevelCategories.get(0).getIndustryId());
            if (categoryAdapter == null) {
                categoryAdapter = new CategoryAdapter(this, this.activity, R.layout.mymultilistview_item_layout, firstLevelCategories);
            }
            industryListView.setAdapter(categoryAdapter);
            restoreSelection();
            industryListView.setVisibility(View.VISIBLE);
            subListView.setVisibility(View.VISIBLE);
        }
    }

    //恢复上次选中的一级分类, 并加载其二级分类
    private void restoreSelection() {
        String parentId = "";

        // For example, a remembered position of 1 selects row 1 and loads the children of its
        // industry id. Otherwise parentId comes from row 0, and selectedIndex keeps its initial 0.
        if (AppState.selectedCategoryPosition != -1 && firstLevelCategories.size() > 0) {
            selectedIndex = AppState.selectedCategoryPosition;
            parentId = String.valueOf(firstLevelCategories.get(AppState.selectedCategoryPosition).getIndustryId());
        } else if (firstLevelCategories.size() > 0) {
            parentId = String.valueOf(firstLevelCategories.get(0).getIndustryId());
        }

        // categoryAdapter is non-null here because the only caller creates it before calling this.
        categoryAdapter.notifyDataSetInvalidated();
        loadSubCategories(parentId);
    }


    /**
     * The window closes before the host is called. The arguments go in the order industryId,
     * subIndustryId, industryName, subIndustryName, which differs from the id-and-name pairs that
     * AreaFilterPopup sends.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (StringUtils.isNotEmpty(activity) && activity instanceof PurchaseHallActivity) {
            ((PurchaseHallActivity) activity).setIndustryFilter(industryId, subIndustryId, industryName, subIndustryName);
        }
    }
}
