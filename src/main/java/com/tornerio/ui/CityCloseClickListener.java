/*
 * Finishes City_ListView_Activity when its close control is tapped. It sets no result of its own.
 */
package com.tornerio.ui;

import android.view.View;

class CityCloseClickListener implements View.OnClickListener {
    final City_ListView_Activity activity;

    CityCloseClickListener(City_ListView_Activity city_listView_activity) {
        this.activity = city_listView_activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }
}
