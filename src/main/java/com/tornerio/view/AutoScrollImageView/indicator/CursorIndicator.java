/*
 * Renders a cursor-style indicator: unselected positions draw nothing and only the selected
 * position's box is filled with a fixed colour. On resize the view splits its width evenly by the
 * item count to set each item's width, then clears its padding.
 */
package com.tornerio.view.AutoScrollImageView.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public class CursorIndicator extends AbsViewPagerIndicator {

	public CursorIndicator(Context context) {
		super(context);
	}

	public CursorIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CursorIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void drawUnselectedItem(Canvas canvas, float left, float top, float right, float bottom, int position) {
		// Only the selected item is drawn as a cursor.
	}

	@Override
	protected void drawSelectedItem(Canvas canvas, float left, float top, float right, float bottom, int position) {
		Drawable cursorBackground = new ColorDrawable(Color.parseColor("#EE6014"));
		cursorBackground.setBounds(new Rect((int) left, (int) top, (int) right, (int) bottom));
		cursorBackground.draw(canvas);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		try {
			// A negative count falls back to a divisor of 1; a count of zero throws
			// ArithmeticException, which the empty catch swallows, so the item width is left
			// unchanged.
			setItemW(this.getWidth()/(this.getCount()<0 ? 1 : this.getCount()));
		} catch (Exception e) {
		}
		this.setPadding(0, 0, 0, 0);
	}

}
