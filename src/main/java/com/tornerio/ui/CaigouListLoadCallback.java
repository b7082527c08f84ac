/*
 * Receives a page of purchase items for the list screen and merges it into the activity's
 * zhaoMeiList. Page one replaces the list and later pages append to it. A non-empty page tells the
 * pull-down view that loading finished. An empty or missing page tells it there is no more data,
 * and the view is hidden only if the whole list is empty. A network error shows a timeout toast.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.Toast;

import com.tornerio.bean.CommonListBean;
import com.tornerio.bean.CommonTypeBean;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

import java.lang.reflect.Type;

class CaigouListLoadCallback extends HttpCallback {
    final CaigouListActivity activity;

    CaigouListLoadCallback(CaigouListActivity activity, Type type) {
        super(type);
        this.activity = activity;
    }

    public void onError() {
        Toast.makeText(activity, R.string.connect_timeout_text,
                Toast.LENGTH_SHORT).show();
    }

    public void onSuccess(Object obj) {
        CommonListBean respm = (CommonListBean) obj;
        // The list is cleared before the emptiness check, so an empty first page empties the list
        // and then hides the view.
        if (activity.pageIndex == 1) {
            activity.zhaoMeiList.clear();
        }
        // Each link of the chain is checked for null before use. A page of size zero is treated
        // the same as a missing page.
        if (respm != null && respm.getTypes() != null && ((CommonTypeBean) respm.getTypes()).getDataList() != null && ((CommonTypeBean) respm.getTypes()).getDataList().size() > 0) {

            activity.zhaoMeiList.addAll(((CommonTypeBean) respm.getTypes()).getDataList());
            activity.pullDownView.setVisibility(View.VISIBLE);
            activity.pullDownView.notifyLoadFinished();
        } else {
            if (activity.zhaoMeiList.size() == 0) {
                activity.pullDownView.setVisibility(View.GONE);
            } else {
                activity.pullDownView.setVisibility(View.VISIBLE);
            }
            activity.pullDownView.notifyNoMoreData();
        }
        activity.adapter.notifyDataSetChanged();
        // The list scrolls back to the top only for page one, so appending a later page keeps the
        // user's scroll position.
        if (activity.pageIndex == 1) {
            activity.pullDownView.getListView().setSelection(0);
        }
    }
}
