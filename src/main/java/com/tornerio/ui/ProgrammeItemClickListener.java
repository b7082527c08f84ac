/*
 * Opens a programme entry's detail page in ShowNetPagesActivity, started from the adapter's
 * activity. The URL is the programme detail base URL with the bean's id appended directly, and no
 * other extras are passed.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;

import com.tornerio.bean.ZhaoMeiCommonBean;
import com.tornerio.utils.ApiUrls;

class ProgrammeItemClickListener implements View.OnClickListener {
    final ProgrammeListAdapter adapter;
    final ZhaoMeiCommonBean bean;

    ProgrammeItemClickListener(ProgrammeListAdapter adapter, ZhaoMeiCommonBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity,
                ShowNetPagesActivity.class);
        intent.putExtra("url", ApiUrls.PROGRAMME_DETAIL_URL
                + bean.getId());
        adapter.activity.startActivity(intent);
    }
}
