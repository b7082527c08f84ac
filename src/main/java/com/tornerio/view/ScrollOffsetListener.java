package com.tornerio.view;

/**
 * Callback interface that receives a computed scroll offset value.
 */
public interface ScrollOffsetListener {
	public void onOffsetChanged(int alpha);
}
