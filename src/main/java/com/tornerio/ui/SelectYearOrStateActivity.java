/*
 * Shows a list of fixed choices, picked by the "types" Intent extra. The value "1" gives eleven
 * year ranges and a year title. Any other value, including a missing extra, gives three state
 * options and a state title. initViews sets up the title and back button, then populateList fills
 * the list and attaches YearOrStateAdapter.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;

public class SelectYearOrStateActivity extends CommonBaseActivity {

	private ListView yearOrStateList;
	private ImageView backButton;
	private TextView titleText;
	ArrayList<String> yearOrState;
	private YearOrStateAdapter yearOrStateAdapter;
	/**
	 * Overwritten in onCreate by the Intent extra, which can be null. The isNotEmpty check runs
	 * before equals, so a null value never has equals called on it.
	 */
	String types = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_year_state_layout);
		Intent intent = getIntent();
		types = intent.getStringExtra("types");
		initViews();
		populateList();
	}

	private void populateList() {
		yearOrState = new ArrayList<String>();
		// The same test as in initViews, so the list and the title always match.
		if(StringUtils.isNotEmpty(types)&&types.equals("1")){
			yearOrState.add("一年内");
			yearOrState.add("两年内");
			yearOrState.add("三年内");
			yearOrState.add("四年内");
			yearOrState.add("五年内");
			yearOrState.add("六年内");
			yearOrState.add("七年内");
			yearOrState.add("八年内");
			yearOrState.add("十年内");
			yearOrState.add("十五年内");
			yearOrState.add("十五年以上");
		}else{
			yearOrState.add("不限状态");
			yearOrState.add("有效");
			yearOrState.add("无效");
		}
		yearOrStateAdapter = new YearOrStateAdapter(this, SelectYearOrStateActivity.this,R.layout.select_year_state, yearOrState);
		yearOrStateList.setAdapter(yearOrStateAdapter);
	}

	private void initViews() {
		// Replaced by populateList right after, which builds the list that the adapter actually
		// uses.
		yearOrState = new ArrayList<String>();
		yearOrStateList = (ListView) findViewById(R.id.year_or_state_list);
		backButton = (ImageView) findViewById(R.id.imageView_back);
		titleText = (TextView) findViewById(R.id.back_name);
		if(StringUtils.isNotEmpty(types)&&types.equals("1")){
			titleText.setText("选择年限");
		}else{
			titleText.setText("选择企业状态");
		}
		
		backButton.setOnClickListener(new SelectYearOrStateFinishClickListener(this));
	}

	/**
	 * Created as the instance is constructed, before onCreate runs.
	 */
	View.OnClickListener itemClickListener =  new YearOrStateItemClickListener(this);


}
