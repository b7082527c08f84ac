/*
 * List adapter for groups, each a string map, bound into one of two row layouts chosen by
 * sendMode. In send mode it uses the send layout and hides the more icon; otherwise the regular
 * row shows it. notifyOnUiThread lets other threads refresh the list by posting a
 * GroupAdapterRefresher to the Activity passed as context.
 */
package com.tornerio.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.utils.Logger;
import com.tornerio.view.RoundAngleImageView;
import com.example.ui.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Map;

public class GroupAdapter extends BaseAdapter{
    private Context context;

    private ArrayList<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
    /**
     * Fixed at construction; the two-argument constructor leaves it false.
     */
    private boolean sendMode=false;

    public GroupAdapter(Context context, ArrayList<Map<String, String>> data){
        this.context = context;
        this.dataList = data;
        // This log call dereferences data, so this constructor throws on a null list; the
        // three-argument one does not, and getCount then returns 0.
        Logger.error("lqw", "size====" +dataList.size());
        
    }
    
    public GroupAdapter(Context context, ArrayList<Map<String, String>> data, 
    					boolean sendMode){
        this.context = context;
        this.dataList = data;
        this.sendMode = sendMode;
    }
    
    public Map<String, String> getMap(int position){
    	
        if(dataList!=null){
            return dataList.get(position);
        }else{
            return null;
        }
    }
    
    /**
     * Casts context to Activity, so the adapter must be built with an Activity. The refresh runs
     * later on the UI thread, not within this call.
     */
    public synchronized void notifyOnUiThread() {  
        ((Activity) context).runOnUiThread(new GroupAdapterRefresher(this));  
    }
    
    @Override
    public int getCount() {
        
        return (dataList != null) ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getMap(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    
    @Override  
    public View getView(int position, View convertView, ViewGroup parent) {  
        GroupViewHolder viewHolder = null;  
    	
        if (convertView == null) {
        	viewHolder = new GroupViewHolder();  
            // The layout is chosen only when a row is first inflated; sendMode never changes
            // afterward, so recycled rows already match.
            if(sendMode){
                convertView = LayoutInflater.from(context).inflate(R.layout.send_friend_group_layout, null);
            }else{
                convertView = LayoutInflater.from(context).inflate(R.layout.grouplayout_item, null);
            }
            viewHolder.groupIcon = (RoundAngleImageView) convertView.findViewById(R.id.group_icon);
            viewHolder.moreIcon = (ImageView) convertView.findViewById(R.id.group_more);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.group_name);
            viewHolder.numView = (TextView) convertView.findViewById(R.id.group_num);
            
            convertView.setTag(viewHolder);  
        } else {  
        	viewHolder = (GroupViewHolder) convertView.getTag(); 
        }  
        
        // Visibility is set again on each bind because a recycled row keeps its earlier state.
        if(sendMode){
            viewHolder.moreIcon.setVisibility(View.GONE);
        }else{
            viewHolder.moreIcon.setVisibility(View.VISIBLE);
        }
        Map<String, String> gmap = getMap(position);
 
        Logger.info("msg", ">>>>>>gmap>===" + gmap);
        // A null row map leaves the recycled row's contents unchanged.
        if (gmap!=null) {
        	if(gmap.get("GroupLogo") != null 
        			&& gmap.get("GroupLogo").trim().length() >0
        			&& gmap.get("GroupLogo").startsWith("http://")){
        		viewHolder.groupIcon.setTag(gmap.get("GroupLogo"));
        		viewHolder.groupIcon.setImageUrl(gmap.get("GroupLogo"));
       	    }else{
       	    	
       	    	Picasso.with(context)
       	    	.load(R.drawable.circle_head)
           		.into(viewHolder.groupIcon);
       	    		
       	    }
           

            // A missing or empty GroupName leaves the recycled row's previous name text.
            if (gmap.get("GroupName") != null && !gmap.get("GroupName").equals("")) {
            	viewHolder.nameView.setText(gmap.get("GroupName"));
            }
            
            // The count shows as "(n)" only when its trimmed value parses to a positive integer,
            // e.g. "12" gives "(12)", while "0" hides the view. A non-numeric value throws
            // NumberFormatException.
            if (gmap.get("GroupMemberCount") != null && gmap.get("GroupMemberCount").trim().length() > 0
            		&& Integer.parseInt(gmap.get("GroupMemberCount").trim()) > 0 ) {
            	viewHolder.numView.setText("(" + gmap.get("GroupMemberCount") + ")");
            	viewHolder.numView.setTag("(" + gmap.get("GroupMemberCount") + ")");
            	viewHolder.numView.setVisibility(View.VISIBLE);
            } else {
            	viewHolder.numView.setTag("");
            	viewHolder.numView.setText("");
            	viewHolder.numView.setVisibility(View.GONE);
            }
        	
        }  
        return convertView;  
    }  
    
    
}
