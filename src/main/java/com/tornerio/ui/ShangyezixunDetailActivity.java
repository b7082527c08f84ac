/*
 * Shows one business-news item: a WebView holding the item's page is the header of a ListView of
 * comments, with a bottom bar for posting a new comment and menus for sharing. onCreate wires the
 * views, takes the item id from the intent, loads the page and the comment list, and creates the
 * dialogs, the form-post service intent and the share manager. onActivityResult continues two
 * flows: request 0 uploads a share to the dynamic feed, and request 1 stores a chosen friend or
 * group and shows ShareToFriendPopup. sendShareCard and sendTextMessage share pendingMessage,
 * pendingGid and pendingReply with onMessageSend, which settles each send. Sharing, the
 * dynamic-feed upload and sendShareCard all read detailItems.get(0), so detailItems must hold at
 * least one item before they run.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebSettings;
import android.webkit.WebView;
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

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.alibaba.fastjson.JSON;
import com.tornerio.adapter.BusinessMessageAdapter;
import com.tornerio.dialog.CommentHintDialog;
import com.tornerio.dialog.DelMsgSelectDialog2;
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
import com.tornerio.view.KeyboardLayout;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.GlobalMediaPlayer;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.db.MessageDBManager;
import com.galvanix.ichat.db.UserDBManager;
import com.galvanix.ichat.message.parser.GroupMessageParser;
import com.galvanix.ichat.network.SendMessageRequester;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShangyezixunDetailActivity extends CommonBaseActivity implements Handler.Callback,
        View.OnClickListener, PlatformActionListener, SendMessageRequester.OnMessageSendCallBack{
	private RelativeLayout titleBar;
	private WebView webView;
	View headerView;
	EditText msgEdit;
	private Button sendButton;
	private ImageView backButton;
	ImageView computerButton,moreButton;
	Toast toast;
	String toastText = "";
	private String shareUrl="";
	ListView listView;
	ArrayList<Map<String, String>> commentList = new ArrayList<Map<String, String>>();
	Map<String, String> commentMap = new HashMap<String, String>();
	LinearLayout inputLayout, bottomBar;
    private KeyboardLayout keyboardLayout;
	TextView inputLine, msgLine;
	private ListView menuList;
	PopupWindow menuPopup;
	private Map<String, String> pictureMap = new HashMap<String, String>();
	private Map<String, String> formParams;
    Context context = this;
    DelMsgSelectDialog2 delDialog;
    /** The position in commentList of the comment being deleted. */
    int selectedCommentIndex;
    RefreshLoadingDialog refreshDialog;
    // 加载弹窗
    LoadingDialog loadingDialog;
	/**
	 * Filled from intent extras in onCreate; a title that starts with "[供应]" has that prefix cut
	 * when it is shared.
	 */
	String shangqingId = "",title="",content="";
	NetworkTaskManager networkManager;
	ShareTaskManager shareManager;
    private ShareToFriendPopup sharePopup;
    private Intent serviceIntent;
	private CommentHintDialog commentHintDialog;
    int count;
    /**
     * "1" makes the next sent message a group message; any other value sends to a single person.
     * It is set from the "group" extra of request 1.
     */
    private String groupFlag = "0";
    /**
     * The message currently being sent; onMessageSend saves it again with status "-1" when the
     * send fails.
     */
    private Message pendingMessage;//网页消息转发
    /**
     * The gid of pendingMessage at send time, used to delete the local placeholder row once the
     * sent copy comes back.
     */
    private String pendingGid;
    /**
     * Text to send as a follow-up after a successful send; sendTextMessage empties it before
     * sending, so at most one follow-up is chained.
     */
    String pendingReply;
    ArrayList<Map<String, String>> detailItems;
    WebSettings webSettings;
    BusinessMessageAdapter messageAdapter;

	/**
	 * Receives messages from the share manager, the form-post service and the comment adapter, and
	 * gets message 20000 from onCreate.
	 */
	Handler handler =new ShangyezixunDetailHandler(this);


	// 发起网络请求，结果交给回调处理
	final void requestPage(String layoutId) {
		// The layout id is passed straight to HttpExecutor, and the response goes to a
		// DeleteCommentCallback bound to this activity.
		HttpExecutor.getInstance().requestString(layoutId, new DeleteCommentCallback(this));
	}

	/**
	 * Always posts exactly three picture fields, numbered from 1, and fills them from the map's
	 * keys, not its values. For example, one key "a.jpg" gives XunJiaImg1="a.jpg", XunJiaImg2=""
	 * and XunJiaImg3="", and an empty map gives three empty fields. formParams must already be
	 * built, as onClick does before calling this.
	 */
	private void uploadPictures(Map<String, String> map) {
		Map<String, String> imgMap = new HashMap<String, String>();
		int i = 1;
		int size = map.size();
		if (size > 0) {
			for (Object str : map.keySet()) {
				imgMap.put("XunJiaImg" + i, str.toString());
				i++;
			}
		}
		// 不足三张时用空值补齐
		if (size<3) {
			for (int j = size; j < 3; j++) {
				imgMap.put("XunJiaImg" + i,"");
				i++;
			}
		}
		// The service must be configured before startService, because the started service posts
		// these parameters and reports to handler.
		HttpPostFormService.configure(ApiUrls.TOPIC_COMMENT_PUBLISH, formParams, imgMap, this,
				handler);
		context.startService(serviceIntent);
	}

	final void showShareDialog(boolean isTencentWB,
			String platform, boolean dontShare) {
		OnekeyShare oks = new OnekeyShare();
		oks.setAddress("");
		// "[供应]" is four characters, so substring(4) cuts exactly that prefix: "[供应]钢材" becomes
		// "钢材".
		oks.setTitle(title.startsWith("[供应]") ? title.substring(4,title.length()) : title);
		oks.setTitleUrl(shareUrl);
		oks.setText(shareUrl);
		oks.setImagePath(BusinessMsgSendActivity.sharedImagePath);
		oks.setImageUrl(detailItems.get(0).get("HuaTiImg1"));
		oks.setUrl(shareUrl);
		oks.setFilePath(BusinessMsgSendActivity.sharedImagePath);
		oks.setComment(context.getString(R.string.share));
		oks.setSite(context.getString(R.string.app_name));
		oks.setSiteUrl("http://www.tradesite.example");
		oks.setVenueName("汇商");
		// QQ and Weibo are hidden from the share grid when their apps are not installed.
		if(AppHelper.isQqNotInstalled(this)){
			oks.addHiddenPlatform(QQ.NAME);
		}
		if(AppHelper.isWeiboNotInstalled(this)){
			oks.addHiddenPlatform(SinaWeibo.NAME);
		}
		// Latitude and longitude are set only when they are non-empty; Float.parseFloat throws
		// NumberFormatException on text that is not a number.
		if(UserSession.getInstance().latitude!=null&&UserSession.getInstance().latitude.length()>0){
			oks.setLatitude(Float.parseFloat(UserSession.getInstance().latitude));
		}
		if(UserSession.getInstance().longitude!=null&&UserSession.getInstance().longitude.length()>0){
			oks.setLongitude(Float.parseFloat(UserSession.getInstance().longitude));
		}
		// isTencentWB makes the share silent, and a null platform lets the user pick one from the
		// dialog.
		oks.setSilent(isTencentWB);
		if (platform != null) {
			oks.setPlatform(platform);
		}
		oks.setDialogMode();
		oks.disableSSOWhenAuthorize();

		oks.show(context);
	}
	
	private void loadComments() {
		CommentListLoader<Map<String, String>> loader = new CommentListLoader<Map<String, String>>(this.listView, this.keyboardLayout, this.commentList, this.msgEdit);
		loader.load();
	}

    /**
     * Builds a plain text message to the stored receiver, saves it locally with status "-1" and
     * then sends it, so the message exists in the database before the server answers. The gid and
     * createTime both come from the current time in milliseconds. A group message has its content
     * wrapped by GroupMessageParser and carries the group's name and image; a personal message
     * carries the sender's own nickname and head image.
     */
    private void sendTextMessage(String txt)
    {
        pendingMessage = new Message();
        pendingMessage.gid = String.valueOf(System.currentTimeMillis());
        // Copied out because pendingMessage can be replaced by a later send before this one's
        // result arrives.
        pendingGid = pendingMessage.gid;
        Map<String, String> map = new HashMap<String, String>();
        pendingMessage.sender = UserSession.getInstance().userCustomerName;
        pendingMessage.receiver = receiverName;
        pendingMessage.receiver_headimg = receiverHeadImg;
        pendingMessage.fileType = "";
        pendingMessage.file = null;
        if (groupFlag.equals("1")) {
            pendingMessage.type = "1";
            pendingMessage.content = GroupMessageParser.getInstance().encodeGroupMessageContent(txt, UserDBManager.getManager().getCurrentUser(), "0", "", pendingMessage.fileType);
            // 群
            pendingMessage.niname = receiverNiName;
            pendingMessage.headimg = receiverHeadImg;
        } else {
            // 人
            pendingMessage.content = txt;
            pendingMessage.type = "0";
            pendingMessage.niname = UserSession.getInstance()
                    .nickName;
            pendingMessage.headimg = UserSession.getInstance()
                    .headImg;
        }
        pendingMessage.receiver_niname = receiverNiName;
        pendingMessage.receivercustomerid = receiverCustomerId;
        pendingMessage.usercustomerid = UserSession.getInstance().userCustomerId;
        pendingMessage.createTime = String.valueOf(System.currentTimeMillis());
        pendingMessage.status = "-1";
        MessageDBManager.getManager().saveMessage(pendingMessage);
        // Clearing this before the send stops onMessageSend from sending the same text again.
        pendingReply = "";
        new SendMessageRequester(pendingMessage, this).execute();
    }

	/**
	 * headerView must already be inflated, because the WebView lives inside it and not in the
	 * activity layout. Page scripts reach ShangyezixunDetailRef through the name "jsObject". The
	 * list starts invisible, the computer and more buttons start hidden, and the input layout
	 * starts gone while the bottom bar shows.
	 */
	private void initViews() {
		titleBar = (RelativeLayout) findViewById(R.id.shangyezixun_common_title);
		webView = (WebView) headerView.findViewById(R.id.webview);
		webView.addJavascriptInterface(new ShangyezixunDetailRef(this), "jsObject");
		msgEdit = (EditText) findViewById(R.id.msg_edit);
		backButton = (ImageView) findViewById(R.id.shangyezixun_imageButton_back);
		backButton.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.shangyezixun_detail_listview);
		listView.setVisibility(View.INVISIBLE);

		// Added before any adapter is set, so the page scrolls as the first row of the comment
		// list; older Android versions require addHeaderView to come before setAdapter.
		listView.addHeaderView(headerView);
		listView.setFocusable(false);
		computerButton = (ImageView) findViewById(R.id.shangyezixun_computer);
		computerButton.setOnClickListener(this);
		moreButton = (ImageView) findViewById(R.id.shangyezixun_imageView_more);
		moreButton.setOnClickListener(this);
        moreButton.setVisibility(View.GONE);
        computerButton.setVisibility(View.GONE);
		msgLine = (TextView) findViewById(R.id.msg_line);

		msgEdit.setOnClickListener(this);
		msgEdit.setOnFocusChangeListener(new InputBarFocusListener(this));
		msgEdit.setOnTouchListener(new NoOpTouchListener(this));

		sendButton = (Button) findViewById(R.id.send_bt);
		sendButton.setOnClickListener(this);

		bottomBar = (LinearLayout) findViewById(R.id.linear13);

		bottomBar.setVisibility(View.VISIBLE);

		inputLayout = (LinearLayout) findViewById(R.id.input_layout);
		inputLayout.setVisibility(View.GONE);

		inputLine = (TextView) findViewById(R.id.input_xian);

	}
	

	/**
	 * Builds the four-entry more menu; name[i] and icon[i] are paired by index, so both arrays
	 * must keep the same length and order. MoreMenuItemClickListener handles clicks, and
	 * DismissPopupTouchListener is set on the popup's touch area.
	 */
	private void showPopupMenu() {
		View view = LayoutInflater.from(this).inflate(R.layout.popwindow_menu, null);

		view.findViewById(R.id.popuwindowTouch).setOnTouchListener(
				new DismissPopupTouchListener(this));

		menuList = (ListView) view.findViewById(R.id.listview_pop_menu);

		String[] name = { "收藏", "分享到动态", "分享到其它", "发送给朋友" };

		int[] icon = new int[] { R.drawable.mycollet, R.drawable.dynamic, R.drawable.share,
				R.drawable.send_to_friend };

		List<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < name.length; i++) {
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("menu_name", name[i]);
			item.put("menu_pic", icon[i]);
			data.add(item);
		}

		SimpleAdapter adapter = new SimpleAdapter(this, data, R.layout.popwindow_menu_listitem,
				new String[] { "menu_name", "menu_pic" }, new int[] { R.id.textview_mneu_item,
						R.id.imageview_menu_item });

		menuList.setAdapter(adapter);

		menuList.setOnItemClickListener(new MoreMenuItemClickListener(this));
		// Fills the screen with a translucent background; focusable plus outside-touchable lets
		// Back or a touch outside the menu close it.
		menuPopup = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		menuPopup.setBackgroundDrawable(new ColorDrawable(0x55000000));
		menuPopup.setOutsideTouchable(true);
		menuPopup.setFocusable(true);
		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		int width = metrics.widthPixels;
		// Shifts the menu left from the title bar: with a 1080 px wide screen the x offset is
		// -(540 - 60) = -480.
		menuPopup.showAsDropDown(titleBar, -(width / 2 - 60), 0);
		menuPopup.update();
	}

    /**
     * Sends the item as a card message (fileType "7") whose content is JSON with the net_* keys,
     * wrapped by GroupMessageParser for groups. It also sets MessageFragment.needRefresh. Unlike
     * sendTextMessage it leaves pendingReply as it is, so a non-empty pendingReply is sent as text
     * once the card succeeds.
     */
    final void sendShareCard() {
        MessageFragment.needRefresh = true;

        pendingMessage = new Message();
        pendingMessage.gid = String.valueOf(System.currentTimeMillis());
        pendingGid = pendingMessage.gid;
        Map<String, String> map = new HashMap<String, String>();
        map.put("net_title", title);
        map.put("net_img", detailItems.get(0).get("HuaTiImg1"));
        map.put("net_content", content);
        map.put("net_url", shareUrl);
        map.put("net_shangyezixunID",shangqingId);
        pendingMessage.sender = UserSession.getInstance().userCustomerName;
        pendingMessage.receiver = receiverName;
        pendingMessage.receiver_headimg = receiverHeadImg;
        pendingMessage.fileType = "7";
        pendingMessage.file = null;
        if (groupFlag.equals("1")) {

            pendingMessage.type = "1";
            pendingMessage.content = GroupMessageParser.getInstance().encodeGroupMessageContent(JSON.toJSONString(map), UserDBManager.getManager().getCurrentUser(), "0", "", pendingMessage.fileType);
            // 群
            pendingMessage.niname = receiverNiName;
            pendingMessage.headimg = receiverHeadImg;
        } else {
            // 人
            pendingMessage.content = JSON.toJSONString(map);
            pendingMessage.type = "0";
            pendingMessage.niname = UserSession.getInstance()
                    .nickName;
            pendingMessage.headimg = UserSession.getInstance()
                    .headImg;
        }
        pendingMessage.receiver_niname = receiverNiName;
        pendingMessage.receivercustomerid = receiverCustomerId;
        pendingMessage.usercustomerid = UserSession.getInstance().userCustomerId;
        pendingMessage.createTime = String.valueOf(System.currentTimeMillis());
        pendingMessage.status = "-1";
        MessageDBManager.getManager().saveMessage(pendingMessage);
        new SendMessageRequester(pendingMessage, this).execute();

    }

	/**
	 * headerView is inflated before initViews, which reads the WebView from it, and initViews runs
	 * before the WebView settings are read. Network images start blocked.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shangyezixun_detail_layout);
		headerView = LayoutInflater.from(this).inflate(R.layout.shangyezixun_headerview_layout,
				null);
		keyboardLayout = (KeyboardLayout) findViewById(R.id.shangyezixun_container);
		ShareSDK.initSDK(this);
		MChatApplication.addActivity(this);
		ShareSDK.setConnTimeout(5000);
		ShareSDK.setReadTimeout(10000);
		initViews();
		shangqingId =getIntent().getStringExtra("shangqingid");
		title = getIntent().getStringExtra("shangqingtitle");
		content = getIntent().getStringExtra("shangqingContent");
		webSettings = webView.getSettings();
		webSettings.setBuiltInZoomControls(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webSettings.setBlockNetworkImage(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        int temp;
        // With no "shangqingid" extra, the id is everything after the first "=" in the "name"
        // extra, so "...?id=123" gives "123"; with no "=", indexOf returns -1 and the whole string
        // is used. Only this path shows the header's comment row.
        if(shangqingId!=null&&shangqingId.length()>0){
            shareUrl = ApiUrls.detailPageUrl+shangqingId;
        }else {
            // 没有传入id时从 name 参数中 "=" 之后的部分取
            String url = getIntent().getStringExtra("name");
            temp=url.indexOf("=");
            shangqingId = url.substring(temp+1,url.length());
            shareUrl = ApiUrls.detailPageUrl+shangqingId;
            headerView.findViewById(R.id.linear_pinglun).setVisibility(View.VISIBLE);
        }


		webView.loadUrl(shareUrl);
		webView.setWebViewClient(new DetailWebViewClient(this));

		networkManager = NetworkTaskManager.getInstance();
	    handler.sendEmptyMessage(20000);
		refreshDialog = new RefreshLoadingDialog(this);
		refreshDialog.show();
		commentHintDialog = new CommentHintDialog(this, "发送内容不能为空!");
		initDialogs();
		// Started by uploadPictures after HttpPostFormService has been configured.
		serviceIntent = new Intent();
		serviceIntent.setClass(this, HttpPostFormService.class);
		shareManager = ShareTaskManager.getInstance();
		shareManager.setHandler(handler);
		listView.setOnItemClickListener( new CommentItemClickListener(this));

        this.keyboardLayout.setOnkbdStateListener(new KeyboardStateListener(this));
		loadComments();
	}


	/**
	 * The toast is created once with empty text and centred, so callers can reuse it.
	 */
	public void initDialogs() {
		this.loadingDialog = new LoadingDialog(this);
		this.loadingDialog.setMessage(context.getString(R.string.str_adding));
		this.toast = Toast.makeText(getApplicationContext(), this.toastText, Toast.LENGTH_SHORT);
		this.toast.setGravity(Gravity.CENTER, 0, 0);
	}

	@Override
	public boolean handleMessage(android.os.Message msg) {
		return false;
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Case 0 continues a share to the dynamic feed, and
        // case 1 continues sending the item to a friend or group.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    Logger.info("DetailLog","发送返回"+data.getStringExtra("ShareContent"));
                    // The upload parameters go in the shared AppConfig extras map, which is
                    // replaced on every share. InfoType "2" is sent with the item id.
                    AppConfig.getInstance().extras = new HashMap<String,String>();
                    AppConfig.getInstance().extras.put("Uid", UserSession.getInstance().userCustomerId);
                    AppConfig.getInstance().extras.put("InfoType", "2");
                    AppConfig.getInstance().extras.put("InfoId", shangqingId);
                    if(title.contains("[供应]")){
                        // Assigns the cut title back to the field, so later shares and cards also
                        // use the title without the prefix.
                        title = title.substring(4,title.length());
                    }
                    AppConfig.getInstance().extras.put("InfoTitle",title);
                    AppConfig.getInstance().extras.put("Comment",data.getStringExtra("ShareContent"));
                    AppConfig.getInstance().extras.put("imgUrl",detailItems.get(0).get("HuaTiImg1"));
                    AppConfig.getInstance().extras.put("ShareWebSite","汇商动态");
                    AppConfig.getInstance().extras.put("UserCustomerId", UserSession.getInstance().userCustomerId);
                    AppConfig.getInstance().extras.put("UserKey", MChatApplication.getInstance().UserKey);
                    Logger.info("DetailLog","==>>"+AppConfig.getInstance().extras.toString());
                    shareManager.uploadShareFile(AppConfig.getInstance().extras, ApiUrls.shareDynamicUrl, handler);
                    break;
                case 1:
                    Logger.error("DetailCard", "进入onactivityresult方法------------------------------------");
                    // These receiver fields are read by sendShareCard and sendTextMessage when the
                    // popup sends the card.
                    receiverName = data.getStringExtra("cardusercustomername");
                    receiverCustomerId = data.getStringExtra("cardusercustomerid");
                    receiverHeadImg = data.getStringExtra("cardheadimg");
                    receiverNiName = data.getStringExtra("cardniname");
                    groupFlag = data.getStringExtra("group");
                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    sharePopup = new ShareToFriendPopup(this, title, content, detailItems.get(0).get("HuaTiImg1"), handler, 1, false);
                    sharePopup.setFocusable(true);
                    sharePopup.setOutsideTouchable(false);
                    sharePopup.showAsDropDown(titleBar, 0, 0);
                    sharePopup.update();
                    if (sharePopup != null || sharePopup.isShowing()) {
                        backButton.setEnabled(true);
                        computerButton.setEnabled(true);
                        moreButton.setEnabled(true);
                    }
            }
        }
    }

	/**
	 * Share callbacks from OnekeyShare post arg1 codes to the UI thread with this activity as the
	 * callback: 1 complete, 2 error, 3 cancel. arg2 holds the action and obj holds the platform.
	 */
	@Override
	public void onCancel(Platform arg0, int arg1) {
		android.os.Message msg = new android.os.Message();
		msg.arg1 = 3;
		msg.arg2 = arg1;
		msg.obj = arg0;
		com.mob.tools.utils.UIHandler.sendMessage(msg, this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shangyezixun_imageButton_back:
			finish();
			break;
		case R.id.shangyezixun_computer:
			Intent intent= new Intent(Intent.ACTION_VIEW);
			if(detailItems!=null&&detailItems.get(0)!=null&&detailItems.get(0).get("SourceUrl")!=null){
				intent.setData(Uri.parse(detailItems.get(0).get("SourceUrl")));//Url 就是你要打开的网址  
				startActivity(intent); 
			}
			break;
		case R.id.shangyezixun_imageView_more:
			showPopupMenu();
			break;
		// An empty comment shows the hint dialog, and one longer than 500 characters only shows a
		// toast; in both cases nothing is posted.
		case R.id.send_bt:
            webView.clearFocus();
			String commContent = msgEdit.getText().toString();
			if(commContent.length()<=0){
				commentHintDialog.show();
				break;
			}
			if(commContent != null && commContent.length() > 500) {
				Toast.makeText(context,"评论内容不能超过150个字符",Toast.LENGTH_SHORT).show();
				break;
			}
			formParams = new HashMap<String, String>();
			formParams.put("__VIEWSTATE", "+MN0HB4uys+jLdE3KuevId6QneGMq6EbDe+7uoooKf+erMrkWMHNy/2s+NYl1Uq2d0nfPniczfb5auoQsf1+jun45Drvm/NIsAAP1/5Cs4kSfsp/5mZylw==");
			formParams.put("PingLunContent", commContent);
			formParams.put("ShengYiQuanHuaTiID",String.valueOf(shangqingId));
			formParams.put("AccountID", UserSession.getInstance().accountId);
			formParams.put("UserCustomerId", UserSession.getInstance().userCustomerId);
			formParams.put("Submit", "Submit");
			formParams.put("UserKey", MChatApplication.getInstance().UserKey);

			if (this.pictureMap.size() > 3) {
				Toast.makeText(this, "您最多添加3张图片", Toast.LENGTH_SHORT).show();
			} else {
				uploadPictures(pictureMap);
			}
			// Appends a local copy of the comment with the time "刚刚" so it shows at once. The
			// adapter is created when the first comment is added and only refreshed after that.
			commentMap = new HashMap<String, String>();
			commentMap.put("UserCustomerId", UserSession.getInstance().userCustomerId);
			commentMap.put("HeadImg", UserSession.getInstance().headImg);
			commentMap.put("niName", UserSession.getInstance().nickName);
			commentMap.put("PingLunContent", msgEdit.getText().toString().trim());
			commentMap.put("UpdateTime", "刚刚");
			ArrayList<Map<String, String>> temp = new ArrayList<Map<String, String>>();
			temp.add(commentMap);
			commentList.addAll(temp);
			if (messageAdapter == null) {
				messageAdapter = new BusinessMessageAdapter(this, commentList,handler);
				listView.setAdapter(messageAdapter);
			} else {
				messageAdapter.notifyDataSetChanged();
			}
			msgEdit.setText("");


			break;
		default:
			break;
		}
	}



	@Override
	public void onComplete(Platform platform, int action,
						   HashMap<String, Object> hashMap) {
		android.os.Message msg = new android.os.Message();
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = platform;
		com.mob.tools.utils.UIHandler.sendMessage(msg, this);
	}




	@Override
	public void onDestroy() {
		// Removes this activity from the application's list and frees the image loader's memory
		// cache.
		MChatApplication.removeActivity(this);
		ImageLoader.getInstance().clearMemoryCache();
		super.onDestroy();
	}

	@Override
	public void onError(Platform platform, int action, Throwable arg2) {
		arg2.printStackTrace();
		android.os.Message msg = new android.os.Message();
		msg.arg1 = 2;
		msg.arg2 = action;
		msg.obj = platform;
		com.mob.tools.utils.UIHandler.sendMessage(msg, this);
	}




	/**
	 * Back is consumed after MChatApplication.finishExistActivity; every other key returns false,
	 * unhandled.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean handled = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			MChatApplication.finishExistActivity();
			handled = true;
			break;

		}
		return handled;
	}

    /**
     * A null message means the send failed: the pending copy is saved again with status "-1". On
     * success the placeholder row found by pendingGid is replaced by the returned message, a sound
     * plays, and a non-empty pendingReply is sent next.
     */
    @Override
    public void onMessageSend(Message message) {
        if (message == null) {
            pendingMessage.status = "-1";
            MessageDBManager.getManager().saveMessage(pendingMessage);
        } else {
            //发送普通信息更新状态
            MessageDBManager.getManager().deleteById(pendingGid);
            MessageDBManager.getManager().saveMessage(message);
            GlobalMediaPlayer.getPlayer().start(R.raw.sent_message);
            if(pendingReply != null && pendingReply.length() > 0) {
                sendTextMessage(pendingReply);
            }
        }
    }

    /**
     * The receiver fields are filled from the request 1 result and used by both send methods.
     */
    private String receiverName;

    private String receiverCustomerId;

    private String receiverHeadImg;

    private String receiverNiName;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

}
