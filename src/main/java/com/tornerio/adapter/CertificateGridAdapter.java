/*
 * Shows company certificate images in a grid of square cells, each a third of a given width less
 * 30, with optional selection marks. The adapter keeps its own copy of the list. When
 * showAddButton is false, a placeholder whose image is "Empty" sits at index 0, is drawn as an
 * add-picture cell and gets no selection mark, and replaceAll puts it back first. Each cell shows
 * a remote image when img is set, else a downsampled local upload file, else the default icon.
 */
package com.tornerio.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tornerio.bean.response.CompanyCertificateResponse;
import com.tornerio.image.ImageDisplayHelper;
import com.example.ui.R;
import com.galvanix.ichat.component.WebImageView;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;

public class CertificateGridAdapter extends BaseAdapter{
	private Context context;
	private ArrayList<CompanyCertificateResponse> certificates;
	private LayoutInflater inflater;
	/**
	 * When true, getView shows a selected or unselected mark on each certificate cell.
	 */
	private boolean selectMode = false;
	private int totalWidth;
	
	/**
	 * False means a placeholder occupies index 0, shifting every real certificate up one position.
	 */
	private boolean showAddButton;
	/**
	 * The given list is copied into a new ArrayList, so the caller's later changes are not seen; a
	 * null list throws from addAll.
	 */
	public CertificateGridAdapter(Context context, ArrayList<CompanyCertificateResponse> certificates,int width,boolean is)
	{
		this.context = context;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.certificates = new ArrayList<CompanyCertificateResponse>();
    	this.certificates.addAll(certificates);
    	this.totalWidth = width;
    	showAddButton=is;
    	if(!is){
    		CompanyCertificateResponse item = new CompanyCertificateResponse();
    		 item.setImg("Empty");
    		 this.certificates.add(0, item);
    		 
    	}
	}
	
	/**
	 * Ignores positions at or past the end, while a negative one throws. With the placeholder
	 * present, position 0 removes it. Neither this method nor replaceAll notifies observers, so
	 * the caller must call notifyDataSetChanged.
	 */
	public void removeItem(int position)
	{
		 if(certificates!=null && certificates.size()>position)
		 {
			 certificates.remove(position);
		 }
	}
	
	public void replaceAll(ArrayList<CompanyCertificateResponse> replacementItems)
	{
		if(certificates == null)
		{
			certificates = new ArrayList<CompanyCertificateResponse>();
		}
		certificates.clear();
		if(!showAddButton){
    		CompanyCertificateResponse item = new CompanyCertificateResponse();
    		 item.setImg("Empty");
    		 this.certificates.add(0, item);
    		 
    	}
		certificates.addAll(replacementItems);
	}
	
	public void setSelectMode(boolean flag)
	{
		this.selectMode = flag;
	}
	
	public CompanyCertificateResponse getCertificate(int position)
	{
		if(certificates != null)
		{
			return certificates.get(position);
		}
		else
		{
			return null;
		}
	}
	
    @Override  
    public void unregisterDataSetObserver(DataSetObserver observer) {
            if (observer != null) {
                    super.unregisterDataSetObserver(observer);
            }
    }
	
	@Override
	public int getCount() {
		if(certificates != null)
		{
			return certificates.size();
		}
		else
		{
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return getCertificate(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		PhotoViewHolder holder = null;
		if(convertView == null)
		{
			holder = new PhotoViewHolder();
			view = inflater.inflate(R.layout.item_grid_photo, parent, false);
			holder.photo = (WebImageView)view.findViewById(R.id.photo);
			holder.selectedMark = (ImageView)view.findViewById(R.id.is_selected);
			view.setTag(holder);
		}
		else
		{
			view = convertView;
			holder = (PhotoViewHolder)view.getTag();
		}
		// Reset to the default icon first so a recycled cell with no image or upload file does not
		// keep its old picture.
		holder.photo.setImageResource(R.drawable.icon_093);
		CompanyCertificateResponse certificate = getCertificate(position);
		if(!StringUtils.isEmpty(certificate.getImg())){
			if(certificate.getImg().equals("Empty"))
			{
				holder.photo.setImageResource(R.drawable.shangqing_add_picture);
			}else{
				// Every "s_" in the URL is replaced with "b_" before loading.
				ImageDisplayHelper.displayLargeIconImage(certificate.getImg().replace("s_", "b_"), holder.photo, 0);
			}
                        
                        
		}else{
			if(certificate.getUploadFile() != null && !certificate.getUploadFile().equals("")){
	            BitmapFactory.Options o = new BitmapFactory.Options();
	            // inSampleSize 4 decodes a quarter of the width and height, one sixteenth of the
	            // pixels.
	            o.inSampleSize = 4;
	            Bitmap bMap = BitmapFactory.decodeFile(certificate.getUploadFile(),o);
	            holder.photo.setImageBitmap(bMap);
			}
		}
		
		ViewGroup.LayoutParams photoLp = view.findViewById(R.id.photo).getLayoutParams();
		// Uses integer math: a totalWidth of 900 gives 900/3 - 30 = 270 for the width and height
		// of both the photo and its mark.
		photoLp.width = totalWidth/3 - 30;
		photoLp.height = photoLp.width;
		ViewGroup.LayoutParams selectedLp = view.findViewById(R.id.is_selected).getLayoutParams();
		selectedLp.width = totalWidth/3 - 30;
		selectedLp.height = selectedLp.width;
		if(selectMode)
		{
			// Position 0 shows no selection mark when the placeholder sits there.
			if(certificate != null && (position > 0 || showAddButton))
			{
				holder.selectedMark.setVisibility(View.VISIBLE);
				if(certificate.getSelected() != null && certificate.getSelected().equals("true"))
				{
					holder.selectedMark.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_select_click));
				}
				else
				{
					holder.selectedMark.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_select_normal));
				}
			}
			else
			{
				holder.selectedMark.setVisibility(View.GONE);
			}
		}
		else
		{
			holder.selectedMark.setVisibility(View.GONE);
		}
		return view;
	}
	

}
