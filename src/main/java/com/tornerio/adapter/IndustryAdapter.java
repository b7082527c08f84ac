/*
 * Shows a list of industry records as rows with three text fields, where each record is a map of
 * string keys. getView reuses a recycled row through the IndustryViewHolder3 kept in its tag. It
 * then fills in the big and middle industry names. The third field gets the small industry name,
 * or a fixed placeholder when that name is missing or empty.
 */
package com.tornerio.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tornerio.utils.Logger;
import com.example.ui.R;

import java.util.ArrayList;
import java.util.Map;

//行业的适配器
public class IndustryAdapter extends BaseAdapter {
    /**
     * 传递过来的上下文对象
     */
    Context context;
    /**
     * 传递过来的包含集合
     */
    private ArrayList<Map<String, String>> items;
    /**
     * 传递过来的handler对象
     */
    private Handler handler;

    /**
     * Keeps a reference to the caller's list rather than a copy, and every later call reads that
     * same list, so changes to it appear once the hosting view refreshes.
     */
    public IndustryAdapter(Context context,
                           ArrayList<Map<String, String>> iNewItems, Handler handler) {
        this.context = context;
        this.items = iNewItems;
        this.handler = handler;
    }

    /**
     * Returns the number of items; an empty list shows no rows.
     */
    public int getCount() {
        return items.size();
    }

    public Object getItem(int i) {
        return items.get(i);
    }

    public long getItemId(int i) {
        // The row position doubles as the id, so ids shift when rows are inserted or removed.
        return i;
    }

    public View getView(final int position, View view, ViewGroup parent) {

        IndustryViewHolder3 pvh;
        // Inflating and looking up child views happens only for a fresh row; a recycled row
        // already carries its holder in the tag set below.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.showindustry_item, null);
            pvh = new IndustryViewHolder3();
            pvh.firstText = (TextView) view
                    .findViewById(R.id.showindustry_first);
            pvh.secondText = (TextView) view
                    .findViewById(R.id.showindustry_second);
            pvh.thirdText = (TextView) view
                    .findViewById(R.id.showindustry_third123);
            pvh.delText = (TextView) view.findViewById(R.id.showindustry_del);
            view.setTag(pvh);
        } else {
            pvh = (IndustryViewHolder3) view.getTag();

        }
        // Map.get gives null for an absent key, so a record without this key shows no text here.
        pvh.firstText.setText(items.get(position).get("BigIndustryName"));
        pvh.secondText.setText(items.get(position).get("MidIndustryName"));
        Logger.info("Corvus", "左郝柏村村===========" + items.get(position).get("SmallIndustryName"));
        // Null and the empty string both go to the placeholder branch; for example, a record whose
        // SmallIndustryName is "" shows the placeholder text.
        if (items.get(position).get("SmallIndustryName") != null && !items.get(position).get("SmallIndustryName").equals(""))
        {
            Logger.error("Zhaolin", "有细分行业**************************");
            pvh.thirdText.setText(items.get(position).get("SmallIndustryName"));
        }
        else
        {
            Logger.error("Zhaolin", "没有细分行业**************************");
            pvh.thirdText.setText("没有细分行业");
        }

        return view;
    }

}
