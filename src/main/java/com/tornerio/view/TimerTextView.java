/*
 * TextView that counts down from the days, hours, minutes and seconds given to setTimes, once per
 * second. start sets running and calls run, which ticks, clamps at zero, shows the time and
 * reposts itself after a second. Once stop clears running, the next run removes its callbacks
 * instead of reposting.
 */
package com.tornerio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TimerTextView extends TextView implements Runnable{

	private long hours = 0;	//小时
	
	private long minutes = 0;	//分钟
	
	private long seconds = 0;	//秒
	
	private boolean running = false;	//是否运行
	
	private long days;
	
	public TimerTextView(Context context,AttributeSet attrs){
	
		super(context,attrs);
	}
	
	private void tick(){
		
		// Borrowing cascades seconds into minutes into hours into days; days are counted
		// down but not shown.
		seconds--;
		
		if(seconds<0){
			
			minutes--;
			
			seconds =59;
			
			if (minutes<0){
				
				minutes=59;
				
				hours--;
				
				// With hours at -1, a remaining day is borrowed; with none left, hours stays
				// negative, which run treats as finished.
				if (hours<0 && days>0){
					
					days--;
					
					hours=23;
				}
				
				if (hours<0){
				}	
				
			}
		}
	}
	
	public void start(){
		
		running=true;
		
		run();
	}	
	
	public void stop(){
		
		running = false;
	}
	
	@Override
	public void run() {
	
		if (running){
		
				tick();
				
				// the countdown has gone past zero
				if (hours<0){
					
					hours = 0;
					
					minutes = 0;
					
					seconds = 0;
					
					stop();
				}
				
				this.setText(hours+"小时:"+minutes+"分钟:"+seconds+"秒");
				
				postDelayed(this, 1000);
				
		}else
			removeCallbacks(this);	
	}

	/**
	 * Reads indices 0 to 3 as days, hours, minutes, seconds. {1,0,0,0} shows 23小时:59分钟:59秒 after
	 * the first tick.
	 */
	public void setTimes(long[] times) {
	
		this.days = times[0];
		
		this.hours= times[1];
		
		this.minutes = times[2];
		
		this.seconds = times[3];
		
	}	
	
}
