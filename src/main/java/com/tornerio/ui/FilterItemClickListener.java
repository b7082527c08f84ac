/*
 * Opens ScreenActivity for the tapped filter row, passing the column id and name, and stores that
 * row's type TextView in the activity.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.example.ui.R;

class FilterItemClickListener implements AdapterView.OnItemClickListener {
    final FilterActivity activity;

    FilterItemClickListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
        activity.selectedNameView = (TextView) view
				.findViewById(R.id.tv_filter_type);
		Intent intent = new Intent();
        intent.setClass(activity.context, ScreenActivity.class);
		intent.putExtra("id", 4);
        // A fromHotBrand of -1 means rows come from columns. Any other value reads brandColumns
        // and also passes that value on as fromGvHotBrand.
        if (activity.fromHotBrand != -1) {
            intent.putExtra("industryColumnID", activity.brandColumns.get(position)
					.getIndustryColumnID());
            intent.putExtra("title", activity.brandColumns.get(position)
					.getIndustryColumnName());
            intent.putExtra("fromGvHotBrand", activity.fromHotBrand);
		} else {
            intent.putExtra("industryColumnID", activity.columns.get(position)
					.getIndustryColumnID());
            intent.putExtra("title", activity.columns.get(position)
					.getIndustryColumnName());
		}
        // columnCount doubles as the request code, so the result must be matched against it.
        activity.startActivityForResult(intent, FilterActivity.columnCount);
	}
}
