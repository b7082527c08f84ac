/*
 * Handles one page of the ComSlStorkBean list for the fragment. It reads and changes the
 * fragment's pageIndex, releaseList, adapter, pullDownView and emptyView. A non-empty page is
 * added to releaseList, and page 1 replaces the old contents. An empty or missing page ends the
 * loading state, and on page 1 it swaps the list for the empty view. An error shows a toast and
 * steps pageIndex back.
 */
package com.tornerio.ui.fragment;

import android.view.View;
import android.widget.Toast;

import com.tornerio.bean.ComSlStorkBean;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

class NewSLCommonCallback extends HttpCallback {
    final NewSLCommonFragment fragment;

    NewSLCommonCallback(NewSLCommonFragment fragment) {
        // The response is parsed as a single ComSlStorkBean, and onSuccess casts it to that class.
        super(ComSlStorkBean.class);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object obj) {
        handleSlStork((ComSlStorkBean) obj);
    }

    @Override
    public void onError() {
        Toast.makeText(fragment.getActivity(), R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
        // The failed page is asked again on the next load: its index goes back and the list's
        // loading state ends.
        if (fragment.pageIndex > 1) {
            fragment.pageIndex--;
        }
        fragment.pullDownView.onLoadComplete();
    }

    public void handleSlStork(ComSlStorkBean response) {
        // The size check sends an empty data list to the else branch, just like a null response,
        // null types or a null list.
        if (response != null && response.getTypes() != null && response.getTypes().getDataList() != null && response.getTypes()
                .getDataList().size() > 0) {
            // 清理上一次数据
            if (fragment.pageIndex == 1) {
                fragment.releaseList.clear();
            }
            fragment.releaseList.addAll(response.getTypes().getDataList());
            if (fragment.releaseList.size() > 0) {
                // A non-empty page shows the list, hides the empty view, refreshes the adapter and
                // ends the loading state.
                fragment.pullDownView.setVisibility(View.VISIBLE);
                fragment.emptyView.setVisibility(View.GONE);
                fragment.adapter.notifyDataSetChanged();
                fragment.pullDownView.onLoadComplete();
                // On page 1 the page is cleared and appended again here, so the list ends up with
                // one copy of the page. Later pages keep the single append above.
                if (fragment.pageIndex == 1) {
                    fragment.releaseList.clear();
                }
                if (response.getTypes().getDataList() == null) {
                    fragment.pullDownView.onLoadComplete();
                } else {
                    if (fragment.pageIndex == 1) {
                        fragment.releaseList.addAll(response.getTypes().getDataList());
                    }
                    fragment.adapter.notifyDataSetChanged();
                    fragment.pullDownView.onLoadComplete();
                    if (response.getTypes().getDataList().size() == 0) {
                        fragment.pullDownView.onNoMoreData();
                    }
                }
            } else {
                fragment.pullDownView.setVisibility(View.GONE);
                fragment.emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            // On a later page an empty result only ends the loading state and keeps the rows
            // already shown; onNoMoreData is not called on this path.
            fragment.pullDownView.onLoadComplete();
            if (fragment.pageIndex == 1) {
                fragment.pullDownView.setVisibility(View.GONE);
                fragment.emptyView.setVisibility(View.VISIBLE);
            }
        }

    }
}
