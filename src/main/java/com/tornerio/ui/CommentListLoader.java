/*
 * Holds the views and the comment list that a detail screen shares with KeyboardLayoutListener.
 * load has to run after the list view has its adapter: it records that adapter, then registers the
 * listener on the input area's tree observer, where it runs on every layout pass.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * Ties a detail screen's comment list to its input area: once loaded, each layout pass of the
 * input area checks for the soft keyboard and, when it is up, scrolls the comments to the end
 * (KeyboardLayoutListener).
 */
class CommentListLoader<T> {
	final ListView listView;
	final View inputLayout;
	final List<T> comments;
	final EditText inputEdit;
	/**
	 * The list view's adapter when load ran; the keyboard check waits for it.
	 */
	ListAdapter adapter;

	CommentListLoader(ListView listView, View inputLayout, List<T> comments, EditText inputEdit) {
		this.listView = listView;
		this.inputLayout = inputLayout;
		this.comments = comments;
		this.inputEdit = inputEdit;
	}

	void load() {
		// Read before the listener is registered; if the list has no adapter yet, this stays null.
		adapter = listView.getAdapter();
		// Nothing here removes the listener, so each call to load adds one more.
		inputLayout.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
	}
}
