/*
 * Grid adapter that shows avatars for at most the first five members. Each cell loads the member's
 * memberImg URL through ImageDisplayHelper into a recycled GridImageHolder view.
 */
package com.tornerio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tornerio.image.ImageDisplayHelper;
import com.example.ui.R;

import java.util.ArrayList;
import java.util.Map;

public class GroupGridAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
    private Context context;   
    
    private ArrayList<Map<String, String>> memberList = null;
    
    public GroupGridAdapter(Context c,ArrayList<Map<String, String>> list){
        context=c;
        // The inflater is fetched once from the context's system service and reused for every
        // cell.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        memberList=list;
    } 
    
	@Override
	public int getCount()
	{
		// Caps the cell count at five, e.g. eight members give five cells; a null list throws
		// here.
		if(memberList.size()<=5)
			return memberList.size();
		else
			return 5;
	}

	@Override
	public Object getItem(int position)
	{
		return memberList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		 GridImageHolder imageholder = null;  
		 if (convertView == null) {
        	 imageholder = new GridImageHolder();  
        	 convertView = inflater.inflate(R.layout.group_gridviewitem,null);
        	 imageholder.imageView = (ImageView) convertView.findViewById(R.id.group_image);
             convertView.setTag(imageholder);  
         } else {  
        	 imageholder = (GridImageHolder) convertView.getTag(); 
         }  
		 
		 // The bounds check protects against a list that shrank; a null member map leaves the
		 // recycled cell's image unchanged.
		 if(position < memberList.size() && memberList.get(position) != null){
			 ImageDisplayHelper.displayIconImage(memberList.get(position).get("memberImg"), imageholder.imageView);
		 }           
		 return convertView;
	}
  
}
