/*
 * Click handler for a member row that reports to the adapter's handler. If the row's IsGuanZhued
 * value trims to "1" it sends what 5544 with no arguments; otherwise it sends what 4455 with the
 * row position in arg1 and 1 in arg2.
 */
package com.tornerio.adapter;

import android.os.Message;
import android.view.View;

import com.tornerio.utils.Logger;

import java.util.Map;

class FollowClickListener implements View.OnClickListener {
		
		final FriendMemberAdapter adapter;  
	    final Map friend;
	    final int position;  
	    
	    FollowClickListener(FriendMemberAdapter adapter,Map friend,int position) {  
	        this.adapter = adapter;
	        this.friend=friend;
	        this.position=position;
	    }  
	  
	    public void onClick(View v) {  
	    
	    	// The cast needs the value to be a String when present; a null value, or one such as
	    	// "0" or "", takes the else branch.
	    	if (friend.get("IsGuanZhued") != null
					&& ((String)friend.get("IsGuanZhued")).trim().equals("1")) {
				Logger.info("Nora", "已经关注");
				
				Message msg = adapter.handler.obtainMessage();
				msg.what = 5544;
				msg.sendToTarget();

			} else {
				Logger.info("Nora", "还没关注,添加关注");
				
				Message msg = adapter.handler.obtainMessage();
				msg.what = 4455;
				msg.arg1 = position;
				msg.arg2 = 1;
				msg.sendToTarget();

			}
	    	
	    }  
	}
