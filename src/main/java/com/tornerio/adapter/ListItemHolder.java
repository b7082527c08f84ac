package com.tornerio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.image.ImageDisplayHelper;
import com.tornerio.view.RoundAngleImageView;
import com.tornerio.view.SoleImageView;

/**
 * RecyclerView.ViewHolder 的封装类，简化视图本省的设置方法
 * 
 */
public class ListItemHolder extends RecyclerView.ViewHolder {
	
	/**
	 * Kept so every helper searches only inside this row's own view tree.
	 */
	private View itemView;
	public ListItemHolder(View itemView) {
		super(itemView);
		this.itemView = itemView;
	}

	/**
	 * 设置点击监听
	 * 
	 * @param viewId
	 *            控件的id
	 * @param listener
	 *            监听器
	 * 
	 */
	public void setClickListener(int viewId, View.OnClickListener listener) {
		// A view id missing from this row's layout leaves the call a no-op instead of throwing.
		View view = ViewFinder.findView(itemView, viewId);
		if (view != null) {
			view.setOnClickListener(listener);
		}
	}
	
	/**
	 * 设置带有tag的点击监听
	 * 
	 * @param viewId
	 *            控件的id
	 * @param listener
	 *            监听器
	 * @param tag
	 *            附带的标签
	 * 
	 */
	public void setClickListenerWithTag(int viewId,
			View.OnClickListener listener,Object tag) {
		View view = ViewFinder.findView(itemView, viewId);
		if (view != null) {
			view.setOnClickListener(listener);
			// The tag replaces any tag set earlier on the same view, so the listener can read it
			// back from the clicked view.
			view.setTag(tag);
		}
	}

	/**
	 * 设置文字
	 * 
	 * @param viewId
	 *            控件的id
	 * @param text
	 *            显示的文字
	 */
	public void setText(int viewId, CharSequence text) {
		TextView tv = (TextView)ViewFinder.findView(itemView, viewId);
		if (tv != null) {
			tv.setText(text);
		}
	}
	
	/**
	 * 设置文字以及颜色
	 * 
	 * @param viewId
	 *            控件的id
	 * @param text
	 *            显示的文字
	 * @param color
	 *            文字颜色
	 * 
	 */
	public void setTextWithColor(int viewId, CharSequence text,int color) {
		TextView tv = (TextView)ViewFinder.findView(itemView, viewId);
		if (tv != null) {
			tv.setText(text);
			tv.setTextColor(color);
		}
	}
	
	/**
	 * 设置圆角头像
	 * @param viewId 控件的id
	 * @param url 头像url
	 */
	public void setHeadImageUrl(int viewId, String url) {
		// Unlike the other setters there is no null check here, so an id missing from the layout
		// throws a NullPointerException.
		RoundAngleImageView imageView = (RoundAngleImageView) ViewFinder.findView(itemView, viewId);
		imageView.setUserHeadImageUrl(url);
	}
	
	
	
	/**
	 * 设置图片资源
	 * @param viewId 控件的id
	 * @param url 图片的资源id
	 */
	public void setImageResource(int viewId, int url) {
		ImageView imageView = (ImageView) ViewFinder.findView(itemView, viewId);
		if(imageView!=null)
			imageView.setImageResource(url);
	}
	
	
	
	/**
	 * 加载图片
	 * @param viewId 控件的id
	 * @param url 图片url
	 */
	public void loadImage(int viewId, String url) {
		// Uses the cropped display mode, unlike the icon and plain modes offered by
		// AdapterViewHolder.
		ImageView imageView = (ImageView) ViewFinder.findView(itemView, viewId);
		if(imageView!=null)
			ImageDisplayHelper.displayCroppedImage(url, imageView);
	}
	
	
	/**
	 * 设置背景图片
	 * @param viewId 控件的id
	 * @param resId 背景的资源id
	 */
	public void setBackgroundResource(int viewId, int resId){
		View view = ViewFinder.findView(itemView, viewId);
		if(view != null){
			view.setBackgroundResource(resId);
		}
	}
	
	
	
	/**
	 * 设置图片url
	 * @param viewId 控件的id
	 * @param url 图片url
	 */
	public void setImageUrl(int viewId, String url) {
		// The cast assumes the id refers to a SoleImageView; any other view type throws
		// ClassCastException.
		SoleImageView view = (SoleImageView) ViewFinder.findView(itemView, viewId);
		if(view!=null)
			view.setImageUrl(url);
	}
	
	/**
	 * 设置视图显示状态
	 * @param viewId 控件的id
	 * @param visibility 显示状态
	 */
	public void setVisibility(int viewId, int visibility) {
		View view = ViewFinder.findView(itemView, viewId);
		if(view != null){
			view.setVisibility(visibility);
		}
	}

}
