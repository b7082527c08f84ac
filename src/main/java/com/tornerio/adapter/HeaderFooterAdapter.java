package com.tornerio.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.dq;
import android.support.v7.widget.ea;
import android.support.v7.widget.ep;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Wraps another adapter and adds optional header and footer views.
 */
public class HeaderFooterAdapter extends dq<ep> {


    private dq wrappedAdapter;
    private ArrayList<View> headerViews, footerViews;
    /**
     * Starts at 1 because index 0 is always served by the -5 view type. Each -4 holder creation
     * consumes the next header. Since it is never reset, creating more -4 holders than there are
     * extra headers runs past the end of the list.
     */
    private int headerCursor = 1;

    public HeaderFooterAdapter(
            ArrayList<View> headerViews,
            ArrayList<View> footerViews,
            dq wrappedAdapter) {

        this.wrappedAdapter = wrappedAdapter;
        this.headerViews = headerViews;
        this.footerViews = footerViews;
    }


    @Override
    public void a(RecyclerView recyclerView) {
        super.a(recyclerView);
        ea layoutManager = recyclerView.getLayoutManager();

        // if GridLayoutManager then set SpanSizeLookup in order to display headers and footers properly
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.a(new HeaderSpanSizeLookup(this, gridLayoutManager));
        }
    }

    @Override
    public void a(ep holder, int position) {
        if (isHeaderPosition(position))
            return;

        // Maps the adapter position to the wrapped adapter's index. For example, with 2 headers,
        // position 2 maps to wrapped item 0.
        position = position - headerCount();

        // Footer positions fall past the wrapped count and are skipped here.
        if (wrappedAdapter == null || position >= wrappedAdapter.a())
            return;

        wrappedAdapter.a(holder, position);
    }

    public int headerCount() {
        return headerViews.size();
    }

    /**
     * Position 0 gets -5 only when there is at least one header. Other header positions get -4 and
     * footers get -3. Wrapped view types must avoid these values.
     */
    @Override
    public int b(int position) {
        if (isFirstPosition(position) && headerViews.size() > 0) {
            return -5;
        } else if (isHeaderPosition(position)) {
            return -4;
        } else if (isFooterPosition(position)) {
            return -3;
        }

        position = position - headerCount();

        // This branch is only reached with no wrapped adapter or an index past its end, so it
        // falls back to type 0.
        if (wrappedAdapter == null || position >= wrappedAdapter.a())
            return 0;

        return wrappedAdapter.b(position);
    }


    @Override
    public ep b(ViewGroup parent, int viewType) {


        // With no headers, a -5 request falls through to the wrapped adapter.
        if (viewType == -5) {
            if (headerViews.size() > 0)
                return new WrappedViewHolder(this, headerViews.get(0));

        } else if (viewType == -4) {

            return new WrappedViewHolder(this, headerViews.get(headerCursor++));
        } else if (viewType == -3) {
            // Every footer holder shows footerViews.get(0), so only the first footer is ever
            // displayed.
            return new WrappedViewHolder(this, footerViews.get(0));

        }

        return wrappedAdapter.b(parent, viewType);
    }

    public int footerCount() {
        return footerViews.size();
    }

    /**
     * For a staggered grid, header and footer rows are made full-span so they stretch across every
     * column.
     */
    @Override
    public void c(ep holder) {
        super.c(holder);

        ViewGroup.LayoutParams layoutParams = holder.a.getLayoutParams();
        if (layoutParams == null || !(layoutParams instanceof StaggeredGridLayoutManager.LayoutParams))
            return;

        if (isHeaderPosition(holder.d()) || isFooterPosition(holder.d()))
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).a(true);
    }


    /**
     * The total count is headers plus footers plus wrapped items. A null wrapped adapter counts as
     * zero.
     */
    @Override
    public int a() {
        if (wrappedAdapter != null)
            return headerCount() + footerCount() + wrappedAdapter.a();
        else
            return headerCount() + footerCount();
    }

    /**
     * Returns -1 for header and footer rows, and for every row when the wrapped adapter is null.
     */
    @Override
    public long a(int position) {
        if (wrappedAdapter != null && position >= headerCount()) {
            int adjPosition = position - headerCount();
            if (adjPosition < wrappedAdapter.a()) {
                return wrappedAdapter.a(adjPosition);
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
        return position < a() && position >= a() - footerViews.size();
    }

    public boolean isFirstPosition(int position) {
        return position == 0;
    }
}
