/*
 * Lists electronics brands with a letter header above the first brand of each section, and shows
 * the brand whose name equals the selected name in orange. A section is keyed by the first
 * character of getChangShangName. findSectionPosition scans from the top for the first brand whose
 * upper-cased initial matches, so headers group correctly only when brands sharing an initial sit
 * next to each other. getSectionForPosition2 tells the pinned-section list whether a row is inside
 * a section or is the last row before the next letter.
 */
package com.tornerio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornerio.bean.ElectronicsBrandBean;
import com.tornerio.view.PinnedSectionCallback;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BrandAdapter extends BaseAdapter implements PinnedSectionCallback {
    private Context context;
    private int selectedIndex = -1;
    /**
     * Compared with each brand's getChangShangName using equals to decide which row is drawn
     * orange.
     */
    private String selectedName = "";
    private List<ElectronicsBrandBean> brands;

    public BrandAdapter(Context context, List<ElectronicsBrandBean> brands) {
        this.context = context;
        setBrands(brands);
    }

    public ElectronicsBrandBean getBrand(int index) {
        return brands != null ? brands.get(index) : null;
    }


    @Override
    public void configureSection(View headerView, int position, int alpha) {

    }

    /**
     * Calls notifyDataSetChanged right away so the orange highlight moves to the matching brand.
     */
    public void setSelectedName(String name) {
        this.selectedName = name;
        notifyDataSetChanged();
    }

    /**
     * A null list is replaced by an empty one, so getSectionChar and findSectionPosition can index
     * the list without a null check; the list is not redrawn here.
     */
    public void setBrands(List<ElectronicsBrandBean> brands) {
        if (brands == null) {
            this.brands = new ArrayList<>();
        } else {
            this.brands = brands;
        }
    }

    /**
     * Returns 0 for a negative position, 2 when the row sits directly above the first row of the
     * next letter, and 1 otherwise. For example, with Acer, Asus, BenQ, position 1 has initial
     * 'A', 'B' starts at 2, and 1 == 2 - 1 gives 2. Only the next character code is looked up, so
     * if 'A' is followed directly by 'C', the last 'A' row gets 1.
     */
    @Override
    public int getSectionForPosition2(int position) {
        if (position >= 0) {
            if (selectedIndex == -1 || selectedIndex != position) {
                selectedIndex = -1;
                char currentChar = (char) getSectionChar(position);
                int nextSectionPosition = findSectionPosition(currentChar + 1);

                // 带最后一个元素位置不为-1 && 需要位置为一个新首字母，索引 -1
                if (nextSectionPosition != -1 && position == nextSectionPosition - 1) {
                    return 2;
                }
                return 1;
            }
        }
        return 0;
    }

    /**
     * Returns 0 for an empty manufacturer name.
     */
    public int getSectionChar(int position) {
        // The character keeps its case while findSectionPosition compares upper-cased initials, so
        // section lookups match only for names starting with an upper-case letter or a non-letter.
        ElectronicsBrandBean ElectronicsBrandBean;
        ElectronicsBrandBean = brands.get(position);
        String name = ElectronicsBrandBean.getChangShangName();
        return name.isEmpty() ? 0 : name.charAt(0);
    }

    /**
     * Linear scan that returns the first index whose upper-cased initial equals s, or -1 if none;
     * an empty name counts as initial 0. getView calls it once per bound row, so each bind costs
     * O(n).
     */
    public int findSectionPosition(int s) {

        int position = -1;
        int size = brands.size();

        for (int i = 0; i < size; i++) {
            ElectronicsBrandBean ElectronicsBrandBean;
            ElectronicsBrandBean = brands.get(i);
            String name = ElectronicsBrandBean.getChangShangName();
            char current = name.isEmpty() ? 0 : name.toUpperCase().charAt(0);
            if (current == s) {
                return i;
            }
        }

        return position;

    }

    @Override
    public int getCount() {
        return brands != null ? brands.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getBrand(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ElectronicsBrandBean ElectronicsBrandBean = getBrand(position);

        LinearItemHolder holder;

        if (convertView == null) {
            holder = new LinearItemHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_brand_layout, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_brandName);
            holder.container = (LinearLayout) convertView.findViewById(R.id.sort_key_layout);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.sort_key);
            convertView.setTag(holder);
        } else {
            holder = (LinearItemHolder) convertView.getTag();
        }

        // Cast back to char so it can be compared with findSectionPosition's result and passed to
        // it as the search key.
        char currentChar = (char) getSectionChar(position);
        convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
        // The header shows only on the first row of its letter: with Acer, Asus it appears at 0
        // and is hidden at 1. Both branches set visibility because rows are recycled.
        if (findSectionPosition(currentChar) == position) {
            holder.container.setVisibility(View.VISIBLE);
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.light_grey));
            holder.subtitleView.setText(ElectronicsBrandBean.getLetter());
        } else {
            holder.container.setVisibility(View.GONE);
        }


        if (StringUtils.isNotEmpty(ElectronicsBrandBean.getChangShangName())) {
            // The title is the name, followed by " - " and getCNChangShangName when that is
            // non-empty.
            if (StringUtils.isNotEmpty(ElectronicsBrandBean.getCNChangShangName())) {
                holder.titleView.setText(ElectronicsBrandBean.getChangShangName() + " - " + ElectronicsBrandBean.getCNChangShangName());
            } else {
               holder.titleView.setText(ElectronicsBrandBean.getChangShangName());
            }
        }

        // getChangShangName must be non-null here; the colour is set in both branches so a
        // recycled row loses an old highlight.
        if (ElectronicsBrandBean.getChangShangName().equals(selectedName)) {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.orange));
        } else {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.black));
        }

        return convertView;
    }
}
