package com.tornerio.view;

import android.view.MotionEvent;

/**
 * Callback interface that receives touch events. ParallaxTouchListener acts only on ACTION_UP.
 */
interface TouchEventListener {
	public void onTouchUp(MotionEvent ev);
}
