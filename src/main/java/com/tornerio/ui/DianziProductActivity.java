/*
 * Lists electronics products in a paged RecyclerView, filtered by keyword, a two-level product
 * class and a brand. Filters come in through the launching Intent and from two drop-down popups.
 * All of them are kept in requestParams, which every product request sends, so a value set once
 * stays until it is replaced. onCreate also fetches the class tree, and the class popup cannot
 * open until that tree has arrived in classListBean. onLoadMore moves to the next page and sends a
 * new request.
 */
package com.tornerio.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.adapter.SimpleRecyclerAdapter;
import com.tornerio.bean.CommonListBean;
import com.tornerio.bean.CommonTypeBean;
import com.tornerio.bean.DianZiClassBean;
import com.tornerio.bean.DianZiProductBean;
import com.tornerio.bean.ElectronicsBrandBean;
import com.tornerio.popup.BrandFilterPopup;
import com.tornerio.popup.ItemGroup;
import com.tornerio.popup.TwoLevelPopupWindow;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.view.recycleview.OnLoadMoreListener;
import com.tornerio.view.recycleview.SoleRecyclerView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.db.ElectronicsBrandDBManager;
import com.galvanix.ichat.util.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DianziProductActivity extends CommonBaseActivity implements View.OnClickListener, OnLoadMoreListener {

    SoleRecyclerView productList;
    private EditText searchEdit;
    private ImageView backButton;
    TextView classText;
    TextView brandText;
    private TwoLevelPopupWindow classPopup;
    private BrandFilterPopup brandPopup;
    private View dividerLine;
    private String brandId;
    /**
     * The class names come from the Intent; the ids default to -1 when the extras are absent.
     */
    String bigClassName, smallClassName;
    private int bigClassId, smallClassId;

    ArrayList<DianZiProductBean> products;

    /**
     * Null until the class list response fills it; until then a tap on the class label does
     * nothing.
     */
    CommonListBean<CommonTypeBean<DianZiClassBean>> classListBean;
    private SimpleRecyclerAdapter productAdapter;

    /**
     * Set from the "fromStr" extra, but loadProducts sends the search box text as the keyword
     * instead.
     */
    String keyword = "";
    int pageIndex = 1;
    Map<String, String> requestParams = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dianzi_product);
        // Also looks up every view, so it must run before bindListeners and refreshAdapter use
        // them.
        readIntentArgs();
        bindListeners();
        refreshAdapter();
        loadClassList();
    }

    /**
     * Creates the product list and adapter once. Later calls only notify the adapter, so new rows
     * have to go into the same products list.
     */
    final void refreshAdapter() {
        if (products == null) {
            products = new ArrayList<>();
        }
        if (productAdapter == null) {
            productAdapter = new DianziProductAdapter(this, this, R.layout.item_dianzi_product, products);
            productList.setAdapter(productAdapter);
        } else {
            productAdapter.notifyDataSetChanged();
        }
    }

    private void bindListeners() {
        classText.setOnClickListener(this);
        brandText.setOnClickListener(this);
        backButton.setOnClickListener(this);
        productList.setOnAdapterLoadingListener(this);
        searchEdit.setOnEditorActionListener(new DianziProductSearchListener(this));
    }

    private void readIntentArgs() {
        // Each category id is sent only when its matching name extra is non-empty, so an id of -1
        // is never sent alone.
        smallClassName = getIntent().getStringExtra("class_min_Str");
        smallClassId = getIntent().getIntExtra("class_min", -1);

        bigClassName = getIntent().getStringExtra("class_big_Str");
        bigClassId = getIntent().getIntExtra("class_big", -1);

        brandId = getIntent().getStringExtra("pp");
        keyword = getIntent().getStringExtra("fromStr");
        productList = (SoleRecyclerView) findViewById(R.id.detil_relase_listview);
        backButton = (ImageView) findViewById(R.id.title_left_iv);
        dividerLine = findViewById(R.id.product_line);
        searchEdit = (EditText) findViewById(R.id.search_top_edit);
        if (StringUtils.isNotEmpty(getIntent().getStringExtra("keywords"))) {
            searchEdit.setText(getIntent().getStringExtra("keywords"));
        }
        classText = (TextView) findViewById(R.id.dianzi_class_tv);
        brandText = (TextView) findViewById(R.id.dianzi_pp_tv);

        if (!TextUtils.isEmpty(bigClassName)) {
            requestParams.put("BigProductCategoryID", "" + bigClassId);
        }

        if (!TextUtils.isEmpty(smallClassName)) {
            requestParams.put("SmallProductCategoryID", "" + smallClassId);
            classText.setText(smallClassName);
            classText.setTextColor(getResources().getColor(R.color.orange));
        }

        // The brand id is looked up in the local brand database; the first match gives the label,
        // and the filter is added only when a match is found.
        if (!TextUtils.isEmpty(brandId)) {
            List<ElectronicsBrandBean> brandList = ElectronicsBrandDBManager.getManager().queryLetterBrandListByCid(brandId);
            if (brandList != null && brandList.size() != 0) {
                ElectronicsBrandBean brand = brandList.get(0);
                brandText.setText(brand.getChangShangName());
                brandText.setTextColor(getResources().getColor(R.color.orange));
                requestParams.put("ChangShangID", brandId);
            }
        }

    }


    final void loadProducts() {
        Type type = null;
        try {
            // If building the type fails, the stack trace is printed and the request still goes
            // out with a null type.
            type = new DianziProductTypeReference(this).getType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Rewrites the paging and keyword keys each time; the other filters stay as they are in
        // requestParams.
        requestParams.put("keyword", searchEdit.getText().toString().trim());
        requestParams.put("pageIndex", "" + pageIndex);
        requestParams.put("pageSize", "" + 30);
        HttpExecutor.getInstance().requestWithParams(ApiUrls.DIANZI_PRODUCT_LIST, requestParams, this, new DianziProductLoadListener(this, type));

    }

    private void loadClassList() {
        Type type = new DianziClassTypeReference(this).getType();
        HttpExecutor.getInstance().requestString(ApiUrls.DIANZI_CLASS_LIST, new DianziClassLoadListener(this, type));
    }


    @Override
    public void onLoadMore() {
        // The page number goes up before the request; for example, the first onLoadMore asks for
        // page 2 with 30 rows.
        pageIndex++;
        loadProducts();
    }

    @Override
    public void onScrolledFromTop(boolean more) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
            case R.id.dianzi_class_tv:
                if (classListBean != null) {
                    // The popup is built only once, from the class tree: each big class becomes a
                    // group, and the names of its small classes become the group's children. Later
                    // taps reuse it.
                    if (classPopup == null) {
                        List<ItemGroup> data = new ArrayList<>();
                        for (DianZiClassBean dianZiClass : classListBean.getTypes().getDataList()) {
                            ItemGroup group = new ItemGroup();
                            group.name = dianZiClass.getCategoryName();
                            group.children = new ArrayList<>();
                            for (DianZiClassBean.DataListBean smallClass : dianZiClass.getDataList()) {
                                group.children.add(smallClass.getCategoryName());
                            }
                            data.add(group);
                        }
                        classPopup = new TwoLevelPopupWindow(this, data, 0);

                        classPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
                        classPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        // With no big class from the Intent, both columns start with nothing
                        // selected; otherwise the popup selects that big class by name.
                        if (TextUtils.isEmpty(bigClassName)) {
                            classPopup.clearLeftSelection();
                            classPopup.clearRightSelection();
                        }
                        classPopup.selectItem(bigClassName);
                    }

                    classPopup.showAsDropDown(dividerLine);
                    classPopup.update();
                    // Shows the background overlay while the popup is open; the dismiss listener
                    // set next is the class that handles closing.
                    findViewById(R.id.alap_bg).
                            setVisibility(View.VISIBLE);
                    // Both listeners are set again on every open, replacing the ones set on the
                    // previous tap.
                    classPopup.setOnDismissListener(new DianziClassPopupDismissListener(this));
                    classPopup.setListener(new DianziClassSelectListener(this));
                }

                break;
            case R.id.dianzi_pp_tv:
                if (brandPopup == null) {
                    brandPopup = new BrandFilterPopup(this);

                    brandPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
                    brandPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    brandPopup.setShowLetterPop(false);
                }
                // The label text is passed to the popup as the selected brand name, so whatever
                // the label shows is marked as chosen.
                String classType = brandText.getText().toString();
                if (!TextUtils.isEmpty(classType)) {
                    brandPopup.getAdapter().setSelectedName(classType);
                }
                brandPopup.showAsDropDown(dividerLine);
                brandPopup.update();
                findViewById(R.id.alap_bg).
                        setVisibility(View.VISIBLE);
                brandPopup.setOnDismissListener(new DianziProductPopupDismissListener(this));
                brandPopup.setOnSelectListener(new DianziBrandSelectListener(this));

                break;
        }
    }


}
