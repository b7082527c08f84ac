/*
 * HTTP callback that receives one page of OtherCollectResponse items for OthersCollectionFragment
 * and merges it into collectionList. When a friend's UsercustomerId matches an item and that
 * friend's motto is non-empty, the motto replaces the item's NiName. In person mode, InfoType "8"
 * and "6" items are kept only if their nested message's infotype is empty or "0". The batch is
 * staged in pageItems and appended to collectionList. The list view, the empty hint, the adapter
 * and the load-more footer are then updated.
 */
package com.tornerio.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tornerio.adapter.MyCollectionAdapter;
import com.tornerio.bean.response.OtherCollectResponse;
import com.tornerio.utils.HttpCallback;
import com.tornerio.utils.Logger;
import com.galvanix.ichat.bean.Friend;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

class OthersCollectionListCallback extends HttpCallback {

    final OthersCollectionFragment fragment;

    OthersCollectionListCallback(OthersCollectionFragment fragment) {
        // An anonymous TypeReference subclass keeps the List<OtherCollectResponse> type argument
        // that a class literal would lose to erasure, and passes that full type to the base
        // callback.
        super(new TypeReference<List<OtherCollectResponse>>() {}.getType());
        this.fragment = fragment;
    }

    /**
     * 处理列表结果
     */
    public void handleListResult(List<OtherCollectResponse> list) {
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }
        List<OtherCollectResponse> collectList = (ArrayList<OtherCollectResponse>) list;
        // pageItems holds only the current response, so it is emptied before each batch.
        fragment.pageItems.clear();
        // In person mode collectionList is not cleared, so each response is appended after what is
        // already listed.
        if (fragment.isPersonCollection) {
            // 个人收藏
            for (OtherCollectResponse otherCollectResponse : collectList) {
                // Every friend is checked, so when several match, the last one with a non-empty
                // motto sets the name.
                for (Friend friend : fragment.friends) {
                    if (otherCollectResponse.getShouCangedUserCustomerId().equals(friend.UsercustomerId)) {
                        if (!TextUtils.isEmpty(friend.motto)) {
                            otherCollectResponse.setNiName(friend.motto);
                        }
                    }
                }

                String infotype = otherCollectResponse.getInfoType();
                if ("8".equals(infotype) || "6".equals(infotype)) {
                    Message message = JSON.parseObject(otherCollectResponse.getInfoContent().toString(), com.galvanix.ichat.bean.Message.class);
                    try {
                        JSONObject object = JSON.parseObject(message.content);
                        String type = object.getString("infotype");
                        if (StringUtils.isEmpty(type) || "0".equals(type)) {
                            fragment.pageItems.add(otherCollectResponse);
                        }
                    } catch (Exception e) {
                        // Content that fails to parse still keeps the item; only a parsed infotype
                        // that is neither empty nor "0" drops it.
                        fragment.pageItems.add(otherCollectResponse);
                    }
                } else {
                    fragment.pageItems.add(otherCollectResponse);
                }
            }
        } else {
            // 其他
            if (collectList == null) {
                return;
            }
            // Page 1 starts fresh; later pages append.
            if (fragment.pageNo == 1) {
                fragment.collectionList.clear();
            }
            for (OtherCollectResponse otherCollectResponse : collectList) {
                for (Friend friend : fragment.friends) {
                    if (otherCollectResponse.getShouCangedUserCustomerId().equals(friend.UsercustomerId)) {
                        if (!TextUtils.isEmpty(friend.motto)) {
                            otherCollectResponse.setNiName(friend.motto);
                        }
                    }
                }
            }
            // Unlike person mode, every item of the page is kept here, with no InfoType filtering.
            fragment.pageItems.addAll(collectList);
        }
        fragment.collectionList.addAll(fragment.pageItems);
        Logger.debug("collection list", fragment.collectionList.toString());

        if (fragment.collectionList.size() == 0) {
            fragment.listView.setVisibility(View.GONE);
            fragment.hintLayout.setVisibility(View.VISIBLE);
            fragment.pullDownView.hideLoadMore();
            fragment.finishRefresh();
        } else {
            fragment.listView.setVisibility(View.VISIBLE);
            fragment.hintLayout.setVisibility(View.GONE);
            if (fragment.collectionAdapter == null) {
                // The adapter is created once over this same collectionList instance, so later
                // batches only need notifyDataSetChanged.
                fragment.collectionAdapter = new MyCollectionAdapter(fragment.getActivity(), fragment.collectionList);
                fragment.listView.setAdapter(fragment.collectionAdapter);
            } else {
                fragment.collectionAdapter.notifyDataSetChanged();
            }

            // A batch of fewer than 10 staged items counts as the last page: 7 items hide
            // load-more, 10 show it.
            if (fragment.pageItems.size() < 10) {
                fragment.pullDownView.hideLoadMore();
            } else {
                fragment.pullDownView.showLoadMore();
            }
            if (fragment.pullDownView != null) {
                fragment.finishRefresh();
            }
        }
    }

    @Override
    public void onSuccess(Object data) {
        handleListResult((List<OtherCollectResponse>) data);
    }

    @Override
    public void onError() {
        // On failure the list stays as it was; only the loading dialog and the load-more footer
        // are dismissed.
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }
        fragment.pullDownView.hideLoadMore();
    }
}
