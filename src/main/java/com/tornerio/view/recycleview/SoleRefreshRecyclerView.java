/*
 * RecyclerView that adds pull-to-refresh and load-more to any adapter. initView reads layout and
 * feature attributes, picks a linear, grid or staggered layout manager, and creates the refresh
 * header and load-more footer; setAdapter then wraps the inner adapter with these through
 * HeaderFooterAdapter. Touch moves near the top feed the header through onMove, and on release
 * releaseAndRefresh decides between onRefreshTriggered and onPullCancel on the listener. When
 * scrolling stops with the last item visible, the footer enters its loading state and onLoadMore
 * is called. The caller must then call onLoadComplete, which compares item counts to decide
 * whether more data can follow.
 */
package com.tornerio.view.recycleview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tornerio.adapter.HeaderFooterAdapter;
import com.example.ui.R;

import java.util.ArrayList;

public class SoleRefreshRecyclerView extends RecyclerView {
    private Context mContext;
    /**
     * Null while pull refresh is off; it is created in initView or setPullRefreshEnabled and
     * inserted at index 0 of headerViews.
     */
    private RecylceArrowRefreshHeader refreshHeader;
    /**
     * Both flags default to true, but when XML attributes are present initView replaces them with
     * the attribute values, which default to false.
     */
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;

    private RecyclerView.Adapter innerAdapter;
    /**
     * Set when onLoadMore fires and cleared by onLoadComplete; while it is set, no further
     * load-more check runs.
     */
    private boolean isLoading = false;
    /**
     * Set by onLoadComplete when no new items arrived, and it blocks onLoadMore until a triggered
     * refresh clears it.
     */
    private boolean noMoreData = false;

    private ArrayList<View> headerViews = new ArrayList<>();
    /**
     * Holds at most one view, because addFooterView clears the list before adding, and the
     * load-more code always reads index 0.
     */
    private ArrayList<View> footerViews = new ArrayList<>();

    private OnLoadMoreListener2 loadingListener;

    /**
     * Handed to the inner adapter in setAdapter; on a change it calls notifyDataSetChanged() on wrapAdapter.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RefreshDataObserver(this);
    /**
     * Package-visible so that RefreshDataObserver can reach it; null until setAdapter runs.
     */
    RecyclerView.Adapter wrapAdapter;
    /**
     * -1 means no touch position is recorded; onTouchEvent resets it when a gesture ends, so the
     * next gesture starts fresh.
     */
    private float lastTouchY = -1;
    /**
     * Finger movement is divided by this before it reaches the header: a 90 px drag moves the
     * header by 30 px.
     */
    private static final float DRAG_RATE = 3;
    /**
     * Item count at the last onLoadComplete. A triggered refresh sets it back to zero, so the next
     * completion sees any items as new.
     */
    private int lastItemCount = 0;

    private int pendingCount = 0;
    /**
     * Both flags are written by the scroll listeners; when the list goes idle with
     * pendingDataChange set, they call notifyDataSetChanged once.
     */
    protected boolean isScrolling = false;
    protected boolean pendingDataChange = false;

    public SoleRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public SoleRefreshRecyclerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SoleRefreshRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    /**
     * Returns the largest entry. The array needs at least one element, since index 0 is read
     * first.
     */
    private int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    private void initView(Context context, AttributeSet attributeSet) {
        // These defaults give a vertical, single-column, non-reversed linear list when no
        // attributes are given.
        int span_count = 1;
        int layout = 0;
        int orientation = 1;
        boolean isReverse = false;

        mContext = context;
        if (attributeSet != null) {
            TypedArray types = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.SoleRecyclerView, 0, 0);
            try {
                span_count= types.getInteger(R.styleable.SoleRecyclerView_span_count, 1);
                layout= types.getInteger(R.styleable.SoleRecyclerView_layout_type, 0);
                orientation= types.getInteger(R.styleable.SoleRecyclerView_list_orientation,LinearLayoutManager.VERTICAL);
                isReverse= types.getBoolean(R.styleable.SoleRecyclerView_reverse_layout,false);

                loadingMoreEnabled= types.getBoolean(R.styleable.SoleRecyclerView_load_more_enabled,false);
                pullRefreshEnabled= types.getBoolean(R.styleable.SoleRecyclerView_pull_refresh_enabled,false);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Recycling in finally releases the TypedArray even if one of the reads throws.
                types.recycle();
            }
        }

