/*
 * Clickable name span for a CustomTextView, drawn in a fixed blue with no underline or shadow. A
 * click marks the view as expanded and sends message 60000, holding the names entry at this span's
 * index, to the view's handler.
 */
package com.tornerio.view;

import android.graphics.Color;
import android.os.Message;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class CustomTextViewSpan extends ClickableSpan {

	final CustomTextView textView;
	final int position;

	CustomTextViewSpan(CustomTextView textView, int position) {
		this.textView = textView;
		this.position = position;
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
		textView.expanded = true;
		if (textView.handler != null) {
			Message msg = textView.handler
					.obtainMessage(60000);
			msg.obj = textView.names.get(position);
			msg.sendToTarget();
		}
	}
}
