package com.tornerio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Base RecyclerView adapter using one layout for every item. Subclasses bind through convert.
 */
public abstract class SimpleRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<T> dataSource;
    private int itemLayoutResId = -1;

    public SimpleRecyclerAdapter(Context context, int itemLayoutResId, List<T> dataSource) {

        // Same checks as SimpleListAdapter. Null arguments or a negative layout id throw
        // RuntimeException.
        validateArguments(context, itemLayoutResId, dataSource);
        this.itemLayoutResId = itemLayoutResId;
        this.context = context;
        this.dataSource = dataSource;
    }

    private void validateArguments(Context context, int itemLayoutResId, List<T> dataSource) {
        if (context == null || itemLayoutResId < 0 || dataSource == null)
            throw new RuntimeException("context == null || itemLayoutResId < 0 || " +
                    "dataSource == null, please check your params");
    }

    @Override
    public int getItemCount() {
        return dataSource != null ? dataSource.size() : 0;
    }

    /**
     * Item id is simply the position, so ids shift when items are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders that did not come from onCreateViewHolder (for example, wrapper header holders) are ignored
        // instead of being bound.
        if(holder instanceof ListItemHolder)
            convert((ListItemHolder)holder, position, getItem(position));
    }

    protected abstract void convert(ListItemHolder holder, int position, T item);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so the parent's layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutResId, parent, false);
        return new ListItemHolder(view);
    }

    public T getItem(int position) {
        return dataSource.get(position);
    }
}
