/*
 * Shows a scrolling feed of event posts under a parallax header that holds the signed-in user's
 * background and avatar, and lets that user publish new posts. onCreate builds the views, then
 * initData fills the header and sends message 6556 to the shared handler. Paging and
 * pull-to-refresh reach onShow and onHide from the list view, which set page and isRefresh before
 * sending message 6555. Publishing opens an editor for request 11; onActivityResult hands the post
 * to a form-posting service and puts a local copy at the top of the list. A receiver for delete
 * and refresh broadcasts is registered in onCreate and unregistered in onDestroy.
 */
package com.tornerio.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.adapter.DynamicCircleAdapter;
import com.tornerio.bean.DynamicCircleEventUtil;
import com.tornerio.bean.DynamicCircleEventUtil.TypesEntity.EventListsEntity;
import com.tornerio.dialog.ChangeHeadDialog;
import com.tornerio.dialog.DelMsgSelectDialog2;
import com.tornerio.image.ImageDisplayHelper;
import com.tornerio.service.HttpPostFormService;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserProfileChecker;
import com.tornerio.utils.UserSession;
import com.tornerio.view.ParallaxScollListView;
import com.tornerio.view.RoundImageView;
import com.tornerio.view.ShowHideListener;
import com.tornerio.view.SoleImageView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.db.FriendDBManager;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonDongTanActivity extends CommonBaseActivity implements View.OnClickListener, ShowHideListener {

	/**
	 * Set to this in onCreate before initViews, which uses it as the Context for inflating the
	 * header and building the adapter; it is null until then.
	 */
	PersonDongTanActivity activity;
	/**
	 * Replaced in initData by the UserCustomerId intent extra, which is null if the launching
	 * intent lacks it.
	 */
	private String userCustomerId = "";
	private String othersName;
	private SoleImageView headerBg;
	private RoundImageView headImg;
	private LinearLayout imageLine;
	private TextView titleView;
	private String bgImgUrl;
	ParallaxScollListView listView;

	/**
	 * Backing list shared with the adapter by reference, so changes show after
	 * notifyDataSetChanged; its size decides in onShow whether another page is requested.
	 */
	ArrayList<DynamicCircleEventUtil.TypesEntity.EventListsEntity> events = new ArrayList<DynamicCircleEventUtil.TypesEntity.EventListsEntity>();

	private boolean showLoading = true;
	ProgressBar loading;
	Runnable task;
	DynamicCircleAdapter adapter;
	List<EventListsEntity> eventList;
	SharedPreferences settings;
	SharedPreferences.Editor settingsEditor;
	/**
	 * True when the next load restarts from page 1 (set in onHide) and false when it appends (set
	 * in onShow).
	 */
	boolean isRefresh = false;
	/**
	 * One-based page counter, put back to 1 by each pull-to-refresh.
	 */
	int page = 1;
	String content = "";

	/**
	 * Listens for the delete and refresh actions added to the filter in onCreate.
	 */
	private BroadcastReceiver refreshReceiver = new PersonDongTanReceiver(this);

	/**
	 * Target of the load messages 6555 and 6556; also handed to the adapter and to
	 * HttpPostFormService.
	 */
	Handler handler = new PersonDongTanHandler(this);

	/**
	 * Requests requestUrl as a string and hands the response to a PersonDongTanDeleteCallback
	 * bound to this activity; package-private so helper classes in this package can call it.
	 */
	final void fetchEvents(String requestUrl) {

		HttpExecutor.getInstance().requestString(requestUrl, new PersonDongTanDeleteCallback(this));

	}

	DelMsgSelectDialog2 dialog;

	/**
	 * Builds the form fields and up to six image slots, then starts HttpPostFormService; text over
	 * 3000 characters only shows a toast and returns, so nothing is sent.
	 */
	private void submitPost(String content, ArrayList<String> imgs) {
		Map<String, String> params = new HashMap<String, String>();
		// Fixed form field sent unchanged with every post.
		params.put("__VIEWSTATE",
				"+MN0HB4uys/JjRFnCKOM6gNFTM3f62MHo5fRM8WjB/V41epWjQVR08pIIpQcK0ZWJmU3u9BG6ijYMbxiMHfNaoN5FpTHgaYlNRVECNbCryZ6BSE9LqM3Ug==");
		if (content != null && content.length() > 3000) {
			Toast.makeText(this, R.string.text59, Toast.LENGTH_SHORT).show();
			return;
		}
		params.put("TxtContent", content);
		params.put("AccountID", UserSession.getInstance().accountId);
		params.put("UserCustomerId", UserSession.getInstance().userCustomerId);
		params.put("Button1", "Submit");
		Map<String, String> files = new HashMap<String, String>();
		files.clear();
		// Image slots are filled only when at least one path is given; with two paths, Img1 and
		// Img2 hold them and Img3 to Img6 are empty strings, and any path past the sixth is
		// dropped.
		if (imgs != null && imgs.size() > 0) {
			int sizeNumber = imgs.size();
			for (int i = 0; i < 6; i++) {
				if (i < sizeNumber) {
					files.put("Img" + (i + 1), imgs.get(i));
				} else {
					files.put("Img" + (i + 1), "");
				}
			}
		}
		String url = ApiUrls.ATTACHMENT_POST;
		// The Intent below carries no extras, so the URL, fields, files and handler reach the
		// service only through this configure call, which therefore has to come before
		// startService.
		HttpPostFormService.configure(url, params, files, this, handler);// 动态发布
		Intent intent = new Intent();
		intent.setClass(PersonDongTanActivity.this, HttpPostFormService.class);
		startService(intent);
	}

	/**
	 * Wires the title bar, the list header and the adapter; it needs setContentView and the
	 * activity field set first.
	 */
	private void initViews() {

		findViewById(R.id.imageView_back).setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.dongtan_title);
		titleView.setText(R.string.dynamic_business);
		ImageView btnFaBu = (ImageView) findViewById(R.id.homepage_more_imageview);
		btnFaBu.setImageResource(R.drawable.search_fabu_icon);
		btnFaBu.setOnClickListener(this);

		settings = getSharedPreferences("settings", MODE_PRIVATE);
		settingsEditor = settings.edit();

		listView = (ParallaxScollListView) findViewById(R.id.personal_layout_listview);
		listView.setOnPositionChangedListener(new PersonDongTanScrollListener(this));

		// The header is inflated without a parent and added to the list, and its background image
		// and image_line view are also given to the list for the parallax effect.
		View header = LayoutInflater.from(activity).inflate(R.layout.other_dongtan_header_view, null);
		headerBg = (SoleImageView) header.findViewById(R.id.other_dongtan_header_bg);
		headerBg.setOnClickListener(this);
		imageLine = (LinearLayout) header.findViewById(R.id.image_line);

		headImg = (RoundImageView) header.findViewById(R.id.other_dongtan_headimg);
		headImg.setOnClickListener(this);
		loading = (ProgressBar) header.findViewById(R.id.loading);
		// showLoading is never changed in this class, so the spinner stays visible here.
		if (!showLoading) {
			loading.setVisibility(View.GONE);
		}
		listView.addHeaderView(header);
		listView.setParallaxImageView(headerBg);
		listView.setLine(imageLine);
		listView.setOnTouchListener(new PersonDongTanTouchListener(this));

		// The adapter receives the events list itself, not a copy, plus the shared handler.
		adapter = new DynamicCircleAdapter(activity, events, userCustomerId, true, handler);

		listView.setAdapter(adapter);

		listView.setOnRefreshAndLoadListener(this);

		listView.resetLoading();
	}

	/**
	 * Fills the header, reads the intent extras, shows the spinner and sends message 6556; it runs
	 * after initViews because it uses headerBg, headImg and loading.
	 */
	private void initData() {
		FriendDBManager.getManager().queryFriendList();
		if (MChatApplication.getInstance().isLogin) {
			bgImgUrl = UserSession.getInstance().bgImageUrl;

			headerBg.setImageUrl(bgImgUrl);

			// With no avatar in the session, the bundled icon_048 is shown instead.
			if (StringUtils.isNotEmpty(UserSession.getInstance().headImg)) {
				ImageDisplayHelper.displayIconImage(UserSession.getInstance().headImg, headImg);// 加载头像
			} else {
				headImg.setImageResource(R.drawable.icon_048);
			}
		} else {
			// Logged-out users get a fixed default background and no avatar change.
			headerBg.setImageUrl("http://interface.app.example/images/defaultBg.jpg");
		}

		userCustomerId = getIntent().getStringExtra("UserCustomerId");

		othersName = getIntent().getStringExtra("othersName");

		loading.setVisibility(View.VISIBLE);
		handler.sendEmptyMessage(6556);
	}

	final void startLoadThread() {
		// Each call builds and starts a new loader bound to this activity.
		PersonDongTanCacheLoader loader = new PersonDongTanCacheLoader(this);
		loader.start();
	}

	@Override
	public void onShow() {
		// When the list is already loading or has loaded everything, only the footer state is
		// reset and no request goes out.
		if (listView.getLoadStated() || listView.getIsLoadFullStated()) {
			listView.resetLoading();
			return;
		}
		int eventListSize = events.size();
		Logger.error("cccccccccccc", "onLoad page===========" + page);
		// a full page of 10 means more may follow
		if (eventListSize % 10 == 0) {
			isRefresh = false;
			handler.sendEmptyMessage(6555);
		} else {
			listView.setResultSize(1);
			listView.resetLoading();
		}
	}

	@Override
	public void onHide() {
		// Pull-to-refresh: back to page 1 in refresh mode, with the spinner shown again.
		page = 1;
		isRefresh = true;
		loading.setVisibility(View.VISIBLE);
		handler.sendEmptyMessage(6555);
	}

	@SuppressLint("NewApi")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 10 comes from ChangeHeadDialog and request 11 from ArticlePublishActivity, both
		// started in onClick.
		switch (requestCode) {

		case 10:
			if (data != null) {
				if (data.getStringExtra("imagePath") != null) {
					String imagePath = data.getStringExtra("imagePath");
					if (data.getStringExtra("isHeadImg").trim().equals("1")) {
						UserSession.getInstance().headImg = imagePath;
					} else {
						UserSession.getInstance().bgImageUrl = "file://" + imagePath;
						bgImgUrl = UserSession.getInstance().bgImageUrl;
					}
					headerBg.setImageUrl(bgImgUrl);
				}
			}
			break;
		case 11:
			if (resultCode == RESULT_OK) {

				// The selected image paths arrive as one string list under the Img1 key.
				ArrayList<String> imgs = data.getStringArrayListExtra("Img1");
				if (data.getStringExtra("imgPath") != null && data.getStringExtra("imgPath").length() > 0) {
					submitPost(data.getStringExtra("TxtContent"), imgs);
				} else {
					submitPost(data.getStringExtra("TxtContent"), imgs);
				}

				String postedText = data.getStringExtra("TxtContent");
				// Same 3000-character limit as submitPost, so a post it rejected is not inserted
				// into the local list either.
				if (postedText != null && postedText.length() > 3000) {
					break;
				}

				// Local entry built from the session profile so the new post appears at once at
				// the top of the list.
				EventListsEntity model = new DynamicCircleEventUtil.TypesEntity.EventListsEntity();

				// With no userCustomerId in the session, AppHelper.checkCurrentUser is called
				// before the profile fields are copied.
				if (StringUtils.isEmpty(UserSession.getInstance().userCustomerId)) {
					AppHelper.checkCurrentUser();
				}

				model.NiName = UserSession.getInstance().nickName;
				model.txtContent = data.getStringExtra("TxtContent");

				Logger.info("Draco", "六张图片" + "---------" + data.getStringArrayListExtra("Img1"));

				if (imgs != null && imgs.size() > 0) {
					int sizeNumber = imgs.size();
					for (int i = 0; i < sizeNumber; i++) {
						switch (i) {
						case 0:
							model.ImgUrl = "file://" + imgs.get(i);

							break;
						case 1:
							model.ImgUrl2 = "file://" + imgs.get(i);

							break;
						case 2:
							model.ImgUrl3 = "file://" + imgs.get(i);

							break;
						case 3:
							model.ImgUrl4 = "file://" + imgs.get(i);

							break;
						case 4:
							model.ImgUrl5 = "file://" + imgs.get(i);

							break;
						case 5:
							model.ImgUrl6 = "file://" + imgs.get(i);

							break;
						default:
							break;
						}

					}
				}

				model.HeadImg = UserSession.getInstance().headImg;
				// Like and comment counts start at the string "0".
				model.DianZanCount = "0";
				model.PingLunCount = "0";

				model.CompanyAddress = UserSession.getInstance().companyAddress;
				model.CompanyName = UserSession.getInstance().companyName;

				model.ZhiWei = UserSession.getInstance().profession;

				model.UserCustomerId = UserSession.getInstance().userCustomerId;

				model.UserCustomerName = UserSession.getInstance().userCustomerName;

				// Fixed relative-time label in place of a server timestamp.
				model.UpdateTime = "1分钟前";

				listView.smoothScrollToPosition(0);// 滚动到listview顶端

				// Inserted at index 0 so the newest post leads, then the adapter is told to
				// redraw.
				events.add(0, model);
				adapter.notifyDataSetChanged();
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Publishing needs a login and a complete profile; the avatar and the background react
		// only when logged in, and otherwise a tap on them does nothing.
		switch (v.getId()) {
		case R.id.imageView_back:
			finish();
			break;
		case R.id.homepage_more_imageview:
			if (MChatApplication.getInstance().isLogin) {
				if (UserProfileChecker.getInstance().isProfileIncomplete()) {
					AppHelper.showCompleteProfileDialog(this, "请先完善资料");
				} else {
					Intent intent1 = new Intent(activity, ArticlePublishActivity.class);
					activity.startActivityForResult(intent1, 11);
				}

			} else {
				AppHelper.showLoginDialog(this, "该功能需要先登录");
			}
			break;
		case R.id.other_dongtan_headimg:
			if (MChatApplication.getInstance().isLogin) {
				// These extra keys are the ones PersonDongTanActivity2 reads in initViews and
				// loadData, so it shows the signed-in user's own posts.
				Intent i = new Intent(activity, PersonDongTanActivity2.class);
				i.putExtra("UserCustomerId", UserSession.getInstance().userCustomerId);
				i.putExtra("othersName", UserSession.getInstance().nickName);
				i.putExtra("headimg", UserSession.getInstance().headImg);
				i.putExtra("bgImg", UserSession.getInstance().bgImageUrl);
				activity.startActivity(i);
			}
			break;
		case R.id.other_dongtan_header_bg:
			if (MChatApplication.getInstance().isLogin) {
				// Started for request 10, which onActivityResult uses to update the avatar or
				// background.
				Intent intent = new Intent(activity, ChangeHeadDialog.class);
				activity.startActivityForResult(intent, 10);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.other_dongtan2);
		// activity must be set before initViews and initData, which use it as their Context.
		activity = this;
		MChatApplication.addActivity(this);
		initViews();
		initData();
		IntentFilter filter = new IntentFilter();
		filter.addAction("receiver_personal_delete_dongtai");
		filter.addAction("receiver_refresh_dongtan_data");
		// Paired with unregisterReceiver in onDestroy.
		registerReceiver(refreshReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(refreshReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
