package com.galvanix.ichat.bean;

import java.io.Serializable;

/**
 * 
 * a image object in a sns feed
 * 
 */
public class SNSImage implements Serializable {
	/**
	 * Fixed ID keeps serialized images readable after field changes.
	 */
	private static final long serialVersionUID = 1L;

	public String image;
	public String thumbnail;
	
	/**
	 * ow/oh and tw/th pair with image and thumbnail; view_width is set by the display code.
	 */
	public int ow;
	public int oh;
	public int tw;
	public int th;
	public int view_width;
}
