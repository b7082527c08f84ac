/*
 * Runs a group chat screen. onCreate reads the group's extras, builds the adapter over list and
 * loads the first stored page from MessageDBManager, and ChatListView asks for older pages through
 * onPreviou. Messages the server pushes for this group are appended as they arrive. Every send
 * (text, picture, file, place, card or collected message) goes through submitToSendQueue, which
 * adds an unsent row to list. The static messageRefresh flag makes onResume rebuild list from page
 * 1. list is the state shared by loading, receiving and sending, and each change to it is followed
 * by notifyDataSetChanged.
 */
package com.galvanix.ichat.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.ui.R;
import com.galvanix.ichat.adapter.GroupChatAdapter;
import com.galvanix.ichat.app.CIMMonitorFragmentActivity;
import com.galvanix.ichat.app.Constant;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.bean.User;
import com.galvanix.ichat.component.ChatListView;
import com.galvanix.ichat.component.CustomInputPanelView;
import com.galvanix.ichat.component.SimpleInputPanelView;
import com.galvanix.ichat.db.MessageDBManager;
import com.galvanix.ichat.db.UserDBManager;
import com.galvanix.ichat.message.parser.GroupMessageParser;
import com.galvanix.ichat.util.BitmapUtil;
import com.galvanix.ichat.util.ChatRecordTimeAscComparator;
import com.galvanix.ichat.util.MessageUtil;
import com.galvanix.ichat.util.StringUtils;
import com.tornerio.dialog.SendCardDialog;
import com.tornerio.utils.UserSession;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群聊: the messages of a group (extras GroupID, GroupName, GroupLogo, UserType), the older ones
 * page by page, the new ones as the chat server pushes them, and the input bar that sends to the
 * group.
 */
