/*
 * Keyword search screen with two modes, chosen by the isSkipNewSearch extra. In skip mode, the
 * iSearchKey value picks one result fragment and a hint, and the search button passes the typed
 * text to that fragment's onSearchSubmit. Otherwise, SearchByKeyFirstFragment is built from the
 * from, invite, groupName, isGuiding and groupId extras and receives the keyword through
 * openSearch with a channel code of "0", "100" or "9". onKeywordSelected sends a chosen keyword
 * back to the caller and closes the screen.
 */
package com.tornerio.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.ui.fragment.SearchBaseFragment;
import com.tornerio.ui.fragment.SearchByKeyFirstFragment;
import com.tornerio.ui.fragment.SearchByKeyGoodFragment;
import com.tornerio.ui.fragment.SearchByKeyOrderFragment;
import com.tornerio.ui.fragment.SearchByKeyProductFragment;
import com.tornerio.ui.fragment.SearchByKeyWshopFragment;
import com.tornerio.ui.fragment.SearchFragmentMarker;
import com.tornerio.ui.fragment.SearchByKeyFragmentListener;
import com.tornerio.ui.fragment.KeywordCallback;
import com.tornerio.utils.AppHelper;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.StringUtils;

public class SearchByKeyWords extends CommonBaseActivity implements View.OnClickListener, SearchFragmentMarker,
		SearchByKeyFragmentListener,KeywordCallback{
	private SearchByKeyFirstFragment firstFragment;

	private SearchBaseFragment resultFragment;

	private ImageView backButton;
	private TextView backNameText;
	private TextView searchButton;
	EditText keywordInput;
	private int searchType;

	private SharedPreferences preferences;
	private SharedPreferences.Editor preferencesEditor;

	/**
	 * Read once in onCreate; it decides whether firstFragment or resultFragment is created and
	 * which one later searches go to.
	 */
	private boolean skipNewSearch;
	// fromSource 用于判断标志是从哪里过来的
	private int fromSource = 0;
	/**判断是否来自邀请页面*/
	private boolean invite;
	/** 群组名字 */
	private String groupName;
	/**引导页标识符*/
	private boolean guiding;
	private String groupId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Paired with removeActivity in onDestroy, so the app-level registration lasts exactly as
		// long as this activity.
		MChatApplication.addActivity(this);

		this.setContentView(R.layout.search_by_keywrods_main_layout);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		preferencesEditor = preferences.edit();
		backButton = (ImageView) this.findViewById(R.id.imageView_back);
		backButton.setOnClickListener(this);
		skipNewSearch =this.getIntent().getBooleanExtra("isSkipNewSearch", false);
		backNameText = (TextView)findViewById(R.id.back_name);
		searchButton = (TextView) findViewById(R.id.search_by_keywords_main_layout_Btn);
		searchButton.setOnClickListener(this);

		keywordInput = (EditText) findViewById(R.id.search_by_keywords_main_layout_text);


		if (skipNewSearch) {
			// Defaults to 0 when the extra is missing; 0 matches no branch below.
			searchType = getIntent().getIntExtra("iSearchKey", 0);
			backNameText.setText(getString(R.string.src_descr_find));
			if (searchType == 3
					|| searchType == 4) {
				keywordInput.setHint("请输入产品名称");
				resultFragment = SearchByKeyProductFragment.newInstance(
						searchType, "");
			} else if (searchType == 7) {
				keywordInput.setHint("请输入商品名称");
				resultFragment = SearchByKeyGoodFragment.newInstance("", "");
			}else if (searchType == 8) {
				keywordInput.setHint(R.string.search_hite);
				resultFragment = SearchByKeyOrderFragment.newInstance("", "");
			}else if(searchType == 5) {
				resultFragment = SearchByKeyWshopFragment.newInstance(
						searchType, "");
			}
			AppHelper.replaceFragment(R.id.fragment_container, this, resultFragment);
		} else {
			fromSource = getIntent().getIntExtra("from", 0);
			invite = getIntent().getBooleanExtra("invite",false);
			groupName = getIntent().getStringExtra("groupName");
			guiding = getIntent().getBooleanExtra("isGuiding",false);
			groupId = getIntent().getStringExtra("groupId");
			String FromDetaultFragment=getIntent().getStringExtra("FromDetail");
			backNameText.setText(getString(R.string.src_descr_find));
			if (fromSource == 1){
				backNameText.setText("资源搜索");
				keywordInput.setHint(R.string.search_bykey);
			}else if(fromSource == 2){
				keywordInput.setHint(R.string.search_industry_contacts);
			}
			if ("HomeFragment".equals(FromDetaultFragment)){
				keywordInput.setHint(R.string.search_product_store_person);
			}
			keywordInput.setHint(R.string.search_hite_notice);
			firstFragment = SearchByKeyFirstFragment.newInstance(fromSource,invite,groupName,guiding,groupId);
			AppHelper.replaceFragment(R.id.fragment_container, this, firstFragment);
		}
		keywordInput.addTextChangedListener(new SearchKeyWordTextWatcher(this));
	}

	// 将选中的关键字作为结果返回
	@Override
	public void onKeywordSelected(String keyword) {
		// The caller gets RESULT_OK with the keyword under the "keywords" extra.
		Intent it = new Intent();
		it.putExtra("keywords", keyword);
		setResult(RESULT_OK, it);
		finish();
	}

	/**
	 * Enter or search key submits through firstFragment. In skip mode firstFragment is null, so
	 * the key does not submit there. getCurrentFocus() may also be null when no view holds
	 * focus.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Enter and search keys are consumed on both key-down and key-up, but the search runs only
		// on ACTION_UP, so one press starts one search. The keyboard is hidden on both events.
		if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER
				|| event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {
			InputMethodManager imm = (InputMethodManager) this
					.getSystemService(INPUT_METHOD_SERVICE);
			if (imm.isActive()) {
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						0);
			}

			String keyword = keywordInput.getText().toString();
			if (event.getAction() == KeyEvent.ACTION_UP && !skipNewSearch
					&& StringUtils.isNotEmpty(keyword)) {
				// fromSource 1 maps to "100", 3 maps to "9", and every other value, 2 included,
				// maps to "0".
				firstFragment.openSearch(keyword, fromSource == 1 ? "100" : fromSource == 3 ? "9" : "0");
			}
			return true;
		} else {
			return super.dispatchKeyEvent(event);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageView_back:
			finish();
			break;
		case R.id.search_by_keywords_main_layout_Btn:
			String keyword = keywordInput.getText().toString();
			// In skip mode, every handled type submits the raw text, including empty text, with
			// two empty extra arguments; type 7 also hides the keyboard.
			if (skipNewSearch) {
				if (searchType == 1) {
					resultFragment.onSearchSubmit(keyword, "", "");
				} else if(searchType == 7){
					resultFragment.onSearchSubmit(keyword, "", "");
					hideKeyboard();
				}else if(searchType == 8 ){
					resultFragment.onSearchSubmit(keyword, "", "");
				} else if (searchType == 3 || searchType == 4) {
					resultFragment.onSearchSubmit(keyword, "", "");

				} else if (searchType == 5) {
					resultFragment.onSearchSubmit(keyword, "", "");
				}

			} else {
				// The channel codes match dispatchKeyEvent, except that fromSource 2 has no branch
				// here, so a non-empty keyword from that source sends nothing.
				if (!"".equals(keyword)) {

					if (fromSource == 0) {
						firstFragment.openSearch(keyword, "0");
					} else if (fromSource == 1) {
						// 资源搜索
						firstFragment.openSearch(keyword, "100");
					} else if (fromSource == 3) {
						firstFragment.openSearch(keyword, "9");
					}

				} else {
					// An empty keyword shows a toast unless fromSource is 2.
					if (fromSource != 2) {
						Toast.makeText(this, "请输入搜索关键词", Toast.LENGTH_SHORT).show();
						break;
					}
				}
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		MChatApplication.removeActivity(this);
		super.onDestroy();
	}

	/**
	 * Hides the input method for the focused view's window when the input method is active; it is
	 * called after a type-7 submit.
	 */
	private void hideKeyboard(){
		InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
	}
	
}
