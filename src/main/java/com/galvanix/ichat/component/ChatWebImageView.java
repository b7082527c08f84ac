package com.galvanix.ichat.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.ui.R;
import com.galvanix.ichat.app.Constant;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * The picture of an image message in a chat row: its thumbnail, and the full picture in a
 * PhotoViewsDialog when tapped. The message's content names both ("thumbnail", "image"); a
 * group's message holds them one level down, under "content".
 */
public class ChatWebImageView extends RelativeLayout implements View.OnClickListener {

	private ImageView image;

	private Message message;

	private final Context _context;

	public ChatWebImageView(Context context) {
		super(context);
		_context = context;
	}

	public ChatWebImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		_context = context;
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		image = (ImageView) findViewById(R.id.image);
	}

	public void load(Message message) {
		this.message = message;
		String thumbnail = picture(message, "thumbnail");
		if (StringUtils.isEmpty(thumbnail)) {
			// A message without a thumbnail name shows the full image in the small view instead.
			thumbnail = picture(message, "image");
		}
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.icon_190)
				.showImageForEmptyUri(R.drawable.icon_190)
				.showImageOnFail(R.drawable.icon_190)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.build();
		ImageLoader.getInstance().displayImage(address(thumbnail), image, options);
	}

	@Override
	public void onClick(View view) {
		if (message == null) {
			return;
		}
		PhotoViewsDialog dialog = new PhotoViewsDialog(_context);
		// The dialog gets the full picture's address together with whatever drawable the thumbnail
		// view currently holds.
		dialog.setImage(address(picture(message, "image")), image.getDrawable());
		dialog.show();
	}

	/** The name that the message's content gives under key, or null. */
	static String picture(Message message, String key) {
		try {
			JSONObject content = JSON.parseObject(message.content);
			// For these types the outer object is only a wrapper:
			// {"content":"{\"image\":\"a.jpg\"}"} is parsed twice to reach a.jpg.
			if ("1".equals(message.type) || "16".equals(message.type) || "17".equals(message.type)) {
				content = JSON.parseObject(content.getString("content"));
			}
			return content == null ? null : content.getString(key);
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** A picture kept in the cache folder is shown from there; others from the file store. */
	static String address(String name) {
		// Returning null lets the image loader fall back to its empty-URI drawable.
		if (StringUtils.isEmpty(name)) {
			return null;
		}
		File local = new File(Constant.CACHE_DIR, name);
		if (local.exists()) {
			return "file://" + local.getAbsolutePath();
		}
		return StringUtils.getOSSFileURI(name);
	}
}
