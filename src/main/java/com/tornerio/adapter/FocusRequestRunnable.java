/*
 * Runnable that gives input focus to one view when run; GroupEditTouchListener posts it with a
 * delay.
 */
package com.tornerio.adapter;

import android.view.View;

class FocusRequestRunnable implements Runnable {
    final GroupEditTouchListener touchListener;  
    final View view;
    
    FocusRequestRunnable(GroupEditTouchListener adapter,View view) {  
        this.touchListener = adapter;
        this.view = view;
    }  
  
    public void run() {  
    	view.requestFocus(); 
    }  
}
