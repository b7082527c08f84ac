/*
 * Shows one user's list of moments, with the header background, avatar and title taken from the
 * launching intent rather than from the session. onCreate runs initViews and then loadData, which
 * shows the spinner and sends message 6555 to the handler. The list view calls onShow for the next
 * page and onHide for a refresh, and both send the same message after setting page and isRefresh.
 * showEmpty puts up a placeholder in place of the list, and a receiver for the delete action lives
 * from onCreate to onDestroy.
 */
package com.tornerio.ui;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tornerio.adapter.MomentsAdapter;
import com.tornerio.bean.PersonalDongTanEventUtil;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.Logger;
import com.tornerio.view.ParallaxScollListView;
import com.tornerio.view.RoundImageView;
import com.tornerio.view.ShowHideListener;
import com.tornerio.view.SoleImageView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class PersonDongTanActivity2 extends CommonBaseActivity implements View.OnClickListener, ShowHideListener {

	PersonDongTanActivity2 activity;
	private SoleImageView headerBg;
	private RoundImageView headImg;
	private LinearLayout imageLine;
	private TextView titleView;

	ParallaxScollListView listView;

	List<PersonalDongTanEventUtil.TypesEntity.EventListsEntity> events;

	ProgressBar loading;

	MomentsAdapter adapter;
	String userCustomerId = "";
	private String name;

	/**
	 * Backing list handed to MomentsAdapter; its size drives paging in onShow.
	 */
	ArrayList<PersonalDongTanEventUtil.TypesEntity.EventListsEntity> eventList = new ArrayList<PersonalDongTanEventUtil.TypesEntity.EventListsEntity>();
	boolean isRefresh = false;
	int page = 1;

	ViewStub emptyStub;
	private TextView emptyText;
	private TextView emptySubText;
	View emptyView;
	/**
	 * A ViewStub can be inflated only once, so this flag marks whether the empty layout already
	 * exists.
	 */
	private boolean emptyNotInflated = true;
	private BroadcastReceiver receiver = new PersonDongTan2Receiver(this);

	private Handler handler = new PersonDongTan2Handler(this);

	/**
	 * Same list and header setup as the feed screen, but with the publish button hidden and no
	 * click handlers on the avatar or background.
	 */
	final void initViews() {
		findViewById(R.id.imageView_back).setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.dongtan_title);

		findViewById(R.id.homepage_more_imageview).setVisibility(View.GONE);

		emptyStub = (ViewStub) findViewById(R.id.custom_empty_layout);

		listView = (ParallaxScollListView) findViewById(R.id.personal_layout_listview);

		listView.setOnPositionChangedListener(new PersonDongTan2ScrollListener(activity));

		View header = LayoutInflater.from(activity).inflate(R.layout.other_dongtan_header_view, null);
		headerBg = (SoleImageView) header.findViewById(R.id.other_dongtan_header_bg);
		// Background URL from the bgImg extra, or null when the extra is missing.
		headerBg.setImageUrl(getIntent().getStringExtra("bgImg"));

		imageLine = (LinearLayout) header.findViewById(R.id.image_line);

		headImg = (RoundImageView) header.findViewById(R.id.other_dongtan_headimg);
		loading = (ProgressBar) header.findViewById(R.id.loading);
		listView.addHeaderView(header);
		listView.setParallaxImageView(headerBg);
		listView.setLine(imageLine);
		listView.setOnTouchListener(new PersonDongTan2TouchListener(activity));

		adapter = new MomentsAdapter(activity, eventList, userCustomerId, true, handler);
		listView.setAdapter(adapter);
		listView.setOnRefreshAndLoadListener(this);
		listView.resetLoading();

	}

	private void loadData() {

		// Picasso shows icon_048 while loading and on failure; an empty URL sets icon_048
		// directly.
		String headImgUrl = getIntent().getStringExtra("headimg");

		if (StringUtils.isNotEmpty(headImgUrl)) {
			Picasso.with(activity).load(headImgUrl).placeholder(R.drawable.icon_048).error(R.drawable.icon_048).into(headImg);// 加载头像URL地址
		} else {
			headImg.setImageResource(R.drawable.icon_048);
		}

		userCustomerId = getIntent().getStringExtra("UserCustomerId");

		// niName is preferred, with othersName as the fallback, and AppHelper.getFriendMotto turns
		// the user id and that name into the title.
		if (StringUtils.isNotEmpty(getIntent().getStringExtra("niName"))) {
			name = getIntent().getStringExtra("niName");
		} else {
			name = getIntent().getStringExtra("othersName");
		}
		titleView.setText(AppHelper.getFriendMotto(userCustomerId, name));

		loading.setVisibility(View.VISIBLE);
		// Starts the first load with page 1 and isRefresh false, their initial values.
		handler.sendEmptyMessage(6555);

	}

	@Override
	public void onShow() {
		if (listView.getLoadStated() || listView.getIsLoadFullStated()) {
			listView.resetLoading();
			return;
		}
		int count = eventList.size();
		Logger.error("cccccccccccc", "onLoad page===========" + page);
		// a full page of 10 means more may follow
		if (count % 10 == 0) {
			isRefresh = false;
			handler.sendEmptyMessage(6555);
		} else {
			listView.setResultSize(1);
			listView.resetLoading();
		}
	}

	@Override
	public void onHide() {
		// Pull-to-refresh restarts at page 1 in refresh mode.
		page = 1;
		isRefresh = true;
		loading.setVisibility(View.VISIBLE);
		handler.sendEmptyMessage(6555);
	}

	/**
	 * The first call inflates the stub; later calls set it visible, which after inflation applies
	 * to the inflated view. If the stub is missing, nothing is shown and the flag stays true.
	 */
	public void showEmpty() {
		if (emptyNotInflated) {
			if (emptyStub != null) {
				emptyView = emptyStub.inflate();
				emptyNotInflated = false;
			}
		} else {
			emptyStub.setVisibility(View.VISIBLE);
		}
		if (emptyView != null) {
			emptyText = (TextView) emptyView.findViewById(R.id.custom_empty_tv1);
			emptyText.setText("这家伙很懒，还没发布过生意经");
			emptySubText = (TextView) emptyView.findViewById(R.id.custom_empty_tv2);
			emptySubText.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageView_back:
			finish();
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.other_dongtan3);
		activity = this;
		MChatApplication.addActivity(this);

		initViews();
		loadData();
		IntentFilter filter = new IntentFilter("receiver_personal_delete_dongtai");
		registerReceiver(receiver, filter);

	}

	@Override
	protected void onDestroy() {
		// Removes the receiver registered in onCreate and takes this activity back off the
		// MChatApplication list it joined there.
		super.onDestroy();
		unregisterReceiver(receiver);
		MChatApplication.removeActivity(this);
	}

}
