package com.tornerio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CompanyInfoItemClickListener implements AdapterView.OnItemClickListener {
    final CompanyInfoActivity activity;

    CompanyInfoItemClickListener(CompanyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Opens the full-screen pager at the tapped image; positions here have no add cell, so the
        // position is used as is.
        Intent intent = new Intent(activity, ImagePagerActivity.class);
        intent.putExtra("imageList", activity.imageAdapter.getPicUrls());
        intent.putExtra("imagePosition", position);
        activity.startActivity(intent);
    }
}
