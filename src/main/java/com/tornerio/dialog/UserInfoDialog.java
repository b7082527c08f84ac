/*
 * Shows a profile card for one customer id and offers add-friend, chat, home page and dial
 * actions. Construction starts the profile request at once, then inflates the card and sizes the
 * window from the screen width and density. UserInfoCallback2 fills the package-private view
 * fields and userInfo from the reply. The add action builds a RequestMessage for an
 * HttpAPIRequester that is built with this dialog as its responder. getRequestParams supplies its
 * fields, and onRequest, onSuccess and onFailed show and hide a waiting dialog and a toast. A
 * downward drag on the card closes it.
 */
package com.tornerio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.bean.response.UserInfoResponse;
import com.tornerio.ui.LoginNewActivity;
import com.tornerio.ui.PersonanInformationActivity;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.cim.nio.constant.CIMConstant;
import com.galvanix.ichat.activity.ChatFriendMessageActivity;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.app.URLConstant;
import com.galvanix.ichat.bean.Page;
import com.galvanix.ichat.bean.RequestMessage;
import com.galvanix.ichat.bean.User;
import com.galvanix.ichat.db.UserDBManager;
import com.galvanix.ichat.message.parser.MessageParserFactory;
import com.galvanix.ichat.network.HttpAPIRequester;
import com.galvanix.ichat.network.HttpAPIResponser;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserInfoDialog extends Dialog implements android.view.View.OnClickListener, View.OnTouchListener,
		HttpAPIResponser {

	// 长和宽
	private int widthMargin = 0;
	/**
	 * Subtracted from the window width to give the square avatar's side; it is set together with
	 * widthMargin from the screen density in the constructor.
	 */
	private int imageMargin = 0;
	/**
	 * Starts as an empty object, so the add and chat name checks see a null customer name and send
	 * nothing until UserInfoCallback2 replaces it with the first reply entry.
	 */
	UserInfoResponse userInfo = new UserInfoResponse();
	/**
	 * Built by sendAddRequest and read by getRequestParams, so parameters can only be read after
	 * an add request has been built.
	 */
	private RequestMessage requestMessage;
	/**
	 * Shared across requests: getRequestParams overwrites the same five keys each time and returns
	 * this map itself.
	 */
	; public HashMap<String, Object> params = new HashMap();
	private DialogInterface.OnKeyListener keyListener = new BackKeyListener2(this);
	Context context;
	private String customerId;
	private LayoutInflater inflater;
	View contentView;
	ImageView avatarView;
	ImageView headImageView;
	TextView nameView;
	TextView titleView;
	TextView sexView;
	TextView deptView;
	TextView phoneView;
	TextView mailView;
	TextView companyView;
	TableRow deptRow;
	TableRow phoneRow;
	TableRow mailRow;
	TableRow companyRow;
	ProgressBar loadingBar;
	private Button addButton;
	private Button msgButton;
	private Button homeButton;

	DisplayImageOptions imageOptions;

	private WindowManager.LayoutParams windowParams;

	private View toastView;

	private Toast toast;
	private LoadingDialog2 loadingDialog;

	private HttpAPIRequester requester;

	ArrayList<UserInfoResponse> userInfoList;

	/**
	 * Starts the profile request before any view exists. The reply handler writes to the view
	 * fields assigned below and to imageOptions, so it needs this constructor to have finished.
	 */
	public UserInfoDialog(Context context, Map<String, String> contactMap, String customerId) {
		super(context, R.style.dialog);
		this.context = context;
		this.customerId = customerId;
		Logger.info("Draco", "UserCustomerId=====" + this.customerId);
		this.loadUserInfo();

		// imageOptions must exist before the reply handler requests the background image with it.
		this.initImageOptions();
		this.inflater = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		this.contentView = inflater.inflate(R.layout.cart_isnotfriend_dialog_layout, null);
		avatarView = (ImageView) contentView.findViewById(R.id.image1);
		headImageView = (ImageView) contentView.findViewById(R.id.headimg);
		nameView = (TextView) contentView.findViewById(R.id.name);
		titleView = (TextView) contentView.findViewById(R.id.text1);
		sexView = (TextView) contentView.findViewById(R.id.sex);
		deptView = (TextView) contentView.findViewById(R.id.dempt_value);
		phoneView = (TextView) contentView.findViewById(R.id.phone_value);
		// Underlined, so the number looks like a link to tap for dialing.
		phoneView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		phoneView.setOnClickListener(this);
		mailView = (TextView) contentView.findViewById(R.id.mail_value);
		companyView = (TextView) contentView.findViewById(R.id.company_value);
		deptRow = (TableRow) contentView.findViewById(R.id.dempt_tablerow);
		phoneRow = (TableRow) contentView.findViewById(R.id.phone_tablerow);
		mailRow = (TableRow) contentView.findViewById(R.id.mail_tablerow);
		companyRow = (TableRow) contentView.findViewById(R.id.company_tablerow);
		loadingBar = (ProgressBar) contentView.findViewById(R.id.waitting_progress);
		// The bar stays up until the background image loads or the reply has no
		// image.
		loadingBar.setVisibility(View.VISIBLE);

		addButton = ((Button) contentView.findViewById(R.id.add));
		msgButton = ((Button) contentView.findViewById(R.id.msg));

		homeButton = ((Button) contentView.findViewById(R.id.home));
		addButton.setOnClickListener(this);
		msgButton.setOnClickListener(this);

		addButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);

		contentView.setOnTouchListener(this);

		setContentView(contentView);

		DisplayMetrics dm = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;

		// Only an exact density match picks the margins: 1.5 gives 150/80, 2.0 gives 260/100, any
		// other value 380/150. E.g. a 1080 px wide screen at density 3.0 gets a 700 px window, a
		// 550 px square avatar and a height of (int)(700 * 1.62) = 1134.
		if (dm.density == 1.5) {

			widthMargin = 150;
			imageMargin = 80;
		} else if (dm.density == 2.0) {
			widthMargin = 260;
			imageMargin = 100;
		} else {

			widthMargin = 380;
			imageMargin = 150;
		}

		windowParams = getWindow().getAttributes();
		windowParams.width = (screenWidth - widthMargin);
		windowParams.x = 10;
		windowParams.y = 16;

		// 改变头像为正方形
		ViewGroup.LayoutParams imageParams = avatarView.getLayoutParams();
		imageParams.width = (windowParams.width - imageMargin);
		imageParams.height = (windowParams.width - imageMargin);
		avatarView.setLayoutParams(imageParams);
		windowParams.height = ((int) (windowParams.width * 1.62));
		getWindow().setAttributes(windowParams);
		getWindow().setWindowAnimations(R.style.path_dialog_anim);
		// Taps outside the card do not close it; the drag in onTouch and the chat and home actions
		// do.
		setCanceledOnTouchOutside(false);

		toastView = LayoutInflater.from(this.context).inflate(R.layout.toast_view, null);
		// The text is set later in showToast through the custom
		// view.
		toast = Toast.makeText(this.context, "", Toast.LENGTH_SHORT);
		toast.setView(toastView);

		// This dialog is the responder, so the requester's parameter and event callbacks below all
		// land in this class.
		requester = new HttpAPIRequester(this);
	}

	/**
	 * Same setup as the constructor above, without the contact map.
	 */
	public UserInfoDialog(Context context, String customerId) {
		super(context, R.style.dialog);
		this.context = context;
		this.customerId = customerId;
		Logger.info("Draco", "UserCustomerId=====" + this.customerId);
		this.loadUserInfo();

		this.initImageOptions();
		this.inflater = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		this.contentView = inflater.inflate(R.layout.cart_isnotfriend_dialog_layout, null);

		avatarView = (ImageView) contentView.findViewById(R.id.image1);
		headImageView = (ImageView) contentView.findViewById(R.id.headimg);
		nameView = (TextView) contentView.findViewById(R.id.name);
		titleView = (TextView) contentView.findViewById(R.id.text1);
		sexView = (TextView) contentView.findViewById(R.id.sex);
		deptView = (TextView) contentView.findViewById(R.id.dempt_value);
		phoneView = (TextView) contentView.findViewById(R.id.phone_value);
		phoneView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		phoneView.setOnClickListener(this);
		mailView = (TextView) contentView.findViewById(R.id.mail_value);
		companyView = (TextView) contentView.findViewById(R.id.company_value);
		deptRow = (TableRow) contentView.findViewById(R.id.dempt_tablerow);
		phoneRow = (TableRow) contentView.findViewById(R.id.phone_tablerow);
		mailRow = (TableRow) contentView.findViewById(R.id.mail_tablerow);
		companyRow = (TableRow) contentView.findViewById(R.id.company_tablerow);
		loadingBar = (ProgressBar) contentView.findViewById(R.id.waitting_progress);
		loadingBar.setVisibility(View.VISIBLE);

		addButton = ((Button) contentView.findViewById(R.id.add));
		msgButton = ((Button) contentView.findViewById(R.id.msg));

		homeButton = ((Button) contentView.findViewById(R.id.home));
		addButton.setOnClickListener(this);
		msgButton.setOnClickListener(this);

		addButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);

		contentView.setOnTouchListener(this);
		setContentView(contentView);

		DisplayMetrics dm = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;

		if (dm.density == 1.5) {

			widthMargin = 150;
			imageMargin = 80;
		} else if (dm.density == 2.0) {
			widthMargin = 260;
			imageMargin = 100;
		} else {

			widthMargin = 380;
			imageMargin = 150;
		}

		windowParams = getWindow().getAttributes();
		windowParams.width = (screenWidth - widthMargin);
		windowParams.x = 10;
		windowParams.y = 16;

		// 改变头像为正方形
		ViewGroup.LayoutParams imageParams = avatarView.getLayoutParams();
		imageParams.width = (windowParams.width - imageMargin);
		imageParams.height = (windowParams.width - imageMargin);
		avatarView.setLayoutParams(imageParams);
		windowParams.height = ((int) (windowParams.width * 1.62));
		getWindow().setAttributes(windowParams);
		getWindow().setWindowAnimations(R.style.path_dialog_anim);
		setCanceledOnTouchOutside(false);

		toastView = LayoutInflater.from(this.context).inflate(R.layout.toast_view, null);
		toast = Toast.makeText(this.context, "", Toast.LENGTH_SHORT);
		toast.setView(toastView);

		requester = new HttpAPIRequester(this);
	}

	/**
	 * The query is appended straight onto ApiUrls.userInfoUrl as
	 * UserCustomerId=<id>&MyUserCustomerId=<own id>, so that base must end where a parameter can
	 * follow; a null id is sent as the text null.
	 */
	private void loadUserInfo() {
		String url = ApiUrls.userInfoUrl + "UserCustomerId=" + customerId + "&" + "MyUserCustomerId="
				+ UserSession.getInstance().userCustomerId;

		HttpExecutor.getInstance().requestString(url, new UserInfoCallback2(this));
	}

	/**
	 * Empty or failed background URLs show icon_131; images are cached in memory and on disk, and
	 * EXIF orientation is not applied.
	 */
	public void initImageOptions() {
		this.imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.icon_131).showImageOnFail(R.drawable.icon_131).cacheInMemory(true).cacheOnDisc(true).considerExifParams(false)
				.build();
	}

	public void showWaiting(String text) {
		showWaitingDialog(text, false);
	}

	/**
	 * Each call makes a new LoadingDialog2 and drops the reference to any earlier one, so
	 * hideWaiting can only close the latest.
	 */
	public void showWaitingDialog(String message, boolean cancel) {
		this.loadingDialog = new LoadingDialog2(this.context);
		this.loadingDialog.setMessage(message);
		this.loadingDialog.show();
	}

	/**
	 * Builds the friend request. The body carries the current user, the request text, both
	 * customer ids, status "0" and a RequestMessage of type "100" addressed by customer name. The
	 * parser for that type encodes the body, then the requester sends to the message URL with a
	 * JSONObject type. Any exception is printed, and the request stops there.
	 */
	public void sendAddRequest() {
		this.requestMessage = new RequestMessage();

		User user = UserDBManager.getManager().getCurrentUser();
		HashMap<String, Object> body = new HashMap<String, Object>();

		body.put("user", user);

		body.put("requestMsg", this.context.getResources().getString(R.string.request_add_friend));

		body.put("receiverUserCustomId", this.userInfo.getUserCustomerId());
		body.put("sendUserCustomId", UserSession.getInstance().userCustomerId);
		body.put("status", "0");

		this.requestMessage.type = "100";
		this.requestMessage.receiver = this.userInfo.getUserCustomerName();

		this.requestMessage.sender = UserSession.getInstance().userCustomerName;
		body.put("message", this.requestMessage);
		try {
			MessageParserFactory.getFactory().getMessageParser(this.requestMessage.type).encodeContentToJson(body);
			this.requester.execute(new JsonObjectType(this).getType(), null, URLConstant.MESSAGE_SEND_URL);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reuses the one Toast and custom view built in the constructor, changing only the message
	 * text.
	 */
	public void showToast(String text) {
		TextView textView = (TextView) this.toastView.findViewById(R.id.toaskMessage);
		textView.setText(text);
		this.toast.setDuration(Toast.LENGTH_SHORT);
		this.toast.show();
	}

	public void hideWaiting() {
		if ((this.loadingDialog != null) && (this.loadingDialog.isShowing()))
			this.loadingDialog.dismiss();
	}

	@Override
	public Map<String, Object> getRequestParams() {
		this.params.put("content", this.requestMessage.content);
		this.params.put("title", this.requestMessage.title);
		this.params.put("sender", this.requestMessage.sender);
		this.params.put("receiver", this.requestMessage.receiver);
		this.params.put("type", this.requestMessage.type);
		return this.params;
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		// Adding is skipped before the reply arrives (null name) and on the signed-in user's own
		// card, matched on customer name.
		case R.id.add:
			if ((this.userInfo.getUserCustomerName() != null)
					&& (!this.userInfo.getUserCustomerName().equals(UserSession.getInstance().userCustomerName)))
				sendAddRequest();
			break;
		case R.id.msg:
			// Chat opens only for another user's card, by the same name check as add, but the
			// dialog closes either way; othersName carries the nickname, or the customer name when
			// the nickname is null or empty.
			if (userInfo != null) {
				intent = new Intent(this.context, ChatFriendMessageActivity.class);

				// The second setFlags replaces the first, so only FLAG_ACTIVITY_CLEAR_TOP
				// applies.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				intent.putExtra("othersId", userInfo.getUserCustomerName());
				if ((userInfo.getNiName() != null) && (userInfo.getNiName().length() > 0))
					intent.putExtra("othersName", userInfo.getNiName());
				else
					intent.putExtra("othersName", userInfo.getUserCustomerName());

				intent.putExtra("BgImgUrl", userInfo.getBgImgUrl());
				intent.putExtra("headimg", userInfo.getHeadImg());
				intent.putExtra("UserCustomerId", userInfo.getUserCustomerId());
				intent.putExtra("IsGuanZhued", userInfo.getIsGuanZhued());

				intent.putExtra("AccountID", userInfo.getAccountID());

				intent.putExtra("Company", userInfo.getCompany());

				if ((this.userInfo.getUserCustomerName() != null)
						&& (!this.userInfo.getUserCustomerName().equals(UserSession.getInstance().userCustomerName)))
					this.context.startActivity(intent);
				dismiss();
			}
			break;
		case R.id.home:
			// isFriend is reset on the shared application object before anything else in this
			// branch.
			MChatApplication.getInstance().isFriend = "0";
			if (userInfo != null) {
				// The current profile screen is finished first, so the new one replaces it; a
				// logged-out user goes to the login screen with no extras.
				if ((this.context instanceof PersonanInformationActivity)) {
					((PersonanInformationActivity) this.context).finish();
				}
				intent = new Intent();

				if (MChatApplication.getInstance().isLogin)

					intent = new Intent(this.context, PersonanInformationActivity.class);
				else {
					intent = new Intent(this.context, LoginNewActivity.class);
				}

				if (MChatApplication.getInstance().isLogin) {
					intent.putExtra("othersId", userInfo.getUserCustomerName());
					if ((userInfo.getNiName() != null) && (userInfo.getNiName().length() > 0))
						intent.putExtra("othersName", userInfo.getNiName());
					else {
						intent.putExtra("othersName", userInfo.getUserCustomerName());
					}

					intent.putExtra("BgImgUrl", userInfo.getBgImgUrl());
					intent.putExtra("HeadImg", userInfo.getHeadImg());
					intent.putExtra("AccountName", userInfo.getAccountName());
					intent.putExtra("AccountID", userInfo.getAccountID());
					intent.putExtra("Company", userInfo.getCompany());
					intent.putExtra("CompanyLogoUrl", userInfo.getCompanyLogoUrl());
					intent.putExtra("ProductCount", userInfo.getProductCount());
					intent.putExtra("CaiGouCount", userInfo.getCaiGouCount());
					intent.putExtra("JobCount", userInfo.getJobCount());
					intent.putExtra("ZiZhiCount", userInfo.getZiZhiCount());
					intent.putExtra("UserCustomerId", userInfo.getUserCustomerId());
					intent.putExtra("IsGuanZhued", userInfo.getIsGuanZhued());
				}
				this.context.startActivity(intent);
				dismiss();
			}
			break;
		case R.id.phone_value:
			// Opens the dialer with the number filled in and does not place the call.
			// FLAG_ACTIVITY_NEW_TASK allows starting it from a non-activity context.
			Intent useInte = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + userInfo.getMobilePhone()));
			useInte.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(useInte);
		}
	}

	@Override
	public void onFailed(Exception e) {
		hideWaiting();
	}

	@Override
	public void onRequest() {
		// Shown when the requester starts; onSuccess and onFailed both call hideWaiting to close
		// it.
		showWaiting(this.context.getResources().getString(R.string.waiting_request));
	}

	@Override
	public void onSuccess(Object data, List<?> list, Page page, String code, String message) {
		hideWaiting();
		if (CIMConstant.ReturnCode.CODE_200.equals(code)) {
			showToast(this.context.getResources().getString(R.string.waiting_verify));
		}
	}

	/**
	 * Y positions, in view pixels, of the last press and release on the card. E.g. down at 200 and
	 * up at 400 gives 200 > 150 and closes; up at 340 gives 140 and stays open. An upward drag
	 * gives a negative difference and never closes.
	 */
	private int touchDownY = 0;
	private int touchUpY = 0;

	/**
	 * Consumes every event on the card. A finger that ends more than
	 * 150 px below where it started closes the dialog.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchDownY = ((int) event.getY());
			break;
		case MotionEvent.ACTION_UP:
			touchUpY = ((int) event.getY());
			if (touchUpY - touchDownY > 150) {
				dismiss();
			}
			break;
		}
		return true;
	}
}
