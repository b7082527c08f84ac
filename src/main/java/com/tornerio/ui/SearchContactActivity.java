/*
 * A contact search screen that hands the typed text back to the activity that started it.
 * initViews makes the field focusable by touch and attaches a text watcher and an editor-action
 * listener, both built with this activity. onClick handles the back icon and a clear button that
 * empties the field and hides itself and the bottom search row. It also handles that bottom row,
 * which returns the text as a result.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.util.StringUtils;

/**
 * @Description: 搜索联系人界面
 */
public class SearchContactActivity extends CommonBaseActivity implements
        View.OnClickListener {

    private EditText searchEditText;
    /**
     * Bottom row that offers to search the typed text; the clear button hides it again.
     */
    LinearLayout boomSearchLayout;
    TextView boomSearchText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_contact_layout);
        initViews();
    }

    private void initViews() {

        searchEditText = ((EditText) findViewById(R.id.search_top_layout));
        searchEditText.setFocusable(true);
        searchEditText.setFocusableInTouchMode(true);
        boomSearchText = (TextView) findViewById(R.id.search_boom_text);
        boomSearchLayout = (LinearLayout) findViewById(R.id.boom_search_layout);
        boomSearchLayout.setOnClickListener(this);

        findViewById(R.id.search_account_clear_iv).setOnClickListener(this);
        findViewById(R.id.imagview_bick).setOnClickListener(this);
        //TextWatcher是EditText内容监听器
        searchEditText.addTextChangedListener(new ContactTextWatcher(this));
        searchEditText.setOnEditorActionListener(new ContactSearchEditorActionListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imagview_bick:
                finish();
                break;
            case R.id.search_account_clear_iv:
                searchEditText.setText("");
                findViewById(R.id.search_account_clear_iv).setVisibility(View.GONE);
                boomSearchLayout.setVisibility(View.GONE);
                break;
            case R.id.boom_search_layout:
                Intent intent = new Intent();
                // A non-empty query goes back with RESULT_OK under "request", with "request_str"
                // set to "1", and this screen closes. Empty text only shows a toast, and the
                // screen stays open.
                if (StringUtils.isNotEmpty(searchEditText.getText().toString())) {

                    intent.putExtra("request", searchEditText.getText().toString());
                    intent.putExtra("request_str", "1");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Toast.makeText(SearchContactActivity.this, "请输入要搜索的内容",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
}
