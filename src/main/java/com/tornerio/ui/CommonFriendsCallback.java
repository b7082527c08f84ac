/*
 * Receives the common-friends response for PersonCommonfriendsActivity. It hides the loading
 * dialog, appends the returned entries to the activity's dataList and binds a new adapter to the
 * recycler view. On error it hides the dialog and reports a finished load of 0 to the recycler
 * view.
 */
package com.tornerio.ui;

import com.tornerio.bean.PersonCommonFriend;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

class CommonFriendsCallback extends HttpCallback<PersonCommonFriend> {

  final PersonCommonfriendsActivity activity;
  CommonFriendsCallback(PersonCommonfriendsActivity personCommonfriendsActivity) {
    activity = personCommonfriendsActivity;
  }

  public void handleCommonFriends(PersonCommonFriend response) {
    if (null != activity.loadingDialog && activity.loadingDialog.isShowing()) {
      activity.loadingDialog.dismiss();
    }

    // Both the response and its content must be non-empty, otherwise the list and adapter stay as
    // they were. Entries are appended rather than replaced, so repeated calls grow dataList.
    if (StringUtils.isNotEmpty(response) && StringUtils.isNotEmpty(response.getContent())) {
      activity.dataList.addAll(response.getContent().getDataInfo());
      // Each call builds a new adapter over the shared dataList instead of notifying the old one.
      PersonCommonFriendsAdapter commonFriendsAdapter = new PersonCommonFriendsAdapter(activity,
          activity,
          R.layout.item_rm_layout,
          activity.dataList);
      activity.recyclerView.setAdapter(commonFriendsAdapter);
    }
  }

  @Override
  public void onSuccess(PersonCommonFriend response) {
    handleCommonFriends(response);
  }

  @Override
  public void onError() {
    if (null != activity.loadingDialog && activity.loadingDialog.isShowing()) {
      activity.loadingDialog.dismiss();
    }
    activity.recyclerView.onLoadFinished(0);
  }
}
