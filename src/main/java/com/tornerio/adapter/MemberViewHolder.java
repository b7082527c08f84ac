/*
 * Caches a member row's views, found once when FriendMemberAdapter inflates a row and read back
 * from the view tag on reuse; it also holds that adapter.
 */
package com.tornerio.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class MemberViewHolder {
		TextView typeView;
	    ImageView groupIcon;
	    TextView nameView;
	    TextView companyView;
	    TextView professionView;
		public ImageView addFriendIcon;
		public RelativeLayout addFriendLayout;
		
		final FriendMemberAdapter adapter;  
		
		MemberViewHolder(FriendMemberAdapter adapter) {  
	        this.adapter = adapter;  
	    }  
}
