/*
 * Caches the views of one feed row, found once on inflation and stored under tag_second.
 * GroupSpaceAdapter loads it into its holder field and resizes the single image and grid through
 * it.
 */
package com.tornerio.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.view.RoundAngleImageView;
import com.tornerio.view.SoleImageView;
import com.galvanix.ichat.component.EmoticonsTextView;
import com.galvanix.ichat.component.MGridView;

class GroupSpaceViewHolder {
	TextView nameText;// 姓名
	TextView deleteText;// 删除动态
	TextView deptText;
	TextView companyText;

	TextView addressText;// 地址
	TextView timeText;// 时间
	TextView moreText;// 显示全文
	TextView commentCountText;// 评论个数
	SoleImageView singleImage;// 单个图片
	EmoticonsTextView contentText;// 动态每行内容

	MGridView imageGrid;// 动态每多个图片的gridview
	RoundAngleImageView headImage;// 动态头像
	RelativeLayout contentLayout;// 内容父布局
	RelativeLayout singleImageLayout;// 单个图片父布局
	RelativeLayout imageTitleLayout;// 动态图片头的父布局
	RelativeLayout likeLayout;// 点赞父布局
}
