package com.tornerio.view;

import android.content.Context;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Map;

/**
 * 评论文本: a comment line whose names are links. A tapped name sends message 60000 with the
 * name's user id, and raises linkClicked so the row's own click can tell the two apart.
 */
public class CustomTextView_PingLun extends TextView {

	Map<String, String> names;
	Handler handler;
	boolean expanded = false;
	public boolean linkClicked = false;

	public CustomTextView_PingLun(Context context) {
		super(context);
	}

	public CustomTextView_PingLun(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Shows the text, with every name of the map that it holds made a link; the map gives each
	 * name's user id.
	 */
	public void setText(String text, Map<String, String> names, Handler handler) {
		this.names = names;
		this.handler = handler;
		SpannableStringBuilder ssb = new SpannableStringBuilder(text);
		for (String name : names.keySet()) {
			int start = name == null || name.length() == 0 ? -1 : text.indexOf(name);
			if (start >= 0) {
				ssb.setSpan(new CustomTextViewPingLunSpan(this, name), start, start + name.length(), 0);
			}
		}
		setMovementMethod(LinkMovementMethod.getInstance());
		setText(ssb, BufferType.SPANNABLE);
	}
}
