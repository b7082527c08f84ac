/*
 * Two-level picker made of a top list and a sub list, with the mode set by the "strTypes" intent
 * extra. The value "1" selects varieties, read from VarietiesDBManger by parent id. Any other
 * value, including a missing extra, selects areas: level "3" areas on top, with children by parent
 * id below. onCreate runs initViews to read the mode and set up the lists, then loads the top
 * list. Loading the top list calls refreshSelection, which picks a starting entry from AppState
 * positions and fills the sub list from that entry's id. Package-visible fields such as areaName
 * and selectedTopPosition hold the current choice for the click listeners.
 */
package com.tornerio.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.AreaSLBean;
import com.tornerio.bean.VarietiesBean;
import com.tornerio.view.MyMultiListView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.db.AreaSLDBManager;
import com.galvanix.ichat.db.VarietiesDBManger;
import com.galvanix.ichat.util.AppTools;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

//选择地址
public class AreaOrTypesSLListActivity extends CommonBaseActivity {

    /**
     * Both area lists get new objects again in initViews, so these initial lists are replaced
     * before use.
     */
    private ArrayList<AreaSLBean> areaList = new ArrayList<AreaSLBean>();
    private ArrayList<AreaSLBean> subAreaList = new ArrayList<AreaSLBean>();
    private AreaSubListAdapter subAreaAdapter;

    private ArrayList<VarietiesBean> varietiesList = new ArrayList<VarietiesBean>();
    private ArrayList<VarietiesBean> subVarietiesList = new ArrayList<VarietiesBean>();
    private MyMultiListView topListView;
    private SimpleListAdapter varietiesAdapter;
    private SimpleListAdapter subVarietiesAdapter;
    private MyMultiListView subListView;
    AreaListAdapter areaAdapter;
    String areaName;
    String materialName;
    private String strTypes;
    String areaLevelId;
    String areaIdName;
    int selectedTopPosition = 0;
    private int selectedSubPosition = 0;

    //选择品种首页
    private void loadVarietiesTop() {
        // The top level is the set of entries whose parent id is "0". On a null result no adapter
        // is set and the lists keep their layout visibility.
        List<VarietiesBean> varList = VarietiesDBManger.getManager().queryVarParentIdList("0");
        if (varList != null) {
            varietiesList.addAll(varList);
            varietiesAdapter = new VarietiesAdapter(this, this, R.layout.mymultilistview_item_layout, varietiesList);
            topListView.setAdapter(varietiesAdapter);
            // refreshSelection notifies varietiesAdapter, so it has to run after the adapter is
            // assigned on the line above.
            refreshSelection();
            topListView.setVisibility(View.VISIBLE);
            subListView.setVisibility(View.VISIBLE);
        }
    }

    //刷新子级列表
    final void loadSubList(String topAreaId) {
        /*
         * 加载子级：根据父id查询全部子级
         */
        if (StringUtils.isNotEmpty(strTypes) && strTypes.equals("1")) {
            // The sub list is cleared first, so a null or empty result leaves an empty list. A new
            // adapter is then built over it rather than reusing the old one.
            List<VarietiesBean> varieties = VarietiesDBManger.getManager().queryVarParentIdList(topAreaId);
            subVarietiesList.clear();
            if (varieties != null) {
                if (varieties.size() > 0) {
                    if (subVarietiesList.size() > 0) {
                        subVarietiesList.clear();
                    }
                    subVarietiesList.addAll(varieties);
                }
            }
            subVarietiesAdapter = new VarietiesListAdapter(this, this, R.layout.mymultiminlistview_item_layout, subVarietiesList);
            subListView.setAdapter(subVarietiesAdapter);
            subVarietiesAdapter.notifyDataSetInvalidated();
        } else {

            // Same steps as the varieties branch, using the area children of topAreaId.
            List<AreaSLBean> areas = AreaSLDBManager.getManager().queryAreaParentListTwo(topAreaId);
            subAreaList.clear();
            if (areas != null) {
                if (areas.size() > 0) {
                    if (subAreaList.size() > 0) {
                        subAreaList.clear();
                    }
                    subAreaList.addAll(areas);
                }
            }
            subAreaAdapter = new AreaSubListAdapter(this, this, R.layout.mymulti_sublistview_item_layout, subAreaList);
            subListView.setAdapter(subAreaAdapter);
            subAreaAdapter.notifyDataSetChanged();
        }
    }

