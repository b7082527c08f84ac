/*
 * Wraps a SoleImageView and a progress bar for one chat image. Both child views are looked up in
 * onFinishInflate, so every other method needs inflation to have happened first. display_img loads
 * by URL, and display_local loads a file and records the message. onClick uses the recorded
 * message to open PhotoViewsDialog with a path taken from the message's nested JSON.
 * goIntoImagePager instead makes taps on the inner image open ImagePagerActivity at a given index.
 */
package com.galvanix.ichat.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.tornerio.image.ImageDisplayHelper;
import com.tornerio.ui.ImagePagerActivity;
import com.tornerio.view.SoleImageView;
import com.example.ui.R;
import com.galvanix.ichat.bean.Message;

import java.util.ArrayList;

public class GroupChatMoveImageView_temp extends RelativeLayout implements View.OnClickListener{
	
	public SoleImageView image;
	
	private int orgWidth,orgHeight;
	
	private Message message;
	
	public ProgressBar mProgressBar;
	
	private String key;
	
	private Context _context;
	
	public GroupChatMoveImageView_temp(Context context) {
		super(context);
		_context = context;
	}

	 
	public GroupChatMoveImageView_temp(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		 _context = context;
	}

    
	public GroupChatMoveImageView_temp(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		 
		 _context = context;
	}

	public void display_img(String img_url) {

		image.setImageUrl(img_url);
	}
	/**
	 * The message stored here is what onClick depends on; display_img does not set it.
	 */
	public void display_local(Message msg, String filename) {
		message = msg;
		ImageDisplayHelper.displayImage(filename, image, 0);

	}

	/**
	 * The listener goes on the inner image, not on this layout, so it is separate from this
	 * class's own onClick.
	 */
	public  void goIntoImagePager(final Activity activity,final ArrayList<String> imageViewList, final int index){

		image.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, ImagePagerActivity.class);
				intent.putExtra("imageList",imageViewList);
				intent.putExtra("imagePosition", index);
				activity.startActivity(intent);
			}
		});

	}
	
    @Override
    public void onClick(View view) {
        // Until display_local has recorded a message, clicks do nothing.
        if (message == null) {
            return;
        }
        
        PhotoViewsDialog dialog = new PhotoViewsDialog(_context);
        // message.content is JSON whose "content" field is itself a JSON string. Type "1" opens
        // its "localimg" path, and every other type opens "imgurl".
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
		
		image = (SoleImageView) findViewById(R.id.image);
		mProgressBar = (ProgressBar) findViewById(R.id.loadImagePprogressbar);
		
		// INVISIBLE hides the bar but keeps its space in the layout.
		mProgressBar.setVisibility(View.INVISIBLE);
		
	}
	

}
