/*
 * Shows industry entries as a single-choice list in an AdapterView. Each row shows the most
 * specific industry name its entry has, plus a checkmark when that entry's flag in checked is set.
 * selectPosition moves the set flag to a new row and redraws. getView reads the flags on every
 * bind, so callers only need to call selectPosition to change the checkmark.
 */
package com.tornerio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.bean.ProductIndustry;
import com.example.ui.R;

import java.util.ArrayList;

public class IndustryListAdapter extends BaseAdapter {
    private ArrayList<ProductIndustry> industries;

    private LayoutInflater inflater;

    /**
     * One flag per industry, indexed like the list and sized once from the list's length in the
     * constructor.
     */
    private static boolean[] checked;

    /**
     * -1 means nothing has been selected yet.
     */
    private int selectedPosition = -1;

    public IndustryListAdapter(Context context, ArrayList<ProductIndustry> industries) {
        this.industries = industries;
        inflater = LayoutInflater.from(context);
        checked = new boolean[industries.size()];

        for (int i = 0; i < industries.size(); i++) {
            checked[i] = false;
        }
    }

    public void selectPosition(int position) {
        if (selectedPosition < checked.length) {
            // The previous row's flag is cleared before the new one is set, so one row is checked
            // at a time; with nothing selected yet (-1) index 0 is cleared instead. Example: from
            // -1, selectPosition(3) clears checked[0] and sets checked[3]; selectPosition(5) then
            // clears checked[3] and sets checked[5].
            checked[selectedPosition == -1 ? 0 : selectedPosition] = false;
            selectedPosition = position;
            checked[position] = true;
        }
        // Redraws the rows so getView picks up the changed flags.
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return industries.size();
    }

    @Override
    public Object getItem(int position) {

        return industries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IndustryViewHolder2 holder;
        // Rows are recycled: a new row caches its views in a holder stored as the view's tag, and
        // a reused row reads that holder back.
        if (convertView == null) {
            holder = new IndustryViewHolder2(this);
            convertView = inflater.inflate(R.layout.productlist_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.iduName);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.img_right);
            convertView.setTag(holder);
        } else {
            holder = (IndustryViewHolder2) convertView.getTag();
        }
        // Picks the deepest level flagged "1": the small industry name first, then the mid name,
        // otherwise the big name.
        if ("1".equals(industries.get(position).getIsHaveSmallIndustry()))
            holder.nameText.setText(industries.get(position).getSmallIndustryName());
        else if("1".equals(industries.get(position).getIsHaveMidIndustry()))
            holder.nameText.setText(industries.get(position).getMidIndustryName());
        else holder.nameText.setText(industries.get(position).getBigIndustryName());
        holder.checkIcon.setVisibility(View.VISIBLE);

        // Resource 0 removes the background, so a recycled row that was checked loses its mark.
        holder.checkIcon.setBackgroundResource(checked[position] == true ? R.drawable.list_checkmark : 0);
        return convertView;
    }

}
