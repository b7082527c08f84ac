/*
 * Base for paged, filterable listing screens. A subclass supplies the row adapter, and its type
 * argument gives the class the list response is parsed into. The URL and category id must be set
 * before the view is created, because onViewCreated immediately sends the first request and reads
 * the category id. Filter choices collect in requestParams, and every filter, refresh or load-more
 * call adjusts the page index and then calls requestData. The two header buttons open popups whose
 * kind and contents depend on the category id; each popup is built once and reused.
 */
package com.tornerio.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.CommonBaseBean;
import com.tornerio.bean.HGVaritesBean;
import com.tornerio.popup.AreaFilterPopup;
import com.tornerio.popup.CategoryPopupWindow;
import com.tornerio.popup.TwoLevelPopupWindow;
import com.tornerio.ui.DetailRelaseActivity;
import com.tornerio.ui.XianHuoResourceActivity;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.view.PullDownListener;
import com.tornerio.view.PullDownView;
import com.example.ui.R;
import com.galvanix.ichat.db.HGVartesDBManager;
import com.galvanix.ichat.util.StringUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class XianHuoBaseFragment<T> extends Fragment implements PullDownListener, View.OnClickListener {
    private TwoLevelPopupWindow classifyPopup,areaPopup;
    private CategoryPopupWindow materialPopup;
    private AreaFilterPopup sourcePopup;
    private List<CommonBaseBean> productTypes;
    private LinearLayout classifyLayout, areaLayout;
    TextView classifyTextView, areaTextView;
    private ImageView classifyArrowView, areaArrowView;
    PullDownView pullDownView;
    /**
     * Endpoint used by requestData; null until setUrl is called.
     */
    private String url;
    //分类ID
    String categoryId;
    //分类列表
    List<HGVaritesBean> varietyList = new ArrayList<>();
    //筛选参数
    Map<String, String> requestParams = new HashMap<>();
    /**
     * 1-based page number sent with every request. It is reset to 1 on each filter change and
     * refresh, and incremented on load-more.
     */
    int pageIndex = 1;
    private TextView emptyText1, emptyText2;
    private SimpleListAdapter adapter;
    /**
     * Backdrop made visible whenever a popup opens.
     */
    View alapBgView;
    /**
     * List handed to the adapter when the adapter is first created.
     */
    List dataList;

    /**
     * Makes this fragment the listener for both header buttons and for the list's refresh and
     * load-more gestures.
     */
    public void bindListeners(View view) {
        classifyLayout.setOnClickListener(this);
        areaLayout.setOnClickListener(this);
        pullDownView.setOnPullDownListener(this);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The material id is stored even when empty, so an empty id is sent as the materialId value,
     * while the label changes only for a non-empty id. The list restarts at page 1.
     */
    public void filterByMaterial(String materialId,String materialName) {
        if (StringUtils.isNotEmpty(materialId)) {
            classifyTextView.setText(materialName);
        }
        requestParams.put("materialId", materialId);
        pageIndex = 1;
        requestData();
    }

    /**
     * Prefers the sub-area: ("10","A","11","B") sends areaId 11 and shows B. With an empty
     * sub-area id the parent is used. With both empty, areaId keeps its previous value, but a
     * request is still sent from page 1.
     */
    public void filterByArea(String parentId,String parentName,String subAreaId,String subAreaName) {
        if (StringUtils.isNotEmpty(subAreaId)) {
            requestParams.put("areaId", subAreaId);
            areaTextView.setText(subAreaName);
        } else if (StringUtils.isNotEmpty(parentId)) {
            requestParams.put("areaId", parentId);
            areaTextView.setText(parentName);
        }

        pageIndex = 1;
        requestData();
    }

    //设置产品品类
    public void setCategoryId(String categoryId) {
        // Drives adapter creation, popup choice and category loading; it must be non-null before
        // the view is created.
        this.categoryId = categoryId;
    }

    //加载分类数据
    private void loadCategoryData() {
        // Prepares the source for the classify popup. "999" loads varieties from the local
        // database, "888" loads nothing, and any other id copies product types from the release
        // screen's cached data when that data exists. productTypes is replaced on every call.
        productTypes = new ArrayList<>();
        if (categoryId.equals("999")) {
            varietyList = HGVartesDBManager.getManager().queryVarList();
        } else if (!categoryId.equals("888")) {
            //设置品种
            if (DetailRelaseActivity.cachedData != null) {
                if (DetailRelaseActivity.cachedData.getProductType() != null) {
                    productTypes.addAll(DetailRelaseActivity.cachedData.getProductType());
                }
            }
        }
    }

    //加载数据
    final void requestData() {
        // Adds paging, with page size fixed at 10, to the filter map and sends it. The reflection
        // reads the first type argument of the direct superclass, so a subclass declared as Foo
        // extends XianHuoBaseFragment<Bar> makes the callback parse Bar. A subclass that does not
        // name a concrete type there fails this cast.
        requestParams.put("pageIndex", pageIndex + "");
        requestParams.put("pageSize", "10");

        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        HttpExecutor.getInstance().requestWithParams(url, requestParams, getActivity(), new XianHuoListCallback(this,type));

    }

    private void initViews(View view) {
        alapBgView = view.findViewById(R.id.alap_bg);
        classifyLayout = (LinearLayout) view.findViewById(R.id.xianhuo_classify_ll);
        areaLayout = (LinearLayout) view.findViewById(R.id.xianhuo_jgd_ll);
        classifyLayout.setOnClickListener(this);
        areaLayout.setOnClickListener(this);
        classifyTextView = (TextView) view.findViewById(R.id.types_class_xianhuo);
        classifyArrowView = (ImageView) view.findViewById(R.id.types_class_xianhuo_img);
        areaTextView = (TextView) view.findViewById(R.id.area_xianhuo);
        areaArrowView = (ImageView) view.findViewById(R.id.area_xianhuo_img);
        //无数据记录
        emptyText1 = (TextView) view.findViewById(R.id.custom_empty_tv1);
        emptyText1.setText(R.string.no_product);
        emptyText2 = (TextView) view.findViewById(R.id.custom_empty_tv2);
        emptyText2.setVisibility(View.GONE);

        pullDownView = (PullDownView) view.findViewById(R.id.detil_relase_listview);
    }

    /**
     * On the first call it creates the adapter from dataList, attaches it to the list and removes
     * the dividers. Later calls only ask the existing adapter to redraw.
     */
    final void refreshList() {
        if (dataList == null) {
            dataList = new ArrayList();
        }

        if (adapter == null) {
            adapter = createAdapter(dataList, categoryId);

            pullDownView.getListView().setAdapter(adapter);
            pullDownView.notifyAdapterSet();
            pullDownView.getListView().setDividerHeight(0);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Subclasses build their row adapter around the shared list; categoryId lets them vary the
     * rows by category.
     */
    protected abstract SimpleListAdapter createAdapter(List dataList, String categoryId);
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bulkstork_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views and listeners exist before the adapter is attached, and the empty adapter is in
        // place before the first page is requested. Category data loads last and only feeds the
        // popups.
        initViews(view);
        bindListeners(view);
        refreshList();
        requestData();
        loadCategoryData();
    }

    /**
     * Built once with the host cast to XianHuoResourceActivity, so this fragment must live in that
     * activity. Both filter popups drop down below the classify button.
     */
    private void showMaterialPopup() {
        if (materialPopup == null) {
            materialPopup = new CategoryPopupWindow((XianHuoResourceActivity) getActivity(), "2", categoryId);
        }
        materialPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        materialPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        materialPopup.showAsDropDown(classifyLayout);
        materialPopup.update();
        alapBgView.setVisibility(View.VISIBLE);
        materialPopup.setOnDismissListener(new XianHuoPopupDismissListener(this));
    }

    private void showSourcePopup() {
        if (sourcePopup == null) {
            sourcePopup = new AreaFilterPopup((XianHuoResourceActivity) getActivity(), "2");
        }
        sourcePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        sourcePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        sourcePopup.showAsDropDown(classifyLayout);
        sourcePopup.update();
        alapBgView.setVisibility(View.VISIBLE);
        sourcePopup.setOnDismissListener(new XianHuoPopupDismissListener2(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.xianhuo_classify_ll: //分类
            {
                // For "888" the classify button opens the material popup instead of the list
                // popup.
                if (categoryId.equals("888")) {
                    showMaterialPopup();
                    break;
                }
                // Built only on the first tap, so later changes to varietyList or productTypes do
                // not reach an existing popup. "999" lists variety names; other ids list
                // product-type names.
                if (classifyPopup == null) {
                    ArrayList<String> list = new ArrayList<>();
                    if (categoryId.equals("999")) {
                        for (int i = 0; i < varietyList.size(); i++) {
                            list.add(varietyList.get(i).getMaterialName());
                        }
                    } else {
                        for (CommonBaseBean bean : productTypes) {
                            list.add(bean.getMaterialName());
                        }
                    }
                    classifyPopup = new TwoLevelPopupWindow(getActivity(), list);
                    classifyPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
                    classifyPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    classifyPopup.clearLeftSelection();
                }
                classifyPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
                classifyPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                classifyPopup.showAsDropDown(classifyLayout);
                classifyPopup.update();
                alapBgView.setVisibility(View.VISIBLE);

                // The dismiss and pick listeners are set on every show, replacing those from the
                // previous opening.
                classifyPopup.setOnDismissListener(new XianHuoPopupDismissListener3(this));
                classifyPopup.setListener(new XianHuoCategoryPickListener(this));
            }
            break;
            case R.id.xianhuo_jgd_ll: //地区
            {
                // "888" and "999" use the source-filter popup. Other ids build a list of area
                // names from the cached data, which is empty when that data is missing.
                if (categoryId.equals("888") || categoryId.equals("999")) {
                    showSourcePopup();
                    break;
                }
                if (areaPopup == null) {
                    ArrayList<String> list = new ArrayList<>();
                    if (DetailRelaseActivity.cachedData != null) {
                        if (DetailRelaseActivity.cachedData.getAreaData() != null) {
                            if (DetailRelaseActivity.cachedData.getAreaData().size() > 0) {
                                for (CommonBaseBean bean : DetailRelaseActivity.cachedData.getAreaData()) {
                                    list.add(bean.getAreaName());
                                }
                            }
                        }
                    }
                    areaPopup = new TwoLevelPopupWindow(getActivity(), list);
                    areaPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
                    areaPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    areaPopup.clearLeftSelection();
                }
                areaPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
                areaPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                areaPopup.showAsDropDown(classifyLayout);
                areaPopup.update();
                alapBgView.setVisibility(View.VISIBLE);
                areaPopup.setOnDismissListener(new XianHuoPopupDismissListener4(this));
                areaPopup.setListener(new XianHuoAreaPickListener(this));
            }
            break;
        }
    }

    /**
     * Pull-down restarts from page 1 with the current filters.
     */
    @Override
    public void onRefresh() {
        pageIndex = 1;
        requestData();
    }

    @Override
    public void onMore() {
        // Load-more asks for the next page while keeping the same filters.
        pageIndex++;
        requestData();
    }

    @Override
    public void onMoveDown() {

    }

    @Override
    public void onMoveUp() {

    }

}
