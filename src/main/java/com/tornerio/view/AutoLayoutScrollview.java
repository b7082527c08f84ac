/*
 * Reacts only to resizes that come after the first layout, and schedules the FilterViewPoster on
 * the UI thread instead of running it inside the size-change callback.
 */
package com.tornerio.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that posts a FilterViewPoster to the main thread after a size change.
 */
public class AutoLayoutScrollview extends ScrollView {
	private Handler handler = new Handler(Looper.getMainLooper());

	public AutoLayoutScrollview(Context context) {
		super(context);
	}

	public AutoLayoutScrollview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoLayoutScrollview(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	protected void onSizeChanged(int w, int h,
			int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// oldw is 0 on the first sizing, so a width change from 0 to 480 posts nothing, while a
		// change from 480 to 800 does.
		if (oldw > 0)
			this.handler.post(new FilterViewPoster(this));
	}

}
