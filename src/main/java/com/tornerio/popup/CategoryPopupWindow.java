/*
 * Two-level category picker shown as a popup: the left list holds top-level varieties read from
 * VarietiesDBManger under parent id "0", and the right list holds the children of the chosen left
 * item. The parent and child adapters (one pair per source type) read selectedParentIndex and
 * selectedChildIndex from this window to highlight rows. Their click listeners update those
 * indexes and the static copies in AppState. A parent tap reloads the right list through
 * loadChildren, and a child tap stores selectedCid and selectedName, then calls dismiss, which
 * hands them to the host activity given to the constructor.
 */
package com.tornerio.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.VarietiesBean;
import com.tornerio.ui.CaigouListActivity;
import com.tornerio.ui.XianHuoResourceActivity;
import com.tornerio.utils.AppState;
import com.tornerio.view.MyMultiListView;
import com.example.ui.R;
import com.galvanix.ichat.db.VarietiesDBManger;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoryPopupWindow extends PopupWindow {
    private String parentId;
    /**
     * Set by a child tap just before dismiss, and dismiss delivers them to the host activity.
     */
    String selectedName;
    String selectedCid;
    private String sourceType;

    /**
     * Backing lists for the two adapters; loadChildren clears and refills childItems in place.
     */
    private ArrayList<VarietiesBean> parentItems = new ArrayList<>();
    private ArrayList<VarietiesBean> childItems = new ArrayList<>();

    private MyMultiListView parentListView;
    private MyMultiListView childListView;

    private SimpleListAdapter parentAdapter;
    private SimpleListAdapter childAdapter;

    /**
     * The constructor sets only one of these, depending on type, and the adapters resolve colors
     * through the matching one.
     */
    CaigouListActivity caigouActivity;   //保存上下文
    XianHuoResourceActivity xianHuoActivity;    //保存上下文

    /**
     * Row highlighted in each list. A child index of -1 highlights no child row until a parent tap
     * resets it to 0.
     */
    int selectedParentIndex = 0;
    int selectedChildIndex = -1;

    public CategoryPopupWindow(Context context) {
        super(context);
    }

    /**
     * Type "1" requires a CaigouListActivity and type "2" an XianHuoResourceActivity, since
     * context is cast to the matching class. initView reads sourceType, which only these two
     * values set.
     */
    public CategoryPopupWindow(Activity context, String type, String parentId) {
        this(context);
        this.parentId = parentId;
        if (type.equals("1")) {
            this.caigouActivity = (CaigouListActivity) context;
            this.sourceType = "1";  //source_type=1采购
        } else if (type.equals("2")) {
            this.xianHuoActivity = (XianHuoResourceActivity) context;
            this.sourceType = "2";  //source_type=2现货
        }
        initView();
    }

    /**
     * dp转px
     */
    public static int dpToPx(Context context, float dpValue) {
        // Rounds to the nearest pixel: 350 dp at density 0.75 is 262.5 + 0.5, truncated to 263.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private void initView() {
        View contentView;
        View listFooter = null;
        if (sourceType.equals("1")) {
            contentView = View.inflate(caigouActivity, R.layout.type_condition_layout, null);
            listFooter = caigouActivity.getLayoutInflater().inflate(R.layout.listview_foot_layout, null);
        } else if (sourceType.equals("2")) {
            contentView = View.inflate(xianHuoActivity, R.layout.type_condition_layout, null);
            listFooter = xianHuoActivity.getLayoutInflater().inflate(R.layout.listview_foot_layout, null);
        } else {
            contentView = null;
        }
        setContentView(contentView);

        //父级列表
        parentListView = (MyMultiListView) contentView.findViewById(R.id.my_multi_listView);
        // Each list gets its own footer view instance.
        parentListView.addFooterView(listFooter);
        //子级列表
        childListView = (MyMultiListView) contentView.findViewById(R.id.my_multi_subListView);
        childListView.addFooterView(View.inflate(contentView.getContext(), R.layout.listview_foot_layout, null));

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        if (sourceType.equals("1")) {
            // Fixed 350 dp height in both modes; only the context used for density differs.
            setHeight(dpToPx(caigouActivity, 350));
        } else {
            setHeight(dpToPx(xianHuoActivity, 350));
        }
        setOutsideTouchable(true);
        setFocusable(true);

        // Fully transparent background (alpha 0), so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0x00ffffff));

        loadParents();
    }

    private void loadParents() {
        // Parent id "0" selects the top level. If the query returns nothing, no parent adapter is
        // set and neither list is made visible.
        List<VarietiesBean> items = VarietiesDBManger.getManager().queryVarParentIdList("0");
        if ((items != null) && (items.size() > 0)) {
            parentItems.addAll(items);
            if (sourceType.equals("1")) {
                parentAdapter = new VarietyParentAdapter(this, caigouActivity, R.layout.mymultilistview_item_layout, parentItems);
            } else if (sourceType.equals("2")) {
                parentAdapter = new VarietyParentResourceAdapter(this, xianHuoActivity, R.layout.mymultilistview_item_layout, parentItems);
            }
            parentListView.setAdapter(parentAdapter);
            // selectDefaults needs parentAdapter and parentItems filled, so it runs after both are
            // set.
            selectDefaults();
            parentListView.setVisibility(View.VISIBLE);
            childListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the children of cid into the right list. If the query returns nothing, the right list
     * is emptied. A new adapter is created on every call.
     */
    final void loadChildren(String cid) {
        List<VarietiesBean> results = VarietiesDBManger.getManager().queryVarParentIdList(cid);
        if (results != null && results.size() > 0) {
            if (childItems.size() > 0) {
                childItems.clear();
            }
            childItems.addAll(results);
        } else {
            childItems.clear();
        }
        if (sourceType.equals("1")) {
            childAdapter = new VarietySubAdapter(this, caigouActivity, R.layout.mymulti_sublistview_item_layout, childItems);
        } else if (sourceType.equals("2")) {
            childAdapter = new VarietySubResourceAdapter(this, xianHuoActivity, R.layout.mymulti_sublistview_item_layout, childItems);
        }
        childListView.setAdapter(childAdapter);
    }

    //设置默认选择上次点击的位置
    private void selectDefaults() {
        String cid;
        // AppState.selectedParentIndex lasts across popups, so reopening restores the last tapped
        // parent. The value -1 falls back to the first parent, which matches the field's default
        // of 0. Example: a stored 2 highlights row 2 and loads the children of parentItems[2]. The
        // stored index must lie inside parentItems.
        if (AppState.selectedParentIndex != -1) {
            selectedParentIndex = AppState.selectedParentIndex;
            cid = parentItems.get(AppState.selectedParentIndex).getCid();
        } else {
            cid = parentItems.get(0).getCid();
        }
        // Redraws the parent rows so the restored highlight shows.
        parentAdapter.notifyDataSetInvalidated();
        loadChildren(cid);
    }

    //关闭popwindow
    @Override
    public void dismiss() {
        // The window closes first, and nothing is delivered unless a child was chosen and
        // selectedCid is non-empty.
        super.dismiss();
        if (!StringUtils.isNotEmpty(selectedCid)) {
            return;
        }
        // Only the activity set by the constructor is non-null, so at most one of these callbacks
        // runs.
        if (StringUtils.isNotEmpty(caigouActivity) && caigouActivity instanceof CaigouListActivity) {
            caigouActivity.onMaterialSelected(selectedCid, selectedName);
        }
        if (StringUtils.isNotEmpty(xianHuoActivity) && xianHuoActivity instanceof XianHuoResourceActivity) {
            xianHuoActivity.passToFragment(selectedCid, selectedName);
        }
    }

}
