/*
 * A ListView that draws a pinned section header over its first visible row. The adapter must also
 * implement PinnedSectionCallback, which returns a pinning mode for a position and fills the
 * header view at a given alpha. The header is measured in onMeasure, reset and placed by
 * updateHeader after each layout, and painted in dispatchDraw over the rows. updateHeader is
 * public, so other code can also call it.
 */
package com.tornerio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PinnedHeaderListView extends ListView {

    private int headerWidth;
    private int headerHeight;
    private View headerView;
    private boolean headerVisible;
    private PinnedSectionCallback headerAdapter;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Mode 0 hides the header, mode 1 pins it opaque at the top, and mode 2 pushes it up with the
     * first row's bottom edge and fades it. Any other mode leaves visibility as it was.
     */
    public void updateHeader(int firstVisibleItem) {
        if (null == headerView) return;
        int sectionCount = headerAdapter.getSectionForPosition2(firstVisibleItem);
        switch (sectionCount) {
            case 0:
                headerVisible = false;
                break;
            case 1:
                headerAdapter.configureSection(headerView, firstVisibleItem, 255);
                if (headerView.getTop() != 0) {
                    headerView.layout(0, 0, headerWidth, headerHeight);
                }
                headerVisible = true;
                break;
            case 2:
                int bottom = getChildAt(0).getBottom();
                // This local shadows the measured field and drives the offset and alpha. Example:
                // a height of 48 and a first-row bottom of 12 give y = -36 and alpha = 255 * 12 /
                // 48 = 63 after integer division.
                int headerHeight = headerView.getHeight();
                int y;
                int alpha;
                if (bottom < headerHeight) {
                    y = (bottom - headerHeight);
                    alpha = 255 * (headerHeight + y) / headerHeight;
                } else {
                    y = 0;
                    alpha = 255;
                }
                headerAdapter.configureSection(headerView, firstVisibleItem, alpha);
                if (headerView.getTop() != y) {
                    headerView.layout(0, y, headerWidth, this.headerHeight + y);
                }
                headerVisible = true;
                break;
        }
    }

    /**
     * Setting a header requests a layout so onMeasure sizes it before it is drawn.
     */
    public void setPinnedHeaderView(View view) {
        this.headerView = view;
        if (null != headerView) {
            setFadingEdgeLength(0);
        }
        requestLayout();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible) {
            drawChild(canvas, headerView, getDrawingTime());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (null != headerView) {
            // Every layout puts the header back at the top before updateHeader applies the mode
            // for the current first row.
            headerView.layout(0, 0, headerWidth, headerHeight);
            updateHeader(getFirstVisiblePosition());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (null != headerView) {
            // Measured with the list's own specs, so headerWidth and headerHeight follow the
            // list's size.
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
            headerWidth = headerView.getMeasuredWidth();
            headerHeight = headerView.getMeasuredHeight();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // Any adapter passed here must also implement PinnedSectionCallback, or this cast throws
        // ClassCastException.
        headerAdapter = (PinnedSectionCallback) adapter;
    }
}
