/*
 * Shows a group notice from another member as a chat row: the sender's avatar and name, plus the
 * notice text from the message's JSON "content" field. Tapping the avatar opens the sender's
 * profile, or the login screen when no one is signed in. Long-pressing the avatar inserts an
 * @mention into the chat input. Long-pressing the row opens an options dialog whose choices come
 * back through onItemClick to the delete and collect listeners.
 */
package com.galvanix.ichat.component;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tornerio.image.ImageDisplayHelper;
import com.tornerio.ui.LoginNewActivity;
import com.tornerio.ui.MyFridendListOfShareActivity;
import com.tornerio.ui.PersonanInformationActivity;
import com.tornerio.utils.AppHelper;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.Friend;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.bean.User;
import com.galvanix.ichat.network.SendMessageRequester;
import com.galvanix.ichat.util.StringUtils;

public class OthersChatNoticeItemView extends RelativeLayout implements android.view.View.OnClickListener, OptionsDialog.OnOperationListener,View.OnLongClickListener{
	
	private ImageView my_headImageView;
	private TextView group_notice_content;

	private TextView notice_title;
	private ChatWebImageView my_image_layout;
	private OptionsDialog optionsDialog;
	public Message message;
	public Context _context;
	private String oldMessageId;
	public Friend others;
	private View erroricon;
	private ImageView sendProgressbar;
	private TextView othersName;
	private SendMessageRequester requester;
	private ChatListView.OnMessageDeleteListenter OnMessageDeleteListenter;
	EditText mEditText;
	ChatListView.OnMessageCollectListener msgCollectListener;

	public OthersChatNoticeItemView(Context context) {
		super(context);
		this._context = context;
	}

	public OthersChatNoticeItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this._context = context;
	}

	public OthersChatNoticeItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this._context = context;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	/**
	 * friend and mEditText are kept in fields and read later by the avatar listeners, so both must
	 * be non-null and stay valid while the row is shown.
	 */
	public void initMessage(Message msg, User user, Friend friend, EditText mEditText) {
		this.message = msg;
		this.others = friend;
		this.mEditText=mEditText;

		// An icon string of two or fewer non-blank characters counts as missing; for example, " ab
		// " trims to "ab" and the default drawable is used.
		if (friend.icon != null && friend.icon.trim().length() > 2) {
			ImageDisplayHelper.displayIconImage(friend.icon, my_headImageView);
		} else {
			my_headImageView.setImageResource(R.drawable.icon_048);
		}

		if (friend.name != null && friend.name.trim().length() > 0) {
			othersName.setText(friend.name);
		} else {
			othersName.setText(friend.account);
		}

		JSONObject content = JSON.parseObject(msg.content);
		group_notice_content.setText(content.getString("content"));

		my_headImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
					Intent intent = new Intent();
					// Login state is read at tap time, not at bind time, so signing in later takes
					// effect without rebinding.
					if (MChatApplication.getInstance().isLogin) {
						intent.setClass(_context, PersonanInformationActivity.class);//跳转到陌生人个人主页
						intent.putExtra("UserCustomerId", others.UsercustomerId);
						if (StringUtils.isNotEmpty(others.niName)) {
							intent.putExtra("othersName", others.niName);
						} else {
							intent.putExtra("othersName", others.UserCustomerName);
						}
					} else {
						intent.setClass(_context, LoginNewActivity.class);
					}
					_context.startActivity(intent);
			}
		});
		my_headImageView.setOnLongClickListener(new OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				// Prefers the display name over the account, so name "Lee" appends "@Lee"; the
				// caret is then moved to the end of the whole input so typing continues after the
				// mention.
				String mention = "";
				if (others.name != null && others.name.length() > 0) {
					mention = "@" + others.name;
				} else {
					mention = "@" + others.account;
				}
				mEditText.append(mention);
				mEditText.requestFocus();
				AppHelper.showKeyboard(_context,mEditText);
				int position = mEditText.getText().length();
				mEditText.setSelection(position);
				// Returning true marks the long press as handled, so the avatar's click listener
				// does not also fire when the finger lifts.
				return true;
			}
		});
	}

	@Override
	public void onFinishInflate() {
		erroricon = findViewById(R.id.erricon);
		sendProgressbar = (ImageView) findViewById(R.id.sendinProgressbar);
		my_headImageView = (ImageView) findViewById(R.id.group_head_img);
		group_notice_content = (TextView) findViewById(R.id.group_notice_content);
		othersName = (TextView) findViewById(R.id.othersName);
		notice_title = (TextView) findViewById(R.id.notice_title);
		notice_title.setOnClickListener(this);
		super.onFinishInflate();
		// The dialog is built once per view, after the child lookups, and reused for every long
		// press.
		optionsDialog = new OptionsDialog(_context);
		optionsDialog.setOperationListener(this);
		setOnClickListener(this);
		setOnLongClickListener(this);

	}

	@Override
	public boolean onLongClick(View v) {
		// Copy and send-to-others are hidden before each show, leaving the remaining actions for
		// this notice row.
		optionsDialog.hide(R.id.copy);
		optionsDialog.hide(R.id.sendother);
		optionsDialog.show();
		return false;
	}
	@Override
	public void onItemClick(View v) {
		// Dismisses first so the dialog closes whichever option was chosen. Delete needs
		// setOnMessageDeleteListenter to have been called, while collect is skipped when no
		// listener is set.
		optionsDialog.dismiss();
		switch (v.getId()) {
		case R.id.delete:
			OnMessageDeleteListenter.onDelete(message);
			break;
		case R.id.collection:
			if (msgCollectListener != null) {
				msgCollectListener.onCollect(message);
			}
			break;
		case R.id.sendother:
			Intent sendto = new Intent(_context,MyFridendListOfShareActivity.class);
			sendto.putExtra("type", "2");
			sendto.putExtra("gid", message.gid);
			_context.startActivity(sendto);
			break;
		}
	}

	public void setOnMessageDeleteListenter(
			ChatListView.OnMessageDeleteListenter onMessageDeleteListenter) {
		OnMessageDeleteListenter = onMessageDeleteListenter;
	}


	public void setOnMessageCollectListener(ChatListView.OnMessageCollectListener messageCollectListener) {
		this.msgCollectListener = messageCollectListener;
	}

	
}
