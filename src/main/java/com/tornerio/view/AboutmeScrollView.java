/*
 * ScrollView that reports each scroll position change to one optional listener, passing itself
 * along with the new and old offsets.
 */
package com.tornerio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class AboutmeScrollView extends ScrollView {
	private OnScrollListener scrollListener = null;

	public AboutmeScrollView(Context context) {
		super(context);
	}

	public AboutmeScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public AboutmeScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The base scroll handling runs first; with no listener set, the change is simply not
	 * reported.
	 */
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null) {
			scrollListener.onScrollChanged(this, l, t, oldl, oldt);
		}
	}

	/**
	 * Replaces any earlier listener; null stops reporting.
	 */
	public void setScrollViewListener(OnScrollListener scrollViewListener) {
		this.scrollListener = scrollViewListener;
	}

}
