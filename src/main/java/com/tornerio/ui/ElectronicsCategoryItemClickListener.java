/*
 * Opens DianziProductActivity for the tapped category, passing the category's ID as class_big and
 * its name as class_big_Str.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ElectronicsCategoryItemClickListener implements AdapterView.OnItemClickListener {
    final ElectronicsActivity activity;

    ElectronicsCategoryItemClickListener(ElectronicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


        Intent i = new Intent();
        i.setClass(activity.context, DianziProductActivity.class);
        // position indexes the activity's dataList directly, so the grid must show that list in
        // the same order.
        i.putExtra("class_big", activity.dataList.get(position).getCategoryID());
        i.putExtra("class_big_Str", activity.dataList.get(position).getCategoryName());
        activity.startActivity(i);
    }
}
