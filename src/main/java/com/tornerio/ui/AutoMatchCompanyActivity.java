/*
 * Lets the user edit a company name and suggests matches from a remote enterprise search while
 * they type. initView sets up the title bar, the suggestion list and a text watcher, then fills
 * the field from the "oldContent" extra. searchCompany sends a keyword query, and
 * AutoMatchCompanySearchCallback receives the reply together with that keyword. Tapping a
 * suggestion copies it into the field. The right title button returns the trimmed text to the
 * caller under "info" with result code 64, unless the text is blank.
 */
package com.tornerio.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpExecutor;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * 文件描述：修改公司名称
 */

public class AutoMatchCompanyActivity extends CommonBaseActivity implements View.OnClickListener{

    private RecyclerView recyclerView;
    private EditText contentEdit;

    ArrayList<String> companyNames = new ArrayList<String>();
    CompanyNameAdapter adapter;

    private String oldContent;
    boolean itemSelected;//是否是条目点击事件触发的setText()
    private boolean firstInput = true;

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_company_name);
        contentEdit = (EditText) findViewById(R.id.et_company_name);

        // 返回键
        findViewById(R.id.title_left_iv).setOnClickListener(this);

        TextView tvMidTitle = (TextView) findViewById(R.id.title_mid_tv);
        TextView tvrightTitle = (TextView) findViewById(R.id.title_right_tv);

        //传进来的过渡值
        oldContent = getIntent().getStringExtra("oldContent");

        //头部标题
        tvMidTitle.setText("公司名称修改");
        tvrightTitle.setText("完成");
        tvrightTitle.setOnClickListener(this);

        adapter = new CompanyNameAdapter(this, this, R.layout.item_company_name, companyNames);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The watcher is added before the original text is set below, so filling the field with
        // oldContent also passes through it.
        contentEdit.addTextChangedListener(new AutoMatchCompanyTextWatcher(this));

        //设置传进来的原有文字
        if(!TextUtils.isEmpty(oldContent)){
            contentEdit.setText(oldContent);
            // Puts the cursor after the filled-in text, e.g. at index 4 for a four-character name.
            contentEdit.setSelection(oldContent.length());
        }
    }

    /**
     * 模糊带出下拉框的内容.. HTTP请求
     * @param keyword
     */
    final void searchCompany(String keyword) {
        StringBuffer sb = new StringBuffer();
        // The query is the base URL, then methodData=SearchEntCond, then PageIndex fixed at 1,
        // then the encoded keyword, so only the first page of results is requested.
        sb.append(ApiUrls.ENTERPRISE_SEARCH_URL + "methodData=SearchEntCond&");
        sb.append("PageIndex=" + 1 + "");
        try {
            // URL-encodes the keyword so spaces and non-ASCII characters survive in the query
            // string, e.g. "a b" becomes "a+b". The JVM always supports UTF-8, so the catch is not
            // expected to run.
            sb.append("&Keyword=" + URLEncoder.encode(keyword, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        HttpExecutor.getInstance().requestString(AppHelper.appendUserIdParam(sb.toString()), new AutoMatchCompanySearchCallback(this, keyword));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回
            case R.id.title_left_iv:
                AppHelper.hideKeyboard((Context) this, (View) contentEdit);
                finish();
                break;
            case R.id.title_right_tv:
                // Blank or whitespace-only input shows a toast and keeps the screen open.
                if (StringUtils.isEmpty(contentEdit.getText().toString().trim())) {
                    Toast.makeText(getApplicationContext(), R.string.text23, Toast.LENGTH_SHORT).show();
                } else {
                    AppHelper.hideKeyboard((Context) this, (View) contentEdit);
                    Intent intent = new Intent();
                    intent.putExtra("info", contentEdit.getText().toString().trim());
                    setResult(64, intent);
                    finish();
                }
                break;
            case R.id.ll_company_name:
                // The flag is set before setText because setText notifies registered TextWatchers
                // synchronously, so it is already true while they run.
                itemSelected = true;

                // Each suggestion row's tag must hold its Integer position in companyNames, and
                // that index picks the name copied into the field.
                int position = (Integer) v.getTag();
                String name = companyNames.get(position);
                contentEdit.setText(name);
                contentEdit.setSelection(contentEdit.getText().toString().length());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_match_company);
        initView();
    }
}
