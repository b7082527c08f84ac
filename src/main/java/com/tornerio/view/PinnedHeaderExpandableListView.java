/*
 * An ExpandableListView that draws a floating group header over its first visible row and lets a
 * tap on it expand or collapse that group. It is its own scroll and group-click listener. The
 * adapter must also implement SectionedAdapterCallback, which keeps each group's expanded flag (0
 * or 1, read with getSectionIndex and written with onSectionChanged), returns a pinning mode
 * through getSectionOffset and fills the header view. The header is measured in onMeasure, placed
 * by updateHeader from onLayout and onScroll, and painted in dispatchDraw after the rows.
 */
package com.tornerio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

public class PinnedHeaderExpandableListView extends ExpandableListView implements
        AbsListView.OnScrollListener, ExpandableListView.OnGroupClickListener {

    /**
     * Last pinning mode seen in onLayout; -1 makes the first layout reset the header position.
     */
    private int lastHeaderState = -1;
    private boolean headerVisible;
    private int headerHeight;
    private int headerWidth;
    /**
     * Never added as a child, so this class measures, lays out and draws the header itself.
     */
    private View headerView;
    private SectionedAdapterCallback headerAdapter;

    public PinnedHeaderExpandableListView(Context context) {
        super(context);
        initListeners();
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs,
                                          int defStyle) {
        super(context, attrs, defStyle);
        initListeners();
    }

    private void initListeners() {
        setOnScrollListener(this);
        setOnGroupClickListener(this);
    }

    private float lastX, lastY;

    /**
     * 切换头部组
     */
    private void toggleGroupAtTop() {
        // Finds the group of the first visible row from its packed position and flips it using the
        // adapter's flag: 1 collapses the group and records 0, and anything else expands it and
        // records 1. The group is then selected so it scrolls to the top.
        int firstPositon = getFirstVisiblePosition();
        long itemTag = getExpandableListPosition(firstPositon);
        int groupNumber = ExpandableListView
                .getPackedPositionGroup(itemTag);
        int state = headerAdapter.getSectionIndex(groupNumber);
        if (state == 1) {
            collapseGroup(groupNumber);
            headerAdapter.onSectionChanged(groupNumber, 0);
        } else {
            expandGroup(groupNumber);
            headerAdapter.onSectionChanged(groupNumber, 1);
        }
        setSelectedGroup(groupNumber);
    }

    /**
     * 更新头部
     * @param groupPostion
     * @param childPosition
     */
    public void updateHeader(int groupPostion, int childPosition) {
        // Returns without changes when there is no header, no adapter or no group; the group count
        // comes from casting the adapter to ExpandableListAdapter.
        if (null == headerView || null == headerAdapter
                || ((ExpandableListAdapter) headerAdapter).getGroupCount() == 0) {
            return;
        }
        int sectionOffset = headerAdapter.getSectionOffset(groupPostion, childPosition);
        // Mode 0 hides the header, mode 1 pins it fully opaque at the top, and mode 2 slides it up
        // and fades it as the first row's bottom edge rises past it. Any other value leaves
        // headerVisible as it was.
        switch (sectionOffset) {
            case 0:
                headerVisible = false;
                break;
            case 1:
                headerAdapter.onSectionUpdate(headerView, groupPostion, childPosition,
                        255);
                if (headerView.getTop() != 0) {
                    headerView.layout(0, 0, headerWidth, headerHeight);
                }
                headerVisible = true;
                break;
            case 2:
                int bottom = getChildAt(0).getBottom();
                // This local shadows the measured field, so the offset and alpha use the view's
                // current height while the layout bottom uses the measured one. Example: a height
                // of 60 and a first-row bottom of 45 give y = -15 and alpha = 255 * 45 / 60 = 191.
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
                headerAdapter.onSectionUpdate(headerView, groupPostion, childPosition, alpha);
                if (headerView.getTop() != y) {
                    headerView.layout(0, y, headerWidth, this.headerHeight + y);
                }
                headerVisible = true;
                break;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible) {
            // Drawn after the rows so the header sits on top of them.
            drawChild(canvas, headerView, getDrawingTime());
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                long id) {

        // Returning true keeps the framework's own expand or collapse from running, so the
        // adapter's flag alone decides. Values other than 0 and 1 leave the group untouched.
        if (headerAdapter.getSectionIndex(groupPosition) == 0) {
            headerAdapter.onSectionChanged(groupPosition, 1);
            parent.expandGroup(groupPosition);
        } else if (headerAdapter.getSectionIndex(groupPosition) == 1) {
            headerAdapter.onSectionChanged(groupPosition, 0);
            parent.collapseGroup(groupPosition);
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        long itemTag = getExpandableListPosition(getFirstVisiblePosition());
        int groupNumber = ExpandableListView
                .getPackedPositionGroup(itemTag);
        int childNumber = ExpandableListView
                .getPackedPositionChild(itemTag);
        if (null != headerView && null != headerAdapter) {
            int state = headerAdapter.getSectionOffset(groupNumber, childNumber);
            // A change of mode since the last layout moves the header back to the top before
            // updateHeader places it for the current first row.
            if (state != lastHeaderState) {
                lastHeaderState = state;
                headerView.layout(0, 0, headerWidth, headerHeight);
            }
        }
        updateHeader(groupNumber, childNumber);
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
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        long itemTag = getExpandableListPosition(firstVisibleItem);
        int groupNumber = ExpandableListView
                .getPackedPositionGroup(itemTag);
        int childNumber = ExpandableListView
                .getPackedPositionChild(itemTag);
        // auto adjust headerView
        updateHeader(groupNumber, childNumber);
    }

    /**
     * Required by OnScrollListener; changes of scroll state need no action here.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handle = true;
        if (headerVisible) {
            switch (ev.getAction()) {
                // ACTION_DOWN
                case MotionEvent.ACTION_DOWN:
                    lastX = ev.getX();
                    lastY = ev.getY();
                    // While the header shows, a press inside its rectangle is kept from the list,
                    // so the row underneath never sees it and handle stays true.
                    if (lastX > headerWidth || lastY > headerHeight) {
                        handle = super.onTouchEvent(ev);
                    }

                    break;
                // ACTION_UP
                case MotionEvent.ACTION_UP:
                    float currX = ev.getX();
                    float currY = ev.getY();
                    float xOffset = Math.abs(currX - lastX);
                    float yOffset = Math.abs(currY - lastY);
                    // A release inside the header toggles the top group. Example: with a 1080x60
                    // header, a press at (100, 30) and a release at (120, 40) fail every check, so
                    // toggleGroupAtTop runs.
                    if ((currX > headerWidth) || (currY > headerHeight)
                            || (xOffset > headerWidth) || (yOffset > headerHeight)) {
                        handle = super.onTouchEvent(ev);
                    } else {
                        if (headerView != null) {
                            toggleGroupAtTop();
                        }
                    }
                    break;
                default:
                    handle = super.onTouchEvent(ev);
                    break;
            }
        } else {
            handle = super.onTouchEvent(ev);
        }
        return handle;
    }

    /**
     * 设置适配器
     */
    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // Any adapter passed here must also implement SectionedAdapterCallback, or this cast
        // throws ClassCastException.
        this.headerAdapter = (SectionedAdapterCallback) adapter;
    }

    /**
     * 设置头部视图
     * @param view
     */
    public void setHeaderView(View view) {
        this.headerView = view;
        // The header gets full-width, wrap-content params so that measureChild in onMeasure has
        // layout params to read.
        AbsListView.LayoutParams p = new AbsListView.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(p);
        if (null != headerView) {
            setFadingEdgeLength(0);
        }
        requestLayout();
    }
}
