/*
 * Renders one chat-list entry for a group post sent by another member, parsing the message's JSON
 * content into a name, an avatar, a single image or a grid of up to two rows of three, and a text
 * body. onFinishInflate must run first: it finds the child views and attaches this view as click
 * and long-click handler and as listener for its OptionsDialog. initMessage then fills those views
 * and stores the message, friend and EditText that the click, long-click and dialog handlers read
 * later. Tapping the title opens the group list screen with group extras taken from a hosting
 * GroupMessageActivity. Tapping elsewhere opens the post by its infoID. A long press on the entry
 * opens the options dialog, whose choices go to the collect or delete listener or to the share
 * screen.
 */
package com.galvanix.ichat.component;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.tornerio.image.ImageDisplayHelper;
import com.tornerio.ui.GroupDongTaiActivity;
import com.tornerio.ui.GroupDongTanListAvtivity;
import com.tornerio.ui.LoginNewActivity;
import com.tornerio.ui.MyFridendListOfShareActivity;
import com.tornerio.ui.PersonanInformationActivity;
import com.tornerio.utils.AppHelper;
import com.example.ui.R;
import com.galvanix.ichat.activity.GroupMessageActivity;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.Friend;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.bean.User;
import com.galvanix.ichat.db.FriendDBManager;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 消息单元视图主入口
 */
