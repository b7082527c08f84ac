/*
 * Binds a list of comment responses to rows that show each commenter's avatar, name, time and
 * text, plus a reply marker and the replied-to name when the comment answers someone. Display
 * names prefer a non-empty motto that the local friend table stores for that user id, and fall
 * back to the name carried by the comment. Each row keeps a CommentViewHolder as its view tag so
 * reused rows skip the view lookups. Every bind attaches a fresh CommentAvatarClickListener, and
 * CommentHandler reads this adapter's context and dialogText when it shows its dialogs.
 */
package com.tornerio.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.bean.response.InverstigateCommentResponse;
import com.tornerio.image.ImageDisplayHelper;
import com.tornerio.service.NetworkTaskManager;
import com.example.ui.R;
import com.galvanix.ichat.bean.Friend;
import com.galvanix.ichat.component.EmoticonsTextView;
import com.galvanix.ichat.db.FriendDBManager;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommentAdapter extends BaseAdapter {

	private ArrayList<InverstigateCommentResponse> comments;
	Context context;

	private NetworkTaskManager service;

	/**
	 * Friend id to motto, copied from the friend table once in the constructor, so friends added
	 * later appear only in a newly built adapter.
	 */
	private HashMap<String, String> mottoByUserId = new HashMap<>();

	/**
	 * Text passed to the dialogs that CommentHandler opens for messages 1000 and 2000.
	 */
	String dialogText;

	private Handler handler = new CommentHandler(this);

	public CommentAdapter(Context context,
						  ArrayList<InverstigateCommentResponse> comments) {
		this.context = context;
		this.comments = comments;
		service = NetworkTaskManager.getInstance();
		// If two friends share an id, the later one in the list overwrites the earlier motto.
		List<Friend> list = FriendDBManager.getManager().queryFriendList();
		for (int i = 0; i < list.size(); i++) {
			mottoByUserId.put(list.get(i).UsercustomerId, list.get(i).motto);
		}
	}

	private void loadHead(String path, ImageView iconView) {
		ImageDisplayHelper.displayIconImage(path, iconView);
	}

	public InverstigateCommentResponse getComment(int position) {
		// Null only when the list itself is null; an out-of-range position still throws from get.
		return (comments != null) ? comments.get(position) : null;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list never asks for a row from it.
		return (comments != null) ? comments.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getComment(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift when comments are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder;
		if (convertView == null) {
			holder = new CommentViewHolder(this);
			// Inflating with a null parent means the root's XML layout params are not applied.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.groupactivities_comment_list_item_layout, null);
			holder.headImage = (ImageView) convertView
					.findViewById(R.id.comment_head_image);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.comment_content_text_name);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.comment_content_text_time);
			holder.contentText = (EmoticonsTextView) convertView
					.findViewById(R.id.comment_content_text_content);
			holder.replyText = (TextView) convertView
					.findViewById(R.id.comment_huifu);
			holder.replyToNameText = (TextView) convertView
					.findViewById(R.id.comment_beihuifuzhe_name);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}

		InverstigateCommentResponse comment = getComment(position);
		// nameText is written only when the comment carries a name; otherwise this bind leaves it
		// unchanged.
		if (comment.getPingLunName() != null) {
			// A commenter with id "42" whose friend entry has motto "Bob" is shown as "Bob" rather
			// than the comment's own name.
			if (StringUtils.isNotEmpty(mottoByUserId.get(comment.getPingLunUserCustomerId()))) {
				holder.nameText.setText(mottoByUserId.get(comment.getPingLunUserCustomerId()));
			} else {
				holder.nameText.setText(comment.getPingLunName());
			}
		}
		holder.timeText.setText(comment.getUpdateTime());
		holder.contentText.setText(comment.getPingLunContent());
		holder.headImage.setTag(comment.getPinglunImg());
		loadHead(comment.getPinglunImg(), holder.headImage);
		// Null, empty and "0" all mean no replied-to user, and both reply views are hidden for
		// these.
		if (comment.getBeiHuiFuUserCustomerId() == null
				|| comment.getBeiHuiFuUserCustomerId().equals("")
				|| comment.getBeiHuiFuUserCustomerId().equals("0")) {// 不回复他人
			holder.replyText.setVisibility(View.GONE);
			holder.replyToNameText.setVisibility(View.GONE);
		} else {
			holder.replyText.setVisibility(View.VISIBLE);
			holder.replyToNameText.setVisibility(View.VISIBLE);
			// The replied-to name is written only when the comment has a non-empty name for that
			// user, and a friend motto for the replied-to id still wins over it.
			if (comment.getBeiPLName() != null
					&& !comment.getBeiPLName().equals("")) {
				if (StringUtils.isNotEmpty(mottoByUserId.get(comment.getBeiHuiFuUserCustomerId()))) {
					holder.replyToNameText.setText(mottoByUserId.get(comment.getBeiHuiFuUserCustomerId()));
				} else {
					holder.replyToNameText.setText(comment.getBeiPLName());
				}
			}
		}


		// Built on each bind so a reused row opens the profile of the comment it now shows.
		holder.headImage.setOnClickListener(new CommentAvatarClickListener(this, comment));

		return convertView;
	}

}
