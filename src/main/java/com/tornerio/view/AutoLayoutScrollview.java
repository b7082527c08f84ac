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

	public AutoLayoutScrollview(Context context, AttributeSet paramAttributeSet) {
		super(context, paramAttributeSet);
	}

	public AutoLayoutScrollview(Context paramContext,
			AttributeSet paramAttributeSet, int paramInt) {
		super(paramContext, paramAttributeSet, paramInt);
	}

	protected void onSizeChanged(int paramInt1, int paramInt2,
			int paramInt3, int paramInt4) {
		super.onSizeChanged(paramInt1, paramInt2, paramInt3, paramInt4);
		// Only when the previous width is above zero, so the first layout from size 0 posts
		// nothing; later resizes each post one runnable.
		if (paramInt3 > 0)
			this.handler.post(new FilterViewPoster(this));
	}

}
