/*
 * Shows a contact card for one user id. The constructor inflates the card, sizes the window as a
 * square a fixed margin narrower than the screen, and starts a user-info request. UserInfoCallback
 * then fills userInfo, the name and the two images. The message button opens a chat with that
 * user. The home button opens the user's profile, or the login screen when no one is logged in,
 * copying fields from userInfo into Intent extras. A downward swipe of more than 150 pixels closes
 * the card.
 */
package com.tornerio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tornerio.bean.response.UserInfoResponse;
import com.tornerio.service.NetworkTaskManager;
import com.tornerio.ui.LoginNewActivity;
import com.tornerio.ui.PersonanInformationActivity;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.activity.ChatFriendMessageActivity;
import com.galvanix.ichat.app.MChatApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.Map;

public class UserCardDialog extends Dialog implements OnClickListener,
		OnTouchListener {

	/**
	 * Used to start activities, and by UserInfoCallback for toasts. The home action also finishes
	 * it when it is a PersonanInformationActivity.
	 */
	Context context; // 上下文
	ArrayList<UserInfoResponse> userInfoList; // 用户列表
	/**
	 * Starts as an empty object rather than null, so the buttons' null checks pass even before the
	 * reply arrives. Until then, the buttons act on its unset fields.
	 */
	UserInfoResponse userInfo = new UserInfoResponse(); // 联系人基本信息

	private int widthMargin = 0; // 窗口宽度边距
	private int heightMargin = 0; // 窗口高度边距
	private int touchDownY = 0; // 指定按下位置Y坐标
	private int touchUpY = 0; // 指定抬起位置Y坐标

	private LayoutInflater inflater; // 转化服务
	private View contentView;
	private Button msgButton; // 消息按钮
	private Button homeButton; // 主页按钮
	private NetworkTaskManager chatService; // 服务参数
	private String userCustomerId;
	private WindowManager.LayoutParams windowParams; // 窗口参数
	ImageView bgImage;// 背景弹框
	ImageView headImage;// 头像
	TextView nameText;// 名称
	DisplayImageOptions imageOptions;

	ProgressBar loadingBar;// 加载转圈圈

	// 构造函数
	public UserCardDialog(Context context, String userCustomerId) {
		super(context, R.style.dialog);
		this.context = context;
		Logger.info("mira", "====" + userCustomerId);
		this.userCustomerId = userCustomerId;
		chatService = NetworkTaskManager.getInstance();
		initImageOptions();
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.path_dialog_contacts, null);
		bgImage = (ImageView) contentView.findViewById(R.id.image0);
		headImage = (ImageView) contentView.findViewById(R.id.image1);
		nameText = (TextView) contentView.findViewById(R.id.haoyou_name);
		contentView.setOnTouchListener(this);
		msgButton = (Button) contentView.findViewById(R.id.msg);
		homeButton = (Button) contentView.findViewById(R.id.home);
		msgButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		loadingBar = (ProgressBar) contentView.findViewById(R.id.waitting_progress);
		// The spinner shows from the start. UserInfoCallback hides it itself only when the reply
		// has no background URL.
		loadingBar.setVisibility(View.VISIBLE);
		setContentView(contentView);

		// 获取窗口大小
		DisplayMetrics dm = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int dialogWidth = dm.widthPixels;
		int dialogHeight = dm.heightPixels;

		// 根据不同分辨率调整窗口大小
		if (dm.density == 1.5) {
			// Exact density matches: only 1.5 and 2 get the smaller margins, and every other
			// density uses 350.
			widthMargin = 150;
			heightMargin = 80;
		} else if (dm.density == 2) {
			widthMargin = 200;
			heightMargin = 100;
		} else {
			widthMargin = 350;
			heightMargin = 200;
		}
		windowParams = getWindow().getAttributes();
		// Width is the screen width minus the margin, and the height is set equal to it. For
		// example, a 1080-pixel-wide screen at density 3.0 gives 1080 - 350 = 730, so the card is
		// 730 by 730 pixels.
		windowParams.width = dialogWidth - widthMargin;
		windowParams.x = 10;
		windowParams.y = 16;
		windowParams.height = (int) (windowParams.width * 1.0);
		getWindow().setAttributes(windowParams);
		getWindow().setWindowAnimations(R.style.path_dialog_anim);
		this.setCanceledOnTouchOutside(false);
		// Comes last because the reply writes into nameText, headImage, bgImage and loadingBar,
		// which are all assigned above.
		loadUserInfo();
	}

	// 构造函数
	public UserCardDialog(Context context,
			Map<String, String> contactMap, String userCustomerId) {
		// Repeats the id-only constructor step for step, so a change to one must be copied to the
		// other.
		super(context, R.style.dialog);
		this.context = context;
		Logger.info("mira", "====" + userCustomerId);
		this.userCustomerId = userCustomerId;
		chatService = NetworkTaskManager.getInstance();
		initImageOptions();
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.path_dialog_contacts, null);
		bgImage = (ImageView) contentView.findViewById(R.id.image0);
		headImage = (ImageView) contentView.findViewById(R.id.image1);
		nameText = (TextView) contentView.findViewById(R.id.haoyou_name);
		contentView.setOnTouchListener(this);
		msgButton = (Button) contentView.findViewById(R.id.msg);
		homeButton = (Button) contentView.findViewById(R.id.home);
		msgButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		loadingBar = (ProgressBar) contentView.findViewById(R.id.waitting_progress);
		loadingBar.setVisibility(View.VISIBLE);
		setContentView(contentView);

		// 获取窗口大小
		DisplayMetrics dm = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int dialogWidth = dm.widthPixels;
		int dialogHeight = dm.heightPixels;

		// 根据不同分辨率调整窗口大小
		if (dm.density == 1.5) {
			widthMargin = 150;
			heightMargin = 80;
		} else if (dm.density == 2) {
			widthMargin = 200;
			heightMargin = 100;
		} else {
			widthMargin = 350;
			heightMargin = 200;
		}
		windowParams = getWindow().getAttributes();
		windowParams.width = dialogWidth - widthMargin;
		windowParams.x = 10;
		windowParams.y = 16;
		windowParams.height = (int) (windowParams.width * 1.0);
		getWindow().setAttributes(windowParams);
		getWindow().setWindowAnimations(R.style.path_dialog_anim);
		this.setCanceledOnTouchOutside(false);
		loadUserInfo();
	}

	/**
	 * 加载用户信息
	 */
	private void loadUserInfo() {
		// userInfoUrl is used as a prefix, and both ids are joined to it as query parameters by
		// plain string concatenation.
		String api=ApiUrls.userInfoUrl + "UserCustomerId="
				+ userCustomerId + "&MyUserCustomerId="
				+ UserSession.getInstance().userCustomerId;
		HttpExecutor.getInstance().requestString(api,
				new UserInfoCallback(this));
	}

	/**
	 * 初始化背景图的显示参数
	 */
	public void initImageOptions() {
		// Empty or failed background URLs show icon_131, the same image the callback sets when no
		// URL is given. Loaded images are cached in memory and on disc.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.icon_131)
				.showImageOnFail(R.drawable.icon_131)
				.cacheInMemory(true).cacheOnDisc(true).considerExifParams(false)
				.build();
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchDownY = (int) event.getY();
			break;
		case MotionEvent.ACTION_UP:
			touchUpY = (int) event.getY();
			// Same rule as the nickname dialog: a finger moving more than 150 pixels down between
			// press and release closes the card.
			if ((touchUpY - touchDownY) > 150) {
				dismiss();
			}
			break;
		}
		return true;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.msg:
			if (userInfo != null) {
				Intent intent = new Intent(context,
						ChatFriendMessageActivity.class);
				// FLAG_ACTIVITY_CLEAR_TOP reuses a chat screen already in the task and clears the
				// activities above it, instead of stacking another one.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("othersId", userInfo.getUserCustomerName());
				// The display name falls back from the nickname to the account name when the
				// nickname is null or empty.
				if (userInfo.getNiName() != null
						&& userInfo.getNiName().length() > 0) {
					intent.putExtra("othersName", userInfo.getNiName());
				} else {
					intent.putExtra("othersName",
							userInfo.getUserCustomerName());
				}
				intent.putExtra("BgImgUrl", userInfo.getBgImgUrl());
				intent.putExtra("headimg", userInfo.getHeadImg());
				intent.putExtra("UserCustomerId", userInfo.getUserCustomerId());
				intent.putExtra("IsGuanZhued", userInfo.getIsGuanZhued());
				Logger.info("orion", "跳转-----"+userInfo.getIsGuanZhued());
				intent.putExtra("AccountID", userInfo.getAccountID());
				intent.putExtra("Company", userInfo.getCompany());
				
				Logger.error("ccccccccccccc", "contactMap = " + userInfo);
				
				String cardUserName = userInfo.getUserCustomerName();
				
				// No chat opens for a null name or for the logged-in user's own card, but the card
				// still closes.
				if(cardUserName!=null && !cardUserName.equals(UserSession.getInstance().userCustomerName)){
					Logger.error("ccccccccccccc", "LoginInfo.getInstance().userCustomerName = " + UserSession.getInstance().userCustomerName);
					context.startActivity(intent);
				}
				dismiss();
			}
			break;
		case R.id.home:
			// The flag is set before any check, so it changes even when no screen is opened.
			MChatApplication.getInstance().isFriend = "1";
			// 跳转
			if(context instanceof PersonanInformationActivity)
			{
				// A profile screen that opened this card is finished first, so the new profile
				// replaces it instead of stacking on top.
				PersonanInformationActivity temp = (PersonanInformationActivity) context;
				temp.finish();
			}
			if (userInfo != null) {
				final Intent intent = new Intent();
				// 登录的情况下
				if (MChatApplication.getInstance().isLogin) {
					intent.setClass(context, PersonanInformationActivity.class);
					intent.putExtra("othersId", userInfo.getUserCustomerName());
					if (userInfo.getNiName() != null
							&& userInfo.getNiName().length() > 0) {
						intent.putExtra("othersName", userInfo.getNiName());
					} else {
						intent.putExtra("othersName",
								userInfo.getUserCustomerName());
					}
					intent.putExtra("BgImgUrl", userInfo.getBgImgUrl());
					// Extra keys are case-sensitive: this intent uses "HeadImg", while the chat
					// intent uses "headimg".
					intent.putExtra("HeadImg", userInfo.getHeadImg());
					intent.putExtra("AccountName", userInfo.getAccountName());// 管家名字
					intent.putExtra("AccountID", userInfo.getAccountID());// 管家Id
					intent.putExtra("Company", userInfo.getCompany());
					intent.putExtra("CompanyLogoUrl",
							userInfo.getCompanyLogoUrl());
					intent.putExtra("ProductCount", userInfo.getProductCount());
					intent.putExtra("CaiGouCount", userInfo.getCaiGouCount());
					intent.putExtra("JobCount", userInfo.getJobCount());
					intent.putExtra("ZiZhiCount", userInfo.getZiZhiCount());
					intent.putExtra("IsGuanZhued", userInfo.getIsGuanZhued());
					intent.putExtra("UserCustomerId",
							userInfo.getUserCustomerId());
				}
				// 未登录的情况下
				else {
					// Logged-out users get only the login screen, with no extras.
					intent.setClass(context, LoginNewActivity.class);
				}
				context.startActivity(intent);
				dismiss();
			}
			break;
		}
	}

}
