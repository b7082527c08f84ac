/*
 * Shows one business-circle topic as a web page header above a list of comments, lets the user
 * post a comment with up to three images, and shares the topic to the feed or to a chat contact.
 * onCreate wires up the views and the web view, and gives the network singletons and the form
 * service the same handler. Sharing to chat runs in two steps. onActivityResult stores the chosen
 * receiver and opens a share popup. Then shareInfo or sendMessage saves a pending message locally
 * and sends it, and onMessageSend swaps in the server's copy.
 */
package com.tornerio.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.tornerio.adapter.BusinessMessageAdapter;
import com.tornerio.dialog.CommentHintDialog;
import com.tornerio.dialog.DelMsgSelectDialog2;
import com.tornerio.dialog.EditDialog;
import com.tornerio.dialog.LoadingDialog;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.popup.ShareToFriendPopup;
import com.tornerio.service.HttpPostFormService;
import com.tornerio.service.NetworkTaskManager;
import com.tornerio.service.ShareTaskManager;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppConfig;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.tornerio.view.PullDownListener;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.GlobalMediaPlayer;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.db.MessageDBManager;
import com.galvanix.ichat.db.UserDBManager;
import com.galvanix.ichat.message.parser.GroupMessageParser;
import com.galvanix.ichat.network.SendMessageRequester;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implements the click listener for its own buttons, the pull-down list callbacks (only onMore
 * does any work) and the chat send callback.
 */
