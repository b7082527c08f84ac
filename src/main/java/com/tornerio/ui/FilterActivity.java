/*
 * Shows a list of filter types and gathers the user's chosen values into one string for the
 * calling screen. The type data comes from static lists on HotProductActivity: columnList when the
 * intent has no "fromGvHotBrand" extra, columnByBrandList otherwise. Each value returned from a
 * child screen is appended to selectedData, and confirm returns that string under "columnItems".
 * onCreate must run initViews before bindAdapter and bindListeners, because initViews creates the
 * list view and adapter.
 */
package com.tornerio.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tornerio.bean.ColumnByBrandBean;
import com.tornerio.bean.ColumnsBean;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 列表筛选类
 */
public class FilterActivity extends CommonBaseActivity implements View.OnClickListener {
	// 获取控件
	private TextView backView, contentView, confirmView;

	// 名称合集
	private ListView typeListView;
	private FilterListAdapter typeAdapter;
	static int columnCount = 3;
	Context context;

	private LinkedList<String> selectedItems;
	List<ColumnsBean.TypesBean.DatalistBean> columns;
	List<ColumnByBrandBean.TypesBean.DatalistBean> brandColumns;
	TextView selectedNameView;

	int fromHotBrand;
	private String selectedData;
	// 传过来的值
	String firstCategory, secondCategory, thirdCategory;

	/**
	 * Fields are set in the constructor, so selectedData starts as an empty string rather than
	 * null, and context refers to this activity.
	 */
	public FilterActivity() {
		context = this;
		selectedItems = new LinkedList<String>();
		columns = new ArrayList<ColumnsBean.TypesBean.DatalistBean>();
		brandColumns = new ArrayList<ColumnByBrandBean.TypesBean.DatalistBean>();
		selectedData = "";
		// 初始化list
	}

	private void bindListeners() {
		// 在当前类中设置监听
		typeListView.setOnItemClickListener(new FilterItemClickListener(this));
	}

	private void bindAdapter() {
		// 设置适配器
		typeListView.setAdapter(typeAdapter);
	}

	private void initViews() {
		// -1 is the default when the extra is absent, and that value selects the general column
		// list.
		fromHotBrand = this.getIntent().getIntExtra("fromGvHotBrand", -1);
		firstCategory = this.getIntent().getStringExtra("firstType");
		secondCategory = this.getIntent().getStringExtra("secondType");
		thirdCategory = this.getIntent().getStringExtra("thirdType");


		if (fromHotBrand == -1) {
			// Assigns HotProductActivity's static list itself, not a copy.
			columns = HotProductActivity.columnList;
		} else
			brandColumns = HotProductActivity.columnByBrandList;

		backView = (TextView) findViewById(R.id.tv_back);
		contentView = (TextView) findViewById(R.id.tv_content);
		confirmView = (TextView) findViewById(R.id.tv_confirm);
		backView.setOnClickListener(this);
		confirmView.setOnClickListener(this);

		typeListView = (ListView) findViewById(R.id.lv_type);

		// Created once, so a repeated initViews keeps the existing adapter.
		if (typeAdapter == null) {
			typeAdapter = new FilterListAdapter(this);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_filter);
		initViews();
		bindAdapter();
		bindListeners();
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results whose result code equals SCREEN_REQUEST_CODE are used. data must then be
		// non-null, because its extras are read.
		if (resultCode == HotProductActivity.SCREEN_REQUEST_CODE) {
			String name = data.getStringExtra("name");
			selectedNameView.setText(name);
			// Values are joined with ";", so picks "a" then "b" yield "a;b". The first pick
			// replaces the empty starting value.
			if (selectedData != null && selectedData.length() > 0) {
				selectedData += ";" + data.getStringExtra("data");
			} else {
				selectedData = data.getStringExtra("data");
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_back:
				finish();
				break;
			case R.id.tv_confirm:
				Intent resultIntent = new Intent();
				// The collected string goes back with FILTER_REQUEST_CODE as the result code, and
				// it is empty if nothing was picked.
				resultIntent.putExtra("columnItems", selectedData);
				setResult(HotProductActivity.FILTER_REQUEST_CODE, resultIntent);
				finish();
				break;
			default:
				break;
		}
	}

}
