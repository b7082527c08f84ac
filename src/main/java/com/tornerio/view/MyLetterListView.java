/*
 * Draws a vertical index bar of 28 labels (a blank, A to Z, and #) in equal rows. A touch maps its
 * y position to a row, reports that label to the listener and shows a centered popup with the
 * letter. Move, up and other events reschedule a hide 500 ms ahead on the view's handler.
 */
package com.tornerio.view;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.ui.R;

@SuppressLint("ResourceAsColor")
public class MyLetterListView extends View {
	private OnLetterChangedListener listener;
	/**
	 * Index 0 is blank, and touches never select it because the touch checks require an index
	 * above 0.
	 */
	String[] letters = {"", "A", "B", "C", "D", "E","F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V","W", "X", "Y", "Z", "#" };


	/**
	 * -1 means no highlighted row; reset on ACTION_UP.
	 */
	int lastIndex = -1;
	Paint paint = new Paint();
	boolean touching = false;
	Context context;
	public MyLetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
	}

	public MyLetterListView(Context context) {
		super(context);
		this.context=context;
	}

	public MyLetterListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
	}

	private Handler handler = new Handler();

	private boolean showPopEnabled = true;

	Runnable dismissPopupTask = new HideLetterRunnable(this);

	/**
	 * Removing before posting means only the last event's task runs, 500 ms after the final move
	 * or release.
	 */
	private void scheduleHidePopup() {
		handler.removeCallbacks(dismissPopupTask);
		handler.postDelayed(dismissPopupTask, 500);
	}

	PopupWindow letterPopup;
	private TextView popupText;

	@SuppressLint("NewApi")
	private void showPopup(int index) {
		if (!showPopEnabled) {
			return;
		}
		// The popup is built once, as an 80 dp square.
		if (letterPopup == null) {
			handler.removeCallbacks(dismissPopupTask);
			popupText = new TextView(getContext());
			popupText.setBackgroundColor(Color.GRAY);
			popupText.setTextColor(Color.CYAN);
			popupText.setTextSize(45f);
			int wh=com.tornerio.utils.AppHelper.dipToPx(context, 80);
			ActionBar.LayoutParams params=new ActionBar.LayoutParams(wh, wh);
			popupText.setLayoutParams(params);
			popupText.setGravity(Gravity.CENTER);
			letterPopup = new PopupWindow(popupText, wh, wh);
		}

		String c;
		// Derives the label from the index: 5 gives 'A'+4 = 'E', matching letters[5], and the last
		// index gives "#".
		if (index == 0) {
			c = "";
		} else if (index == letters.length - 1) {
			c = "#";
		} else {
			c = Character.toString((char) ('A' + index - 1));
		}
		popupText.setText(c);
		if (letterPopup.isShowing()) {
			letterPopup.update();
		} else {
			// Nothing is shown unless the context is an Activity that is not finishing.
			if (context instanceof Activity&&!((Activity) context).isFinishing()) {
				letterPopup.showAtLocation(this.getRootView(), Gravity.CENTER, 0, 0);
			}
		}

	}

	/**
	 * Without a listener neither the callback nor the popup happens.
	 */
	private void notifySelected(int choice) {
		if (listener != null) {
			listener.onLetterSelected(letters[choice]);
			showPopup(choice);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getAction();
		float y = event.getY();
		int lastChoice = lastIndex;
		// Example: height 560 and y 100 gives 100/560*28 = 5, i.e. "E"; touches above or below the
		// view give indexes the range checks reject.
		int selected = (int) (y / getHeight() * letters.length);

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			touching = true;

			// Reports only when the row changes, so holding still on a letter does not repeat the
			// callback.
			if (lastChoice != selected && selected > 0
					&& selected < letters.length) {
				notifySelected(selected);
				lastIndex = selected;
				invalidate();
			}

			break;
		case MotionEvent.ACTION_MOVE:
			if (lastChoice != selected && selected > 0
					&& selected < letters.length) {
				notifySelected(selected);
				lastIndex = selected;
				invalidate();
			}
			scheduleHidePopup();
			break;
		case MotionEvent.ACTION_UP:

			touching = false;
			lastIndex = -1;
			invalidate();
			scheduleHidePopup();
			break;
		default:
			scheduleHidePopup();
		}

		// Always consumes the event, so parents never get these touches.
		return true;

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (touching) {

			canvas.drawColor(getResources().getColor(R.color.lighytgray));
		}
		int viewHeight = getHeight();
		int viewWidth = getWidth();
		// Rows use integer height, and each label's baseline sits at the bottom of its row,
		// (i+1)*row.
		int singleViewHeight = viewHeight / letters.length;
		for (int i = 0; i < letters.length; i++) {
			paint.setColor(Color.BLACK);
			paint.setTextSize(22);
			paint.setAntiAlias(true);
			if (i == lastIndex) {
				paint.setColor(getResources().getColor(R.color.darkbule));
			}
			float letterX = viewWidth / 2 - paint.measureText(letters[i]) / 2;
			float letterY = singleViewHeight * i + singleViewHeight;
			canvas.drawText(letters[i], letterX, letterY, paint);
			// Reset returns the paint to its defaults, so the highlight color cannot carry over to
			// the next label.
			paint.reset();
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	public void setOnItemClickListener(OnLetterChangedListener listener) {

		this.listener = listener;

	}

	
	
	/**
	 * Turning this off suppresses only the popup; the listener is still notified.
	 */
	public void setShowPop(boolean show) {
		showPopEnabled = show;
	}

	
}
