/*
 * Shows a full-screen pager that previews bitmaps copied from the static lists in
 * PhotoBitmapUtils. The isTwoAdapter extra picks the source: the thumbnail and file-name lists
 * with count, or the bitmap and file-path lists with index. Each bitmap becomes one page, an
 * ImageView on a black background, and the pager opens at the page given by the ID extra. The
 * exit, delete and confirm buttons and the page-change listener are separate classes built with
 * this activity, so they can reach its public lists and indexes.
 */
package com.tornerio.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tornerio.utils.Logger;
import com.tornerio.utils.PhotoBitmapUtils;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class PhotoActivity extends CommonBaseActivity {

	/**
	 * Copied from PhotoBitmapUtils.index, and only when isTwoAdapter is false.
	 */
	public  int selectedIndex;       
	/**
	 * Copied from PhotoBitmapUtils.count, and only when isTwoAdapter is true.
	 */
	public  int previewIndex;       
	private RelativeLayout rootLayout;
	
	ViewPager viewPager;

	/**
	 * Created on the first addPageView call, so it stays null and goes to the adapter as null when
	 * the chosen source list is empty.
	 */
	ArrayList<View> pageViews =null;
	PhotoPagerAdapter pagerAdapter;

	/**
	 * Filled one element at a time, so these lists are separate from the static ones even though
	 * the Bitmap objects are shared.
	 */
	public List<Bitmap> bitmaps = new ArrayList<Bitmap>(); 
	public List<Bitmap> previewBitmaps = new ArrayList<Bitmap>(); 
	public List<String> paths = new ArrayList<String>();           
	public List<String> previewPaths = new ArrayList<String>();           
	public List<String> selectedPaths = new ArrayList<String>();           
	int currentIndex;
	boolean isTwoAdapter;

	/**
	 * Adds one page per bitmap, in the order called, which is the pager's page order.
	 */
	private void addPageView(Bitmap p) {
		if(pageViews == null){
			pageViews = new ArrayList<View>();
		}
		ImageView view = new ImageView(this);
		view.setBackgroundColor(Color.BLACK);
		view.setImageBitmap(p);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		pageViews.add(view);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_photo);
		rootLayout = (RelativeLayout)findViewById(R.id.photo_relativeLayout);

		// Translucent black ARGB background behind the pager.
		rootLayout.setBackgroundColor(0x70000000);

		isTwoAdapter = getIntent().getBooleanExtra("isTwoAdapter", false);

		if(isTwoAdapter){
			for(int i=0;i<PhotoBitmapUtils.thumbBitmaps.size();i++){
				previewBitmaps.add(PhotoBitmapUtils.thumbBitmaps.get(i));
			}
			for(int j=0;j<PhotoBitmapUtils.fileNames.size();j++){
				previewPaths.add(PhotoBitmapUtils.fileNames.get(j));
			}
			previewIndex = PhotoBitmapUtils.count;
		}else{
			for(int i=0;i<PhotoBitmapUtils.bitmaps.size();i++){
				Logger.error("Zhongweigang", "Bimp.bmp.get(i)------"+PhotoBitmapUtils.bitmaps.get(i));
				bitmaps.add(PhotoBitmapUtils.bitmaps.get(i));
			}
			for(int j=0;j<PhotoBitmapUtils.filePaths.size();j++){
				Logger.error("Zhongweigang", "Bimp.drr.get(i)------"+PhotoBitmapUtils.filePaths.get(j));
				paths.add( PhotoBitmapUtils.filePaths.get(j) );
			}
			selectedIndex =  PhotoBitmapUtils.index;
		}

		// 退出按钮
		Button exitButton = (Button) this.findViewById(R.id.photo_bt_exit);
		exitButton.setOnClickListener(new CloseClickListener4(this));
		Button delButton = (Button) this.findViewById(R.id.photo_bt_del);
		delButton.setOnClickListener(new DeletePhotoClickListener(this));
		Button sendButton = (Button) this.findViewById(R.id.photo_bt_enter);
		sendButton.setOnClickListener(new ConfirmPhotoClickListener(this));

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		// pageListener is set by its field initializer when the object is built, so it is already
		// non-null here in onCreate.
		viewPager.setOnPageChangeListener(pageListener);

		if(isTwoAdapter){
			for (int i = 0; i < previewBitmaps.size(); i++) {
				addPageView(previewBitmaps.get(i));
			}
		}else{
			for (int i = 0; i < bitmaps.size(); i++) {
				addPageView(bitmaps.get(i));
			}
		}


		// The adapter receives the page views in the same order as the chosen bitmap list.
		pagerAdapter = new PhotoPagerAdapter(PhotoActivity.this, pageViews);

		viewPager.setAdapter(pagerAdapter);

		int id = getIntent().getIntExtra("ID", 0);
		// Without an ID extra the pager opens at page 0.
		viewPager.setCurrentItem(id);
	}

	@Override
	public void onDestroy() {
		// Clears the Universal Image Loader memory cache when the preview closes.
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
		super.onDestroy();
		
	}

	/**
	 * 滑动页面监听器
	 */
	private ViewPager.OnPageChangeListener pageListener = new PhotoPageChangeListener(this);

}
