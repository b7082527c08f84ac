/*
 * Applies the server's reply to a comment deletion started by MyCollegeDetailHandler's 3002 case.
 * Only a reply of "1" removes the comment at pendingCount and refreshes the list; errors are
 * ignored.
 */
package com.tornerio.ui;

import com.tornerio.utils.HttpCallback;

class MyCollegeDeleteCallback extends HttpCallback {
	MyCollegeDeleteCallback(MyCollegeDetailActivity activity) {
		this.activity = activity;
	}

	final MyCollegeDetailActivity activity;

	public void onDeleteResult(String result) {
		if ("1".equals(result)) {
			activity.commentList.remove(activity.pendingCount);
			activity.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onSuccess(Object object) {
		onDeleteResult((String) object);
	}

	@Override
	public void onError() {

	}

}
