package com.tornerio.ui;

import android.view.MotionEvent;
import android.view.View;

class ImageSwipeTouchListener implements View.OnTouchListener {
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Touches pass through only when there are several images. With none or one, the
		// touch is consumed, so swiping is blocked.
		if (activity.imageUrls != null && activity.imageUrls.size() > 1) {
			return false;
		} else {// 数据为空时 也要禁止点击和滑动
			return true;
		}
	}

	final PurchaseDetailsActivity activity;

	ImageSwipeTouchListener(PurchaseDetailsActivity activity) {

		this.activity = activity;
	}
}
