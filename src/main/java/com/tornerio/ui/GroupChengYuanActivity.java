/*
 * Shows a group's member list in a pull-down list and, for user types "1" and "2", offers adding
 * members and long-pressing a row. initView reads the group's identity from the launching intent,
 * wires the title bar and list, and posts message 1020 to handler. That same message is posted
 * again for each later page and after members have changed. members and pagedMemberList are shared
 * with the handler and the click listeners, which all receive this activity. Leaving through the
 * title icon, the back key or back press sets result 1080, and a pushed info type 40 notice
 * removes that member from the local table.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tornerio.adapter.FriendMemberAdapter;
import com.tornerio.dialog.DelMsgSelectDialog2;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.service.NetworkTaskManager;
import com.tornerio.utils.AppState;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.tornerio.view.PullDownListener;
import com.tornerio.view.PullDownView;
import com.tornerio.view.ScrollOverListView;
import com.example.ui.R;
import com.galvanix.ichat.app.CIMMonitorFragmentActivity;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.db.GroupMemberDBManager;
import com.galvanix.ichat.db.UserDBManager;
import com.galvanix.ichat.message.parser.GroupMessageParser;
import com.galvanix.ichat.network.SendMessageRequester;
import com.galvanix.ichat.util.MessageUtil;
import com.galvanix.ichat.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GroupChengYuanActivity extends CIMMonitorFragmentActivity implements
		View.OnClickListener, PullDownListener {

	FriendMemberAdapter memberAdapter;
	/**
	 * Rows read by sendGroupMessage under the keys "niName" and "UserCustomerName".
	 */
	ArrayList<Map<String, String>> members;
	private ImageView leftImage;
	private ImageView rightImage;
	private TextView titleText;
	/**
	 * Stays "0" when the intent has no "UserType"; only "1" or "2" enable the add icon and row
	 * long-press in initView.
	 */
	private String userType = "0";
	String groupId;
	private String groupName;
	private String groupLogo;
	PullDownView pullDownView;
	ScrollOverListView listView;
	boolean isDeleting = false;
	NetworkTaskManager userInfoManager;
	RefreshLoadingDialog loadingDialog;
	/**
	 * Page number to load; starts at 1, is raised by onMore and is set back to 1 after members
	 * were added.
	 */
	int pageIndex = 1;
	/**
	 * Its size is what onMore checks to decide whether another page may exist.
	 */
	ArrayList<Map<String, String>> pagedMemberList;
	/**
	 * A list position one past the members index, so position 3 reads members.get(2) in
	 * sendGroupMessage.
	 */
	int selectedPosition = 0;
	DelMsgSelectDialog2 deleteDialog;
	private int pendingIndex = -1;
	/**
	 * When non-empty, the add-member icon is hidden even for user types "1" and "2".
	 */
	String fromSource;
	String niName;
	/**
	 * "Discuss" for a discussion group, whose members are listed and removed through the
	 * discussion requests; empty for a plain group.
	 */
	String groupType;

	/**
	 * Must run after setContentView because it looks up views in that layout; the loading dialog
	 * is shown before the first load is queued.
	 */
	private void initView() {
		userInfoManager = NetworkTaskManager.getInstance();
		loadingDialog = new RefreshLoadingDialog(this);
		loadingDialog.show();
		members = new ArrayList<Map<String, String>>();
		pagedMemberList = new ArrayList<Map<String, String>>();
		// The null check keeps the "0" default, so userType is never null for the equals calls
		// below.
		if (getIntent().getStringExtra("UserType") != null) {
			userType = getIntent().getStringExtra("UserType");
		}

		fromSource = getIntent().getStringExtra("from");
		niName = getIntent().getStringExtra("niname");
		groupId = getIntent().getStringExtra("GroupID");
		groupName = getIntent().getStringExtra("GroupName");
		groupLogo = getIntent().getStringExtra("GroupLogo");

		pullDownView = (PullDownView) this.findViewById(R.id.recom_group);
		pullDownView.setOnPullDownListener(this);
		listView = pullDownView.getListView();
		listView.setDivider(getResources().getDrawable(R.drawable.linebg));
		// 隐藏下划线
		listView.setFooterDividersEnabled(false);

		leftImage = (ImageView) this.findViewById(R.id.title_left_iv);
		leftImage.setOnClickListener(this);
		rightImage = (ImageView) this.findViewById(R.id.title_right_iv);
		titleText = (TextView) this.findViewById(R.id.title_mid_tv);
		titleText.setText(getResources().getString(R.string.members_list));

		// Starts loading page 1; handler is a field initialised when the activity is constructed,
		// so it already exists here.
		handler.sendEmptyMessage(1020);

		listView.setOnItemClickListener(new GroupMemberClickListener(this));
		// Only these two user types get long-press handling and a click listener on the right
		// icon.
		if (userType.equals("1") || userType.equals("2")) {
			if (!StringUtils.isEmpty(fromSource)) {
				rightImage.setVisibility(View.GONE);
			} else {
				rightImage.setVisibility(View.VISIBLE);
			}
			rightImage.setOnClickListener(this);
			listView.setOnItemLongClickListener(new GroupMemberLongClickListener(
					this));
		}
	}

	public Handler handler = new GroupMemberHandler(this);

	/**
	 * Fetches url as a string and hands the response to a GroupMemberDeleteCallback bound to this
	 * activity.
	 */
	final void requestMember(String url) {
		HttpExecutor.getInstance().requestString(url,
				new GroupMemberDeleteCallback(this));
	}
	
	/**
	 * Re-enables auto load-more and clears the load, refresh and more states so the pull view
	 * accepts another gesture.
	 */
	final void finishRefresh() {
		pullDownView.setAutoLoadMore(true, 1);
		pullDownView.notifyLoadComplete();
		pullDownView.notifyRefreshComplete();
		pullDownView.notifyMoreComplete();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_iv:
			// 1080 is the result code for every exit path of this screen.
			setResult(1080);
			finish();
			break;
		case R.id.title_right_iv:
			Intent toaddGroupMember = new Intent(GroupChengYuanActivity.this,
					AddChengYuanToGroup.class);
			toaddGroupMember.putExtra("GroupID", groupId);
			toaddGroupMember.putExtra("GroupName", groupName);
			toaddGroupMember.putExtra("UserType", userType);
			toaddGroupMember.putExtra("GroupLogo", groupLogo);
			// The add screen's result comes back in onActivityResult, which acts only on result
			// code 10012.
			toaddGroupMember.putExtra("from", "1");
			startActivityForResult(toaddGroupMember, 10012);
			break;
		}
	}

	@Override
	public void onMore() {
		// 加载更多
		Logger.error("member", "chengyuan=more====" + pagedMemberList.size());
		// A full page is taken as at least 8 rows; for example, 5 rows on the last page call
		// notifyNoMore instead of loading page 2.
		if (pagedMemberList != null && pagedMemberList.size() >= 8) {
			pageIndex++;
			handler.sendEmptyMessage(1020);
		} else {
			pullDownView.notifyNoMore();
		}
	}

	@Override
	public void onMoveDown() {

	}

	@Override
	public void onMoveUp() {

	}

	@Override
	public void onRefresh() {

	}

	// 向群组发送通知消息，再向所选成员发送一条消息
	final void sendGroupMessage(String niname) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("usercustomerid", UserSession.getInstance().userCustomerId);
		map.put("headimg", UserSession.getInstance().headImg);
		map.put("niname", niname);
		map.put("usercustomername", UserSession.getInstance().userCustomerName);
		Message msg1 = new Message();
		// gid and createTime both come from the current time in milliseconds.
		msg1.gid =String.valueOf(System.currentTimeMillis()) ;
		msg1.content = GroupMessageParser.getInstance()
				.encodeDiscuMessageContent(JSON.toJSONString(map),
						UserDBManager.getManager().getCurrentUser(), "50", "",
						"");
		msg1.sender = UserSession.getInstance().userCustomerName;
		msg1.niname = groupName;
		msg1.receiver = groupId;
		msg1.receiver_headimg = "";
		msg1.fileType ="";
		msg1.file = null;
		msg1.title ="0" ;
		msg1.type = "1";
		msg1.receiver_niname = groupName;
		msg1.receivercustomerid = "";
		msg1.headimg = "";
		msg1.usercustomerid = UserSession.getInstance().userCustomerId;
		msg1.createTime =String.valueOf(System.currentTimeMillis());
		msg1.status = "-1";
		
		SendMessageRequester requester = new SendMessageRequester(msg1, new GroupChengYuanSendCallback(this));
		requester.execute();

		Message msg2 = new Message();
		msg2.gid = String.valueOf(System.currentTimeMillis());
		msg2.content = groupId;
		msg2.sender = UserSession.getInstance().userCustomerName;
		// Subtracts one to turn the list position into a members index.
		msg2.niname = members.get(selectedPosition-1).get("niName");
		msg2.receiver = members.get(selectedPosition-1).get("UserCustomerName");
		msg2.receiver_headimg = "";
		msg2.fileType = "";
		msg2.file = null;
		msg2.title = "b";
		msg2.type = "9";
		msg2.receiver_niname = "";
		msg2.receivercustomerid = "";
		msg2.headimg = "";
		msg2.usercustomerid = UserSession.getInstance().userCustomerId;
		msg2.createTime = String.valueOf(System.currentTimeMillis());
		msg2.status = "-1";
		SendMessageRequester requester2 = new SendMessageRequester (msg2, new GroupChengYuanSendAckCallback(this));
		requester2.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Matches on the result code, not the request code, and reloads only when
		// AppState.membersChanged is set.
		switch (resultCode) {
		case 10012:
			if (AppState.membersChanged) {
				// Drops cached images before the list is reloaded from page 1.
				ImageLoader.getInstance().clearMemoryCache();
				pageIndex = 1;
				handler.sendEmptyMessage(1020);
			}
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		setResult(1080);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_chengyuan);
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// Clears the image memory cache when the screen goes away.
		ImageLoader.getInstance().clearMemoryCache();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			setResult(1080);
			finish();
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	boolean hasPendingUpdate;

	@Override
	public void onMessageReceived(com.galvanix.cim.nio.mutual.Message msg) {
		super.onMessageReceived(msg);
		Message message = MessageUtil.transform(msg);
		// Only a member's leave notice (info type 40), pushed from the group, removes the
		// matching sender/customer pair from the local member table.
		if (message.content != null && message.content.contains("\"infotype\":\"40\"")) {
			GroupMemberDBManager.getManager().delete(message.sender, message.usercustomerid);
		}
	}

}
