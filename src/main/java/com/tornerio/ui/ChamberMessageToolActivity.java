/*
 * Lists the messages of one group, identified by the "GroupID" extra, through MessageListAdapter2.
 * The list reloads with LoadChamberMessagesTask on every resume and on every incoming push
 * message. onCreate runs initViews first, so the list and its adapter exist before onResume starts
 * the first load. Tapping a message marks that sender's private messages read, sets
 * MessageFragment.needRefresh, and opens a chat. The chat is filled from the "user" JSON inside
 * the message content plus this screen's group details.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tornerio.adapter.MessageListAdapter2;
import com.example.ui.R;
import com.galvanix.ichat.activity.ChatFriendMessageActivity;
import com.galvanix.ichat.app.CIMMonitorFragmentActivity;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.db.MessageDBManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ChamberMessageToolActivity extends CIMMonitorFragmentActivity
		implements View.OnClickListener, AdapterView.OnItemClickListener {
	String groupId;
	ArrayList<Message> messages;
	private TextView titleView;
	private ImageView backImage;
	private ListView listView;
	private String groupName;
	MessageListAdapter2 adapter;
	private String groupHead;
	
	public void initViews() {
		titleView = (TextView) findViewById(R.id.back_name);
		titleView.setText(groupName);
		backImage = (ImageView) findViewById(R.id.imageView_back);
		backImage.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.lv_chamber_message_tool);
		messages = new ArrayList<Message>();
		// The adapter receives the group id and the messages list, which starts empty.
		adapter = new MessageListAdapter2(this,groupId, messages);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}
	
	public void loadMessages() {
		// Each call starts a new task instance, so every resume and every received message
		// triggers its own load.
		new LoadChamberMessagesTask(this).execute();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageView_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chamber_message_tool);
		groupName = getIntent().getStringExtra("GroupName");
		groupId = getIntent().getStringExtra("GroupID");
		groupHead = getIntent().getStringExtra("groupHead");
		initViews();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String accountId = null;
		Message m = (Message) parent.getItemAtPosition(position);
		// Read state is cleared by sender and usercustomerid, and the static flag tells
		// MessageFragment to refresh.
		MessageDBManager.getManager().readByPrivateSender(m.sender,
				m.usercustomerid);
		MessageFragment.needRefresh = true;

		// 传递过去
		String othersName = null;
		String UserCustomerId = null;
		String headimg = null;
		try {
			// The content must hold a "user" value that is itself JSON text. A missing "user"
			// turns into "" and throws, leaving all four values null. A missing key inside "user"
			// becomes "".
			JSONObject content = new JSONObject(m.content);
			JSONObject json = new JSONObject(content.optString("user"));
			accountId = json.optString("account");// AccountID
			othersName = json.optString("name");
			headimg = json.optString("icon");
			UserCustomerId = json.optString("UsercustomerId");// useCusid
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Intent ii = new Intent(this, ChatFriendMessageActivity.class);
		ii.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		ii.putExtra("othersId", accountId);// 用IM用户就用对方的AccountId
		ii.putExtra("othersName", othersName);// othersName
		ii.putExtra("headimg", headimg);// headimg
		ii.putExtra("UserCustomerId", UserCustomerId);// useCusid
		ii.putExtra("BgImgUrl", "");
		ii.putExtra("IsGuanZhued", "1");
		// othersId uses the parsed account, while AccountID uses the message's sender field.
		ii.putExtra("AccountID", m.sender);// AccountID
		ii.putExtra("Company", "");
		ii.putExtra("isFromGuanzhu", "0");
		ii.putExtra("formatAccount", accountId);
		ii.putExtra("fromMessage", ChamberMessageToolActivity.class.getName());
		
		// The group id comes from this screen's intent; the name and head image come from the
		// tapped message.
		ii.putExtra("GroupID", groupId);  //群消息的id
		ii.putExtra("mGroupName", m.niname);  //放的是昵称
		ii.putExtra("groupHead", m.headimg);  //群聊头像
		
		ii.putExtra("currentUserCustomerId", m.usercustomerid);
		

		startActivity(ii);
	}
	
	@Override
	public void onMessageReceived(com.galvanix.cim.nio.mutual.Message m) {
		super.onMessageReceived(m);
		// Reloads after the base class has handled each incoming message.
		loadMessages();
	};

	@Override
	protected void onResume() {
		super.onResume();
		loadMessages();
	}

}
