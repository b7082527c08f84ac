/*
 * Draws a vertical bar of 27 index letters and maps a touch's height to one of them.
 * dispatchTouchEvent records the chosen slot and calls the listener and the text view only when
 * the slot changes. It then invalidates, so onDraw colors the chosen letter. Lifting or cancelling
 * the touch clears the choice and hides the text view. Both the listener and the text view may be
 * left unset.
 */
package com.tornerio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Letter index bar: reports the letter under the finger, and shows it in the given text view
 * while the bar is touched.
 */
public class SideBar extends View {

	String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

	private LetterSelectListener listener;
	private TextView letterDialog;
	/**
	 * Index into letters of the slot under the finger, or -1 while the bar is untouched; comparing
	 * against it makes a finger moving within one slot report that letter only once.
	 */
	private int choice = -1;
	private final Paint paint = new Paint();

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTextView(TextView letterDialog) {
		this.letterDialog = letterDialog;
	}

	public void setOnTouchingLetterChangedListener(LetterSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The height is split into equal slots, one per letter.
		int index = (int) (event.getY() / getHeight() * letters.length);
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			choice = -1;
			if (letterDialog != null) {
				letterDialog.setVisibility(View.INVISIBLE);
			}
		} else if (index != choice && index >= 0 && index < letters.length) {
			choice = index;
			if (listener != null) {
				listener.scrollToSection(letters[index]);
			}
			if (letterDialog != null) {
				letterDialog.setText(letters[index]);
				letterDialog.setVisibility(View.VISIBLE);
			}
		}
		invalidate();
		// Returning true keeps the rest of the touch stream coming to this view, so the moves and
		// the final up or cancel arrive here.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Integer slot height; example: a height of 540 gives 20, so each letter gets text size 14
		// (0.7 of the slot, never under 10) and letter i sits on baseline 20 * (i + 1).
		int slotHeight = getHeight() / letters.length;
		for (int i = 0; i < letters.length; i++) {
			paint.setAntiAlias(true);
			paint.setTextSize(Math.max(10, slotHeight * 0.7f));
			paint.setColor(i == choice ? Color.rgb(0x33, 0x66, 0xCC) : Color.DKGRAY);
			// Centers each letter across the width by its own measured width.
			float x = getWidth() / 2f - paint.measureText(letters[i]) / 2;
			canvas.drawText(letters[i], x, slotHeight * (i + 1), paint);
		}
	}
}
