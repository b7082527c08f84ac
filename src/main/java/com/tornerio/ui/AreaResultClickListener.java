/*
 * Returns a chosen second-level area to the caller. The entry's name and id go out as cityName and
 * cityID, the parent area's name from the activity as areaName and the entry's parent id as
 * areaId. These are sent with result code 6666, and then the activity finishes.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tornerio.bean.AreaSLBean;
import com.tornerio.utils.AppState;

class AreaResultClickListener implements
        AdapterView.OnItemClickListener {
    final AreaOrTypesSLListActivity activity;

    AreaResultClickListener(
            AreaOrTypesSLListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // Positions not holding an AreaSLBean are skipped, so no result is set and the screen
        // stays open.
        if (!(parent.getItemAtPosition(position) instanceof AreaSLBean)) return;
        activity.selectedTopPosition = position;
        AppState.areaResultPosition = position;

        AreaSLBean listBean = (AreaSLBean) parent
                .getItemAtPosition(position);
        Intent intent = new Intent();
        intent.putExtra("cityName",
                listBean.getAreaName());
        intent.putExtra("cityID", listBean.getId());
        // areaName was stored on the activity by AreaItemClickListener when the parent area was
        // tapped.
        intent.putExtra("areaName", activity.areaName);
        intent.putExtra("areaId",
                listBean.getAreaParentID());
        activity.setResult(6666, intent);
        activity.finish();
    }
}
