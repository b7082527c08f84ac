/*
 * Handles a tap on a small-series cell: it marks the cell selected, sends the cell's name and ID
 * to the popup's handler, then closes the popup.
 */
package com.tornerio.popup;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.tornerio.bean.response.ProductCategoryResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SmallSeriesClickListener implements AdapterView.OnItemClickListener {
    final CategoryExpandableAdapter adapter;
    final SmallSeriesAdapter smallSeriesAdapter;
    final List smallSeries;

    SmallSeriesClickListener(CategoryExpandableAdapter adapter, SmallSeriesAdapter smallSeriesAdapter, List smallSeries) {
        this.adapter = adapter;
        this.smallSeriesAdapter = smallSeriesAdapter;
        this.smallSeries = smallSeries;
    }
    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        smallSeriesAdapter.setSelectedPosition(position);
        smallSeriesAdapter.notifyDataSetChanged();
        // The map carries the tapped entry's ProductSmallSeriesName and ProductSmallSeriesID; the
        // handler gets it as obj of a message with what 4 and arg1 1.
        Map map = new HashMap();
        map.put("ProductSmallSeriesName", ((ProductCategoryResponse.SmallSeries) smallSeries.get(position))
                .getProductSmallSeriesName());
        map.put("ProductSmallSeriesID", ((ProductCategoryResponse.SmallSeries) smallSeries.get(position))
                .getProductSmallSeriesID());
        Message message = adapter.popup.handler.obtainMessage(4);
        message.obj = map;
        message.arg1 = 1;
        message.sendToTarget();
        // The popup is dismissed only after the message is queued on the handler.
        adapter.popup.dismiss();
    }
}
