/*
 * Contact search screen: shows a search history fragment in the container and starts a search from
 * the text field, either by tapping the result row or through SearchEditorActionListener2. A tap
 * with non-empty text records the keywords in the history fragment, opens
 * SearchAllTypeContantsActivity with them and closes this screen.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.tornerio.ui.fragment.SearcHistoryFragment;
import com.tornerio.utils.AppHelper;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.util.StringUtils;

public class ContactHistoryActivity extends CommonBaseActivity implements View.OnClickListener {

    EditText searchEdit;
    private FrameLayout fragmentContainer;

    SearcHistoryFragment historyFragment;
    private RelativeLayout searchResultLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_history);

        initViews();
    }

    private void initViews() {
        findViewById(R.id.title_left_iv).setOnClickListener(new ContactHistoryBackListener(this));
        searchEdit = (EditText) findViewById(R.id.tv_search_text);

        fragmentContainer = ((FrameLayout) findViewById(R.id.fragment_container));

        searchResultLayout = (RelativeLayout) findViewById(R.id.rl_search_by_keyword_result);
        searchResultLayout.setOnClickListener(this);

        historyFragment = SearcHistoryFragment.newInstance(3, "");
        AppHelper.replaceFragment(R.id.fragment_container, this, historyFragment);

        // 搜索功能
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener2(this));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rl_search_by_keyword_result:
                String keyWords = searchEdit.getText().toString();

                // Empty input sets an error on the text field and does not navigate.
                if (StringUtils.isNotEmpty(keyWords)) {
                    historyFragment.onSearchSubmit(keyWords, "", "");
                    Intent searchIntent = new Intent();
                    searchIntent.setClass(this, SearchAllTypeContantsActivity.class);
                    searchIntent.putExtra("keywords", keyWords);
                    startActivity(searchIntent);
                    // Closing here means going back from the results skips this screen.
                    finish();
                } else {
                    searchEdit.setError(getString(R.string.enter_search_content));
                }
                break;
        }
    }
}
