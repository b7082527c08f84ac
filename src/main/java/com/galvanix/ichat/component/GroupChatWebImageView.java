/*
 * Shows one chat image from a message inside a RelativeLayout with a progress bar. onFinishInflate
 * finds the ImageView and builds the loader options, so load and loadMove need inflation first.
 * Both load methods parse the message's nested JSON for an image location and hand it to the
 * ImageLoader singleton. The progress bar is shown before the request and hidden when loading
 * completes or fails. onClick opens PhotoViewsDialog using the message stored by the last load
 * call.
 */
package com.galvanix.ichat.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.example.ui.R;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class GroupChatWebImageView extends RelativeLayout implements View.OnClickListener{
	
	private ImageView image;
	
	private int orgWidth,orgHeight;
	
	private String key;
	
	private Message message;
	
	private Context _context ;
	
	/**
	 * Uses one placeholder drawable for the loading, empty-URI and failure cases, and caches
	 * images in memory and on disk.
	 */
	private DisplayImageOptions options;
	
	
	public GroupChatWebImageView(Context context){
		super(context);
		 
		this._context = context;
	}
	
	public GroupChatWebImageView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		this._context = context;
	}
	
	public GroupChatWebImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		 
		this._context = context;
	}
	
	 
	/**
	 * For type "1" the remote "imgurl" is used when non-empty, otherwise "localimg". Every other
	 * type always uses "imgurl".
	 */
	public void load(Message message) {
		
		this.message = message;
		
		findViewById(R.id.loadImagePprogressbar).setVisibility(View.VISIBLE);
		
		// Sets a fixed 300-pixel height on the existing layout params, so the image needs params
		// from its parent before this runs.
		image.getLayoutParams().height = 300 ;

		if(this.message.type.equals("1"))
		{
			// The outer content is parsed once to get the inner "content" string, and that string
			// is parsed again to read the image fields.
			String remote =  JSON.parseObject(JSON.parseObject(this.message.content).getString("content")).getString("imgurl") ;
			if(StringUtils.isNotEmpty(remote))
			{
				//load remote
			
				ImageLoader.getInstance().displayImage(remote, image,options,new SimpleImageLoadingListener(){
			
					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						// findViewById runs on this layout inside the callback, so the bar is
						// looked up again each time a load finishes.
						findViewById(R.id.loadImagePprogressbar).setVisibility(View.GONE);
						
					}
					
					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
					
						findViewById(R.id.loadImagePprogressbar).setVisibility(View.GONE);
					}
					
				});
			}else{
				//load local
				
				String local_file =  JSON.parseObject(JSON.parseObject(this.message.content).getString("content")).getString("localimg") ;
			
				ImageLoader.getInstance().displayImage(local_file, image,options,new SimpleImageLoadingListener(){
				
					@Override
					public void onLoadingComplete(String imageUri, View view,Bitmap loadedImage) {
						findViewById(R.id.loadImagePprogressbar).setVisibility(View.GONE);
						
					}
					
					@Override
					public void onLoadingFailed(String imageUri, View view,FailReason failReason) {
					
						findViewById(R.id.loadImagePprogressbar).setVisibility(View.GONE);
					}
					
				});
			}
			
		}
		else{
			
			String remote =  JSON.parseObject(JSON.parseObject(this.message.content).getString("content")).getString("imgurl") ;
			
			ImageLoader.getInstance().displayImage(remote, image,options,new SimpleImageLoadingListener(){
				
				@Override
				public void onLoadingComplete(String imageUri, View view,
						Bitmap loadedImage) {
					findViewById(R.id.loadImagePprogressbar).setVisibility(View.GONE);
					
				}
				
				@Override
				public void onLoadingFailed(String imageUri, View view,
						FailReason failReason) {
				
					findViewById(R.id.loadImagePprogressbar).setVisibility(View.GONE);
				}
				
			});
		}
		
	}
	
	 
	/**
	 * Unlike load, type "1" here always uses "localimg" and never tries the remote URL. Other
	 * types use "imgurl", as in load.
	 */
	public void loadMove(Message message) {
		
		this.message = message;
		
		findViewById(R.id.loadImagePprogressbar).setVisibility(View.VISIBLE);
		
		image.getLayoutParams().height = 300 ;

		if(this.message.type.equals("1"))
		{
				//load local
				
				String local_file =  JSON.parseObject(JSON.parseObject(this.message.content).getString("content")).getString("localimg") ;
				
				
				ImageLoader.getInstance().displayImage(local_file, image,options,new SimpleImageLoadingListener(){
				
					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						findViewById(R.id.loadImagePprogressbar).setVisibility(View.GONE);
						
					}
					
					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
					
						findViewById(R.id.loadImagePprogressbar).setVisibility(View.GONE);
					}
					
				});
			}
			
		else{
			
			String remote =  JSON.parseObject(JSON.parseObject(this.message.content).getString("content")).getString("imgurl") ;
			
			ImageLoader.getInstance().displayImage(remote, image,options,new SimpleImageLoadingListener(){
				
				@Override
				public void onLoadingComplete(String imageUri, View view,
						Bitmap loadedImage) {
					findViewById(R.id.loadImagePprogressbar).setVisibility(View.GONE);
					
				}
				
				@Override
				public void onLoadingFailed(String imageUri, View view,
						FailReason failReason) {
				
					findViewById(R.id.loadImagePprogressbar).setVisibility(View.GONE);
				}
				
			});
		}
		
	}
	
	
	
    /**
     * Expects a message to have been stored by load or loadMove. Which image field it picks for
     * each type matches loadMove.
     */
    @Override
    public void onClick(View view) {
        
        PhotoViewsDialog dialog = new PhotoViewsDialog(_context);
        if(message.type.equals("1"))
        	 dialog.setImage(JSON.parseObject(JSON.parseObject(message.content).getString("content")).getString("localimg"), image.getDrawable());
        else{
        	 dialog.setImage(JSON.parseObject(JSON.parseObject(message.content).getString("content")).getString("imgurl"), image.getDrawable());
        }
        dialog.show();
    }

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		
		// The child id must exist in the inflated layout, or image stays null and later loads
		// fail.
		image = (ImageView) findViewById(R.id.image);
		
		
		this.options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.icon_190) 
		.showImageForEmptyUri(R.drawable.icon_190) 
		.showImageOnFail(R.drawable.icon_190) 
		.cacheInMemory(true) 
		.cacheOnDisc(true) 
		.considerExifParams(true) 
		.build();
		
	}
	

}
