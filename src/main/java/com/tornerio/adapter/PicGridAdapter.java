/*
 * Feeds a GridView with image URLs, built either from a picture response or from a ready list of
 * URLs. getView reuses each cell's views through a PicGridViewHolder kept as the cell's tag and
 * loads the URL at that position. In select mode, and only when built from a response, each cell
 * also shows an icon from that entry's selected flag.
 */
package com.tornerio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tornerio.bean.response.UserPicResponse;
import com.tornerio.bean.response.UserPicResponse.AllPicListEntity;
import com.tornerio.view.SoleImageView;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;

/**
 * 展示资质、应用领域、案例图片的GridView的适配器
 */
public class PicGridAdapter extends BaseAdapter {
	
	private Context context;
	private ArrayList<String> picUrls = new ArrayList<String>();
	private UserPicResponse userPicResponse;
	private boolean selectMode = false;
	
	public PicGridAdapter(Context context, UserPicResponse userPicResponse) {
		// A null response leaves the list empty; otherwise each entry's image URL is taken in
		// order, so grid position i matches entry i of getAllPicList.
		if (userPicResponse != null) {
			picUrls.clear();
			ArrayList<AllPicListEntity> list = (ArrayList<AllPicListEntity>) userPicResponse.getAllPicList();
			for (int i = 0; i < list.size(); i++) {
				picUrls.add(list.get(i).getImgUrl());
			}
		}
		this.userPicResponse = userPicResponse;
		this.context = context;
	}
	
	/**
	 * The given list itself is kept, not copied, so the caller and the grid share it; a null list
	 * leaves the empty one.
	 */
	public PicGridAdapter(Context context, ArrayList<String> pictures) {
		if(pictures != null){
			picUrls = pictures;
		}
		this.context = context;
	}
	
	/**
	 * Returns the list the grid reads, so changes made through it change the grid's contents.
	 */
	public ArrayList<String> getPicUrls(){
		return picUrls;
	}
	
	/**
	 * 设置模式，显示选择框
	 * @param selectMode true：显示 false：隐藏
	 */
	public void setSelectMode(boolean selectMode) {
		// Only takes effect when getView next runs for the cells.
		this.selectMode = selectMode;
	}
	
	@Override
	public int getCount() {
		return picUrls.size();
	}

	@Override
	public Object getItem(int position) {
		return picUrls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PicGridViewHolder viewHolder = null;
		// A new cell is inflated and its views are looked up once; a reused cell gets them back
		// from its tag.
		if (convertView == null) {
			viewHolder = new PicGridViewHolder(this);
			convertView = LayoutInflater.from(context)
					.inflate(R.layout.aptitude_grid_item_layout, null);
			viewHolder.image = (SoleImageView) convertView
					.findViewById(R.id.image);
			viewHolder.selectedIcon = (ImageView) convertView
					.findViewById(R.id.is_selected);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (PicGridViewHolder) convertView.getTag();
		}
		
		// A null or empty URL leaves the image view untouched.
		if (picUrls != null && picUrls.size() > position && position >= 0) {
			if ((!StringUtils.isEmpty(picUrls.get(position)))){
				viewHolder.image.setImageUrl(picUrls.get(position));
			}
		}

		// The response is needed because the selected flags live on its entries, indexed by the
		// same position as picUrls.
		if (selectMode && userPicResponse != null ) {
			viewHolder.selectedIcon.setVisibility(View.VISIBLE);
			// A "true" flag shows ic_select_click and a null or any other value shows
			// ic_select_normal, as UserPicItemClickListener sets them.
			if (userPicResponse.getAllPicList().get(position).getSelected() == null || !userPicResponse.getAllPicList().get(position).getSelected().equals("true")) {
				viewHolder.selectedIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_select_normal));
			} else {
				viewHolder.selectedIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_select_click));
			}
		} else {
			// Hidden explicitly so a reused cell does not keep an icon shown earlier.
			viewHolder.selectedIcon.setVisibility(View.GONE);
		}
		return convertView;
	}

}
