package com.tornerio.view;

/**
 * Callback interface that receives a scroll view's vertical scroll position.
 */
public interface OnScrollChangedListener {
	abstract void onScrolled(int scrollY);
}
