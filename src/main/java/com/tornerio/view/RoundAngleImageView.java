/*
 * Shows a round head image like RoundImageView and adds setImageUrl, which passes the address
 * unchanged to the inherited setHeadRoubdImageUrl.
 */
package com.tornerio.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The round head image of contacts, groups and chat rows: a RoundImageView that loads any
 * image address as well.
 */
public class RoundAngleImageView extends RoundImageView {

	public RoundAngleImageView(Context context) {
		super(context);
	}

	public RoundAngleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Loads the image at the address, with the default icon while it loads or if it fails.
	 */
	public void setImageUrl(String url) {
		setHeadRoubdImageUrl(url);
	}
}
