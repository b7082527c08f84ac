/*
 * Hosts a SearchCompanyFragment for company search, created from the "keywords" and "IndustryId"
 * intent extras and placed in the fragment container. The search box is prefilled with those
 * keywords and gets a KeywordTextWatcher and an editor-action listener. Tapping the result row
 * submits a non-empty keyword: the activity hides the keyboard, saves the keyword to search
 * history in default shared preferences, and forwards it to the fragment. Activity results are
 * passed to the fragment, and on destroy the selected positions in AppState are reset to -1.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tornerio.ui.fragment.SearchCompanyFragment;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.AppState;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.util.StringUtils;

public class SearchAllTypeCompanyActivity extends CommonBaseActivity implements View.OnClickListener{

    private ImageView backIcon;
    private RelativeLayout resultLayout;
    private String industryId;
    private String keywords;
    EditText searchInput;
    SearchCompanyFragment companyFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_all_type_company);

        // Either extra may be absent; the values go to newInstance as they are.
        keywords = getIntent().getStringExtra("keywords");
        industryId = getIntent().getStringExtra("IndustryId");
        companyFragment = SearchCompanyFragment.newInstance(keywords,industryId);
        // The fragment is placed before initViews, so companyFragment is set before any listener
        // attached there can fire.
        AppHelper.replaceFragment(R.id.fragment_container,this,companyFragment);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static selection indexes in AppState go back to -1 when this activity is destroyed.
        AppState.selectedPosition = -1;
        AppState.selectedSubPosition = -1;
    }

    public void initViews(){
        backIcon = (ImageView)findViewById(R.id.title_left_iv);
        backIcon.setOnClickListener(this);
        resultLayout = (RelativeLayout)findViewById(R.id.rl_search_by_keyword_result);
        resultLayout.setOnClickListener(this);
        searchInput = (EditText)findViewById(R.id.tv_search_contact);
        // When keywords are present, the box is prefilled and the cursor placed after the last
        // character.
        if(StringUtils.isNotEmpty(keywords)){
            searchInput.setText(keywords);
            searchInput.setSelection(keywords.length());
        }
        searchInput.addTextChangedListener(new KeywordTextWatcher(this));
        searchInput.setOnEditorActionListener(new SearchCompanyEditorListener(this));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handed to companyFragment explicitly, in addition to the super call.
        companyFragment.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
            case R.id.rl_search_by_keyword_result:{
                // An empty box shows an error on the input instead of searching. Otherwise the
                // keyword is stored in history under the "search_company_search_history" key and
                // submitted with two empty strings as the other arguments.
                String keyword = searchInput.getText().toString();
                if (StringUtils.isNotEmpty(keyword)) {

                    AppHelper.hideKeyboard(this, searchInput);
                    AppHelper.saveHistoryItem(keyword, "search_company_search_history",
                            PreferenceManager.getDefaultSharedPreferences(this));
                    companyFragment.onSearchSubmit(keyword, "", "");
                }else{
                    searchInput.setError(getString(R.string.enter_search_content));
                }
            }
                break;
        }
    }


}
