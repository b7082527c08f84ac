/*
 * Caches the views of the group details card. GroupInfoAdapter.getView finds them once on inflate,
 * stores the holder as the view tag and reads it back on reuse. Fields are package-private so the
 * adapter writes them directly, and the holder also keeps the adapter that created it.
 */
package com.tornerio.adapter;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class GroupInfoViewHolder {
		TextView masterView;
		
		TextView industryView;
		
		TextView createView;
		
		TextView nameView;
		
		TextView placeView;
		
		TextView memberCountView;
		
		TextView industryLabel;
		
		TextView createTimeLabel;
		
		TextView createTimeTitle;
		
		TextView introduceLabel;
		
		ImageView masterImage;
		
		GridView memberGrid;
		
		EditText introduceEdit;
		
		RelativeLayout placeRow;
		RelativeLayout memberRow;
		RelativeLayout industryRow;
		
		RelativeLayout introduceRow;
		
		RelativeLayout createTimeRow;
		
		final GroupInfoAdapter adapter;  
	    
		GroupInfoViewHolder(GroupInfoAdapter adapter) {  
	        this.adapter = adapter;  
	    }  
}
