/*
 * Lets the user pick industry tags and returns the picks to the screen that opened it. The caller
 * may pass an existing selection under "hangyeselected". When it has entries they appear in
 * selectedListView; otherwise an empty list is created and the panel is hidden. Loading of the tag
 * data starts by posting message 9002 to IndustryDataHandler, which is also the handler given to
 * NetworkTaskManager and the selected-list adapter. Back and confirm return selectedIndustries
 * with result code 1818, but only when fromSource is "FromPublishBusiness".
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tornerio.adapter.IndustryAdapter;
import com.tornerio.adapter.IndustryChildAdapter;
import com.tornerio.adapter.IndustryExpandableAdapter;
import com.tornerio.dialog.DelMsgSelectDialog2;
import com.tornerio.service.NetworkTaskManager;
import com.tornerio.service.ShareTaskManager;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

import java.util.ArrayList;
import java.util.Map;

public class ExpandableListViewActivity extends CommonBaseActivity implements
        View.OnClickListener {
    ExpandableListView expandableListView;
    ListView industryListView;
    private TextView titleView, confirmView;
    ListView selectedListView;
    LinearLayout selectedContainer;
    private ImageView backButton;
    IndustryAdapter selectedAdapter;
    ArrayList<Map<String, String>> firstLevelItems;
    ArrayList<Map<String, String>> secondLevelItems;
    ArrayList<Map<String, String>> industryItems = null;
    Map<String, String> selectedItem;
    ArrayList<Map<String, String>> thirdLevelItems;
    /**
     * Never null after onCreate: it holds either the list from the intent or a new empty one.
     */
    ArrayList<Map<String, String>> selectedIndustries; // 选择的行业标签项
    NetworkTaskManager industryService;
    /**
     * Starts at -1, meaning no group position has been recorded yet.
     */
    int selectedGroupPosition = -1;
    /**
     * Shared message target for the network manager, the selected-list adapter and the initial
     * 9002 message.
     */
    Handler handler = new IndustryDataHandler(this);
    private ShareTaskManager dataService;
    /* 上个界面传过来的值 */
    private String fromSource;
    IndustryExpandableAdapter groupAdapter;
    IndustryChildAdapter childAdapter;
    DelMsgSelectDialog2 industryDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.expandablalistview_layout);
        fromSource = getIntent().getStringExtra("isFromPublishBusiness");
        // Unchecked cast: the extra must have been put as a serializable list of string maps,
        // otherwise a ClassCastException follows.
        selectedIndustries = (ArrayList<Map<String, String>>) getIntent()
                .getSerializableExtra("hangyeselected");
        initViews();
        // selectedAdapter is created only in this branch, so it stays null when the screen opens
        // with no prior selection.
        if (selectedIndustries != null && selectedIndustries.size() > 0) {
            selectedAdapter = new IndustryAdapter(this,
                    selectedIndustries, handler);
            selectedListView.setAdapter(selectedAdapter);
            selectedContainer.setVisibility(View.VISIBLE);
        } else {
            selectedIndustries = new ArrayList<Map<String, String>>();
            selectedContainer.setVisibility(View.GONE);
        }

    }

    public void initViews() {

        titleView = (TextView) findViewById(R.id.title_mid_tv);
        titleView.setText("选择行业");
        backButton = (ImageView) findViewById(R.id.title_left_iv);
        backButton.setOnClickListener(this);

        expandableListView = (ExpandableListView) findViewById(R.id.expandablelistview_layout_elv);
        industryListView = (ListView) findViewById(R.id.expandablelistview_layout_rlv);
        confirmView = (TextView) findViewById(R.id.title_right_tv);
        confirmView.setText(getResources().getString(R.string.confirm));
        confirmView.setOnClickListener(this);

        selectedListView = (ListView) findViewById(R.id.expandablelistview_layout_showindustry_lv);
        selectedContainer = (LinearLayout) findViewById(R.id.expandablelistview_layout_showindustry);
        industryService = NetworkTaskManager.getInstance();
        dataService = ShareTaskManager.getInstance();

        // 初始化业务标签
        industryService.setHandler(handler);
        // The handler is set on the manager before 9002 is posted, so the manager already reports
        // to this handler when that message is processed.
        handler.sendEmptyMessage(9002);

        // Child clicks, group expansion and taps on a selected item each go to a listener
        // constructed with this activity.
        expandableListView
                .setOnChildClickListener(new ExpandableChildClickListener(this));
        // 设置一个展开事件
        expandableListView.setOnGroupExpandListener(new ExpandableGroupExpandListener(
                this));

        selectedListView
                .setOnItemClickListener(new SelectedDeleteItemListener(
                        this));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_iv:
                // Back also hands the selection back when the screen was opened from the publish
                // screen, so the selection made here is returned either way.
                if (fromSource != null
                        && "FromPublishBusiness".equals(fromSource)) {
                    Intent intent = new Intent();
                    intent.putExtra("IndustryList", selectedIndustries);
                    setResult(1818, intent);
                }
                finish();
                break;
            case R.id.title_right_tv:

                // Outside the publish flow, confirm neither returns data nor closes the screen.
                // The case has no break and falls into default.
                if (fromSource != null
                        && "FromPublishBusiness".equals(fromSource)) {
                    Intent intent = new Intent();
                    intent.putExtra("IndustryList", selectedIndustries);
                    setResult(1818, intent);
                    finish();
                }
            default:
                break;
        }

    }
}