public class MyChatMoveOthersView extends RelativeLayout implements
		View.OnClickListener, View.OnLongClickListener, OptionsDialog.OnOperationListener {
	/**
	 * Text shown below the image grid, or on its own when there are no images.
	 */
	private EmoticonsTextView group_move_content_tv;// 内容
	/**
	 * Caption shown only in the single-image layout.
	 */
	private TextView group_move_single_img_content_tv;// 内容
	private ImageView my_headImageView;
	private GroupChatMoveImageView_temp singleImageView;
	private RelativeLayout singleImageView_layout;
	private TextView move_title;
	private LinearLayout rootImageViewPanel;
	private TextView others_name;
	public Context _context;

	private OptionsDialog optionsDialog;

	private View erroricon;

	private ImageView sendProgressbar;


	/**
	 * Set by initMessage; onClick and onItemClick read its gid and JSON content, so they rely on
	 * initMessage having run.
	 */
	public Message message;

	/**
	 * 消息长按时弹出对话框事件监听器
	 */
	private ChatListView.OnMessageCollectListener msgCollectListener;

	/**
	 * onItemClick calls this without a null check, so it has to be set before the delete option is
	 * chosen.
	 */
	private ChatListView.OnMessageDeleteListenter OnMessageDeleteListenter;
	EditText mEditText;
	Friend others;

	public MyChatMoveOthersView(Context context) {
		super(context);
		this._context = context;
	}

	public MyChatMoveOthersView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this._context = context;
	}

	public MyChatMoveOthersView(Context context, AttributeSet attrs,
								int defStyle) {
		super(context, attrs, defStyle);
		this._context = context;
	}

	@SuppressWarnings("unchecked")
	private List getList(String json) {
		List list = null;
		try {
			if (json != null && json.trim().length() != 0) {
				JSONObject jsonObject = new JSONObject(json);
				Iterator ite = jsonObject.keys();
				list = new ArrayList();
				while (ite.hasNext()) {
					String key = (String) ite.next();
					Object value = jsonObject.get(key);
					list.add(value);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 初始化UI
	 */
	public void initMessage(final Message message, User user,
							final Friend friend, final EditText mEditText) {
		others = friend;
		this.message = message;
		this.mEditText = mEditText;
		// Icons of three or more non-blank characters are loaded; anything shorter falls back to
		// the default drawable.
		if (friend.icon != null&&friend.icon.trim().length()>2) {
			ImageDisplayHelper.displayIconImage(friend.icon, my_headImageView);
		} else {
			my_headImageView.setImageResource(R.drawable.icon_048);
		}

		// Maps each stored friend's UsercustomerId to its motto; if an id appears twice, the later
		// row wins.
		Map<String, String> map = new HashMap<>();
		List<Friend> list = FriendDBManager.getManager()
				.queryFriendList();
		for (int i = 0; i < list.size(); i++) {
			map.put(list.get(i).UsercustomerId, list.get(i).motto);
		}

		if (friend.name != null && friend.name.trim().length() > 0) {
			// A non-empty motto stored for this friend is shown in place of the name.
			if (StringUtils.isNotEmpty(map.get(friend.UsercustomerId))) {
				others_name.setText(map.get(friend.UsercustomerId));
			} else if(friend.name!=null){
				others_name.setText(friend.name);
			} else {
				others_name.setText(friend.account);
			}
		} else {
			others_name.setText(friend.account);
		}
		// "netmap" holds a JSON object string of image URLs. If it is missing, getList gets null
		// and the text-only branch below runs.
		List lists = getList(JSON.parseObject(message.content).getString(
				"netmap"));
		if (lists != null && lists.size() > 0) {
			JSON.parseObject(message.content);

			// Exactly one non-empty entry uses the single-image layout; a lone empty entry falls
			// through to the grid branch.
			if (lists.size() == 1 && !lists.get(0).equals("")) {
				singleImageView_layout.setVisibility(View.VISIBLE);
				String img = lists.get(0).toString();
				// Every "s_" in the URL is replaced with "b_" before display; the grid branch does
				// the same.
				singleImageView.display_img(img.replace("s_","b_"));
				rootImageViewPanel.setVisibility(View.GONE);
				group_move_single_img_content_tv.setText(JSON.parseObject(
						message.content).getString("content"));
				group_move_content_tv.setVisibility(View.GONE);
			} else {
				singleImageView_layout.setVisibility(View.GONE);
				rootImageViewPanel.setVisibility(View.VISIBLE);

				// Hides both rows and all three cells of each row first, so cells filled by an
				// earlier call do not stay visible.
				for (int w = 0; w < 2; w++) {
					rootImageViewPanel.getChildAt(w).setVisibility(View.GONE);
					for (int n = w * 3; n < (w + 1) * 3; n++) {
						((LinearLayout) rootImageViewPanel.getChildAt(w))
								.getChildAt(n - w * 3).setVisibility(View.INVISIBLE);
					}
				}

				// Rows needed are (size - 1) / 3 + 1. For 4 images that is 2 rows: row 0 shows
				// cells 0 to 2, row 1 shows only its first cell (j = 3), and its other two cells
				// stay invisible.
				for (int i = 0; i < (lists.size() - 1) / 3 + 1; i++) {
					rootImageViewPanel.getChildAt(i).setVisibility(View.VISIBLE);
					int j;
					// j is the index into the image list; j - i * 3 is the cell within row i.
					for (j = i * 3; j < lists.size() && j < (i + 1) * 3; j++) {
						((LinearLayout) rootImageViewPanel.getChildAt(i))
								.getChildAt(j - i * 3).setVisibility(
								View.VISIBLE);
						((GroupChatMoveImageView_temp) ((LinearLayout) rootImageViewPanel
								.getChildAt(i)).getChildAt(j - i * 3))
								.display_img(lists.get(j).toString().replace("s_","b_"));

					}
				}
				group_move_content_tv.setVisibility(View.VISIBLE);
				group_move_content_tv.setText(JSON.parseObject(message.content)
						.getString("content"));
			}
		} else {
			singleImageView_layout.setVisibility(View.GONE);
			rootImageViewPanel.setVisibility(View.GONE);
			group_move_content_tv.setVisibility(View.VISIBLE);
			group_move_content_tv.setText(JSON.parseObject(message.content)
					.getString("content"));
		}
		// Title clicks reach the move_title case of onClick.
		move_title.setOnClickListener(this);
		my_headImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				// Logged-in users go to the profile, named by niName or else UserCustomerName;
				// everyone else goes to the login screen.
				if (MChatApplication.getInstance().isLogin) {
					intent.setClass(_context, PersonanInformationActivity.class);
					intent.putExtra("UserCustomerId", friend.UsercustomerId);
					if (StringUtils.isNotEmpty(friend.niName)) {
						intent.putExtra("othersName", friend.niName);
					} else {
						intent.putExtra("othersName",
								friend.UserCustomerName);
					}
				} else {
					intent.setClass(_context, LoginNewActivity.class);
				}
				_context.startActivity(intent);
			}
		});

		// Replaces the long-click handler set in onFinishInflate. It appends "@name", or
		// "@account" when the name is empty, and then sets the cursor at the inserted text's
		// length, which is the end of the field only when the field was empty.
		my_headImageView
				.setOnLongClickListener(new View.OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {
						String InputStr;
						if (friend.name != null && friend.name.length() > 0) {
							InputStr = "@" + friend.name;
						} else {
							InputStr = "@" + friend.account;
						}
						mEditText.append(InputStr);
						mEditText.requestFocus();
						AppHelper.showKeyboard(_context, mEditText);
						mEditText.setSelection(InputStr.length());
						return true;
					}
				});
	}

	@Override
	public void onClick(View view) {
		// Both the title and the whole entry (registered in onFinishInflate) use this handler; any
		// id other than move_title opens the post.
		switch (view.getId()) {
		case R.id.move_title:
			Intent intent = new Intent(_context, GroupDongTanListAvtivity.class);
			// Group extras come from the hosting activity, so when the context is not a
			// GroupMessageActivity nothing is started.
			if (_context instanceof GroupMessageActivity) {
				GroupMessageActivity activty = (GroupMessageActivity) _context;
				intent.putExtra("GroupID", activty.GroupID);
				intent.putExtra("UserType", activty.UserType);
				intent.putExtra("GroupName", activty.GroupName);
				intent.putExtra("GroupLogo", activty.GroupLogo);
				activty.startActivity(intent);
			}
			break;
		default:
			String infoID = JSON.parseObject(message.content).getString("infoID");
			// An infoID of "-1" means the post is still being published, so only a toast is shown.
			if ("-1".equals(infoID)) {
				Toast.makeText(_context, "正在发布...", Toast.LENGTH_SHORT)
						.show();
			} else {
				Intent i = new Intent(_context, GroupDongTaiActivity.class);
				i.putExtra("infoID", infoID);
				_context.startActivity(i);
			}
			break;
		}
	}

	@Override
	public void onFinishInflate() {

		erroricon = findViewById(R.id.erricon);
		sendProgressbar = (ImageView) findViewById(R.id.sendinProgressbar);
		my_headImageView = (ImageView) findViewById(R.id.group_head_img);
		// Used until initMessage replaces it; it toggles the keyboard through InputMethodManager
		// and returns false, so the event is not consumed.
		my_headImageView.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				String InputStr;
				if (others.name != null && others.name.length() > 0) {
					InputStr = "@" + others.name;
				} else {
					InputStr = "@" + others.account;

				}
				mEditText.append(InputStr);
				mEditText.requestFocus();
				((InputMethodManager) mEditText.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE))
						.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				mEditText.setSelection(InputStr.length());
				return false;
			}
		});
		singleImageView_layout = (RelativeLayout) findViewById(R.id.singleImageView_layout);
		singleImageView = (GroupChatMoveImageView_temp) findViewById(R.id.singleImageView);
		rootImageViewPanel = (LinearLayout) findViewById(R.id.rootImageViewPanel);
		move_title = (TextView) findViewById(R.id.move_title);
		others_name = (TextView) findViewById(R.id.othersName);
		group_move_content_tv = (EmoticonsTextView) findViewById(R.id.group_move_content_tv);
		group_move_content_tv.setVisibility(View.VISIBLE);
		group_move_single_img_content_tv = (TextView) findViewById(R.id.group_move_single_img_content_tv);

		// Called only after all child views are looked up.
		super.onFinishInflate();
		/**
		 * 操作项
		 */
		optionsDialog = new OptionsDialog(_context);
		optionsDialog.setOperationListener(this);
		setOnClickListener(this);
		setOnLongClickListener(this);
	}

	@Override
	public void onItemClick(View v) {
		// The dialog is closed before the chosen action runs.
		optionsDialog.dismiss();
		switch (v.getId()) {
		case R.id.collection:
			if (msgCollectListener != null) {
				msgCollectListener.onCollect(message);
			}
			break;
		case R.id.sendother:
			Intent intent = new Intent(_context,
					MyFridendListOfShareActivity.class);
			// The share screen receives type "2" and the message's gid.
			intent.putExtra("type", "2");
			intent.putExtra("gid", message.gid);
			_context.startActivity(intent);
			break;
		case R.id.delete:
			OnMessageDeleteListenter.onDelete(message);
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onLongClick(View msgItemView) {
		// The copy, share and collection entries are hidden before the dialog is shown; returning
		// true keeps a click from following the long press.
		optionsDialog.hide(R.id.copy);
		optionsDialog.hide(R.id.sendother);
		optionsDialog.hide(R.id.collection);

		optionsDialog.show();

		return true;
	}

	/**
	 * 消息长按时弹出对话框事件监听设置
	 *
	 */
	public void setOnMessageCollectListener(
			ChatListView.OnMessageCollectListener msgCollectListener) {
		// Stored for onItemClick's collection case, which skips the call while this is null.
		this.msgCollectListener = msgCollectListener;
	}

	/**
	 * 消息长按时删除事件监听设置
	 *
	 */
	public void setOnMessageDeleteListenter(
			ChatListView.OnMessageDeleteListenter OnMessageDeleteListenter) {
		this.OnMessageDeleteListenter = OnMessageDeleteListenter;
	}

}
