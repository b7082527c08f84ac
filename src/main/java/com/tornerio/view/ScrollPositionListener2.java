/*
 * Receives new and old horizontal and vertical scroll offsets.
 */
package com.tornerio.view;

public interface ScrollPositionListener2 {

	void onScrollChanged(int l, int t, int oldl, int oldt);
}
