/*
 * Long-pressing any item switches the selected adapter into delete mode and redraws it. Returning
 * true consumes the long press, so the item click listener is not triggered as well.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.AdapterView;

class HighLightLongClickListener implements AdapterView.OnItemLongClickListener
{
    final ProductHighLightActivity activity;

    HighLightLongClickListener(ProductHighLightActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
        activity.selectedAdapter.setShowDelete(true);

        activity.selectedAdapter.notifyDataSetChanged();

        return true;
    }
}
