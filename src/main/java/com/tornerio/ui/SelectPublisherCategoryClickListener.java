/*
 * Any row tapped in SelectPublisherActivity's list opens ProductCategoryActivity; position and id
 * are ignored, so every row leads to the same screen and the publisher screen stays open
 * underneath.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SelectPublisherCategoryClickListener implements AdapterView.OnItemClickListener {
    private final SelectPublisherActivity activity;

    SelectPublisherCategoryClickListener(SelectPublisherActivity Activity) {
        this.activity = Activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, ProductCategoryActivity.class);
        activity.startActivity(intent);
    }
}
