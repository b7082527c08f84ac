/*
 * Click handler for the add-friend icon. If the row's IsFriend value trims to "1" it sends what
 * 5544 to the adapter's handler; otherwise it marks the row as a friend and sends what 10000 with
 * the position in arg1.
 */
package com.tornerio.adapter;

import android.os.Message;
import android.view.View;

import com.tornerio.utils.Logger;

import java.util.Map;

class FriendAddClickListener implements View.OnClickListener {
		
		final FriendMemberAdapter adapter;  
	    final Map friend;
	    final int position;  
	    
	    FriendAddClickListener(FriendMemberAdapter adapter,Map friend,int position) {  
	        this.adapter = adapter;
	        this.friend=friend;
	        this.position=position;
	    }  
	  
	    public void onClick(View v) {  
	    
	    	if (friend.get("IsFriend") != null
					&& ((String)friend.get("IsFriend")).trim().equals("1")) {
				Logger.info("Nora", "已是好友");
				
				Message msg = adapter.handler.obtainMessage();
				msg.what = 5544;
				msg.sendToTarget();

			} else {
				Logger.info("Nora", "还不是好友");
				// This map is the adapter's own list element, so a second tap on the same row
				// takes the first branch.
				friend.put("IsFriend", "1");
				Message msg = adapter.handler.obtainMessage(
						10000);
				msg.arg1 = position;
				msg.sendToTarget();
			}
	    	
	    }  
	}
