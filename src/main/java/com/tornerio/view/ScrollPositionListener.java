package com.tornerio.view;

import android.widget.AbsListView;

/**
 * Extends the offset callback with the raw AbsListView scroll values.
 */
public interface ScrollPositionListener extends ScrollOffsetListener{
	
	void onScrollUpdate(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount);

}
