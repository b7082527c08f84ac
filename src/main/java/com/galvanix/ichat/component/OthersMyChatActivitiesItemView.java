/*
 * Renders one chat-list row for an activity card sent by another user. initMessage fills the
 * avatar, name and activity fields from the message's nested JSON and wires tap and long-press on
 * the avatar. onFinishInflate must run before initMessage, since it looks up the child views and
 * builds the options dialog that a long-press on the row shows. The dialog's choices come back
 * through onItemClick to the collect and delete listeners set from outside, or open a share
 * screen. The send path stores the message as pending (status "-2") in MessageDBManager, and
 * onMessageSend later replaces that stored copy or marks it failed.
 */
package com.galvanix.ichat.component;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tornerio.image.ImageDisplayHelper;
import com.tornerio.ui.LoginNewActivity;
import com.tornerio.ui.MyFridendListOfShareActivity;
import com.tornerio.ui.PersonanInformationActivity;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.Logger;
import com.example.ui.R;
import com.galvanix.ichat.app.GlobalMediaPlayer;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.Friend;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.bean.User;
import com.galvanix.ichat.component.ChatListView.OnMessageCollectListener;
import com.galvanix.ichat.component.ChatListView.OnMessageDeleteListenter;
import com.galvanix.ichat.component.OptionsDialog.OnOperationListener;
import com.galvanix.ichat.db.MessageDBManager;
import com.galvanix.ichat.network.SendMessageRequester;
import com.galvanix.ichat.network.SendMessageRequester.OnMessageSendCallBack;
import com.galvanix.ichat.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OthersMyChatActivitiesItemView extends RelativeLayout implements OnClickListener, OnLongClickListener, OnOperationListener, OnMessageSendCallBack
{
	public Context _context;
	public Message message;
	private GroupChatWebImageView activity_img;
	private ImageView my_headImageView ;
	private ChatWebImageView my_image_layout;
	private TextView acvities_content_tv;// 标题

	private TextView activities_enddata, activities_title, notice_place_content;
	/**
	 * 详情页日期
	 */
	private String huodongDateString, jieshuDateString;
	EditText mEditText;
	ChatListView.OnMessageCollectListener msgCollectListener;
	private View erroricon;
	private TextView othersName;
	private SendMessageRequester requester;
	private Friend others;
	private ImageView sendProgressbar;
	private String oldMessageId;
	private OptionsDialog optionsDialog;
	private ChatListView.OnMessageDeleteListenter OnMessageDeleteListenter;

	public OthersMyChatActivitiesItemView(Context context)
	{
		super(context);
		this._context = context;
	}

	public OthersMyChatActivitiesItemView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this._context = context;
	}

	public OthersMyChatActivitiesItemView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this._context = context;
	}

	/**
	 * Saves the message and records the pending status before the request starts, so onMessageSend
	 * has a stored row to delete by oldMessageId. The request is skipped only when the content
	 * parses and its infoID is "-1". Content that is not a JSON object still sends, through the
	 * catch branch.
	 */
	private void sendMessage()
	{
		MessageDBManager.getManager().saveMessage(message);
		sendProgressbar.setVisibility(View.VISIBLE);
		sendProgressbar.setImageResource(R.drawable.progress_point);
		// The cast holds only while progress_point resolves to an AnimationDrawable.
		AnimationDrawable animationDrawable = (AnimationDrawable) sendProgressbar.getDrawable();
		animationDrawable.start();
		erroricon.setVisibility(GONE);
		message.status = "-2";
		MessageDBManager.getManager().updateStatus(message.gid, "-2");
		// onMessageSend deletes by this id before saving the reply, so the pending copy is
		// replaced rather than duplicated.
		oldMessageId = message.gid;

		try
		{
			String infoId = new JSONObject(message.content).optString("infoID");
			if (!"-1".equals(infoId))
			{
				requester = new SendMessageRequester(message, this);
				requester.execute();
			}
		} catch (JSONException e)
		{
			requester = new SendMessageRequester(message, this);
			requester.execute();
		}
	}

	/**
	 * Expects message.content to be JSON whose "content" field is itself a JSON string holding
	 * InfoTitle, HuoDongData, HuoDongTime, HuoDongAddress and imgurl. content_et is the chat input
	 * that an avatar long-press appends to, and others must be non-null.
	 */
	public void initMessage(Message message, User user, final Friend others, EditText content_et)
	{

		this.message = message;
		this.others = others;
		this.mEditText = content_et;

		// Icon strings of two or fewer characters after trimming count as absent. For example, "
		// ab " trims to "ab", length 2, so icon_048 is shown.
		if (others.icon != null && others.icon.trim().length() > 2)
		{
			ImageDisplayHelper.displayIconImage(others.icon, my_headImageView);
		} else
		{
			my_headImageView.setImageResource(R.drawable.icon_048);

		}
		// A null or whitespace-only name falls back to the account.
		if (others.name != null && others.name.trim().length() > 0)
		{
			othersName.setText(others.name);
		} else
		{
			othersName.setText(others.account);
		}

		// Parsed twice: the outer object's "content" string is parsed again as its own object.
		String content = JSON.parseObject(message.content).getString("content");
		Logger.error("yyc", "content===========" + content);
		com.alibaba.fastjson.JSONObject parseObject = JSON.parseObject(content);
		acvities_content_tv.setText(parseObject.getString("InfoTitle"));// 标题
		huodongDateString = parseObject.getString("HuoDongData");
		jieshuDateString = parseObject.getString("HuoDongTime");

		// The displayed time comes from HuoDongTime, not HuoDongData.
		activities_enddata.setText("时间：" + jieshuDateString);// 日期
		activities_title.setOnClickListener(this);
		notice_place_content.setText("地点：" + parseObject.getString("HuoDongAddress"));

		// An imgurl longer than six characters after trimming counts as present. The image view is
		// given the whole message rather than the URL.
		if (parseObject.getString("imgurl") != null && parseObject.getString("imgurl").trim().length() > 6)
		{
			activity_img.load(message);
			activity_img.setVisibility(VISIBLE);
		} else
		{
			activity_img.setVisibility(GONE);
		}

		my_headImageView.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent();
				// Logged-in users open the friend's profile with their id and remark name, falling
				// back to UserCustomerName. Anyone else is sent to the login screen instead.
				if (MChatApplication.getInstance().isLogin)
				{
					intent.setClass(_context, PersonanInformationActivity.class);
					intent.putExtra("UserCustomerId", others.UsercustomerId);
					// 如果有备注名称则传备注名称

					if (StringUtils.isNotEmpty(others.niName))
					{
						intent.putExtra("othersName", others.niName);
					} else
					{
						intent.putExtra("othersName", others.UserCustomerName);
					}

				} else
				{
					intent.setClass(_context, LoginNewActivity.class);
				}
				_context.startActivity(intent);
			}
		});
		my_headImageView.setOnLongClickListener(new OnLongClickListener()
		{

			@Override
			public boolean onLongClick(View v)
			{
				String aitString;
				// Appends "@name", or "@account" when name is null or empty, to the chat input,
				// then focuses it and raises the keyboard.
				if (others.name != null && others.name.length() > 0)
				{
					aitString = "@" + others.name;
				} else
				{
					aitString = "@" + others.account;
				}
				mEditText.append(aitString);
				mEditText.requestFocus();
				AppHelper.showKeyboard(_context, mEditText);
				mEditText.setSelection(aitString.length());
				return true;
			}
		});
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		default:
			break;
		}

	}

	@Override
	public void onFinishInflate()
	{
		// The row's own layout must be inflated before these lookups, so initMessage and the send
		// path depend on this having run.
		erroricon = findViewById(R.id.erricon);
		sendProgressbar = (ImageView) findViewById(R.id.sendinProgressbar);
		my_headImageView = (ImageView) findViewById(R.id.group_head_img);
		activities_enddata = (TextView) findViewById(R.id.activities_enddata);
		activities_title = (TextView) findViewById(R.id.activities_title);
		acvities_content_tv = (TextView) findViewById(R.id.acvities_content_tv);
		notice_place_content = (TextView) findViewById(R.id.notice_place_content);
		activity_img = (GroupChatWebImageView) findViewById(R.id.my_image_layout);
		othersName = (TextView) findViewById(R.id.othersName);
		super.onFinishInflate();
		setOnClickListener(this);
		setOnLongClickListener(this);
		// One dialog per row, reused on every long-press.
		optionsDialog = new OptionsDialog(_context);
		optionsDialog.setOperationListener(this);
	}

	@Override
	public void onItemClick(View item)
	{
		// The dialog closes whatever the choice. Collect is skipped when no listener is set, but
		// delete requires setOnMessageDeleteListenter to have been called.
		optionsDialog.dismiss();
		switch (item.getId())
		{
		case R.id.collection:
			if (msgCollectListener != null)
			{
				msgCollectListener.onCollect(message);
			}
			break;
		case R.id.sendother:
			Intent intent = new Intent(_context, MyFridendListOfShareActivity.class);
			// The share screen receives type "2" and the message gid.
			intent.putExtra("type", "2");
			intent.putExtra("gid", message.gid);
			_context.startActivity(intent);
			break;
		case R.id.delete:
			OnMessageDeleteListenter.onDelete(message);
			break;
		}
	}

	@Override
	public boolean onLongClick(View v)
	{
		// Copy and forward entries are hidden on each long-press before the dialog is shown.
		optionsDialog.hide(R.id.copy);
		optionsDialog.hide(R.id.sendother);
		optionsDialog.show();

		return false;
	}

	@Override
	public void onMessageSend(Message msg)
	{
		// The pending copy is removed in both outcomes. A null msg means the send failed, so the
		// local message is saved again with status "-1" and the error icon is shown. Otherwise the
		// returned msg is stored and the sent sound plays.
		MessageDBManager.getManager().deleteById(oldMessageId);
		if (msg == null)
		{
			/**
			 * 设置消息为发送失败状态
			 */
			message.status = "-1";
			erroricon.setVisibility(View.VISIBLE);
			MessageDBManager.getManager().saveMessage(message);

		} else
		{
			/**
			 * 替换掉临时存储的消息，然后更新ui显示对应的状态
			 */
			MessageDBManager.getManager().saveMessage(msg);
			erroricon.setVisibility(View.GONE);
			GlobalMediaPlayer.getPlayer().start(R.raw.sent_message);

		}
		// The progress image is hidden after either outcome.
		sendProgressbar.setVisibility(View.GONE);
	}

	public void setOnMessageCollectListener(OnMessageCollectListener listenter)
	{
		this.msgCollectListener = listenter;
	}

	public void setOnMessageDeleteListenter(OnMessageDeleteListenter listenter)
	{
		this.OnMessageDeleteListenter = listenter;
	}

}
