/*
 * Single-method callback through which a keyword string is passed to its listener.
 */
package com.tornerio.ui.fragment;

public interface KeywordCallback {
	public abstract void onKeywordSelected(String str);
}
