/*
 * RecyclerView that builds its own layout manager from XML attributes, wraps the given adapter so
 * header and footer views appear around its items, and drives load-more paging. When scrolling
 * stops at the last item it marks itself loading, shows its footer and calls onLoadMore;
 * onLoadFinished compares the item count with the count at the previous finish to decide whether
 * new data arrived or the list is exhausted. Only the first footer view is used, and addFooterView
 * replaces any earlier one.
 */
package com.tornerio.view.recycleview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import com.tornerio.adapter.HeaderFooterAdapter;
import com.tornerio.view.SyLinearLayoutManager;
import com.example.ui.R;

import java.util.ArrayList;

public class SoleRecyclerView extends RecyclerView {
	private Context context;
	private boolean isLoading = false;
	private boolean hasLoadMore = true;
	/**
	 * Item count recorded at the last onLoadFinished; a finish that does not raise it counts as no
	 * more data.
	 */
	private int previousTotal = 0;
	private ArrayList<View> headerViews = new ArrayList<View>();
	private ArrayList<View> footerViews = new ArrayList<View>();
	private RecyclerView.Adapter originalAdapter;
	private OnLoadMoreListener loadingListener;
	RecyclerView.Adapter wrappedAdapter;

	public SoleRecyclerView(Context context) {
		// Every constructor reaches the three-argument one, so initAttrs runs three times from
		// here and twice from the two-argument constructor, each run setting a fresh layout
		// manager and, if enabled, a fresh footer.
		this(context, null);
		initAttrs(context, null);
	}

	private boolean isNoMore = false;

