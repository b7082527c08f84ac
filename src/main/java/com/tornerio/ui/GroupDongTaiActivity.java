/*
 * Shows one group post with its comments. The post sits in a header view above the comment
 * ListView, and the screen lets the user add comments or replies. onCreate inflates the header,
 * reads "infoID", builds the dialogs and views, posts message 1122 to handler and attaches
 * listeners that all receive this activity. Sending a comment starts HttpPostFormService with the
 * form fields and handler, and also appends a local entry to commentList right away. Back press
 * returns result 111 with the comment count, but only after a comment was sent.
 */
package com.tornerio.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.adapter.CommentAdapter;
import com.tornerio.bean.response.InverstigateCommentResponse;
import com.tornerio.dialog.DelMsgSelectDialog2;
import com.tornerio.dialog.LoadingDialog;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.service.HttpPostFormService;
import com.tornerio.service.NetworkTaskManager;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.tornerio.view.KeyboardLayout;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.Friend;
import com.galvanix.ichat.component.EmoticonsTextView;
import com.galvanix.ichat.db.FriendDBManager;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupDongTaiActivity extends CommonBaseActivity implements
		View.OnClickListener {
	
	private ImageView backButton;
	private TextView backNameText;
	NetworkTaskManager dynamicRequester;
	RelativeLayout imageLayout;
	LinearLayout imageGrid;
	ImageView headImage;
	EmoticonsTextView contentText;
	ImageView singleImage;
	TextView nameText;
	TextView timeText;
	TextView commentCountText;
	TextView commentTipView;
	ListView commentListView;

	EditText commentInput;
	private Button sendButton;
	/**
	 * Text given to the toast in initDialogs; it is still "" at that point, so the toast starts
	 * empty.
	 */
	String commentTip = "";

	// 是否发送过评论
	boolean commentSent;

	View headerView;
	LinearLayout inputBar;
	LinearLayout emptyLayout;
	int count;
	String detailTitle;
	private KeyboardLayout keyboardLayout;

	DelMsgSelectDialog2 deleteDialog;
	ArrayList<InverstigateCommentResponse> commentList;
	ArrayList<Map<String, String>> dynamicDetail;
	CommentAdapter commentAdapter;
	/**
	 * Id of the commenter being replied to; when empty, the form sends "0" as
	 * BeiHuiFuUserCustomerId.
	 */
	String replyUserId;
	String pingLunId;
	Toast toast;
	// 当前回复的评论在列表中索引
	int replyPosition = -1;
	int deletePosition;
	int page = 1;
	/** The user whose card messages 1000 and 2000 show. */
	String cardUser;

	Context context = this;
	ArrayList<String> imageUrls = new ArrayList<String>();
	/**
	 * Replaced in onCreate by the intent's "infoID" and sent as InfoID with each comment.
	 */
	String infoId = "";
	LoadingDialog commentDialog;
	RefreshLoadingDialog loadingDialog;
	/**
	 * The entry most recently appended locally for a sent comment; a new object is made on each
	 * send.
	 */
	InverstigateCommentResponse newComment = new InverstigateCommentResponse();

	Handler handler = new GroupDongTaiHandler(this);
	
	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.group_detailinfo_pinglun_send_bt:

			String msg = commentInput.getText().toString().trim();

			// Input that is empty after trimming is ignored without any message.
			if (msg.length() == 0) {
				return;
			}
			// More than 150 characters is refused with a toast, so a 151-character comment is
			// never posted.
			if (!StringUtils.isEmpty(msg) && msg.length() > 150) {
				Toast.makeText(context, "发送的内容不能超过150个字符", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			// Makes onBackPressed return the comment count to the caller.
			commentSent = true;
			AppHelper.hideKeyboard(context, commentInput);
			Map<String, String> fields = new HashMap<String, String>();

			fields.put("PingLunContent", msg);
			fields.put("InfoID", infoId);
			// Both the commenter id and the user id are the current session user.
			fields.put("PingLunUserCustomerId", UserSession.getInstance().userCustomerId);
			// 自己的用户ID
			fields.put("UserCustomerId", UserSession.getInstance().userCustomerId);
			fields.put("UserKey", MChatApplication.getInstance().UserKey);
			Logger.error("comment","用户id--------------"+UserSession.getInstance().userCustomerId);
			if (!StringUtils.isEmpty(replyUserId)) {
				fields.put("BeiHuiFuUserCustomerId", replyUserId);

			} else {
				fields.put("BeiHuiFuUserCustomerId", "0");
			}

			// The form post runs in the service while the local entry below is shown straight
			// away.
			postComment(new HashMap<String, String>(), fields);
			// The local entry has a placeholder time and an empty PingLunId, because the server's
			// copy is not read back here.
			newComment = new InverstigateCommentResponse();
			newComment.setPingLunName(UserSession.getInstance().nickName);
			Logger.error("comment", "Constant_HuaYi.getInstance().userCustomerName++++++++++++++++"
					+ UserSession.getInstance().userCustomerName);
			Logger.error("comment", "Constant_HuaYi.getInstance().UserCustomerId++++++++++++++++"
					+ UserSession.getInstance().userCustomerId);
			newComment.setPinglunImg(UserSession.getInstance().headImg);
			newComment.setPingLunUserCustomerId(UserSession.getInstance().userCustomerId);
			// Reads the input again, which must happen before setText("") below clears it.
			newComment.setPingLunContent(commentInput.getText().toString().trim());
			newComment.setUpdateTime("刚刚");
			newComment.setPingLunId("");
			if (-1 != replyPosition) {
				// The bounds check keeps a stale replyPosition, left after the list was reloaded
				// shorter, from throwing.
				if (commentList.size() > replyPosition) {
					newComment.setBeiPLName(commentList.get(replyPosition)
							.getPingLunName());
					newComment.setBeiHuiFuUserCustomerId(replyUserId);
				}
			}
			// Appended at the end so the new comment shows at the bottom of the list.
			commentList.add(newComment);
			commentAdapter.notifyDataSetChanged();
			// Posts 128 to handler 100 ms later, after the adapter has been told about the new
			// row.
			handler.sendEmptyMessageDelayed(128, 100);
			commentInput.setText("");
			break;

		}
	}

	@Override
	public void onBackPressed() {
		// The count is commentList.size(), local entries included, sent as a string, for example
		// "4".
		if (commentSent) {
			Intent result = new Intent();
			result.putExtra("PingLunCount", null == commentList ? "0"
					: commentList.size() + "");
			setResult(111, result);
		}
		// Finishes directly without calling super.onBackPressed.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_dongtaiinfo_layout);
		// Inflated before initView, which looks up the post's views inside this header.
		headerView = LayoutInflater.from(this).inflate(
				R.layout.group_dongtaiinfo_headerview_layout, null);
		infoId = this.getIntent().getStringExtra("infoID");
		dynamicRequester = NetworkTaskManager.getInstance();
		commentList = new ArrayList<InverstigateCommentResponse>();
		initDialogs();
		emptyLayout = (LinearLayout) findViewById(R.id.ifEmptylayout);
		emptyLayout.setVisibility(View.VISIBLE);
		inputBar = (LinearLayout) findViewById(R.id.replay_linear);
		inputBar.setVisibility(View.GONE);
		loadingDialog = new RefreshLoadingDialog(context);
		loadingDialog.show();

		// Has to run before the listener setup below, because commentListView, keyboardLayout,
		// headImage and backButton are assigned in it.
		initView();
		handler.sendEmptyMessage(1122);
		imageLayout = (RelativeLayout) findViewById(R.id.group_dongtai_image_layout);
		imageGrid = (LinearLayout) findViewById(R.id.rootImageViewPanel);
		singleImage = (ImageView) findViewById(R.id.group_dongtai_image);
		commentListView.setOnItemClickListener(new CommentItemClickListener3(this));
		keyboardLayout.setOnkbdStateListener(new CommentKeyBoardListener(this));
		headImage.setOnClickListener(new PublisherClickListener(this));
		backButton.setOnClickListener(new BackClickListener2(this));
		// Fills remarkNames from the local friend table; when an id appears twice, the later
		// friend's motto wins.
		List<Friend> friendList = FriendDBManager.getManager().queryFriendList();
		for (int i = 0; i < friendList.size(); i++) {
			remarkNames.put(friendList.get(i).UsercustomerId, friendList.get(i).motto);
		}
	}

	// 好友ID对应的签名
	HashMap<String, String> remarkNames = new HashMap<String, String>();

	/**
	 * The toast is created once with commentTip's current text and centred on screen.
	 */
	public void initDialogs() {
		commentDialog = new LoadingDialog(this);

		commentDialog.setMessage(context.getString(R.string.str_adding));
		toast = Toast.makeText(getApplicationContext(), commentTip,
				Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
	}

	/**
	 * Post fields come from headerView, and the rest from the activity layout. commentList must
	 * already exist, since the adapter is built on that same list object.
	 */
	private void initView() {
		commentTipView = (TextView) findViewById(R.id.group_detailinfo_msg_line);
		headImage = (ImageView) headerView.findViewById(R.id.group_head_image);
		contentText = (EmoticonsTextView) headerView.findViewById(R.id.group_dongtaidetail_content);
		nameText = (TextView) headerView.findViewById(R.id.group_detailinfo_member_name);
		timeText = (TextView) headerView.findViewById(R.id.group_detail_info_time);
		commentCountText = (TextView) headerView.findViewById(R.id.groupdetailinfo_pinglun_account);
		commentListView = (ListView) findViewById(R.id.group_dongtai_info_listview);
		commentAdapter = new CommentAdapter(this, commentList);
		// The header has to be added before setAdapter; list positions are therefore offset by one
		// from commentList indices.
		commentListView.addHeaderView(headerView);
		commentListView.setAdapter(commentAdapter);
		backButton = (ImageView) findViewById(R.id.imageView_back);
		sendButton = (Button) findViewById(R.id.group_detailinfo_pinglun_send_bt);
		sendButton.setOnClickListener(this);
		commentInput = (EditText) findViewById(R.id.group_detailinfo_pinglun_msg_edit);
		commentInput.setOnFocusChangeListener(new InputBarFocusListener2(this));
		keyboardLayout = (KeyboardLayout) findViewById(R.id.group_dongtaidetail_info);
		backNameText = (TextView) findViewById(R.id.back_name);
		backNameText.setText(getResources().getString(
				R.string.dynamic_details));
	}

	/**
	 * Requests url as a string and passes the response to a CommentDeleteCallback bound to this
	 * activity.
	 */
	final void deleteComment(String url) {
		HttpExecutor.getInstance().requestString(url,
				new CommentDeleteCallback(this));
	}
	
	/**
	 * Requests url as a string and passes the response to a CommentListCallback bound to this
	 * activity.
	 */
	final void requestInfo(String url) {
		HttpExecutor.getInstance().requestString(url,
				new CommentListCallback(this));
	}
	/**
	 * 添加评论
	 * @param params
	 * @param formParams
	 */
	private void postComment(Map<String, String> params,
			Map<String, String> formParams) {
		
		// Hands the submit URL, the form fields, an empty header map, this context and handler to
		// HttpPostFormService.configure, then starts that service with an explicit intent.
		HashMap<String, String> headerparams = new HashMap<String, String>();
		
		HttpPostFormService.configure(ApiUrls.COMMENT_SUBMIT, formParams, headerparams,
				this, handler);
		Intent intent = new Intent();
		intent.setClass(this, HttpPostFormService.class);
		startService(intent);

	}

	/**
	 * Focuses the input, opens the keyboard and sets the reply hint. index is a commentList index,
	 * not a ListView position, which is one higher because of the header.
	 */
	final void setReplyHint(int index) {
		commentInput.requestFocus();
		AppHelper.showKeyboard(context, commentInput);
		// Uses the commenter's name, or falls back to the author name when none is set. index must
		// be a valid commentList position.
		if (null != commentList.get(index).getPingLunName()) {
			commentInput.setHint("回复"
					+ commentList.get(index).getPingLunName() + ":");
		} else {
			commentInput.setHint("回复"
					+ commentList.get(index).getPingLunAuthor() + ":");
		}

		commentInput.setOnClickListener(this);
	}

	@Override
	protected void onPause() {
		
		super.onPause();
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
	}
}
