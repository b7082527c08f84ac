/*
 * Holds a reference to a NewsDetailInfoActivity passed in at construction.
 */
package com.tornerio.ui;

public class ActivityHolder {
	final NewsDetailInfoActivity activity;

	public ActivityHolder(NewsDetailInfoActivity activity) {
		this.activity = activity;
	}
}
