/*
 * Shows the keywords from the "autoReplyList" extra in a grid so one can be picked for auto reply.
 * The back button gets an AutoReplyCloseClickListener and the grid items get an
 * AutoReplyItemClickListener, and both are given this activity.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

import java.util.ArrayList;

/**
 * 文件描述：自动回复里选择关键字界面
 */

public class AutoReplySelectActivity extends CommonBaseActivity {

    /**
     * UI初始化
     */
    private void initView() {
        // 返回按钮
        findViewById(R.id.imageView_back).setOnClickListener(new AutoReplyCloseClickListener(this));

        TextView backName = (TextView) findViewById(R.id.back_name);
        backName.setText("选择关键字");

        Intent intent = getIntent();
        ArrayList<String> autoReplyList = intent.getStringArrayListExtra("autoReplyList");
        // A missing or empty list leaves the grid with no adapter and no click listener, so
        // nothing can be selected.
        if (null != autoReplyList && autoReplyList.size() > 0) {
            GridView mGridView = (GridView) findViewById(R.id.auto_reply_gridview);
            mGridView.setAdapter(new AutoReplyAdapter(this, autoReplyList));
            mGridView.setOnItemClickListener(new AutoReplyItemClickListener(this));//点击监听
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_reply_select_layout);
        initView();
    }
}
