/*
 * Shows the keyword entry page opened by the search hub. It holds a pager with a history tab, plus
 * a recently-browsed tab unless the type is 3, and for type 1 also a company fragment in a
 * separate container. The type and text come from the iSearchKey and keywords extras, and
 * initViews must run before onCreate sets the hint on searchInput. Tapping the result row records
 * the text in the history fragment, opens the list screen for the type and closes this page.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tornerio.adapter.SearchTabAdapter;
import com.tornerio.ui.fragment.SearcHistoryFragment;
import com.tornerio.ui.fragment.SearcLatelyBrowseFragment;
import com.tornerio.ui.fragment.SearchCompanyFragment;
import com.tornerio.utils.AppHelper;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 通过关键字 查询企业、商品 结果显示
 */
public class SearchByKeywordResultActivity extends CommonBaseActivity
		implements View.OnClickListener {
	private TabLayout tabLayout;
	private ViewPager viewPager;
	private SearchTabAdapter tabAdapter;

	private List<Fragment> fragments;

	private List<String> tabTitles;

	private ImageView backIcon;
	private RelativeLayout resultLayout;
	EditText searchInput;
	private SearcLatelyBrowseFragment browseFragment;
	SearcHistoryFragment historyFragment;
	SearchCompanyFragment companyFragment;
	FrameLayout fragmentContainer;
	/**
	 * Same 1, 2 or 3 values as the hub's search type; defaults to 1 when the extra is missing.
	 */
	int searchType;
	/**
	 * Text received as "keywords". For type 1 it seeds the company fragment; for type 2 it fills
	 * the format argument of the hint.
	 */
	private String keywords;

	private void initViews() {
		tabLayout = (TabLayout) findViewById(R.id.tab_fragment_title);
		backIcon = (ImageView) findViewById(R.id.title_left_iv);
		backIcon.setOnClickListener(this);
		viewPager = (ViewPager) findViewById(R.id.vp_fragment_pager);
		searchInput = (EditText) findViewById(R.id.tv_search_text);
		searchInput.addTextChangedListener(new SearchKeywordTextWatcher(this));
		searchInput.setOnEditorActionListener(new KeywordEditorActionListener(this));
		resultLayout = (RelativeLayout) findViewById(R.id.rl_search_by_keyword_result);
		resultLayout.setOnClickListener(this);

		fragments = new ArrayList<>();

		tabTitles = new ArrayList<>();
		tabLayout.setTabMode(TabLayout.MODE_FIXED);
		// The history tab is always at index 0. The browse tab takes index 1 only when the type is
		// not 3, which is why tabTitles.get(1) is read only after its title is added.
		historyFragment = SearcHistoryFragment.newInstance(searchType,"");

		fragments.add(historyFragment);
		tabTitles.add(getString(R.string.search_by_keyword_history));
		tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(0)));
		if (searchType != 3){
			browseFragment = SearcLatelyBrowseFragment.newInstance(searchType,"");

			fragments.add(browseFragment);
			tabTitles.add(getString(R.string.search_by_keyword_browse));
			tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(1)));
		}

		tabAdapter = new SearchTabAdapter(getSupportFragmentManager(),
				fragments, tabTitles);
		viewPager.setAdapter(tabAdapter);
		tabLayout.setupWithViewPager(viewPager);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// companyFragment is created only for type 1, so no other type forwards results.
		if (searchType == 1) {
			companyFragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_iv:
			this.finish();
			break;
		case R.id.rl_search_by_keyword_result:
			String keywords = searchInput.getText().toString();
			// The text goes to the history fragment before navigation. Type 2 opens the product
			// list with mID 0 and flag 2, while the hub's industry path sends the parsed industry
			// id with flag 1.
			if (StringUtils.isNotEmpty(keywords)) {
				historyFragment.onSearchSubmit(keywords,"","");
				Intent intent = new Intent();
				if (searchType == 1) {
					intent.setClass(this, SearchAllTypeCompanyActivity.class);
					intent.putExtra("keywords", keywords);
					startActivity(intent);
				} else if (searchType == 2) {
					intent.setClass(this, SoleProductListActivity.class);
					intent.putExtra("keywords", keywords);
					intent.putExtra("mID", 0);
					intent.putExtra("flag", 2);
					startActivity(intent);
				} else if(searchType == 3)
				{
					intent.setClass(this, SearchAllTypeContantsActivity.class);
					intent.putExtra("keywords", keywords);
					startActivity(intent);
				}
				// Closes this page after any non-empty submit.
				finish();

			} else {
				// Empty text shows an inline error and keeps the page open.
				searchInput.setError(getString(R.string.enter_search_content));
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_search_by_keyword_result);
		searchType = this.getIntent().getIntExtra("iSearchKey", 1);
		keywords = this.getIntent().getStringExtra("keywords");
		initViews();
		// Only type 1 fills fragment_container; types 2 and 3 change just the hint.
		if (searchType == 1) {
			searchInput.setHint(R.string.please_enter_name_or_number);
			fragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);
			companyFragment = SearchCompanyFragment.newInstance(keywords, "");
			AppHelper.replaceFragment(R.id.fragment_container, this, companyFragment);
		} else if (searchType == 2) {
			searchInput.setHint(getString(R.string.hint_please_enter_commodity, keywords));
		} else if (searchType == 3)
		{
			searchInput.setHint(getString(R.string.search_rm_txt));
		}
	}
}