    //选择省市
    private void loadAreaTop() {

        // Only level "3" areas fill the top list. If the query returns null or nothing, no adapter
        // is set, but the click listeners below are still attached.
        List<AreaSLBean> areas = AreaSLDBManager.getManager().queryAreaLevelList("3");
        if (areas != null) {
            if (areas.size() > 0) {
                areaList.addAll(areas);
                areaAdapter = new AreaListAdapter(this, this, R.layout.mymultilistview_item_layout, areaList);
                topListView.setAdapter(areaAdapter);

                // 刷新选项后，已全局选择项为标准
                refreshSelection();
                topListView.setVisibility(View.VISIBLE);
                subListView.setVisibility(View.VISIBLE);
            }
        }
        // Item click listeners are attached only in area mode; loadVarietiesTop attaches none.
        topListView.setOnItemClickListener(new AreaItemClickListener(AreaOrTypesSLListActivity.this));

        subListView.setOnItemClickListener(new AreaResultClickListener(AreaOrTypesSLListActivity.this));
    }


    //刷新下拉选项菜单（省市）
    private void refreshSelection() {
        String id = "";
        // The bound check uses areaList's size in both modes. In area mode the id and name come
        // from AppState.areaPosition, not topPosition. For example, topPosition 2 and areaPosition
        // -1 with 30 areas gives selectedTopPosition 2, with id and areaName taken from
        // areaList[0].
        if (com.tornerio.utils.AppState.topPosition != -1 && com.tornerio.utils.AppState.topPosition < areaList.size()) {
            selectedTopPosition = com.tornerio.utils.AppState.topPosition;
            if (StringUtils.isNotEmpty(strTypes) && strTypes.equals("1")) {
                id = varietiesList.get(com.tornerio.utils.AppState.topPosition).getCid();
            } else {
                if (com.tornerio.utils.AppState.areaPosition != -1 && com.tornerio.utils.AppState.areaPosition < areaList.size()) {
                    id = areaList.get(com.tornerio.utils.AppState.areaPosition).getId();
                    areaName = areaList.get(com.tornerio.utils.AppState.areaPosition).getAreaName();
                } else {
                    id = areaList.get(0).getId();
                    areaName = areaList.get(0).getAreaName();
                }
            }
        } else {
            // With no stored position the first entry is used. If the list is empty, id stays ""
            // and loadSubList is still called with "".
            if (StringUtils.isNotEmpty(strTypes) && strTypes.equals("1")) {
                // 选择一级类别
                if (varietiesList != null && varietiesList.size() > 0) {
                    id = varietiesList.get(0).getCid();
                    materialName = varietiesList.get(0).getMaterialName();
                }
            } else {
                if (areaList != null && areaList.size() > 0) {
                    areaName = areaList.get(0).getAreaName();
                    id = areaList.get(0).getId();
                }
            }
        }
        // There is no null check here, which holds because refreshSelection is called only right
        // after the matching adapter has been assigned.
        if (StringUtils.isNotEmpty(strTypes) && strTypes.equals("1")) {
            varietiesAdapter.notifyDataSetInvalidated();
        } else {
            areaAdapter.notifyDataSetInvalidated();
        }
        loadSubList(id);
    }

    private void initViews() {

        // When the extra is absent, strTypes stays null and every mode check falls through to area
        // mode.
        if (getIntent().getStringExtra("strTypes") != null) {
            strTypes = getIntent().getStringExtra("strTypes");
        }

        // Add Footer View to ListView
        View v = getLayoutInflater().inflate(R.layout.listview_foot_layout, null);
        topListView = (MyMultiListView) findViewById(R.id.my_multi_listView);
        topListView.addFooterView(v);

        subListView = (MyMultiListView) findViewById(R.id.my_multi_subListView);
        subListView.addFooterView(getLayoutInflater().inflate(R.layout.listview_foot_layout, null));

        AppTools.setStatusBarBackground(this);
        TextView backNameText = (TextView) findViewById(R.id.back_name);
        if (StringUtils.isNotEmpty(strTypes) && strTypes.equals("1")) {
            backNameText.setText("选择品种");
        } else {
            backNameText.setText("选择省市");
        }


        ImageView backImageView = (ImageView) findViewById(R.id.imageView_back);
        backImageView.setOnClickListener(new CloseClickListener(AreaOrTypesSLListActivity.this));

        // These new lists must be in place before loadAreaTop fills areaList and builds the
        // adapter over it.
        areaList = new ArrayList<AreaSLBean>();
        subAreaList = new ArrayList<AreaSLBean>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mymultilistview_layout);

        initViews();

        // The mode is checked only after initViews, because initViews is what sets strTypes.
        if (StringUtils.isNotEmpty(strTypes) && strTypes.equals("1")) {
            loadVarietiesTop();
        } else {
            loadAreaTop();
        }

    }

}
