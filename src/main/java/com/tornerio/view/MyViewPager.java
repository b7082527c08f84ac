/*
 * A ViewPager that decides on each move whether its parent may intercept the gesture: mostly
 * horizontal drags stay with the pager, and any other drag goes to the parent.
 */
package com.tornerio.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager {
	/**
	 * 按下和移动时的坐标
	 */
	private float downX, downY, moveX, moveY;

	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getRawX();
			downY = event.getRawY();
			break;

		case MotionEvent.ACTION_MOVE:
			moveX = event.getRawX();
			moveY = event.getRawY();
			// Distances are measured from the press in raw screen coordinates. Example: dx 30 and
			// dy -10 keep the parent out, while equal magnitudes let the parent intercept.
			int movedDistanceX = (int) (moveX - downX);
			int movedDistanceY = (int) (moveY - downY);
			/**
			 * 横向滑动距离大于纵向时禁止父控件拦截事件，否则交给父控件处理
			 */
			if(Math.abs(movedDistanceX)>Math.abs(movedDistanceY)){
				this.getParent().requestDisallowInterceptTouchEvent(true);
			}else{
				this.getParent().requestDisallowInterceptTouchEvent(false);
			}
		}
		return super.onTouchEvent(event);
	}
}
