/*
 * Feeds pages of company releases into DetailRelaseActivity. It appends each page's items to the
 * activity's dataList, refreshes the list and tells pullDownView that loading finished, so the
 * next page can be requested.
 */
package com.tornerio.ui;

import android.util.Log;
import android.view.View;

import com.tornerio.bean.CompanyReleaseBean;
import com.tornerio.bean.CompanyReleaseBean.DataListBean;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

import java.lang.reflect.Type;
import java.util.List;

 class CompanyReleaseCallback extends HttpCallback {
	 
	 final DetailRelaseActivity activity;
	
	 CompanyReleaseCallback(DetailRelaseActivity activity, Type type) {
		super(type);
		 this.activity = activity;
	}

	public void showReleases(CompanyReleaseBean data) {
			 // The header is made visible even when the response is null.
			 activity.findViewById(R.id.title_top_header).setVisibility(View.VISIBLE) ; 
		 
			if (data != null) {
				// the first page replaces the list
				if (activity.pageIndex == 1) {
					activity.dataList.clear();
				}

				List<DataListBean> beanList = data.getTypes().getDataList();
				// A later page is appended after the items already held; e.g. pages 1 and 2 of 10
				// items each give 20 rows.
				activity.dataList.addAll(beanList);
				activity.refreshList();
				
				Log.d("hx", data.toString());
				activity.pullDownView.onLoadFinished();
				// An empty page signals the end, so pullDownView is told there is no more data.
				if (data.getTypes().getDataList().size() == 0) {
					activity.pullDownView.onNoMoreData(); 
				}
			}
		}

		@Override
		public void onSuccess(Object data) {
			showReleases((CompanyReleaseBean) data);
		}

		@Override
		public void onError() {
		}
}
