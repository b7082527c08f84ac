/*
 * Handles the HTTP response for one page of the activity's topic list. onSuccess parses the JSON
 * string with fastjson into response beans and merges them into the activity's shared topics list,
 * while onError only shows a timeout toast. The activity's page field decides whether results
 * replace the list (page 1) or are appended, and pendingTopics holds the latest parsed page. Page
 * 1 results are also cached to a JSON file, and load-more stays enabled only while pages come back
 * full.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.tornerio.bean.response.AboutMeResponse;
import com.tornerio.jsoncache.JsonCache;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

import java.util.ArrayList;
import java.util.List;

class AboutmeTopicsCallback2 extends HttpCallback {
	final AboutmeTopicsActivity activity;

	AboutmeTopicsCallback2(AboutmeTopicsActivity ata) {
		this.activity = ata;;
	}

	@Override
	public void onSuccess(Object obj) {
		// The cast expects the HTTP layer to deliver the body as a String; any other type throws
		// ClassCastException here.
		showTopics((String) obj);
	}

	@Override
	public void onError() {
		Toast.makeText(activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
	}

	public void showTopics(String json) {
		// The previous page's list is emptied before it is replaced by the newly parsed one.
		if (activity.pendingTopics != null) {
			activity.pendingTopics.clear();
		}
		try {
			List<?> journalList = JSON.parseArray(json, AboutMeResponse.class);
			// The raw cast relies on parseArray returning an ArrayList; a null result is handled
			// by the empty branch below.
			activity.pendingTopics = (ArrayList) journalList;

			// An empty or unparsable page stops load-more, empties page 1 and stops the refresh.
			if (activity.pendingTopics == null || activity.pendingTopics.size() == 0) {
				activity.pullDownView.disableLoadMore();
				if (activity.page == 1) {
					activity.topics.clear();
					activity.adapter.notifyDataSetChanged();
					activity.emptyLayout.setVisibility(View.VISIBLE);
					activity.pullDownView.setVisibility(View.GONE);
				}
				activity.stopRefresh();
				return;
			}

			if (activity.page == 1) {
				activity.topics.clear();
			}
			if (activity.pendingTopics.size() > 0) {
				activity.topics.addAll(activity.pendingTopics);
			}
			if (null != activity.topics && activity.topics.size() > 0) {
				activity.emptyLayout.setVisibility(View.GONE);
				activity.pullDownView.setVisibility(View.VISIBLE);
				if (activity.page == 1) {
					// Only the first page is written to the cache file, so the cache holds the
					// latest page 1 response.
					JsonCache.saveJson(json, "abount_Me.json");
					activity.adapter.notifyDataSetChanged();
				} else {
					activity.adapter.notifyDataSetChanged();
				}
				// Example: totalCount 25, topics now 20 and this page held 10, so load-more stays
				// on; a page of 5, or topics reaching 25, turns it off.
				if ((activity.totalCount != activity.topics.size())
						&& activity.pendingTopics.size() >= 10) {
					activity.pullDownView.enableLoadMore();
				} else {
					activity.pullDownView.disableLoadMore();
				}
				activity.stopRefresh();
			} else {
				activity.emptyLayout.setVisibility(View.VISIBLE);
				activity.pullDownView.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			// Any exception from parsing or view updates is printed and otherwise ignored.
			e.printStackTrace();
		}
	}
}
