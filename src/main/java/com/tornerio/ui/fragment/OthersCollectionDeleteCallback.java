/*
 * HTTP callback for deleting one entry of the OthersCollectionFragment list. A response of exactly
 * "1" removes the entry at selectedIndex and refreshes the adapter; any other response only sets
 * the failure text. In both cases the options dialog is closed and the text in actionUrl is shown
 * as a toast.
 */
package com.tornerio.ui.fragment;

import android.view.View;
import android.widget.Toast;

import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

class OthersCollectionDeleteCallback extends HttpCallback {

    final OthersCollectionFragment fragment;

    OthersCollectionDeleteCallback(OthersCollectionFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 处理删除结果
     */
    public void handleDeleteResult(String response) {
        if (fragment.optionsDialog != null && fragment.optionsDialog.isShowing()) {
            fragment.optionsDialog.dismiss();
        }
        if ("1".equals(response)) {
            fragment.actionUrl = "删除成功";
            // Relies on selectedIndex still naming the entry that was long-clicked;
            // OthersCollectionHandler range-checked it before sending the request.
            fragment.collectionList.remove(fragment.selectedIndex);
            fragment.collectionAdapter.notifyDataSetChanged();
        } else {
            fragment.actionUrl = "删除失败";
        }
        // Removing the last entry hides the list view and shows the empty hint.
        if (fragment.collectionList != null && fragment.collectionList.size() == 0) {
            fragment.listView.setVisibility(View.GONE);
            fragment.hintLayout.setVisibility(View.VISIBLE);
        }
        Toast.makeText(fragment.getActivity(), fragment.actionUrl, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object data) {
        handleDeleteResult((String) data);
    }

    @Override
    public void onError() {
        Toast.makeText(fragment.getActivity(), R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
    }
}
