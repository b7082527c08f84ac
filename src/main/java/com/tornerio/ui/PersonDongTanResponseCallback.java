/*
 * Handles one page of the event feed for PersonDongTanActivity, reached through
 * PersonDongTanHandler. An empty page steps page back, fewer than 10 items calls setResultSize(0),
 * and a full page of 10 calls setResultSize(1). The events list is cleared on refresh or on page
 * 1, and new items are appended with friend-motto nicknames. Then page is incremented, the list is
 * refreshed, and the cache is written once the first page has loaded.
 */
package com.tornerio.ui;

import android.view.View;

import com.tornerio.bean.DynamicCircleEventUtil;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpCallback;
import com.tornerio.utils.Logger;

class PersonDongTanResponseCallback extends HttpCallback {

	final PersonDongTanHandler activity;

	PersonDongTanResponseCallback(PersonDongTanHandler handler) {
		// Passing DynamicCircleEventUtil.class means onSuccess receives an already parsed
		// DynamicCircleEventUtil.
		super(DynamicCircleEventUtil.class);
		activity = handler;
	}

	@Override
	public void onError() {
		// page is left unchanged, so the next load asks for the same page again.
		activity.activity.loading.setVisibility(View.GONE);
		activity.activity.listView.resetLoading();

	}

	@Override
	public void onSuccess(Object o) {
		loadEvents((DynamicCircleEventUtil) o);
	}

	public void loadEvents(DynamicCircleEventUtil result) {
		Logger.info("DongtaiQuan", "请求成功");
		if (result != null) {
			activity.activity.eventList = result.Types.EventLists;
			Logger.info("PersonDongTanActivity", "个人主页======="
					+ activity.activity.eventList);
			//判断请求获取到的数据
			if ((activity.activity.eventList == null) || (activity.activity.eventList.size() == 0)) {
				activity.activity.listView.setResultSize(0);
				// Example: an empty page 3 sets page to 2, and the later page++ brings it back to
				// 3, so the same page is retried.
				activity.activity.page = activity.activity.page - 1;
			} else if (activity.activity.eventList.size() < 10) {
				activity.activity.listView.setResultSize(0);
			} else {
				activity.activity.listView.setResultSize(1);
			}
			// A refresh or the first page replaces the list, and later pages append to it.
			if (activity.activity.isRefresh || activity.activity.page == 1) {
				activity.activity.events.clear();
			}
			if (activity.activity.eventList != null) {
				for (DynamicCircleEventUtil.TypesEntity.EventListsEntity ev : activity.activity.eventList) {

					ev.NiName = AppHelper.getFriendMotto(ev.UserCustomerId, ev.NiName);
					activity.activity.events.add(ev);
				}
			}
			activity.activity.loading.setVisibility(View.GONE);
			activity.activity.page++;
			activity.activity.adapter.notifyDataSetChanged();
			activity.activity.listView.resetLoading();
			//只缓存第一页
			if (activity.activity.page == 2 && activity.activity.events != null && activity.activity.events.size() > 0) {
				// page equals 2 only after a non-empty first page, because page goes from 1 to 2
				// via page++. An empty first page goes 1 to 0 to 1, and nothing is cached.
				if (activity.activity.task == null) {
					activity.activity.task = new PersonDongTanCacheWriter(this);
				}
				// Calling run() directly does the cache write on the thread that delivers this
				// callback. The same task is reused on later first-page loads.
				activity.activity.task.run();
			}
		}

	}
}
