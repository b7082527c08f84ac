/*
 * Builds a two-column region picker in a PopupWindow for one of three host activities, chosen by
 * the title passed to the constructor. The constructor records the host, and initView inflates the
 * layout, sizes the window and calls loadAreas. loadAreas fills the region column from
 * AreaSLDBManager and, through restoreSelection, fills the sub-region column for the chosen
 * region. The per-host adapters and click listeners write selectedAreaIndex, the ids and the names
 * straight into this popup's package-private fields, then call loadSubAreas or dismiss. dismiss
 * hands the four values to whichever host reference is set and then closes the window.
 */
package com.tornerio.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.AreaSLBean;
import com.tornerio.ui.CaigouListActivity;
import com.tornerio.ui.PurchaseHallActivity;
import com.tornerio.ui.XianHuoResourceActivity;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.AppState;
import com.tornerio.view.MyMultiListView;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.db.AreaSLDBManager;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区筛选 PopupWindow
 *
 * 用于采购列表、现货资源和采购大厅界面的地区弹窗
 * 关闭时把选中的地区和子地区回传给对应界面
 */
public class AreaFilterPopup extends PopupWindow {

    private MyMultiListView industryListView; //地区
    private MyMultiListView subListView;      //子地区

    private ArrayList<AreaSLBean> areaList = new ArrayList<>();      //地区集
    private ArrayList<AreaSLBean> subAreaList = new ArrayList<>();

    /**
     * The adapters compare each row position against these indices to pick the highlighted row; -1
     * for the sub index means no sub-region row matches until a click sets it.
     */
    int selectedAreaIndex = 0, selectedSubAreaIndex = -1; //选中的地区索引、子地区索引
    private SimpleListAdapter areaAdapter, subAreaAdapter;

    private String sourceType; //地址来源(从哪里点击进来的): "1" 采购列表, "2" 现货资源, "3" 采购大厅
    CaigouListActivity caigouActivity;      //主界面是采购列表
    XianHuoResourceActivity xianhuoActivity;//主界面是现货资源
    PurchaseHallActivity purchaseHallActivity;//主界面是采购大厅
    /**
     * These values are handed back in dismiss. restoreSelection fills areaName, but areaId is set
     * at load time only for source "3" and otherwise only by a region click. The sub-region pair
     * is set only by a sub-region tap, so a value that was never set reaches the host as null.
     */
    String areaId, areaName;
    String subAreaId, subAreaName;

    /**
     * The title must be "1", "2" or "3": initView calls sourceType.equals, so any other value
     * leaves sourceType null and that call throws.
     */
    public AreaFilterPopup(Activity mContext, String title) {
        this(mContext);
        // Clearing the shared position means restoreSelection, reached from initView below, takes
        // its fallback branch and starts at region 0.
        AppState.selectedAreaPosition = -1;
        if (title.equals("1")) {
            // The cast ties the title to the host type, so a context of any other activity class
            // throws ClassCastException here.
            caigouActivity = (CaigouListActivity) mContext;
            sourceType = "1";
        } else if (title.equals("2")) {
            xianhuoActivity = (XianHuoResourceActivity) mContext;
            sourceType = "2";
        } else if (title.equals("3")) {
            purchaseHallActivity = (PurchaseHallActivity) mContext;
            sourceType = "3";
        }
        initView();
    }

    /**
     * This constructor leaves sourceType and all three host references unset and builds no view;
     * the titled constructor reaches it through this(...).
     */
    public AreaFilterPopup(Context context) {
        super(context);
        AppState.selectedAreaPosition = -1;
    }

