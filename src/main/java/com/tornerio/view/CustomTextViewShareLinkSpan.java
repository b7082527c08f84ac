/*
 * Clickable keyed link in a CustomTextView_Share, drawn in a fixed blue with no underline or
 * shadow. A click posts the value that names maps key to.
 */
package com.tornerio.view;

import android.graphics.Color;
import android.os.Message;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class CustomTextViewShareLinkSpan extends ClickableSpan {

	final String key;
	final String linkType;
	final CustomTextView_Share share;

	CustomTextViewShareLinkSpan(CustomTextView_Share share, String key, String linkType) {
		this.share = share;
		this.key = key;
		this.linkType = linkType;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		super.updateDrawState(ds);
		ds.setColor(Color.rgb(84, 119, 167)); // 这里设置文本的颜色
		ds.setUnderlineText(false); // 这里设置文本是否带下划线(true带)
		ds.clearShadowLayer();
	}

	@Override
	public void onClick(View v) {
		// Nothing is sent unless the handler and names both exist and key maps to a non-empty
		// string.
		if (share.handler != null && share.names != null
				&& share.names.get(key) != null
				&& !share.names.get(key).equals("")) {
			Message msg;
			// A linkType ending in ziyuan picks message 60002, and any other value picks 600001.
			if(linkType.endsWith("ziyuan")){
			msg = share.handler
					.obtainMessage(60002);
			}else{
			msg = share.handler
					.obtainMessage(600001);
			}
			msg.obj = share.names.get(key);
			msg.sendToTarget();
		}

	}
}
