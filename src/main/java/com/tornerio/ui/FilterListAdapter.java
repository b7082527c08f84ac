/*
 * List adapter for the filter screen. Rows come from brandColumns when fromHotBrand is not -1, and
 * from columns otherwise. Each row shows a column name and, for some positions, the category
 * already picked. The count and the names read the same list because both check the same flag.
 * getItem always returns null, so rows are looked up by position.
 */
package com.tornerio.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.ui.R;

// 系列Listview适配器
class FilterListAdapter extends BaseAdapter {
    final FilterActivity activity;

    FilterListAdapter(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
	public int getCount() {
        if (activity.fromHotBrand != -1) {
            return activity.brandColumns.size();
		} else {
            return activity.columns.size();
		}
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FilterViewHolder viewHolder;
		// Row views are recycled: a fresh view is inflated, and its two TextViews are cached in a
		// holder tag, only when convertView is null.
		if (convertView == null) {
            viewHolder = new FilterViewHolder(this);
			convertView = View.inflate(activity.context,
					R.layout.item_filter_lv, null);
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.tv_filter_name);
			viewHolder.typeView = (TextView) convertView
					.findViewById(R.id.tv_filter_type);
			convertView.setTag(viewHolder);
		} else {
            viewHolder = (FilterViewHolder) convertView.getTag();
		}
        if (activity.fromHotBrand != -1) {
            viewHolder.nameView.setText(activity.brandColumns.get(position)
					.getIndustryColumnName());
		} else {
            viewHolder.nameView
					.setText(activity.columns.get(position).getIndustryColumnName());
		}
        // In brand mode, rows 0, 1 and 2 show the first, second and third category when that
        // category is non-empty.
        if (activity.fromHotBrand != -1) {
            if (position == 0) {
                if (activity.firstCategory != null && activity.firstCategory.length() > 0)
                    viewHolder.typeView.setText(activity.firstCategory);
			}
            if (position == 1) {
                if (activity.secondCategory != null && activity.secondCategory.length() > 0)
                    viewHolder.typeView.setText(activity.secondCategory);
			}
            if (position == 2) {
                if (activity.thirdCategory != null && activity.thirdCategory.length() > 0)
                    viewHolder.typeView.setText(activity.thirdCategory);
			}

		} else {

			// Column mode depends on the shared HotProductActivity flags. With haveSmall 0, rows 0
			// and 1 show the second and third category. With haveSmall 1 and isFiltered true, row
			// 0 shows the third. In every other case no type text is set.
			if (HotProductActivity.haveSmall == 0) {
                if (position == 0) {
                    if (activity.secondCategory != null && activity.secondCategory.length() > 0)
                        viewHolder.typeView.setText(activity.secondCategory);
				}
                if (position == 1) {
                    if (activity.thirdCategory != null && activity.thirdCategory.length() > 0)
                        viewHolder.typeView.setText(activity.thirdCategory);
				}
			} else if (HotProductActivity.haveSmall == 1 && HotProductActivity.isFiltered == true) {
                if (position == 0) {
                    if (activity.thirdCategory != null && activity.thirdCategory.length() > 0)
                        viewHolder.typeView.setText(activity.thirdCategory);
				}
			}
		}

		return convertView;
	}

}
