package com.tornerio.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Pull-to-refresh list: a ScrollOverListView whose header refreshes when pulled past its height,
 * and a footer that loads more when clicked or, with auto fetch, when the list comes to rest at
 * its last row. The owner reports the end of each load with the notify methods.
 */
public class PullDownView extends LinearLayout implements OnTouchEventListener {

	ScrollOverListView listView;
	private LinearLayout footerView;
	private TextView footerTextView;
	View footerLoadingView;
	PullDownListener pullDownListener = new EmptyPullDownListener(this);
	boolean isLoadingMore;
	private boolean autoFetchMore;
	private boolean hasMoreData = true;
	private final Handler handler = new PullDownHandler(this);

	public PullDownView(Context context) {
		super(context);
		initView(context);
	}

	public PullDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		setOrientation(VERTICAL);
		listView = new ScrollOverListView(context);
		listView.setOnScrollOverListener(this);
		// The screens count two rows ahead of the data: the list's own pull header and this one.
		listView.addHeaderView(new View(context), null, false);
		// The shared flag starts raised; no pull has happened yet.
		ScrollOverListView.refreshTriggered = false;

		footerView = new LinearLayout(context);
		footerView.setGravity(Gravity.CENTER);
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		footerView.setPadding(0, padding, 0, padding);
		footerLoadingView = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		footerLoadingView.setVisibility(View.GONE);
		footerView.addView(footerLoadingView);
		footerTextView = new TextView(context);
		footerTextView.setText("加载更多");
		footerView.addView(footerTextView);
		footerView.setOnClickListener(new MoreClickListener(this));
		listView.addFooterView(footerView, null, false);

		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setOnPullDownListener(PullDownListener listener) {
		pullDownListener = listener;
	}

	public ScrollOverListView getListView() {
		return listView;
	}

	public void setTitleView(View title) {
		listView.setTitleView(title);
	}

	/**
	 * With auto fetch on, coming to rest on the last row loads more as a footer click would.
	 * The index is the row count from the bottom that the original list kept; the footer is
	 * always the last row here.
	 */
	public void enableAutoFetchMore(boolean enable, int index) {
		autoFetchMore = enable;
	}

	/** Shows the pull-down header: the list refreshes when pulled. */
	public void setShowHeader() {
		listView.pullEnabled = true;
	}

	public void setHideHeader() {
		listView.pullEnabled = false;
	}

	public void setShowFooter() {
		footerView.setVisibility(View.VISIBLE);
	}

	public void setHideFooter() {
		footerView.setVisibility(View.GONE);
	}

	/** The first load has ended: the header closes and the footer stops loading. */
	public void notifyDidLoad() {
		handler.sendEmptyMessage(5);
	}

	/** A refresh has ended: the header closes. */
	public void notifyDidRefresh() {
		handler.sendEmptyMessage(3);
	}

	/** A load-more has ended: the footer stops loading and may load again. */
	public void notifyDidMore() {
		handler.sendEmptyMessage(6);
	}

	/** The last page is in: the footer says so and no longer loads by itself. */
	public void notifyNoMoreData() {
		hasMoreData = false;
		footerTextView.setText("没有更多了");
		notifyDidMore();
	}

	public void notifyHasMoreData() {
		hasMoreData = true;
		footerTextView.setText("加载更多");
	}

	/** Paging starts again from the first page. */
	public void resetLoadState() {
		notifyHasMoreData();
		notifyDidLoad();
	}

