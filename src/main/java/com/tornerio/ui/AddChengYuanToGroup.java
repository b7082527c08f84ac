/*
 * Adds friends to a group. loadFriends reads the local friends, marks each one's group membership
 * in its online field and hands the whole list to the handler as message 4. Confirming joins the
 * checked friends' accounts with commas and sends one add request, with the button disabled and
 * the loading dialog shown while AddMembersCallback waits. sendJoinMessage then sends one group
 * message of info type 30 per new member through SendMessageRequester. Pulling for more sends
 * handler message 3, and a refresh only ends the indicators.
 */
package com.tornerio.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.UserSession;
import com.tornerio.view.PullDownListener;
import com.tornerio.view.PullDownView;
import com.tornerio.view.ScrollOverListView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.Friend;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.bean.User;
import com.galvanix.ichat.db.FriendDBManager;
import com.galvanix.ichat.db.GroupMemberDBManager;
import com.galvanix.ichat.db.UserDBManager;
import com.galvanix.ichat.message.parser.GroupMessageParser;
import com.galvanix.ichat.network.SendMessageRequester;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加圈成员：lists the user's friends with a check box each; friends already in the group are
 * shown checked off and disabled. The confirm button, "确定(n)", adds the checked ones to the group
 * (AddMembersCallback) and announces each new member to the group.
 */
public class AddChengYuanToGroup extends CommonBaseActivity implements View.OnClickListener, PullDownListener {

	/**
	 * Set once an add request has been answered.
	 */
	static boolean unusedFlag = false;

	ArrayList<Friend> friends = new ArrayList<Friend>();
	/**
	 * Kept in the order friends were checked, which is the order their accounts go to the server.
	 */
	ArrayList<Friend> selectedFriends = new ArrayList<Friend>();
	GroupContactAdapter adapter;
	PullDownView pullDownView;
	TextView rightText;
	RefreshLoadingDialog loadingDialog;
	/** Pages delivered so far. */
	int loaded = 0;
	/** Friends checked so far. */
	int loadCount = 0;
	String groupId;
	String groupName;
	String userType;
	/** The "from" extra; "1" asks for a result with the new member count. */
	String source;

	Handler handler = new AddChengYuanToGroupHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_chengyuan_to_group);
		groupId = getIntent().getStringExtra("GroupID");
		groupName = getIntent().getStringExtra("GroupName");
		userType = getIntent().getStringExtra("UserType");
		source = getIntent().getStringExtra("from");

		((TextView) findViewById(R.id.title_mid_tv)).setText(getResources().getString(R.string.members_list));
		ImageView leftImage = (ImageView) findViewById(R.id.title_left_iv);
		leftImage.setOnClickListener(this);
		rightText = (TextView) findViewById(R.id.title_right_tv);
		// No friend is checked at first, so the count starts at 0.
		rightText.setText("确定(0)");
		rightText.setOnClickListener(this);

		pullDownView = (PullDownView) findViewById(R.id.add_member_list);
		pullDownView.setOnPullDownListener(this);
		ScrollOverListView listView = pullDownView.getListView();
		adapter = new GroupContactAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AddChengYuanToGroupItemClickListener(this));
		loadingDialog = new RefreshLoadingDialog(this);

		loadFriends();
	}

	/**
	 * Hands the local friend list to the handler as one page; members of the group come marked
	 * (online "1") so that they can't be picked again.
	 */
	private void loadFriends() {
		List<Friend> list = FriendDBManager.getManager().queryFriendList();
		ArrayList<Friend> page = new ArrayList<Friend>();
		if (list != null) {
			for (Friend friend : list) {
				// A positive member count for this group and friend means the friend is already in
				// the group.
				boolean member = GroupMemberDBManager.getManager().queryMember_yyc(groupId, friend.UsercustomerId) > 0;
				// The online field is reused for membership: "1" for members, "0" for everyone
				// else.
				friend.online = member ? "1" : "0";
				// Every friend gets motto "1", members and non-members alike.
				friend.motto = "1";
				page.add(friend);
			}
		}
		// One message carries the whole list; when the table returns null the page is empty but
		// still sent.
		handler.obtainMessage(4, page).sendToTarget();
	}

	final void stopRefresh() {
		pullDownView.notifyRefreshComplete();
		pullDownView.notifyMoreComplete();
	}

	/**
	 * Tells the group that a member was added (a group message of info type 30).
	 */
	final void sendJoinMessage(User user) {
		// The payload names the new member by icon, name and account, with usercustomerid left
		// empty.
		Map<String, String> map = new HashMap<String, String>();
		map.put("usercustomerid", "");
		map.put("headimg", user.icon);
		map.put("niname", user.name);
		map.put("usercustomername", user.account);
		Message message = new Message();
		// gid and createTime are both the current time in milliseconds.
		message.gid = String.valueOf(System.currentTimeMillis());
		message.content = GroupMessageParser.getInstance().encodeDiscuMessageContent(JSON.toJSONString(map),
				UserDBManager.getManager().getCurrentUser(), "30", "", "");
		message.sender = UserSession.getInstance().userCustomerName;
		message.receiver = groupId;
		message.receiver_headimg = "";
		message.fileType = "";
		message.file = null;
		message.title = "b";
		message.type = "1";
		message.receiver_niname = groupName;
		message.receivercustomerid = "";
		message.headimg = "";
		message.usercustomerid = UserSession.getInstance().userCustomerId;
		message.createTime = String.valueOf(System.currentTimeMillis());
		message.status = "-1";
		new SendMessageRequester(message, new AddGroupMessageCallback(this)).execute();
	}

	private void addSelectedMembers() {
		// With nothing checked only a toast is shown and no request is made.
		if (selectedFriends.size() == 0) {
			Toast.makeText(this, "请选择要添加的好友", Toast.LENGTH_SHORT).show();
			return;
		}
		StringBuilder accounts = new StringBuilder();
		// A comma goes before every account but the first, e.g. accounts "a" and "b" give "a,b".
		for (int i = 0; i < selectedFriends.size(); i++) {
			if (i > 0) {
				accounts.append(",");
			}
			accounts.append(selectedFriends.get(i).account);
		}
		// The button stays disabled after the request, so a second tap can't send it twice;
		// nothing in this class turns it back on.
		rightText.setEnabled(false);
		loadingDialog.show();
		String url = ApiUrls.ADD_GROUP_MEMBERS_URL + "UserCustomerId=" + UserSession.getInstance().userCustomerId
				+ "&GroupID=" + groupId + "&UserCustomerNames=" + accounts + "&UserKey="
				+ MChatApplication.getInstance().UserKey;
		HttpExecutor.getInstance().requestString(url, new AddMembersCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_iv:
			finish();
			break;
		case R.id.title_right_tv:
			addSelectedMembers();
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		// The list is local and fully loaded, so a refresh just ends the indicators.
		stopRefresh();
	}

	@Override
	public void onMore() {
		handler.sendEmptyMessage(3);
	}

	@Override
	public void onMoveDown() {
	}

	@Override
	public void onMoveUp() {
	}
}
