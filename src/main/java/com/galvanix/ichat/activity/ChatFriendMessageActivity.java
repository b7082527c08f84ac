/*
 * Runs a one-to-one chat screen. It reads the peer and the entry mode from the launching Intent,
 * loads paged history from the local message store into a time-sorted list shown by ChatListView,
 * and appends sent and received messages to that same list. Most outgoing kinds (text, photo,
 * voice, contact card, map, site card, forwarded message) go through submitToSendQueue, which
 * takes a group private-message path when fromMessage is set and a direct-message path otherwise.
 * Live messages arrive through onMessageReceived and are shown only when they match the current
 * peer. On start, a menu request for the peer runs first and either outcome triggers the profile
 * request, whose reply fills the title; mHandler carries numbered UI events posted by the adapter,
 * dialogs and this class.
 */
package com.galvanix.ichat.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.tornerio.bean.response.ChatUserInfoResponse;
import com.tornerio.bean.response.AutoReplyResponse;
import com.tornerio.bean.response.MenuResponse;
import com.tornerio.bean.response.MenuResponse.MainMenuEntity;
import com.tornerio.bean.response.QueryUserCustomerResponse;
import com.tornerio.bean.response.UserMenuResponse;
import com.tornerio.bean.response.UserMenuResponse.ButtonEntity;
import com.tornerio.popup.ChatMenuPopup;
import com.tornerio.dialog.SendCardDialog;
import com.tornerio.dialog.LoadingDialog2;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.image.ImageDisplayHelper;
import com.tornerio.permissions.AppPermissions;
import com.tornerio.permissions.AppPermissions.PermissionCallbacks;
import com.tornerio.permissions.PermissionRequest;
import com.tornerio.ui.AutoReplySelectActivity;
import com.tornerio.ui.ShowNetPagesActivity;
import com.tornerio.ui.MessageFragment;
import com.tornerio.ui.PersonanInformationActivity;
import com.tornerio.ui.SplanshActivity;
import com.tornerio.utils.UserSession;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.OnResultListener;
import com.tornerio.utils.AudioRecorder;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.Logger;
import com.tornerio.utils.ApiUrls;
import com.example.ui.R;
import com.galvanix.cim.nio.constant.CIMConstant;
import com.galvanix.cim.nio.mutual.ReplyBody;
import com.galvanix.cim.nio.mutual.SentBody;
import com.galvanix.ichat.adapter.ChatListViewAdapter;
import com.galvanix.ichat.app.CIMMonitorFragmentActivity;
import com.galvanix.ichat.app.Constant;
import com.galvanix.ichat.app.GlobalMediaPlayer;
import com.galvanix.ichat.app.GlobalVoicePlayer;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.app.URLConstant;
import com.galvanix.ichat.bean.Friend;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.bean.Page;
import com.galvanix.ichat.bean.RequestMessage;
import com.galvanix.ichat.bean.User;
import com.galvanix.ichat.component.ChatListView;
import com.galvanix.ichat.component.ChatListView.OnPreviouListener;
import com.galvanix.ichat.component.CustomInputPanelView;
import com.galvanix.ichat.component.SimpleInputPanelView.OnOperationListener;
import com.galvanix.ichat.db.FriendDBManager;
import com.galvanix.ichat.db.MessageDBManager;
import com.galvanix.ichat.db.UserDBManager;
import com.galvanix.ichat.message.parser.GroupMessageParser;
import com.galvanix.ichat.message.parser.MessageParserFactory;
import com.galvanix.ichat.network.HttpAPIRequester;
import com.galvanix.ichat.network.HttpAPIResponser;
import com.galvanix.ichat.network.SendMessageRequester;
import com.galvanix.ichat.util.BitmapUtil;
import com.galvanix.ichat.util.ChatRecordTimeAscComparator;
import com.galvanix.ichat.util.MessageUtil;
import com.galvanix.ichat.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.io.FileUtils;

/**
 * The listener interfaces wire this screen into its collaborators: OnPreviouListener pages older
 * history when the list is pulled, OnOperationListener receives text sends and camera calls from
 * the input panel, HttpAPIResponser drives the friend-request upload, and PermissionCallbacks
 * reports denied camera or audio permissions.
 */
