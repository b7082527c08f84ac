package com.galvanix.ichat.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.example.ui.R;
import com.galvanix.ichat.adapter.GroupChatAdapter;
import com.galvanix.ichat.app.CIMMonitorFragmentActivity;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.bean.User;
import com.galvanix.ichat.component.ChatListView;
import com.galvanix.ichat.component.CustomInputPanelView;
import com.galvanix.ichat.component.SimpleInputPanelView;
import com.galvanix.ichat.db.MessageDBManager;
import com.galvanix.ichat.db.UserDBManager;
import com.galvanix.ichat.message.parser.GroupMessageParser;
import com.galvanix.ichat.util.ChatRecordTimeAscComparator;
import com.galvanix.ichat.util.MessageUtil;
import com.tornerio.utils.UserSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 群聊: the messages of a group (extras GroupID, GroupName, GroupLogo, UserType), the older ones
 * page by page, the new ones as the chat server pushes them, and the input bar that sends to the
 * group.
 */
public class GroupMessageActivity extends CIMMonitorFragmentActivity implements View.OnClickListener,
		ChatListView.OnPreviouListener, SimpleInputPanelView.OnOperationListener {

	/** Set when a message was sent to a group from elsewhere; the list reloads on resume. */
	public static boolean messageRefresh;

	private static final int REQUEST_CAMERA = 1;

	public String GroupID;

	public String GroupName;

	public String GroupLogo;

	/** "1" for the group's owner. */
	public String UserType;

	private ChatListView chatListView;

	private CustomInputPanelView customInputPanelView;

	private GroupChatAdapter adapter;

	private final List<Message> list = new ArrayList<Message>();

	private int currentPage = 1;

	private User self;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friend_chat);
		Intent intent = getIntent();
		GroupID = intent.getStringExtra("GroupID");
		GroupName = intent.getStringExtra("GroupName");
		GroupLogo = intent.getStringExtra("GroupLogo");
		UserType = intent.getStringExtra("UserType");
		self = UserDBManager.getManager().getCurrentUser();

		((TextView) findViewById(R.id.TITLE_TEXT)).setText(GroupName);
		findViewById(R.id.business_imageButton_back).setOnClickListener(this);
		customInputPanelView = (CustomInputPanelView) findViewById(R.id.customInputPanelView);
		customInputPanelView.setOnOperationListener(this);
		chatListView = (ChatListView) findViewById(R.id.chat_list);
		chatListView.setOnPreviouListener(this);
		adapter = new GroupChatAdapter(this, list, customInputPanelView.messageEditText);
		chatListView.setAdapter(adapter);
		loadMessages();
		chatListView.setSelection(list.size());
	}

	@Override
	protected void onResume() {
		super.onResume();
		MessageDBManager.getManager().readBySenderChamber(GroupID);
		if (messageRefresh) {
			messageRefresh = false;
			list.clear();
			currentPage = 1;
			chatListView.setIsLoadOver(false);
			loadMessages();
			chatListView.setSelection(list.size());
		}
	}

	/** Adds the stored page currentPage, ten messages, before those shown. */
	private void loadMessages() {
		List<Message> messages = MessageDBManager.getManager().queryMemberMessage(GroupID, currentPage);
		chatListView.previousComplete();
		if (messages == null || messages.size() < 10) {
			chatListView.setIsLoadOver(true);
		}
		if (messages != null && !messages.isEmpty()) {
			list.addAll(messages);
			Collections.sort(list, new ChatRecordTimeAscComparator());
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onPreviou() {
		currentPage++;
		loadMessages();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.business_imageButton_back) {
			finish();
		}
	}

	/** A message of this group, pushed by the server, is shown at once. */
	@Override
	public void onMessageReceived(com.galvanix.cim.nio.mutual.Message message) {
		if (GroupID != null && (GroupID.equals(message.getSender()) || GroupID.equals(message.getReceiver()))) {
			list.add(MessageUtil.transform(message));
			adapter.notifyDataSetChanged();
			chatListView.setSelection(list.size());
			MessageDBManager.getManager().readBySenderChamber(GroupID);
		}
	}

	@Override
	public void onSendContent(String content, String newList) {
		submitToSendQueue(content, null, "");
	}

	@Override
	public void onCallCameraPermiss() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(customInputPanelView.photoFile));
		startActivityForResult(intent, REQUEST_CAMERA);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && customInputPanelView.photoFile.exists()) {
			submitToSendQueue("", customInputPanelView.photoFile.getAbsolutePath(), "1");
		}
	}

	/**
	 * Shows the message at once as not yet sent (status "-1"); its row sends it, as a friend
	 * chat's rows do, and keeps it under the id the server gives.
	 */
	private void submitToSendQueue(String content, String file, String fileType) {
		Message message = new Message();
		message.gid = String.valueOf(System.currentTimeMillis());
		message.content = GroupMessageParser.getInstance().encodeGroupMessageContent(content, self, "0", "", fileType);
		message.sender = self.account;
		message.niname = GroupName;
		message.receiver = GroupID;
		message.receiver_niname = GroupName;
		message.receivercustomerid = GroupName;
		message.headimg = GroupLogo;
		message.receiver_headimg = GroupLogo;
		message.file = file;
		message.fileType = fileType;
		message.title = "0";
		message.type = "1";
		message.usercustomerid = UserSession.getInstance().userCustomerId;
		message.createTime = message.gid;
		message.status = "-1";
		list.add(message);
		adapter.notifyDataSetChanged();
		chatListView.setSelection(list.size());
	}
}
