/*
 * Shows the user's unread related items as string maps. The handler does the loading: onCreate
 * builds listUrl once and sends message 3001, and a refresh clears unreadItems and sends 3001
 * again. The pull-down listener is attached only in initPullDown, so pulling has no effect until
 * that is called. There is no paging, and friendCallback reports the answer to a friend request.
 */
package com.tornerio.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.service.NetworkTaskManager;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpCallback;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.UserSession;
import com.tornerio.view.PullDownListener;
import com.tornerio.view.PullDownView;
import com.tornerio.view.ScrollOverListView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

import java.util.ArrayList;
import java.util.Map;

/**
 * 与我相关未读：the unread likes, comments and shares of the user's dynamics and products. The list
 * is fetched through the handler (message 3001, answered by 2024); a tap on a head image asks
 * that user to become a friend.
 */
public class AboutmeTopicsNoReadActivity extends CommonBaseActivity implements View.OnClickListener, PullDownListener {

	Context context;
	/**
	 * Built when the field is initialised, so it holds this activity from construction on.
	 */
	Handler handler = new AboutmeNoReadHandler(this);
	NetworkTaskManager chatService;
	HttpExecutor httpHelper = HttpExecutor.getInstance();
	String listUrl;
	ProgressBar progressBar;
	/** The page just received. */
	ArrayList<Map<String, String>> items;
	/**
	 * The adapter's list; onRefresh empties it before the reload so the new answer replaces rather
	 * than adds.
	 */
	ArrayList<Map<String, String>> unreadItems = new ArrayList<Map<String, String>>();
	View emptyLayout;
	PullDownView pullDownView;
	AboutmeTopicsNoReadAdapter adapter;
	int unusedCount;
	String unusedText;
	/** The user last asked to become a friend. */
	String friendUserId;

	/**
	 * Any result counts as sent: the toast is shown whatever the server returns.
	 */
	HttpCallback friendCallback = new HttpCallback() {
		@Override
		public void onSuccess(Object result) {
			Toast.makeText(context, "好友请求已发送", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError() {
			Toast.makeText(context, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutme_no_read);
		context = this;
		chatService = NetworkTaskManager.getInstance();
		findViewById(R.id.title_left_iv).setOnClickListener(this);
		((TextView) findViewById(R.id.title_mid_tv)).setText("与我相关");
		progressBar = (ProgressBar) findViewById(R.id.aboutme_progress);
		emptyLayout = findViewById(R.id.aboutme_empty_layout);
		pullDownView = (PullDownView) findViewById(R.id.aboutme_list);
		ScrollOverListView listView = pullDownView.getListView();
		adapter = new AboutmeTopicsNoReadAdapter(this, this, R.layout.aboutme_topics_item, unreadItems);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AboutmeTopicsItemClickListener2(this));

		// The user id is read once here, so every later reload uses the id current at creation.
		listUrl = ApiUrls.ABOUT_ME_UNREAD_URL + "UserCustomerId=" + UserSession.getInstance().userCustomerId;
		handler.sendEmptyMessage(3001);
	}

	/**
	 * The only place the pull-down listener is set, so onRefresh and onMore are not called before
	 * this runs.
	 */
	final void initPullDown() {
		pullDownView.setOnPullDownListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.title_left_iv) {
			finish();
		}
	}

	@Override
	public void onRefresh() {
		unreadItems.clear();
		handler.sendEmptyMessage(3001);
	}

	@Override
	public void onMore() {
		// The whole unread list comes in one request, so a pull for more just ends its indicator.
		pullDownView.notifyMoreComplete();
	}

	@Override
	public void onMoveDown() {
	}

	@Override
	public void onMoveUp() {
	}
}