    /**
     * Must run after sourceType and the matching host are set, because it picks the inflating
     * activity from them; it ends by loading data, so the list views are looked up first.
     */
    private void initView() {
        View view = null, footerView = null;
        if (sourceType.equals("1")) {
            view = View.inflate(caigouActivity, R.layout.type_condition_layout, null);
            footerView = caigouActivity.getLayoutInflater().inflate(R.layout.listview_foot_layout, null);
        } else if (sourceType.equals("2")) {
            view = View.inflate(xianhuoActivity, R.layout.type_condition_layout, null);
            footerView = xianhuoActivity.getLayoutInflater().inflate(R.layout.listview_foot_layout, null);
        } else if (sourceType.equals("3")) {
            view = View.inflate(purchaseHallActivity, R.layout.type_condition_layout, null);
            footerView = purchaseHallActivity.getLayoutInflater().inflate(R.layout.listview_foot_layout, null);
        }
        setContentView(view);
        industryListView = (MyMultiListView) view.findViewById(R.id.my_multi_listView);
        // Each list gets its own footer view from the same layout.
        industryListView.addFooterView(footerView);
        subListView = (MyMultiListView) view.findViewById(R.id.my_multi_subListView);
        // The sub list's footer is inflated with the content view's context, which is the same
        // host activity that inflated the first footer.
        subListView.addFooterView(View.inflate(view.getContext(), R.layout.listview_foot_layout, null));
        // The width is full, and the height is 350 dp converted to pixels on the application
        // context for every source type.
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        if (sourceType.equals("1")) {
            setHeight(AppHelper.dipToPx(MChatApplication.getInstance(), 350));
        } else {
            setHeight(AppHelper.dipToPx(MChatApplication.getInstance(), 350));
        }
        // With outside touch, focus and a background drawable set, a tap outside the window closes
        // it through the overridden dismiss, which still reports the current selection.
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00FFFFFF)); //popup底部View背景透明
        loadAreas();
    }

    //加载子地区列表 subAreaList
    final void loadSubAreas(String parentId) {

        // Fetches the children of parentId and replaces the contents of subAreaList in place; a
        // null or empty result leaves the list empty.
        List<AreaSLBean> vListASL = AreaSLDBManager.getManager().queryAreaParentListTwo(parentId);
        if (subAreaList.size() > 0) {
            subAreaList.clear();
        }
        if (vListASL != null && vListASL.size() > 0) {
            subAreaList.addAll(vListASL);
        }
        // A new host-specific adapter is built and attached on every call, so the sub column is
        // rebound to the new contents each time a region is chosen.
        if (sourceType.equals("1")) {

            subAreaAdapter = new CaigouSubAreaAdapter(this, caigouActivity, R.layout.mymulti_sublistview_item_layout, subAreaList);

        } else if (sourceType.equals("2")) {

            subAreaAdapter = new XianHuoSubAreaAdapter(this, xianhuoActivity, R.layout.mymulti_sublistview_item_layout, subAreaList);
        } else if (sourceType.equals("3")) {

            subAreaAdapter = new AreaOptionAdapter(this, purchaseHallActivity, R.layout.mymulti_sublistview_item_layout, subAreaList);
        }
        subListView.setAdapter(subAreaAdapter);
        subAreaAdapter.notifyDataSetChanged();
    }


    //加载地区列表 areaList
    private void loadAreas() {

        // Rows are appended, not replaced, so this is meant to run once per popup from initView.
        // With a null or empty result no adapter is set and restoreSelection is never reached.
        List<AreaSLBean> vListASL = AreaSLDBManager.getManager().queryAreaLevelList("3");
        if (vListASL != null && vListASL.size() > 0) {
            areaList.addAll(vListASL);

            if (sourceType.equals("1")) {
                areaAdapter = new CaigouAreaAdapter(this, caigouActivity, R.layout.mymultilistview_item_layout, areaList);
            } else if (sourceType.equals("2")) {
                areaAdapter = new XianHuoAreaAdapter(this, xianhuoActivity, R.layout.mymultilistview_item_layout, areaList);
            } else if (sourceType.equals("3")) {
                // Only the purchase-hall source presets the first region's id, so that host
                // receives an areaId even if the popup closes without a tap; the other sources
                // start with a null areaId.
                if (areaList.size() > 0) {
                    areaId = areaList.get(0).getId();
                }
                areaAdapter = new PurchaseAreaAdapter(this, purchaseHallActivity, R.layout.mymultilistview_item_layout, areaList);
            }
            industryListView.setAdapter(areaAdapter);
            restoreSelection(); //恢复选中的地区并加载其子地区
            industryListView.setVisibility(View.VISIBLE);
            subListView.setVisibility(View.VISIBLE);
        }
    }

    //恢复选中的地区, 并根据地区id加载子地区列表
    private void restoreSelection() {
        String parentId;

        // areaList is non-empty here, because loadAreas calls this only after adding rows. For
        // example, a stored position of 2 highlights row 2 and loads the children of
        // areaList.get(2); areaName is taken here, but areaId is not.
        if (AppState.selectedAreaPosition != -1) {
            selectedAreaIndex = AppState.selectedAreaPosition;
            parentId = areaList.get(AppState.selectedAreaPosition).getId();
            areaName = areaList.get(AppState.selectedAreaPosition).getAreaName();
        } else {
            selectedAreaIndex = 0;
            parentId = areaList.get(0).getId();
            areaName = areaList.get(0).getAreaName();
        }
        // Redraws the region rows so the highlight moves to selectedAreaIndex before the sub
        // column is rebuilt.
        areaAdapter.notifyDataSetInvalidated();
        loadSubAreas(parentId);
    }

    //退出时
    @Override
    public void dismiss() {
        // Each host reference is tested on its own, but the constructor assigns only the one
        // matching sourceType, so only that host receives the four values.
        if (StringUtils.isNotEmpty(caigouActivity) && caigouActivity instanceof CaigouListActivity) {
            caigouActivity.onAreaSelected(areaId, areaName, subAreaId, subAreaName);
        }
        if (StringUtils.isNotEmpty(xianhuoActivity) && xianhuoActivity instanceof XianHuoResourceActivity) {
            xianhuoActivity.passToFragmentDetailed(areaId, areaName, subAreaId, subAreaName);
        }
        if (StringUtils.isNotEmpty(purchaseHallActivity) && purchaseHallActivity instanceof PurchaseHallActivity) {
            purchaseHallActivity.setRegionFilter(areaId, areaName, subAreaId, subAreaName);
        }
        // The host callback runs before the window closes. Sub-area taps call dismiss, so both a
        // sub-area pick and an outside close report through here.
        super.dismiss();
    }
}
