/*
 * Advances a ViewPager one page every 4000 ms: scheduleNext posts this runnable on the given
 * handler, and each run moves to the next item.
 */
package com.tornerio.service;

import android.os.Handler;
import android.support.v4.view.ViewPager;

public class AutoScrollHelper implements Runnable {  
      
	private Handler handler;
	private ViewPager viewPager;
	
    public AutoScrollHelper(Handler handler, ViewPager viewPager){  
        this.handler = handler;
        this.viewPager = viewPager;
    }  

    public void scheduleNext() {
    	 handler.postDelayed(this, 4000);  
    }
    
    @Override  
    public void run() {
        int currentItem = viewPager.getCurrentItem();
        currentItem++;
        viewPager.setCurrentItem(currentItem);
        // Re-posting from inside run keeps the advance repeating, so one scheduleNext call starts
        // the loop.
        scheduleNext();
    }  

       
}