	public SoleRecyclerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		initAttrs(context, attrs);
	}

	public SoleRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttrs(context, attrs);
	}

	private void initAttrs(Context context, AttributeSet attrs) {
		this.context = context;
		TypedArray typedArray = null;
		int spanCount = 1;
		int layoutType = 0;
		int orientation = 1;
		boolean reverseLayout = false;
		boolean mineLayout = false;
		if (attrs != null) {
			// Attributes are read by their indexes in the R.styleable.SoleRecyclerView array.
			typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SoleRecyclerView, 0, 0);
			try {
				spanCount = typedArray.getInteger(R.styleable.SoleRecyclerView_span_count, 1);
				layoutType = typedArray.getInteger(R.styleable.SoleRecyclerView_layout_type, 0);
				orientation = typedArray.getInteger(R.styleable.SoleRecyclerView_list_orientation, 1);
				reverseLayout = typedArray.getBoolean(R.styleable.SoleRecyclerView_reverse_layout, false);
				// mine_layout defaults to true when missing from XML but stays false with no
				// attributes at all; hasLoadMore becomes false unless load_more_enabled is set,
				// yet keeps its initial true when attrs is null.
				mineLayout=typedArray.getBoolean(R.styleable.SoleRecyclerView_mine_layout, true);
				hasLoadMore = typedArray.getBoolean(R.styleable.SoleRecyclerView_load_more_enabled, false);
			} catch(Exception e)
			{
				e.printStackTrace();
			}
			finally {
				typedArray.recycle();
			}
		}
		this.setHasFixedSize(false);
		// layout_type 0 picks a linear manager, 1 a grid and any other value a staggered grid;
		// list_orientation 0 means horizontal and any other value vertical.
		if (layoutType == 0) {

			if (orientation == 0) {
				if(mineLayout) {
					setLayoutManager(new SyLinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, reverseLayout));
				} else {
					setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, reverseLayout));
				}
			} else {
				if(mineLayout) {
					setLayoutManager(new SyLinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, reverseLayout));
				} else {
					setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, reverseLayout));
				}
			}
		} else if (layoutType == 1) {
			if (orientation == 0) {
				setLayoutManager(new GridLayoutManager(this.context, spanCount, GridLayoutManager.HORIZONTAL, reverseLayout));
			} else {
				setLayoutManager(new GridLayoutManager(this.context, spanCount, GridLayoutManager.VERTICAL, reverseLayout));
			}
		} else {
			if (orientation == 0) {
				setLayoutManager(new StaggeredGridLayoutManager(spanCount, LinearLayoutManager.HORIZONTAL));
			} else {
				setLayoutManager(new StaggeredGridLayoutManager(spanCount, LinearLayoutManager.VERTICAL));
			}
		}
		if (hasLoadMore) {
			LoadingMoreFooter loadingMoreFooter = new LoadingMoreFooter(this.context);
			this.addFooterView(loadingMoreFooter);
			footerViews.get(0).setVisibility(VISIBLE);
		}
	}

	/**
	 * Returns the largest entry and expects a non-empty array; e.g. {4, 9, 7} gives 9.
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

	@Override
	public void onScrollStateChanged(int state) {
		super.onScrollStateChanged(state);
		if (state == SCROLL_STATE_IDLE&&loadingListener!=null) {
			if(!isLoading&&hasLoadMore) {
				RecyclerView.LayoutManager layoutManager = getLayoutManager();
				int lastVisibleItemPosition;
				int firstVisibleItemPosition;
				// firstVisibleItemPosition receives the last visible position and
				// lastVisibleItemPosition the first; the checks below rely on exactly that.
				if (layoutManager instanceof GridLayoutManager) {
					firstVisibleItemPosition=(((GridLayoutManager) layoutManager).findLastVisibleItemPosition());
					lastVisibleItemPosition = (((GridLayoutManager) layoutManager).findFirstVisibleItemPosition());
				} else if (layoutManager instanceof StaggeredGridLayoutManager) {
					// For staggered grids the furthest span's last position is used;
					// findFirstVisibleItemPositions refills the same array and only its first span
					// is read.
					int[] lastPositions = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
					((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(lastPositions);
					firstVisibleItemPosition = findMax(lastPositions);
					lastVisibleItemPosition = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(lastPositions)[0];
				} else {
					firstVisibleItemPosition = (((LinearLayoutManager) layoutManager).findLastVisibleItemPosition());
					lastVisibleItemPosition = (((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition());

				}

				// Reports scrolled-from-top as false only while position 0 is the first visible
				// item.
				if (lastVisibleItemPosition == 0)
					loadingListener.onScrolledFromTop(false);
				else
					loadingListener.onScrolledFromTop(true);
				// Load-more fires only when the last item is visible, not all items fit on screen
				// and a footer exists; e.g. 20 items, 8 children and last visible 19 trigger it.
				// isLoading then blocks new triggers until onLoadFinished.
				if (layoutManager.getChildCount() > 0 && (firstVisibleItemPosition >= layoutManager.getItemCount() - 1) && layoutManager.getItemCount() > layoutManager.getChildCount() && footerViews.size() > 0) {
					View lastFooter = footerViews.get(0);
					isLoading = true;
					if (lastFooter instanceof LoadingMoreFooter) {
						// After a finish that brought no new items the footer stays hidden, but
						// onLoadMore is still called.
						if (!isNoMore) {
							((LoadingMoreFooter) lastFooter).setState(0);
						}
					} else if (!isNoMore)
						lastFooter.setVisibility(VISIBLE);
					loadingListener.onLoadMore();
				}
			}
		}
	}

	public void onLoadFinished(int start) {
		isLoading = false;
		if (footerViews.size() > 0) {

			View lastFootView = footerViews.get(0);
			// e.g. previousTotal 20 and a count of 30 means new data, so the footer hides and
			// paging continues; a count still at 20 hides it and sets isNoMore.
			if (previousTotal < getLayoutManager().getItemCount()) {
				isNoMore = false;
				if (lastFootView instanceof LoadingMoreFooter) {
					((LoadingMoreFooter) lastFootView).setState(1);
				} else {
					lastFootView.setVisibility(GONE);
				}
			} else {
				if (lastFootView instanceof LoadingMoreFooter) {
					lastFootView.setVisibility(GONE);
				} else {
					lastFootView.setVisibility(GONE);
				}
				isNoMore = true;
			}
			// The total is only recorded when a footer exists, so without one every finish is
			// compared against the same old value.
			previousTotal = getLayoutManager().getItemCount();
		}
	}

	public int getPreviousTotal() {
		return previousTotal;
	}

	public void addFooterView(View recylceLayout) {
		footerViews.clear();
		footerViews.add(recylceLayout);
	}

	public void notifyLoadComplete() {
		onLoadFinished(0);
	}

	@Override
	public void setAdapter(RecyclerView.Adapter adapter) {
		// The data observer moves from the old adapter to the new one so only current changes are
		// tracked; a null adapter throws at the register call.
		if (originalAdapter != null) {
			originalAdapter.unregisterAdapterDataObserver(dataObserver);
		}
		originalAdapter = adapter;
		wrappedAdapter = new HeaderFooterAdapter(headerViews, footerViews, originalAdapter);
		super.setAdapter(wrappedAdapter);
		originalAdapter.registerAdapterDataObserver(dataObserver);
	}

	private final RecyclerView.AdapterDataObserver dataObserver = new DataObserver(this);

	public void setOnAdapterLoadingListener(OnLoadMoreListener onLoadMoreListener) {
		loadingListener = onLoadMoreListener;
	}


    public void setPreviousTotal(int previousTotal) {
        this.previousTotal = previousTotal;
    }

    public void hideLoadMore()
	{
		hideFooter();
		// With hasLoadMore false, onScrollStateChanged no longer triggers onLoadMore.
		hasLoadMore=false;
	}
	public void showLoadMore()
	{
		showFooter();
		hasLoadMore=true;
	}
	public void hideFooter()
	{
		if(footerViews!=null&&footerViews.size()>0)
			footerViews.get(0).setVisibility(GONE);
	}
	public void showFooter()
	{
		if(footerViews!=null&&footerViews.size()>0)
			footerViews.get(0).setVisibility(VISIBLE);
		// Resetting to 0 makes the next onLoadFinished treat any non-empty list as new data and
		// clear isNoMore.
		previousTotal=0;
	}
}
