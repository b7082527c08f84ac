/*
 * On every touch, posts a FocusRequestRunnable to the GroupInfoAdapter's handler that focuses the
 * touched view after 1000 ms, and leaves the event unconsumed.
 */
package com.tornerio.adapter;

import android.view.MotionEvent;
import android.view.View;

class GroupEditTouchListener implements View.OnTouchListener {
		final GroupInfoAdapter adapter;  
	    
	    GroupEditTouchListener(GroupInfoAdapter adapter) {  
	        this.adapter = adapter;  
	    }  
	    
		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			adapter.handler.postDelayed( new FocusRequestRunnable(this,v), 1000);                   
			return false;
		}
	}
