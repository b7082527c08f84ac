package com.tornerio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base ListView adapter. Subclasses fill each row through convert using an AdapterViewHolder built
 * from a single layout.
 */
public abstract class SimpleListAdapter<T> extends BaseAdapter {

    private Context context;
    private List<T> dataSource;
    private int itemLayoutResId = -1;

    public SimpleListAdapter(Context context,
                             int itemLayoutResId, List<T> dataSource) {

        validateArguments(context, itemLayoutResId, dataSource);
        this.itemLayoutResId = itemLayoutResId;
        this.context = context;
        this.dataSource = dataSource;
    }

    private void validateArguments(Context context,
                                   int itemLayoutResId, List<T> dataSource) {

        // Null arguments or a negative layout id fail fast at construction, so later methods can
        // assume a non-null list.
        if (context == null || itemLayoutResId < 0 || dataSource == null)
            throw new RuntimeException("context == null || itemLayoutResId < 0 || " +
                    "dataSource == null, please check your params");
    }

    @Override
    public int getCount() {
        return dataSource.size();
    }

    @Override
    public T getItem(int position) {
        return dataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // AdapterViewHolder.get is given convertView and the item layout to produce this row's
        // holder.
        AdapterViewHolder holder = AdapterViewHolder.get(context, convertView,
                parent, itemLayoutResId);

        convert(holder, position, getItem(position));

        return holder.getView();
    }

    protected abstract void convert(AdapterViewHolder holder, int position, T item);
}
