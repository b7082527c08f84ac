/*
 * Expandable-list adapter for the category popup. Each group row shows one product series, and
 * each group has exactly one child row that holds a grid of that series' small series. Names come
 * from the popup's groups list and small series from its categories list, both indexed by the same
 * group position, so the two lists must line up. The group passed to setSelectedGroup gets a
 * highlighted background, and the arrow icon shows whether the group is expanded or has no small
 * series at all.
 */
package com.tornerio.popup;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.bean.response.ProductCategoryResponse;
import com.tornerio.view.UserCustomerListView;
import com.example.ui.R;

import java.util.List;

@SuppressLint("ResourceAsColor") class CategoryExpandableAdapter extends BaseExpandableListAdapter {
    final CompanyProductCategoryPopup popup;

    CategoryExpandableAdapter(CompanyProductCategoryPopup popup) {
        this.popup = popup;
    }
    
    /**
     * Position of the highlighted group; -1 means none, so no row is highlighted until a group
     * expands.
     */
    private int selectedGroup = -1;
    
    final void setSelectedGroup(int groupPosition) {
        selectedGroup = groupPosition;
    }

    /**
     * Children carry no data object; the single child view reads its list straight from the popup.
     */
    @Override public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * The holder is reused through the view tag, but every call creates a fresh SmallSeriesAdapter
     * and click listener. Because of that, a small-series highlight resets to the first item
     * whenever the child is rebuilt.
     */
    @Override public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                                       ViewGroup parent) {

        ChildViewHolder childHolder = null;
        if (convertView == null) {
            childHolder = new ChildViewHolder(popup);
            convertView = LayoutInflater.from(popup.context).inflate(R.layout.expandlistview_gridview_item, null);
            childHolder.gridView = (UserCustomerListView) convertView.findViewById(R.id.GridView_toolbar);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildViewHolder) convertView.getTag();
        }
        List<ProductCategoryResponse.SmallSeries> smallSeries;
        smallSeries = popup.categories.get(groupPosition).getProductSmallSeriesList();
        SmallSeriesAdapter adapter = new SmallSeriesAdapter(this, smallSeries);
        childHolder.gridView.setAdapter(adapter);
        childHolder.gridView.setOnItemClickListener(new SmallSeriesClickListener(this, adapter, smallSeries));
        return convertView;
    }

    /**
     * Always one child, the grid row, even for a group whose small-series list is empty.
     */
    @Override public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override public Object getGroup(int groupPosition) {
        return popup.groups.get(groupPosition);
    }

    @Override public int getGroupCount() {
        return popup.groups.size();
    }

    @Override public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupViewHolder holder = null;
        if (convertView == null) {
            holder = new GroupViewHolder(popup);
            convertView = LayoutInflater.from(popup.context).inflate(R.layout.product_expandlist_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.iconView = (ImageView) convertView.findViewById(R.id.buddy_listview_image);
            holder.background = (RelativeLayout) convertView.findViewById(R.id.popuwindowTouch);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // Only the selected group gets the selector drawable. Every other row is set to
        // transparent, so a recycled view does not keep an old highlight.
        if (selectedGroup == groupPosition) {
            holder.background.setBackgroundDrawable(popup.context.getResources().getDrawable(R.drawable.company_type_selector));
        } else {
            holder.background.setBackgroundColor(0x00000000);
        }
        holder.nameView.setText(popup.groups.get(groupPosition).getProductSeriesName());
        // The icon is cleared first so a recycled row never keeps an arrow for a group that has no
        // small series.
        holder.iconView.setImageBitmap(null);
        // A group with a null or empty small-series list shows no arrow. Otherwise the select
        // arrow is set, then replaced by the plain arrow when the group is collapsed.
        if (popup.categories != null
                && popup.groups != null
                && (popup.categories.get(groupPosition).getProductSmallSeriesList() == null || popup.categories.get(
                groupPosition).getProductSmallSeriesList().size() == 0)) {
            return convertView;
        } else {
            holder.iconView.setImageResource(R.drawable.expandable_narrow_select);
            if (!isExpanded) {
                holder.iconView.setImageResource(R.drawable.expandable_narrow);
            }
            return convertView;
        }
    }

    @Override public boolean hasStableIds() {
        return false;
    }

    @Override public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
