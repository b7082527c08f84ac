/*
 * Shows the user's related activity in a pull-down list, ten items a page. onCreate wires the
 * adapter to the shared topics list, fills mottoByUserId from the local friend table, reads the
 * cached first page and then asks the server. requestTopics sends two independent requests, one
 * for the page (AboutmeTopicsCallback2) and one for the count (PageIndexCallback), so their
 * answers can arrive in either order. A refresh resets page to 1 and a pull for more advances it,
 * and both reuse requestTopics.
 */
package com.tornerio.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tornerio.bean.response.AboutMeResponse;
import com.tornerio.jsoncache.JsonCache;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.UserSession;
import com.tornerio.view.PullDownListener;
import com.tornerio.view.PullDownView;
import com.tornerio.view.ScrollOverListView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.bean.Friend;
import com.galvanix.ichat.db.FriendDBManager;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 与我相关：the likes, comments and shares of the user's dynamics and products, ten a page. The
 * first page is cached (abount_Me.json) and shown at once while the server is asked again.
 */
public class AboutmeTopicsActivity extends CommonBaseActivity implements View.OnClickListener, PullDownListener {

	Context context;
	/**
	 * The adapter holds this same list instance, so changes to it only show after
	 * notifyDataSetChanged.
	 */
	ArrayList<AboutMeResponse> topics = new ArrayList<AboutMeResponse>();
	/** The page just received. */
	ArrayList<AboutMeResponse> pendingTopics = new ArrayList<AboutMeResponse>();
	/** The cached first page, when it holds real items. */
	ArrayList<AboutMeResponse> cachedTopics;
	/** The remark names the user gave friends, by the friend's user id. */
	Map<String, String> mottoByUserId = new HashMap<String, String>();
	AboutMeTopicsAdapter adapter;
	PullDownView pullDownView;
	View emptyLayout;
	/**
	 * One-based page number sent to the server: onRefresh sets it back to 1 and onMore raises it
	 * before the request goes out.
	 */
	int page = 1;
	int totalCount;
	int unusedCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutme_topics);
		context = this;
		findViewById(R.id.title_left_iv).setOnClickListener(this);
		((TextView) findViewById(R.id.title_mid_tv)).setText("与我相关");
		emptyLayout = findViewById(R.id.aboutme_empty_layout);
		pullDownView = (PullDownView) findViewById(R.id.aboutme_list);
		pullDownView.setOnPullDownListener(this);
		ScrollOverListView listView = pullDownView.getListView();
		adapter = new AboutMeTopicsAdapter(this, this, R.layout.aboutme_topics_item, topics);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AboutmeTopicsItemClickListener(this));

		List<Friend> friends = FriendDBManager.getManager().queryFriendList();
		// Only friends with a non-empty motto get an entry, keyed by UsercustomerId; a later
		// friend with the same id replaces the earlier one.
		for (Friend friend : friends) {
			if (StringUtils.isNotEmpty(friend.motto)) {
				mottoByUserId.put(friend.UsercustomerId, friend.motto);
			}
		}

		JsonCache.loadJson("abount_Me.json", new AboutmeTopicsCallback(this));
		// cachedTopics is checked as soon as loadJson returns, so the cached page only appears
		// here if the callback has set it by then.
		if (cachedTopics != null) {
			topics.addAll(cachedTopics);
			adapter.notifyDataSetChanged();
		}
		requestTopics();
	}

	/**
	 * The user id comes from the session on every call, e.g. page 2 gives
	 * "...UserCustomerId=<id>&page=2&PageSize=10".
	 */
	private void requestTopics() {
		String userId = UserSession.getInstance().userCustomerId;
		HttpExecutor.getInstance().requestString(ApiUrls.ABOUT_ME_LIST_URL + "UserCustomerId=" + userId + "&page=" + page
				+ "&PageSize=10", new AboutmeTopicsCallback2(this));
		HttpExecutor.getInstance().requestString(ApiUrls.ABOUT_ME_COUNT_URL + "UserCustomerId=" + userId,
				new PageIndexCallback(this));
	}

	/**
	 * Ends both indicators, because the same answer can close either a pull-down refresh or a pull
	 * for more.
	 */
	final void stopRefresh() {
		pullDownView.notifyRefreshComplete();
		pullDownView.notifyMoreComplete();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A dynamic opened from the list may have been deleted there.
		if (requestCode == 131) {
			// Reloads from page 1, so an item deleted on the opened screen drops out of the list.
			onRefresh();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.title_left_iv) {
			finish();
		}
	}

	@Override
	public void onRefresh() {
		page = 1;
		requestTopics();
	}

	@Override
	public void onMore() {
		page++;
		requestTopics();
	}

	@Override
	public void onMoveDown() {
	}

	@Override
	public void onMoveUp() {
	}
}