        setHasFixedSize(false);
        // layout: 0 = linear, 1 = grid, anything else = staggered grid; orientation 0 = horizontal
        switch (layout) {
            case 0:
                if (orientation != 0) {
                    setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, isReverse));
                } else {
                    setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, isReverse));
                }
                break;

            case 1:
                //设置列表布局管理器
                if (orientation != 0) {
                    setLayoutManager(new GridLayoutManager(mContext, span_count, LinearLayoutManager.VERTICAL, isReverse));
                } else {
                    setLayoutManager(new GridLayoutManager(mContext, span_count, LinearLayoutManager.HORIZONTAL, isReverse));
                }
                break;

            default:
                //设置交错列表布局管理器
                if (orientation != 0) {
                    // Staggered grids ignore isReverse.
                    setLayoutManager(new StaggeredGridLayoutManager(span_count, StaggeredGridLayoutManager.VERTICAL));
                } else {
                    setLayoutManager(new StaggeredGridLayoutManager(span_count, StaggeredGridLayoutManager.HORIZONTAL));
                }
                break;
        }

        // This goes through the overridden setOnScrollListener, so the listener ends up wrapped in
        // a ScrollListenerWrapper.
        setOnScrollListener(new ScrollStateListener(this));

        if (pullRefreshEnabled) {
            RecylceArrowRefreshHeader refreshHeader = new RecylceArrowRefreshHeader(mContext);
            // Index 0 keeps the refresh header above any other header views.
            headerViews.add(0, refreshHeader);
            this.refreshHeader = refreshHeader;
        }

        if (loadingMoreEnabled) {
            LoadingMoreFooter footView = new LoadingMoreFooter(mContext);
            // The footer goes into footerViews before any adapter exists; setAdapter later passes
            // this list to HeaderFooterAdapter.
            addFooterView(footView);
            footerViews.get(0).setVisibility(VISIBLE);
        }
    }

    //判断是否到顶
    private boolean isNearTop() {
        boolean isTop = false;
        int firstVisibleItemPosition = 0;
        // The else branch casts to LinearLayoutManager, so any other layout manager must extend it
        // or the cast fails.
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if(layoutManager instanceof GridLayoutManager) {
            firstVisibleItemPosition = ((GridLayoutManager)layoutManager).findFirstVisibleItemPosition();
        } else if(layoutManager instanceof StaggeredGridLayoutManager) {
            int[] into = new int[((StaggeredGridLayoutManager) layoutManager)
                    .getSpanCount()];
            ((StaggeredGridLayoutManager)layoutManager).findFirstVisibleItemPositions(into);
            // With a staggered layout, the largest first-visible position across all spans is
            // used.
            firstVisibleItemPosition = findMax(into);
        } else {
            firstVisibleItemPosition = ((LinearLayoutManager)layoutManager)
                    .findFirstVisibleItemPosition();
        }

        // Positions 0 to 2 count as the top: a first visible position of 2 gives true and 3 gives
        // false.
        if(firstVisibleItemPosition <= 2) {
            isTop = true;
        }
        return isTop;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Items are checked only once scrolling has stopped, a listener is set, no load is running
        // and load-more is enabled.
        if (state == RecyclerView.SCROLL_STATE_IDLE && loadingListener != null &&
                !isLoading && loadingMoreEnabled) {
            int lastVisibleItemPosition = 0;
            RecyclerView.LayoutManager layoutManager = getLayoutManager();

            if (layoutManager instanceof GridLayoutManager) {
                lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                int [] lastPositions = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
                ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(lastPositions);
                lastVisibleItemPosition = findMax(lastPositions);
            } else {
                lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            }

            // Example: with getChildCount() = 8 and getItemCount() = 20, loading starts once the last position reaches
            // 19.
            if (layoutManager.getChildCount() > 0 &&
                    lastVisibleItemPosition >= layoutManager.getItemCount() - 1 &&
                    layoutManager.getItemCount() > layoutManager.getChildCount()) {
                if(!noMoreData) {
                    // A footer is always present here, because enabling load-more, in initView or
                    // setLoadingMoreEnabled, adds one.
                    View footView = footerViews.get(0);
                    // Set before the listener is called, so later idle events are ignored until
                    // onLoadComplete.
                    isLoading = true;
                    if (footView instanceof LoadingMoreFooter) {
                        // loading state
                        ((LoadingMoreFooter) footView).setState(0);
                    } else {
                        footView.setVisibility(View.VISIBLE);
                    }
                    loadingListener.onLoadMore();
                }
            }
        }
    }

    /**
     * Replaces rather than appends: the list is cleared first, so only the newest footer is kept.
     * The adapter is not notified.
     */
    public void addFooterView(View view) {
        footerViews.clear();;
        footerViews.add(view);
    }

    /**
     * No view is added: null calls finishRefresh on the refresh header, and any other view goes to
     * finishLoading. Pull refresh must be enabled, as refreshHeader is otherwise null.
     */
    public void addHeaderView(View view) {
        if (view == null) {
            refreshHeader.finishRefresh();
        } else {
            refreshHeader.finishLoading(view);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When no position is recorded, the current one is used, so the first MOVE after a reset
        // gives a delta of 0 rather than a jump from -1.
        if(lastTouchY == -1) {
            lastTouchY = event.getRawY();
        }

        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY  = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen Y is compared with the previous event: moving from 400 to 460 gives
                // 60, which reaches onMove as 20.
                final float deltaY = event.getRawY() - lastTouchY;
                lastTouchY = event.getRawY();
                if(isNearTop() && pullRefreshEnabled) {
                    refreshHeader.onMove(deltaY / DRAG_RATE, loadingListener);
                }
                break;
            // Every other action, UP and CANCEL among them, ends the gesture; since getAction is
            // not masked, extra-finger pointer events also land here.
            default:
                lastTouchY = -1;
                if(isNearTop() && pullRefreshEnabled) {
                    // A true result fires onRefreshTriggered and resets noMoreData and
                    // lastItemCount so paging starts over, but only when a listener is set.
                    if(refreshHeader.releaseAndRefresh()) {
                        if(loadingListener != null) {
                            loadingListener.onRefreshTriggered();
                            noMoreData = false;
                            lastItemCount = 0;
                        }
                    } else {
                        // 2 is the header's refreshing state
                        if(refreshHeader.getmState() != 2 && loadingListener != null) {
                            loadingListener.onPullCancel();
                        }
                    }
                } else if(loadingListener != null) {
                    loadingListener.onPullCancel();
                }
                break;
        }
        // The event always reaches RecyclerView afterwards, so normal scrolling keeps working
        // during a pull.
        return super.onTouchEvent(event);
    }

    /**
     * Call after each onLoadMore. Counts come from the layout manager, so header and footer rows
     * are included. With lastItemCount 20 and 30 items now, the footer shows complete; with 30 and
     * 30 it shows no more data and noMoreData is set.
     */
    public void onLoadComplete() {
        isLoading = false;
        // Throws if no footer was ever added, so load-more must have been enabled at some point.
        View footView = footerViews.get(0);

        if(lastItemCount < getLayoutManager().getItemCount()) {
            if (footView instanceof LoadingMoreFooter) {
                // complete state
                ((LoadingMoreFooter)footView).setState(1);
            } else {
                footView.setVisibility(View.GONE);
            }
        } else {
            if (footView instanceof LoadingMoreFooter) {
                // no more data state
                ((LoadingMoreFooter)footView).setState(2);
            } else {
                footView.setVisibility(View.GONE);
            }
            noMoreData = true;
        }
        lastItemCount = getLayoutManager().getItemCount();
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Unregistering first stops the previous adapter from still forwarding its changes to the
        // new wrapper.
        if (innerAdapter != null) {
            innerAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        innerAdapter = adapter;
        // Each call builds a new wrapper around the current header and footer lists.
        wrapAdapter = new HeaderFooterAdapter(headerViews, footerViews, innerAdapter);
        super.setAdapter(wrapAdapter);
        // Registered after super.setAdapter so wrapAdapter is already set when a change reaches
        // RefreshDataObserver; a null adapter throws here.
        innerAdapter.registerAdapterDataObserver(dataObserver);
    }

    public void setLoadingListener(OnLoadMoreListener2 listener) {
        loadingListener = listener;
    }

    /**
     * Disabling only hides the footer; enabling again does not make a hidden footer visible, but
     * creates one if none exists.
     */
    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if(loadingMoreEnabled && footerViews.isEmpty()) {
            addFooterView(new LoadingMoreFooter(mContext));
            // The wrapper is notified only if it exists; otherwise the new footer is included when
            // setAdapter builds the wrapper.
            if(wrapAdapter != null) {
                wrapAdapter.notifyDataSetChanged();
            }
        }
        if(!loadingMoreEnabled) {
            if(footerViews.size()>0) {
                footerViews.get(0).setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        // Every listener, including the one from initView, is wrapped so isScrolling and
        // pendingDataChange stay current; setting a new listener replaces the previous wrapper.
        super.setOnScrollListener(new ScrollListenerWrapper(this, listener));
    }

    /**
     * Enabling creates the header only once and notifies the wrapper if there is one. Disabling
     * only clears the flag: the header stays in headerViews, but touches no longer move it.
     */
    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
        if(pullRefreshEnabled && refreshHeader == null) {
            refreshHeader = new RecylceArrowRefreshHeader(mContext);
            headerViews.add(0, refreshHeader);
            if(wrapAdapter != null) {
                wrapAdapter.notifyDataSetChanged();
            }
        }
    }
}
