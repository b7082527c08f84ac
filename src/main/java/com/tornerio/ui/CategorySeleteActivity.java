/*
 * Lets the user pick a category from the local category database and, in second-category mode,
 * attribute options fetched from the server, then returns the choice with result code 666.
 * initData reads the mode, the preselected positions and earlier attribute values from the intent,
 * and loads the top list: level "1", or level "3" under parentId. loadSubCategories shows the
 * chosen top item's children (level "2" or "4") as tags. In second-category mode it also asks the
 * server for that category's attribute groups, and addPropertyGroup draws such a group as option
 * tags. The confirm button packs the selected ids, names and options into the result intent.
 */
package com.tornerio.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.Category;
import com.tornerio.bean.CategoryBean;
import com.tornerio.bean.response.CategoryBelongBean;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.view.FlowLayout;
import com.tornerio.view.MyTextView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.db.CategoryManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class CategorySeleteActivity extends CommonBaseActivity implements
        OnClickListener {

    List<Category> categories;
    LinearLayout contentLayout;
    /**
     * 是否为二级分类
     */
    boolean secondCategory;
    private ListView listView;

    private MyTextView rightText;
    private RefreshLoadingDialog loadingDialog;

    /**
     * Maps each attribute id to its value, parsed from the "categroyBelongData" extra; belongIds
     * holds the same ids in input order.
     */
    private HashMap<String, String> belongMap;
    List<String> belongIds;
    /**
     * Preselected positions from the intent; each is -1 when its extra is absent.
     */
    int threePosition;
    int secondPosition;
    int fourPosition;

    /**
     * Top-level rows shown in the list; the adapter is built over this list.
     */
    public List<CategoryBean> topCategories = new ArrayList<CategoryBean>();
    public List<CategoryBean> subCategories = new ArrayList<CategoryBean>();
    private String parentId;

    int firstPosition;

    private SimpleListAdapter<CategoryBean> adapter;

    /**
     * Index into topCategories that is returned on confirm; it is 0 unless a first or third
     * position came in.
     */
    int selectedIndex;

    /**
     * Id returned as the second or fourth level: the chosen child, or the top item's own id when
     * that item has no children.
     */
    String selectedId;
    /**
     * True when the current top item has no children.
     */
    private boolean lastLevel;

    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_selete);
        initData();
        initViews();
        bindListeners();
        // With no local top categories the loading dialog is shown, and the remote list is
        // requested only when the stored "JSCGDSJHY" setting is not empty.
        if (topCategories.size() < 1) {
            loadingDialog = new RefreshLoadingDialog(this);
            loadingDialog.show();
            if (!preferences.getString("JSCGDSJHY", "").equals("")) {
                loadRemoteCategories();
            }
        } else {
            // Otherwise the children of a preselected top row are shown, trying firstPosition,
            // then threePosition, then row 0.
            if (firstPosition != -1) {
                loadSubCategories(firstPosition);
            } else if (threePosition != -1) {
                loadSubCategories(threePosition);
            } else {
                loadSubCategories(0);
            }

        }

    }

    final void loadSubCategories(int position) {
        String industryId = topCategories.get(position).getIndustryId();
        // Children are looked up by the top item's id, at level "4" in second-category mode and at
        // level "2" otherwise.
        if (secondCategory) {
            subCategories = categoryManager
                    .queryCategoryByLevelAndParentId(industryId, "4");

        } else {

            subCategories = categoryManager
                    .queryCategoryByLevelAndParentId(industryId, "2");

        }

        // Refreshes the top list, whose adapter is built over topCategories.
        adapter.notifyDataSetChanged();
        TextView textView = null;

        // With no children the top item itself becomes the selection, and no tag group is added.
        if (subCategories.size() < 1) {
            lastLevel = true;
            selectedId = industryId;
            tagLayout = null;
        } else {
            lastLevel = false;
            // A fresh tag group is inflated, added to contentLayout and filled with one tag per
            // child.
            tagLayout = (LinearLayout) getLayoutInflater().inflate(
                    R.layout.flowlayout_taggroup, null);
            FlowLayout flowLayout = (FlowLayout) tagLayout
                    .findViewById(R.id.fl_tag);
            contentLayout.addView(tagLayout);
            flowLayout.removeAllViews();

            for (CategoryBean subCategory : subCategories) {
                String tagName = subCategory.getIndustryName();
                addCategoryTag(flowLayout, subCategory);
            }

            // The highlighted child is secondPosition if set, then fourPosition, else the first;
            // for example, fourPosition 2 with secondPosition -1 highlights the third tag and
            // takes its id.
            if (secondPosition != -1) {
                textView = (TextView) flowLayout.getChildAt(secondPosition);
                selectedId = subCategories.get(secondPosition).getIndustryId();
            } else if (fourPosition != -1) {
                textView = (TextView) flowLayout.getChildAt(fourPosition);
                selectedId = subCategories.get(fourPosition).getIndustryId();
            } else {
                textView = (TextView) flowLayout.getChildAt(0);
                selectedId = subCategories.get(0).getIndustryId();
            }

            textView.setBackgroundResource(R.drawable.orange_round_shap);
            textView.setTextColor(Color.WHITE);
            textView.setSelected(true);
        }

        // Only second-category mode loads attribute groups: for a top item without children they
        // are requested at level "3" with its own id, otherwise at level "4" with the chosen
        // child's id.
        if (secondCategory) {
            if (lastLevel) {
                requestCategories(selectedId, "3");
            } else {
                requestCategories(selectedId, "4");
            }
        }

    }

    LinearLayout tagLayout;

    private TextView titleText;

    private CategoryManager categoryManager;

    /**
     * Maps each attribute id to its chosen value; addOptionTag puts preselected options here and
     * the confirm button serialises it.
     */
    Map<String, String> selectedOptions = new HashMap<String, String>();
    private ImageView leftImage;

    /**
     * Adds a captioned tag group for one attribute, with one tag per option. An option starts
     * selected only when its id is in belongIds and its value equals belongMap's value for that
     * id: with {"12":"Red"}, option 12 "Red" starts selected but option 12 "Blue" does not.
     */
    final void addPropertyGroup(CategoryBelongBean.RowsEntity entity) {
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(
                R.layout.flowlayout_taggroup, null);
        FlowLayout flowLayout = (FlowLayout) layout.findViewById(R.id.fl_tag);

        TextView tagName = (TextView) layout.findViewById(R.id.tv_tag);
        tagName.setText(entity.getIndustryColumnName());
        contentLayout.addView(layout);

        List<CategoryBelongBean.RowsEntity.ProductPropertyOptionEntity> propertyOptions = entity
                .getProductPropertyOption();
        int count = propertyOptions.size();
        for (int i = 0; i < count; i++) {
            int key = propertyOptions.get(i).getIndustryDataId();
            String value = propertyOptions.get(i).getDropDownListDataValue();
            if (belongIds.contains(key + "")) {

                if (value.equals(belongMap.get(key + ""))) {
                    addOptionTag(flowLayout, propertyOptions.get(i), true);
                } else {
                    addOptionTag(flowLayout, propertyOptions.get(i), false);
                }
            } else {
                addOptionTag(flowLayout, propertyOptions.get(i), false);
            }
        }
    }

    private void addCategoryTag(final FlowLayout layout, CategoryBean subCategory) {
        // Tags are built with the application context and get 5dp side and 7dp top and bottom
        // margins, converted to pixels by AppHelper.dipToPx.
        final TextView textView = new TextView(MChatApplication.getInstance());
        textView.setText(subCategory.getIndustryName());
        textView.setTextSize(12);
        // The tag view stores the child's industry id.
        textView.setTag(subCategory.getIndustryId());
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.flag_press);
        textView.setTextColor(Color.parseColor("#333333"));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        int topMargin = AppHelper.dipToPx(this, 7);
        int leftMargin = AppHelper.dipToPx(this, 5);
        params.setMargins(leftMargin, topMargin, leftMargin, topMargin);
        layout.addView(textView, params);
        textView.setOnClickListener(new TagSingleSelectClickListener(this,
                textView, layout));

    }

    private void addOptionTag(final FlowLayout layout,
                              CategoryBelongBean.RowsEntity.ProductPropertyOptionEntity option,
                              boolean selected) {
        final TextView textView = new TextView(MChatApplication.getInstance());

        textView.setTextSize(12);
        textView.setText(option.getDropDownListDataValue());
        // The tag stores "id,value"; id 12 with value "Red" gives "12,Red".
        textView.setTag(option.getIndustryDataId() + ","
                + option.getDropDownListDataValue());
        textView.setGravity(Gravity.CENTER);
        if (selected) {
            textView.setBackgroundResource(R.drawable.orange_round_shap);
            textView.setTextColor(Color.WHITE);
            // Preselected options are recorded while the tags are built, so confirming without
            // touching them still returns them.
            selectedOptions.put(option.getIndustryDataId() + "",
                    option.getDropDownListDataValue() + "");
        } else {
            textView.setBackgroundResource(R.drawable.flag_press);
            textView.setTextColor(Color.parseColor("#333333"));

        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        int topMargin = AppHelper.dipToPx(this, 7);
        int leftMargin = AppHelper.dipToPx(this, 5);
        params.setMargins(leftMargin, topMargin, leftMargin, topMargin);
        layout.addView(textView, params);
        textView.setOnClickListener(new TagToggleClickListener(this, textView,
                layout));
    }

    final void requestCategories(String industryId, String level) {

        String belongsUrl;
        // The id and level are appended to ApiUrls.CATEGORY_BELONG as '&'-joined query parameters;
        // the response goes to CategoryBelongCallback.
        belongsUrl = ApiUrls.CATEGORY_BELONG + "&IndustryId=" + industryId
                + "&IndustryLevel=" + level;
        HttpExecutor.getInstance().requestString(belongsUrl,
                new CategoryBelongCallback(this));
    }

    private void initData() {

        preferences = getSharedPreferences("settings",
                Context.MODE_PRIVATE);
        secondCategory = getIntent().getBooleanExtra("isSecondCategory", false);
        parentId = getIntent().getStringExtra("parentId");
        secondPosition = getIntent().getIntExtra("second_position", -1);
        firstPosition = getIntent().getIntExtra("frist_position", -1);
        threePosition = getIntent().getIntExtra("three_position", -1);
        fourPosition = getIntent().getIntExtra("four_position", -1);
        String categroyBelongData = getIntent()
                .getStringExtra("categroyBelongData");

        belongMap = new HashMap<>();
        belongIds = new ArrayList<>();
        Log.e("suxi", "belongData = " + categroyBelongData);
        // The extra is a list of "id:value" pairs joined by '^': "12:Red^15:Large" gives belongMap
        // {"12":"Red","15":"Large"} and belongIds ["12","15"].
        if (categroyBelongData != null && !"".equals(categroyBelongData)) {
            String[] tagArray = categroyBelongData.split("\\^");
            for (String preKeyValues : tagArray) {
                String[] keyValues = preKeyValues.split("\\:");
                belongMap.put(keyValues[0], keyValues[1]);
                belongIds.add(keyValues[0]);
            }
        }

        categoryManager = CategoryManager.getManager();
        // The first mode lists every level "1" category; second-category mode lists the level "3"
        // children of parentId.
        if (!secondCategory) {
            topCategories = categoryManager.queryCategoryByLevel("1");
        } else {
            topCategories = categoryManager.queryCategoryByLevelAndParentId(
                    parentId, "3");
        }

    }

    private void loadRemoteCategories() {
        HttpExecutor.getInstance().requestString(ApiUrls.CATEGORY_LIST,
                new CategoryListCallback(this));
    }

    private void initViews() {
        rightText = (MyTextView) findViewById(R.id.title_right_tv);
        titleText = (TextView) findViewById(R.id.title_mid_tv);
        if (secondCategory) {
            titleText.setText("选择小分类");
        } else {
            titleText.setText("选择大分类");
        }
        leftImage = (ImageView) findViewById(R.id.title_left_iv);
        rightText.setText("确定");
        listView = (ListView) findViewById(R.id.lv_category);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        adapter = createAdapter();
        listView.setAdapter(adapter);

        // Scrolls to the preselected top row and makes it the row returned on confirm.
        if (firstPosition != -1) {
            listView.setSelection(firstPosition);
            selectedIndex = firstPosition;
        } else if (threePosition != -1) {
            listView.setSelection(threePosition);
            selectedIndex = threePosition;
        }

    }

    private void bindListeners() {
        rightText.setOnClickListener(this);
        leftImage.setOnClickListener(this);
    }

    public SimpleListAdapter<CategoryBean> createAdapter() {
        return new CategoryAdapter(this, this, R.layout.item_textview_categroy,
                topCategories);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_iv:

                finish();
                break;
            case R.id.title_right_tv:
                Intent intent = new Intent();

                // Without top categories there is nothing to return, and the screen stays open.
                if (topCategories.size() < 1) {
                    return;
                }

                if (!secondCategory) {

                    intent.putExtra("categroyFirstId", topCategories.get(
                            selectedIndex).getIndustryId());
                    intent.putExtra("categroyFirstName", topCategories.get(
                            selectedIndex).getIndustryName());

                    intent.putExtra("categroySecondId", selectedId);

                    List<CategoryBean> categoryBeanList = categoryManager
                            .queryCategoryByIndustryIdAndLevel(selectedId, "2");

                    // The second-level name is empty when selectedId is "0" or no level "2" row
                    // has that id; otherwise it is the name of the first match.
                    if ("0".equals(selectedId) || categoryBeanList.isEmpty()) {
                        intent.putExtra("categroySecondName", "");
                    } else {
                        intent.putExtra("categroySecondName", categoryBeanList
                                .get(0).getIndustryName());
                    }

                } else {
                    intent.putExtra("categroyThreeId", topCategories.get(
                            selectedIndex).getIndustryId());
                    intent.putExtra("categroyThreeName", topCategories.get(
                            selectedIndex).getIndustryName());

                    // A top item without children returns an empty fourth-level id and name.
                    if (lastLevel) {
                        intent.putExtra("categroyFourId", "");
                        intent.putExtra("categroyFourName", "");
                    } else {
                        intent.putExtra("categroyFourId", selectedId);
                        List<CategoryBean> first = categoryManager
                                .queryCategoryByIndustryIdAndLevel(selectedId,
                                        "4");
                        intent.putExtra("categroyFourName", first.get(0)
                                .getIndustryName());
                    }

                    // Options with empty values are skipped, and each kept pair is written as
                    // "id:value^", so {"12":"Red","15":""} gives "12:Red^"; the pair order follows
                    // the HashMap's iteration order.
                    StringBuffer sb = new StringBuffer();
                    Set<Entry<String, String>> entrys = selectedOptions
                            .entrySet();
                    for (Entry<String, String> entry : entrys) {
                        if (!"".equals(entry.getValue())) {
                            sb.append(entry.getKey() + ":" + entry.getValue()
                                    + "^");
                        }
                    }

                    Log.d("suxi", "data = " + sb.toString());

                    intent.putExtra("data", sb.toString());

                }

                // The caller receives these extras together with result code 666.
                setResult(666, intent);
                finish();
                break;

            default:
                break;
        }
    }

}
