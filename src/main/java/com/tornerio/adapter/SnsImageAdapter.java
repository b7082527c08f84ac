/*
 * Grid adapter over a list of SNS images that fills only position 0. A null first entry shows an
 * add-picture placeholder, and a non-null one loads its local thumbnail. Rows are filled only
 * after the parent CustomGridView reports that it has been measured. Before that, every call
 * inflates a fresh blank layout.
 */
package com.tornerio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.ui.R;
import com.galvanix.ichat.bean.SNSImage;
import com.galvanix.ichat.component.CustomGridView;
import com.galvanix.ichat.component.WebImageView;

import java.util.List;

public class SnsImageAdapter extends BaseAdapter{

	protected Context context;

	protected List<SNSImage> images;
	
	public SnsImageAdapter(Context con,List<SNSImage> photos){
		this.context =con;
		this.images = photos;
	}
	
	public SNSImage getImage(int position)
	{
		// No bounds or null check: an out-of-range position or a null list throws.
		return images.get(position);
	}
	
	public int getCount() {
		return images.size();
	}

	public Object getItem(int position) {
		 return getImage(position);
	}

	public long getItemId(int position) {
		 // Every item reports id 0.
		 return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) 
	{
		// Until the grid has measured, convertView is ignored and a new view is inflated on each
		// call.
		if (parent instanceof CustomGridView && ((CustomGridView)parent).measured())
	    {
			SNSImage photo = getImage(position);
			if(convertView == null)
			{
				// A null parent means the layout params of the XML root are not applied.
				convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_photo, null);
			}
			// Made visible again because a recycled view may have been hidden at a later position.
			convertView.findViewById(R.id.photo).setVisibility(View.VISIBLE);
			if (position==0 && photo == null)
			{
				WebImageView picImage = (WebImageView)convertView.findViewById(R.id.photo);
				picImage.setImageResource(R.drawable.shangqing_add_picture);
			}
			else if (position == 0 && photo != null)
			{
				WebImageView picImage = (WebImageView)convertView.findViewById(R.id.photo);
				picImage.loadLocale(photo.thumbnail);
			}
			else
			{
				// Positions after 0 hide the photo view. A recycled view is shown again at position 0.
				convertView.findViewById(R.id.photo).setVisibility(View.GONE);
			}
			
	    }
		else
		{
			// An unfilled view, so the photo shows only after a later pass once measurement is
			// done.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_photo, null);
		}
		
		return convertView;
	}
	


}
