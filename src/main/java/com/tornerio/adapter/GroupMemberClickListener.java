/*
 * Click handler on the group card's member row. For a logged-in user it starts
 * GroupChengYuanActivity for a result with request code 20, passing the adapter's groupId,
 * groupName, userType and groupLogo as extras. Otherwise it shows the default login dialog. Both
 * paths cast the adapter's context to Activity.
 */
package com.tornerio.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tornerio.ui.GroupChengYuanActivity;
import com.tornerio.utils.AppHelper;
import com.galvanix.ichat.app.MChatApplication;

class GroupMemberClickListener implements View.OnClickListener {
		
		final GroupInfoAdapter adapter;  
	    
	    GroupMemberClickListener(GroupInfoAdapter adapter) {  
	        this.adapter = adapter;  
	    }  
	  
	    public void onClick(View v) {  
	    	if (MChatApplication.getInstance().isLogin) {
				Intent intent = new Intent(adapter.context, GroupChengYuanActivity.class);
				intent.putExtra("GroupID", adapter.groupId);
				intent.putExtra("GroupName", adapter.groupName);
				intent.putExtra("UserType", adapter.userType);
				intent.putExtra("GroupLogo", adapter.groupLogo);
				((Activity) adapter.context).startActivityForResult(intent, 20);
	        }else{
	            AppHelper.showDefaultLoginDialog((Activity) adapter.context);
	        }
	    }  
	}
