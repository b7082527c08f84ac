/*
 * Shows a shared business item in a group chat, with its image, title and price, and opens a share
 * screen for it when tapped. initMessage unwraps the message JSON, stores the item fields and
 * fills the views. onClick sends those stored fields as Intent extras, so it reflects the last
 * message bound.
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
import com.alibaba.fastjson.JSONObject;
import com.tornerio.image.ImageDisplayHelper;
import com.tornerio.ui.BusinessMsgSendActivity;
import com.tornerio.utils.Logger;
import com.example.ui.R;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.util.StringUtils;

public class OthersGroupShangqingView extends RelativeLayout implements
		View.OnClickListener {

	private Context _context;
	private String shangqing_infoid;
	private String shangqing_img;
	private String shangqing_title;
	private String shangqing_url;
	private String shangqing_type;
	private String shangqing_price;
	private String isTrad;

	private Message message;

	public OthersGroupShangqingView(Context context) {
		super(context);
		this._context = context;
	}

	public OthersGroupShangqingView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		this._context = context;
	}

	public OthersGroupShangqingView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this._context = context;
	}

	/**
	 * For types "1", "3", "16" and "17", the item may sit under one or two "content" layers. If
	 * the inner string mentions both "infotype" and "content", its own "content" is parsed again.
	 * If it lacks "infotype", it is the item itself. Otherwise, or when the inner value is null or
	 * parsing throws, msg.content is parsed as the item. The checks are plain substring tests on
	 * the raw text, so any occurrence of those words counts.
	 */
	public void initMessage(Message msg) {
		this.message = msg;
		JSONObject object;
		Logger.info("ccccccccccc", "msg.content = " + msg.content);
		if (msg.type.equals("1") || msg.type.equals("3")
				|| "17".equals(msg.type) || "16".equals(msg.type)) {
			// the payload may be wrapped in one or two "content" layers
			try {
				String payload = JSON.parseObject(msg.content).getString("content");
				if (payload != null && payload.contains("infotype")
						&& payload.contains("content")) {
					object = JSON.parseObject(JSON.parseObject(payload).getString(
							"content"));
				} else {
					if (payload != null && !payload.contains("infotype")) {
						object = JSON.parseObject(payload);
					} else {
						object = JSON.parseObject(msg.content);
					}
				}
			} catch (Exception e) {
				object = JSON.parseObject(msg.content);
			}
		} else {
			object = JSON.parseObject(msg.content);
		}
		shangqing_infoid = object.getString("shangqing_infoid");
		shangqing_title = object.getString("shangqing_title");
		shangqing_url = object.getString("shangqing_url");
		shangqing_img = object.getString("shangqing_img");
		shangqing_type = object.getString("shangqing_type");
		shangqing_price = object.getString("shangqing_price");
		isTrad = object.getString("shangqing_isTrad");
		// shangqing_img is preferred; without it, the url is handed to the loader as the image
		// source, and with neither the image view is left as it was.
		if (!StringUtils.isEmpty(shangqing_img)) {
			ImageDisplayHelper.displayLargeIconImage(shangqing_img,
					(ImageView) findViewById(R.id.group_shangqing_img_iv), 0);
		} else if (!StringUtils.isEmpty(shangqing_url)) {
			ImageDisplayHelper.displayLargeIconImage(shangqing_url,
					(ImageView) findViewById(R.id.group_shangqing_img_iv), 0);
		}
		((TextView) findViewById(R.id.group_shangqing_pinpai_tv))
				.setText(shangqing_title);
		TextView price = ((TextView) findViewById(R.id.group_shangqing_price_tv));
		// Only "0" hides the price; "1", any other value and null all show it, formatted through
		// the price string resource.
		if ("0".equals(isTrad)) {
			price.setVisibility(View.GONE);
		} else {
			if ("1".equals(isTrad)) {
				price.setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.group_shangqing_price_tv))
						.setText(_context.getString(
								R.string.moments_dynamic_shagnqing_price,
								shangqing_price));
			} else {
				price.setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.group_shangqing_price_tv))
						.setText(_context.getString(
								R.string.moments_dynamic_shagnqing_price,
								shangqing_price));
			}
		}
	}

	@Override
	public void onClick(View v) {
		// CompanyName is always sent empty; the other extras are the values stored by the last
		// initMessage call.
		Intent intent = new Intent(_context, BusinessMsgSendActivity.class);
		intent.putExtra("CompanyName", "");
		intent.putExtra("shangqingid", shangqing_infoid);
		intent.putExtra("shangqingtitle", shangqing_title);//  分享内容的标题
		intent.putExtra("shangqing_price", shangqing_price);// 商情价格
		intent.putExtra("name", shangqing_url);             // 分享内容的连接地址
		intent.putExtra("InfoImgUrl", shangqing_img);       // 分享内容的圖片
		intent.putExtra("shangqing_isTrad", isTrad);
		intent.putExtra("scaleAnimation", true);
		_context.startActivity(intent);
	}
	

}
