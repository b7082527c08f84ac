/*
 * Callback receiving the view that was clicked.
 */
package com.tornerio.view;

import android.view.View;

public interface ViewClickCallback {

	public void onViewClicked(View v);
}
