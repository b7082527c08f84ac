/*
 * Receives new and old scroll offsets from an AboutmeScrollView.
 */
package com.tornerio.view;

public interface OnScrollListener
{
    void onScrollChanged(AboutmeScrollView scrollView, int left, int top, int oldLeft, int oldTop);
}
