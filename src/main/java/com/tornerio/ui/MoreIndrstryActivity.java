/*
 * Loads the industry categories from the server once, when the screen is created, and shows them
 * in a grid. The callback receives this activity, replaces industryList and then calls
 * refreshList. That method builds a fresh adapter over the list on each call.
 */
package com.tornerio.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.tornerio.bean.MoreIndustryBean;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多行业: every industry category of the home page's grid (its "more" tile opens this); a tap
 * opens the category's screen (IndustryItemClickListener3).
 */
public class MoreIndrstryActivity extends CommonBaseActivity {

	/**
	 * Set to the activity itself in onCreate, and passed to the adapter as its context.
	 */
	Context context;
	List<MoreIndustryBean.TypesBean.DatalistBean> industryList = new ArrayList<MoreIndustryBean.TypesBean.DatalistBean>();
	private GridView industryGrid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_industry);
		context = this;
		findViewById(R.id.title_left_iv).setOnClickListener(new BackClickListener3(this));
		((TextView) findViewById(R.id.title_mid_tv)).setText("更多行业");
		industryGrid = (GridView) findViewById(R.id.more_industry_grid);
		industryGrid.setOnItemClickListener(new IndustryItemClickListener3(this));

		// The request starts only after the grid and its click listener exist, so even a quick
		// reply finds industryGrid set.
		HttpExecutor.getInstance().requestString(ApiUrls.MORE_INDUSTRY_URL, new IndustryCallback2(this));
	}

	/**
	 * Shows industryList, which IndustryCallback2 has just replaced.
	 */
	void refreshList() {
		// A new adapter is made on every call instead of notifying the old one, so the grid stays
		// empty until the first reply arrives. Since it touches a view, this has to run on the
		// main thread.
		industryGrid.setAdapter(new IndustryAdapter(this, context, R.layout.item_industry_layout, industryList));
	}
}
