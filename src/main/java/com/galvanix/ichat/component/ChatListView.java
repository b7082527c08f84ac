/*
 * A ListView that listens to its own scrolling and turns "stopped at the top" into a single
 * request for older messages. The loading flag blocks further requests until previousComplete is
 * called. The loadOver flag blocks them until setIsLoadOver(false) is called. If previousComplete
 * is not called after each onPreviou, no later request fires.
 */
package com.galvanix.ichat.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import com.galvanix.ichat.bean.Message;

/**
 * The list of a chat. Scrolled to its top, it asks its OnPreviouListener for the older
 * messages, once at a time, until setIsLoadOver(true) says that none are left.
 */
public class ChatListView extends ListView implements AbsListView.OnScrollListener {

	private OnPreviouListener onPreviouListener;

	private boolean loading;

	private boolean loadOver;

	/** Asked for the page of messages before those shown. */
	public interface OnPreviouListener {
		void onPreviou();
	}

	/** A message row asks to delete its message. */
	public interface OnMessageDeleteListenter {
		void onDelete(Message message);
	}

	/** A message row asks to collect (save) its message. */
	public interface OnMessageCollectListener {
		void onCollect(Message message);
	}

	public ChatListView(Context context) {
		super(context);
		// A list holds one scroll listener, so another setOnScrollListener call would replace this
		// one and stop the paging.
		setOnScrollListener(this);
	}

	public ChatListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
	}

	public void setOnPreviouListener(OnPreviouListener listener) {
		onPreviouListener = listener;
	}

	/** The older messages asked for have been added. */
	public void previousComplete() {
		loading = false;
	}

	public void setIsLoadOver(boolean isLoadOver) {
		loadOver = isLoadOver;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Only the idle state is checked, so a fling that passes the top fires nothing unless it
		// comes to rest with the first row visible.
		if (scrollState == SCROLL_STATE_IDLE && getFirstVisiblePosition() == 0) {
			loadPrevious();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	private void loadPrevious() {
		if (onPreviouListener != null && !loading && !loadOver) {
			// Set before calling out, so an idle event that arrives while the listener is still
			// working finds loading true and is ignored.
			loading = true;
			onPreviouListener.onPreviou();
		}
	}
}
