/*
 * Caches a group row's icon, more icon, name and member-count views.
 */
package com.tornerio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.view.RoundAngleImageView;

class GroupViewHolder {

	RoundAngleImageView groupIcon;
	ImageView moreIcon;
	TextView nameView;
	TextView numView;

}