public class MyCollegeDetailActivity extends CommonBaseActivity implements
		View.OnClickListener, PullDownListener,
		SendMessageRequester.OnMessageSendCallBack {

	/**
	 * Static, so the page number is shared by every instance; onCreate() resets it to 1 and
	 * onMore() increments it.
	 */
	private static int page = 1;
	ListView messageListView;
	Handler handler = new MyCollegeDetailHandler(this);
	EditText messageEdit;
	LinearLayout topLayout, inputLayout;
	private TextView titleView;
	private Button sendButton;

	private ImageView backButton;
	ImageView browserButton, moreButton;

	NetworkTaskManager pageService;
	private ShareTaskManager requestService;

	PopupWindow menuPopup;
	private ListView popupMenuList;
	private LoadingDialog loadingDialog;
	RefreshLoadingDialog progressDialog;
	private Toast toast;
	private Intent serviceIntent;

	ArrayList<Map<String, String>> commentList, topicList;

	TextView msgLine, inputLine;
	BusinessMessageAdapter adapter;

	private Map<String, String> postParams;

	/**
	 * Holds drawable ids for 107 emoji images, filled by reflection in onCreate; a slot whose
	 * field lookup fails stays 0.
	 */
	int[] imageIds = new int[107];

	private EditDialog actionDialog;
	private WebView webView;
	WebSettings webSettings;
	/**
	 * uploadImages sends only the keys of this map, and the send button refuses to upload when it
	 * holds more than three entries.
	 */
	private Map<String, String> imageMap = new HashMap<String, String>(); // 保存图片的名称和path；

	/**
	 * Topic id used in the comment-list page URL; it defaults to 10002 when the intent has no "id"
	 * extra.
	 */
	private int infoId = 0;
	private Map<String, String> replyParams = new HashMap<String, String>();

	private CommentHintDialog emptyDialog;

	String toastText = "";

	/**
	 * Compared with commentList.size() in onMore to decide whether another page should be
	 * requested.
	 */
	private int loadedCount = 0;

	DelMsgSelectDialog2 moreDialog;

	View headerView;

	String detailUrl = "";

	private String sourceUrl = "";

	int itemCount = 0, pendingCount;

	String infoTitle = "", infoImgUrl = "";

	private ShareToFriendPopup sharePopup;

	private AdapterView.OnItemClickListener itemClickListener = new EmojiItemClickListener(
			this);

	Context context = this;

	String favoriteFlag = "";

	/**
	 * Requests the URL as a string; the response goes to a MyCollegeDeleteCallback that holds this
	 * activity.
	 */
	final void fetchUrl(String url) {
		HttpExecutor.getInstance().requestString(url,
				new MyCollegeDeleteCallback(this));
	}

	/**
	 * Maps each key of files to a form field XunJiaImg1, XunJiaImg2 and so on, then pads with
	 * empty values up to XunJiaImg3. With one entry the fields are XunJiaImg1=key, XunJiaImg2=""
	 * and XunJiaImg3="". postParams must already be built (onClick does this) and serviceIntent
	 * created in onCreate, because the service is configured statically and then started.
	 */
	private void uploadImages(Map<String, String> files) {
		Map<String, String> fileMap = new HashMap<String, String>();
		int currentPicCount = 1;
		if (files.size() > 0) {
			Iterator it = files.keySet().iterator();
			while (it.hasNext()) {
				fileMap.put("XunJiaImg" + (currentPicCount++), it.next()
						.toString());
			}
		}
		// pad the form up to three image slots
		for (int i = files.size(); i < 3; i++)
			fileMap.put("XunJiaImg" + (currentPicCount++), "");

		HttpPostFormService.configure(ApiUrls.TOPIC_COMMENT_PUBLISH, postParams,
				fileMap, this, handler);
		startService(serviceIntent);
	}

	/**
	 * Hands the list, its container, the comment data and the input box to a CommentListLoader and
	 * starts its load.
	 */
	private void initCommentView() {
		RelativeLayout rlayout = (RelativeLayout) findViewById(R.id.mycolleage_container);
		CommentListLoader<Map<String, String>> commentView = new CommentListLoader<Map<String, String>>(
				messageListView, rlayout, commentList, messageEdit);
		commentView.load();
	}

	private Message message;
	private String messageId;

	private String receiverCustomerName, receiverCustomerId, receiverHeadImg;

	private String receiverNiName;

	/**
	 * Builds a chat message whose gid is the current time in milliseconds, and keeps that gid in
	 * messageId so onMessageSend can delete the local row when the server's copy arrives. The
	 * message is saved with status "-1" before sending, so a local copy exists even if sending
	 * fails. For a group (groupFlag "1") the text is wrapped by GroupMessageParser with type "1";
	 * otherwise the raw text is sent with type "0".
	 */
	private void sendMessage(String text) {
		message = new Message();
		message.gid = String.valueOf(System.currentTimeMillis());
		messageId = message.gid;
		message.sender = UserSession.getInstance().userCustomerName;
		message.receiver = receiverCustomerName;
		message.receiver_headimg = receiverHeadImg;

		message.fileType = "";
		message.file = null;

		if (groupFlag.equals("1")) {
			message.type = "1";
			message.content = GroupMessageParser.getInstance()
					.encodeGroupMessageContent(text,
							UserDBManager.getManager().getCurrentUser(), "0",
							"", message.fileType);
			message.niname = receiverNiName;
			message.headimg = receiverHeadImg;
		} else {
			message.content = text;
			message.type = "0";
			message.niname = UserSession.getInstance().nickName;
			message.headimg = UserSession.getInstance().headImg;
		}

		message.receiver_niname = receiverNiName;
		message.receivercustomerid = receiverCustomerId;
		message.niname = UserSession.getInstance().nickName;
		message.headimg = UserSession.getInstance().headImg;
		message.usercustomerid = UserSession.getInstance().userCustomerId;

		message.createTime = String.valueOf(System.currentTimeMillis());
		message.status = "-1";

		MessageDBManager.getManager().saveMessage(message);

		// Cleared before sending so onMessageSend does not send the same text again after this
		// message succeeds.
		pendingText = "";
		new SendMessageRequester(message, this).execute();

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * Builds the full-screen overflow menu under the more button. When favoriteFlag is "123" the
	 * collect entry is left out, so the list has three items instead of four and every later entry
	 * moves up one position.
	 */
	private void showPopupMenu() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.popwindow_menu, null);
		view.findViewById(R.id.popuwindowTouch).setOnTouchListener(
				new OnTouchDismissListener(this));
		popupMenuList = (ListView) view.findViewById(R.id.listview_pop_menu);
		String[] textArr;
		int[] imageArr;
		if (favoriteFlag != null && "123".equals(favoriteFlag)) {
			textArr = new String[] { "分享到动态", "分享到其它", "发送给朋友" };
			imageArr = new int[] { R.drawable.dynamic, R.drawable.share,
					R.drawable.send_to_friend };
		} else {
			textArr = new String[] { "收藏", "分享到动态", "分享到其它", "发送给朋友" };
			imageArr = new int[] { R.drawable.mycollet, R.drawable.dynamic,
					R.drawable.share, R.drawable.send_to_friend };
		}

		List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < textArr.length; i++) {
			Map<String, Object> listItem = new HashMap<String, Object>();
			listItem.put("menu_name", textArr[i]);
			listItem.put("menu_pic", imageArr[i]);
			listItems.add(listItem);

		}

		SimpleAdapter adapter = new SimpleAdapter(this, listItems,
				R.layout.popwindow_menu_listitem, new String[] { "menu_name",
						"menu_pic" }, new int[] { R.id.textview_mneu_item,
						R.id.imageview_menu_item });

		popupMenuList.setAdapter(adapter);
		popupMenuList.setOnItemClickListener(new CollegeDetailItemClickListener(
				this));

		// -1 is MATCH_PARENT for width and height, so the dimmed background, black at alpha 0x55,
		// covers the whole screen.
		menuPopup = new PopupWindow(view, -1, -1);

		menuPopup.setBackgroundDrawable(new ColorDrawable(0x55000000));

		menuPopup.setOutsideTouchable(true);
		menuPopup.setFocusable(true);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int x = dm.widthPixels;
		// Shifts the popup left by half the screen width minus 60 px; on a screen 1080 px wide the
		// x offset is -(540 - 60) = -480.
		menuPopup.showAsDropDown(moreButton, -(x / 2 - 60), 0);

		menuPopup.update();
	}

	/**
	 * Sends the topic as a link card. The title, first image, text, detail URL and topic id go
	 * into a map that is serialized to JSON, with fileType "7". topicList must hold at least one
	 * entry, or get(0) throws. As in sendMessage, the message is saved with status "-1" first, and
	 * onMessageSend replaces it once the server replies.
	 */
	final void shareInfo() {
		MessageFragment.needRefresh = true;
		message = new Message();
		message.gid = String.valueOf(System.currentTimeMillis());
		messageId = message.gid;
		Map<String, String> map = new HashMap<String, String>();
		map.put("net_title", infoTitle);
		map.put("net_img", topicList.get(0).get("HuaTiImg1"));
		map.put("net_content", shareContent);
		map.put("net_url", detailUrl);
		map.put("net_shangyezixunID", getIntent()
				.getStringExtra("shangqingid"));
		message.sender = UserSession.getInstance().userCustomerName;
		message.receiver = receiverCustomerName;
		message.receiver_headimg = receiverHeadImg;

		message.fileType = "7";
		message.file = null;
		message.content = JSON.toJSONString(map);
		if (groupFlag.equals("1")) {
			message.type = "1";
			message.content = GroupMessageParser.getInstance()
					.encodeGroupMessageContent(message.content,
							UserDBManager.getManager().getCurrentUser(), "0",
							"", message.fileType);
			message.niname = receiverNiName;
			message.headimg = receiverHeadImg;
		} else {
			message.type = "0";
			message.niname = UserSession.getInstance().nickName;
			message.headimg = UserSession.getInstance().headImg;
		}

		message.receiver_niname = receiverNiName;
		message.receivercustomerid = receiverCustomerId;
		message.niname = UserSession.getInstance().nickName;
		message.headimg = UserSession.getInstance().headImg;
		message.usercustomerid = UserSession.getInstance().userCustomerId;

		message.createTime = String.valueOf(System.currentTimeMillis());
		message.status = "-1";

		MessageDBManager.getManager().saveMessage(message);

		new SendMessageRequester(message, this).execute();

	}

	/**
	 * groupFlag "1" marks the receiver as a group; onActivityResult replaces it with the "group"
	 * extra.
	 */
	private String groupFlag = "0", shareContent;

	/**
	 * The toast is created once, centered on screen, with the value toastText has at this moment.
	 */
	public void initDialogs() {
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setMessage(context.getString(R.string.str_adding));
		toast = Toast.makeText(getApplicationContext(), toastText,
				Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
	}

	/**
	 * Handles only RESULT_OK results, and reads data without a null check. Request code 0 posts a
	 * share to the feed: the request fields go into the global AppConfig extras map, and
	 * ShareTaskManager uploads them and reports to handler. Request code 1 receives the chosen
	 * chat contact or group and opens the share popup.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 0) {
				Logger.info("Orla", "发送返回" + data.getStringExtra("ShareContent"));
				AppConfig.getInstance().extras = new HashMap<String, String>();
				AppConfig.getInstance().extras.put("Uid",
						UserSession.getInstance().userCustomerId);
				AppConfig.getInstance().extras.put("InfoType", "2");
				AppConfig.getInstance().extras.put("InfoId",
						getIntent().getStringExtra("shangqingid"));
				// substring(4) removes the first four characters, the length of "[供应]", so
				// "[供应]钢材" becomes "钢材".
				if (infoTitle.contains("[供应]")) {
					infoTitle = infoTitle.substring(4, infoTitle.length());
				}
				AppConfig.getInstance().extras.put("InfoTitle", infoTitle);
				AppConfig.getInstance().extras.put("Comment",
						data.getStringExtra("ShareContent"));
				AppConfig.getInstance().extras.put("imgUrl", infoImgUrl);
				AppConfig.getInstance().extras.put("ShareWebSite", "搜脉动态");
				AppConfig.getInstance().extras.put("UserCustomerId",
						UserSession.getInstance().userCustomerId);
				AppConfig.getInstance().extras.put("UserKey",
						MChatApplication.getInstance().UserKey);
				Logger.info("Orla",
						"==>>" + AppConfig.getInstance().extras.toString());

				requestService.uploadShareFile(
						AppConfig.getInstance().extras, ApiUrls.shareUrl,
						handler);
			} else if (requestCode == 1) {
				Logger.error("Tamsin", "进入onactivityresult方法-----------");
				// These receiver fields are read later by sendMessage and shareInfo when the
				// message is built.
				receiverCustomerName = data
						.getStringExtra("cardusercustomername");
				receiverCustomerId = data.getStringExtra("cardusercustomerid");
				receiverHeadImg = data.getStringExtra("cardheadimg");
				receiverNiName = data.getStringExtra("cardniname");
				groupFlag = data.getStringExtra("group");
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				sharePopup = new ShareToFriendPopup(this, infoTitle, topicList
						.get(0).get("HuaTiContent"), topicList.get(0).get(
						"HuaTiImg1"), handler, 1, false);
				sharePopup.setFocusable(true);
				sharePopup.setOutsideTouchable(false);
				sharePopup.showAsDropDown(moreButton, 0, 0);
				sharePopup.update();
				if ((sharePopup != null) || sharePopup.isShowing()) {
					backButton.setEnabled(true);
					browserButton.setEnabled(true);
					moreButton.setEnabled(true);
				}

			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.imageView_back:
			finish();
			break;
		case R.id.back_name:
			finish();
			break;
		case R.id.send_bt:
			webView.clearFocus();
			String contentString = messageEdit.getText().toString();

			// Whitespace-only input passes this check; only a completely empty box shows
			// emptyDialog.
			if (contentString.length() > 0) {
				postParams = new HashMap<String, String>();
				postParams
						.put("__VIEWSTATE",
								"+MN0HB4uys+jLdE3KuevId6QneGMq6EbDe+7uoooKf+erMrkWMHNy/2s+NYl1Uq2d0nfPniczfb5auoQsf1+jun45Drvm/NIsAAP1/5Cs4kSfsp/5mZylw==");
				postParams.put("PingLunContent", contentString);
				postParams.put("ShengYiQuanHuaTiID",
						String.valueOf(getIntent().getStringExtra(
								"shangqingid")));
				postParams.put("AccountID",
						UserSession.getInstance().accountId);
				postParams.put("UserCustomerId",
						UserSession.getInstance().userCustomerId);
				postParams.put("Submit", "Submit");
				postParams.put("UserKey", MChatApplication.getInstance().UserKey);

				if (imageMap.size() > 3) {
					Toast.makeText(this, "您最多添加3张图片", Toast.LENGTH_SHORT)
							.show();
				} else {
					uploadImages(imageMap);
				}

				// The comment is appended locally with the trimmed text and "刚刚" ("just now") as
				// its time, so it shows at once without waiting for the server.
				replyParams = new HashMap<String, String>();
				replyParams.put("UserCustomerId",
						UserSession.getInstance().userCustomerId);
				replyParams.put("HeadImg", UserSession.getInstance().headImg);
				replyParams.put("niName", UserSession.getInstance().nickName);
				replyParams.put("PingLunContent", messageEdit.getText()
						.toString().trim());
				replyParams.put("UpdateTime", "刚刚");
				ArrayList<Map<String, String>> moreList = new ArrayList<Map<String, String>>();
				moreList.add(replyParams);
				commentList.addAll(moreList);
				adapter.notifyDataSetChanged();
				messageEdit.setText("");
				AppHelper.hideKeyboard(context, messageEdit);

			} else {
				emptyDialog.show();
			}
			break;
		case R.id.business_content:
			actionDialog.show();
			break;
		case R.id.shangyezixun_computer:
			// Opens sourceUrl in an external browser through the standard VIEW action.
			Intent intent = new Intent("android.intent.action.VIEW");
			intent.setData(Uri.parse(sourceUrl));
			startActivity(intent);
			break;
		case R.id.imageview_more:
			showPopupMenu();
			break;
		default:
			break;
		}

	}

	/**
	 * Resets the shared page to 1, builds the views, and queues handler messages 20000 and 2010,
	 * which run only after onCreate returns. The web view lives in headerView, so the header must
	 * be inflated before the view is looked up, and added to the list before setAdapter.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		page = 1;

		setContentView(R.layout.mycollege_msg_layout);

		headerView = LayoutInflater.from(this).inflate(
				R.layout.mycollege_msg_headerview_layout, null);

		topLayout = (LinearLayout) findViewById(R.id.linear13);

		topLayout.setVisibility(View.VISIBLE);

		inputLayout = (LinearLayout) findViewById(R.id.input_layout);
		inputLayout.setVisibility(View.GONE);

		inputLine = (TextView) findViewById(R.id.input_xian);

		favoriteFlag = getIntent().getStringExtra("shoucang");

		// The detail page URL is the base URL plus the topic id extra; shareInfo sends the same
		// string as net_url.
		detailUrl = ApiUrls.detailBaseUrl
				+ getIntent().getStringExtra("shangqingid");
		moreButton = (ImageView) findViewById(R.id.imageview_more);
		moreButton.setOnClickListener(this);
		moreButton.setVisibility(View.GONE);

		Logger.info("Bexley", "ShangQingDetailUrl-------" + detailUrl);

		infoTitle = getIntent().getStringExtra("shangqingtitle");
		sourceUrl = getIntent().getStringExtra("SourceUrl");
		infoImgUrl = getIntent().getStringExtra("InfoImgUrl");

		messageEdit = (EditText) findViewById(R.id.msg_edit);

		msgLine = (TextView) findViewById(R.id.msg_line);
		messageEdit.setOnFocusChangeListener(new InputFocusListener(this));

		webView = (WebView) headerView.findViewById(R.id.webview);
		webSettings = webView.getSettings();

		// stop loading image,if page is loading
		webView.getSettings().setBlockNetworkImage(true);

		// 自适应屏幕
		webSettings.setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setRenderPriority(RenderPriority.HIGH);

		webView.loadUrl(detailUrl);

		webView.setWebViewClient(new CollegeWebViewClient(this));

		backButton = (ImageView) findViewById(R.id.imageView_back);
		backButton.setOnClickListener(this);

		browserButton = (ImageView) findViewById(R.id.shangyezixun_computer);
		browserButton.setOnClickListener(this);
		browserButton.setVisibility(View.GONE);
		titleView = (TextView) findViewById(R.id.back_name);
		titleView.setOnClickListener(this);

		commentList = new ArrayList<Map<String, String>>();
		adapter = new BusinessMessageAdapter(this, commentList, handler);

		messageListView = (ListView) findViewById(R.id.mycolleage_msg_listview);
		messageListView.addHeaderView(headerView);
		messageListView.setAdapter(adapter);
		messageListView.setVisibility(View.INVISIBLE);
		messageListView.setFocusable(false);

		handler.sendEmptyMessage(20000);

		infoId = getIntent().getIntExtra("id", 10002);
		shareContent = getIntent().getStringExtra("shangqingContent");

		Logger.info("Orla", "-=========-----=" + infoId);
		pageService = NetworkTaskManager.getInstance();
		pageService.setHandler(handler);

		requestService = ShareTaskManager.getInstance();
		requestService.setHandler(handler);

		sendButton = (Button) findViewById(R.id.send_bt);
		sendButton.setOnClickListener(this);

		initDialogs();

		actionDialog = new EditDialog(this);
		actionDialog.setButtonTexts("回复", "举报");
		actionDialog.hideMessageLayout();

		emptyDialog = new CommentHintDialog(this, "发送内容不能为空!");

		progressDialog = new RefreshLoadingDialog(this);
		progressDialog.show();
		serviceIntent = new Intent();
		serviceIntent.setClass(this, HttpPostFormService.class);

		handler.sendEmptyMessage(2010);

		// Resolves drawable fields f000 to f106 by name. Indexes below 10 use the prefix "f00",
		// below 100 "f0", and the rest "f", so i = 7 gives f007, 42 gives f042 and 105 gives f105.
		// A missing field is printed and leaves that slot 0, and listems collects each id under
		// "image".
		List<Map<String, Object>> listems = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < imageIds.length; i++) {

			try {
				if (i < 10) {
					Field field = R.drawable.class.getDeclaredField("f00" + i);
					imageIds[i] = Integer.parseInt(field.get(null).toString());
				} else {
					if (i < 100) {
						Field field = R.drawable.class.getDeclaredField("f0"
								+ i);
						imageIds[i] = Integer.parseInt(field.get(null).toString());
					} else {
						Field field = R.drawable.class.getDeclaredField("f"
								+ i);
						imageIds[i] = Integer.parseInt(field.get(null).toString());
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("image", imageIds[i]);
			listems.add(map);
		}

		messageEdit.setOnClickListener(this);
		messageEdit.setOnTouchListener(new NoOpTouchListener2(this));
		// 点击评论listview 内容处理
		messageListView.setOnItemClickListener(new CommentItemClickListener4(
				this));
		initCommentView();
	}

	@Override
	public void onRefresh() {
	}

	/**
	 * Requests the next page only while loadedCount exceeds the rows already held. page is
	 * incremented before the request, so the first call after onCreate asks for page 2; with the
	 * default id the URL is listUrl + "ShangQingID=10002&PageSize=10&page=2".
	 */
	@Override
	public void onMore() {
		if (loadedCount > commentList.size()) {
			page++;
			pageService.startUpdateTask(
					false,
					ApiUrls.listUrl + "ShangQingID=" + infoId
							+ "&PageSize=" + 10 + "&page=" + page);
		}
	}

	@Override
	public void onMoveUp() {
	}

	@Override
	public void onMoveDown() {
	}

	@Override
	public void onDestroy() {
		// Frees the Universal Image Loader memory cache when the page is destroyed.
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
		super.onDestroy();
	}

	/**
	 * A null reply means the send failed, and the pending message is saved again with status "-1".
	 * Otherwise the local copy keyed by messageId is deleted, the server's message is stored, a
	 * sent sound plays, and any pendingText is sent next.
	 */
	@Override
	public void onMessageSend(Message returnMessage) {

		if (returnMessage == null) {
			message.status = "-1";
			MessageDBManager.getManager().saveMessage(message);
		} else {
			MessageDBManager.getManager().deleteById(messageId);
			MessageDBManager.getManager().saveMessage(returnMessage);
			GlobalMediaPlayer.getPlayer().start(R.raw.sent_message);

			if (pendingText != null && pendingText.length() > 0) {
				sendMessage(pendingText);
			}

		}
	}

	/**
	 * Text waiting to be sent after the current message; sendMessage clears it before each send.
	 */
	String pendingText;

}