@SuppressLint("ShowToast")
public class ChatFriendMessageActivity extends CIMMonitorFragmentActivity
		implements OnClickListener, OnPreviouListener, OnOperationListener,HttpAPIResponser,PermissionCallbacks{
	/**
	 * Set in onCreate and cleared in onDestroy, so getInstance returns null whenever no chat
	 * screen is alive; callers must check for null.
	 */
	private static ChatFriendMessageActivity mChatFriendMessageActivity;
	Context mContext = this;
	private SharedPreferences mSharedPreferences;
	private SharedPreferences.Editor editor;
	public CustomInputPanelView customInputPanelView;
	private ChatListViewAdapter adapter; // 聊天内容
	/**
	 * One-based page index into local history. onPreviou raises it before each load, and
	 * loadChatRecord lowers it again when a page comes back empty, so an empty first page leaves
	 * it at 0. Sending or receiving the first message then puts it back to 1.
	 */
	private int currentPage = 1;
	private EditText messageEditText;
	/**
	 * Backing list shared with the adapter. History pages are added and the whole list re-sorted
	 * by time, while sent and received messages are appended at the end.
	 */
	ArrayList<Message> list = null;
	/**
	 * When non-empty, the chat is a private chat inside a group. History then comes from
	 * queryChamberMessage, sends take the group branch of submitToSendQueue, and unread marking in
	 * initViews is skipped.
	 */
	private String fromMessage;
	TextView title;
	/** 聊天对象相关 */
	String othersName = "123456";
	String othersId = "admin";
	String otherUserCustomerId = "";
	String otherHeadImg = "";
	/**
	 * Type given to ordinary direct messages and to auto-reply answers; service-account and type
	 * "2" chats use "200" instead.
	 */
	String messageType = "0";
	/**
	 * Group identity from the Intent; messageAssembly and the group branch of submitToSendQueue
	 * copy these into the messages they build.
	 */
	private String mGroupID;
	private String mGroupName;
	private String groupHead;
	private String formatAccount;
	private String currentUserCustomerId;
	/** 语音相关 */
	boolean isVoiceRecording = false;
	/**
	 * Wall-clock millis taken at press and release; their difference, in whole seconds, is the
	 * voice length that gets sent.
	 */
	private long startTime;
	private long endTime;
	/**
	 * Output path of the current recording. The recorder writes to this path plus ".raw" and
	 * converts into the path itself, and only the file name travels in the sent message.
	 */
	private File voiceFile;
	private AudioRecorder util = null;
	/**
	 * Becomes true only when onCllauioPermission finds RECORD_AUDIO already granted; until then, a
	 * press on the voice button asks for the permission instead of recording.
	 */
	private boolean isAudioPermission;
	ChatListView chatListView;
	User self;
	// 备注名修改后需要刷新标题
	public static boolean isCheck =false;
	String backName;
	/**
	 * When true, the profile reply also supplies the peer's head image and user name, which
	 * overwrite otherHeadImg and othersId.
	 */
	boolean isFromCompanyName;
	private LoadingDialog2 progressDialog;
	private List<Friend> friends;
	private Button voiceButton;
	private String from = "100";
	/**
	 * Request built by sendAllyRequest and read back by getRequestParams, so it must be assigned
	 * before the requester asks for parameters.
	 */
	private RequestMessage message;
	/**
	 * Entry-mode marker from the Intent; the value "2" hides the avatar button and the add-friend
	 * bar, sends as type "200", and a trailing "2" makes the first menu button fetch the news
	 * list.
	 */
	String type = "0";
	/*** 名片Dialog */
	SendCardDialog mSend_Msg_Dialog;
	RefreshLoadingDialog mLoadingDialog;
	String card_usercustomername, card_usercustomerid, card_niname,
			card_headimg, card_company, card_profress, card_dept;
	private String card_backname;
	private String AccountID, Company;
	String otherAccountId;
	ImageView others_headImg;
	private TextView addfriend;
	private String isFromGuanzhu;
	private String isGuanzhued;
	private RelativeLayout addfriend_guanzhu_layout;
	private String hasHongdian;
	private TextView hint_text, hint_text_;
	// 下拉菜单
	private ImageView panel_menu_image, messageImageView_;
	private ImageView panel_menu_span_image1, panel_menu_span_image2,
			panel_menu_span_image3;
	LinearLayout panel_menu;
	private RelativeLayout message_layout;
	private TextView panel_item1, panel_item2, panel_item3;
	// 一键菜单
	View view1, view2, view3;
	/**
	 * Reused map for every friend-request upload; each call overwrites the same five keys.
	 */
	private HashMap<String, Object> apiParams = new HashMap<String, Object>();
	private ArrayList<MainMenuEntity> menu_list;
	/**
	 * First-level menu buttons from the last menu reply; menu1_list to menu3_list hold the
	 * sub-buttons of the first, second and third of them.
	 */
	ArrayList<ButtonEntity> yijimenulist;
	ArrayList<UserMenuResponse.ButtonEntity.SubButtonEntity> menu1_list;
	ArrayList<UserMenuResponse.ButtonEntity.SubButtonEntity> menu2_list;
	ArrayList<UserMenuResponse.ButtonEntity.SubButtonEntity> menu3_list;
	/**
	 * Auto-reply keywords from the menu reply; a non-empty list enables the keyword picker and
	 * changes the input hint.
	 */
	private ArrayList<String> autoReplyList;
	private ImageView business_back;

	/** 录音权限请求码 */
	private static final int READ_ANDROID_PERMISSION_STATE = 0x03;
	private String bgImageUrl = "";

	/**
	 * 使用当前账号登录聊天服务
	 */
	private void doLogin(){
		Toast.makeText(this, R.string.soucang_sucess, Toast.LENGTH_SHORT).setGravity(Gravity.CENTER, 0, 0);
		//账户登录
		User user = new User();
		user.account = UserSession.getInstance().userCustomerName;
		user.password = "<password>";
		MChatApplication.getInstance().doLogin(user);
	}
	
	/**
	 * Codes: 1024 scrolls to the end, posted 100 ms after a list change so the new row exists; 2
	 * refreshes the adapter; 10101 sends the prepared card; 9 posts a group message from an Intent
	 * in obj; 16 and 17 open a profile for the id in obj.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// 消息列表变化后
			case 1024: {
				// 定位ListView在底部
				chatListView.setSelection(chatListView.getBottom());
				break;
			}
			case 2:{
				if(adapter!=null){
					adapter.notifyDataSetChanged();
				}
				break;
			}
			case 10101: {
				// The card dialog's send: builds a contact card from the card_ fields and sends it
				// as JSON with file type "4", then closes the dialog.
				Map<String, String> userInfo = new HashMap<String, String>();
				userInfo.put("UserCustomerId", card_usercustomerid);
				userInfo.put("niName", card_niname);
				userInfo.put("UserCustomerName", card_usercustomername);
				userInfo.put("HeadImg", card_headimg);
				userInfo.put("CompanyName", card_company);
				userInfo.put("DeptName", card_dept);
				userInfo.put("Profession", card_profress);
				submitToSendQueue(JSON.toJSONString(userInfo), null, "4", "0", null);
				mSend_Msg_Dialog.dismiss();
				break;
			}
			case 0:{
			
				break;
			}
			case 9:
				// The Intent carries "info", "file" and "imgType" extras, which become a group
				// private message stored with status "1" before it is shown.
				Intent intent = (Intent) msg.obj;
				Message assembled = new Message();
				messageAssembly(intent.getStringExtra("info"),
						intent.getStringExtra("file"),
						intent.getStringExtra("imgType"), assembled);
				assembled.status = "1";
				MessageDBManager.getManager().saveMessage(assembled);
				sendNotifyDataListView(assembled);
				break;
			// Opens a profile keyed by the "othersId" extra; case 17 below uses the
			// "otherUserCustomerId" extra instead and also closes the card dialog.
			case 16: {
				String userCustomerId = msg.obj.toString();
				Intent intent_person = new Intent(mContext,
						PersonanInformationActivity.class);
				intent_person.putExtra("othersId",
						userCustomerId);
				startActivity(intent_person);
				break;

			}
			// 在名片对话框中点击头像跳到该用户个人界面
			case 17:
				String userCustomerId = msg.obj.toString();
				Intent intent_person = new Intent(mContext,
						PersonanInformationActivity.class);
				intent_person.putExtra("otherUserCustomerId",
						userCustomerId);
				startActivity(intent_person);
				if(mSend_Msg_Dialog!=null){
					mSend_Msg_Dialog.dismiss();
				}
				

			default:

				break;
			}
		}
	};

	/** 用户信息 */
	ChatUserInfoResponse.UserInfoEntity userInfoEntity = new ChatUserInfoResponse.UserInfoEntity();

	/**
	 * 获取聊天用户信息、好友详细信息
	 */
	final void startGetUserInfo() {
		// Ids are appended to the query unencoded. The reply sets the peer's nickname and account
		// id, then rebuilds the title with precedence remark name, then nickname, then othersId,
		// with the company in parentheses when present. For example, remark "B" and company "C"
		// give "B(C)". A failed request leaves the title unchanged.
		String strUrl = ApiUrls.chatUserInfoUrl + "UserCustomerId="
				+ otherUserCustomerId + "&MyUserCustomerId="
				+ UserSession.getInstance().userCustomerId;
		Logger.info("msg",
				">>>>>>>>strUrl>=" + strUrl);
		HttpExecutor.getInstance().requestString(strUrl,
				new OnResultListener<String>() {
					@Override
					public void onFailure(int code,
							String message) {
					}

					@Override
					public void onComplete() {

					}

					@Override
					public void onSuccess(String resultJson,
							String rawResult) {
						ChatUserInfoResponse response = JSON.parseObject(
								resultJson, ChatUserInfoResponse.class);
						if (response != null && response.getUserInfo() != null && !response.getUserInfo().isEmpty()) {
							userInfoEntity = response.getUserInfo().get(0);
							otherAccountId = userInfoEntity
									.getAccountID();
							othersName = userInfoEntity.getNiName();
							if (isFromCompanyName) {
								otherHeadImg = userInfoEntity.getHeadImg();
								othersId = userInfoEntity.getUserCustomerName();
								ImageDisplayHelper.displayIconImage(otherHeadImg, others_headImg);
							}
						}
						// The title is rebuilt even when the reply held no user entry, using
						// whatever userInfoEntity already holds.
						String name = StringUtils.isNotEmpty(backName) ? backName
								: (othersName != null && othersName.length() > 0 ? othersName : othersId);
						if (StringUtils.isNotEmpty(userInfoEntity.getCompany())) {
							title.setText(name + "(" + userInfoEntity.getCompany() + ")");
						} else {
							title.setText(name);
						}
					}
				});
	}

	
	/**
	 * 跳转到个人资料页
	 */
	final void startPersonActivity(String isFriend) {
		// Stores the friend flag ("1" or "0") on the application object before launching, then
		// hands profile fields from the last profile reply to the profile screen; the "niName"
		// extra comes from the card fields, which stay null unless a card was loaded.
		if(userInfoEntity!=null){
			MChatApplication.getInstance().isFriend=isFriend;
			Intent intent = new Intent(mContext,
					PersonanInformationActivity.class);
			intent.putExtra("othersId", othersId);
			intent.putExtra("othersName", othersName);
			intent.putExtra("niName", card_niname);
			intent.putExtra("BgImgUrl", userInfoEntity.getBgImgUrl());
			intent.putExtra("HeadImg", otherHeadImg);
			intent.putExtra("AccountName", userInfoEntity.getAccountName());
			intent.putExtra("AccountID", userInfoEntity.getAccountID());
			intent.putExtra("Company", userInfoEntity.getCompany());
			intent.putExtra("CompanyLogoUrl",
					userInfoEntity.getCompanyLogoUrl());
			intent.putExtra("ProductCount",
					userInfoEntity.getProductCount());
			intent.putExtra("CaiGouCount", userInfoEntity.getCaiGouCount());
			intent.putExtra("JobCount", userInfoEntity.getJobCount());
			intent.putExtra("ZiZhiCount", userInfoEntity.getZiZhiCount());
			intent.putExtra("UserCustomerId", otherUserCustomerId);
			mContext.startActivity(intent);
		}
	
	}

	/**
	 * 根据UserCustorme获取用户信息
	 * 
	 * @param userCustomerId
	 */
	public void getUserCustorme(String userCustomerId) {
		// Called after a scanned code yields a user id, with mLoadingDialog already showing; both
		// callbacks cancel it. A reply without data returns silently. Otherwise the card fields
		// are filled, and for a non-friend a card dialog opens whose dismissal closes this whole
		// screen; for an existing friend only a toast appears.
		String strUrl = ApiUrls.queryUserCustomerUrl + "UserCustomerId="
				+ userCustomerId + "&MyUserCustomerId="
				+ UserSession.getInstance().userCustomerId;
		HttpExecutor.getInstance().requestString(strUrl,
				new OnResultListener<String>() {

					@Override
					public void onFailure(int code,
							String message) {
						mLoadingDialog.cancel();
					}

					@Override
					public void onComplete() {

					}

					@Override
					public void onSuccess(String resultJson,
							String rawResult) {
						mLoadingDialog.cancel();
						QueryUserCustomerResponse experUserInfoResponse = JSON
								.parseObject(resultJson,
										QueryUserCustomerResponse.class);
						if (experUserInfoResponse == null
								|| experUserInfoResponse.getData() == null) {
							return;
						}
						QueryUserCustomerResponse.DataEntity.UserInfoEntity d = experUserInfoResponse
								.getData().getUserInfo();

						card_usercustomername = d.getCustomerUserId();
						card_usercustomerid = d.getUserCustomerId();
						card_niname = d.getCustomerUserName();
						card_backname = d.getUserRemarks();
						card_headimg = d.getCustomerLogo();
						card_company = d.getCompanyName();
						card_profress=d.getProfession();
						card_dept=d.getDeptName();

						if (FriendDBManager.getManager()
								.queryFriend(
										card_usercustomerid) == null) {
							// For the dialog, the remark name, when set, replaces the nickname.
							if (!TextUtils
									.isEmpty(card_backname))
								card_niname = card_backname;
							mSend_Msg_Dialog = new SendCardDialog(
									(Activity) mContext,
									100,
									null,
									card_niname,
									card_headimg, mHandler);
							Display display = ((Activity) mContext)
									.getWindowManager()
									.getDefaultDisplay();
							WindowManager.LayoutParams params = mSend_Msg_Dialog
									.getWindow().getAttributes();
							// Sizes the dialog from the screen: 22% of height and 78% of width,
							// truncated. A 1080×1920 screen gives 842 wide by 422 high.
							params.height = (int) (display
									.getHeight() * 0.22);
							params.width = (int) (display
									.getWidth() * 0.78);
							mSend_Msg_Dialog.getWindow()
									.setAttributes(params);
							mSend_Msg_Dialog.show();
							mSend_Msg_Dialog
									.setOnDismissListener(new DialogInterface.OnDismissListener() {

										@Override
										public void onDismiss(
												DialogInterface dialog) {
											ChatFriendMessageActivity.this
													.finish();
										}
									});
						} else {
							Toast.makeText(
									(Activity) mContext,
									"扫一扫过程中发生了一点问题",
									Toast.LENGTH_SHORT)
									.show();
						}
					}

				});

	}

	public static ChatFriendMessageActivity getInstance() {
		return mChatFriendMessageActivity;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the camera output path across process recreation so the camera result (request 1)
		// can still find the photo; onCreate restores it.
		if (customInputPanelView != null && customInputPanelView.photoFile != null)
			outState.putString("photoFile", customInputPanelView.photoFile.getAbsolutePath());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Published first so getInstance works as soon as this screen is created;
		// MessageFragment.needRefresh is raised so the conversation list reloads later.
		mChatFriendMessageActivity = this;
		setContentView(R.layout.activity_friend_chat);
		MessageFragment.needRefresh = true;
		requester = new HttpAPIRequester(this);
		mSharedPreferences = getSharedPreferences("settings", Context.MODE_PRIVATE);
		editor = mSharedPreferences.edit();
		othersId = getIntent().getStringExtra("othersId");
		fromMessage = getIntent().getStringExtra("fromMessage");
		mGroupID = getIntent().getStringExtra("GroupID");
		mGroupName = getIntent().getStringExtra("mGroupName");
		groupHead = getIntent().getStringExtra("groupHead");
		formatAccount = getIntent().getStringExtra("formatAccount");
		currentUserCustomerId = getIntent().getStringExtra("currentUserCustomerId");
		isFromCompanyName = getIntent().getBooleanExtra("isFromCompanyName", false);
		if (getIntent().getStringExtra("backname") != null) {
			backName = getIntent().getStringExtra("backname");
		}
		// Empty extras fall back to the placeholder peer values, so later code can call equals and
		// trim on othersId and othersName.
		if (StringUtils.isEmpty(othersId)) {
			othersId = "admin";
		}
		othersName = getIntent().getStringExtra("othersName");
		if (StringUtils.isEmpty(othersName)) {
			othersName = "123456";
		}
		messageEditText = (EditText) findViewById(R.id.messageEditText);
		// 用type来区分从哪儿过去的
		if (getIntent().getStringExtra("type") != null) {
			type = getIntent().getStringExtra("type");
		}
		if (getIntent().getStringExtra("UserCustomerId") != null) {
			otherUserCustomerId = getIntent().getStringExtra("UserCustomerId");
		}
		otherHeadImg = getIntent().getStringExtra("headimg");
		isFromGuanzhu = getIntent().getStringExtra("isFromGuanzhu");
		// For entries of this kind, a check result of "false" sends the user to the splash screen
		// and closes this one.
		if ("1".equals(isFromGuanzhu)) {
			if ("false".equals(AppHelper.checkCurrentUser())) {
				Intent intent1 = new Intent(this, SplanshActivity.class);
				startActivity(intent1);
				finish();
			}
		}
		if (getIntent().getStringExtra("from") != null) {
			from = getIntent().getStringExtra("from");
		}
		// A saved friend whose UsercustomerId matches the peer overrides any "backname" extra with
		// its motto, when non-empty; with several matches, the last one wins.
		self = UserDBManager.getManager().getCurrentUser();
		friends = FriendDBManager.getManager().queryFriendList();
		if(otherUserCustomerId != null&&friends!=null){
			for (Friend friend : friends) {
				if(otherUserCustomerId.equals(friend.UsercustomerId)){
					if(!TextUtils.isEmpty(friend.motto)){
						backName = friend.motto;
					}
				}
			}
		} 

		// 初始化控件
		initViews();
		// Runs after initViews because customInputPanelView is only assigned there.
		if (savedInstanceState != null && savedInstanceState.getString("photoFile") != null)
			customInputPanelView.photoFile = new File(savedInstanceState.getString("photoFile"));
	}

	/**
	 * 初始化当前窗体控件
	 */
	@SuppressWarnings("deprecation")
	public void initViews() {
		// Raised here and lowered in onPause; read elsewhere while this screen is in front.
		Constant.BuildIconUrl.isReading = true;
		business_back = (ImageView) findViewById(R.id.business_imageButton_back);
		business_back.setOnClickListener(this);
		title = (TextView) findViewById(R.id.TITLE_TEXT);
		// Initial title precedence: remark name, then nickname, then raw account id;
		// startGetUserInfo and onResume rewrite it later.
		if (StringUtils.isNotEmpty(backName)) {
			title.setText(backName);
		} else {
			if (othersName != null && othersName.length() > 0) {
				title.setText(othersName);
			} else {
				title.setText(othersId);
			}
		}
		list = new ArrayList<Message>();
		chatListView = (ChatListView) findViewById(R.id.chat_list);
		chatListView.setOnPreviouListener(this);
		// Hides the keyboard and both input panels on any touch of the history, returning false so
		// the list still scrolls.
		chatListView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 触摸聊天列表时收起面板和键盘
                AppHelper.hideKeyboard(mContext, v);
                findViewById(R.id.emoticoPanelView).setVisibility(View.GONE);
                findViewById(R.id.panelAioTool).setVisibility(View.GONE);
                return false;
            }
        });
		others_headImg = (ImageView) findViewById(R.id.TOP_RIGHT_IMAGEBUTTON);
		
		// Type "2" chats skip avatar setup entirely. Otherwise a missing image shows the default
		// icon, and the avatar is hidden when the peer has no user-customer id, since a profile
		// needs that id.
		if (!type.equals("2")) {
			if (TextUtils.isEmpty(otherHeadImg)) {
				others_headImg.setImageResource(R.drawable.icon_048);
			} else {
				ImageDisplayHelper.displayIconImage(otherHeadImg, others_headImg);
			}
			others_headImg.setOnClickListener(this);
			if (TextUtils.isEmpty(otherUserCustomerId)) {
				others_headImg.setVisibility(View.GONE);
			} else {
				others_headImg.setVisibility(View.VISIBLE);
			}
		}
		customInputPanelView = (CustomInputPanelView) findViewById(R.id.customInputPanelView);
		customInputPanelView.setOnOperationListener(this);
		customInputPanelView.changeLayout();

		voiceButton = (Button) findViewById(R.id.voiceButton);
		// 查询所有未读信息,并清空所有未读
		if (StringUtils.isEmpty(fromMessage)) {
			System.out.print("1save8");
			MessageDBManager.getManager().readBySender(othersId);
		}
		self = UserDBManager.getManager().getCurrentUser();
		// A blank nickname falls back to the account id as the display name the adapter shows for
		// the peer.
		if (othersName != null && othersName.trim().length() > 0) {
			adapter = new ChatListViewAdapter(this, list, othersId, othersName,
					otherUserCustomerId, otherHeadImg, self);
		} else {
			adapter = new ChatListViewAdapter(this, list, othersId, othersId,
					otherUserCustomerId, otherHeadImg, self);
		}
		// Tapping the other user's avatar opens their profile, except for oneself or type "2"
		// chats; "1" means a saved friend, "0" means not.
		adapter.setOnBtnClickListener(new ChatListViewAdapter.ChatBtnClickImpl() {

			@Override
			public void btnClick() {
				if (otherUserCustomerId != null
						&& !otherUserCustomerId
						.equals(UserSession.getInstance().userCustomerId)) {
					// type must be non-null here, or equals throws.
					if (!type.equals("2")) {
						if (FriendDBManager.getManager()
								.queryFriend(othersId) == null) {
							startPersonActivity("0");
						} else {
							startPersonActivity("1");
						}
					}
				}
			}
		});

		// The adapter and handler must be in place before loadChatRecord, which notifies the
		// adapter and moves the selection.
		chatListView.setAdapter(adapter);
		adapter.setHandler(mHandler);
		// AccountID has to be read before loadChatRecord because the group private-chat history
		// query filters by it.
		AccountID = getIntent().getStringExtra("AccountID");
		loadChatRecord();
		addfriend_guanzhu_layout = (RelativeLayout) findViewById(R.id.purchase_click);
		addfriend = (TextView) findViewById(R.id.addfriend_text);
		addfriend.setOnClickListener(this);
		hint_text = (TextView) findViewById(R.id.hint_text);
		hint_text_ = (TextView) findViewById(R.id.hint_text_);
		// 下拉菜单
		message_layout = (RelativeLayout) findViewById(R.id.message_layout);
		message_layout.setOnClickListener(this);
		panel_menu = (LinearLayout) findViewById(R.id.panel_menu);
		panel_menu_image = (ImageView) findViewById(R.id.panel_menu_image);
		panel_menu_image.setOnClickListener(this);
		// view1
		view1 = LinearLayout.inflate(mContext, R.layout.panel_menu_class, null);
		panel_item1 = (TextView) view1.findViewById(R.id.panel_item1);
		panel_menu_span_image1 = (ImageView) view1
				.findViewById(R.id.panel_menu_span_image1);
		// view2
		view2 = LinearLayout.inflate(mContext, R.layout.panel_menu_class_two,
				null);
		panel_item2 = (TextView) view2.findViewById(R.id.panel_item2);
		panel_menu_span_image2 = (ImageView) view2
				.findViewById(R.id.panel_menu_span_image2);
		// view3
		view3 = LinearLayout.inflate(mContext,
				R.layout.panel_menu_class_three, null);
		panel_item3 = (TextView) view3.findViewById(R.id.panel_item3);
		panel_menu_span_image3 = (ImageView) view3
				.findViewById(R.id.panel_menu_span_image3);
		
		findViewById(R.id.chat_web_iv).setOnClickListener(this);
		
		// 用了区分是从"客服" 页面进入的
		if (getIntent().getStringExtra("IsFromKeFu") != null) {
			if ("yes".equals(getIntent().getStringExtra("IsFromKeFu"))) {
				others_headImg.setVisibility(View.GONE);
				customInputPanelView.hiddenViews();
			}
		}
		// Stays hidden until a menu reply with at least one button arrives.
		messageImageView_ = (ImageView) findViewById(R.id.messageImageView_);
		messageImageView_.setVisibility(View.GONE);
		findViewById(R.id.messageEditText).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 点击输入框时弹出输入面板并定位到列表底部
				customInputPanelView.show();
				mHandler.sendEmptyMessageDelayed(1024, 100);
			}
		});
		isGuanzhued = getIntent().getStringExtra("IsGuanZhued");

		AccountID = getIntent().getStringExtra("AccountID");
		Company = getIntent().getStringExtra("Company");
		
		if(getIntent().getStringExtra("BgImgUrl") != null){
			bgImageUrl = getIntent().getStringExtra("BgImgUrl");
		}
		
		hasHongdian = getIntent().getStringExtra("hasHongdian");

		// The add-friend bar shows only for a peer who is not a saved friend, not the service
		// account and not in a type "2" chat; its hint texts change only when isGuanzhued is null
		// or "1".
		if (FriendDBManager.getManager().queryFriend(othersId) == null
				&& (othersId == null || !othersId.trim().equals(
						UserSession.getInstance().serviceAccount))
				&& !type.equals("2")) {
			addfriend_guanzhu_layout.setVisibility(View.VISIBLE);
			Logger.info("Orion", "isGuanzhued------" + isGuanzhued);
			if (isGuanzhued == null || isGuanzhued.equals("1")) {
				hint_text.setText("对方不在通讯录列表，是否加为好友?");
				hint_text_.setText("互为好友后可主页会显示好友动态");
			}

		} else {
			addfriend_guanzhu_layout.setVisibility(View.GONE);
		}
		// 获取展开菜单的列表
		startGetUserCustomerInfoMenu();

		listViewItemToFit();
	}

	// 聊天对象资料
	public Object getOthers() {
		return FriendDBManager.getManager().queryFriend(othersId);
	}

	/**
	 * 读取聊天记录
	 */
	public void loadChatRecord() {
		List<Message> messages;
		// 加载该联系人或群的聊天记录
		if (!StringUtils.isEmpty(fromMessage)) {
			System.out.print("1save2");
			messages = MessageDBManager.getManager().queryChamberMessage(
					othersId, AccountID, currentPage);
		} else {
			messages = MessageDBManager.getManager().queryMessage(othersId,
					currentPage);
			System.out.print("1save3");
		}
		chatListView.previousComplete();
		if (messages != null && messages.size() < 10) {// 返回数据小于一页
			chatListView.setIsLoadOver(true);
		}
		if (messages != null && !messages.isEmpty()) {
			list.addAll(messages);
			Collections.sort(list, new ChatRecordTimeAscComparator());
			adapter.notifyDataSetChanged();
			// Page 1 jumps to the newest row. A later page selects position messages.size(), the
			// row that was on top before, so the view stays put: after 10 older rows arrive,
			// position 10 is the old first row.
			if (currentPage == 1) {
				chatListView.setSelection(list.size());
			} else {
				chatListView.setSelection((messages.size()));
			}
		} else {
			// An empty page steps the counter back, so the next pull asks for the same page again.
			currentPage--;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Consumes the flag once. A non-empty stored name updates the title, adding the company
		// when known, and the preference is cleared to "" so the name is not applied again on a
		// later resume.
		if(isCheck){
			isCheck = false;
			backName = mSharedPreferences.getString("backNameString", null);
			if(StringUtils.isNotEmpty(backName)){
				if(userInfoEntity!=null && !TextUtils.isEmpty(userInfoEntity.getCompany())){
					title.setText(backName+"("+userInfoEntity.getCompany()+")");
				}else{
					title.setText(backName);
				}
				//清空
				editor.putString("backNameString", "").commit();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		Constant.BuildIconUrl.isReading = false;
	}


	@Override
	public void onPreviou() {
		// Pulling older history asks for the next page number.
		currentPage++;
		loadChatRecord();
	}

	@Override
	public void onSendContent(String content, String newList) {
		// The input panel's text goes out with no file type and title "0". A non-null newList
		// switches submitToSendQueue to its incoming-message branch.
		submitToSendQueue(content, null, null, "0", newList);
	}

	@Override
	@PermissionRequest(requestCode = 1)
	public void onCallCameraPermiss() {
		// With camera permission, the camera writes straight into photoFile and returns with
		// request 1; without it, a request is made and a denial is explained by
		// onPermissionsDenied.
		if (AppPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
			// 启动系统相机
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra("orientation", 0);
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(customInputPanelView.photoFile));
			startActivityForResult(intent, 1);
		} else {
			AppPermissions.requestPermissions(
					this,
					"是否允许访问摄像头",
					1, new String[] { Manifest.permission.CAMERA });
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Code 20014 closes this screen and relaunches it with its own Intent and CLEAR_TOP,
		// whatever the result code; the checks below still run.
		if (requestCode == 20014) {
			finish();
			Intent intent2 = getIntent();
			// 清除栈中位于其上的Activity后重新打开
			intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent2);
		}
		if (resultCode == RESULT_OK) {
			// 拍照结束
			if (requestCode == 1) {
				try {
					// Reads the photo back from the cache directory by photoFile's name, so it
					// relies on photoFile having been created in Constant.CACHE_DIR. The camera
					// may return an image that does not decode.
					Bitmap bitmap = BitmapFactory.decodeFile(Constant.CACHE_DIR
							+ "/" + customInputPanelView.photoFile.getName(), null);
					if (bitmap == null) {
						Toast.makeText(this, "请选择图片！", Toast.LENGTH_SHORT).show();
						return;
					}
					packToSend(bitmap, customInputPanelView.photoFile);
					return;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// 从相册选择图片结束
			if (requestCode == 2) {
				try {
					Uri selectedImage = intent.getData();
					ContentResolver resolver = getContentResolver();
					// A gallery pick is decoded from its content URI, and a new empty file with a
					// UUID name is created in the cache directory for packToSend to compress into.
					Bitmap bitmap = MediaStore.Images.Media.getBitmap(resolver,
							selectedImage);
					customInputPanelView.photoFile = new File(Constant.CACHE_DIR
							+ "/" + StringUtils.getUUID());
					customInputPanelView.photoFile.createNewFile();
					if (bitmap == null) {
						Toast.makeText(this, "请选择图片！", Toast.LENGTH_SHORT).show();
					} else {
						packToSend(bitmap, customInputPanelView.photoFile);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			else if (requestCode == 3) {
				// Request 3 returns ready-made "info" and "file" extras that are sent with file
				// type "3".
				submitToSendQueue(intent.getStringExtra("info"), intent.getStringExtra("file"), "3", "0", null);
			}
			// 选择地图地址后发送
			else if (requestCode == 4) {
				// The local map snapshot path is removed from the map before it is serialised, so
				// it travels only as the file argument while the remaining fields become the JSON
				// content with file type "5".
				HashMap<String, Object> mapData = (HashMap<String, Object>) intent.getSerializableExtra("mapData");
				String localFile = mapData.get("map_file").toString();
				mapData.remove("map_file");
				submitToSendQueue(JSON.toJSONString(mapData), localFile, "5", "0", null);
			}
			// 二维码扫描结果
			else if (requestCode == 5) {
				Bundle bundle = intent.getExtras();
				String codeResult = bundle.getString("result").trim();
				Logger.info("Lin", "扫一扫====扫到的内容========" + codeResult);
				if (codeResult.startsWith("http")) {// 以http开头时用浏览器打开
					if (codeResult.equals("http://d.vendor.example")) {
						Toast.makeText(mContext, "您已下载示例应用",
								Toast.LENGTH_SHORT).show();
					} else {
						Intent intent_ = new Intent(Intent.ACTION_VIEW);
						intent_.setData(Uri.parse(codeResult));
						startActivity(intent_);
					}
				} else if (codeResult.startsWith("www")) {
					String codeFull = "http://" + codeResult;
					if (codeFull.equals("http://d.vendor.example")) {
						Toast.makeText(mContext, "您已下载示例应用",
								Toast.LENGTH_SHORT).show();
					} else {
						Intent intent_ = new Intent(Intent.ACTION_VIEW);
						intent_.setData(Uri.parse(codeFull));
						startActivity(intent_);
					}
				} else {
					// Other codes carry a user id after the first "&&": for "abc&&123" the index
					// is 3 + 2 = 5, giving "123", which getUserCustorme looks up.
					if (codeResult != null && codeResult.contains("&&")) {
						int index = codeResult.indexOf("&&") + 2;
						String userCustomerId = codeResult.substring(index);
						Logger.info("Orion", "用户usercustomerid======"
								+ userCustomerId);
						if (userCustomerId != null) {
							mLoadingDialog = new RefreshLoadingDialog(mContext);
							mLoadingDialog.show();
							getUserCustorme(userCustomerId);
						}
					}
				}

			} else if (requestCode == 100) {
				// A picked contact fills the card fields and shows the same sized card dialog as
				// the scan path; unlike the scan path, dismissing it does not close this screen.
				card_usercustomername = intent
						.getStringExtra("cardusercustomername");
				card_usercustomerid = intent
						.getStringExtra("cardusercustomerid");
				card_niname = intent.getStringExtra("cardniname");
				card_backname = intent.getStringExtra("cardbackname");
				card_headimg = intent.getStringExtra("cardheadimg");
				card_company = intent.getStringExtra("card_CompanyName");
				card_profress = intent.getStringExtra("card_Profession");
				card_dept = intent.getStringExtra("card_DeptName");
				String fanxuanName = card_niname;
				if (!TextUtils.isEmpty(card_backname))
					fanxuanName = card_backname;
				mSend_Msg_Dialog = new SendCardDialog((Activity) mContext, 100, null,
						fanxuanName, card_headimg, mHandler);
				Display display = ((Activity) mContext).getWindowManager()
						.getDefaultDisplay();
				WindowManager.LayoutParams params = mSend_Msg_Dialog
						.getWindow().getAttributes();
				params.height = (int) (display.getHeight() * 0.22);
				params.width = (int) (display.getWidth() * 0.78);
				mSend_Msg_Dialog.getWindow().setAttributes(params);
				mSend_Msg_Dialog.show();

			} else if (requestCode == 200) {
				// Forwarding re-sends a stored message. Its type picks the title: a type "0"
				// message sent by the current user keeps "0", and one from someone else gets "1".
				// Types "1" and "3" wrapped in a user envelope (content mentioning "infotype" and
				// "user") are unwrapped to their inner "content", then type "3" gets "1" and type
				// "1" gets "0". Types "16" and "17" always get "1".
				Message intent_message = (Message) intent
						.getSerializableExtra("message");
				if (intent_message.type.equals("0")) {
					if (intent_message.sender.equals(UserSession
							.getInstance().userCustomerName)) {
						submitToSendQueue(intent_message.content,
								intent_message.file, intent_message.fileType,
								"0", null);
					} else {
						submitToSendQueue(intent_message.content,
								intent_message.file, intent_message.fileType,
								"1", null);
					}
				} else if (intent_message.type.equals("3")
						|| intent_message.type.equals("1")) {
					if (intent_message.content.contains("infotype")
							&& intent_message.content.contains("user")) {
						if (intent_message.type.equals("3")) {
							submitToSendQueue(JSONObject
									.parseObject(intent_message.content)
									.getString("content"),
									intent_message.file,
									intent_message.fileType, "1", null);
						} else if (intent_message.type.equals("1")) {
							submitToSendQueue(JSONObject
									.parseObject(intent_message.content)
									.getString("content"),
									intent_message.file,
									intent_message.fileType, "0", null);
						}
					} else {
						if (intent_message.type.equals("3")) {
							submitToSendQueue(intent_message.content,
									intent_message.file,
									intent_message.fileType, "1", null);
						} else if (intent_message.type.equals("1")) {
							submitToSendQueue(intent_message.content,
									intent_message.file,
									intent_message.fileType, "0", null);
						}
					}
				} else if (intent_message.type.equals("16")
						|| intent_message.type.equals("17")) {
					if (intent_message.content.contains("infotype")
							&& intent_message.content.contains("user")) {
						submitToSendQueue(JSONObject
								.parseObject(intent_message.content)
								.getString("content"),
								intent_message.file,
								intent_message.fileType, "1", null);
					} else {
						submitToSendQueue(intent_message.content,
								intent_message.file, intent_message.fileType, "1",
								null);
					}
				}

			} else if (requestCode == 201) { // 自动回复
				// The keyword chosen in the auto-reply picker is sent as if typed.
				String autoReply = intent.getStringExtra("autoReply");
				sendAutoReplay(autoReply);
			}
		}
	}

	// 按住说话
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// 弹出权限窗口
		if (!isAudioPermission && event.getAction() == MotionEvent.ACTION_DOWN
				&& voiceButton != null && voiceButton.getVisibility() == View.VISIBLE) {
			int[] pos = new int[2];
			voiceButton.getLocationInWindow(pos);
			if (event.getX() >= pos[0] && event.getX() <= pos[0] + voiceButton.getWidth()
					&& event.getY() >= pos[1] && event.getY() <= pos[1] + voiceButton.getHeight()) {
				onCllauioPermission();
			}
		}
		if (isAudioPermission) {
			if (voiceButton == null) {
				voiceButton = (Button) findViewById(R.id.voiceButton);
			}
			if (voiceButton.getVisibility() != View.VISIBLE) {
				return super.dispatchTouchEvent(event);
			}
			int[] loc = new int[2];
			voiceButton.getLocationInWindow(loc);
			switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:{
				if (event.getY() >= loc[1]
						&& event.getY() <= (loc[1] + voiceButton.getHeight())
						&& event.getX() >= loc[0]
						&& event.getX() <= (loc[0] + voiceButton.getWidth())) {
					// Start tone, pressed background and an animated hint mark the recording. A
					// recorder left over from an earlier press is stopped, converted and released
					// before a new one is made.
					GlobalMediaPlayer.getPlayer().start(R.raw.startrecord);
					isVoiceRecording = true;
					voiceButton
							.setBackgroundResource(R.drawable.voice_rcd_btn_pressed);
					try {
						findViewById(R.id.voice_hint_layout).setVisibility(
								View.VISIBLE);
						ImageView imageView = (ImageView) findViewById(R.id.voice_hint_flash);
						((AnimationDrawable) imageView.getDrawable()).start();

						// 创建输出文件
						voiceFile = new File(Constant.CACHE_DIR + "/"
								+ UUID.randomUUID().toString());

						if (util != null) {
							util.stop();
							util.convert(1);
							util.release();
							util = null;
						}
						util = new AudioRecorder(null,
								voiceFile.getAbsolutePath() + ".raw",
								voiceFile.getAbsolutePath());
						// 记录开始录音时间
						startTime = System.currentTimeMillis();
						util.start();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			}
			case MotionEvent.ACTION_UP:{
				if (isVoiceRecording) {
					// 计算停止录音时间
					endTime = System.currentTimeMillis();
					// 停止录音
					try {
						// The recorder is always stopped and converted on release, even when the
						// clip is then discarded.
						util.stop();
						util.convert(1);
						util.release();
						util = null;
					} catch (Exception e) {
						e.printStackTrace();
					}

					voiceButton
							.setBackgroundResource(R.drawable.voice_rcd_btn_nor);
					findViewById(R.id.voice_hint_layout).setVisibility(
							View.GONE);
					((TextView) findViewById(R.id.voiceHintText)).setText("上滑手指，取消发送");
					findViewById(R.id.voiceHintText).setBackgroundDrawable(null);
					// Sends only when the release lands inside the button and the clip lasts at
					// least one whole second. Integer division turns 900 ms into 0, so the file is
					// deleted, while 2500 ms sends content "2" with file type "2".
					if (event.getY() >= loc[1]
							&& event.getY() <= (loc[1] + voiceButton
									.getHeight())
							&& event.getX() >= loc[0]
							&& event.getX() <= (loc[0] + voiceButton
									.getWidth())
							&& (endTime - startTime) / 1000 > 0) {
						submitToSendQueue(
								String.valueOf((endTime - startTime) / 1000),
								voiceFile.getName(), "2",
								"0", null);
					} else {
						// 取消或录音过短时删除文件
						FileUtils.deleteQuietly(voiceFile);
					}
				} else {
					// A release without an active recording only resets the button look.
					voiceButton
							.setBackgroundResource(R.drawable.voice_rcd_btn_nor);
					findViewById(R.id.voice_hint_layout).setVisibility(View.GONE);
				}

				isVoiceRecording = false;
				break;
			}
			case MotionEvent.ACTION_MOVE:{
				if (isVoiceRecording) {
					// While recording, dragging outside the button switches the hint to the
					// release-to-cancel text on a red background, and moving back restores it.
					if (event.getY() >= loc[1]
							&& event.getY() <= (loc[1] + voiceButton
									.getHeight())
							&& event.getX() >= loc[0]
							&& event.getX() <= (loc[0] + voiceButton
									.getWidth())) {
						((TextView) findViewById(R.id.voiceHintText)).setText("上滑手指，取消发送");
						findViewById(R.id.voiceHintText).setBackgroundDrawable(null);
					} else {
						((TextView) findViewById(R.id.voiceHintText)).setText("松开手指，取消发送");
						findViewById(R.id.voiceHintText)
								.setBackgroundResource(R.drawable.red_bg);
					}
				}
				break;
			}
			default:
				break;
			}
		}
		// Always passes the event on, so the button and other views still get their normal touch
		// handling.
		return super.dispatchTouchEvent(event);
	}

	@PermissionRequest(requestCode = 3)
	public void onCllauioPermission() {
		String [] permissions = new String[] { Manifest.permission.RECORD_AUDIO };
		// Only marks audio as allowed when it is already granted; after a fresh grant, the next
		// press on the button calls this again and sets the flag.
		if (AppPermissions.hasPermissions(this, permissions)) {
			isAudioPermission = true;
		} else {
			AppPermissions.requestPermissions(this, "是否允许访问语音",
					READ_ANDROID_PERMISSION_STATE, permissions);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.business_imageButton_back:

			// The keyboard is hidden through the decor view, when one exists, before the screen
			// closes.
			View vi = getWindow().peekDecorView();
			if (vi != null) {
				AppHelper.hideKeyboard(mContext, vi);
			}
			finish();
			break;
		case R.id.TOP_BACK_BUTTON:
			finish();
			break;
		case R.id.TOP_RIGHT_IMAGEBUTTON:
			// Opens the peer's profile unless the peer is the service customer or the chat is type
			// "2"; the flag "1" or "0" says whether the peer is a saved friend.
			if (!otherUserCustomerId.equals(UserSession.getInstance().serviceCustomerId)&&!type.equals("2")) {
				if (FriendDBManager.getManager().queryFriend(
						othersId) == null) {
					startPersonActivity("0");
				} else {
					startPersonActivity("1");
				}

			}
			break;
		case R.id.addfriend_text:
			sendAllyRequest();
			break;
		case R.id.message_layout:
			// Swaps the input panel for the menu bar with an opening animation. With first-level
			// menu buttons the bar and its divider appear; without them only the plain divider
			// line shows. The service customer gets no menu.
			if (!otherUserCustomerId
					.equals(UserSession.getInstance().serviceCustomerId)) {
				Animation myAnimationOne = AnimationUtils
						.loadAnimation(this,
								R.anim.message_open);
				customInputPanelView.setVisibility(View.GONE);
				// 有菜单的时候
				if (yijimenulist != null && yijimenulist.size() > 0) {
					panel_menu.setVisibility(View.VISIBLE);
					panel_menu.startAnimation(myAnimationOne);
					findViewById(R.id.menu_line_panel).setVisibility(
							View.VISIBLE);
					findViewById(R.id.menu_line_panel).startAnimation(
							myAnimationOne);
				} else {
					// 没有菜单时候
					panel_menu.setVisibility(View.GONE);
					findViewById(R.id.menu_line_panel).setVisibility(
							View.GONE);
					findViewById(R.id.menu_line).setVisibility(
							View.VISIBLE);
					findViewById(R.id.menu_line).startAnimation(
							myAnimationOne);
				}
			}
			break;
		case R.id.panel_menu_image:
		{
			// Reverses the swap: the input panel returns and the menu bar and both divider lines
			// are hidden.
			Animation myAnimationOne = AnimationUtils.loadAnimation(this, R.anim.message_open);
			customInputPanelView.startAnimation(myAnimationOne);
			customInputPanelView.setVisibility(View.VISIBLE);
			panel_menu.setVisibility(View.GONE);
			findViewById(R.id.menu_line).setVisibility(View.GONE);
			findViewById(R.id.menu_line_panel).setVisibility(View.GONE);
			break;
		}
		case R.id.chat_web_iv:
			// Builds a site card from the current user's name used as a host prefix plus the
			// stored company name, logo and address, and sends it as JSON with file type "6".
			String url = UserSession.getInstance().userCustomerName + ".wz.vendor.example/";
			url = "http://"+url;
			
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("CompanyNet", url);
			map.put("CompanyName", UserSession.getInstance().companyName);
			map.put("CompanyLogoUrl", UserSession.getInstance().companyLogoUrl);
			map.put("CompanyAddress", UserSession.getInstance().companyAddress);
			String json = JSON.toJSONString(map);
			
			submitToSendQueue(json, null, "6", "0", null);
			break;
		default:
			break;
		}
	}

	/**
	 * 压缩图片并生成缩略图后发送
	 * 
	 * @param bitmap
	 * @param photoFile
	 */
	public void packToSend(Bitmap bitmap, File photoFile) {
		// The compressed bitmap is written into photoFile, which is then renamed to a fresh UUID;
		// the content JSON records original (ow, oh) and thumbnail (tw, th) sizes and names. When
		// getThumbnail returns the same bitmap, the thumbnail key reuses the original name and the
		// file list holds one name; otherwise it is "original,thumbnail". The result is sent with
		// file type "1".
		bitmap = BitmapUtil.compressionAndSavePhoto(bitmap, photoFile);
		// 显示图片附件
		StringBuffer file = new StringBuffer();
		// 原文件
		String original = StringUtils.getUUID();
		// 重命名
		photoFile.renameTo(new File(Constant.CACHE_DIR + "/" + original));
		// 显示原文件
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("ow", bitmap.getWidth());
		content.put("oh", bitmap.getHeight());
		content.put("image", original);
		// 生产缩略图
		String thumbnail = StringUtils.getUUID();
		file.append(original);
		Bitmap bitmap_ = BitmapUtil.getThumbnail(bitmap, thumbnail);
		content.put("tw", bitmap_.getWidth());
		content.put("th", bitmap_.getHeight());
		if (bitmap_ != bitmap) {
			content.put("thumbnail", thumbnail);
			file.append(",").append(thumbnail);
		} else {
			content.put("thumbnail", original);
		}
		submitToSendQueue(JSON.toJSONString(content), file.toString(), "1", "0", null);
	}

	/**
	 * 组装消息并加入消息列表
	 * 
	 * @param content
	 * @param file
	 * @param fileType
	 * @param title
	 * @param newList
	 */
	public void submitToSendQueue(final String content, final String file,
			final String fileType, String title, String newList) {
		// Group private-chat path, keyed by a preference named from the user id, group id and
		// "_addType". While that preference is empty, the private message is stored with status
		// "1" and shown, and a second message is sent to the group; once it is set, the message is
		// only shown, with status "-1", and neither stored nor sent from here.
		if (!StringUtils.isEmpty(fromMessage)) {
			mSharedPreferences = getSharedPreferences("settings", Context.MODE_PRIVATE);
			if(StringUtils.isEmpty(mSharedPreferences.getString(UserSession.getInstance().userCustomerId+mGroupID+"_addType", null))){
				Message msg = new Message();

				messageAssembly(content, file, fileType, msg);
				msg.status = "1";
				System.out.print("1save4");
				MessageDBManager.getManager().saveMessage(msg);
				sendNotifyDataListView(msg);
				Message gMsg = new Message();

				gMsg.gid = String.valueOf(System.currentTimeMillis());
				// Text (no file type) is quoted after an @-mention of the peer in the group
				// notice; attachments send only the mention.
				if (StringUtils.isEmpty(fileType)) {
				gMsg.content = GroupMessageParser.getInstance()
						.encodeGroupMessageContent(
								"@" + othersName + getString(R.string.the_blank_space) + content,
								self, "0", "", fileType);
				}else{
					gMsg.content = GroupMessageParser.getInstance()
							.encodeGroupMessageContent(
									"@" + othersName + getString(R.string.the_blank_space),
									self, "0", "", "");
				}
				gMsg.sender = self.account;
				gMsg.niname=mGroupName;
				gMsg.receiver = mGroupID;
				if (StringUtils.isEmpty(otherHeadImg)) {
					gMsg.headimg = groupHead;
					gMsg.receiver_headimg = groupHead;
				} else {
					gMsg.headimg = otherHeadImg;
					gMsg.receiver_headimg = otherHeadImg;
				}
				gMsg.fileType = "";
				gMsg.file = "";
				gMsg.title = "b";
				gMsg.type = "1";
				gMsg.receiver_niname = mGroupName;
				// Copies the private message's niname, which messageAssembly set to the group
				// name.
				gMsg.receivercustomerid = msg.niname;
				gMsg.usercustomerid = UserSession.getInstance().userCustomerId;
				gMsg.createTime = System.currentTimeMillis() + "";
				gMsg.status = "1";
				// The requester's callback posts code 2 so the list redraws once the send status
				// changes.
				new SendMessageRequester(gMsg,new SendMessageRequester.OnMessageSendCallBack() {

					@Override
					public void onMessageSend(Message sent) {
						// 发送状态变化后刷新列表
						mHandler.sendEmptyMessage(2);
					}
				}).execute();
			}else{
				Message gMsg = new Message();

				messageAssembly(content, file, fileType, gMsg);
				gMsg.status = "-1";
				sendNotifyDataListView(gMsg);
			}
		} else {
			Message message = new Message();
			// A non-null newList turns the content into an incoming message from the peer, with
			// the fixed assistant name and icon, type "2" and status "1". It is stored at once,
			// and literal backslash-n pairs become real line breaks, so "a\nb" typed as five
			// characters shows as two lines.
			if (newList != null) {
				message.receiver_niname = othersName;
				if (content != null) {
					message.content = content.replace("\\n", "\n");
				} else {
					message.content = "";
				}
				message.count = null;
				message.createTime = System.currentTimeMillis() + "";
				message.file = "";
				message.fileType = "";
				message.gid = String.valueOf(System.currentTimeMillis());
				message.headimg = "http://download.app.vendor.example/ichat/resource/img/logo_admin.png";
				message.niname = "示例应用小秘书";
				message.receiver = self.account;
				message.receiver_headimg = "";
				message.receiver_niname = "";
				message.receivercustomerid = null;
				message.sender = othersId;
				message.status = "1";
				message.title = "";
				message.type = "2";
				message.usercustomerid = "";
				message.newList = newList;
				if (message.content != null) {
					System.out.print("1save6");
					MessageDBManager.getManager().saveMessage(message);
				}

			} else {
				// Ordinary outgoing message from the current user, shown with status "-1" and not
				// stored here. The service account and type "2" chats use type "200", others use
				// messageType.
				message.gid = String.valueOf(System.currentTimeMillis());
				message.content = content;
				message.sender = self.account;
				message.receiver = othersId;
				message.receiver_headimg = otherHeadImg;
				message.fileType = fileType;
				message.file = file;
				if (othersId.trim().equals(UserSession.getInstance().serviceAccount)) {
					message.type = "200";
					message.receiver_niname = othersName;
				} else {
					if (type.equals("2")) {
						message.type = "200";
						message.receiver_niname = othersName;
					} else {
						message.type = messageType;
						message.receiver_niname = othersName;
					}
				}
				message.title = title;
				message.receivercustomerid = otherUserCustomerId;
				message.niname = self.name;
				message.headimg = self.icon;
				message.usercustomerid = UserSession.getInstance().userCustomerId;
				message.createTime = System.currentTimeMillis() + "";
				message.status = "-1";

			}
			sendNotifyDataListView(message);
		}
	}

	private void messageAssembly(String content, String file, String fileType,
			Message msg) {
		// Builds a group private message: the content is encoded with the current user by
		// GroupMessageParser, the group is the receiver, the peer goes in senderSecretAccount, and
		// type "17" with title "b"; gid and createTime both come from the current millis.
		msg.gid = String.valueOf(System.currentTimeMillis());
		msg.content = GroupMessageParser.getInstance().encodeGroupMessageContent(content,
				self, "0", "", fileType);
		msg.sender = self.account;
		msg.receiver = mGroupID;
		msg.receiver_headimg = otherHeadImg;
		msg.fileType = fileType;
		msg.file = file;
		msg.type = "17";
		msg.receiver_niname = othersName;
		msg.title = "b";
		msg.receivercustomerid = otherUserCustomerId;
		msg.format = formatAccount;
		msg.niname = mGroupName;
		msg.headimg = groupHead;
		msg.senderSecretAccount = othersId;
		msg.usercustomerid=UserSession.getInstance().userCustomerId;
		msg.createTime = System.currentTimeMillis() + "";
	}

	/**
	 * 发送后刷新消息列表
	 * 
	 * @param message
	 */
	final void sendNotifyDataListView(Message message) {
		// Each shown message closes both input panels and clears the text box, then appends to the
		// list and posts a delayed scroll so the new row is laid out first.
		findViewById(R.id.emoticoPanelView).setVisibility(View.GONE);
		findViewById(R.id.panelAioTool).setVisibility(View.GONE);
		messageEditText.setText(null);
		// 发送成功后刷新消息列表
		list.add(message);
		adapter.notifyDataSetChanged();

		mHandler.sendEmptyMessageDelayed(1024, 100);
		// If this is the first message after an empty history (currentPage 0), paging restarts
		// from page 1.
		if (list.size() == 1 && currentPage == 0) {
			currentPage = 1;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean handled = false;
		// The back key closes the emoji panel first, then the tool panel, and only then the
		// screen; a repeat count of 0 keeps a held key from acting more than once, and the key is
		// consumed in every case.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			handled = true;
			if (findViewById(R.id.emoticoPanelView).getVisibility() == View.VISIBLE) {
				findViewById(R.id.emoticoPanelView).setVisibility(View.GONE);
			} else if (findViewById(R.id.panelAioTool).getVisibility() == View.VISIBLE) {
				findViewById(R.id.panelAioTool).setVisibility(View.GONE);
			} else {
				finish();
			}
			return handled;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 
	 * 有消息到达时
	 */
	@Override
	public void onMessageReceived(
			com.galvanix.cim.nio.mutual.Message message) {
		Logger.error("kt","message========333333333>>>>>>>>"+message);
		// Type "100" messages, the type sendAllyRequest uses for friend requests, never reach the
		// chat list.
		if (message.getType().trim().equals("100")) {
			return;
		}
		Message msg = MessageUtil.transform(message);
		try {
			// 如果不是当前会话的消息直接忽略
			if ((msg.type.equals("4")
					|| "0".equals(msg.type)
					|| msg.type.trim().equals("400")
					|| msg.type.equals("2"))
					&& msg.sender.equals(othersId)
					// A private message (16) comes from the group (AccountID) and names its writer
					// in the content's user, as the history query reads it.
					|| msg.type.equals("16") && msg.sender.equals(AccountID)
					&& othersId.equals(JSONObject.parseObject(msg.content).getJSONObject("user").getString("account"))) {
				// 显示消息记录
				list.add(MessageUtil.transform(message));
				adapter.notifyDataSetChanged();
				chatListView.setSelection(chatListView.getBottom());
				System.out.print("1save3");
				MessageDBManager.getManager().updateStatus(msg.gid,
						"1");
				if (list.size() == 1 && currentPage == 0) {
					currentPage = 1;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 有消息回复达到时
	 * 
	 * @param replyBody
	 */
	@Override
	public void onReplyReceived(ReplyBody replyBody) {
		super.onReplyReceived(replyBody);
		String code = replyBody.getCode();
		if (code.equals(CIMConstant.ReturnCode.CODE_200)) {

		}
	}

	@Override
	public void onDestroy() {
		// Stops any voice clip still playing, unregisters from the application's activity list and
		// clears the static instance before the base teardown.
		GlobalVoicePlayer.getPlayer().stop();
		MChatApplication.removeActivity(this);
		mChatFriendMessageActivity = null;
		super.onDestroy();
	}

	@Override
	public void onConnectionFailed(Exception exception) {
		super.onConnectionFailed(exception);
		Logger.error("kt","0000000000000000000000000000");
	}

	@Override
	public void onConnectionSucceed() {
		super.onConnectionSucceed();
		Logger.error("kt","11111111111111111111111111111");
	}

	@Override
	public void onSentSucceed(SentBody body) {
		Logger.error("kt","Connect=====Sucessss========");
		super.onSentSucceed(body);
	}

	@Override
	public void onSentFailed(Exception e,
			SentBody body) {
		Logger.error("kt","Connect=====fail============");
		super.onSentFailed(e, body);
	}

	private HttpAPIRequester requester;

	@Override
	public Map<String, Object> getRequestParams() {
		// Supplies the friend-request fields from the RequestMessage built in sendAllyRequest; it
		// would fail if called before that method assigned message.
		apiParams.put("content", message.content);
		apiParams.put("title", message.title);
		apiParams.put("sender", message.sender);
		apiParams.put("receiver", message.receiver);
		apiParams.put("type", message.type);

		return apiParams;
	}

	@Override
	public void onRequest() {
		// Each request opens a new loading dialog; both onSuccess and onFailed close it, and only
		// a "200" code shows the waiting-for-approval toast.
		showProgressDialog("正在请求,请稍后......", true);

	}

	@Override
	public void onSuccess(Object data, List<?> list, Page page, String code, String info) {
		hideProgressDialog();
		if (CIMConstant.ReturnCode.CODE_200.equals(code)) {
			showToask("发送请求成功，等待对方验证!");
		}
	}

	@Override
	public void onFailed(Exception exception) {
		hideProgressDialog();

	}

	@Override
	public void showProgressDialog(String message, boolean canCancel) {
		// A fresh dialog replaces the field on every call, so hideProgressDialog can close only
		// the most recent one.
		progressDialog = new LoadingDialog2(mContext);
		progressDialog.setMessage(message);
		progressDialog.show();
	}

	@Override
	public void hideProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public void sendAllyRequest() {

		// Builds a type "100" friend request from the current user to the peer, carrying user ids
		// and status "0". The body is encoded by the parser registered for that type, and the
		// requester then posts to MESSAGE_SEND_URL, reading its fields through getRequestParams.
		// Errors are printed and no request is sent.
		message = new RequestMessage();
		User user = UserDBManager.getManager().getCurrentUser();
		HashMap<String, Object> body = new HashMap<>();
		body.put("user", user);
		body.put("requestMsg", "请求加你为好友");
		body.put("receiverUserCustomId", otherUserCustomerId);
		body.put("sendUserCustomId", UserSession.getInstance().userCustomerId);
		body.put("status", "0");
		message.type = "100";
		message.receiver = othersId;
		message.sender = UserSession.getInstance().userCustomerName;
		body.put("message", message);
		try {
			MessageParserFactory.getFactory()
					.getMessageParser(message.type)
					.encodeContentToJson(body);
			requester.execute(new TypeReference<Object>() {
			}.getType(), null, URLConstant.MESSAGE_SEND_URL);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> list) {

	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> list) {
		// Each denied camera or audio permission gets its own explanatory dialog.
		for (String perm : list) {
			if (perm.equals(Manifest.permission.CAMERA)) {
				AppHelper.showPermissionDialog(this,
						getString(R.string.camera_permissions));
			} else if (perm.equals(Manifest.permission.RECORD_AUDIO)) {
				AppHelper.showPermissionDialog(this,
						getString(R.string.record_permissions));
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Hands the system result to AppPermissions, which reports back through the callbacks on
		// this class.
		AppPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}

	ChatMenuPopup mPanel_Class_PopupWindow;

	private void listViewItemToFit() {

	}

	/**
	 * 获取用户菜单二级菜单
	 */
	final void startGetMenuNewsList() {
		// Requests page 1 with 4 items for the current user; the raw reply is shown as an incoming
		// assistant message through the newList branch of submitToSendQueue.
		String oneurl = new StringBuilder().append(ApiUrls.menuNewsListUrl).append("UserCustomerId=").append(UserSession.getInstance().userCustomerId).append("&PageIndex=1&PageSize=4").toString();

		HttpExecutor.getInstance().requestString(oneurl,
				new OnResultListener<String>() {
					@Override
					public void onFailure(int code, String message) {
						if (!"admin".equals(othersId)) {
							Toast.makeText(ChatFriendMessageActivity.this, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onComplete() {
					}

					@Override
					public void onSuccess(String response, String rawResult) {
						Logger.error("msg", "获取用户菜单二级菜单response=" + response);
						onSendContent(response, "NewList");
					}

				});
	}

	/**
	 * 获取用户菜单及自动回复列表
	 */
	private void startGetUserCustomerInfoMenu() {
		// The peer's menu is requested by user name, with "admin" sent as "www". Either outcome
		// then starts the profile request, and on success the menu is applied after that request
		// has been started.
		String url = new StringBuilder()
				.append("http://download3.app.vendor.example/index.php?g=User&m=Menu&a=getmenu&username=")
				.append("admin".equals(othersId) ? "www" : othersId).toString();
		HttpExecutor.getInstance().requestString(url,
				new OnResultListener<String>() {

					@Override
					public void onFailure(int code, String message) {
						startGetUserInfo();
					}

					@Override
					public void onComplete() {

					}

					@Override
					public void onSuccess(String json, String rawResult) {
						Logger.error("msg",
								"获取用户菜单数据json" + json);
						UserMenuResponse response = JSON.parseObject(
								json, UserMenuResponse.class);
						startGetUserInfo();
						resultUserMenu(response);
					}

				});
	}

	final void resultUserMenu(UserMenuResponse userMenuResponse) {
		// Buttons build the menu bar. Any keyword list replaces autoReplyList, and a non-empty one
		// changes the input hint to announce auto-reply mode.
		if (userMenuResponse != null) {
			List<ButtonEntity> buttons = userMenuResponse.getButton();
			// 一级菜单
			if (buttons != null) {
				doUserMenuDetail(buttons);
			}
			// 自动回复列表
			List<String> autoreplylist = userMenuResponse.getKeyword();
			if (autoreplylist != null) {
				autoReplyList = (ArrayList<String>) autoreplylist;
				if (autoReplyList.size() > 0) {
					customInputPanelView.messageEditText
							.setHint("输入@进入自动应答模式");
				}
			}
		}
	}

	/**
	 * 微站主菜单
	 * 
	 * @param menuResponse
	 */
	final void doMainMenu(List<MainMenuEntity> menuResponse) {
		ArrayList<MainMenuEntity> menuList = (ArrayList<MainMenuEntity>) menuResponse;
		// For entries whose isFromGuanzhu is "1", the menu bar replaces the input panel when
		// entries exist, and only the divider line shows when none do; any other entry keeps the
		// input panel.
		if (isFromGuanzhu != null && "1".equals(isFromGuanzhu)) {
			if (menuList != null && menuList.size() > 0) {
				customInputPanelView.setVisibility(View.GONE);
				panel_menu.setVisibility(View.VISIBLE);
				findViewById(R.id.menu_line).setVisibility(View.GONE);
				findViewById(R.id.menu_line_panel).setVisibility(
						View.VISIBLE);
			} else {
				customInputPanelView.setVisibility(View.GONE);
				panel_menu.setVisibility(View.GONE);
				findViewById(R.id.menu_line).setVisibility(View.VISIBLE);
				findViewById(R.id.menu_line_panel).setVisibility(View.GONE);
			}

		} else {
			customInputPanelView.setVisibility(View.VISIBLE);
			panel_menu.setVisibility(View.GONE);
			findViewById(R.id.menu_line).setVisibility(View.GONE);
			findViewById(R.id.menu_line_panel).setVisibility(View.GONE);
		}
		// Lays out one to three equal cells: the weight sum equals the count and each cell has
		// weight 1, so three entries take a third each. Four or more entries add no cells.
		if (menuList != null && menuList.size() == 1) {
			panel_menu.setOrientation(LinearLayout.HORIZONTAL);
			panel_menu.setWeightSum(1);
			LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			view1.setLayoutParams(mParams);
			panel_item1.setText(menuList.get(0).getMenuName());
			panel_menu.addView(view1);
		} else if (menuList != null && menuList.size() == 2) {
			panel_menu.setOrientation(LinearLayout.HORIZONTAL);
			panel_menu.setWeightSum(2);
			LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			view1.setLayoutParams(mParams);
			LinearLayout.LayoutParams mParams_2 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			view2.setLayoutParams(mParams_2);
			panel_item1.setText(menuList.get(0).getMenuName());
			panel_item2.setText(menuList.get(1).getMenuName());
			panel_menu.addView(view1);
			panel_menu.addView(view2);
		} else if (menuList != null && menuList.size() == 3) {
			panel_menu.setOrientation(LinearLayout.HORIZONTAL);
			panel_menu.setWeightSum(3);
			LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			view1.setLayoutParams(mParams);
			LinearLayout.LayoutParams mParams_2 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			view2.setLayoutParams(mParams_2);
			LinearLayout.LayoutParams mParams_3 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			view3.setLayoutParams(mParams_3);
			panel_item1.setText(menuList.get(0).getMenuName());
			panel_item2.setText(menuList.get(1).getMenuName());
			panel_item3.setText(menuList.get(2).getMenuName());
			panel_menu.addView(view1);
			panel_menu.addView(view2);
			panel_menu.addView(view3);
		}
	}

	/**
	 * 微站子菜单
	 * 
	 * @param menuResponse
	 */
	final void doSubMenu(List<MainMenuEntity> menuResponse) {
		ArrayList<MainMenuEntity> menuList = (ArrayList<MainMenuEntity>) menuResponse;
		if (menuList != null && menuList.size() > 0) {
		}
		// 按菜单编号首位分组
		final List<UserMenuResponse.ButtonEntity.SubButtonEntity> menuList_1 = new ArrayList<UserMenuResponse.ButtonEntity.SubButtonEntity>();
		final List<UserMenuResponse.ButtonEntity.SubButtonEntity> menuList_2 = new ArrayList<UserMenuResponse.ButtonEntity.SubButtonEntity>();
		final List<UserMenuResponse.ButtonEntity.SubButtonEntity> menuList_3 = new ArrayList<UserMenuResponse.ButtonEntity.SubButtonEntity>();
		// Groups entries by the first character of their menu id, so id "21" goes to the second
		// cell's list; ids starting with anything other than 1, 2 or 3, or empty ids, are dropped.
		if (menuList != null && menuList.size() > 0) {
			for (int i = 0; i < menuList.size(); i++) {
				String menuid = menuList.get(i).getMenuId();
				if (menuid != null && menuid.length() > 0) {
					menuid = menuid.substring(0, 1);
				}
				MainMenuEntity mainMenuEntity = menuList.get(i);
				UserMenuResponse.ButtonEntity.SubButtonEntity subButtonEntity = new UserMenuResponse.ButtonEntity.SubButtonEntity();
				if (mainMenuEntity != null) {
					subButtonEntity.setName(mainMenuEntity
							.getMenuName());
					subButtonEntity
							.setUrl(mainMenuEntity.getMenuUrl());
				}
				if ("1".equals(menuid)) {
					menuList_1.add(subButtonEntity);
				} else if ("2".equals(menuid)) {
					menuList_2.add(subButtonEntity);
				} else if ("3".equals(menuid)) {
					menuList_3.add(subButtonEntity);
				}
			}
		}
		// The arrow on a cell shows only when that cell has sub-entries.
		if (menuList_1 != null && menuList_1.size() > 0 && panel_menu_span_image1 != null) {
			panel_menu_span_image1.setVisibility(View.VISIBLE);
		} else {
			panel_menu_span_image1.setVisibility(View.GONE);
		}
		if (menuList_2 != null && menuList_2.size() > 0 && panel_menu_span_image2 != null) {
			panel_menu_span_image2.setVisibility(View.VISIBLE);
		} else {
			panel_menu_span_image2.setVisibility(View.GONE);
		}
		if (menuList_3 != null && menuList_3.size() > 0 && panel_menu_span_image3 != null) {
			panel_menu_span_image3.setVisibility(View.VISIBLE);
		} else {
			panel_menu_span_image3.setVisibility(View.GONE);
		}

		view1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
					if (menuList_1.isEmpty()) {
						// Without sub-menu entries, a news account loads its news list and
						// another entry opens its page.
						if (type.endsWith("2")) {
							startGetMenuNewsList();
						} else if (yijimenulist != null && yijimenulist.size() > 0) {
							openMenuPage(yijimenulist.get(0));
						}
						return;
					}
					// With sub-entries, the popup opens anchored to the menu bar.
					MenuPopupActivity menuPopupActivity = new MenuPopupActivity(
							mContext);
					menuPopupActivity.showView(panel_menu, menuList_1,
							ChatFriendMessageActivity.this, menu1_list, "en");
			}
		});

		view2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
					if (menuList_2.isEmpty()) {
						// Without sub-menu entries, a news account loads its news list and
						// another entry opens its page.
						if (yijimenulist != null && yijimenulist.size() > 1) {
							openMenuPage(yijimenulist.get(1));
						}
						return;
					}
					MenuPopupActivity menuPopupActivity = new MenuPopupActivity(
							mContext);
					menuPopupActivity.showView(panel_menu, menuList_2,
							ChatFriendMessageActivity.this, menu2_list, "en");
			}
		});

		view3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
					if (menuList_3.isEmpty()) {
						// Without sub-menu entries, a news account loads its news list and
						// another entry opens its page.
						if (yijimenulist != null && yijimenulist.size() > 2) {
							openMenuPage(yijimenulist.get(2));
						}
						return;
					}
					MenuPopupActivity menuPopupActivity = new MenuPopupActivity(
							mContext);
					menuPopupActivity.showView(panel_menu, menuList_3,
							ChatFriendMessageActivity.this, menu3_list, "en");
			}
		});
	}

	/**
	 * 自定义菜单
	 * 
	 * @param menuList
	 */
	private void doUserMenuDetail(List<ButtonEntity> menuList) {
		// 一级菜单
		yijimenulist = (ArrayList<ButtonEntity>) menuList;
		// The down arrow next to the input appears once at least one first-level button exists.
		if(yijimenulist.size()>0){
			// 有菜单时显示箭头
			messageImageView_.setVisibility(View.VISIBLE);
		}
		// Removing the three cells first lets a later menu reply rebuild the bar without adding a
		// view that already has a parent.
		panel_menu.removeView(view1);
		panel_menu.removeView(view2);
		panel_menu.removeView(view3);

		// Entries whose isFromGuanzhu is "1" start on the menu bar when buttons exist, or on the
		// bare divider line when none do; every other entry keeps the input panel visible.
		if (isFromGuanzhu != null && "1".equals(isFromGuanzhu)) {
			if (yijimenulist != null && yijimenulist.size() > 0) {
				customInputPanelView.setVisibility(View.GONE);
				panel_menu.setVisibility(View.VISIBLE);
				findViewById(R.id.menu_line).setVisibility(View.GONE);
				findViewById(R.id.menu_line_panel).setVisibility(
						View.VISIBLE);
			} else {
				customInputPanelView.setVisibility(View.GONE);
				panel_menu.setVisibility(View.GONE);
				findViewById(R.id.menu_line).setVisibility(View.VISIBLE);
				findViewById(R.id.menu_line_panel).setVisibility(View.GONE);
			}

		} else {
			customInputPanelView.setVisibility(View.VISIBLE);
			panel_menu.setVisibility(View.GONE);
			findViewById(R.id.menu_line).setVisibility(View.GONE);
			findViewById(R.id.menu_line_panel).setVisibility(View.GONE);
		}
		// Each branch gives every cell weight 1 against a weight sum equal to the button count, so
		// the cells share the width equally, and copies each button's sub-buttons into its menu
		// list. Four or more buttons add no cells.
		if (yijimenulist != null && yijimenulist.size() == 1) {
			panel_menu.setOrientation(LinearLayout.HORIZONTAL);
			panel_menu.setWeightSum(1);
			LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			view1.setLayoutParams(mParams);
			panel_item1.setText(yijimenulist.get(0).getName());
			menu1_list = new ArrayList<UserMenuResponse.ButtonEntity.SubButtonEntity>();
			List<UserMenuResponse.ButtonEntity.SubButtonEntity> subMenulist_ = yijimenulist
					.get(0).getSub_button();
			if (subMenulist_ != null)
				menu1_list.addAll(subMenulist_);
			panel_menu.addView(view1);
		} else if (yijimenulist != null && yijimenulist.size() == 2) {
			panel_menu.setOrientation(LinearLayout.HORIZONTAL);
			panel_menu.setWeightSum(2);
			LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			view1.setLayoutParams(mParams);
			LinearLayout.LayoutParams mParams_2 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			view2.setLayoutParams(mParams_2);
			panel_item1.setText(yijimenulist.get(0).getName());
			panel_item2.setText(yijimenulist.get(1).getName());

			menu1_list = new ArrayList<UserMenuResponse.ButtonEntity.SubButtonEntity>();
			menu2_list = new ArrayList<UserMenuResponse.ButtonEntity.SubButtonEntity>();
			// 二级菜单获取
			List<UserMenuResponse.ButtonEntity.SubButtonEntity> subMenulist_ = yijimenulist
					.get(0).getSub_button();
			if (subMenulist_ != null)
				menu1_list.addAll(subMenulist_);
			List<UserMenuResponse.ButtonEntity.SubButtonEntity> subMenulist_2 = yijimenulist
					.get(1).getSub_button();
			if (subMenulist_2 != null)
				menu2_list.addAll(subMenulist_2);
			panel_menu.addView(view1);
			panel_menu.addView(view2);
		} else if (yijimenulist != null && yijimenulist.size() == 3) {
			panel_menu.setOrientation(LinearLayout.HORIZONTAL);
			panel_menu.setWeightSum(3);
			LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			view1.setLayoutParams(mParams);
			LinearLayout.LayoutParams mParams_2 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			view2.setLayoutParams(mParams_2);
			LinearLayout.LayoutParams mParams_3 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			view3.setLayoutParams(mParams_3);
			panel_item1.setText(yijimenulist.get(0).getName());
			panel_item2.setText(yijimenulist.get(1).getName());
			panel_item3.setText(yijimenulist.get(2).getName());

			menu1_list = new ArrayList<UserMenuResponse.ButtonEntity.SubButtonEntity>();
			menu2_list = new ArrayList<UserMenuResponse.ButtonEntity.SubButtonEntity>();
			menu3_list = new ArrayList<UserMenuResponse.ButtonEntity.SubButtonEntity>();

			List<UserMenuResponse.ButtonEntity.SubButtonEntity> subMenulist_ = yijimenulist
					.get(0).getSub_button();
			if (subMenulist_ != null)
				menu1_list.addAll(subMenulist_);
			List<UserMenuResponse.ButtonEntity.SubButtonEntity> subMenulist_2 = yijimenulist
					.get(1).getSub_button();
			if (subMenulist_2 != null)
				menu2_list.addAll(subMenulist_2);
			List<UserMenuResponse.ButtonEntity.SubButtonEntity> subMenulist_3 = yijimenulist
					.get(2).getSub_button();
			if (subMenulist_3 != null)
				menu3_list.addAll(subMenulist_3);
			panel_menu.addView(view1);
			panel_menu.addView(view2);
			panel_menu.addView(view3);
		}

		// Cell arrows mark which first-level buttons open a sub-menu.
		if (menu1_list != null && menu1_list.size() > 0 && panel_menu_span_image1 != null) {
			panel_menu_span_image1.setVisibility(View.VISIBLE);
		} else {
			panel_menu_span_image1.setVisibility(View.GONE);
		}
		if (menu2_list != null && menu2_list.size() > 0 && panel_menu_span_image2 != null) {
			panel_menu_span_image2.setVisibility(View.VISIBLE);
		} else {
			panel_menu_span_image2.setVisibility(View.GONE);
		}
		if (menu3_list != null && menu3_list.size() > 0 && panel_menu_span_image3 != null) {
			panel_menu_span_image3.setVisibility(View.VISIBLE);
		} else {
			panel_menu_span_image3.setVisibility(View.GONE);
		}

		view1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				// A button with sub-buttons opens the popup. Otherwise type-"2" entries load the
				// news list, and others run the entry: runMenuEntry handles "view" and "click",
				// while a button of type "1" with content sends that content as a text message.
				List<UserMenuResponse.ButtonEntity.SubButtonEntity> list = menu1_list;
				boolean flag;
				if (list != null && list.size() > 0) {
					flag = true;
				} else {
					flag = false;
				}

				if (flag) {
					MenuPopupActivity menuPopupActivity = new MenuPopupActivity(
							mContext);
					menuPopupActivity.showView(panel_menu, yijimenulist,
							ChatFriendMessageActivity.this, menu1_list, "en");
				} else { // 没有二级菜单时直接执行一级菜单
					if (yijimenulist != null && yijimenulist.size() > 0) {
						if (yijimenulist.get(0) != null) {
							UserMenuResponse.ButtonEntity buttonEntity = yijimenulist
									.get(0);
							// A news account loads its news list instead of running the entry.
							if (type.endsWith("2")) {// 咨讯
								startGetMenuNewsList();
								return;
							}
							runMenuEntry(buttonEntity);
							if (StringUtils.isNotEmpty(buttonEntity.getType())
									&& StringUtils.isNotEmpty(buttonEntity
											.getContent())) {
								if (buttonEntity.getType().trim().equals("1")) {
									String menuContent = buttonEntity
											.getContent();
									if (StringUtils.isNotEmpty(menuContent)) {
										submitToSendQueue(menuContent, null,
												null, "0",
												null);
									}
								}
							}
						}
					}
				}
			}
		});

		view2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The second cell follows the same rules as the first, using index 1 and without
				// the news-list shortcut.
				List<UserMenuResponse.ButtonEntity.SubButtonEntity> list = menu2_list;
				boolean flag;
				if (list != null && list.size() > 0) {
					flag = true;
				} else {
					flag = false;
				}

				if (flag) {
					MenuPopupActivity menuPopupActivity = new MenuPopupActivity(
							mContext);
					menuPopupActivity.showView(panel_menu, yijimenulist,
							ChatFriendMessageActivity.this, menu2_list, "en");
				} else { // 没有二级菜单时直接执行一级菜单
					if (yijimenulist != null && yijimenulist.size() > 0) {
						if (yijimenulist.get(1) != null) {
							UserMenuResponse.ButtonEntity buttonEntity = yijimenulist
									.get(1);
							runMenuEntry(buttonEntity);
							if (StringUtils.isNotEmpty(buttonEntity.getType())
									&& StringUtils.isNotEmpty(buttonEntity
											.getContent())) {
								if (buttonEntity.getType().trim().equals("1")) {
									String menuContent = buttonEntity
											.getContent();
									if (StringUtils.isNotEmpty(menuContent)) {
										submitToSendQueue(menuContent, null,
												null, "0",
												null);
									}
								}
							}
						}
					}
				}
			}
		});

		view3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The third cell follows the same rules, using index 2.
				List<UserMenuResponse.ButtonEntity.SubButtonEntity> list = menu3_list;
				boolean flag;
				if (list != null && list.size() > 0) {
					flag = true;
				} else {
					flag = false;
				}
				if (flag) {
					MenuPopupActivity menuPopupActivity = new MenuPopupActivity(
							mContext);
					menuPopupActivity.showView(panel_menu, yijimenulist,
							ChatFriendMessageActivity.this, menu3_list, "en");
				} else { // 没有二级菜单时直接执行一级菜单
					if (yijimenulist != null && yijimenulist.size() > 0) {
						if (yijimenulist.get(2) != null) {
							UserMenuResponse.ButtonEntity buttonEntity = yijimenulist
									.get(2);
							runMenuEntry(buttonEntity);
							if (StringUtils.isNotEmpty(buttonEntity.getType())
									&& StringUtils.isNotEmpty(buttonEntity
											.getContent())) {
								if (buttonEntity.getType().trim().equals("1")) {
									String menuContent = buttonEntity
											.getContent();
									if (StringUtils.isNotEmpty(menuContent)) {
										submitToSendQueue(menuContent, null,
												null, "0",
												null);
									}
								}
							}
						}
					}
				}
			}
		});
	}

	/**
	 * 获取默认主菜单
	 */
	private void startSouMaiMenu() {
		// Asks for the default main and sub menu and hands each non-null part to doMainMenu and
		// doSubMenu.
		String oneurl = ApiUrls.mainMenuUrl + "UserCustomerId=www";
		HttpExecutor.getInstance().requestString(oneurl,
				new OnResultListener<String>() {
					@Override
					public void onFailure(int code, String message) {
					}

					@Override
					public void onComplete() {
					}

					@Override
					public void onSuccess(String jsonStr,
							String rawResult) {
						Logger.error("msg", "获取主菜单数据" + jsonStr);
						MenuResponse mMenu = JSON.parseObject(jsonStr, MenuResponse.class);
						if (mMenu != null) {
							if (mMenu.getMainMenu() != null) {
								// 初始化一级菜单
								doMainMenu(mMenu.getMainMenu());
							}
							if (mMenu.getSubMenu() != null) {
								// 初始化二级菜单
								doSubMenu(mMenu.getSubMenu());
							}
						}
					}

				});
	}

	public void gotoSelectAutoReplyActivity() {
		Intent intent = new Intent(mContext, AutoReplySelectActivity.class);
		// The picker opens only when keywords exist, with a slide-up transition; its result comes
		// back as request 201.
		if (autoReplyList != null && autoReplyList.size() > 0) {
			intent.putStringArrayListExtra("autoReplyList", autoReplyList);
			startActivityForResult(intent, 201);
			overridePendingTransition(R.anim.anim_from_down_in,
					R.anim.anim_from_down_out);
		}
	}

	/**
	 * A first-level menu entry without sub-menu: "view" opens its page and "click" sends its key
	 * as an automatic reply; other types are left to the caller.
	 */
	final void runMenuEntry(UserMenuResponse.ButtonEntity entry) {
		// Types are compared exactly, so any other type value, including null, does nothing here.
		if ("view".equals(entry.getType())) {
			openMenuPage(entry);
		} else if ("click".equals(entry.getType())) {
			sendAutoReplay(entry.getKey());
		}
	}

	/** Opens the page of a menu entry. */
	final void openMenuPage(UserMenuResponse.ButtonEntity entry) {
		// The page screen receives the entry's URL and name plus the peer's user-customer id; the
		// other extras are passed empty.
		Intent intent = new Intent(mContext, ShowNetPagesActivity.class);
		intent.putExtra("url", entry.getUrl());
		intent.putExtra("AccountID", "");
		intent.putExtra("ShangqingTitle", "");
		intent.putExtra("CompanyName", "");
		intent.putExtra("otherUserCustomerId", otherUserCustomerId);
		intent.putExtra("name", entry.getName());
		startActivity(intent);
	}

	/**
	 * 发送自动回复
	 * 
	 * @param autoReply
	 */
	public void sendAutoReplay(String autoReply) {
		// An empty keyword is ignored. Otherwise the keyword is first stored and shown as the
		// user's own message with status "1", then sent to the auto-reply service.
		if (StringUtils.isEmpty(autoReply)) {
			return;
		}
		Message msg = new Message();
		msg.gid = String.valueOf(System.currentTimeMillis());
		msg.content = autoReply;
		msg.sender = self.account;
		msg.receiver = othersId;
		msg.receiver_headimg = otherHeadImg;
		msg.fileType = "";
		msg.file = "";
		if (othersId.trim().equals(UserSession.getInstance().serviceAccount)) {
			msg.type = "200";
			msg.receiver_niname = othersName;
		} else {
			if (type.equals("2")) {
				msg.type = "200";
				msg.receiver_niname = othersName;
			} else {
				msg.type = messageType;
				msg.receiver_niname = othersName;
			}
		}
		msg.title = "";
		msg.receivercustomerid = otherUserCustomerId;
		msg.niname = self.name;
		msg.headimg = self.icon;
		msg.usercustomerid=UserSession.getInstance().userCustomerId;
		msg.createTime = System.currentTimeMillis() + "";
		msg.status = "1";
		System.out.print("1save7");
		MessageDBManager.getManager().saveMessage(msg);
		System.out.print("1save1");
		sendNotifyDataListView(msg);
		String url = "";
		try {
			// The keyword is URL-encoded as UTF-8, so "a b" becomes "a+b"; the "admin" peer is
			// sent as "www".
			url = ApiUrls.autoReplyUrl + "&UserCustomerName="
					+ ("admin".equals(othersId) ? "www" : othersId)
					+ "&Keyword=" + URLEncoder.encode(autoReply, "UTF-8");

			startAutoReply(url);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 请求自动应答回复
	 * 
	 * @param url
	 */
	private void startAutoReply(String url) {
		HttpExecutor.getInstance().requestString(url,
				new OnResultListener<String>() {
					@Override
					public void onFailure(int code, String message) {
						if (!"admin".equals(othersId)) {
							Toast.makeText(ChatFriendMessageActivity.this, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onComplete() {
					}

					@Override
					public void onSuccess(String json, String rawResult) {
						Logger.error("msg", "获取自动回复数据" + json);
						AutoReplyResponse response = JSON.parseObject(json, AutoReplyResponse.class);
						// Only a "200" reply with content becomes a message. News and multi
						// replies store their item list as JSON with file type "16"; text replies
						// set file type "" only when an item exists, and any other type leaves
						// content and file type unset. The result is stored and shown as an
						// incoming message from the peer with status "1".
						if (response == null || !"200".equals(response.getCode()) || response.getContent() == null) {
							return;
						}
						Message message = new Message();
						message.gid = String.valueOf(System.currentTimeMillis());
						if ("news".equals(response.getContent().getType())
								|| "multi".equals(response.getContent().getType())) {
							message.fileType = "16";
							if (response.getContent().getItem() != null
									&& response.getContent().getItem().size() > 0) {
								message.content = JSON.toJSONString(response.getContent().getItem());
							}
						} else if ("text".equals(response.getContent().getType())) {
							// Text replies keep only the first item's text.
							if (response.getContent().getItem() != null
									&& response.getContent().getItem().size() > 0) {
								message.content = response.getContent().getItem().get(0).getText();
								message.fileType = "";
							}
						}
						message.sender = othersId;
						message.receiver = self.account;
						message.receiver_headimg = otherHeadImg;
						message.file = "";
						message.type = messageType;
						message.receiver_niname = "";
						message.title = "";
						message.receivercustomerid = UserSession.getInstance().userCustomerId;
						message.niname = othersName;
						message.headimg = otherHeadImg;
						message.usercustomerid = UserSession.getInstance().userCustomerId;
						message.createTime = String.valueOf(System.currentTimeMillis());
						message.status = "1";
						MessageDBManager.getManager().saveMessage(message);
						sendNotifyDataListView(message);
					}

				});
	}

}
