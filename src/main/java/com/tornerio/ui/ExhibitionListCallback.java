/*
 * Loads a page of exhibitions into ExhibitionActivitiesActivity's pull-down list. On page 1 the
 * list is cleared, and the first one or two results become header views that are removed from
 * exhibitions, so the adapter shows only the rest. Later pages are appended. Errors dismiss the
 * loading dialog, call notifyNoMoreData and show a timeout toast.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.Toast;

import com.tornerio.bean.ZHBean;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

class ExhibitionListCallback extends HttpCallback<ZHBean> {
    final ExhibitionActivitiesActivity activity;

    ExhibitionListCallback(ExhibitionActivitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ZHBean zhBean) {
        handleExhibitionList(zhBean);
    }

    @Override
    public void onError() {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        activity.pullDownView.notifyNoMoreData();
        Toast.makeText(activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
    }

    private void handleExhibitionList(ZHBean zhBean) {
        // getDataList() is checked for null before its size is read.
        if (zhBean != null && zhBean.isIsSuccess() && zhBean.getTypes() != null && zhBean.getTypes().getDataList() != null && zhBean.getTypes().getDataList().size() > 0) {
            if (activity.pageIndex == 1) {
                activity.exhibitions.clear();
            }
            activity.exhibitions.addAll(zhBean.getTypes().getDataList());
            // size is taken before the header entries are removed, so a page-1 result of one or
            // two items still counts as non-empty and shows the list with only its headers.
            int size = activity.exhibitions.size();
            // On the first page the first one or two entries become list headers
            if ((activity.exhibitions.size() > 1) && activity.pageIndex == 1) {
                activity.headerView = activity.buildItemView(activity.exhibitions.get(0), false);
                activity.secondHeaderView = activity.buildItemView(activity.exhibitions.get(1), true);
                activity.pullDownView.getListView().addHeaderView(activity.headerView);
                activity.pullDownView.getListView().addHeaderView(activity.secondHeaderView);
                activity.exhibitions.remove(1);
                activity.exhibitions.remove(0);
            } else if ((activity.exhibitions.size() > 0) && activity.pageIndex == 1) {
                activity.headerView = activity.buildItemView(activity.exhibitions.get(0), false);
                activity.pullDownView.getListView().addHeaderView(activity.headerView);
                activity.exhibitions.remove(0);
            }
            if (size == 0) {
                activity.pullDownView.setVisibility(View.GONE);

                activity.emptyLayout.setVisibility(View.VISIBLE);
            } else {
                activity.pullDownView.setVisibility(View.VISIBLE);
                activity.emptyLayout.setVisibility(View.GONE);
                activity.exhibitionAdapter.notifyDataSetChanged();
                activity.pullDownView.notifyDidMore();
            }
        } else {
            // A null, failed or empty response still calls notifyDidMore; only on page 1 does it
            // switch to the empty layout.
            activity.pullDownView.notifyDidMore();
            if (activity.pageIndex == 1) {
                activity.pullDownView.setVisibility(View.GONE);
                activity.emptyLayout.setVisibility(View.VISIBLE);
            }
        }
        // Whatever the outcome, page 1 is scrolled back to the first row.
        if (activity.pageIndex == 1) {
            activity.pullDownView.getListView().setSelection(0);
        }
    }
}
