/*
 * Loads a page of programme entries into ElectronicsProgrammeActivtity's RecyclerView. Page 1
 * clears programList and scrolls back to the top, while later pages append. Handled responses end
 * the list's loading state with recyclerView.onLoadFinished(pageIndex), and page 1 with no data
 * switches to the empty layout.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.Toast;

import com.tornerio.bean.CommonListBean;
import com.tornerio.bean.CommonTypeBean;
import com.tornerio.bean.ZhaoMeiCommonBean;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

class ProgrammeListCallback extends HttpCallback<CommonListBean<CommonTypeBean<ZhaoMeiCommonBean>>> {
    final ElectronicsProgrammeActivtity activity;

    ProgrammeListCallback(ElectronicsProgrammeActivtity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CommonListBean<CommonTypeBean<ZhaoMeiCommonBean>> listBeanCommonListBean) {
        handleList(listBeanCommonListBean);
    }

    @Override
    public void onError() {
        System.out.println(Toast.makeText(activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT));
    }

    private void handleList(CommonListBean<CommonTypeBean<ZhaoMeiCommonBean>> listBeanCommonListBean) {
        if (listBeanCommonListBean != null && listBeanCommonListBean.isIsSuccess()) {
            if (listBeanCommonListBean.getTypes() != null && listBeanCommonListBean.getTypes().getDataList() != null
                    && listBeanCommonListBean.getTypes().getDataList().size() > 0) {
                // Example: pageIndex 1 replaces the list with the new entries, while pageIndex 2
                // appends them after the rows already shown.
                if (activity.pageIndex == 1) {
                    activity.programList.clear();
                }
                activity.programList.addAll(listBeanCommonListBean.getTypes().getDataList());
                if (activity.programList.size() > 0) {
                    activity.programAdapter.notifyDataSetChanged();
                    activity.recyclerView.onLoadFinished(activity.pageIndex);
                    activity.emptyLayout.setVisibility(View.GONE);
                    activity.recyclerView.setVisibility(View.VISIBLE);

                } else {
                    activity.emptyLayout.setVisibility(View.VISIBLE);
                    activity.recyclerView.setVisibility(View.GONE);
                }
                // Scrolling goes through the layout manager, so after a refresh page 1 returns to
                // the first row.
                if (activity.pageIndex == 1) {
                    activity.recyclerView.getLayoutManager().scrollToPosition(0);
                }
            } else {
                // On later pages an empty or missing page only ends the load and keeps the
                // existing rows visible; on page 1 the empty layout replaces the list.
                activity.recyclerView.onLoadFinished(activity.pageIndex);
                if (activity.pageIndex == 1) {
                    activity.emptyLayout.setVisibility(View.VISIBLE);
                    activity.recyclerView.setVisibility(View.GONE);
                }
            }
        } else {
            // A null or unsuccessful response is handled the same way as an empty page.
            activity.recyclerView.onLoadFinished(activity.pageIndex);
            if (activity.pageIndex == 1) {
                activity.emptyLayout.setVisibility(View.VISIBLE);
                activity.recyclerView.setVisibility(View.GONE);
            }
        }
    }
}
