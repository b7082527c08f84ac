/*
 * ScrollView that passes scroll changes to a ScrollPositionListener2 when one is set. Without one,
 * it fades the background of bgView with the scroll offset and keeps the alpha in titleAlpha for
 * callers to read.
 */
package com.tornerio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

public class TitleAnimScrollView extends ScrollView {
	private ScrollPositionListener2 animScrollListener;
	private int titleAlpha = 255;
	private View bgView;

	public TitleAnimScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public View getBgView() {
		return bgView;
	}

	public int getTitleAlpha() {
		return titleAlpha;
	}

	public ScrollPositionListener2 getmAnimScrollChanged() {
		return animScrollListener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (animScrollListener != null) {
			Log.e("chenyu", ">>>>>>onScrollChanged");
			animScrollListener.onScrollChanged(l, t, oldl, oldt);
		} else {
			if (bgView != null) {
				// Uses the previous offset: 11 to 499 gives oldt/2 (300 gives 150), 10 or less
				// gives 0, and 500 or more gives 255, so alpha jumps from 249 to 255.
				if (oldt < 500 && oldt > 10) {
					bgView.getBackground().setAlpha(oldt / 2);
					titleAlpha = oldt / 2;
				} else if (oldt < 20) {
					bgView.getBackground().setAlpha(0);
					titleAlpha = 0;
				} else if (oldt >= 500) {
					bgView.getBackground().setAlpha(255);
					titleAlpha = 255;
				}
			}
		}
	}

	public void setBgView(View bgView) {
		// The view must be non-null and have a background; the fade starts fully transparent.
		bgView.getBackground().setAlpha(0);
		this.bgView = bgView;
	}

	public void setTitleAlpha(int titleAlpha) {
		this.titleAlpha = titleAlpha;
	}

	public void setmAnimScrollChanged(ScrollPositionListener2 animScrollListener) {
		this.animScrollListener = animScrollListener;
	}

}
