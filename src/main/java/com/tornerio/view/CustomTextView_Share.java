package com.tornerio.view;

import android.content.Context;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tornerio.bean.DongTanEventUtil;

import java.util.Map;

/**
 * 分享内容文本: the text of a shared resource or dynamic, with its tags as links. A tap on the
 * text sends the text to the handler, a tap on a tag sends the tag's value.
 */
public class CustomTextView_Share extends TextView {

	String fullText;
	Map<String, String> names;
	Handler handler;

	public CustomTextView_Share(Context context) {
		super(context);
	}

	public CustomTextView_Share(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @param linkType "ziyuan" or "dongtai", which the tap messages are told by
	 * @param content  the text, ending with its tags
	 * @param names    each tag in the text with its value; may be null
	 * @param event    the event the text belongs to
	 */
	public void setShareContent(String linkType, String content, Map<String, String> names,
			Handler handler, DongTanEventUtil event) {
		this.fullText = content;
		this.names = names;
		this.handler = handler;
		SpannableStringBuilder ssb = new SpannableStringBuilder(content);
		// The tag links go in first: a tap takes the first span set at its place.
		if (names != null) {
			for (String key : names.keySet()) {
				int start = key == null || key.length() == 0 ? -1 : content.lastIndexOf(key);
				if (start >= 0) {
					ssb.setSpan(new CustomTextViewShareLinkSpan(this, key, linkType), start, start + key.length(), 0);
				}
			}
		}
		ssb.setSpan(names == null ? new CustomTextViewShareSpan(this, linkType)
				: new CustomTextViewShareStrictSpan(this, linkType), 0, content.length(), 0);
		setMovementMethod(LinkMovementMethod.getInstance());
		setText(ssb, BufferType.SPANNABLE);
	}
}
