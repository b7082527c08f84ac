/*
 * Holds row views for IndustryExpandableAdapter: group rows fill groupName and groupIcon, and
 * child rows fill childName, childTip and childLayout.
 */
package com.tornerio.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ExpandableViewHolder {

	public TextView groupName;
	public TextView childName;
	public TextView childTip;	
	public ImageView groupIcon;
	RelativeLayout childLayout;

   
}
