/*
 * Shows a user's photo album as a parallax list under a header image, and lets the album's owner
 * select photos and confirm their deletion. onCreate shows a loading dialog, reads the viewed
 * user's id and header image url from the intent, builds the list with its header and title bar,
 * and requests the user's info. Album pages are requested with a UserPicCallback, and the other
 * loader sends its request with a DeleteCallback. The title's right button appears only when the
 * viewed id matches the signed-in user's id, and tapping it moves the adapter in and out of
 * selection mode.
 */
package com.tornerio.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tornerio.adapter.UserPicAdapter;
import com.tornerio.bean.response.UserInfoResponse;
import com.tornerio.bean.response.UserPicResponse;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.image.ImageDisplayHelper;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.DelMsgSelectDialog;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.tornerio.view.ParallaxScollListView;
import com.tornerio.view.ScrollOffsetListener;
import com.tornerio.view.ShowHideListener;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;

/**
 * 相册逻辑
 */
public class TimelineAlbumActivity extends CommonBaseActivity implements
		View.OnClickListener, ScrollOffsetListener, ShowHideListener {

	private Context context = TimelineAlbumActivity.this;
	String emptyText_placeholder = "";
	/**
	 * The same list backs albumAdapter, which is built on it in initListView.
	 */
	ArrayList<UserPicResponse> pictures = new ArrayList<>();
	/**
	 * Page number for album requests; reset to 1 on each refresh in onHide.
	 */
	int pageIndex = 1;
	private ImageView backImage;
	private FrameLayout headerContainer;
	TextView midTitle, rightTitle;
	/**
	 * True while the adapter is in selection mode; onHide also skips refreshing while it is set.
	 */
	private boolean editMode = false;
	UserInfoResponse userInfo = new UserInfoResponse();
	ImageView headerImage;
	ImageView loadedImage;
	ImageView headImage;
	ProgressBar progressBar;
	ParallaxScollListView listView;
	/**
	 * Static, so every instance of this screen shares its value; onShow and onHide both set it to
	 * false.
	 */
	static boolean refreshAllowed = true;
	RefreshLoadingDialog loadingDialog;
	/**
	 * Id of the album owner: onCreate sets it from the intent, then initTitleBar reads it again
	 * and falls back to the session's id.
	 */
	String userCustomerId = "";// 用户id
	public static String defaultUserId = "123";
	String headImageUrl, nickName, storeName, storeDesc;
	UserPicAdapter albumAdapter;
	String userName = ""; // 用户名
	String userSign = ""; // 签名
	String userSex = ""; // 性别
	String userArea = ""; // 地区
	String userPhone = ""; // 手机号
	String userBirthday = ""; // 生日
	private String userLevel = "0";
	String userRemark = ""; // 备注
	/**
	 * Set in initTitleBar: false only when both ids are non-empty and equal.
	 */
	boolean isOtherUser = false;
	DelMsgSelectDialog deleteDialog;
	ArrayList<String> selectedPics;
	boolean myTimeChanged;
	public static boolean isLoggedInUser = false;
	private LinearLayout lineLayout;

	/**
	 * 加载相册页
	 */
	final void loadAlbumPage(String url) {
		// The response goes to a UserPicCallback that holds this activity.
		HttpExecutor.getInstance().requestString(url, new UserPicCallback(this));
	}

	/**
	 * 请求相册数据
	 */
	final void loadAlbumPageCallback(String url) {
		HttpExecutor.getInstance().requestString(url, new DeleteCallback(this));
	}
	
	/**
	 * Order matters here. initHeaderView must run before setParallaxImageView and setLine, which
	 * use views it finds. The header is also added before setAdapter, since a ListView on older
	 * platform versions rejects headers added after an adapter is set.
	 */
	private void initListView() {
		listView = (ParallaxScollListView) findViewById(R.id.layout_listview);
		listView.enableLoad(false);
		listView.setOnPositionChangedListener(this);
		initHeaderView();
		initTitleBar();
		listView.setParallaxImageView(headerImage);
		listView.setLine(lineLayout);
		listView.setOnTouchListener(new AlbumTouchListener(this));

		albumAdapter = new UserPicAdapter(context, pictures);
		listView.setAdapter(albumAdapter);
		listView.setDividerHeight(0);
		listView.setDivider(null);
		listView.setOnRefreshAndLoadListener(this);
	}

	/**
	 * 标题
	 */
	private void initTitleBar() {
		// 左返回
		backImage = (ImageView) findViewById(R.id.title_left_iv);
		rightTitle = (TextView) findViewById(R.id.title_right_tv);
		rightTitle.setText(getResources().getString(R.string.delete));
		backImage.setOnClickListener(new AlbumDoneClickListener(this));

		midTitle = (TextView) findViewById(R.id.title_mid_tv);
		midTitle.setText(getResources().getString(R.string.photo_album));
		// nickName is read during onCreate; when it is empty the title is just the album string,
		// otherwise the nickname is put in front of it.
		if (!StringUtils.isEmpty(nickName)) {
			midTitle.setText(nickName
					+ getResources().getString(R.string.photo_album));
		}

		userCustomerId = getIntent().getStringExtra("UserCustomerId");
		// With no id extra, the signed-in user's own id is used, which makes the album the user's
		// own.
		if (StringUtils.isEmpty(userCustomerId)) {
			userCustomerId = UserSession.getInstance().userCustomerId;
		}
		// Only the owner of the album gets the visible delete button and its click handling.
		if (StringUtils.isNotEmpty(userCustomerId)
				&& StringUtils.isNotEmpty(UserSession.getInstance().userCustomerId)
				&& userCustomerId.equals(UserSession.getInstance().userCustomerId)) {
			isOtherUser = false;
			rightTitle.setVisibility(View.VISIBLE);
			rightTitle.setOnClickListener(this);
		} else {
			isOtherUser = true;
			rightTitle.setVisibility(View.GONE);
		}
		midTitle.setOnClickListener(this);
	}

	/**
	 * 首图跟用户头像
	 */
	private void initHeaderView() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.timeline_album_listview_header, null);
		lineLayout = (LinearLayout) view.findViewById(R.id.image_line);
		headerImage = (ImageView) view.findViewById(R.id.layout_header_image);
		loadedImage = (ImageView) view.findViewById(R.id.loaded);
		progressBar = (ProgressBar) view.findViewById(R.id.loading);
		headerContainer = (FrameLayout) view.findViewById(R.id.container);
		headImage = (ImageView) view.findViewById(R.id.headimg);
		// Without a header url, the header image keeps whatever its layout gives it.
		if (StringUtils.isNotEmpty(headImageUrl))
			ImageDisplayHelper.displayImageWithResId(headImageUrl, headerImage,
					R.drawable.icon_190);
		listView.addHeaderView(view);
	}

	/**
	 * 加载用户信息
	 */
	private void loadUserInfo() {
		// Asks for the owner's info together with the signed-in user's id, both placed in the
		// query string.
		String url = ApiUrls.userInfoUrl + "UserCustomerId="
				+ userCustomerId + "&MyUserCustomerId="
				+ UserSession.getInstance().userCustomerId;
		HttpExecutor.getInstance().requestString(url, new UserInfoCallback(this));
	}


	@Override
	public void onShow() {
		refreshAllowed = false;
	}

	@Override
	public void onHide() {
		Logger.info("msg", ">>>>>>>>>>==onRefresh=");
		// In edit mode a refresh is skipped, so the selection is not wiped by a reload.
		if (editMode) {// 编辑模式，不让刷新

		} else {
			progressBar.setVisibility(View.VISIBLE);
			loadedImage.setImageResource(R.drawable.icon_051);
			pageIndex = 1;
			refreshAllowed = false;
			// Asks for the first page of 10 photos, and only when an owner id is known.
			String url = ApiUrls.albumPageUrl
					+ userCustomerId + "&PageSize=10&PageIndex="
					+ pageIndex;
			if (userCustomerId != null && userCustomerId.length() > 0)
				loadAlbumPage(url);
		}
	}
	
	/**
	 * Handed to DelMsgSelectDialog when the title button confirms a deletion.
	 */
	private Handler deleteHandler = new AlbumHandler(this);

	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		// Lets the caller know, through RESULT_OK, whether anything changed while the album was
		// open.
		intent.putExtra("request_myTime", myTimeChanged);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onOffsetChanged(int offset) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_right_tv:
			// Leaving edit mode reads the selected ids and asks for confirmation only when there
			// are some. The mode is switched off either way, so with nothing selected the tap just
			// exits edit mode.
			if (editMode) {

				selectedPics = albumAdapter.getSelectedIds();
				if (selectedPics != null && selectedPics.size() > 0) {
					deleteDialog = new DelMsgSelectDialog(
							TimelineAlbumActivity.this, "删除照片？",
							deleteHandler);
					deleteDialog.show();
				}

				rightTitle.setText("删除");
				editMode = false;
				albumAdapter.setSelectionMode(editMode);
				albumAdapter.notifyDataSetChanged();
			} else {
				rightTitle.setText("完成");
				editMode = true;
				albumAdapter.setSelectionMode(editMode);
				albumAdapter.notifyDataSetChanged();
			}

			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.timeline_album_layout);

		// Shown before any request, so it covers the first load.
		loadingDialog = new RefreshLoadingDialog(this);
		loadingDialog.show();
		userCustomerId = getIntent().getStringExtra("UserCustomerId");
		headImageUrl = getIntent().getStringExtra("headimg");
		initListView();
		loadUserInfo();
	}
}
