/*
 * Turns the development-history response into a vertical pager of fragments on the owning
 * activity. onSuccess casts the parsed body and hands it to showDevelopHistory, which dismisses
 * the loading dialog, tags each entry with an alternating normal flag and a page index, and
 * appends the entries to the activity's developList. It then builds one fragment per group of
 * three entries. Errors and empty responses both dismiss the dialog and fall back to the
 * activity's empty view.
 */
package com.tornerio.ui;

import com.tornerio.bean.response.DevelopHistoryResponse;
import com.tornerio.ui.fragment.DevelopHistoryFragment;
import com.tornerio.utils.HttpCallback;

import java.util.List;

 class DevelopHistoryLoadListener extends HttpCallback {
    final DevelopHistoryActivity activity;
     DevelopHistoryLoadListener(DevelopHistoryActivity activity) {
        // The class given to the superclass matches the cast made in onSuccess.
        super(DevelopHistoryResponse.class);

        this.activity = activity;
    }

    @Override
    public void onError() {
       activity.loadingDialog.dismiss();
        activity.showEmptyView("网络连接超时");
    }

    public void showDevelopHistory(DevelopHistoryResponse response) {
        activity.loadingDialog.dismiss();
        if (response != null && response.getTypes() != null && response.getTypes().getDeve() != null
                && response.getTypes().getDeve().size() > 0) {
            List<DevelopHistoryResponse.TypesBean.DeveBean> deve = response.getTypes().getDeve();
            for (int i = 0; i < deve.size(); i++) {
                // Even indexes get normal=true and odd ones false, so indexes 0, 1, 2 get true,
                // false, true.
                if (i % 2 == 0) {
                    deve.get(i).setNormal(true);
                } else {
                    deve.get(i).setNormal(false);
                }
                // Integer division puts three entries on each page: indexes 0-2 go to page 0 and
                // 3-5 to page 1, so 7 entries span pages 0, 1 and 2.
                deve.get(i).setFragmentIndex(i / 3);
            }
            activity.developList.addAll(deve);
            // 实例化fragment
            for (int j = 0; j < deve.size(); j++) {
                // A fragment is created at each multiple of three, matching the page indexes
                // above; 7 entries yield fragments for j = 0, 3 and 6, each given its page number
                // and the whole developList.
                if (j % 3 == 0) {
                    activity.fragments.add(DevelopHistoryFragment.newInstance(j / 3, activity.developList));
                }
            }
            // The offscreen limit equals the fragment count, so every page stays alive once it has
            // been created.
            activity.verticalPager.setOffscreenPageLimit(activity.fragments.size());
            activity.verticalPager.setAdapter(new DevelopHistoryPagerAdapter(activity, activity
                    .getSupportFragmentManager(), activity.fragments));
        } else {
            activity.showEmptyView("暂无发展历程");
        }
    }

    @Override
    public void onSuccess(Object t) {
        showDevelopHistory((DevelopHistoryResponse) t);
    }
}
