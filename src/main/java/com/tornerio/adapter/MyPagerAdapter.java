/*
 * Shows a swipeable gallery of large images, one page per URL. Each page inflates a layout with an
 * ImageView and a progress bar. It loads the URL through Universal Image Loader, using shared
 * display options and an ImageLoadListener bound to this adapter, then adds the page to the
 * container. Pages are matched to their objects by identity and removed directly on destroy.
 */
package com.tornerio.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.tornerio.utils.Logger;
import com.example.ui.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class MyPagerAdapter extends PagerAdapter {

	ArrayList<String> imageUrls;
	Context context;
	int currentPosition = 0;
	private LayoutInflater inflater;
	/**
	 * Each instantiateItem overwrites these, so they hold the views of the most recently created
	 * page, not of the page on screen.
	 */
	private ImageView imageView;
	private ProgressBar progressBar;
	/**
	 * Built once in the constructor. One drawable serves while loading, for an empty URI and on
	 * failure. Results are cached in memory and on disc, with EXIF orientation applied.
	 */
	private DisplayImageOptions  displayOptions;
	public MyPagerAdapter(Context context, ArrayList<String> imageUrls) {
		this.context = context;
		this.imageUrls = imageUrls;
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_189)    
				.showImageForEmptyUri(R.drawable.icon_189)
				.showImageOnFail(R.drawable.icon_189)
				.cacheInMemory(true).cacheOnDisc(true) .considerExifParams(true).build();
	}

	public int setCurrentPosition(int position) {
		currentPosition = position;
		return currentPosition;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return imageUrls.size();
	}

	@SuppressWarnings("deprecation")
	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
        inflater = LayoutInflater.from(context);  
        View view = inflater.inflate(R.layout.zhaopianqiang_top_image, null);  
        imageView = (ImageView) view.findViewById(R.id.image);  
        progressBar = (ProgressBar) view.findViewById(R.id.loadImagePprogressbar);  
  
		// thumbnail urls ("s_") are swapped for the large image ("b_")
		String url = imageUrls.get(position).replace("s_", "b_");
		Logger.error("DevUser", "url地址****************************************"+ url);
        ImageLoader.getInstance().displayImage(url, imageView, displayOptions, new ImageLoadListener(this));  
  
        imageView.setOnClickListener(new View.OnClickListener() {  
  
            @Override  
            public void onClick(View v) {  
            }  
        });  
  
        // Returning the inflated view itself lets isViewFromObject match it and lets destroyItem
        // remove it.
        container.addView(view, 0);  
        return view;  
	}
}
