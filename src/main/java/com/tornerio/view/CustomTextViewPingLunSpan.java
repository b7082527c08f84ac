/*
 * Clickable name span for a CustomTextView_PingLun, drawn in a fixed blue with no underline or
 * shadow. A click marks the view as expanded and link-clicked. It then sends message 60000 to the
 * view's handler, carrying the value that names maps this span's text to.
 */
package com.tornerio.view;

import android.graphics.Color;
import android.os.Message;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class CustomTextViewPingLunSpan extends ClickableSpan {

	final CustomTextView_PingLun pingLunView;
	final String text;

	CustomTextViewPingLunSpan(CustomTextView_PingLun pingLunView, String text) {
		this.pingLunView = pingLunView;
		this.text = text;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		super.updateDrawState(ds);
		ds.setColor(Color.parseColor("#5477a7")); // 这里设置文本的颜色
		ds.setUnderlineText(false); // 这里设置文本是否带下划线(true带)
		ds.clearShadowLayer();
	}

	@Override
	public void onClick(View v) {
		pingLunView.expanded = true;
		pingLunView.linkClicked = true;
		// With no handler, only the two flags change.
		if (pingLunView.handler != null) {
			Message msg = pingLunView.handler
					.obtainMessage(60000);
			msg.obj = pingLunView.names.get(text);
			msg.sendToTarget();
		}
	}
}
