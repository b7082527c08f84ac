package com.tornerio.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Wraps another adapter and adds optional header and footer views.
 */
public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private RecyclerView.Adapter wrappedAdapter;
    private ArrayList<View> headerViews, footerViews;
    /**
     * Starts at 1 because index 0 is always served by the -5 view type. Holder creation takes the
     * header index from the view type, so this value is not read.
     */
    private int headerCursor = 1;

    public HeaderFooterAdapter(
            ArrayList<View> headerViews,
            ArrayList<View> footerViews,
            RecyclerView.Adapter wrappedAdapter) {

        this.wrappedAdapter = wrappedAdapter;
        this.headerViews = headerViews;
        this.footerViews = footerViews;
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        // if GridLayoutManager then set SpanSizeLookup in order to display headers and footers properly
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(this, gridLayoutManager));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderPosition(position))
            return;

        // Maps the adapter position to the wrapped adapter's index. For example, with 2 headers,
        // position 2 maps to wrapped item 0.
        position = position - headerCount();

        // Footer positions fall past the wrapped count and are skipped here.
        if (wrappedAdapter == null || position >= wrappedAdapter.getItemCount())
            return;

        wrappedAdapter.onBindViewHolder(holder, position);
    }

    public int headerCount() {
        return headerViews.size();
    }

    /**
     * Position 0 gets -5 only when there is at least one header. Other header positions get -4, -7,
     * -10 and so on, one per header, and footers get -3, -6, -9 and so on, one per footer. Wrapped
     * view types must avoid the values in use.
     */
    @Override
    public int getItemViewType(int position) {
        if (isFirstPosition(position) && headerViews.size() > 0) {
            return -5;
        } else if (isHeaderPosition(position)) {
            return -4 - 3 * (position - 1);
        } else if (isFooterPosition(position)) {
            return -3 - 3 * (position - (getItemCount() - footerCount()));
        }

        position = position - headerCount();

        // This branch is only reached with no wrapped adapter or an index past its end, so it
        // falls back to type 0.
        if (wrappedAdapter == null || position >= wrappedAdapter.getItemCount())
            return 0;

        return wrappedAdapter.getItemViewType(position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // With no headers, a -5 request falls through to the wrapped adapter.
        if (viewType == -5) {
            if (headerViews.size() > 0)
                return new WrappedViewHolder(this, headerViews.get(0));

        } else if (viewType <= -4 && (viewType + 4) % 3 == 0 && 1 + (-4 - viewType) / 3 < headerCount()) {

            return new WrappedViewHolder(this, headerViews.get(1 + (-4 - viewType) / 3));
        } else if (viewType <= -3 && viewType % 3 == 0 && (-3 - viewType) / 3 < footerCount()) {
            // Each footer has its own view type, so each footer holder shows its own footer.
            return new WrappedViewHolder(this, footerViews.get((-3 - viewType) / 3));

        }

        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    public int footerCount() {
        return footerViews.size();
    }

    /**
     * For a staggered grid, header and footer rows are made full-span so they stretch across every
     * column.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (layoutParams == null || !(layoutParams instanceof StaggeredGridLayoutManager.LayoutParams))
            return;

        if (isHeaderPosition(holder.getLayoutPosition()) || isFooterPosition(holder.getLayoutPosition()))
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
    }


    /**
     * The total count is headers plus footers plus wrapped items. A null wrapped adapter counts as
     * zero.
     */
    @Override
    public int getItemCount() {
        if (wrappedAdapter != null)
            return headerCount() + footerCount() + wrappedAdapter.getItemCount();
        else
            return headerCount() + footerCount();
    }

    /**
     * Returns -1 for header and footer rows, and for every row when the wrapped adapter is null.
     */
    @Override
    public long getItemId(int position) {
        if (wrappedAdapter != null && position >= headerCount()) {
            int adjPosition = position - headerCount();
            if (adjPosition < wrappedAdapter.getItemCount()) {
                return wrappedAdapter.getItemId(adjPosition);
            }
        }

        return -1;
    }

    public boolean isHeaderPosition(int position) {
        return position >= 0 && position < headerViews.size();
    }

    /**
     * Footers occupy the last footerViews.size() positions. For example, with a total of 10 and 2
     * footers, that is positions 8 and 9.
     */
    public boolean isFooterPosition(int position) {
        return position < getItemCount() && position >= getItemCount() - footerViews.size();
    }

    public boolean isFirstPosition(int position) {
        return position == 0;
    }
}
