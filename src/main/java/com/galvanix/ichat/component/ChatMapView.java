/*
 * Shows a shared location in a chat message as an address line over a map image, and opens
 * MapViewActivity when tapped. onFinishInflate binds the text and image views and builds the image
 * options. initViews uses all three, so it must run after inflation. Only the XML-inflation
 * constructor exists.
 */
package com.galvanix.ichat.component;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.ui.R;
import com.galvanix.ichat.activity.MapViewActivity;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.util.StringUtils;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 起聊天窗口的地理位置点击或者显示控件类
 * 
 */
public class ChatMapView extends RelativeLayout implements View.OnClickListener{

	private Context _context;
	
	private TextView text;
	private ImageView image;
	private String key;
	
	private Message message;
	
	private DisplayImageOptions options;
	
	public ChatMapView(Context context, AttributeSet set) {
		super(context, set, 0);
		
		this._context = context;
	}

	public void initViews(final Message msg){
		this.message = msg;
		// The message's file value is turned into an image address by StringUtils.getOSSFileURI.
		key = message.file;
		// Types 1, 16 and 17 nest the location JSON in a "content" string, so the address is read
		// one level deeper.
		if(msg.type.equals("1") || "17".equals(msg.type)|| "16".equals(msg.type)){
			text.setText(JSON.parseObject(JSON.parseObject(message.content).getString("content")).getString("MyAddress"));
			ImageLoader.getInstance().displayImage(StringUtils.getOSSFileURI(key), image, options ,new SimpleImageLoadingListener());
		}else{
			text.setText(JSON.parseObject(message.content).getString("MyAddress"));
			ImageLoader.getInstance().displayImage(StringUtils.getOSSFileURI(key), image, options ,new SimpleImageLoadingListener());
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(_context,MapViewActivity.class);
		// The nested location text is passed on as a string without being parsed, so
		// MapViewActivity receives the same JSON shape for every message type.
		if(message.type.equals("1") || "17".equals(message.type)|| "16".equals(message.type)){
			intent.putExtra("mapData", JSON.parseObject(message.content).getString("content"));
		}else{
			intent.putExtra("mapData", message.content);
		}
		_context.startActivity(intent);
	}
	
	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		
		text = (TextView) findViewById(R.id.map_tv);
		image = (ImageView) findViewById(R.id.map_iv);
		// Shows default_pic while loading and default_bad_pic for an empty or failed address. It
		// caches in memory and on disk, and applies EXIF orientation.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.default_pic)
		.showImageForEmptyUri(R.drawable.default_bad_pic)
		.showImageOnFail(R.drawable.default_bad_pic)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.considerExifParams(true)
		.build();
	}
}