public class GroupMessageActivity extends CIMMonitorFragmentActivity implements View.OnClickListener,
		ChatListView.OnPreviouListener, SimpleInputPanelView.OnOperationListener {

	/** Set when a message was sent to a group from elsewhere; the list reloads on resume. */
	public static boolean messageRefresh;

	/**
	 * The camera returns no data: it writes its picture to customInputPanelView.photoFile, and
	 * that file is what this result reads.
	 */
	private static final int REQUEST_CAMERA = 1;

	/** The input panel's pickers answer with these codes: a picture, a file, a place, a card, a collected message. */
	private static final int REQUEST_PHOTO = 2;

	private static final int REQUEST_FILE = 3;

	private static final int REQUEST_LOCATION = 4;

	/**
	 * Each code only has to differ from the others that onActivityResult tells apart.
	 */
	private static final int REQUEST_CARD = 100;

	private static final int REQUEST_COLLECTION = 200;

	/**
	 * These public fields are filled from the extras in onCreate and passed on as extras to the
	 * group's space.
	 */
	public String GroupID;

	public String GroupName;

	public String GroupLogo;

	/** "1" for the group's owner. */
	public String UserType;

	private ChatListView chatListView;

	private CustomInputPanelView customInputPanelView;

	private GroupChatAdapter adapter;

	/**
	 * The list is sorted by time after each page load, while received and sent messages are
	 * appended at the end without sorting.
	 */
	private final List<Message> list = new ArrayList<Message>();

	/**
	 * Page number of the stored messages loaded last, starting at 1. onPreviou raises it and a
	 * refresh in onResume sets it back to 1.
	 */
	private int currentPage = 1;

	/**
	 * The signed-in user, read once in onCreate. Its account and details go into every message
	 * sent.
	 */
	private User self;

	/** The picked card's result, sent when its dialog's send is tapped. */
	private Intent card;

	/**
	 * A new dialog is made for each picked card in onActivityResult, and the handler dismisses it
	 * after sending.
	 */
	private SendCardDialog cardDialog;

	/**
	 * A post to the circle's space is kept and its notice stored to send (HttpPostFormTask): the
	 * list reloads on resume, and the notice's row sends it.
	 */
	private final BroadcastReceiver dynamicSaved = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The receiver only sets the flag; the rebuild happens in onResume, when the screen
			// next comes back.
			messageRefresh = true;
		}
	};

	/** The card dialog's send: the picked card goes to the group as JSON with file type "4". */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			// card already holds the pick's result here, because the dialog that posts SEND_WHAT
			// is made in the same onActivityResult branch that stores it.
			if (msg.what == SendCardDialog.SEND_WHAT) {
				// Each card extra is copied under the key that the card message's JSON uses.
				Map<String, String> userInfo = new HashMap<String, String>();
				userInfo.put("UserCustomerId", card.getStringExtra("cardusercustomerid"));
				userInfo.put("niName", card.getStringExtra("cardniname"));
				userInfo.put("UserCustomerName", card.getStringExtra("cardusercustomername"));
				userInfo.put("HeadImg", card.getStringExtra("cardheadimg"));
				userInfo.put("CompanyName", card.getStringExtra("card_CompanyName"));
				userInfo.put("DeptName", card.getStringExtra("card_DeptName"));
				userInfo.put("Profession", card.getStringExtra("card_Profession"));
				submitToSendQueue(JSON.toJSONString(userInfo), null, "4");
				cardDialog.dismiss();
			}
		}
	};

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
		findViewById(R.id.TOP_RIGHT_IMAGEBUTTON).setOnClickListener(this);
		customInputPanelView = (CustomInputPanelView) findViewById(R.id.customInputPanelView);
		customInputPanelView.setOnOperationListener(this);
		chatListView = (ChatListView) findViewById(R.id.chat_list);
		chatListView.setOnPreviouListener(this);
		adapter = new GroupChatAdapter(this, list, customInputPanelView.messageEditText);
		chatListView.setAdapter(adapter);
		// The first page loads before the list is scrolled to its last row, so the newest message
		// shows.
		loadMessages();
		chatListView.setSelection(list.size());
		// The receiver is registered here and unregistered in onDestroy, so the flag can be set
		// while the screen is in the background.
		registerReceiver(dynamicSaved, new IntentFilter("receiver_group_dynamic_send_successed"));
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(dynamicSaved);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The group's messages are marked read every time the screen comes back.
		MessageDBManager.getManager().readBySenderChamber(GroupID);
		if (messageRefresh) {
			messageRefresh = false;
			// A refresh drops every row and starts again from page 1, and it clears the load-over
			// mark so older pages can be requested again.
			list.clear();
			currentPage = 1;
			chatListView.setIsLoadOver(false);
			loadMessages();
			chatListView.setSelection(list.size());
		}
	}

	/** Adds the stored page currentPage, ten messages, before those shown. */
	private void loadMessages() {
		// Fetches page currentPage of this group's stored messages.
		List<Message> messages = MessageDBManager.getManager().queryMemberMessage(GroupID, currentPage);
		// The previous-load indicator is closed whether or not any rows came back.
		chatListView.previousComplete();
		// A page of fewer than ten rows, or none, is taken as the oldest, so ChatListView stops
		// asking. If the last page has exactly ten rows, one more request returns nothing and sets
		// the mark then.
		if (messages == null || messages.size() < 10) {
			chatListView.setIsLoadOver(true);
		}
		if (messages != null && !messages.isEmpty()) {
			list.addAll(messages);
			// The older page was appended at the end, so the whole list is sorted again with
			// ChatRecordTimeAscComparator to put it in its place.
			Collections.sort(list, new ChatRecordTimeAscComparator());
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onPreviou() {
		// The page number rises before the load, so each request fetches the next older page.
		currentPage++;
		loadMessages();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.business_imageButton_back) {
			finish();
		} else if (v.getId() == R.id.TOP_RIGHT_IMAGEBUTTON) {
			// The group's space, with the extras it reads.
			Intent space = new Intent(this, GroupSpaceMainActivity.class);
			space.putExtra("GroupID", GroupID);
			space.putExtra("GroupName", GroupName);
			space.putExtra("GroupLogo", GroupLogo);
			space.putExtra("UserType", UserType);
			startActivity(space);
		}
	}

	/** A message of this group, pushed by the server, is shown at once. */
	@Override
	public void onMessageReceived(com.galvanix.cim.nio.mutual.Message message) {
		// A pushed message belongs to this screen when the group id is either its sender or its
		// receiver; any other message is ignored here.
		if (GroupID != null && (GroupID.equals(message.getSender()) || GroupID.equals(message.getReceiver()))) {
			// The message is appended without sorting, scrolled into view, and marked read at once
			// because the screen is showing it.
			list.add(MessageUtil.transform(message));
			adapter.notifyDataSetChanged();
			chatListView.setSelection(list.size());
			MessageDBManager.getManager().readBySenderChamber(GroupID);
		}
	}

	@Override
	public void onSendContent(String content, String newList) {
		// Text is sent with no file and an empty file type.
		submitToSendQueue(content, null, "");
	}

	@Override
	public void onCallCameraPermiss() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes the full picture to the panel's photoFile, which onActivityResult
		// decodes for REQUEST_CAMERA.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(customInputPanelView.photoFile));
		startActivityForResult(intent, REQUEST_CAMERA);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick returns at once, so data is read only for RESULT_OK.
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == REQUEST_CAMERA) {
			// A picture that can't be decoded is dropped without sending a message.
			Bitmap bitmap = BitmapFactory.decodeFile(customInputPanelView.photoFile.getAbsolutePath());
			if (bitmap != null) {
				packToSend(bitmap, customInputPanelView.photoFile);
			}
		} else if (requestCode == REQUEST_PHOTO) {
			try {
				Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
				if (bitmap != null) {
					// A picked picture gets a new file in the cache folder, and packToSend writes
					// its compressed copy there.
					packToSend(bitmap, new File(Constant.CACHE_DIR + "/" + StringUtils.getUUID()));
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else if (requestCode == REQUEST_FILE) {
			// The file picker returns both the info JSON to send and the local file path, which
			// becomes the message's file.
			submitToSendQueue(data.getStringExtra("info"), data.getStringExtra("file"), "3");
		} else if (requestCode == REQUEST_LOCATION) {
			HashMap<String, Object> mapData = (HashMap<String, Object>) data.getSerializableExtra("mapData");
			// map_file is taken out of mapData, so the JSON sent carries only the place data while
			// the path goes as the message's file. The result must therefore carry map_file.
			String localFile = mapData.remove("map_file").toString();
			submitToSendQueue(JSON.toJSONString(mapData), localFile, "5");
		} else if (requestCode == REQUEST_COLLECTION) {
			// A collected group message is forwarded with the content inside its envelope.
			Message collected = (Message) data.getSerializableExtra("message");
			// Content that holds both "infotype" and "user" is treated as a group envelope and its
			// inner content is taken, so submitToSendQueue's encoding applies to the inner content
			// only.
			String content = collected.content.contains("infotype") && collected.content.contains("user")
					? JSON.parseObject(collected.content).getString("content") : collected.content;
			submitToSendQueue(content, collected.file, collected.fileType);
		} else if (requestCode == REQUEST_CARD) {
			card = data;
			// The dialog shows cardbackname when it is not empty, and cardniname otherwise.
			String name = TextUtils.isEmpty(data.getStringExtra("cardbackname")) ? data.getStringExtra("cardniname") : data.getStringExtra("cardbackname");
			cardDialog = new SendCardDialog(this, REQUEST_CARD, null, name, data.getStringExtra("cardheadimg"), handler);
			cardDialog.show();
		}
	}

	/**
	 * Sends a picture as a friend chat does: compressed, kept in the cache folder under a new
	 * name, with a thumbnail, both named in the content.
	 */
	private void packToSend(Bitmap bitmap, File photoFile) {
		// compressionAndSavePhoto writes the compressed picture to photoFile, and the bitmap it
		// returns gives the size that is sent.
		bitmap = BitmapUtil.compressionAndSavePhoto(bitmap, photoFile);
		String original = StringUtils.getUUID();
		// The file is renamed to a new UUID, the same name that the content's "image" field gives.
		photoFile.renameTo(new File(Constant.CACHE_DIR + "/" + original));
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("ow", bitmap.getWidth());
		content.put("oh", bitmap.getHeight());
		content.put("image", original);
		String thumbnail = StringUtils.getUUID();
		// getThumbnail may return the very same bitmap, which means no separate thumbnail was
		// made.
		Bitmap small = BitmapUtil.getThumbnail(bitmap, thumbnail);
		content.put("tw", small.getWidth());
		content.put("th", small.getHeight());
		// With no separate thumbnail, "thumbnail" names the original, and the file field holds
		// only that name. Otherwise the file field holds both names joined by a comma, as original
		// + "," + thumbnail.
		content.put("thumbnail", small != bitmap ? thumbnail : original);
		submitToSendQueue(JSON.toJSONString(content), small != bitmap ? original + "," + thumbnail : original, "1");
	}

	/**
	 * Shows the message at once as not yet sent (status "-1"); its row sends it, as a friend
	 * chat's rows do, and keeps it under the id the server gives. The input is emptied and its
	 * panels closed, as in a friend chat.
	 */
	private void submitToSendQueue(String content, String file, String fileType) {
		// Both input panels close and the text field empties before the row is added, which
		// returns the screen to its plain chat state.
		findViewById(R.id.emoticoPanelView).setVisibility(View.GONE);
		findViewById(R.id.panelAioTool).setVisibility(View.GONE);
		customInputPanelView.messageEditText.setText(null);
		Message message = new Message();
		// The current time in milliseconds serves as both the local gid and createTime, so the new
		// row counts as the newest.
		message.gid = String.valueOf(System.currentTimeMillis());
		// GroupMessageParser wraps the content with the sender's details and the file type. This
		// is the envelope that the REQUEST_COLLECTION branch unwraps.
		message.content = GroupMessageParser.getInstance().encodeGroupMessageContent(content, self, "0", "", fileType);
		message.sender = self.account;
		// The group's name and logo fill the display fields of both sender and receiver, and
		// receivercustomerid also takes the group name.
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
