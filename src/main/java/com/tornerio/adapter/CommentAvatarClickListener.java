/*
 * Opens a profile screen when a comment avatar is tapped. If the commenter is the signed-in user,
 * it opens that user's own feed screen with details from the session. Otherwise it opens the
 * information screen for the other person with details from the comment.
 */
package com.tornerio.adapter;

import android.content.Intent;
import android.view.View;

import com.tornerio.bean.response.InverstigateCommentResponse;
import com.tornerio.ui.PersonDongTanActivity2;
import com.tornerio.ui.PersonanInformationActivity;
import com.tornerio.utils.UserSession;

class CommentAvatarClickListener implements View.OnClickListener {
	final CommentAdapter adapter;
	final InverstigateCommentResponse comment;

	CommentAvatarClickListener(CommentAdapter adapter, InverstigateCommentResponse comment) {
		this.adapter = adapter;
		this.comment = comment;
	}

	@Override
	public void onClick(View v) {
		// equals is called on the session id, so the session must hold a non-null id here.
		if (UserSession.getInstance().userCustomerId.equals(comment.getPingLunUserCustomerId())) {
			Intent intent = new Intent(adapter.context, PersonDongTanActivity2.class);
			intent.putExtra("UserCustomerId", UserSession.getInstance().userCustomerId);
			intent.putExtra("othersName", UserSession.getInstance().userCustomerName);
			intent.putExtra("headimg", UserSession.getInstance().headImg);
			intent.putExtra("bgImg", UserSession.getInstance().bgImg);
			adapter.context.startActivity(intent);
		} else {
			Intent intent = new Intent(adapter.context,
					PersonanInformationActivity.class);
			intent.putExtra("othersId", comment.getPingLunAuthor());
			// A null or empty commenter name falls back to the author value, which is also sent as
			// othersId.
			if (comment.getPingLunName() != null && comment.getPingLunName().length() > 0) {
				intent.putExtra("othersName", comment.getPingLunName());
			} else {
				intent.putExtra("othersName", comment.getPingLunAuthor());
			}

			intent.putExtra("HeadImg",
					comment.getPinglunImg());
			intent.putExtra("UserCustomerId",
					comment.getPingLunUserCustomerId());
			adapter.context.startActivity(intent);
		}
	}
}
