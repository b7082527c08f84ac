/*
 * Lets the user pick a friend or group as the receiver of a share, then builds a chat Message for
 * it, saves it locally with status "-1" and hands it to SendMessageRequester. onCreate reads the
 * "type" extra into shareType and, for types "2" to "6", loads the payload from the launching
 * Intent or the message table before initViews builds the group header and the pinyin-sorted
 * friend list. The send methods share the message and lastMessageGid fields and read isGroupChat,
 * so those must be set before a send runs. Each send method saves the message, starts the request
 * and finishes the activity, and onMessageSend later swaps the local row for the server's copy by
 * gid.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tornerio.adapter.ContactSortAdapter;
import com.tornerio.adapter.GroupAdapter;
import com.tornerio.bean.CollectionWshop;
import com.tornerio.bean.PublicColectionItem;
import com.tornerio.bean.SortModel;
import com.tornerio.bean.response.OtherCollectResponse;
import com.tornerio.dialog.DelMsgSelectDialog2;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppState;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.JsonDataParser;
import com.tornerio.utils.Logger;
import com.tornerio.utils.PinyinHelper;
import com.tornerio.utils.SortModelComparator;
import com.tornerio.utils.UserSession;
import com.tornerio.view.MyLetterListView;
import com.tornerio.view.MyListView;
import com.tornerio.view.PinnedHeaderListView;
import com.example.ui.R;
import com.galvanix.ichat.activity.ChatFriendMessageActivity;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.GlobalMediaPlayer;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.Friend;
import com.galvanix.ichat.bean.Group;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.db.FriendDBManager;
import com.galvanix.ichat.db.GroupDBManager;
import com.galvanix.ichat.db.MessageDBManager;
import com.galvanix.ichat.db.UserDBManager;
import com.galvanix.ichat.message.parser.GroupMessageParser;
import com.galvanix.ichat.network.SendMessageRequester;
import com.galvanix.ichat.network.SendMessageRequester.OnMessageSendCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyFridendListOfShareActivity extends CommonBaseActivity implements OnMessageSendCallBack {

	/**
	 * Receives what 1012 once the group header is attached, and what 0 after a 300 ms delay in
	 * onResume when AppState.pendingRefresh is set.
	 */
	Handler handler = new ShareFriendListHandler(this);
	private List<Friend> friends;
	/**
	 * Data source of friendAdapter. loadFriends assigns a new list rather than filling this one,
	 * so a later reload does not reach an adapter built on the earlier list unless the new list is
	 * handed to it.
	 */
	List<SortModel> sortedFriends = new ArrayList<SortModel>();
	private String targetUserId = "";
	DelMsgSelectDialog2 shareDialog;
	private ImageView backImage;
	/**
	 * Shared by every send method and by onMessageSend; for type "2" it is preloaded from the
	 * message table and sendForwardMessage changes that object in place.
	 */
	Message message;
	Intent launchIntent;

	String extraText = "";
	/**
	 * Stays "0" when the Intent has no "type" extra; "0" matches none of the branches in onCreate,
	 * so no payload is loaded.
	 */
	String shareType = "0";

	// 商品收藏所需变量
	private PublicColectionItem.TypesEntity.FavoriteListEntity productItem = null;

	// 微商收藏所需变量
	private CollectionWshop.TypesEntity.StoreListEntity storeItem = null;
	/**
	 * Used only by sendInfoMessage, whose branches are chosen by its getInfoType value.
	 */
	private OtherCollectResponse infoResponse = null;

	private String shareInfoId;
	private String shouCangUserId;

	/**
	 * Picks the form of every outgoing message: "1" with group-encoded content when true, "0" with
	 * the user's own name and avatar when false.
	 */
	boolean isGroupChat = false;
	/**
	 * One parsed map per entry of groups, in the same order, feeding GroupAdapter.
	 */
	ArrayList<Map<String, String>> groupMaps = new ArrayList<Map<String, String>>();

	private List<Group> groups = new ArrayList<Group>();
	PinnedHeaderListView contactsListView;
	ContactSortAdapter friendAdapter;
	GroupAdapter groupAdapter;
	private MyListView groupListView;
	private MyLetterListView letterListView;
	private PinyinHelper pinyinHelper;

	/**
	 * These receiver fields are read only by sendCollectionMessage; the other send methods take
	 * the receiver as parameters.
	 */
	String receiverCustomerId;
	String receiverHeadImg;
	String receiverNiName;
	String receiver;
	int counter = 0;

	private ArrayList<String> imageUrls = new ArrayList<String>();
	private String shareTitle;
	/**
	 * Gid of the message most recently saved here; onMessageSend deletes the row with this id
	 * before saving the server's copy, so the local row is replaced rather than duplicated.
	 */
	private String lastMessageGid;
	/**
	 * Static, so it is shared across instances; onResume clears it.
	 */
	public static boolean isSharing = false;

	private Map<String, String> paramMap = null;

	RelativeLayout titleLayout;
	private SortModelComparator pinyinComparator;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myfriendlist_of_share);
		titleLayout = (RelativeLayout) findViewById(R.id.myfriendOfShare_title);

		// An empty local friend table triggers a fetch handled by FriendListCallback; loadFriends
		// in initViews still reads whatever the table holds at that point.
		List<Friend> friend = FriendDBManager.getManager().queryFriendList();
		if (friend.size() == 0) {
			requestFriendsFromServer();
		}

		launchIntent = getIntent();

		if (launchIntent.getStringExtra("type") != null) {
			shareType = getIntent().getStringExtra("type");
		}

		// Forwarding looks up the stored message by the "gid" extra; sendForwardMessage reuses
		// this object.
		if (shareType.equals("2")) {
			message = MessageDBManager.getManager().queryMessageById(getIntent().getStringExtra("gid"));
		}

		if (shareType.equals("3")) {
			Bundle b = getIntent().getExtras();
			productItem = (PublicColectionItem.TypesEntity.FavoriteListEntity) b
					.getSerializable("object");
		}

		if (shareType.equals("4")) {
			Logger.error("Chenxiao", "**************************" + getIntent().getSerializableExtra("imageList"));
			shareTitle = getIntent().getStringExtra("content");
			shareInfoId = getIntent().getStringExtra("zhaopianqiangId");
			shouCangUserId = getIntent().getStringExtra("UserCustomerID");
			// Unchecked cast of the "imageList" extra; if it is absent imageUrls becomes null,
			// which sendCollectionMessage checks before reading the first entry.
			imageUrls = (ArrayList<String>) getIntent()
					.getSerializableExtra("imageList");
		}

		if (shareType.equals("5")) {
			Bundle b = getIntent().getExtras();
			storeItem = (CollectionWshop.TypesEntity.StoreListEntity) getIntent()
					.getSerializableExtra("object");
		}

		if (shareType.equals("6")) {
			Bundle b = getIntent().getExtras();
			infoResponse = (OtherCollectResponse) getIntent()
					.getSerializableExtra("object");
		}

		// Runs after the payload is read, so the views are built the same way for every share
		// type.
		initViews();
	}

	/**
	 * Copies each Friend's fields into a SortModel and derives its section letter from the pinyin
	 * of the nickname, or of the account name when the nickname is null or blank. Example: a
	 * pinyin of "zhang" gives "Z", while one starting with "8" gives "#".
	 */
	private List<SortModel> toSortModels(List<Friend> list) {
		List<SortModel> sortModels = new ArrayList<SortModel>();
		for (int i = 0, size = list.size(); i < size; i++) {
			SortModel sortModel = new SortModel();
			sortModel.setNiName(list.get(i).name);
			sortModel.setBackName(list.get(i).motto);
			sortModel.setUserCustomerName(list.get(i).account);
			sortModel.setHeadImg(list.get(i).icon);
			sortModel.setUserCustomerId(list.get(i).UsercustomerId);
			sortModel.setCompanyName(list.get(i).CompanyName);
			sortModel.setDeptName(list.get(i).DeptName);
			sortModel.setProfession(list.get(i).Profession);

			String py = "";
			if (sortModel.getNiName() != null
					&& sortModel.getNiName().trim().length() > 0) {
				py = pinyinHelper.toPinyin(sortModel.getNiName());
			} else {
				py = pinyinHelper.toPinyin(sortModel.getUserCustomerName());
			}
			// Only the first pinyin character counts; anything outside A to Z after uppercasing is
			// grouped under "#".
			String sortString = py.substring(0, 1).toUpperCase();

			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			} else {
				sortModel.setSortLetters("#");
			}

			sortModels.add(sortModel);
		}

		return sortModels;
	}

	// load all firends who save in local db.
	final void loadFriends() {
		friends = FriendDBManager.getManager().queryFriendList();
		sortedFriends = toSortModels(friends);
		// Order comes from SortModelComparator, applied after the section letters are set.
		Collections.sort(sortedFriends, pinyinComparator);
	}

	/**
	 * 初始化视图控件，加载粉丝列表数据
	 */
	private void initViews() {
		// Both must exist before loadFriends runs further down.
		pinyinHelper = PinyinHelper.getInstance();
		pinyinComparator = new SortModelComparator();

		contactsListView = (PinnedHeaderListView) findViewById(R.id.contacts_list_view);
		letterListView = (MyLetterListView) findViewById(R.id.mLetterListView);

		// 返回键
		backImage = (ImageView) findViewById(R.id.imageView_back);
		TextView txt = (TextView) findViewById(R.id.back_name);
		txt.setText(getResources().getString(R.string.choose));

		// Header view holding the group list; inflated with no parent and attached only when
		// groups are shown.
		LinearLayout btnStyleLayout = (LinearLayout) LayoutInflater.from(this)
				.inflate(R.layout.my_group_layout, null);

		// Any "from" extra hides the group section entirely, so only friends can be picked.
		if (getIntent().getStringExtra("from") == null) {
			groups = GroupDBManager.getManager().queryGroupList(
					UserSession.getInstance().userCustomerId, "1");
			for (int i = 0, size = groups.size(); i < size; i++) {
				groupMaps.add(JsonDataParser.parseGroupDetail(groups.get(i).groupcontent));
			}

			groupAdapter = new GroupAdapter(this, groupMaps, true);
			groupListView = (MyListView) btnStyleLayout
					.findViewById(R.id.list_view_group);
			groupListView.setAdapter(groupAdapter);
			// The header is added before setAdapter below, which older Android versions require
			// for header views.
			contactsListView.addHeaderView(btnStyleLayout);
			// Sent only after the group adapter is in place.
			handler.sendEmptyMessage(1012);
			groupListView.setOnItemClickListener(new FriendShareItemClickListener(this));
		}
		letterListView
				.setOnItemClickListener(new SideBarSectionListener(this));
		contactsListView
				.setOnItemClickListener(new FriendListSelectListener(this));
		backImage.setOnClickListener(new FinishClickListener4(this));

		// Runs before the adapter is created so the adapter receives the already sorted list.
		loadFriends();

		friendAdapter = new ContactSortAdapter(this, sortedFriends);

		// 设置粉丝列表数据源
		contactsListView.setAdapter(friendAdapter);

		friendAdapter.notifyDataSetChanged();
	}

	/**
	 * 分享咨询商圈好友时，构建分享信息发送
	 */
	final void sendInfoMessage(String receiver, String receiver_headimg,
							   String niname, String receivercustomerid) {
		// Builds the message from infoResponse by its info type. Types "7", "9" and "1" produce
		// the same map with fileType "9", "10" and "8"; "11" adds ShouCangedUserCustomerId, "2"
		// uses net_ keys, "6" and "8" parse a stored Message, "12" copies the text, "13" builds an
		// image map. Any other type returns before anything is saved.
		if (infoResponse.getInfoType().equals("7")) {
			message = new Message();

			Map<String, Object> contentMap = new HashMap<String, Object>();

			contentMap.put("shangqing_title", infoResponse.getInfoPublisher());
			contentMap.put("shangqing_img", infoResponse.getInfoImgUrl());
			contentMap.put("shangqing_infoid", infoResponse.getInfoID());
			contentMap.put("shangqing_url", infoResponse.getSourceUrl());
			contentMap.put("shangqing_flag", "123");

			message.content = JSON.toJSONString(contentMap);
			message.fileType = "9";
			message.file = null;
		} else if (infoResponse.getInfoType().equals("9")) {
			message = new Message();

			Map<String, Object> contentMap = new HashMap<String, Object>();

			contentMap.put("shangqing_title", infoResponse.getInfoPublisher());
			contentMap.put("shangqing_img", infoResponse.getInfoImgUrl());
			contentMap.put("shangqing_infoid", infoResponse.getInfoID());
			contentMap.put("shangqing_url", infoResponse.getSourceUrl());
			contentMap.put("shangqing_flag", "123");

			message.content = JSON.toJSONString(contentMap);
			message.fileType = "10";
			message.file = null;
		} else if (infoResponse.getInfoType().equals("11")) {
			message = new Message();

			Map<String, Object> contentMap = new HashMap<String, Object>();

			contentMap.put("shangqing_title", infoResponse.getInfoPublisher());
			contentMap.put("shangqing_img", infoResponse.getInfoImgUrl());
			contentMap.put("shangqing_infoid", infoResponse.getInfoID());
			contentMap.put("ShouCangedUserCustomerId", infoResponse.getShouCangedUserCustomerId());

			message.content = JSON.toJSONString(contentMap);
			message.fileType = "11";
			message.file = null;
		} else if (infoResponse.getInfoType().equals("2")) {
			message = new Message();

			Map<String, Object> contentMap = new HashMap<String, Object>();

			contentMap.put("net_title", infoResponse.getWebSiteName());
			contentMap.put("net_img", infoResponse.getInfoImgUrl());
			contentMap.put("net_content", infoResponse.getInfoPublisher());
			contentMap.put("net_url", infoResponse.getSourceUrl());
			contentMap.put("net_shangyezixunID", infoResponse.getInfoID());

			message.content = JSON.toJSONString(contentMap);
			message.fileType = "7";
			message.file = null;
		} else if (infoResponse.getInfoType().equals("1")) {
			message = new Message();

			Map<String, Object> contentMap = new HashMap<String, Object>();

			contentMap.put("shangqing_title", infoResponse.getInfoPublisher());
			contentMap.put("shangqing_img", infoResponse.getInfoImgUrl());
			contentMap.put("shangqing_infoid", infoResponse.getInfoID());
			contentMap.put("shangqing_url", infoResponse.getSourceUrl());
			contentMap.put("shangqing_flag", "123");

			message.content = JSON.toJSONString(contentMap);
			message.fileType = "8";
			message.file = null;
		} else if (infoResponse.getInfoType().equals("6")) {
			// The info content is a serialized Message. When its content holds both "user" and
			// "infotype" it is a wrapped payload, so the inner "content" is taken and title
			// follows the message type; otherwise title depends on whether the sender is the
			// current user.
			message = JSON.parseObject(infoResponse.getInfoContent(),
					Message.class);

			if (message.content.contains("user")
					&& message.content.contains("infotype")) {
				message.content = JSON.parseObject(message.content)
						.getString("content");
				if (message.type.equals("1")) {
					message.title = "";
				} else {
					message.title = "1";
				}
			} else {
				if (message.sender.equals(UserSession.getInstance().userCustomerName)) {
					message.title = "";
				} else {
					message.title = "1";
				}
			}
		} else if (infoResponse.getInfoType().equals("8")) {
			message = JSON.parseObject(infoResponse.getInfoContent(),
					Message.class);

			if (message.content.contains("user")
					&& message.content.contains("infotype")) {
				message.content = JSON.parseObject(message.content)
						.getString("content");
				if (message.type.equals("1")) {
					message.title = "";
				} else {
					message.title = "1";
				}
			} else {

				if (message.sender.equals(UserSession.getInstance().userCustomerName)) {
					message.title = "";
				} else {
					message.title = "1";
				}
			}
		} else if (infoResponse.getInfoType().equals("12")) {
			// Plain content; fileType keeps whatever a new Message defaults to.
			message = new Message();
			message.content = infoResponse.getInfoContent();
		} else if (infoResponse.getInfoType().equals("13")) {
			message = new Message();

			message.fileType = "1";

			HashMap<String, Object> contentMap = new HashMap<String, Object>();

			// ow and oh take the big image size, tw and th the small one; the same URL serves as
			// image and thumbnail.
			contentMap.put("ow", infoResponse.getBimgWidth());

			contentMap.put("oh", infoResponse.getBimgHeight());

			contentMap.put("image", infoResponse.getInfoImgUrl());

			contentMap.put("tw", infoResponse.getSimgWidth());

			contentMap.put("th", infoResponse.getSimgHeight());

			contentMap.put("thumbnail", infoResponse.getInfoImgUrl());

			message.content = JSON.toJSONString(contentMap);
			message.file = null;
		} else {
			// Unknown type: nothing is saved or sent and the activity stays open.
			return;
		}
		// Gid is the current time in milliseconds, kept in lastMessageGid so onMessageSend can
		// delete this local row.
		message.gid = String.valueOf(System.currentTimeMillis());
		lastMessageGid = message.gid;
		message.sender = UserSession.getInstance().userCustomerName;
		message.receiver = receiver;
		message.receiver_headimg = receiver_headimg;

		// Group encoding runs after content and fileType are final, because both are passed into
		// encodeGroupMessageContent.
		if (isGroupChat) {
			message.niname = niname;
			message.headimg = receiver_headimg;
			message.type = "1";
			message.content = GroupMessageParser.getInstance()
					.encodeGroupMessageContent(message.content,
							UserDBManager.getManager().getCurrentUser(), "0",
							"", message.fileType);
		} else {
			message.niname = UserSession.getInstance().nickName;
			message.headimg = UserSession.getInstance().headImg;
			message.type = "0";
		}
		message.receiver_niname = niname;
		message.receivercustomerid = receivercustomerid;
		message.usercustomerid = UserSession.getInstance().userCustomerId;
		message.createTime = String.valueOf(System.currentTimeMillis());

		// A title of "b" is stored as "0"; null titles are left alone.
		if (message.title != null && message.title.equals("b")) {
			message.title = "0";
		}
		// The message is saved with status "-1" before the request starts, so a local row exists
		// whatever the send result.
		message.status = "-1";

		Log.d("hx", "save7");

		MessageDBManager.getManager().saveMessage(message);

		new SendMessageRequester(message, MyFridendListOfShareActivity.this).execute();
		finish();
	}

	/**
	 * 构建商品收藏、微商铺分享信息并发送
	 */
	final void sendShareMessage(String receiver, String receiver_headimg,
								String niname, String receivercustomerid) {
		// Handles share type "3" (product) and "5" (store). Example: a ShangQingID of 42 and user
		// id "u1" give a shangqing_url of SHANGQING_DETAIL_URL + "42&MyUserCustomerId=u1".
		if (shareType.equals("3")) {
			message = new Message();

			Map<String, Object> contentMap = new HashMap<String, Object>();

			contentMap.put("shangqing_title", productItem.getProductName());
			contentMap.put("shangqing_img", productItem.getProductImage());
			contentMap.put("shangqing_infoid",
					productItem.getShangQingID() + "");
			contentMap.put("shangqing_url", ApiUrls.SHANGQING_DETAIL_URL
					+ productItem.getShangQingID() + "&MyUserCustomerId="
					+ UserSession.getInstance().userCustomerId);
			contentMap.put("shangqing_flag", "123");

			message.content = JSON.toJSONString(contentMap);
			message.fileType = "8";
			message.file = null;
		} else if (shareType.equals("5")) {
			// 微商分享
			message = new Message();

			Map<String, Object> contentMap = new HashMap<String, Object>();

			contentMap.put("storeName", storeItem.getStoreName());
			contentMap.put("storeLogo", storeItem.getStoreLogo());
			// Appending "" turns both ids into strings in the JSON.
			contentMap.put("providerID", storeItem.getProviderID() + "");
			contentMap.put("userCustomerId", storeItem.getUserCustomerId() + "");

			message.content = JSON.toJSONString(contentMap);
			message.fileType = "17";
			message.file = null;
		}
		message.gid = String.valueOf(System.currentTimeMillis());
		lastMessageGid = message.gid;
		message.sender = UserSession.getInstance().userCustomerName;
		message.receiver = receiver;
		message.receiver_headimg = receiver_headimg;

		if (isGroupChat) {
			message.niname = niname;
			message.headimg = receiver_headimg;
			message.type = "1";
			message.content = GroupMessageParser.getInstance()
					.encodeGroupMessageContent(message.content,
							UserDBManager.getManager().getCurrentUser(), "0",
							"", message.fileType);
		} else {
			message.niname = UserSession.getInstance().nickName;
			message.headimg = UserSession.getInstance().headImg;
			message.type = "0";
		}
		message.receiver_niname = niname;
		message.receivercustomerid = receivercustomerid;
		message.usercustomerid = UserSession.getInstance().userCustomerId;
		message.createTime = String.valueOf(System.currentTimeMillis());

		if (message.title != null && message.title.equals("b")) {
			message.title = "0";
		}
		message.status = "-1";

		Log.d("hx", "save6");

		MessageDBManager.getManager().saveMessage(message);

		new SendMessageRequester(message, MyFridendListOfShareActivity.this).execute();

		finish();
	}

	@Override
	public void onMessageSend(Message message) {
		// A null result means no server copy: this.message, not the parameter, is saved again with
		// status "-1". Otherwise the local row under lastMessageGid is replaced by the returned
		// message and the sent sound plays.
		if (message == null) {
			this.message.status = "-1";

			Log.d("hx", "save3");

			MessageDBManager.getManager().saveMessage(this.message);
		} else {
			Log.d("hx", "save4");

			MessageDBManager.getManager().deleteById(lastMessageGid);
			MessageDBManager.getManager().saveMessage(message);

			GlobalMediaPlayer.getPlayer().start(R.raw.sent_message);
		}
	}

	/**
	 * 从服务器获取粉丝列表数据
	 */
	private void requestFriendsFromServer() {
		// URL is FRIEND_LIST_URL followed directly by the current user's id.
		HttpExecutor.getInstance().requestString(ApiUrls.FRIEND_LIST_URL
				+ UserSession.getInstance().userCustomerId, new FriendListCallback(this));
	}

	/**
	 * 向服务器请求分享目标
	 */
	final void requestShareTarget() {
		// Query built by concatenation: the current user id appears twice, targetUserId goes in
		// UserCustomerId2, and the application's UserKey is appended last.
		HttpExecutor.getInstance().requestString(
				ApiUrls.SHARE_TARGET_URL + UserSession.getInstance().userCustomerId + "&UserCustomerId2="
						+ targetUserId + "&UserCustomerId="
						+ UserSession.getInstance().userCustomerId + "&UserKey="
						+ MChatApplication.getInstance().UserKey,
				new DeleteFriendCallback2(this));
	}

	/**
	 * 转发已有消息
	 */
	final void sendForwardMessage(String receiver, String receiver_headimg,
								  String niname, String receivercustomerid) {
		// Reuses the message loaded in onCreate, giving it a new gid and sender so it is saved as
		// a new row from the current user.
		message.gid = String.valueOf(System.currentTimeMillis());
		lastMessageGid = message.gid;
		message.sender = UserSession.getInstance().userCustomerName;
		message.receiver = receiver;
		message.receiver_headimg = receiver_headimg;
		if (isGroupChat) {
			message.niname = niname;
			message.headimg = receiver_headimg;
			message.type = "1";
			message.content = GroupMessageParser.getInstance()
					.encodeGroupMessageContent(message.content,
							UserDBManager.getManager().getCurrentUser(), "0",
							"", message.fileType);
		} else {
			message.niname = UserSession.getInstance().nickName;
			message.headimg = UserSession.getInstance().headImg;
			message.type = "0";

			// For a direct chat a wrapped payload holding both "content" and "infotype" is
			// unwrapped to its inner content before sending.
			if (message.content.contains("content")
					&& message.content.contains("infotype")) {
				message.content = JSON.parseObject(message.content).getString(
						"content");
			}
		}
		message.receiver_niname = niname;
		message.receivercustomerid = receivercustomerid;
		message.usercustomerid = UserSession.getInstance().userCustomerId;
		message.createTime = String.valueOf(System.currentTimeMillis());
		message.status = "-1";

		if ("b".equals(message.title)) {
			message.title = "0";
		}
		Log.d("hx", "save1");

		MessageDBManager.getManager().saveMessage(message);

		new SendMessageRequester(message, MyFridendListOfShareActivity.this).execute();
		// After sending, reopens the chat screen with its own Intent when that activity has a live
		// instance.
		if (ChatFriendMessageActivity.getInstance() != null) {
			startActivity(ChatFriendMessageActivity.getInstance().getIntent());
		}

		finish();
	}

	/**
	 * 分享图片
	 */
	final void sendCollectionMessage() {
		// Flags MessageFragment for a refresh before building the message.
		MessageFragment.needRefresh = true;
		message = new Message();
		message.gid = String.valueOf(System.currentTimeMillis());
		lastMessageGid = message.gid;
		Map<String, String> contentMap = new HashMap<String, String>();

		contentMap.put("shangqing_title", shareTitle);
		// Only the first image URL is shared; a null or empty list leaves out the shangqing_img
		// key.
		if (imageUrls != null && imageUrls.size() != 0) {
			contentMap.put("shangqing_img", imageUrls.get(0));
		}
		contentMap.put("shangqing_infoid", shareInfoId);
		contentMap.put("ShouCangedUserCustomerId", shouCangUserId);
		message.content = JSON.toJSONString(contentMap);
		message.sender = UserSession.getInstance().userCustomerName;
		// Receiver data comes from the fields, which must be filled before this call.
		message.receiver = receiver;
		message.receiver_headimg = receiverHeadImg;
		message.fileType = "11";
		message.file = null;
		if (isGroupChat) {
			message.niname = receiverNiName;
			message.headimg = receiverHeadImg;
			message.type = "1";
			message.content = GroupMessageParser.getInstance()
					.encodeGroupMessageContent(message.content,
							UserDBManager.getManager().getCurrentUser(), "0",
							"", message.fileType);
		} else {
			message.niname = UserSession.getInstance().nickName;
			message.headimg = UserSession.getInstance().headImg;
			message.type = "0";
		}
		message.receiver_niname = receiverNiName;
		message.receivercustomerid = receiverCustomerId;
		message.usercustomerid = UserSession.getInstance().userCustomerId;
		message.createTime = String.valueOf(System.currentTimeMillis());
		message.status = "-1";

		if ("b".equals(message.title)) {
			message.title = "0";
		}

		Log.d("hx", "save5");

		MessageDBManager.getManager().saveMessage(message);

		new SendMessageRequester(message, MyFridendListOfShareActivity.this).execute();

		finish();
	}

	public void onPause() {
		super.onPause();
	}

	public void onResume() {
		// The pending refresh is consumed once: the handler gets what 0 after 300 ms and the flag
		// is cleared.
		if (AppState.pendingRefresh) {
			handler.sendEmptyMessageDelayed(0, 300L);
			AppState.pendingRefresh = false;
		}
		if (isSharing) {
			isSharing = false;
		}
		super.onResume();
	}

}
