/*
 * Makes a GridView report the full height of its content, so an enclosing scroll container does
 * the scrolling instead of the grid. It also records that a measure pass has happened, which
 * measured() exposes.
 */
package com.galvanix.ichat.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A grid that shows all its rows (as inside a scrolling page). Its adapters bind their data only
 * once measured() is true, that is after its first measure.
 */
public class CustomGridView extends GridView {

	private boolean measured;

	public CustomGridView(Context context) {
		super(context);
	}

	public CustomGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public boolean measured() {
		return measured;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The top two bits of a MeasureSpec hold the mode, so the shift by 2 keeps the size in
		// range. AT_MOST with this huge bound lets the grid take the height of every row.
		int expanded = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expanded);
		measured = true;
	}
}
