/*
 * Shows a list of column items for the industry column and flags passed in the intent. onCreate
 * runs initViews, which opens a loading dialog and reads the extras, then loadData, then wires
 * item clicks. Depending on the extras and the static HotProductActivity flags, loadData either
 * shows the list at once or requests column details over HTTP with a ScreenColumnCallback bound to
 * this activity. showList closes the dialog and either creates a ScreenAdapter or refreshes the
 * existing one.
 */
package com.tornerio.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.bean.ColumnItemBean;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ScreenActivity extends CommonBaseActivity implements View.OnClickListener {

    private TextView backButton;
    private TextView contentText;
    int industryColumnId;
    /**
     * Both values come from intent extras, and -1 means the extra was absent; loadData treats
     * fromHotBrand == -1 as "not opened from a hot brand".
     */
    int columnId, fromHotBrand;
    ListView listView;
    RelativeLayout noDataLayout;
    Context context = this;
    List<ColumnItemBean.TypesBean.DatalistBean> dataList = new ArrayList<>();
    RefreshLoadingDialog loadingDialog;

    private ScreenAdapter adapter;

    private void setItemClickListener() {
        listView.setOnItemClickListener(new ScreenItemClickListener(this));
    }

    private void loadData() {
        // Column 1 opened without a hot-brand extra skips the network and shows the list directly.
        if(columnId == 1 && fromHotBrand == -1){
            showList();
        } else if(HotProductActivity.haveSmall == 0 || (HotProductActivity.isFiltered && columnId != 2) || fromHotBrand != -1){
            String getColumnItemDetialUrl = ApiUrls.COLUMN_ITEM_DETAIL_URL + "&IndustryColumnID=" + industryColumnId;
            Log.e("sunyating", ">>>>>>getColumnItemDetialUrl=" + getColumnItemDetialUrl);
            HttpExecutor.getInstance().requestString(getColumnItemDetialUrl, new ScreenColumnCallback(this));
        } else if(HotProductActivity.haveSmall == 1){
            noDataLayout.setVisibility(View.GONE);
            showList();
        }
    }

    final void showList() {
        // The loading dialog is shown in initViews, and this is where it is closed.
        if(loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }

        // The adapter is created and attached once; later calls only tell it the data changed.
        if (adapter == null) {
            adapter = new ScreenAdapter(this);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void initViews() {
        loadingDialog = new RefreshLoadingDialog(context);
        loadingDialog.show();
        industryColumnId = getIntent().getIntExtra("industryColumnID", -1);
        columnId = getIntent().getIntExtra("id", -1);
        fromHotBrand = getIntent().getIntExtra("fromGvHotBrand", -1);
        backButton = (TextView)findViewById(R.id.tv_back);
        contentText = (TextView) findViewById(R.id.tv_content);
        // The title from the intent is used only when it is non-null and non-empty; otherwise the
        // layout's own text stays.
        if(getIntent().getStringExtra("title") != null && getIntent().getStringExtra("title").length() > 0){
            contentText.setText(getIntent().getStringExtra("title"));
        }
        backButton.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.lv_type);
        noDataLayout = (RelativeLayout)findViewById(R.id.rl_no_data);
        Log.e("sunyating", ">>>>>>industryColumnID:" + industryColumnId + ">>>>>>columnId:" + columnId + ">>>>>>fromGvHotBrand:" + fromHotBrand);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen);

        // initViews must run before loadData, which reads columnId, fromHotBrand, listView,
        // noDataLayout and loadingDialog.
        initViews();
        loadData();
        setItemClickListener();
    }
}
