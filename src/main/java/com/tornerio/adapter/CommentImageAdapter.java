/*
 * Feeds a list of image URL strings into an AdapterView, one inflated image row per entry, and
 * loads each image through ImageDisplayHelper. Recycled rows reuse the ImageHolder stored in their
 * tag, so each image view is looked up only once per row.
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

public class CommentImageAdapter extends BaseAdapter
{
	private Context context;
	private ArrayList<String> imageUrls;
	private LayoutInflater inflater;
	
	
	public CommentImageAdapter(Context context, ArrayList<String> _imageUrls)
	{
		this.context   = context;
		inflater         = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageUrls      = _imageUrls;

	}
	@Override
	public int getCount() {
		return imageUrls.size();
	}
	
	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the URL, so callers get an Integer back.
		return position;
	}
	
	@Override
	public long getItemId(int id) {
		return id;
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageHolder holder;
		View      view  ;
		if (convertView==null){
			holder = new ImageHolder();
			view = inflater.inflate(R.layout.aboutme_comment_image_layout, null);
			holder.image = (ImageView) view.findViewById(R.id.aboutme_imageView_show);
			view.setTag(holder);
		}else {
			view = convertView;
			holder = (ImageHolder) view.getTag();
		}
		// replace swaps every "s_" in the URL, so ".../s_12.jpg" loads ".../b_12.jpg". This call
		// must run for recycled rows too, because the reused holder still shows the old image.
		ImageDisplayHelper.displayIconImage(imageUrls.get(position).replace("s_", "b_"),holder.image);
		return view;
	}
}
