/*
 * Always reports focus, so a marquee text keeps scrolling even when another view holds focus.
 */
package com.galvanix.ichat.component;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 自动滚动标签类
 *
 *
 */
public class AlwaysMarqueeTextView extends EmoticonsTextView {

	public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean isFocused() {
		return true;
	}
	
}
