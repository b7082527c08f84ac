/*
 * Touch callbacks for down, move with a vertical delta, an overscroll amount, and up, each
 * returning a boolean.
 */
package com.tornerio.view;

import android.view.MotionEvent;

public interface OnTouchEventListener
{
    boolean onTouchDown(MotionEvent motionEvent);

    boolean onTouchMove(MotionEvent motionEvent, int deltaY);

    boolean onTouchOverscroll(int overscroll);

    boolean onTouchUp(MotionEvent motionEvent);
}
