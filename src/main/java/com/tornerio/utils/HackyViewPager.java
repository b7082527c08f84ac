/*
 * A ViewPager whose touch interception catches IllegalArgumentException and
 * ArrayIndexOutOfBoundsException from the base class. It logs each one and returns false, so the
 * gesture goes on to the child instead of crashing the app.
 */
package com.tornerio.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean b = false;
		try {
			b = super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			Logger.error("HackyViewPager", "hacky viewpager error1");
		} catch (ArrayIndexOutOfBoundsException e) {
			Logger.error("HackyViewPager", "hacky viewpager error2");
		}
		return b;
	}

}
