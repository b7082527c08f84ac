package com.tornerio.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView that keeps the header row of the section in view drawn at its top. The adapter is a
 * PinnedSectionListAdapter, which tells the header rows by their view type; the next header
 * pushes the pinned one up as it arrives.
 */
public class PinnedSectionListView extends ListView {

	/** The listener the owner set; the scroll events reach it through PinnedScrollListener. */
	AbsListView.OnScrollListener scrollListener;
	private final DataSetObserver dataObserver = new PinnedDataObserver(this);
	private View pinnedView;
	private int pinnedPosition = -1;
	private int pinnedOffset;

	public PinnedSectionListView(Context context) {
		super(context);
		super.setOnScrollListener(new PinnedScrollListener(this));
	}

	public PinnedSectionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnScrollListener(new PinnedScrollListener(this));
	}

	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		scrollListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		ListAdapter old = getAdapter();
		if (old != null) {
			old.unregisterDataSetObserver(dataObserver);
		}
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		super.setAdapter(adapter);
		clearPinnedSection();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (changed) {
			post(new PinnedRefreshRunnable(this));
		}
	}

	static boolean isPinnedViewType(ListAdapter adapter, int viewType) {
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		return adapter instanceof PinnedSectionListAdapter
				&& ((PinnedSectionListAdapter) adapter).isItemViewTypePinned(viewType);
	}

	/** The position of the header row of the section that holds the position, or -1. */
	int findSectionPosition(int position) {
		ListAdapter adapter = getAdapter();
		for (int i = Math.min(position, adapter.getCount() - 1); i >= 0; i--) {
			if (isPinnedViewType(adapter, adapter.getItemViewType(i))) {
				return i;
			}
		}
		return -1;
	}

	void pinSection(int section, int firstVisibleItem, int visibleItemCount) {
		if (pinnedView == null || pinnedPosition != section) {
			pinnedView = getAdapter().getView(section, null, this);
			int width = getWidth() - getPaddingLeft() - getPaddingRight();
			pinnedView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			pinnedView.layout(0, 0, pinnedView.getMeasuredWidth(), pinnedView.getMeasuredHeight());
			pinnedPosition = section;
		}
		// The next header on screen pushes the pinned one up once it reaches it.
		pinnedOffset = 0;
		ListAdapter adapter = getAdapter();
		for (int i = firstVisibleItem + 1; i < firstVisibleItem + visibleItemCount && i < adapter.getCount(); i++) {
			if (isPinnedViewType(adapter, adapter.getItemViewType(i))) {
				View next = getChildAt(i - firstVisibleItem);
				if (next != null) {
					int top = next.getTop() - getPaddingTop();
					if (top < pinnedView.getHeight()) {
						pinnedOffset = top - pinnedView.getHeight();
					}
				}
				break;
			}
		}
		invalidate();
	}

	void clearPinnedSection() {
		pinnedView = null;
		pinnedPosition = -1;
		invalidate();
	}

	void refreshPinnedSection() {
		clearPinnedSection();
		ListAdapter adapter = getAdapter();
		if (adapter != null && adapter.getCount() > 0 && getChildCount() > 0) {
			int first = getFirstVisiblePosition();
			int section = findSectionPosition(first);
			if (section > -1) {
				pinSection(section, first, getChildCount());
			}
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (pinnedView != null) {
			int saved = canvas.save();
			canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
			pinnedView.draw(canvas);
			canvas.restoreToCount(saved);
		}
	}
}
