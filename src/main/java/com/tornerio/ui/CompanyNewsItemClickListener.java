/*
 * Opens ShowNetPagesActivity for the clicked news row, passing the bean's url under the extra key
 * url.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;

import com.tornerio.bean.CompanyNewsBean;

class CompanyNewsItemClickListener implements View.OnClickListener {

    private final CompanyNewsActivity activity;

    CompanyNewsItemClickListener(CompanyNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The tag must be the Integer position set by CompanyNewsAdapter; without a tag, the
        // unboxing cast throws.
        int position = (int) view.getTag();

        Intent intent = new Intent(activity, ShowNetPagesActivity.class);
        CompanyNewsBean.TypesBean.NewsBean bean = activity.newsList.get(position);
        intent.putExtra("url", bean.getUrl());
        activity.startActivity(intent);
    }
}