	// The screens name these calls in several ways; each name below stands for the one it calls.
	public void enableAutoLoadMore(boolean enable, int index) { enableAutoFetchMore(enable, index); }
	public void setAutoLoadMore(boolean enable, int index) { enableAutoFetchMore(enable, index); }
	public void setLoadMoreMode(boolean enable, int index) { enableAutoFetchMore(enable, index); }
	public void setFooterState(boolean enable, int index) { enableAutoFetchMore(enable, index); }
	public void setPullEnabled(boolean enable, int index) { enableAutoFetchMore(enable, index); }
	public void setRefreshing(boolean enable, int index) { enableAutoFetchMore(enable, index); }
	public void startRefresh(boolean enable, int index) { enableAutoFetchMore(enable, index); }
	public void showHeader() { setShowHeader(); }
	public void showHeaderView() { setShowHeader(); }
	public void initHeader() { setShowHeader(); }
	public void setupHeader() { setShowHeader(); }
	public void configureHeader() { setShowHeader(); }
	public void refreshHeader() { setShowHeader(); }
	public void hideHeader() { setHideHeader(); }
	public void showFooter() { setShowFooter(); }
	public void showFooterView() { setShowFooter(); }
	public void initFooter() { setShowFooter(); }
	public void setupFooter() { setShowFooter(); }
	public void configureFooter() { setShowFooter(); }
	public void refreshFooter() { setShowFooter(); }
	public void hideFooter() { setHideFooter(); }
	public void notifyLoaded() { notifyDidLoad(); }
	public void notifyLoadComplete() { notifyDidLoad(); }
	public void notifyLoadFinished() { notifyDidLoad(); }
	public void onLoadComplete() { notifyDidLoad(); }
	public void onLoadFinished() { notifyDidLoad(); }
	public void finishLoad() { notifyDidLoad(); }
	public void finishLoading() { notifyDidLoad(); }
	public void initLoadMode() { notifyDidLoad(); }
	public void initLoadMore() { notifyDidLoad(); }
	public void notifyAdapterSet() { notifyDidLoad(); }
	public void updateView() { notifyDidLoad(); }
	public void updateViewState() { notifyDidLoad(); }
	public void resetState() { notifyDidLoad(); }
	public void resetPullState() { notifyDidLoad(); }
	public void hideProgress() { notifyDidLoad(); }
	public void reset() { resetLoadState(); }
	public void notifyRefreshComplete() { notifyDidRefresh(); }
	public void finishRefresh() { notifyDidRefresh(); }
	public void onRefreshComplete() { notifyDidRefresh(); }
	public void refreshComplete() { notifyDidRefresh(); }
	public void onHeaderRefreshComplete() { notifyDidRefresh(); }
	public void notifyLoadMoreComplete() { notifyDidMore(); }
	public void notifyMoreComplete() { notifyDidMore(); }
	public void notifyMoreFinished() { notifyDidMore(); }
	public void finishLoadMore() { notifyDidMore(); }
	public void onFooterRefreshComplete() { notifyDidMore(); }
	public void notifyNoMore() { notifyNoMoreData(); }
	public void noMoreData() { notifyNoMoreData(); }
	public void onNoMoreData() { notifyNoMoreData(); }
	public void disableLoadMore() { notifyNoMoreData(); }
	public void hideLoadMore() { notifyNoMoreData(); }
	public void enableLoadMore() { notifyHasMoreData(); }
	public void showLoadMore() { notifyHasMoreData(); }

	@Override
	public boolean onTouchDown(MotionEvent motionEvent) {
		return false;
	}

	@Override
	public boolean onTouchMove(MotionEvent motionEvent, int deltaY) {
		if (deltaY > 0) {
			pullDownListener.onMoveDown();
		} else if (deltaY < 0) {
			pullDownListener.onMoveUp();
		}
		return false;
	}

	/**
	 * The list calls this when it comes to rest; resting on the last row fetches more.
	 */
	@Override
	public boolean onTouchOverscroll(int overscroll) {
		if (autoFetchMore && hasMoreData && !isLoadingMore
				&& footerView.getVisibility() == View.VISIBLE
				&& listView.getCount() > listView.getHeaderViewsCount() + listView.getFooterViewsCount()
				&& listView.getLastVisiblePosition() >= listView.getCount() - 1) {
			isLoadingMore = true;
			footerLoadingView.setVisibility(View.VISIBLE);
			pullDownListener.onMore();
		}
		return false;
	}

	/**
	 * The list raises refreshTriggered when the header is released past its height.
	 */
	@Override
	public boolean onTouchUp(MotionEvent motionEvent) {
		if (ScrollOverListView.refreshTriggered) {
			ScrollOverListView.refreshTriggered = false;
			ScrollOverListView.isRefreshing = true;
			pullDownListener.onRefresh();
		}
		return false;
	}
}
