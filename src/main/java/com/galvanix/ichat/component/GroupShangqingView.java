/*
 * Shows a chat card for a shared business listing, and a tap on it opens BusinessMsgSendActivity
 * prefilled with that listing. initMessage finds the listing's JSON fields in the message content,
 * keeps them in fields, and fills the image, title and price views. onClick reads only those
 * stored fields, so initMessage must run before a click for the extras to carry values.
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

public class GroupShangqingView extends RelativeLayout implements View.OnClickListener {

	private Context _context;
	private String shangqing_infoid;
	private String shangqing_title;
	private String shangqing_url;
	private String shangqing_img;
	private String shangqing_type;
	private String isTrad;
	private String shangqing_price;
	private Message message;


	public GroupShangqingView(Context context) {
		super(context);
		_context = context;
	}

	public GroupShangqingView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		_context = context;
	}

	public GroupShangqingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		_context = context;
	}

	public void initMessage(Message message) {
		this.message = message;
		JSONObject json = null;
		Logger.info("ccccccccccc","msg.content = "+message.content);
		// For types 1, 3, 16 and 17, the listing sits under a "content" string. Other types keep
		// the listing fields at the top level of message.content.
		if (message.type.equals("1") || message.type.equals("3") ||"17".equals(message.type) || "16".equals(message.type)) {
			try {
				String   outJson  = JSON.parseObject(message.content).getString("content");
				// These are substring tests on the raw JSON text. When both words appear, the
				// listing is read from the inner "content" of outJson, one level deeper.
				if(outJson!=null && outJson.contains("infotype") && outJson.contains("content")){
					// the payload is wrapped once more in a "content" field next to "infotype"
					json = JSON.parseObject(JSON.parseObject(outJson).getString("content"));

				}else{
					// Without an outer "content" field, the whole message content is treated as
					// the listing.
					json = outJson != null ? JSON.parseObject(outJson) : JSON.parseObject(message.content);
				}
			} catch (Exception e) {
				// A parse failure at either nested level falls back to reading the top-level
				// content.
				json = JSON.parseObject(message.content);
			}
		}else{
			json = JSON.parseObject(message.content);
		}
		shangqing_infoid = json.getString("shangqing_infoid");
		shangqing_title = json.getString("shangqing_title");
		shangqing_url = json.getString("shangqing_url");
		shangqing_img = json.getString("shangqing_img");
		shangqing_type = json.getString("shangqing_type");
		isTrad = json.getString("shangqing_isTrad");
		shangqing_price = json.getString("shangqing_price");

		ImageDisplayHelper.displayImage(shangqing_img, (ImageView)findViewById(R.id.group_shangqing_img_iv), 0);
		TextView group_shangqing_pinpai_tv = ((TextView) findViewById(R.id.group_shangqing_pinpai_tv));
		group_shangqing_pinpai_tv.setText(json.getString("shangqing_title"));
		TextView group_shangqing_price_tv = ((TextView) findViewById(R.id.group_shangqing_price_tv));


		// Only "0" hides the price. "1", any other value or null all show the formatted price
		// string.
		if ("0".equals(isTrad)) {
			group_shangqing_price_tv.setVisibility(GONE);
		} else {
			if ("1".equals(isTrad)) {
				group_shangqing_price_tv.setVisibility(VISIBLE);
				group_shangqing_price_tv.setText(_context.getString(R.string.moments_dynamic_shagnqing_price, shangqing_price));
			} else {
				group_shangqing_price_tv.setVisibility(VISIBLE);

				group_shangqing_price_tv.setText(_context.getString(R.string.moments_dynamic_shagnqing_price, shangqing_price));
			}
		}


	}

	@Override
	public void onClick(View view) {

		Intent intent = new Intent(_context, BusinessMsgSendActivity.class);
		intent.putExtra("CompanyName", "");
		intent.putExtra("shangqingid", shangqing_infoid);
		intent.putExtra("shangqingtitle", shangqing_title);
		// The listing URL travels under the key "name".
		intent.putExtra("name", shangqing_url);
		intent.putExtra("InfoImgUrl", shangqing_img);
		intent.putExtra("scaleAnimation", true);
		intent.putExtra("shangqing_price", shangqing_price);
		intent.putExtra("shangqing_isTrad", isTrad);

		_context.startActivity(intent);
	}
}
