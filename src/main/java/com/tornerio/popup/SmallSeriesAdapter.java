/*
 * Grid adapter for the small series of one product group, highlighting one cell at a time.
 * SmallSeriesClickListener records the tapped position here and refreshes the grid. A new instance
 * starts with no selection, so it highlights the first cell.
 */
package com.tornerio.popup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tornerio.bean.response.ProductCategoryResponse;
import com.example.ui.R;

import java.util.List;

class SmallSeriesAdapter extends BaseAdapter {
    final CategoryExpandableAdapter adapter;

    /**
     * -1 means no tap yet; in that case the first cell is highlighted by default.
     */
    private int selectedPosition = -1;

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    SmallSeriesAdapter(CategoryExpandableAdapter adapter, List smallSeries) {
        this.adapter = adapter;
        this.smallSeries = smallSeries;
    }

    private List<ProductCategoryResponse.SmallSeries> smallSeries;

    @Override public int getCount() {
        return smallSeries.size();
    }

    /**
     * Returns the position itself, not the small-series object.
     */
    @Override public Object getItem(int position) {
        return position;
    }

    @Override public long getItemId(int position) {
        return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        SmallSeriesViewHolder holder = null;
        if (convertView == null) {
            holder = new SmallSeriesViewHolder(adapter.popup);
            convertView = LayoutInflater.from(adapter.popup.context).inflate(R.layout.gradchilditem, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.textchild);
            convertView.setTag(holder);
        } else {
            holder = (SmallSeriesViewHolder) convertView.getTag();
        }
        // Highlights position 0 while nothing is chosen, and afterwards only the chosen position.
        // Other cells are set transparent so recycled cells lose an old highlight. With
        // selectedPosition 2, cell 2 gets the highlight and cell 0 is cleared.
        if ((selectedPosition == -1 && position == 0) || selectedPosition == position) {
            holder.nameView.setBackgroundDrawable(adapter.popup.context.getResources().getDrawable(R.drawable.company_type_selector1));
        } else {
            holder.nameView.setBackgroundColor(0x00000000);
        }
        holder.nameView.setText(smallSeries.get(position).getProductSmallSeriesName());
        return convertView;
    }
}
